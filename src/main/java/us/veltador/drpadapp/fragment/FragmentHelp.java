/*
 * Inflates the help layout, then in onActivityCreated applies the bold and regular fonts and wires
 * the clinic icon to open MainActivity's sliding layer. The icon handler casts the host to
 * MainActivity, so the fragment must be shown there.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

/**
 * Static help page on how the screens are reached. The clinic icon opens the side menu.
 */
public class FragmentHelp extends Fragment {

    TextView titleText, contentText;
    ImageView clinicImage;
    MyTypeFace typeFace;

    public static Fragment getInstance() {
        return new FragmentHelp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Not null here, since onCreateView returned the inflated layout.
        View v = getView();
        typeFace = new MyTypeFace(getActivity());
        titleText = v.findViewById(R.id.txt_title);
        contentText = v.findViewById(R.id.txt_content);
        clinicImage = v.findViewById(R.id.ic_clinic);
        titleText.setTypeface(typeFace.getFont_bold());
        contentText.setTypeface(typeFace.getFont_Regular());
        // Opens the layer with animation and darkens its background with the overlay colour.
        clinicImage.setOnClickListener(view -> {
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        });
    }
}
