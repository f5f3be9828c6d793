/*
 * Inflates the about layout in onCreateView; onActivityCreated then sets fonts, builds the version
 * line from the package manager and wires the clinic icon to the host's sliding layer. The icon
 * handler casts the host to MainActivity, so this fragment works only inside that activity.
 */
package us.veltador.drpadapp.fragment;

import android.content.pm.PackageManager;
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
 * Static "about" page: what the app is and its version. The clinic icon opens the side menu.
 */
public class FragmentAboutUs extends Fragment {

    TextView titleText, versionText, contentText;
    ImageView clinicImage;
    MyTypeFace typeFace;

    public static Fragment getInstance() {
        return new FragmentAboutUs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Not null here, because onCreateView returned the inflated layout.
        View v = getView();
        typeFace = new MyTypeFace(getActivity());
        titleText = v.findViewById(R.id.txt_title);
        versionText = v.findViewById(R.id.txt_version);
        contentText = v.findViewById(R.id.txt_content);
        clinicImage = v.findViewById(R.id.ic_clinic);
        titleText.setTypeface(typeFace.getFont_bold());
        versionText.setTypeface(typeFace.getFont_bold());
        contentText.setTypeface(typeFace.getFont_Regular());
        // Stays empty if the lookup fails, so the line then ends in " Version " with no number.
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With versionName "2.1" the text is the app name followed by " Version 2.1".
        versionText.setText(getString(R.string.app_name) + " Version " + version);
        // Opens the layer with animation, then gives it the dark overlay background.
        clinicImage.setOnClickListener(view -> {
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        });
    }
}
