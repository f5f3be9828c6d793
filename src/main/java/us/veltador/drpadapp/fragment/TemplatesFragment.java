/*
 * Hosts a two-page template browser: a ViewPager whose page 0 holds fixed templates and page 1
 * non-fixed ones, with a two-button segmented switch, a search box, an add button and a sync
 * button. getInstance stores the start page and mode in static fields before the fragment is
 * shown. onActivityCreated creates the preference object before init runs, and the sync click
 * handler reads that object. Sync shows MainActivity's progress indicator. The "closeDialog"
 * receiver, registered in onResume and unregistered in onDestroy, hides it again.
 */
package us.veltador.drpadapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import us.veltador.drpadapp.AddTemplateActivity;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.ViewpagerTemplatesAdapter;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class TemplatesFragment extends Fragment {

    private ViewPager viewPager;
    private ImageView btn_back;
    private ImageView addTemplate;
    private ImageView btn_clinic;
    private Button btnFixedTemp;
    private Button btnNonFixedTemp;
    private RelativeLayout rvFixed, rvNonFixed;
    private ViewpagerTemplatesAdapter viewPagerAdapter;
    /**
     * Static, so the latest getInstance call sets the start page for every instance. init reads it
     * when the view is built.
     */
    static int startPage;
    /**
     * Static mode flag set by getInstance. When true the back icon shows the clinic image, the
     * pager uses the activity's fragment manager, and onBack opens the sliding layer instead of
     * popping the back stack.
     */
    static boolean menuMode = false;
    EditText searchEditText;
    MyTypeFace typeFace;
    RealmHelper realmHelper;
    VeltadorSharedPreference preference;
    Loadingdialog loadingDialog = null;
    /**
     * Set once the receiver is registered, so later onResume calls on the same instance do not
     * register it again.
     */
    public boolean ismMessageReceiverReg;

    public TemplatesFragment() {

    }

    /**
     * Binds views and installs every listener. It runs from onActivityCreated, after preference is
     * assigned.
     */
    private void init(View view) {

        typeFace = new MyTypeFace(getActivity());
        btnFixedTemp = (Button) view.findViewById(R.id.btnFixedTemp);
        btnNonFixedTemp = (Button) view.findViewById(R.id.btnNonFixed);
        btn_back = (ImageView) view.findViewById(R.id.ic_clinic);
        addTemplate = (ImageView) view.findViewById(R.id.ic_plus);
        btn_clinic = (ImageView) view.findViewById(R.id.ic_line);
        rvFixed = (RelativeLayout) view.findViewById(R.id.rvFixed);
        rvNonFixed = (RelativeLayout) view.findViewById(R.id.rvNonFixed);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        searchEditText = (EditText) view.findViewById(R.id.etSearch);
        // Cleared before the text watcher is added below, so this reset sends no search broadcast.
        searchEditText.setText("");
        // Created only on the first init call, so a rebuilt view reuses the same helper; onDestroy
        // closes it.
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        // set font
        btnFixedTemp.setTypeface(typeFace.getFont_Regular());
        btnNonFixedTemp.setTypeface(typeFace.getFont_Regular());

        FloatingActionButton myFab = (FloatingActionButton) view.findViewById(R.id.fab_sync);
        // sync button click event
        myFab.setOnClickListener((view1)->{

            // Three outcomes: offline shows the offline alert; a subscribed clinic shows progress
            // and starts a sync; any other case shows an alert and an upgrade popup.
            if (Utility.isConnected(getActivity())) {

                if (Utility.isSubcribedClinic(getActivity(), realmHelper, preference.getClinicId())) {
                    ((MainActivity) getActivity()).showProgress(getActivity());
                    new MainActivity().syncValues(getActivity(), true,true);
                }else{
                    Utility.alert(getActivity(),getActivity().getString(R.string.app_name),getActivity().getResources().getString(R.string.strSyncupdate));

                    View.OnClickListener onclick = (View view2) ->{
                        AlertPopUP.dismissDialog();
                        // The popup is dismissed whichever button was pressed; only the button
                        // tagged "positive" loads the medical fragment on page 1.
                        if (view2.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    };
                    AlertPopUP.showAlertCustom(getActivity(),getActivity().getResources().getString(R.string.app_name),getActivity().getResources().getString(R.string.strSyncupdate),"UPGRADE",null,true, onclick);

                }

            } else {
                Utility.alertOffline(getActivity());
            }
        });

        // The menu flag selects the adapter's fragment manager and passes the same flag to the
        // adapter.
        if (menuMode) {
            btn_back.setImageResource(R.drawable.my_clinic_ico);
            viewPagerAdapter = new ViewpagerTemplatesAdapter(getActivity().getSupportFragmentManager(), getActivity(), true);
        } else {
            btn_back.setImageResource(R.drawable.ic_back_aerrow);
            viewPagerAdapter = new ViewpagerTemplatesAdapter(getChildFragmentManager(), getActivity(), false);
        }

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.invalidate();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 draws the fixed segment blue with white text and the non-fixed segment
                // white with black text; any other page reverses this.
                if (i == 0) {
                    rvFixed.setBackgroundResource(R.drawable.halfround_blue_right);
                    btnFixedTemp.setTextColor(Color.parseColor("#ffffff"));
                    rvNonFixed.setBackgroundResource(R.drawable.halfround_white_left);
                    btnNonFixedTemp.setTextColor(Color.parseColor("#000000"));
                } else {
                    rvNonFixed.setBackgroundResource(R.drawable.halfround_blue_left);
                    btnNonFixedTemp.setTextColor(Color.parseColor("#ffffff"));
                    rvFixed.setBackgroundResource(R.drawable.halfround_white_right);
                    btnFixedTemp.setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        addTemplate.setOnClickListener((view1)->{
            Intent intente = new Intent(getActivity(), AddTemplateActivity.class);
            getActivity().startActivity(intente);
        });

        // The segment buttons only change the page; onPageSelected then restyles both segments.
        btnFixedTemp.setOnClickListener((view1)-> viewPager.setCurrentItem(0)) ;

        btnNonFixedTemp.setOnClickListener((view1)-> viewPager.setCurrentItem(1));

        btn_back.setOnClickListener((view1)->onBack());

        // Called after the page listener is attached, so starting on page 1 restyles the segments.
        // With startPage 0 the item does not change, so no callback fires.
        viewPager.setCurrentItem(startPage);

        searchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The keyword is broadcast only while page 1 is showing. Each edit sends the whole
                // current text under "TextKeyword", and an empty field sends "".
                if(viewPager.getCurrentItem()==1){
                    Intent intent = new Intent("SearchKeywordEnter");
                    intent.putExtra("TextKeyword", searchEditText.getText().toString());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

    }

    /**
     * Returns a fresh fragment but writes page and menu into the shared static fields. Call it
     * just before showing the fragment, because a later call changes the mode for earlier
     * instances too.
     */
    public static TemplatesFragment getInstance(int page, boolean menu) {
        TemplatesFragment templateFragment = new TemplatesFragment();
        startPage = page;
        menuMode = menu;
        return templateFragment;
    }

    public static boolean isMenu() {
        return menuMode;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preference = new VeltadorSharedPreference();
        init(getView());
    }

    /**
     * Hides the keyboard first. In menu mode it opens MainActivity's sliding layer with the
     * overlay background; otherwise it pops the activity's back stack.
     */
    public void onBack() {
        Utility.hideKeyboard(getActivity());
        if (menuMode) {
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.templates_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper created in init, then removes the receiver registered in onResume.
        if (realmHelper != null)
            realmHelper.close();
        //Remove broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ismMessageReceiverReg) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("closeDialog"));
            ismMessageReceiverReg = true;
        }
    }

    /**
     * Hides MainActivity's progress indicator when a "closeDialog" broadcast arrives, ending the
     * state started by the sync button.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainActivity) getActivity()).hideProgress();
        }
    };

}
