/*
 * Runs the app's home dashboard: an image pager with a circle indicator, two collapsible sections,
 * and buttons that ask MainActivity to swap fragments or open dialogs. After the activity exists,
 * init binds the views and, when online and logged in, starts a chain of DynamoDB tasks whose
 * results come back through onDeynamoDBResult. The chain fetches template categories if none are
 * stored, then the shared templates (user id "0"), then the user's own templates for subscribed
 * users, and after that last pass it migrates legacy FormateRealm and NonFixedFormateRealm formats
 * into per-user Templates rows. The templateUserId field tells the handler which template pass
 * just finished. onResume checks whether the selected clinic belongs to another user and, if
 * membership access is gone, switches the preferences to the user's first own clinic.
 */
package us.veltador.drpadapp.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import io.realm.Realm;

import java.util.List;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.Login;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.HomepageAdapter;
import us.veltador.drpadapp.dialogs.AddAppointmentDialog;
import us.veltador.drpadapp.dialogs.AddPatientsDialog;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.FormateRealm;
import us.veltador.drpadapp.realm.model.NonFixedFormateRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.Utility;

/**
 * DynamoDBManagerTask instances built with this fragment as an argument report back through
 * onDeynamoDBResult, which is the only entry point for the template chain and the clinic check.
 */
public class FragmentHomepage extends Fragment implements DynamoDBTaskResult{
    private static final String TAG = FragmentHomepage.class.getSimpleName();
    /**
     * All view fields are bound in init from fragment_homepage and stay null until
     * onActivityCreated has run.
     */
    TextView titlePatient, textPatient, textAppointmentList, textClinicalNotes, textAddPatients, textAddAppointment, titleTools, textMedicalNews;
    TextView textDrugReference, textAntibioticGuides, textLogin, textRegister, textSettings, textFeedback, textUsername, textClinicName;
    LinearLayout layoutPatientManagement, layoutTools, layoutClinicalNotes, layoutAppointmentList, layoutAddPatients, layoutAddAppointment;
    LinearLayout layoutMedicalNews, layoutPatient;
    RelativeLayout rowPatientToggle, rowToolsToggle, rowLogin, rowSettings;
    ImageView imagePatientToggle, imageToolsToggle;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    HomepageAdapter homepageAdapter;
    ViewPager pager;
    TypedArray homepagerArray;
    PageIndicator pageIndicator;
    /**
     * Static, so every instance shares it and it holds the value from the most recent
     * getInstance(boolean) call.
     */
    static boolean launchFlag;
    RealmHelper realmHelper;
    /**
     * Holds "0" while the shared templates are being fetched and the user id during the subscriber
     * pass; it is set just before each GET_TEMPLATES task starts and read by the handler to pick
     * the next step.
     */
    String templateUserId;

    /**
     * Leaves the static launchFlag as it was from any earlier getInstance(boolean) call.
     */
    public static FragmentHomepage getInstance() {
        FragmentHomepage fragmentHomepage = new FragmentHomepage();
        return fragmentHomepage;
    }

    /**
     * Writes the static flag before returning, so the value also applies to instances created
     * earlier.
     */
    public static FragmentHomepage getInstance(boolean launchFormate) {
        FragmentHomepage fragmentHomepage = new FragmentHomepage();
        launchFlag = launchFormate;
        return fragmentHomepage;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Only requests a collection; the runtime may ignore the request.
            System.gc();
        } catch (Exception f1) {
            f1.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager attaches it; binding
        // and listeners wait for onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        return view;
    }

    /**
     * Binds views, applies fonts, sets up the pager, shows the user and clinic names from
     * preferences and, when connected, starts the network tasks. An existing realmHelper is kept
     * so a second call does not open another helper.
     */
    private void init(View view) {
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        pager = (ViewPager) view.findViewById(R.id.pager);
        rowPatientToggle = (RelativeLayout) view.findViewById(R.id.rv_patienthideshow);
        rowToolsToggle = (RelativeLayout) view.findViewById(R.id.rv_toolhideshow);
        rowLogin = (RelativeLayout) view.findViewById(R.id.rv_login);
        rowSettings = (RelativeLayout) view.findViewById(R.id.rv_setting);
        imagePatientToggle = (ImageView) view.findViewById(R.id.img_patienthideshow);
        imageToolsToggle = (ImageView) view.findViewById(R.id.img_toolhideshow);
        layoutPatientManagement = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view);
        layoutAddPatients = (LinearLayout) view.findViewById(R.id.lv_addpatients);
        layoutAddAppointment = (LinearLayout) view.findViewById(R.id.lv_addappoinment);
        layoutTools = (LinearLayout) view.findViewById(R.id.lv_tools_view);
        layoutPatient = (LinearLayout) view.findViewById(R.id.lv_patient);
        layoutClinicalNotes = (LinearLayout) view.findViewById(R.id.lv_ClinicalNotes);
        layoutAppointmentList = (LinearLayout) view.findViewById(R.id.lv_appointmentlist);
        layoutMedicalNews = (LinearLayout) view.findViewById(R.id.lv_medicalnews);
        titlePatient = (TextView) view.findViewById(R.id.txt_title_patient);
        textPatient = (TextView) view.findViewById(R.id.txt_patient);
        textClinicalNotes = (TextView) view.findViewById(R.id.txt_clinicalNotes);
        textAddPatients = (TextView) view.findViewById(R.id.txt_addpatients);
        textAddAppointment = (TextView) view.findViewById(R.id.txt_addappoinment);
        titleTools = (TextView) view.findViewById(R.id.txt_title_tools);
        textMedicalNews = (TextView) view.findViewById(R.id.txt_medicalnews);
        textDrugReference = (TextView) view.findViewById(R.id.txt_drugrefrence);
        textAntibioticGuides = (TextView) view.findViewById(R.id.txt_Antibioticguids);
        textLogin = (TextView) view.findViewById(R.id.txt_login);
        textRegister = (TextView) view.findViewById(R.id.txt_regist);
        textSettings = (TextView) view.findViewById(R.id.txt_settings);
        textFeedback = (TextView) view.findViewById(R.id.txt_feedback);
        textAppointmentList = (TextView) view.findViewById(R.id.txt_appointmentlist);
        textUsername = (TextView) view.findViewById(R.id.txt_username);
        textClinicName = (TextView) view.findViewById(R.id.txt_clinicname);

        titlePatient.setTypeface(typeFace.getFont_Regular());
        textPatient.setTypeface(typeFace.getFont_Regular());
        textClinicalNotes.setTypeface(typeFace.getFont_Regular());
        textAddPatients.setTypeface(typeFace.getFont_Regular());
        textAddAppointment.setTypeface(typeFace.getFont_Regular());
        titleTools.setTypeface(typeFace.getFont_Regular());
        textMedicalNews.setTypeface(typeFace.getFont_Regular());
        textDrugReference.setTypeface(typeFace.getFont_Regular());
        textAntibioticGuides.setTypeface(typeFace.getFont_Regular());
        textLogin.setTypeface(typeFace.getFont_Regular());
        textRegister.setTypeface(typeFace.getFont_Regular());
        textSettings.setTypeface(typeFace.getFont_Regular());
        textFeedback.setTypeface(typeFace.getFont_Regular());
        textAppointmentList.setTypeface(typeFace.getFont_Regular());
        textUsername.setTypeface(typeFace.getFont_bold());
        textClinicName.setTypeface(typeFace.getFont_bold());
        // On tablets the patient title is switched to bold, overriding the regular font set just
        // above.
        if (VeltaDor.isTablet()) {
            titlePatient.setTypeface(typeFace.getFont_bold());
        }

        // The TypedArray from R.array.homepager is handed to the adapter, which supplies the pager
        // pages.
        homepagerArray = getActivity().getResources().obtainTypedArray(R.array.homepager);
        homepageAdapter = new HomepageAdapter(getActivity(), homepagerArray);
        pager.setAdapter(homepageAdapter);

        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        // The indicator is attached after setAdapter so it reads the page count from an adapter
        // that already exists.
        pageIndicator.setViewPager(pager);

        textUsername.setText(preferences.getUserName());
        textClinicName.setText(preferences.getClinicName());

        // Network work runs only when Utility.isConnected reports a connection; offline, only the
        // local fields above are shown.
        if (!Utility.isConnected(getActivity())) {
        } else {
            //Getting Template Categories..
            if (preferences.getIsUserLoggedIn()) {
                // Decides where the template chain starts. No stored categories: fetch categories,
                // and the handler goes on to shared templates. Categories but no shared templates:
                // fetch those. Both present: fetch only the user's templates, and only when
                // getIsSubscribedUser is 1. Example: 4 categories and 10 shared templates stored,
                // subscribed 0, so no template task starts.
                if (realmHelper.realm.where(TemplateCategories.class).findAll().size() == 0) {
                    new DynamoDBManagerTask(getActivity(), this, "").execute(DynamoDBManagerType.GET_TEMPLATE_CATEGORIES);
                } else {
                    if (realmHelper.realm.where(Templates.class).equalTo("user_id", "0").findAll().size() == 0) {
                        templateUserId = "0";
                        new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBManagerType.GET_TEMPLATES);
                    } else if (preferences.getIsSubscribedUser() == 1) {
                        templateUserId = preferences.getUserId();
                        new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBManagerType.GET_TEMPLATES);
                    }
                }
            }

            //Getting Clinic List
            new DynamoDBManagerTask(getActivity(), preferences.getUserId()).execute(DynamoDBManagerType.GET_CLINIC_LIST);

        }
    }

    /**
     * Wires every tap target; it must run after init because each listener uses a field that init
     * binds.
     */
    private void setOnclickHomepage() {
        rowPatientToggle.setOnClickListener(viewPatient -> {
            // Anything other than VISIBLE, GONE or INVISIBLE, falls to the else branch and expands
            // the section; the icon is swapped to match the new state.
            if (layoutPatientManagement.getVisibility() == View.VISIBLE) {
                layoutPatientManagement.setVisibility(View.GONE);
                imagePatientToggle.setImageResource(R.drawable.posetive_ico);
            } else {
                layoutPatientManagement.setVisibility(View.VISIBLE);
                imagePatientToggle.setImageResource(R.drawable.negetive_ico);
            }
        });
        rowToolsToggle.setOnClickListener(viewTool -> {
            if (layoutTools.getVisibility() == View.VISIBLE) {
                layoutTools.setVisibility(View.GONE);
                imageToolsToggle.setImageResource(R.drawable.posetive_ico);
            } else {
                layoutTools.setVisibility(View.VISIBLE);
                imageToolsToggle.setImageResource(R.drawable.negetive_ico);
            }
        });
        rowLogin.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), Login.class));
        });
        // Patients and the appointment list share FRAGMENT_AAPO_PATI_LIST and differ only in the
        // second argument, 1 here and 0 below. The cast requires the host activity to be
        // MainActivity.
        layoutPatient.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 1, false);
        });
        layoutClinicalNotes.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_CLINICAL_NOTES_MAIN, 0, false);
        });
        layoutAppointmentList.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 0, false);
        });
        rowSettings.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 0, false);
        });
        layoutAddPatients.setOnClickListener(view1 -> {
            new AddPatientsDialog(getActivity()).show();
        });
        // currentFragment is set before the dialog fragment is added to fl_container;
        // addToBackStack lets the back key remove it.
        layoutAddAppointment.setOnClickListener(view1 -> {
            MainActivity.currentFragment = MainActivity.FRAGMENT_ADD_APPOINTMENT;
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AddAppointmentDialog.newInstance("", false), AppConstant.FRAGMENT_DIALOG).addToBackStack(AddAppointmentDialog.class.getName())
                    .commit();
        });
        layoutMedicalNews.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_CLINICAL_BILLING, 0, false);
        });
        textUsername.setOnClickListener(view1 -> {
        });
        // The menu is refreshed before the sliding layer opens so it shows current clinic data,
        // and the dark overlay is applied as the layer opens.
        textClinicName.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).refreshMenu();
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);

        });
    }


    /**
     * Order matters: init needs the view returned by onCreateView, and setOnclickHomepage needs
     * the views that init binds.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
        AppHelper.init(getActivity());
        setOnclickHomepage();
    }

    @Override
    public void onDestroy() {
        // realmHelper is closed and set to null. onResume and the result handler rebuild only
        // what is null.
        super.onDestroy();
        // typeFace, homepagerArray and homepageAdapter are recreated only by init; preferences is
        // also recreated by onResume and by the GET_TEMPLATES branch.
        typeFace = null;
        preferences = null;
        homepagerArray = null;
        homepageAdapter = null;
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    /**
     * Handles only results whose table status equals "ACTIVE", ignoring case, and only three task
     * types; any other status or type is dropped without effect.
     */
    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler handler) {
        // When the call succeeded but the user no longer has member access, the selected clinic is
        // replaced by the first clinic the user owns. If the user owns none, get(0) throws before
        // any preference is written, and the catch leaves everything unchanged.
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBManagerType.CHECK_MEMBER_CLINIC) {
            try {
                if (handler.isStatus()) {
                    if (!handler.isMemberClinicAccess()) {
                        if (realmHelper == null)
                            realmHelper = new RealmHelper();

                        Clinics clinics = (Clinics) realmHelper.getUserClinics(preferences.getUserId()).get(0);
                        preferences.setClinicId(clinics.getClinic_id());
                        preferences.setClinicName(clinics.getName());
                        preferences.setClinicUserId(clinics.getUser_id());
                        preferences.setMobile(clinics.getPhone());
                        preferences.setClinicAddress(clinics.getAddress());
                        preferences.setCliniPhone(clinics.getPhone());
                        textClinicName.setText(clinics.getName());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBManagerType.GET_TEMPLATE_CATEGORIES) {
            // A null category list ends the chain here. Otherwise categories are upserted by
            // primary key and the shared-template pass always starts next, even if shared
            // templates are already stored.
            if (handler.getTemplateCategoriesList() != null) {
                if (realmHelper == null) {
                    realmHelper = new RealmHelper();
                }
                realmHelper.realm.executeTransaction(realm -> {
                    realm.copyToRealmOrUpdate(handler.getTemplateCategoriesList());
                });
                templateUserId = "0";
                new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBManagerType.GET_TEMPLATES);
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBManagerType.GET_TEMPLATES) {
            // A null or empty list ends the chain, so a subscriber with no templates of their own
            // never reaches importOldTemplateData. preferences is rebuilt because onDestroy may
            // have cleared it before this result arrived.
            List<Templates> templatesList = handler.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {
                preferences = new VeltadorSharedPreference();
                if (realmHelper == null) {
                    realmHelper = new RealmHelper();
                }
                // Each template is written in its own transaction; a failure partway leaves
                // earlier templates stored.
                for (int i = 0; i < templatesList.size(); i++) {
                    Templates templates = templatesList.get(i);
                    realmHelper.realm.executeTransaction(realm -> {
                        realmHelper.realm.copyToRealmOrUpdate(templates);
                    });
                }
                // After the shared pass ("0"), a subscriber gets a second pass for their own
                // templates and non-subscribers stop. After the subscriber pass, the legacy
                // migration runs.
                if (templateUserId.equals("0")) {
                    if (preferences.getIsSubscribedUser() == 1) {
                        templateUserId = preferences.getUserId();
                        new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBManagerType.GET_TEMPLATES);
                    }
                } else {
                    importOldTemplateData();
                }
            }
        }
    }

    /**
     * Upserts the current user's copy of a shared template, matched on user_id plus
     * template_reference_id equal to the shared template's id: an existing copy gets the new
     * string, modified date and is_sync 1, and otherwise a new row is made. It opens its own
     * transaction, so callers must not already be in one on this Realm, and it needs realmHelper
     * and preferences set.
     */
    public void addTemplate(String tempateStr, Templates tempObj) {
        realmHelper.realm.executeTransaction(realm -> {
            Templates update = realmHelper.realm.where(Templates.class).equalTo("user_id", preferences.getUserId()).equalTo("template_reference_id", tempObj.getTemplate_id()).findFirst();
            if (update != null) {
                update.setTemplate_string(tempateStr);
                update.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                update.setIs_sync(1);
            } else {
                // The new copy gets a random id from Utility.getRandonPatientId, keeps the shared
                // title and category, and links back through template_reference_id. Created and
                // modified dates come from two separate clock reads.
                update = new Templates();
                update.setTemplate_id(Utility.getRandonPatientId());
                update.setTemplate_title(tempObj.getTemplate_title());
                update.setTemplate_string(tempateStr);
                update.setTemplate_category_id(tempObj.getTemplate_category_id());
                update.setUser_id(preferences.getUserId());
                update.setCreated_date(DateFunctions.getUTCdatetimeAsDate());
                update.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                update.setIs_delete(0);
                update.setIs_sync(1);
                update.setTemplate_reference_id(tempObj.getTemplate_id());
            }
            realmHelper.realm.copyToRealmOrUpdate(update);
        });
    }

    /**
     * Skipped on a fresh install. Each legacy row with a non-zero perantCategoryId is matched to
     * non-deleted shared templates whose title equals its category, and a differing format becomes
     * a user copy through addTemplate. Example: legacy row category "A", perantCategoryId 2,
     * format "X"; shared template titled "A", category "2", string "Y" gives a user copy with "X".
     * With string "X", nothing is copied.
     */
    public void importOldTemplateData() {
        if (!preferences.getIsFreshInstall()) {
            // copyFromRealm turns the live results into unmanaged snapshots, so the writes and the
            // final delete do not change the lists being looped over.
            List<FormateRealm> allTemplate = realmHelper.realm.copyFromRealm(realmHelper.realm.where(FormateRealm.class).notEqualTo("perantCategoryId", 0).findAll());
            if (allTemplate.size() > 0) {
                for (int firstIndex = 0; firstIndex < allTemplate.size(); firstIndex++) {
                    FormateRealm formatedOld = allTemplate.get(firstIndex);
                    List<Templates> newTemps = realmHelper.realm.copyFromRealm(realmHelper.realm.where(Templates.class).equalTo("user_id", "0").equalTo("is_delete", 0).equalTo("template_title", formatedOld.getCategory()).findAll());
                    if (newTemps.size() > 0) {
                        for (int secondIndex = 0; secondIndex < newTemps.size(); secondIndex++) {
                            Templates newTemp = newTemps.get(secondIndex);
                            // Category 3 rows are compared with DEFAULT_OLD_PRINT_TEMP_FORMATE
                            // instead of the shared template's string, and their category ids are
                            // not compared.
                            if (formatedOld.getPerantCategoryId() == 3) {
                                if (!formatedOld.getFormate().equals(FormateConstantString.DEFAULT_OLD_PRINT_TEMP_FORMATE)) {
                                    addTemplate(formatedOld.getFormate(), newTemp);
                                }
                            } else {
                                // Integer.parseInt needs a numeric template_category_id; a
                                // non-numeric value throws NumberFormatException out of this
                                // method.
                                if (formatedOld.getPerantCategoryId() == Integer.parseInt(newTemp.getTemplate_category_id())) {
                                    if (!formatedOld.getFormate().equals(newTemp.getTemplate_string())) {
                                        addTemplate(formatedOld.getFormate(), newTemp);
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs only when at least one legacy row with a non-zero perantCategoryId existed,
                // and then removes every FormateRealm row, including perantCategoryId 0 rows that
                // were never migrated. Later calls find nothing to migrate.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmHelper.realm.where(FormateRealm.class).findAll().deleteAllFromRealm();
                    }
                });
            }
            // Non-fixed formats are matched by title alone, with no category check, and copied
            // whenever their format differs from the shared template's string.
            List<NonFixedFormateRealm> allTemplateNonFixed = realmHelper.realm.copyFromRealm(realmHelper.realm.where(NonFixedFormateRealm.class).notEqualTo("perantCategoryId", 0).findAll());
            if (allTemplateNonFixed.size() > 0) {
                for (int firstIndex = 0; firstIndex < allTemplateNonFixed.size(); firstIndex++) {
                    NonFixedFormateRealm formatedNonFixedOld = allTemplateNonFixed.get(firstIndex);
                    List<Templates> newTemps = realmHelper.realm.copyFromRealm(realmHelper.realm.where(Templates.class).equalTo("user_id", "0").equalTo("is_delete", 0).equalTo("template_title", formatedNonFixedOld.getCategory()).findAll());
                    if (newTemps.size() > 0) {
                        for (int secondIndex = 0; secondIndex < newTemps.size(); secondIndex++) {
                            Templates newTemp = newTemps.get(secondIndex);
                            if (!formatedNonFixedOld.getFormate().equals(newTemp.getTemplate_string())) {
                                addTemplate(formatedNonFixedOld.getFormate(), newTemp);
                            }
                        }
                    }
                }
                // As above, this deletes every NonFixedFormateRealm row once at least one non-zero
                // row was seen.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmHelper.realm.where(NonFixedFormateRealm.class).findAll().deleteAllFromRealm();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds whatever onDestroy may have cleared, then checks the selected clinic. If no local
     * clinic has the stored id, or the user owns it, no task starts. Otherwise the user is a
     * member of someone else's clinic, and a CHECK_MEMBER_CLINIC task goes out with the owner id,
     * user id and clinic id. Its result is handled by onDeynamoDBResult.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (realmHelper == null) {
            realmHelper = new RealmHelper();
        }
        if (preferences == null) {
            preferences = new VeltadorSharedPreference();
        }
        Clinics clinics = realmHelper.getClinicsById(preferences.getClinicId());
        if (clinics != null && !clinics.getUser_id().equals(preferences.getUserId())) {
            Log.i("IDs", "Clinic User Id : " + clinics.getUser_id() + "\n UserId : " + preferences.getUserId());
            ClinicalMembers members = new ClinicalMembers();
            members.setClinical_memeber_id(clinics.getUser_id());
            members.setUser_id(preferences.getUserId());
            members.setClinic_id(preferences.getClinicId());
            new DynamoDBManagerTask(getActivity(), this, members).execute(DynamoDBManagerType.CHECK_MEMBER_CLINIC);
        }
    }

}
