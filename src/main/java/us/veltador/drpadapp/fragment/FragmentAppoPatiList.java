/*
 * Hosts the main two-page screen: appointments at position 0, patients at position 1, held in a
 * ViewPager with a pair of tab-like buttons above it. Views are bound and handlers wired in init,
 * from onActivityCreated. The page-change listener restyles the tabs and hides the keyboard. A
 * sync button checks connectivity and clinic subscription before asking MainActivity to sync. A
 * local broadcast named "closeDialog" hides MainActivity's progress and refreshes whichever page
 * is showing. onResume registers that receiver and may offer the rating prompt; onDestroy
 * unregisters it and closes the Realm helper.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.veltador.drpadapp.AppRate;
import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.ViewPagerAdapter;
import us.veltador.drpadapp.dialogs.AddPatientsDialog;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class FragmentAppoPatiList extends Fragment {

    /**
     * Static, so they are shared by every instance: each getInstance call overwrites the values
     * any earlier instance will read.
     */
    static int startItem;
    static boolean showAppRate;

    private ImageView ic_clinic, imgAddPatient,imgAddAppintment;
    private RelativeLayout rv_appointment, rv_patients;
    private Button btn_appointment, btn_patients;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    TextView titleView;
    VeltadorSharedPreference preference;
    Loadingdialog loadingDialog = null;
    MyTypeFace typeFace;
    /**
     * Set once the broadcast receiver is registered, so repeated onResume calls do not register it
     * twice.
     */
    public boolean ismMessageReceiverReg;

    RealmHelper realmHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
        return view;

    }

    /**
     * Stores the starting page index, 0 for appointments or 1 for patients, and the rating flag in
     * the static fields instead of fragment arguments.
     */
    public static FragmentAppoPatiList getInstance(int start, boolean appRate) {
        FragmentAppoPatiList fragment = new FragmentAppoPatiList();
        startItem = start;
        showAppRate = appRate;
        return fragment;
    }

    private void init(View view) {
        // Created only if absent; onDestroy closes it and sets it to null, so a later init builds
        // a new one.
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(getActivity());
        preference = new VeltadorSharedPreference();
        titleView = view.findViewById(R.id.txt_title);
        titleView.setText(preference.getClinicName());
        btn_appointment = view.findViewById(R.id.btn_appointment);
        btn_patients = view.findViewById(R.id.btn_patients);
        ic_clinic = view.findViewById(R.id.ic_clinic);
        imgAddPatient = view.findViewById(R.id.imgAddPatient);
        imgAddPatient = view.findViewById(R.id.imgAddPatient);
        imgAddAppintment = view.findViewById(R.id.imgAddAppintment);
        // Tablets get bold title and tab fonts; other devices get the regular weight.
        if (VeltaDor.isTablet()) {
            titleView.setTypeface(typeFace.getFont_bold());
            btn_appointment.setTypeface(typeFace.getFont_bold());
            btn_patients.setTypeface(typeFace.getFont_bold());
        } else {
            titleView.setTypeface(typeFace.getFont_Regular());
            btn_appointment.setTypeface(typeFace.getFont_Regular());
            btn_patients.setTypeface(typeFace.getFont_Regular());
        }
        rv_appointment = view.findViewById(R.id.rv_appointment);
        rv_patients = view.findViewById(R.id.rv_patients);
        viewPager = view.findViewById(R.id.viewpager);
        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
        viewPager.setAdapter(viewPagerAdapter);
        // A one-shot flag: it is reset before the sliding layer opens, so the drawer opens only on
        // the first init after it was set.
        if(FragmentEditClinic.openDrawer) {
            FragmentEditClinic.openDrawer = false;
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        }
        FloatingActionButton fab_sync = view.findViewById(R.id.fab_sync);



        fab_sync.setOnClickListener(view1 -> {

            // Offline devices get only the offline alert. Online but unsubscribed clinics get an
            // upgrade prompt. Only subscribed clinics start a sync, with the progress indicator
            // shown first and hidden later by mMessageReceiver.
            if (Utility.isConnected(getActivity())) {
                if (Utility.isSubcribedClinic(getActivity(), realmHelper, preference.getClinicId())) {
                    ((MainActivity) getActivity()).showProgress(getActivity());
                    new MainActivity().syncValues(getActivity(), true, true);
                } else {

                    // Each alert button dismisses the dialog; only a button tagged "positive" (the
                    // "UPGRADE" one) then opens the medical-ID screen with argument 1.
                    View.OnClickListener onClickListener = view2 -> {
                        AlertPopUP.dismissDialog();
                        if (view2.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    };

                    AlertPopUP.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                            getActivity().getResources().getString(R.string.strSyncupdate),
                            "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, onClickListener);

                }
            } else {
                Utility.alertOffline(getActivity());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {


                // Position 0 highlights the appointments tab in blue with white text and icon. Any
                // other position highlights the patients tab instead, and the other tab turns
                // white with black text and icon.
                if (position == 0) {
                    Utility.hideKeyboard(getActivity());
                    rv_appointment.setBackgroundResource(R.drawable.halfround_blue_right);
                    btn_appointment.setTextColor(Color.parseColor("#ffffff"));
                    btn_appointment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_white, 0, 0, 0);

                    rv_patients.setBackgroundResource(R.drawable.halfround_white_left);
                    btn_patients.setTextColor(Color.parseColor("#000000"));
                    btn_patients.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black, 0, 0, 0);


                } else {
                    Utility.hideKeyboard(getActivity());
                    rv_patients.setBackgroundResource(R.drawable.halfround_blue_left);
                    btn_patients.setTextColor(Color.parseColor("#ffffff"));
                    btn_patients.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_white, 0, 0, 0);

                    rv_appointment.setBackgroundResource(R.drawable.halfround_white_right);
                    btn_appointment.setTextColor(Color.parseColor("#000000"));
                    btn_appointment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black, 0, 0, 0);

                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both the button and its surrounding layout switch pages, so a tap anywhere on a tab
        // works.
        btn_appointment.setOnClickListener(view1 -> viewPager.setCurrentItem(0));
        rv_appointment.setOnClickListener(view1 -> viewPager.setCurrentItem(0));
        btn_patients.setOnClickListener(view1 -> viewPager.setCurrentItem(1));
        rv_patients.setOnClickListener(view1 -> viewPager.setCurrentItem(1));
        // Called after the page listener is added, so a non-zero start item also restyles the
        // tabs.
        viewPager.setCurrentItem(startItem);
        ic_clinic.setOnClickListener(view1 -> {
            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_HOMEPAGE, 0, false);
        });
        // Tapping the clinic title opens the sliding side layer with a dark overlay, the same as
        // the one-shot drawer opening above.
        titleView.setOnClickListener(view1 -> {
            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        });

        imgAddPatient.setOnClickListener(view1 -> {
            AddPatientsDialog addPatientsDialog = new AddPatientsDialog(getActivity());
            addPatientsDialog.show();
        });

        imgAddAppintment.setOnClickListener(view1 -> ((MainActivity)getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_ADD_APPOINTMENT, 0, false));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The inflated view is ready by now, so init can look views up on it.
        View view = getView();

        init(view);
    }

    /**
     * Registered in onResume for the "closeDialog" action. It ends the sync progress and reloads
     * the data of the visible page only; a page that is neither type is left unchanged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainActivity) getActivity()).hideProgress();
            // Asks the adapter for the fragment at the current position so its data can be
            // reloaded in place.
            Fragment page = (Fragment) viewPagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if(page instanceof FragmentAppointments)
                ((FragmentAppointments)page).filldata();
            else if(page instanceof FragmentPatients)
                ((FragmentPatients)page).filldata();
        }

    };


    @Override
    public void onDestroy() {
        // The receiver is unregistered before the Realm helper is closed, so a late broadcast does
        // not refresh pages backed by a closed helper.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    // Subscribe to the message
    @Override
    public void onResume() {
        super.onResume();
        if (!ismMessageReceiverReg) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("closeDialog"));
            ismMessageReceiverReg = true;
        }
        // The rating prompt is offered only when the fragment was created with showAppRate and
        // this user has at least 10 patients and at least 10 appointments; for example, 12
        // patients and 9 appointments do not trigger it.
        if (showAppRate) {
            if (realmHelper.GetPatientSize(preference.getUserId()) >= 10) {
                if (realmHelper.GetAppoSize(preference.getUserId()) >= 10) {
                    new AppRate().app_launched(getActivity());
                }
            }
        }
    }
}
