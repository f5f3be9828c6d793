/*
 * Creates one row per entry of the time map it is given, inflated from adapter_medicine_time with
 * bold titles and values, while every bound row shows the fixed title "Morning" and value "1".
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class AdapterMedicineTime extends RecyclerView.Adapter<AdapterMedicineTime.ViewHolder> {

    Context context;
    /**
     * A raw snapshot of the map's entries taken in the constructor; it alone decides the item
     * count.
     */
    private ArrayList mData = new ArrayList();

    public AdapterMedicineTime(Context ctx, HashMap<String, String> list) {
        mData.addAll(list.entrySet());
        context = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_medicine_time, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.txtValue.setText("1");
        viewHolder.txtTitle.setText("Morning");
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtTitle;
        public TextView txtValue;
        /**
         * Field initializers run before the constructor body, so this typeface object exists when
         * setTypeface is called below.
         */
        private final MyTypeFace myTypeFace = new MyTypeFace(context);

        public ViewHolder(View view) {
            super(view);

            txtTitle = view.findViewById(R.id.txtTitle);
            txtValue = view.findViewById(R.id.txtValue);

            txtTitle.setTypeface(myTypeFace.getFont_bold());
            txtValue.setTypeface(myTypeFace.getFont_bold());
        }
    }

}
