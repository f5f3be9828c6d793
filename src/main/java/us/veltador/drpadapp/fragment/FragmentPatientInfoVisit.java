/*
 * Shows one patient's record as a paged screen with a header of two tab buttons (personal info and
 * visit history) and icons that go back to the appointment/patient list, add an appointment, print
 * notes, or open a menu that deletes the patient. getInstance stores the start page and arguments,
 * onCreateView reads the arguments back, and onActivityCreated runs init, which builds the pager
 * adapter and wires every listener. Each page change restyles the tab buttons, shows the print
 * icon only off page 0, and then tells the shown page it is visible. Printing is gated by the
 * user's subscription flag or the current clinic's subscription, and deleting removes the patient
 * and flags its appointments as deleted before returning to the list.
 */
package us.veltador.drpadapp.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.ViewPagerPersonalInfoAdapter;
import us.veltador.drpadapp.dialogs.AddAppointmentDialog;
import us.veltador.drpadapp.dialogs.HistoryPrintTempDialog;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AcurateTime;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.TabChangeListner;
import us.veltador.drpadapp.utils.Utility;

public class FragmentPatientInfoVisit extends Fragment {

    private ImageView ic_clinic, img_print, img_add_patient;
    ImageView img_more;
    private TextView txt_subtitle, txt_title;
    private Button btn_personalinfo, btn_visithistory;
    private RelativeLayout rv_personalinfo, rv_visithistory;
    private ViewPager viewPager;
    private ViewPagerPersonalInfoAdapter viewPagerAdapter;
    private Bundle args;
    /**
     * Only the two-argument getInstance sets this, so an instance from the no-argument factory
     * keeps the default 0 and opens on page 0.
     */
    private int startTab;

    MyTypeFace myTypeFace;
    RealmHelper realmHelper;
    VeltadorSharedPreference veltadorSharedPreference;

    /**
     * Filled when Delete is picked in the more menu and read again by the Yes handler of
     * deletePatientWithAppointment, so the appointments flagged are the ones counted when the menu
     * item was chosen.
     */
    List<AppointmentsRealm> appointmentsRealmses = null;

    /**
     * tabIndex is the page to open (the position of the page that opened a visit, so going back
     * returns to it); args carries AppConstant.PatientId.
     */
    public static Fragment getInstance(int tabIndex, Bundle args) {
        FragmentPatientInfoVisit fragmentPersonalInfoMain = new FragmentPatientInfoVisit();
        // Stored as fragment arguments so onCreateView can read them back with getArguments;
        // startTab below is a plain field and only lives on this instance.
        fragmentPersonalInfoMain.setArguments(args);
        fragmentPersonalInfoMain.startTab = tabIndex;
        return fragmentPersonalInfoMain;
    }

    /**
     * No arguments are attached, so getArguments later returns null and the pager adapter receives
     * null.
     */
    public static FragmentPatientInfoVisit getInstance() {
        FragmentPatientInfoVisit fragmentPersonalInfoMain = new FragmentPatientInfoVisit();
        return fragmentPersonalInfoMain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because init, which runs later from onActivityCreated, hands it to the
        // pager adapter.
        args = getArguments();

        return inflater.inflate(R.layout.fragment_personal_info_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView returns the inflated layout that init looks views up
        // in.
        init(getView());


    }

    private void init(View v) {
        realmHelper = new RealmHelper();
        myTypeFace = new MyTypeFace(getActivity());
        veltadorSharedPreference = new VeltadorSharedPreference();

        txt_title = (TextView) v.findViewById(R.id.txt_title);

        txt_subtitle = (TextView) v.findViewById(R.id.txt_subtitle);
        txt_subtitle.setTypeface(myTypeFace.getFont_Regular());

        btn_personalinfo = (Button) v.findViewById(R.id.btn_personalinfo);
        btn_visithistory = (Button) v.findViewById(R.id.btn_visithistory);

        ic_clinic = (ImageView) v.findViewById(R.id.ic_clinic);
        img_print = (ImageView) v.findViewById(R.id.img_print);
        img_add_patient = (ImageView) v.findViewById(R.id.img_add_patient);
        img_more = (ImageView) v.findViewById(R.id.img_more);

        // Tablets get the bold face on the title and both tab buttons; other devices get the
        // regular face, which the subtitle uses in both cases.
        if (VeltaDor.isTablet()) {
            txt_title.setTypeface(myTypeFace.getFont_bold());
            btn_personalinfo.setTypeface(myTypeFace.getFont_bold());
            btn_visithistory.setTypeface(myTypeFace.getFont_bold());
        } else {
            txt_title.setTypeface(myTypeFace.getFont_Regular());
            btn_personalinfo.setTypeface(myTypeFace.getFont_Regular());
            btn_visithistory.setTypeface(myTypeFace.getFont_Regular());
        }

        rv_personalinfo = (RelativeLayout) v.findViewById(R.id.rv_personalinfo);
        rv_visithistory = (RelativeLayout) v.findViewById(R.id.rv_visithistory);

        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // args is whatever getArguments() returned, and it is null when no arguments were
        // set.
        viewPagerAdapter = new ViewPagerPersonalInfoAdapter(getChildFragmentManager(), getActivity(), args);

        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the personal-info tab and hides the print icon; any other
                // position highlights visit history and shows print, so printing is only offered
                // away from page 0.
                if (position == 0) {

                    rv_personalinfo.setBackgroundResource(R.drawable.halfround_blue_right);
                    btn_personalinfo.setTextColor(Color.parseColor("#ffffff"));
                    btn_personalinfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_personal_info_white, 0, 0, 0);
                    img_print.setVisibility(View.GONE);

                    rv_visithistory.setBackgroundResource(R.drawable.halfround_white_left);
                    btn_visithistory.setTextColor(Color.parseColor("#000000"));
                    btn_visithistory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visit_history_black, 0, 0, 0);

                } else {

                    rv_visithistory.setBackgroundResource(R.drawable.halfround_blue_left);
                    btn_visithistory.setTextColor(Color.parseColor("#ffffff"));
                    btn_visithistory.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visit_history_white, 0, 0, 0);
                    img_print.setVisibility(View.VISIBLE);

                    rv_personalinfo.setBackgroundResource(R.drawable.halfround_white_right);
                    btn_personalinfo.setTextColor(Color.parseColor("#000000"));
                    btn_personalinfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_personalinfo_black, 0, 0, 0);

                }
                // Called after restyling on every selection, including the one caused by
                // setCurrentItem(startTab) below.
                notifyTabChanged(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Both the button and its surrounding layout change only the current page; the page-change
        // listener above does all the restyling.
        btn_personalinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(0);
            }
        });
        rv_personalinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(0);
            }
        });

        btn_visithistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        rv_visithistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Set after the page-change listener, so a later tab also restyles the tab buttons.
        viewPager.setCurrentItem(startTab);

        img_add_patient.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The appointment dialog is added on top of fl_container rather than replacing it,
                // under the FRAGMENT_DIALOG tag, and put on the back stack so Back removes it and
                // leaves this screen in place.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, AddAppointmentDialog.newInstance(FragmentPersonalInfo.patientId, false), AppConstant.FRAGMENT_DIALOG).addToBackStack(AddAppointmentDialog.class.getName())
                        .commit();
            }
        });

        ic_clinic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast to MainActivity sits inside the try, so a host of another type only
                // prints the stack trace and the click does nothing.
                try {

                    ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        img_print.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A stored flag of 1 lets any clinic print; otherwise the current clinic from
                // shared preferences must pass isSubcribedClinic, and failing that the user only
                // sees an upgrade alert.
                if (veltadorSharedPreference.getIsSubscribedUser() == 1) {
                    // If user subscribed
                    openPrintPopup(img_print, FragmentPersonalInfo.patientId);
                } else {
                    // Otherwise check the current clinic's subscription
                    if (isSubcribedClinic(veltadorSharedPreference.getClinicId())) {
                        openPrintPopup(img_print, FragmentPersonalInfo.patientId);
                    } else {
                        Utility.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetogeneratepdf));
                    }
                }
            }
        });

        img_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPopup(img_more);
            }
        });

        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {

                    ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txt_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {

                    ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lets a page that implements TabChangeListner react when it is shown (e.g. the billing page's
     * subscription check). Posted so the page exists and is attached first.
     */
    private void notifyTabChanged(final int position) {
        // Posted to the pager's queue so the check runs after the current selection handling; the
        // page is then looked up through the adapter and told about the change only if it
        // implements TabChangeListner and is added to its host.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                Object page = viewPagerAdapter.instantiateItem(viewPager, position);
                if (page instanceof TabChangeListner && ((Fragment) page).isAdded()) {
                    ((TabChangeListner) page).onTabChanged();
                }
            }
        });
    }

    public void setTitle(String title) {
        // Uses the view found in init, so it must only be called after onActivityCreated has run.
        txt_title.setText(title);
    }

    private void openPopup(ImageView img_menuOption) {
        PopupMenu popup = new PopupMenu(getActivity(), img_menuOption);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.patient_option_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their displayed title, so only an item whose title is
                // exactly Delete acts; anything else is consumed without effect because the
                // listener returns true.
                switch (item.getTitle().toString()) {

                    case "Delete":
                        // The count picks the confirmation: any appointments lead to the dialog
                        // that also flags them, none leads to the plain patient delete.
                        appointmentsRealmses = realmHelper.getAppointmentByPatient(FragmentPersonalInfo.patientId);
                        if (appointmentsRealmses.size() > 0) {
                            deletePatientWithAppointment();
                        } else {
                            deletePatient();
                        }

                        break;
                    default:
                        break;

                }

                return true;
            }
        });

        popup.show();
    }// end popup

    private void deletePatient() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Dr.Pad");
        // Not cancelable, so the dialog closes only through Yes or No.
        alertDialogBuilder.setMessage("Are you sure you want to delete the patient?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The patient is deleted before navigating, so the list that loads next is built
                // without it.
                realmHelper.deletePatient(FragmentPersonalInfo.patientId);
                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void deletePatientWithAppointment() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage("Are you sure you want to delete the patient and all the associated appointments?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The patient row is deleted first, then each appointment in the saved list gets
                // is_delete set to 1 and is written back with copyToRealmOrUpdate, each in its own
                // transaction.
                realmHelper.deletePatient(FragmentPersonalInfo.patientId);

                for (AppointmentsRealm appointmentsRealm : appointmentsRealmses) {
                    realmHelper.realm.beginTransaction();
                    appointmentsRealm.setIs_delete("1");
                    realmHelper.realm.copyToRealmOrUpdate(appointmentsRealm);
                    realmHelper.realm.commitTransaction();
                }


                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void openPrintPopup(ImageView img_menuOption, final String ID) {
        PopupMenu popup = new PopupMenu(getActivity(), img_menuOption);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.print_option, popup.getMenu());

        // Force the popup menu to show icons through its internal helper
        try {
            // Scans PopupMenu's declared fields for one named mPopup, reads it and calls its
            // public setForceShowIcon(true); the loop stops at the first match. If no field has
            // that name nothing changes, and any reflection exception is printed, so in both cases
            // the menu still shows, just without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Each print option opens HistoryPrintTempDialog with the same patient ID and
                // differs only in the last three flags: Medication passes true,false,false,
                // Clinical Notes false,true,false, Other Notes false,false,true, and All Notes
                // sets all three.
                switch (item.getTitle().toString()) {

                    case "All Notes":
                        new HistoryPrintTempDialog(getActivity(), null, "All Notes", ID, "", false, true, true, true).show();
                        break;
                    case "Other Notes":
                        new HistoryPrintTempDialog(getActivity(), null, "Other Notes", ID, "", false, false, false, true).show();
                        break;
                    case "Medication":
                        new HistoryPrintTempDialog(getActivity(), null, "Medication", ID, "", false, true, false, false).show();
                        break;
                    case "Clinical Notes":
                        new HistoryPrintTempDialog(getActivity(), null, "Clinical Notes", ID, "", false, false, true, false).show();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        popup.show();
    }

    /**
     * Returns false for a missing clinic or a null type. Type 1 is always subscribed, type 2
     * depends on the end date, and any other type is false. For type 2 with no end date the result
     * stays false.
     */
    private boolean isSubcribedClinic(String ClinicId) {
        boolean isSubscribe = false;

        Date currentDateFromServer = null;
        Clinics clinics = realmHelper.getClinicsById(ClinicId);
        if (clinics != null && clinics.getSubscription_type() != null) {
            if (clinics.getSubscription_type().equalsIgnoreCase("1")) {
                isSubscribe = true;
            } else if (clinics.getSubscription_type().equalsIgnoreCase("2")) {
                // The server time in AcurateTime.date is used only when online and only if it
                // parses; otherwise calendarCurrent keeps the device's current time.
                if (Utility.isConnected(getActivity())) {
                    currentDateFromServer = DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_API, AcurateTime.date);
                }
                Calendar calendarCurrent = Calendar.getInstance();
                if (currentDateFromServer != null) {
                    calendarCurrent.setTime(currentDateFromServer);
                }
                if (clinics.getSubscription_end_date() != null) {
                    // When isAfterToday reports true for the end date against calendarCurrent, the
                    // trial is treated as over and false is returned; otherwise the clinic counts
                    // as subscribed.
                    boolean isTrialOver = DateFunctions.isAfterToday(clinics.getSubscription_end_date(), calendarCurrent);
                    if (isTrialOver) {
                        isSubscribe = false;
                    } else {
                        isSubscribe = true;
                    }
                }
            } else {
                isSubscribe = false;
            }
        }

        return isSubscribe;
    }
}
