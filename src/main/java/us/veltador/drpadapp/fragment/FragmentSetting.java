/*
 * Builds the settings screen: collapsible rows for clinics, invites, members, upgrade and sync
 * time, purchase options colored by subscription and clinic ownership, and actions for syncing,
 * sharing the app, importing guest data and exporting the database. The host must be MainActivity,
 * because many handlers cast getActivity() to it. onCreateView inflates the layout, then
 * onActivityCreated runs init, setOnClickListener and fillData in that order, since listeners and
 * list filling need the views and helpers that init sets up. Remote lists are fetched with
 * DynamoDBManagerTask and come back through onDeynamoDBResult. A successful clinic fetch
 * broadcasts "closeDialog", and the receiver registered in onResume then rebuilds the clinic list
 * and the rows that depend on ownership. A picked sync time is saved to Realm and to preferences
 * and scheduled as a daily alarm.
 */
package us.veltador.drpadapp.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.AlarmReceiver;
import us.veltador.drpadapp.ClinicRegister;
import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterClinics;
import us.veltador.drpadapp.adapter.AdapterMembers;
import us.veltador.drpadapp.adapter.AdapterRecievedInvite;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.SyncAlarmTime;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.ScrollableListView;
import us.veltador.drpadapp.utils.Utility;

/**
 * Implements DynamoDBTaskResult so the fragment can pass itself as the callback to each
 * DynamoDBManagerTask it starts; all three list fetches report back through the single
 * onDeynamoDBResult method.
 */
public class FragmentSetting extends Fragment implements DynamoDBTaskResult {
    RelativeLayout importRow, exportRow, shareRow, myClinicRow, invitesRow, upgradeRow, memberRow, syncTimeRow;
    LinearLayout myClinicPanel, invitePanel, upgradePanel, memberPanel, syncTimePanel;
    RealmHelper realmHelper;
    TextView medicalIdTitle, syncNowText, setupClinicText, lifetimeText, yearlyText, upgradeTitle,
            restorePurchaseText, inviteTitle, syncTitle, memberTitle, dateTimeText, noInviteText, shareTitle,
            importTitle, exportTitle, titleText, noMemberText, restoreText;
    ImageView myClinicArrow, inviteArrow, memberArrow, syncTimeArrow, upgradeArrow, memberIcon, clinicIcon, clearAlarmIcon;
    View memberView;
    AdapterClinics clinicAdapter;
    ScrollableListView clinicList, inviteList, memberList;
    ProgressBar clinicProgress, inviteProgress, memberProgress;
    AdapterRecievedInvite inviteAdapter;
    /**
     * Static, so it is shared by every instance. getInstance writes it and init reads it; a value
     * of 1 opens the screen with the upgrade panel expanded and the clinic panel collapsed.
     */
    static int startMode;
    AdapterMembers memberAdapter;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    Calendar calendar;
    TimePickerDialog timePicker;
    /**
     * Hour and minute the time picker opens with, overwritten by the user's choice in
     * timeSetListener before the alarm is scheduled.
     */
    private int pHour;
    private int pMinute;
    EditText dateTimeInput;
    /**
     * Public Downloads directory, read when the fragment object is constructed. The export share
     * looks here for EXPORT_REALM_FILE_NAME after backupRealm reports success, and attaches it
     * only if that file exists and is readable.
     */
    private File EXPORT_REALM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    private String EXPORT_REALM_FILE_NAME = "veltador_db.realm";
    /**
     * User id of the owner of the clinic whose id is in preferences. It stays null until a lookup
     * succeeds, and it is compared case-insensitively with the current user id to gate purchases,
     * guest-data import and the member row.
     */
    String clinicOwnerId = null;
    Loadingdialog loadingDialog = null;
    /**
     * Filled by the import handler just before showDialog runs; showDialog's selection listener
     * reads it by index, so dialog item i must be clinics.get(i).
     */
    List<Clinics> clinics;
    /**
     * Counts export-row taps inside the current 20-second window; the first tap starts the timer
     * that resets it, and the third tap triggers the backup.
     */
    int tapCount = 0;

    /**
     * Writes the mode to the static field instead of fragment arguments, so whichever call came
     * last decides the mode for the next instance whose init runs.
     */
    static public FragmentSetting getInstance(int startMode1) {
        FragmentSetting f = new FragmentSetting();
        startMode = startMode1;
        return f;
    }

    /**
     * Looks up every view, applies fonts, and sets initial colors and visibility from the stored
     * sync time, subscription state and clinic ownership. An existing realmHelper is reused, so a
     * helper created earlier is not replaced.
     */
    private void init(View v) {
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        preferences = new VeltadorSharedPreference();
        typeFace = new MyTypeFace(getActivity());
        titleText = (TextView) v.findViewById(R.id.txt_title);
        medicalIdTitle = (TextView) v.findViewById(R.id.txt_title_medical_id);
        syncNowText = (TextView) v.findViewById(R.id.txt_sync_now);
        setupClinicText = (TextView) v.findViewById(R.id.txt_setup_clinic);
        lifetimeText = (TextView) v.findViewById(R.id.txt_lifetime);
        yearlyText = (TextView) v.findViewById(R.id.txt_yearly);
        upgradeTitle = (TextView) v.findViewById(R.id.txt_title_upgrade);
        restorePurchaseText = (TextView) v.findViewById(R.id.txt_restore_purchase);
        inviteTitle = (TextView) v.findViewById(R.id.txt_title_invite);
        syncTitle = (TextView) v.findViewById(R.id.txt_title_sync);
        memberTitle = (TextView) v.findViewById(R.id.txt_title_member);
        dateTimeText = (TextView) v.findViewById(R.id.txt_date_time);
        noInviteText = (TextView) v.findViewById(R.id.txt_no_invite);
        noMemberText = (TextView) v.findViewById(R.id.txt_no_member);
        clearAlarmIcon = (ImageView) v.findViewById(R.id.img_clearalarm);
        memberView = v.findViewById(R.id.viewmember);
        shareTitle = (TextView) v.findViewById(R.id.txt_title_Share);
        importTitle = (TextView) v.findViewById(R.id.txt_title_import);
        exportTitle = (TextView) v.findViewById(R.id.txt_title_export);
        restoreText = (TextView) v.findViewById(R.id.txt_restore);

        dateTimeInput = (EditText) v.findViewById(R.id.edt_datetime);
        dateTimeInput.setTypeface(typeFace.getFont_Regular());


        clinicList = (ScrollableListView) v.findViewById(R.id.cliniclist);
        inviteList = (ScrollableListView) v.findViewById(R.id.invitelist);
        memberList = (ScrollableListView) v.findViewById(R.id.memberlist);

        // Copies the saved sync time from Realm into preferences and the input field, so the
        // preference value matches the database each time the screen opens.
        SyncAlarmTime syncAlarmTime = realmHelper.getSyncAlarmTime(preferences.getUserId());
        if (syncAlarmTime != null) {
            preferences.setSyncTime(syncAlarmTime.getSync_time());
            dateTimeInput.setText(preferences.getSyncTime());
        }


        importRow = (RelativeLayout) v.findViewById(R.id.rv_import);
        exportRow = (RelativeLayout) v.findViewById(R.id.rv_export);
        shareRow = (RelativeLayout) v.findViewById(R.id.rv_Share);
        myClinicRow = (RelativeLayout) v.findViewById(R.id.rv_myclinic_show);
        invitesRow = (RelativeLayout) v.findViewById(R.id.rv_invites);
        syncTimeRow = (RelativeLayout) v.findViewById(R.id.rv_sync_time);
        upgradeRow = (RelativeLayout) v.findViewById(R.id.rv_upgrate);
        memberRow = (RelativeLayout) v.findViewById(R.id.rv_member);

        myClinicPanel = (LinearLayout) v.findViewById(R.id.lv_myclinic_hide_show);
        invitePanel = (LinearLayout) v.findViewById(R.id.lv_invite_hide_show);
        syncTimePanel = (LinearLayout) v.findViewById(R.id.lv_sync_time_hide_show);
        upgradePanel = (LinearLayout) v.findViewById(R.id.lv_upgrate_hide_show);
        memberPanel = (LinearLayout) v.findViewById(R.id.lv_member_hide_show);


        myClinicArrow = (ImageView) v.findViewById(R.id.img_myclinichideshow);
        inviteArrow = (ImageView) v.findViewById(R.id.img_inviteshideshow);
        syncTimeArrow = (ImageView) v.findViewById(R.id.img_sync_hideshow);
        upgradeArrow = (ImageView) v.findViewById(R.id.img_Upgrade_hideshow);
        memberIcon = (ImageView) v.findViewById(R.id.img_member);
        memberArrow = (ImageView) v.findViewById(R.id.img_members_hideshow);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);

        clinicProgress = (ProgressBar) v.findViewById(R.id.pbClinic);
        inviteProgress = (ProgressBar) v.findViewById(R.id.pbInvities);
        memberProgress = (ProgressBar) v.findViewById(R.id.pbMembers);

        inviteArrow.setVisibility(View.VISIBLE);
        memberArrow.setVisibility(View.VISIBLE);

        myClinicArrow.setVisibility(View.VISIBLE);

        dateTimeInput.setTypeface(typeFace.getFont_Regular());
        titleText.setTypeface(typeFace.getFont_bold());
        medicalIdTitle.setTypeface(typeFace.getFont_Regular());
        syncNowText.setTypeface(typeFace.getFont_Regular());
        setupClinicText.setTypeface(typeFace.getFont_Regular());
        lifetimeText.setTypeface(typeFace.getFont_Regular());
        yearlyText.setTypeface(typeFace.getFont_Regular());
        exportTitle.setTypeface(typeFace.getFont_Regular());
        importTitle.setTypeface(typeFace.getFont_Regular());
        shareTitle.setTypeface(typeFace.getFont_Regular());
        upgradeTitle.setTypeface(typeFace.getFont_Regular());
        inviteTitle.setTypeface(typeFace.getFont_Regular());
        syncTitle.setTypeface(typeFace.getFont_Regular());
        dateTimeText.setTypeface(typeFace.getFont_Regular());
        noInviteText.setTypeface(typeFace.getFont_Regular());
        restorePurchaseText.setTypeface(typeFace.getFont_Regular());
        memberTitle.setTypeface(typeFace.getFont_Regular());

        Clinics clinics = null;
        // If the lookup throws, including when it yields null and getUser_id is called on it, the
        // exception is caught and clinicOwnerId stays null, which sends control into the owner
        // branch below.
        try {
            clinics = realmHelper.getClinicsById(preferences.getClinicId());
            clinicOwnerId = clinics.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The export row's title shows the app version name, for example "Version 2.1" when
        // versionName is "2.1", or "Version " when the package lookup fails.
        exportTitle.setText("Version " + getAppVersionNumber());

        // Only a first guess at the yearly color; both branches below set it again.
        if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId()))
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        else
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

        // Member and sync-time rows start hidden, and only the branches below reveal them.
        memberRow.setVisibility(View.GONE);
        memberView.setVisibility(View.GONE);

        syncTimeRow.setVisibility(View.GONE);
        syncTimePanel.setVisibility(View.GONE);
        // A known owner who is not the current user means the user is a member of someone else's
        // clinic. Both purchase options then show as active (green) and the sync-time section is
        // shown, while the member row stays hidden.
        if (clinicOwnerId != null && !clinicOwnerId.equalsIgnoreCase(preferences.getUserId())) {
            lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            syncTimeRow.setVisibility(View.VISIBLE);
            syncTimePanel.setVisibility(View.VISIBLE);
        } else {
            // The owner branch, also taken when the owner is unknown. Lifetime is green only when
            // the user-level subscription flag equals 1.
            if (preferences.getIsSubscribedUser() == 1)
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            else
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

            // A subscribed clinic turns both options green and reveals the member and sync-time
            // rows; without a subscription the yearly option stays in the secondary color and
            // those rows stay hidden.
            if (!Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
            } else {
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                memberRow.setVisibility(View.VISIBLE);
                memberView.setVisibility(View.VISIBLE);
                syncTimeRow.setVisibility(View.VISIBLE);
                syncTimePanel.setVisibility(View.VISIBLE);
            }
        }

        // Mode 1 opens the screen focused on upgrading: the clinic panel is collapsed and the
        // upgrade panel expanded, with the arrow icons matched to each state.
        if (startMode == 1) {
            myClinicPanel.setVisibility(View.GONE);
            myClinicArrow.setImageResource(R.drawable.posetive_ico);
            upgradePanel.setVisibility(View.VISIBLE);
            upgradeArrow.setImageResource(R.drawable.negetive_ico);

        }


        // A static flag set elsewhere asks this screen to open the sliding menu once. It is
        // cleared before the layer opens so the next init does not open it again.
        if (FragmentEditClinic.openDrawer) {
            FragmentEditClinic.openDrawer = false;
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);
        }
    }

    /**
     * Binds the clinic list to the clinics stored in Realm for the current user. When none are
     * stored it starts a remote fetch, and the fetch result calls this method again to show what
     * arrived.
     */
    private void fillData() {
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        clinicAdapter = new AdapterClinics(getActivity(), realmHelper.getAllClinics(preferences.getUserId()), realmHelper);
        clinicList.setAdapter(clinicAdapter);

        if (realmHelper.getAllClinics(preferences.getUserId()).size() == 0) {
            getClinicList();
        }
    }


    /**
     * Wires every row and button. Toggle rows share one pattern: expanded means the panel is
     * VISIBLE with the negetive_ico arrow, collapsed means GONE with posetive_ico, and expanding
     * the clinic, invite or member row also starts a remote fetch.
     */
    private void setOnClickListener() {
        // The clinic icon and the title both hide the keyboard, refresh the menu and open the
        // sliding layer over a dark overlay.
        clinicIcon.setOnClickListener(view -> {
            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).refreshMenu();
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);

        });
        titleText.setOnClickListener(view -> {
            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).refreshMenu();
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);

        });
        // Picking a sync time needs a connection and a subscribed clinic. Otherwise an upgrade
        // prompt is shown, and its positive button loads the medical-id fragment with mode 1.
        dateTimeInput.setOnClickListener(view -> {
            if (Utility.isConnected(getActivity())) {
                if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                    setSyncTime();
                } else {
                    View.OnClickListener clickListener = view1 -> {
                        AlertPopUP.dismissDialog();
                        if (view1.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    };
                    AlertPopUP.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                            getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, clickListener);
                }
            } else {
                Utility.alertOffline(getActivity());
            }
        });

        // Clears the stored sync time by saving an empty string for this user in Realm and in
        // preferences; this handler does not touch the alarm scheduled by setSyncService.
        clearAlarmIcon.setOnClickListener(view -> {
            dateTimeInput.setText("");
            SyncAlarmTime syncTime = new SyncAlarmTime();
            syncTime.setUser_id(preferences.getUserId());
            syncTime.setSync_time("");

            realmHelper.saveSyncAlarmTime(syncTime);
            preferences.setSyncTime("");
        });
        // Manual sync has the same gates as the time picker. When allowed, the host's progress
        // indicator is shown and syncValues is called on a newly constructed MainActivity with the
        // hosting activity passed as context.
        syncNowText.setOnClickListener(view -> {
            if (Utility.isConnected(getActivity())) {
                if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                    ((MainActivity) getActivity()).showProgress(getActivity());
                    new MainActivity().syncValues(getActivity(), false, true);
                } else {
                    View.OnClickListener clickListener = view1 -> {
                        AlertPopUP.dismissDialog();
                        if (view1.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    };
                    AlertPopUP.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                            getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, clickListener);
                }
            } else {
                Utility.alertOffline(getActivity());
            }
        });
        // A subscribed user or a subscribed clinic may always register a clinic. Otherwise a user
        // who already has at least one clinic gets an upgrade prompt, so without a subscription
        // the limit is one clinic.
        setupClinicText.setOnClickListener(view -> {
            if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                getActivity().startActivity(new Intent(getActivity(), ClinicRegister.class));
            } else {
                if (realmHelper.GetClinicSize(preferences.getUserId()) >= 1) {
                    View.OnClickListener clickListener = view1 -> {
                        AlertPopUP.dismissDialog();
                        if (view1.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    };
                    AlertPopUP.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL),
                            true, clickListener);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ClinicRegister.class));
                }
            }
        });

        // The lifetime purchase starts only when neither the user nor the clinic is subscribed and
        // the current user owns the clinic; in any other case the tap does nothing.
        lifetimeText.setOnClickListener(view -> {
            if (preferences.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId()))
                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(preferences.getUserId())) {
                    ((MainActivity) getActivity()).LifeTimePurchase();
                }
        });
        // The yearly purchase starts only for the owner of a clinic that is not yet subscribed.
        yearlyText.setOnClickListener(view -> {
            if (!Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId()))
                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(preferences.getUserId())) {
                    ((MainActivity) getActivity()).YearlyPurchase();
                }
        });

        // Restores purchases by querying both the "subs" and the "inapp" purchase types with the
        // flag set to true.
        restoreText.setOnClickListener(view -> {
            ((MainActivity) getActivity()).queryPurchases("subs", true);
            ((MainActivity) getActivity()).queryPurchases("inapp", true);
        });

        upgradeRow.setOnClickListener(v -> {
            if (upgradePanel.getVisibility() == View.VISIBLE) {
                upgradePanel.setVisibility(View.GONE);
                upgradeArrow.setImageResource(R.drawable.posetive_ico);
            } else {
                upgradePanel.setVisibility(View.VISIBLE);
                upgradeArrow.setImageResource(R.drawable.negetive_ico);
            }
        });

        // Expanding refreshes the clinic list from the server each time; collapsing only hides the
        // panel.
        myClinicRow.setOnClickListener(v -> {
            if (myClinicPanel.getVisibility() == View.VISIBLE) {
                myClinicPanel.setVisibility(View.GONE);
                myClinicArrow.setImageResource(R.drawable.posetive_ico);
            } else {
                getClinicList();
                myClinicPanel.setVisibility(View.VISIBLE);
                myClinicArrow.setImageResource(R.drawable.negetive_ico);
            }
        });

        // Expanding reloads the received invitations for the user's email; the result arrives in
        // onDeynamoDBResult.
        invitesRow.setOnClickListener(v -> {
            if (invitePanel.getVisibility() == View.VISIBLE) {
                invitePanel.setVisibility(View.GONE);
                inviteArrow.setImageResource(R.drawable.posetive_ico);
            } else {
                getInvities();
                invitePanel.setVisibility(View.VISIBLE);
                inviteArrow.setImageResource(R.drawable.negetive_ico);
            }
        });

        // Unlike the other toggles, this one needs a connection even to collapse; when offline it
        // only shows the offline alert.
        memberRow.setOnClickListener(v -> {
            if (Utility.isConnected(getActivity())) {
                if (memberPanel.getVisibility() == View.VISIBLE) {
                    memberPanel.setVisibility(View.GONE);
                    memberArrow.setImageResource(R.drawable.posetive_ico);
                } else {
                    getMemberList();
                    memberPanel.setVisibility(View.VISIBLE);
                    memberArrow.setImageResource(R.drawable.negetive_ico);
                }
            } else {
                Utility.alertOffline(getActivity());
            }
        });
        syncTimeRow.setOnClickListener(v -> {
            if (syncTimePanel.getVisibility() == View.VISIBLE) {
                syncTimePanel.setVisibility(View.GONE);
                syncTimeArrow.setImageResource(R.drawable.posetive_ico);
            } else {
                syncTimePanel.setVisibility(View.VISIBLE);
                syncTimeArrow.setImageResource(R.drawable.negetive_ico);
            }
        });


        upgradeRow.setOnClickListener(v -> {
            if (upgradePanel.getVisibility() == View.VISIBLE) {
                upgradePanel.setVisibility(View.GONE);
                upgradeArrow.setImageResource(R.drawable.posetive_ico);
            } else {
                upgradePanel.setVisibility(View.VISIBLE);
                upgradeArrow.setImageResource(R.drawable.negetive_ico);
            }
        });

        // Shares a plain-text message with the app's store page, built from the package name,
        // through the system chooser.
        shareRow.setOnClickListener(view -> {
            String urlApp = "";
            try {
                urlApp = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            } catch (ActivityNotFoundException anfe) {
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Click here to download dr pad,\n" + urlApp;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Dr.pad");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        });

        // Only the clinic owner may import guest data. The names of all the user's clinics become
        // the dialog items, in the same order as the clinics field that showDialog indexes.
        importRow.setOnClickListener(view -> {

            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(preferences.getUserId())) {
                List<String> idListforImport = new ArrayList<>();
                clinics = realmHelper.getAllClinics(preferences.getUserId());
                for (int i = 0; i < clinics.size(); i++)
                    idListforImport.add(clinics.get(i).getName());

                // Sized array conversion; with no clinics this yields an empty array and the
                // dialog shows no choices.
                CharSequence[] cs = idListforImport.toArray(new CharSequence[idListforImport.size()]);
                showDialog(getActivity(), cs, "Select a clinic where you want to import the GUEST clinical data.");
            } else {
                Utility.alert(getActivity(), getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strMemberFeatureAlter));
            }
        });


        // Three taps within 20 seconds back up the Realm database and offer to share it.
        exportRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The window is started by the first tap only. For example, taps at 0 s, 5 s and
                // 12 s trigger the backup on the third, while taps at 0 s and 25 s do not, because
                // the timer reset the count to 0 at 20 s and the tap at 25 s counts as a new first
                // tap.
                tapCount++;
                if (tapCount == 1) {
                    // 20000 ms total with 1000 ms ticks; ticks do nothing, and only onFinish
                    // matters.
                    new CountDownTimer(20000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            tapCount = 0;
                        }
                    }.start();

                } else if (tapCount == 3) {
                    // Reset before backing up, so a fourth tap starts a new count. The timer
                    // started by the first tap still runs and sets the count to 0 when it
                    // finishes.
                    tapCount = 0;

                    if (realmHelper == null)
                        realmHelper = new RealmHelper();

                    // The share prompt appears only when backupRealm reports success; on failure
                    // the taps have no visible effect.
                    if (realmHelper.backupRealm(getActivity())) {
                        View.OnClickListener clickListener = view1 -> {
                            AlertPopUP.dismissDialog();
                            if (view1.getTag().equals("positive")) {

                                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                emailIntent.setType("text/plain");
                                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getActivity().getString(R.string.strSupportEmailId)});
                                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Realm Database");
                                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the file of Realm DB");
                                // The attachment is looked up at the fixed export location rather
                                // than being returned by backupRealm, so both must use the same
                                // directory and file name.
                                File realmDB = new File(EXPORT_REALM_PATH, EXPORT_REALM_FILE_NAME);

                                if (realmDB.exists() && realmDB.canRead()) {

                                    // FileProvider turns the file into a content URI under this
                                    // authority, which must match the provider declared in the
                                    // manifest or getUriForFile throws.
                                    Uri file = FileProvider.getUriForFile(getActivity(), "us.veltador.drpadapp.provider", realmDB);

                                    // The read grant lets the chosen email app open the content
                                    // URI.
                                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    emailIntent.putExtra(Intent.EXTRA_STREAM, file);


                                    startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                                }
                            }
                        };
                        AlertPopUP.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strBackupDB), "Share", getActivity().getResources().getString(R.string.ALT_CANCEL), true, clickListener);
                    }
                }
                // Logs the count after each tap, including the reset to 0 on the third.
                Log.i("Tp counter", "tapCounter : " + tapCount);

            }
        });

    }

    /**
     * Shows a single-choice list of clinic names and imports guest data into the chosen clinic. It
     * depends on the clinics field being in the same order as item.
     */
    public void showDialog(Context context, final CharSequence[] item, String title) {
        // A one-element array, because the lambdas below can only capture effectively final locals
        // yet still need to update the selection.
        final String[] selectedClinicId = {null};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // -1 means nothing is preselected; a tap maps the row index to that clinic's id.
        builder.setSingleChoiceItems(item, -1, (dialog, index) -> selectedClinicId[0] = clinics.get(index).getClinic_id());

        AlertDialog alertDialog = builder.setPositiveButton("IMPORT", (dialog, which) -> {
            // Pressing IMPORT with no row chosen shows an alert instead of importing.
            if (selectedClinicId[0] != null) {
                dialog.dismiss();
                realmHelper.importGuestData(selectedClinicId[0]);

            } else {
                Utility.alert(getActivity(), getString(R.string.app_name), "Select any one clinic for import data.");
            }
        }).create();

        // The builder keeps both buttons, so the dialog created last and shown below has IMPORT
        // and CANCEL; the dialogs created earlier are never shown.
        alertDialog = builder.setNegativeButton("CANCEL", (dialog, which) -> {
            dialog.dismiss();
        }).create();

        alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Static copy of a database file from a fixed internal path to the root of external storage,
     * done with plain streams.
     */
    public static void backupDatabase() throws IOException {
        //Open your local db as the input stream
        String inFileName = "/data/data/com.myapp.main/databases/MYDB";
        File dbFile = new File(inFileName);
        FileInputStream fis = new FileInputStream(dbFile);
        try {
            // Open the empty db as the output stream
            String outFileName = Environment.getExternalStorageDirectory() + "/MYDB";

            FileOutputStream output = new FileOutputStream(outFileName);
            try {
                // Transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read returns -1 at end of file; each finally block
                // closes its stream even if a read or write throws.
                while ((length = fis.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                // Close the streams
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            fis.close();
        }

    }

    /**
     * Schedules the daily sync broadcast to AlarmReceiver at the time held in calendar.
     */
    private void setSyncService() {
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        // Request code 0 with FLAG_CANCEL_CURRENT, together with the cancel below, keeps a single
        // scheduled alarm for AlarmReceiver; choosing a new time replaces the old one.
        PendingIntent pIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);
        // A time already past today moves to tomorrow. For example, at 10:00 a chosen 09:30 is
        // first scheduled for 09:30 the next day, while 11:00 stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Inexact daily repeat with RTC_WAKEUP, so the device wakes for it, but the system may
        // shift the exact firing time.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);

    }

    /**
     * Reads versionName from the installed package info and returns an empty string if the package
     * lookup fails.
     */
    public String getAppVersionNumber() {
        try {
            ContextWrapper contextWrapper = getActivity();
            String versionName = contextWrapper.getPackageManager().getPackageInfo(contextWrapper.getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens a time picker preset to the current hour and minute. calendar is created here, so
     * timeSetListener and setSyncService must not run before this method has.
     */
    private void setSyncTime() {
        calendar = Calendar.getInstance();
        pHour = calendar.get(Calendar.HOUR_OF_DAY);
        pMinute = calendar.get(Calendar.MINUTE);
        // The false argument selects 12-hour mode, matching the "hh:mm aa" text saved later.
        timePicker = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, pHour, pMinute, false);
        if (!timePicker.isShowing())
            timePicker.show();


    }

    /**
     * Only hour and minute are set on calendar; the date, seconds and milliseconds stay as they
     * were when setSyncTime created it.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, pHour);
            calendar.set(Calendar.MINUTE, pMinute);
            updateDisplayTimeLater();

        }
    };


    /**
     * Formats the chosen time, shows it, saves it for this user in Realm and in preferences, then
     * schedules the alarm.
     */
    private void updateDisplayTimeLater() {
        Date date2 = calendar.getTime();
        // Twelve-hour format with a marker: a choice of 14:05 becomes "02:05 PM" in an English
        // locale; the text follows the default locale.
        SimpleDateFormat df2 = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String dateText2 = df2.format(date2);
        dateTimeInput.setText(dateText2);

        SyncAlarmTime syncTime = new SyncAlarmTime();
        syncTime.setUser_id(preferences.getUserId());
        syncTime.setSync_time(dateText2);
        realmHelper.saveSyncAlarmTime(syncTime);
        preferences.setSyncTime(dateText2);

        // Drops the dialog reference so the next tap builds a new picker.
        timePicker = null;
        // Must run last, after calendar holds the chosen hour and minute.
        setSyncService();
    }

    /**
     * Runs on a "closeDialog" broadcast, sent after a successful clinic fetch. It hides progress,
     * rebinds the clinic list from Realm, recomputes ownership and colors, and rebuilds the host's
     * slider view.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainActivity) getActivity()).hideProgress();
            clinicProgress.setVisibility(View.GONE);
            myClinicArrow.setVisibility(View.VISIBLE);
            clinicAdapter = new AdapterClinics(getActivity(), realmHelper.getAllClinics(preferences.getUserId()), realmHelper);
            clinicList.setAdapter(clinicAdapter);
            try {
                // If the lookup throws, clinicOwnerId keeps its previous value.
                clinicOwnerId = realmHelper.getClinicsById(preferences.getClinicId()).getUser_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The owner sees the member row, and each option's color follows the user and clinic
            // subscription state. Here an unknown owner id falls into the else branch, which
            // treats the user as a member.
            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(preferences.getUserId())) {
                memberRow.setVisibility(View.VISIBLE);
                memberView.setVisibility(View.VISIBLE);
                if (preferences.getIsSubscribedUser() == 1) {
                    lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }
                if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                    yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }

            } else {
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                memberRow.setVisibility(View.GONE);
                memberView.setVisibility(View.GONE);
            }
            // Collapses the member panel so that a later expand fetches the list again.
            memberPanel.setVisibility(View.GONE);
            ((MainActivity) getActivity()).initsliderview();
        }
    };


    /**
     * Builds the screen once the activity exists, then queries "subs" purchases with the flag
     * false.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utility.isConnected(getActivity());

        // getView() returns the layout inflated in onCreateView, which is already set when this
        // callback runs.
        init(getView());
        setOnClickListener();
        fillData();

        ((MainActivity) getActivity()).queryPurchases("subs", false);

    }

    /**
     * Only inflates the layout; the lookups and wiring happen in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        return view;
    }


    @Override
    public void onDestroy() {
        // Closes and clears the Realm helper; any method that finds it null creates a new one.
        super.onDestroy();

        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }

        // Drops the registration made in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }


    /**
     * Fetches the received invitations for the user's email. While it runs, the progress bar
     * replaces the arrow; offline, the arrow is restored and an alert shown.
     */
    public void getInvities() {
        if (Utility.isConnected(getActivity())) {
            inviteProgress.setVisibility(View.VISIBLE);
            inviteArrow.setVisibility(View.GONE);
            DynamoDBManagerTask task = new
                    DynamoDBManagerTask(getActivity(), this, preferences.getEmail());
            task
                    .execute(DynamoDBManagerType.GET_INVITELIST);
        } else {
            inviteArrow.setVisibility(View.VISIBLE);
            inviteProgress.setVisibility(View.GONE);
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Fetches the members of the current clinic, keyed by the clinic id, and shows a progress bar
     * in place of the arrow until the result arrives.
     */
    public void getMemberList() {
        if (Utility.isConnected(getActivity())) {
            memberProgress.setVisibility(View.VISIBLE);
            memberArrow.setVisibility(View.GONE);
            DynamoDBManagerTask task = new
                    DynamoDBManagerTask(getActivity(), this, preferences.getClinicId());
            task
                    .execute(DynamoDBManagerType.GET_MEMBERLIST);
        } else {
            memberArrow.setVisibility(View.VISIBLE);
            memberProgress.setVisibility(View.GONE);
            Utility.alertOffline(getActivity());
        }
    }


    /**
     * Fetches the user's clinics from the server. The result handler calls fillData, which rebinds
     * the list from Realm.
     */
    public void getClinicList() {
        if (Utility.isConnected(getActivity())) {
            clinicProgress.setVisibility(View.VISIBLE);
            myClinicArrow.setVisibility(View.GONE);
            DynamoDBManagerTask task = new
                    DynamoDBManagerTask(getActivity(), this, preferences.getUserId());
            task
                    .execute(DynamoDBManagerType.GET_CLINIC_LIST);
        } else {
            myClinicArrow.setVisibility(View.VISIBLE);
            clinicProgress.setVisibility(View.GONE);
            Utility.alertOffline(getActivity());
        }
    }


    /**
     * Routes each finished task by its type. Clinic and invite results are handled only when the
     * table status is "ACTIVE", while member results are handled regardless of status.
     */
    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler dbResponceHandler) {
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBManagerType.GET_CLINIC_LIST) {
            clinicProgress.setVisibility(View.GONE);
            myClinicArrow.setVisibility(View.VISIBLE);
            // Rebinds from Realm rather than from the response, so the clinic data is read back
            // from Realm here.
            fillData();
            if (dbResponceHandler.isStatus()) {

                // A successful response sends the local "closeDialog" broadcast, which
                // mMessageReceiver handles.
                Intent intent = new Intent("closeDialog");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBManagerType.GET_INVITELIST) {
            inviteProgress.setVisibility(View.GONE);
            inviteArrow.setVisibility(View.VISIBLE);
            // A null list means no invitations: the empty text is shown and the adapter is left as
            // it was.
            if (dbResponceHandler.getInvitationRealmList() == null) {
                noInviteText.setVisibility(View.VISIBLE);
                return;
            }
            try {
                inviteAdapter = new AdapterRecievedInvite(getActivity());
                inviteList.setAdapter(inviteAdapter);
                inviteAdapter.addData(dbResponceHandler.getInvitationRealmList());
                noInviteText.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.getTaskType() == DynamoDBManagerType.GET_MEMBERLIST) {
            // The member response uses the same invitation-list accessor; a null list shows the
            // no-member text and hides the list.
            memberProgress.setVisibility(View.GONE);
            memberArrow.setVisibility(View.VISIBLE);
            if (dbResponceHandler.getInvitationRealmList() == null) {
                noMemberText.setVisibility(View.VISIBLE);
                memberList.setVisibility(View.GONE);
                return;
            }
            try {
                // A new adapter is made for every result, so the list shows only the latest
                // response.
                memberAdapter = new AdapterMembers(getActivity(), realmHelper);
                memberList.setAdapter(memberAdapter);
                memberAdapter.addData(dbResponceHandler.getInvitationRealmList());
                noMemberText.setVisibility(View.GONE);
                memberList.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering first means repeated resumes leave exactly one registration, so a
        // broadcast triggers the refresh only once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("closeDialog"));
    }

}
