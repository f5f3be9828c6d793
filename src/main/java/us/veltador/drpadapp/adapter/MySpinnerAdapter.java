/*
 * ArrayAdapter inflates or reuses each row and binds its string; both overrides only set the
 * regular typeface on the result, so the closed spinner and its open list share one font.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import us.veltador.drpadapp.globalobject.MyTypeFace;

/**
 * Spinner of plain strings in the app's regular font. The resource must be a TextView layout;
 * getItem returns the string itself.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    MyTypeFace typeFace;

    public MySpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        typeFace = new MyTypeFace(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(typeFace.getFont_Regular());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Uses the drop-down resource, which is the constructor's resource unless
        // setDropDownViewResource changes it; that layout must also be a TextView.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(typeFace.getFont_Regular());
        return view;
    }
}
