/*
 * Hosts the clinical-notes screen: a two-page ViewPager with one tab half for each page, a clinic
 * title and a clinic icon. init() runs once the host activity exists and wires every view. Tapping
 * a tab moves the pager, and each page change restyles both tab halves. The title and icon open
 * MainActivity's sliding layer. goToDetail() is the entry point other fragments use to move to
 * page 1 and, on phones, to broadcast which note to open.
 */
package us.veltador.drpadapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.ViewpagerClinicalNoteAdapter;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

/**
 * Reads and writes the static FragmentEditClinic.openDrawer flag, and casts its host to
 * MainActivity, so it can only run inside MainActivity.
 */
public class FragmentClinicalNoteMain extends Fragment{

    /**
     * Supplies the two pages; positions 0 and 1 are the only ones the tab handlers ask for.
     */
    private ViewpagerClinicalNoteAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private RelativeLayout rv_clinical_notes,rv_notes_detail;
    private Button btn_clinical_notes,btn_notes_detail;
    private ImageView ic_clinic,ic_addclinical_notes;
    MyTypeFace myTypeFace;
    TextView txt_title;
    VeltadorSharedPreference veltadorSharedPreference;
    /**
     * Takes no arguments; all setup is deferred to the lifecycle callbacks.
     */
    public static FragmentClinicalNoteMain getInstance(){
        FragmentClinicalNoteMain fragment = new FragmentClinicalNoteMain();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clinical_note_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated layout, which must
        // contain every id that init looks up.
        init(getView());
    }

    private void init(View v){
        myTypeFace = new MyTypeFace(getActivity());
        veltadorSharedPreference = new VeltadorSharedPreference();
        txt_title = v.findViewById(R.id.txt_title);
        // The title shows the clinic name stored in shared preferences when the view is built; it
        // is not refreshed later.
        txt_title.setText(veltadorSharedPreference.getClinicName());
        btn_clinical_notes = v.findViewById(R.id.btn_clinical_notes);
        btn_notes_detail = v.findViewById(R.id.btn_notes_detail);

        ic_clinic = v.findViewById(R.id.ic_clinic);
        ic_addclinical_notes = v.findViewById(R.id.ic_addclinical_notes);

        // Tablets get bold type on the title and both tab buttons, other devices regular type.
        if(VeltaDor.isTablet()){
            txt_title.setTypeface(myTypeFace.getFont_bold());
            btn_clinical_notes.setTypeface(myTypeFace.getFont_bold());
            btn_notes_detail.setTypeface(myTypeFace.getFont_bold());
        }else {
            txt_title.setTypeface(myTypeFace.getFont_Regular());
            btn_clinical_notes.setTypeface(myTypeFace.getFont_Regular());
            btn_notes_detail.setTypeface(myTypeFace.getFont_Regular());

        }
        rv_clinical_notes = v.findViewById(R.id.rv_clinical_notes);
        rv_notes_detail = v.findViewById(R.id.rv_notes_detail);
        viewPager = v.findViewById(R.id.viewpager);

        // The page fragments go through the activity's fragment manager, not a child manager.
        viewPagerAdapter = new ViewpagerClinicalNoteAdapter(getActivity().getSupportFragmentManager(),getActivity());
        viewPager.setAdapter(viewPagerAdapter);

        // The flag is consumed: it is cleared before the layer opens, so the drawer opens once per
        // setting, on the next build of this view.
        if (FragmentEditClinic.openDrawer) {
            FragmentEditClinic.openDrawer = false;
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets a blue clinical-notes half with white text and icon and a white
                // detail half with black text and icon; any other position gets the reverse.
                if(position == 0){
                    rv_clinical_notes.setBackgroundResource(R.drawable.halfround_blue_right);
                    btn_clinical_notes.setTextColor(Color.parseColor("#ffffff"));
                    btn_clinical_notes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clinical_notes_white, 0 , 0, 0);

                    rv_notes_detail.setBackgroundResource(R.drawable.halfround_white_left);
                    btn_notes_detail.setTextColor(Color.parseColor("#000000"));
                    btn_notes_detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes_detail, 0 , 0, 0);
                }else{
                    rv_notes_detail.setBackgroundResource(R.drawable.halfround_blue_left);
                    btn_notes_detail.setTextColor(Color.parseColor("#ffffff"));
                    btn_notes_detail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes_detail_white, 0 , 0, 0);

                    rv_clinical_notes.setBackgroundResource(R.drawable.halfround_white_right);
                    btn_clinical_notes.setTextColor(Color.parseColor("#000000"));
                    btn_clinical_notes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clinical_notes_black, 0 , 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each button and the RelativeLayout that holds it switch to the same page, so the whole
        // tab half can be tapped.
        btn_clinical_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        rv_clinical_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        btn_notes_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        rv_notes_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        // The keyboard is hidden before the sliding layer opens with the dark overlay background;
        // the title listener below does the same.
        ic_clinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(getActivity());
                ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
                ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(getActivity());
                ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
                ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
    }

    /**
     * Called by FragmentClinicalNotes with pos 1 and listpos set to the note's index in the
     * clinic's full list, or -1 if the note was not found there.
     */
    public void goToDetail(final int pos,final int listpos) {
        viewPager.setCurrentItem(pos);
        viewPager.getCurrentItem();
        // Only phones get the broadcast; FragmentNotesDetail hears it only while it is resumed and
        // ignores a negative listpos.
        if (!VeltaDor.isTablet()) {
            Intent intent = new Intent("openItem");
            intent.putExtra("listpos", listpos);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }
}
