/*
 * Shows one patient's personal record from the local Realm database and lets the user edit it. The
 * record covers name, birth date, age, gender, parents, contact details, body notes, custom fields
 * and the profile picture. onCreateView stores the patient id from the arguments in a static
 * field, then onActivityCreated binds the views, attaches the click handlers and fills them from
 * Realm. Each edit dialog writes to the Realm objects inside a transaction, marks them for sync
 * with a UTC modified date, and refills the screen. Local broadcasts registered in onResume reload
 * the page after a sync, a closed dialog or an other-note update. A picked photo goes through a
 * crop whose result arrives as a broadcast, is saved to a file and stored on the patient.
 */
package us.veltador.drpadapp.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.ImageHelper.Image;
import us.veltador.drpadapp.ImageHelper.ImagePickerActivity;
import us.veltador.drpadapp.ImageHelper.cropimage.Crop;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterCustomeField;
import us.veltador.drpadapp.dialogs.DialogPersonalOtherNote;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.PatientNoteRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.DateValidator;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.RoundedImageView;
import us.veltador.drpadapp.utils.ScrollableListView;
import us.veltador.drpadapp.utils.TabChangeListner;
import us.veltador.drpadapp.utils.Utility;

/**
 * This fragment shows Patient Personal Information
 */
@SuppressWarnings("deprecation")
public class FragmentPersonalInfo extends Fragment implements SwipeRefreshLayout.OnRefreshListener,TabChangeListner {
    private static final int PIC_CROP = 3;
    /**
     * The month spinner of the most recent base-info dialog; its listener keeps selectedMonth and
     * monthName in step with the chosen entry.
     */
    Spinner monthSpinner;
    /**
     * One-based month number, from the spinner position plus one or from getmonthIndex of the
     * stored month name; the age listeners and the base-info save handler read it, and it stays
     * null until a base-info dialog has set it.
     */
    Integer selectedMonth;
    /**
     * Initialize instance of RealmHelper
     */
    RealmHelper realmHelper;
    /**
     * Value views of the main screen. init binds them and fillData or fillNoteData writes their
     * text, skipping null record fields so old text stays.
     */
    TextView heightView;
    TextView heightTitleView;
    TextView weightView;
    TextView weightTitleView;
    ScrollableListView customFieldList;
    /**
     * Rebound each time the name dialog opens; validation() and the done handler read them, so
     * they refer to the latest name dialog.
     */
    EditText firstNameEdit;
    EditText lastNameEdit;
    /**
     * Rebound by DialogBaseInfo; the age listeners, CustomOnItemSelectedListener and updateLabel
     * write through them, so they refer to the latest base-info dialog.
     */
    EditText dobEdit;
    EditText ageEdit;
    EditText yearEdit;
    EditText dayEdit;
    /**
     * True while the matching receiver is registered; set in onResume and cleared in
     * unRegisterReciver (the crop receiver's flag is not cleared: it stays until onDestroy).
     */
    public boolean ismMessageReceiverReg;
    public boolean isOnDataSyncedReg;
    public boolean isOnOtherNoteUpdateReg;
    public boolean isOnPictureCroppedReg;
    TextView bloodTypeView;
    TextView bloodTypeTitleView;
    TextView notesTitleView;
    TextView nameView;
    TextView genderYearView;
    TextView patientNoView;
    TextView sinceView;
    TextView otherNoteView;
    /**
     * Month text written into the saved birthdate: taken from the stored birthdate when the
     * base-info dialog opens, and from the spinner item on each pick.
     */
    String monthName;
    /**
     * Instance of MyTypeFace class contains Typeface for application
     */
    MyTypeFace typeFace;
    /**
     * Instance of realm table patients
     */
    PatientsRealm patient = null;
    /**
     * Static, so every instance of this fragment shares one id: the latest onCreateView sets it,
     * and fillData, fillNoteData, the dialogs and the receivers all query Realm with it.
     */
    public static String patientId = "";
    /**
     * Instance of Custom Field Adapter
     */
    AdapterCustomeField customFieldAdapter;
    /**
     * Pull-to-refresh layout that starts a data sync
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Instance of veltadorSharedPreference
     */
    VeltadorSharedPreference preferences;
    /**
     * This textView displays Father Name
     */
    TextView fatherNameView;
    /**
     * This textView displays father Name Title
     */
    TextView fatherNameTitleView;
    /**
     * This textView displays mother name title
     */
    TextView motherNameTitleView;
    /**
     * This textview displays mother name
     */
    TextView motherNameView;
    /**
     * This textView displays birth date
     */
    TextView dobView;
    /**
     * This textView displays date of birth title
     */
    TextView dobTitleView;
    /**
     * This textview displays gender
     */
    TextView genderView;
    /**
     * This textView displays gender title
     */
    TextView genderTitleView;
    /**
     * This textview dispalys age
     */
    TextView ageView;
    /**
     * This textView displays age title
     */
    TextView ageTitleView;
    /**
     * This textView identifies other notes title
     */
    TextView otherTitleView;
    /**
     * This textView displays email address
     */
    TextView emailView;
    /**
     * This textView displays email address title
     */
    TextView emailTitleView;
    /**
     * This textView contains patient alternate phone number
     */
    TextView altPhoneView;
    /**
     * This textView displays alternate phone number title
     */
    TextView altPhoneTitleView;
    /**
     * This textView displays patient phone number
     */
    TextView phoneView;
    /**
     * This textView displays patient phone number title
     */
    TextView phoneTitleView;
    /**
     * This textView displays patient address
     */
    TextView addressView;
    /**
     * This textView displays patient address title
     */
    TextView addressTitleView;
    /**
     * This textView displays patient occupation
     */
    TextView occupationView;
    /**
     * This textView displays patient occupation title
     */
    TextView occupationTitleView;
    /**
     * This textView displays patient company name
     */
    TextView companyView;
    /**
     * This textView displays patient company name title
     */
    TextView companyTitleView;
    /**
     * This roundimageview is of patients
     */
    RoundedImageView profileImage;
    /**
     * Passed to the image picker as the current choice and replaced by the list it returns.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    private Uri selectedImageURI = null;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA =125;
    private final int REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL = 126;

    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_LOAD_CAM = 2;
    /**
     * Request code that onActivityResult matches to know a result came from the image picker.
     */
    private int REQUEST_CODE_PICKER = 2000;

    /**
     * LinearLayout to open dialog for edit base information
     */
    private LinearLayout lv_base_info,
            /**
             * LinearLayout to open dialog for edit address information
             */
    lv_address,
     /**
     * LinearLayout to open dialog for edit notes
     */
     lv_notes,
            /**
             * LinearLayout to open dialog for edit patient name
             */
    lv_edit_name,
             /**
             * LinearLayout to open other notes
             */
    lv_otherNotes;

    /**
     * This is default constructor
     */
    public FragmentPersonalInfo() {
    }

    /**
     * getInstance method return instance of fragment
     *
     * @param data bundle is hold patient id
     * @return return Fragment view of FragmentPersonalInfo
     */
    public static FragmentPersonalInfo getInstance(Bundle data) {
        // The bundle must hold the patient id under AppConstant.PatientId, because onCreateView
        // reads it straight from getArguments().
        FragmentPersonalInfo fragment = new FragmentPersonalInfo();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * This method initialize all resources like realm,sharedpreference,view etc.
     *
     * @param view is fragment view to initialize all resources
     */
    private void init(View view) {
        // Called from onActivityCreated once the layout exists. The Realm helper is created only
        // when absent, because onDestroy and onDetach close it and set it to null.
        preferences = new VeltadorSharedPreference();
        typeFace = new MyTypeFace(getActivity());
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        profileImage = (RoundedImageView) view.findViewById(R.id.img_profile);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        fatherNameView = (TextView) view.findViewById(R.id.txt_father_name);
        fatherNameTitleView = (TextView) view.findViewById(R.id.txt_title_father_name);
        motherNameTitleView = (TextView) view.findViewById(R.id.txt_title_mother_name);
        motherNameView = (TextView) view.findViewById(R.id.txt_mother_name);
        dobView = (TextView) view.findViewById(R.id.txt_dob);
        dobTitleView = (TextView) view.findViewById(R.id.txt_title_dob);
        genderView = (TextView) view.findViewById(R.id.txt_gender);
        genderTitleView = (TextView) view.findViewById(R.id.txt_title_gender);
        ageView = (TextView) view.findViewById(R.id.txt_age);
        ageTitleView = (TextView) view.findViewById(R.id.txt_title_age);
        otherTitleView = (TextView) view.findViewById(R.id.txt_title_other);
        emailView = (TextView) view.findViewById(R.id.txt_email);
        emailTitleView = (TextView) view.findViewById(R.id.txt_title_email);
        altPhoneView = (TextView) view.findViewById(R.id.txt_alt_phone);
        altPhoneTitleView = (TextView) view.findViewById(R.id.txt_title_alt_phone);
        phoneView = (TextView) view.findViewById(R.id.txt_phone);
        phoneTitleView = (TextView) view.findViewById(R.id.txt_title_phone);
        addressView = (TextView) view.findViewById(R.id.txt_address);
        addressTitleView = (TextView) view.findViewById(R.id.txt_title_address);
        occupationView = (TextView) view.findViewById(R.id.txt_occupation);
        occupationTitleView = (TextView) view.findViewById(R.id.txt_title_occupation);
        companyView = (TextView) view.findViewById(R.id.txt_company);
        companyTitleView = (TextView) view.findViewById(R.id.txt_title_company);
        heightView = (TextView) view.findViewById(R.id.txt_hieght);
        heightTitleView = (TextView) view.findViewById(R.id.txt_title_hieght);
        weightView = (TextView) view.findViewById(R.id.txt_weight);
        weightTitleView = (TextView) view.findViewById(R.id.txt_title_weight);
        bloodTypeView = (TextView) view.findViewById(R.id.txt_bloodtype);
        bloodTypeTitleView = (TextView) view.findViewById(R.id.txt_title_bloodtype);
        notesTitleView = (TextView) view.findViewById(R.id.txt_title_motes);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        genderYearView = (TextView) view.findViewById(R.id.txt_gender_year);
        patientNoView = (TextView) view.findViewById(R.id.txt_patient_no);
        sinceView = (TextView) view.findViewById(R.id.txt_since_now);
        otherNoteView = (TextView) view.findViewById(R.id.txtOtherNoteDetail);
        customFieldList = (ScrollableListView) view.findViewById(R.id.listview_customefield);
        // Phones use the regular face for labels and values, with bold section titles and name;
        // tablets use bold for every view listed.
        if (!VeltaDor.isTablet()) {
            fatherNameView.setTypeface(typeFace.getFont_Regular());
            fatherNameTitleView.setTypeface(typeFace.getFont_Regular());
            motherNameTitleView.setTypeface(typeFace.getFont_Regular());
            motherNameView.setTypeface(typeFace.getFont_Regular());
            dobView.setTypeface(typeFace.getFont_Regular());
            dobTitleView.setTypeface(typeFace.getFont_Regular());
            genderView.setTypeface(typeFace.getFont_Regular());
            genderTitleView.setTypeface(typeFace.getFont_Regular());
            ageView.setTypeface(typeFace.getFont_Regular());
            ageTitleView.setTypeface(typeFace.getFont_Regular());
            otherTitleView.setTypeface(typeFace.getFont_bold());
            emailView.setTypeface(typeFace.getFont_Regular());
            emailTitleView.setTypeface(typeFace.getFont_Regular());
            altPhoneView.setTypeface(typeFace.getFont_Regular());
            altPhoneTitleView.setTypeface(typeFace.getFont_Regular());
            phoneView.setTypeface(typeFace.getFont_Regular());
            phoneTitleView.setTypeface(typeFace.getFont_Regular());
            addressView.setTypeface(typeFace.getFont_Regular());
            addressTitleView.setTypeface(typeFace.getFont_bold());
            occupationView.setTypeface(typeFace.getFont_Regular());
            occupationTitleView.setTypeface(typeFace.getFont_Regular());
            companyView.setTypeface(typeFace.getFont_Regular());
            companyTitleView.setTypeface(typeFace.getFont_Regular());
            heightView.setTypeface(typeFace.getFont_Regular());
            heightTitleView.setTypeface(typeFace.getFont_Regular());
            weightView.setTypeface(typeFace.getFont_Regular());
            weightTitleView.setTypeface(typeFace.getFont_Regular());
            bloodTypeView.setTypeface(typeFace.getFont_Regular());
            bloodTypeTitleView.setTypeface(typeFace.getFont_Regular());
            notesTitleView.setTypeface(typeFace.getFont_bold());
            nameView.setTypeface(typeFace.getFont_bold());
            genderYearView.setTypeface(typeFace.getFont_Regular());
            patientNoView.setTypeface(typeFace.getFont_Regular());
            sinceView.setTypeface(typeFace.getFont_Regular());
        } else {
            fatherNameView.setTypeface(typeFace.getFont_bold());
            fatherNameTitleView.setTypeface(typeFace.getFont_bold());
            motherNameTitleView.setTypeface(typeFace.getFont_bold());
            motherNameView.setTypeface(typeFace.getFont_bold());
            dobView.setTypeface(typeFace.getFont_bold());
            dobTitleView.setTypeface(typeFace.getFont_bold());
            genderView.setTypeface(typeFace.getFont_bold());
            genderTitleView.setTypeface(typeFace.getFont_bold());
            ageView.setTypeface(typeFace.getFont_bold());
            ageTitleView.setTypeface(typeFace.getFont_bold());
            otherTitleView.setTypeface(typeFace.getFont_bold());
            emailView.setTypeface(typeFace.getFont_bold());
            emailTitleView.setTypeface(typeFace.getFont_bold());
            altPhoneView.setTypeface(typeFace.getFont_bold());
            altPhoneTitleView.setTypeface(typeFace.getFont_bold());
            phoneView.setTypeface(typeFace.getFont_bold());
            phoneTitleView.setTypeface(typeFace.getFont_bold());
            addressView.setTypeface(typeFace.getFont_bold());
            addressTitleView.setTypeface(typeFace.getFont_bold());
            occupationView.setTypeface(typeFace.getFont_bold());
            occupationTitleView.setTypeface(typeFace.getFont_bold());
            companyView.setTypeface(typeFace.getFont_bold());
            companyTitleView.setTypeface(typeFace.getFont_bold());
            heightView.setTypeface(typeFace.getFont_bold());
            heightTitleView.setTypeface(typeFace.getFont_bold());
            weightView.setTypeface(typeFace.getFont_bold());
            weightTitleView.setTypeface(typeFace.getFont_bold());
            bloodTypeView.setTypeface(typeFace.getFont_bold());
            bloodTypeTitleView.setTypeface(typeFace.getFont_bold());
            notesTitleView.setTypeface(typeFace.getFont_bold());
            nameView.setTypeface(typeFace.getFont_bold());
            genderYearView.setTypeface(typeFace.getFont_bold());
            patientNoView.setTypeface(typeFace.getFont_bold());
            sinceView.setTypeface(typeFace.getFont_bold());
        }
        // These rows open the edit dialogs; setOnclickListener attaches their handlers, so it has
        // to run after this method.
        lv_base_info = (LinearLayout) view.findViewById(R.id.lv_base_info);
        lv_address = (LinearLayout) view.findViewById(R.id.lv_address);
        lv_notes = (LinearLayout) view.findViewById(R.id.lv_notes);
        lv_edit_name = (LinearLayout) view.findViewById(R.id.lv_edit_name);
        lv_otherNotes = (LinearLayout) view.findViewById(R.id.lv_othernotes);
        // A pull-down gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
    }

    /**
     * Initializes views, listeners and data once the activity is created
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init binds views and creates the Realm helper, the listeners need those
        // views, and fillData needs both the helper and the views.
        init(getView());
        setOnclickListener();
        fillData();

    }

    /**
     * This method inflate fragment view
     *
     * @param inflater           is used to inflate fragment
     * @param container
     * @param savedInstanceState
     * @return return fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static patientId is set here, before onActivityCreated runs fillData with it.
        patientId = getArguments().getString(AppConstant.PatientId);
        View fragmentview = inflater.inflate(R.layout.fragment_personal_info, container, false);
        return fragmentview;
    }

    /**
     * This method set OnClickListeners to linearlayout and imageview to perform editing
     */
    private void setOnclickListener() {
        // The base-info, address and notes rows each open a plain Dialog built in this class;
        // their saves go straight to Realm.
        lv_base_info.setOnClickListener(v -> DialogBaseInfo());
        lv_address.setOnClickListener(v -> DialogEditAddress());
        lv_notes.setOnClickListener(v -> DialogNotes());

        lv_otherNotes.setOnClickListener(v -> {
            // currentFragment is set before the other-note fragment is added over fl_container. It
            // is added, not replaced, so this page stays below it, and addToBackStack lets Back
            // return here. The note text now on screen is passed in as the starting text, and the
            // refreshed note comes back through OnOtherNoteUpdate.
            MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_PERSOLNAL_INFO_OTHER_NOTE;
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, DialogPersonalOtherNote.newInstance(patient, otherNoteView.getText().toString()), AppConstant.FRAGMENT_DIALOG).addToBackStack(FragmentPersonalInfo.class.getName()).commit();
        });
        lv_edit_name.setOnClickListener(v -> dialogChangeName());
        // Tapping the photo starts the image picker for a result under REQUEST_CODE_PICKER,
        // passing the earlier choice back in; onActivityResult takes the returned list from there.
        profileImage.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
            intent.putExtra("folderMode", true);
            intent.putExtra("mode", 1);
            intent.putExtra("limit", 10);
            intent.putExtra("showCamera", true);
            intent.putExtra("selectedImages", selectedImages);
            intent.putExtra("folderTitle", "Album");
            intent.putExtra("imageTitle", "Tap to select images");
            intent.putExtra("imageDirectory", "Camera");
            intent.putExtra("imageForHeader", false);
            startActivityForResult(intent, REQUEST_CODE_PICKER);
        });
    }

    /**
     * If resultCode is -1 and requestCode is REQUEST_CODE_PICKER,then get selected image path in a list
     * and start cropping the selected image
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful picker result that carries data continues; a cancel, a missing intent
        // or any other request code is ignored.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == getActivity().RESULT_OK && intent != null) {
            selectedImages = intent.getParcelableArrayListExtra("selectedImages");
            // Each path gets a trailing newline, and the newlines are stripped again below, so a
            // single chosen path such as /sdcard/a.jpg reaches the crop step unchanged.
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                stringBuffer.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File photoFile = new File(Uri.fromFile(new File(stringBuffer.toString().replace("\n", ""))).getPath());
                // The authority is the package name plus ".provider", so a package named
                // us.veltador.drpadapp gives us.veltador.drpadapp.provider; it has to match a provider
                // declared for the app, or getUriForFile throws.
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
            } else {
                uri = Uri.fromFile(new File(stringBuffer.toString().replace("\n", "")));
            }
            // This fragment receives the cropped picture through the OnPictureCropped receiver,
            // registered for the Picture_croped broadcast, not through onActivityResult.
            beginCrop(uri);
        }
    }

    /**
     * Chooses where the cropped image goes and starts the crop from the hosting activity. On API
     * 24 and up the target is a new, uniquely named file in the profile media folder, created by
     * setImageUri and shared through FileProvider. Below that it is one fixed file named cropped
     * in the app cache folder, reused by every crop.
     */
    private void beginCrop(Uri source) {
        Uri destination = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File photoFile = new File(setImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
        } else {
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        new Crop(source).output(destination).withFixedSize(250, 200).start(getActivity());
    }

    /**
     * This method refresh user profile and patient data
     */
    @Override
    public void onRefresh() {
        // Offline, the spinner stops and the offline alert appears. Online with a subscribed
        // clinic, a sync starts on a new MainActivity object given the current activity; in this
        // class only mMessageReceiver stops the spinner after that. Online without a subscription,
        // the spinner stops and an upgrade prompt appears.
        if (Utility.isConnected(getActivity())) {
            if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                new MainActivity().syncValues(getActivity(), true, false);
            } else {
                refreshLayout.setRefreshing(false);
                // Every popup button closes the popup first; only the one tagged positive then
                // loads the medical-ID fragment into the container.
                View.OnClickListener upgradeClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertPopUP.dismissDialog();
                        if (v.getTag().equals("positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                        }
                    }
                };
                AlertPopUP.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", null, true, upgradeClick);
            }
        } else {
            refreshLayout.setRefreshing(false);
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * This method destroy fragment view
     * <p/>
     * OnDestroy it close instance of realm
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing and nulling the helper lets init make a fresh one if the view is created again.
        // onDetach does the same, and whichever runs second finds null and skips the close.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        typeFace = null;
        // Usually already removed in onPause; LocalBroadcastManager ignores a request to
        // unregister a receiver that is not registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        // The crop receiver stays through onPause (the crop result arrives while the page is
        // paused) and ends with the page, which ends with the patient screen.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnPictureCropped);
    }

    /**
     * This method detach fragment view and null reference of realmHelper
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Same close as in onDestroy; the null check keeps the helper from being closed twice.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Three of the four receivers stop here; the crop receiver stays registered until
        // onDestroy.
        unRegisterReciver();
    }

    @Override
    public void onTabChanged() {

    }

    /**
     * OnResume this method registers the broadcast receivers that refresh the patient data,
     * the other note and the cropped profile picture
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each flag stops a receiver from being registered twice. unRegisterReciver clears three
        // of the flags, so those three are registered again on every resume. The crop receiver is
        // registered once per fragment instance.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        if (!ismMessageReceiverReg) {
            localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("closeDialog"));
            ismMessageReceiverReg = true;
        }
        if (!isOnDataSyncedReg) {
            localBroadcastManager.registerReceiver(OnDataSynced, new IntentFilter("DataSynced"));
            isOnDataSyncedReg = true;
        }
        if (!isOnOtherNoteUpdateReg) {
            localBroadcastManager.registerReceiver(OnOtherNoteUpdate, new IntentFilter("UpdatePersonalOtherNote"));
            isOnOtherNoteUpdateReg = true;
        }
        if (!isOnPictureCroppedReg) {
            localBroadcastManager.registerReceiver(OnPictureCropped,new IntentFilter("Picture_croped"));
            isOnPictureCroppedReg = true;
        }

    }
    /**
     * Public, so code elsewhere can remove the three refresh receivers. It clears their flags so
     * the next onResume registers them again, and leaves the crop receiver alone.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        isOnOtherNoteUpdateReg = false;
        isOnDataSyncedReg = false;
        ismMessageReceiverReg = false;
        localBroadcastManager.unregisterReceiver(OnOtherNoteUpdate);
        localBroadcastManager.unregisterReceiver(OnDataSynced);
        localBroadcastManager.unregisterReceiver(mMessageReceiver);
    }
    /**
     * mMessageReceiver used to refresh UI if any changes are made
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // On a closeDialog broadcast the pull-to-refresh spinner stops and the whole page is
        // reloaded from Realm.
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setRefreshing(false);
            fillData();
        }
    };
    /**
     * On UpdatePersonalOtherNote only the other-note text is reloaded; the other views are
     * untouched. The note is stored as HTML. API 24 and up use the fromHtml overload that takes a
     * mode, because the one-argument call is deprecated there. A missing patient or note leaves
     * the old text.
     */
    private BroadcastReceiver OnOtherNoteUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            patient = realmHelper.getPatient(patientId);
            if (patient != null && patient.getOther_note() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    otherNoteView.setText(Html.fromHtml(patient.getOther_note(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    otherNoteView.setText(Html.fromHtml(patient.getOther_note()));
                }
            }

        }
    };
    /**
     * On a DataSynced broadcast the whole page is reloaded, so records changed by a sync appear.
     */
    private BroadcastReceiver OnDataSynced = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };

    /**
     * This method fills User Profile and Patient profile data in relevent field
     */
    public void fillData() {
        // Everything sits in one try block. An exception, such as one from a patient id with no
        // record, is printed, and the views after the failing step keep their earlier text.
        try {
            patient = realmHelper.getPatient(patientId);
            // The parent visit fragment, found by its tag, gets the full name as its title when it
            // is present.
            FragmentPatientInfoVisit fragmentPatientInfoVisit = (FragmentPatientInfoVisit) getActivity().getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_PERSONAL_INFO_VISIT);
            if (fragmentPatientInfoVisit != null) {
                fragmentPatientInfoVisit.setTitle(patient.getFirst_name() + " " + patient.getLast_name());
            }
            nameView.setText(patient.getFirst_name() + " " + patient.getLast_name());
            patientNoView.setText("PATIENT " + patient.getPatient_id());
            // The created date goes through toString and is converted between two DateFunctions
            // patterns, so its string form must match DATE_FORMAT_REALM.
            sinceView.setText("SINCE " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, patient.getCreated_date().toString()));
            if (patient.getOther_note() != null) {
                otherNoteView.setText(Html.fromHtml(patient.getOther_note()));
            }
            if (patient.getPatient_profile() != null) {
                DisplayProfile(patient.getPatient_profile());
            }
            // genderYearView first shows just the age, and is replaced below by gender and age
            // when a gender exists: gender Female with age 34 reads Female/34.
            if (patient.getAge() != null) {
                ageView.setText("" + patient.getAge());
                genderYearView.setText("" + patient.getAge());
            }
            if (patient.getGender() != null) {
                genderView.setText("" + patient.getGender());
                genderYearView.setText("" + patient.getGender() + "/" + patient.getAge());
            }
            // Null fields are skipped rather than cleared, so each such view keeps whatever it
            // showed before.
            if (patient.getBirthdate() != null) {
                dobView.setText(patient.getBirthdate());
            }
            if (patient.getFather_name() != null) {
                fatherNameView.setText(patient.getFather_name());
            }
            if (patient.getMother_name() != null) {
                motherNameView.setText(patient.getMother_name());
            }
            if (patient.getAddress() != null) {
                addressView.setText(patient.getAddress());
            }
            if (patient.getPhone() != null) {
                phoneView.setText(patient.getPhone());
            }
            if (patient.getAlt_phone() != null) {
                altPhoneView.setText(patient.getAlt_phone());
            }
            if (patient.getEmail() != null) {
                emailView.setText(patient.getEmail());
            }
            // Body measurements and custom fields live in a separate note record keyed by the same
            // patient id.
            fillNoteData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the note record and shows its fields. DialogNotes stores them as HTML from
     * Html.toHtml, so fromHtml brings back the bold, italic and underline. With no record the
     * views are emptied and the custom-field list gets a fresh empty map.
     */
    private void fillNoteData() {
        CharSequence sequence;
        PatientNoteRealm patientNote = realmHelper.getPatientNote(patientId);
        if (patientNote != null) {
            if (patientNote.getBlood_type() != null) {

                sequence = Html.fromHtml(patientNote.getBlood_type());
                bloodTypeView.setText(sequence);
            }
            if (patientNote.getWeight() != null) {
                sequence = Html.fromHtml(patientNote.getWeight());
                weightView.setText(sequence);
            }
            if (patientNote.getHeight() != null) {
                sequence = Html.fromHtml(patientNote.getHeight());
                heightView.setText(sequence);
            }
            if (patientNote.getCompany() != null) {
                sequence = Html.fromHtml(patientNote.getCompany());
                companyView.setText(sequence);
            }
            if (patientNote.getOccupation() != null) {
                sequence = Html.fromHtml(patientNote.getOccupation());
                occupationView.setText(sequence);
            }
            // The shared map is emptied first, so another patient's custom fields are not shown.
            customemap.clear();
            if (patientNote.getOther() != null) {
                // The record's other column holds the custom fields as a JSON string, turned back
                // into label-value pairs here.
                customemap.putAll(Utility.JSONstringtoMap(patientNote.getOther()));
            }
            // A new adapter is built on every call so the list shows the refilled map.
            customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, false);
            customFieldList.setAdapter(customFieldAdapter);
        } else {
            bloodTypeView.setText("");
            weightView.setText("");
            heightView.setText("");
            occupationView.setText("");
            companyView.setText("");
            customemap = new HashMap<String, String>();
            customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, false);
            customFieldList.setAdapter(customFieldAdapter);
        }
    }

    /**
     * this method creates a file Uri with a unique name in the profile media directory
     *
     * @return Uri of the image file, also kept in CameraImageUri
     */

    private Uri setImageUri() {
        // Creates the profile media folder if needed and names the file Utility.getProfileUniqueId
        // plus .jpg. The URI is also kept in CameraImageUri, and beginCrop uses only its path.
        File file = new File(profileMediaDir);
        file.mkdirs();
        String miliSeconds = Utility.getProfileUniqueId() + ".jpg";
        CameraImageUri = Uri.fromFile(new File(file, miliSeconds));
        return CameraImageUri;
    }

    /**
     * Initialize Uri instance for store image
     */
    private Uri CameraImageUri = null;

    /**
     * Initialize String instance profileMediaDir
     */
    String profileMediaDir = AppConstant.DIR_MEDIA_PROFILE;

    /**
     * Display user profile image
     *
     * @param imageName is String value contains Patient profile image name
     */
    private void DisplayProfile(String imageName) {
        // A name found as a file in the profile media folder loads from disk. Otherwise the stored
        // value itself goes to ImageLoader, so a value that is a full URL loads from the network.
        File dir = new File(profileMediaDir);
        if(!dir.exists())
        {
            dir.mkdirs();
        }
        File profileFile = new File(dir.getAbsolutePath() + File.separator +  imageName);
        if(!profileFile.exists()){
            try{
                // Any exception from the loader is printed and the old picture stays.
                ImageLoader.getInstance().displayImage(imageName,profileImage,Utility.options);
            }catch (Exception e){e.printStackTrace();}
        }else {
            String Imagepath = Uri.fromFile(profileFile).toString();
            // Uri.fromFile percent-encodes the path and decode turns it back, so a file named a
            // b.jpg is requested as a b.jpg rather than a%20b.jpg.
            Imagepath = Uri.decode(Imagepath);
            ImageLoader.getInstance().displayImage(Imagepath,profileImage, Utility.options);
        }
    }

    /**
     * This method intilize and set updated personal information in respective field
     */
    private void dialogChangeName() {
        // Opens the name dialog pre-filled from the cached patient. Done validates, writes both
        // names in a Realm transaction and reloads the page; Cancel just closes.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_change_name);
        firstNameEdit = (EditText) dialog.findViewById(R.id.edt_first_name);
        lastNameEdit = (EditText) dialog.findViewById(R.id.edt_lastname);
        TextView patientIdView = (TextView) dialog.findViewById(R.id.txt_patient);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        //set Typeface in respective field
        firstNameEdit.setTypeface(typeFace.getFont_Regular());
        lastNameEdit.setTypeface(typeFace.getFont_Regular());

        if (patient != null) {
            if (patient.getFirst_name() != null) {
                firstNameEdit.setText(patient.getFirst_name());
            }
            if (patient.getLast_name() != null) {
                lastNameEdit.setText(patient.getLast_name());
            }
            patientIdView.setText("PATIENT " + patient.getPatient_id());
        }
        cancelButton.setTypeface(typeFace.getFont_Regular());
        doneButton.setTypeface(typeFace.getFont_Regular());
        if (VeltaDor.isTablet()) {
            patientIdView.setTypeface(typeFace.getFont_bold());
            cancelButton.setTypeface(typeFace.getFont_bold());
            doneButton.setTypeface(typeFace.getFont_bold());
        }
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //insert data into realm table patients
        doneButton.setOnClickListener(v -> {
            // validation() needs both names present; when it fails the dialog stays open and
            // nothing is written.
            if (validation()) {
                // The setters run between beginTransaction and commitTransaction, as Realm
                // requires for changes to a managed object. setSync(true) marks the record for
                // upload, and the modified date is stamped in UTC.
                realmHelper.realm.beginTransaction();
                patient.setFirst_name(firstNameEdit.getText().toString());
                patient.setLast_name(lastNameEdit.getText().toString());
                patient.setSync(true);
                patient.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.realm.commitTransaction();
                dialog.dismiss();
                // fillData refreshes the header and the parent's title with the new name.
                fillData();
            }
        });

        // Phones get 93% of the screen width: a 1080-pixel display gives 1080 - 75.6 = 1004.4, cut
        // to 1004. Tablets wrap the content. The transparent window background lets the layout's
        // own background show; the other dialogs repeat this sizing.
        Point mPoint = new Point();
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        mDisplay.getSize(mPoint);
        int mWidth = mPoint.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (mWidth - (0.07 * mWidth));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Initialize customemap which map custefiled
     */
    public static HashMap<String, String> customemap = new HashMap<>();

    /**
     * This method called when field is clicked to modified and popup dialog with relevent field data fill in respective edit text.
     */
    private void DialogBaseInfo() {
        // Opens the base-info dialog with the birth date as a month spinner plus day and year
        // fields, and fields for age, gender and parents' names. Age is recomputed whenever day,
        // month or year changes. Save checks the date and writes everything in one Realm
        // transaction.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_baseinfo);
        RadioGroup rg;
        TextView txt_title_other = (TextView) dialog.findViewById(R.id.txt_title_other);
        TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
        TextView txt_title_age = (TextView) dialog.findViewById(R.id.txt_title_age);
        TextView txt_title_gender = (TextView) dialog.findViewById(R.id.txt_title_gender);
        TextView txt_title_dob = (TextView) dialog.findViewById(R.id.txt_title_dob);
        TextView txt_title_father_name = (TextView) dialog.findViewById(R.id.txt_title_father_name);
        TextView txt_title_mother_name = (TextView) dialog.findViewById(R.id.txt_title_mother_name);
        // The listener is set before the stored month is selected below. The spinner reports that
        // selection once it lays out, which recomputes age from the day and year then in the
        // fields.
        monthSpinner = (Spinner) dialog.findViewById(R.id.spinnerMonth);
        monthSpinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        dayEdit = (EditText) dialog.findViewById(R.id.edt_day);
        yearEdit = (EditText) dialog.findViewById(R.id.edt_year);
        ageEdit = (EditText) dialog.findViewById(R.id.edt_age);
        dobEdit = (EditText) dialog.findViewById(R.id.edt_dob);
        EditText edt_father_name = (EditText) dialog.findViewById(R.id.edt_father_name);
        EditText edt_mother_name = (EditText) dialog.findViewById(R.id.edt_mother_name);
        rg = (RadioGroup) dialog.findViewById(R.id.rg_gender);
        final RadioButton radioButtonM = (RadioButton) dialog.findViewById(R.id.rd_male);
        final RadioButton radioButtonF = (RadioButton) dialog.findViewById(R.id.rd_female);
        RadioButton radioButtonT = (RadioButton) dialog.findViewById(R.id.rd_trans);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        // The error line stays hidden until Save finds the date invalid.
        txtError.setVisibility(View.GONE);
        txt_title_other.setTypeface(typeFace.getFont_bold());
        txt_title_age.setTypeface(typeFace.getFont_Regular());
        txt_title_gender.setTypeface(typeFace.getFont_Regular());
        txt_title_dob.setTypeface(typeFace.getFont_Regular());
        txt_title_father_name.setTypeface(typeFace.getFont_Regular());
        txt_title_mother_name.setTypeface(typeFace.getFont_Regular());
        ageEdit.setTypeface(typeFace.getFont_Regular());
        dobEdit.setTypeface(typeFace.getFont_Regular());
        dayEdit.setTypeface(typeFace.getFont_Regular());
        yearEdit.setTypeface(typeFace.getFont_Regular());
        edt_father_name.setTypeface(typeFace.getFont_Regular());
        edt_mother_name.setTypeface(typeFace.getFont_Regular());
        radioButtonF.setTypeface(typeFace.getFont_Regular());
        radioButtonT.setTypeface(typeFace.getFont_Regular());
        radioButtonM.setTypeface(typeFace.getFont_Regular());
        btn_cancel.setTypeface(typeFace.getFont_Regular());
        btn_save.setTypeface(typeFace.getFont_Regular());
        if (VeltaDor.isTablet()) {
            txt_title_other.setTypeface(typeFace.getFont_bold());
            btn_cancel.setTypeface(typeFace.getFont_bold());
            btn_save.setTypeface(typeFace.getFont_bold());
            txt_title_age.setTypeface(typeFace.getFont_bold());
            txt_title_gender.setTypeface(typeFace.getFont_bold());
            txt_title_dob.setTypeface(typeFace.getFont_bold());
            txt_title_father_name.setTypeface(typeFace.getFont_bold());
            txt_title_mother_name.setTypeface(typeFace.getFont_bold());
            ageEdit.setTypeface(typeFace.getFont_bold());
            dobEdit.setTypeface(typeFace.getFont_Regular());
            edt_father_name.setTypeface(typeFace.getFont_bold());
            edt_mother_name.setTypeface(typeFace.getFont_bold());
            radioButtonF.setTypeface(typeFace.getFont_bold());
            radioButtonT.setTypeface(typeFace.getFont_bold());
            radioButtonM.setTypeface(typeFace.getFont_bold());
            dayEdit.setTypeface(typeFace.getFont_Regular());
            yearEdit.setTypeface(typeFace.getFont_Regular());
        }
        if (patient != null) {
            if (patient.getAge() != null) {
                ageEdit.setText("" + patient.getAge());
            }
            if(patient.getBirthdate() != null) {
                // The birthdate is kept as month name, day and year separated by spaces, as the
                // save handler writes it, and it must have those three parts. For March 5 1990,
                // monthName is March, day 5 and year 1990. If March is the third entry of
                // R.array.months, the spinner is set to position 2.
                String birthDate[] = patient.getBirthdate().split(" ");
                monthName = birthDate[0];
                selectedMonth = getmonthIndex(monthName);
                monthSpinner.setSelection(selectedMonth-1);
                dayEdit.setText(birthDate[1]);
                yearEdit.setText(birthDate[2]);
            }
            // Save stores the checked button's label, so the male and female labels must read
            // exactly Male and Female for the same button to be checked again; any other stored
            // value checks the third button.
            if (patient.getGender() != null) {
                if (patient.getGender().equals("Male")) {
                    radioButtonM.setChecked(true);
                } else if (patient.getGender().equals("Female")) {
                    radioButtonF.setChecked(true);
                } else {
                    radioButtonT.setChecked(true);
                }
            }
            if (patient.getFather_name() != null) {
                edt_father_name.setText(patient.getFather_name());
            }
            if (patient.getMother_name() != null) {
                edt_mother_name.setText(patient.getMother_name());
            }
        }
        // Keyboard Next on the year field recomputes age; returning false lets the default Next
        // action move the focus on.
        yearEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                int year = 0,month = 0,day = 0;
                if(!yearEdit.getText().toString().equals(""))
                    year = Integer.parseInt(yearEdit.getText().toString());
                if(!selectedMonth.equals(""))
                    month = Integer.parseInt(selectedMonth.toString());
                if(!dayEdit.getText().toString().equals(""))
                    day = Integer.parseInt(dayEdit.getText().toString());
                ageEdit.setText(getAge(year, month , day));
            }
            return false;
        });
        // Leaving the year or day field also recomputes age, so a typed date updates it without
        // pressing Next. For month 3, day 5 and year 1990 this calls getAge(1990, 3, 5).
        yearEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused()) {
                int year = 0,month = 0,day = 0;
                if(!yearEdit.getText().toString().equals(""))
                    year = Integer.parseInt(yearEdit.getText().toString());
                if(!selectedMonth.equals(""))
                    month = Integer.parseInt(selectedMonth.toString());
                if(!dayEdit.getText().toString().equals(""))
                    day = Integer.parseInt(dayEdit.getText().toString());
                ageEdit.setText(getAge(year, month , day));
            }
        });
        dayEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.isFocused()) {
                int year = 0,month = 0,day = 0;
                if(!yearEdit.getText().toString().equals(""))
                    year = Integer.parseInt(yearEdit.getText().toString());
                if(!selectedMonth.equals(""))
                    month = Integer.parseInt(selectedMonth.toString());
                if(!dayEdit.getText().toString().equals(""))
                    day = Integer.parseInt(dayEdit.getText().toString());
                ageEdit.setText(getAge(year, month , day));
            }
        });

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        //insert data of edit text into personal information modified specified information
        btn_save.setOnClickListener(view -> {
            // The date is checked as month/day/year with the month as a number, for example
            // 3/5/1990; which strings pass is decided by DateValidator.
            String rawDate = selectedMonth + "/" + dayEdit.getText().toString() +"/" + yearEdit.getText().toString();
            DateValidator validator = new DateValidator();
            int selectedId = 0;
            RadioButton radioButton = null;
            if (validator.validate(rawDate)) {
                // The checked button is looked up in the dialog by id, and its label becomes the
                // gender.
                selectedId = rg.getCheckedRadioButtonId();
                radioButton = (RadioButton) dialog.findViewById(selectedId);
                realmHelper.realm.beginTransaction();
                txtError.setVisibility(View.GONE);
                // The stored form uses the month name instead, for example March 5 1990, which is
                // what the dialog splits apart when it opens again.
                String date = monthName + " " + dayEdit.getText().toString() +" "  + yearEdit.getText().toString();
                patient.setBirthdate(date);
                try {
                    if (patient != null) {
                        // A blank or non-numeric age makes parseInt throw. The throw is caught
                        // inside the transaction, so the old age stays and the other fields are
                        // still saved.
                        if (ageEdit.getText().toString().trim().length() >= 0) {
                            patient.setAge(Integer.parseInt(ageEdit.getText().toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                patient.setGender(radioButton.getText().toString());
                patient.setFather_name(edt_father_name.getText().toString());
                patient.setMother_name(edt_mother_name.getText().toString());
                // The record is marked for upload and stamped with the UTC time before the commit;
                // fillData then shows the new values.
                patient.setSync(true);
                patient.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.realm.commitTransaction();
                dialog.dismiss();
                fillData();
            } else {
                txtError.setVisibility(View.VISIBLE);
            }
        });

        Point mPoint = new Point();
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        mDisplay.getSize(mPoint);
        int mWidth = mPoint.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (mWidth - (0.07 * mWidth));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * This method computes the completed years between the given date and today
     *
     * @param year  is the birth year
     * @param month is the birth month
     * @param day   is the birth day
     * @return the age in completed years as String, "0" if any part is 0
     */


    private String getAge(int year, int month, int day) {
        // Counts completed years between the date and now, with month taken as 1 to 12; returns
        // "0" when any part is 0, as an empty field gives. Example: today is day 10 of month 6 and
        // birth was day 15 of month 3, twelve years back. diffYears is 12 and diffMonth is (5 - 2)
        // + 144 - 1 = 146, because day 10 is before day 15. 146 / 12 gives 12.
        String age = "0";
        if (year != 0 && month != 0 && day != 0) {
            Calendar dob = new GregorianCalendar();
            // GregorianCalendar is lenient, so an out-of-range day rolls into the following month
            // before the month difference is taken; a birth day not yet reached this month leaves
            // that month uncompleted.
            dob.set(year, month - 1, day);
            Calendar now = new GregorianCalendar();
            now.setTime(new Date());

            Integer diffYears = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            Integer diffMonth = now.get(Calendar.MONTH) - dob.get(Calendar.MONTH) + (diffYears * 12)
                    - (now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
            Integer completedYrs = diffMonth / 12;

            Log.i("diffYear", "diffYear : " + diffYears);
            Log.i("diffMonth", "diffMonth : " + diffMonth);
            Log.i("completedYr", "completedYr : " + completedYrs);

            age = completedYrs.toString();
        }
        return age;
    }

    /**
     * This method open dialog pop for edit patient address, phone no, alternate phone no and email.
     */

    private void DialogEditAddress() {

        // Opens the contact dialog for address, phone, alternate phone and email. Save runs no
        // checks: it writes all four texts, empty ones included, marks the record for upload and
        // reloads the page.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_edit_address);
        TextView txt_title_address = (TextView) dialog.findViewById(R.id.txt_title_address);
        TextView txt_title_phone = (TextView) dialog.findViewById(R.id.txt_title_phone);
        TextView txt_title_alt_phone = (TextView) dialog.findViewById(R.id.txt_title_alt_phone);
        TextView txt_title_email = (TextView) dialog.findViewById(R.id.txt_title_email);

        final EditText edt_address = (EditText) dialog.findViewById(R.id.edt_address);
        final EditText edt_phone = (EditText) dialog.findViewById(R.id.edt_phone);
        final EditText edt_alt_phone = (EditText) dialog.findViewById(R.id.edt_alt_phone);
        final EditText edt_email = (EditText) dialog.findViewById(R.id.edt_email);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);

        txt_title_address.setTypeface(typeFace.getFont_bold());
        txt_title_phone.setTypeface(typeFace.getFont_Regular());
        txt_title_alt_phone.setTypeface(typeFace.getFont_Regular());
        txt_title_email.setTypeface(typeFace.getFont_Regular());
        if (VeltaDor.isTablet()) {
            txt_title_address.setTypeface(typeFace.getFont_bold());
            txt_title_phone.setTypeface(typeFace.getFont_bold());
            txt_title_alt_phone.setTypeface(typeFace.getFont_bold());
            txt_title_email.setTypeface(typeFace.getFont_bold());
            btn_cancel.setTypeface(typeFace.getFont_bold());
            btn_save.setTypeface(typeFace.getFont_bold());
        }

        edt_address.setTypeface(typeFace.getFont_Regular());
        edt_phone.setTypeface(typeFace.getFont_Regular());
        edt_alt_phone.setTypeface(typeFace.getFont_Regular());
        edt_email.setTypeface(typeFace.getFont_Regular());
        btn_cancel.setTypeface(typeFace.getFont_Regular());
        btn_save.setTypeface(typeFace.getFont_Regular());
        // Only non-null values are filled in, so a missing one opens empty.
        if (patient != null) {
            if (patient.getAddress() != null) {
                edt_address.setText(patient.getAddress());
            }
            if (patient.getPhone() != null) {
                edt_phone.setText(patient.getPhone());
            }
            if (patient.getAlt_phone() != null) {
                edt_alt_phone.setText(patient.getAlt_phone());
            }
            if (patient.getEmail() != null) {
                edt_email.setText(patient.getEmail());
            }
        }
        btn_save.setOnClickListener(view -> {
            // As in the name dialog, the setters run inside a Realm transaction on the cached
            // patient.
            realmHelper.realm.beginTransaction();
            patient.setAddress(edt_address.getText().toString());
            patient.setPhone(edt_phone.getText().toString());
            patient.setAlt_phone(edt_alt_phone.getText().toString());
            patient.setEmail(edt_email.getText().toString());
            patient.setSync(true);
            patient.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            realmHelper.realm.commitTransaction();
            dialog.dismiss();
            fillData();
        });

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        Point mPoint = new Point();
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        mDisplay.getSize(mPoint);
        int mWidth = mPoint.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (mWidth - (0.07 * mWidth));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Initialize instance of EditText
     */
    public EditText SpanebleEdittext = null;

    /**
     * This method make font underline in style
     *
     * @param editText is represent Editext characters style
     */
    private String UnderlineTextStyle(EditText editText) {
        // Toggles underline on the selection and returns the text as HTML. The two ends are
        // swapped when the selection was made backwards. If any underline overlaps the selection,
        // the first one found is removed whole, even where it runs past the selection; otherwise
        // one is added over exactly the selection. The text is then rebuilt from its own HTML, so
        // it holds only what HTML can keep, and the selection is restored.
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            startSelection = editText.getSelectionEnd();
            endSelection = editText.getSelectionStart();
        }
        Spannable str = editText.getText();
        boolean exists = false;
        Object remomveObj = null;
        UnderlineSpan[] ss = str.getSpans(startSelection, endSelection, UnderlineSpan.class);
        if (ss.length > 0) {
            remomveObj = ss[0];
            exists = true;
        }
        if (exists) {
            str.removeSpan(remomveObj);
        } else {
            str.setSpan(new UnderlineSpan(), startSelection, endSelection, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String copyTxt = Html.toHtml(str);
        editText.setText(Html.fromHtml(copyTxt));
        editText.setSelection(startSelection, endSelection);
        return copyTxt;
    }

    /**
     * This method make font bold
     *
     * @param editText is represent Editext character style
     */
    private String boldTextStyle(EditText editText) {
        // Same toggle as UnderlineTextStyle, for a StyleSpan with the BOLD style; italic
        // StyleSpans in the range are passed over.
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            startSelection = editText.getSelectionEnd();
            endSelection = editText.getSelectionStart();
        }
        Spannable str = editText.getText();
        boolean exists = false;
        StyleSpan remomveObj = null;
        StyleSpan[] ss = str.getSpans(startSelection, endSelection, StyleSpan.class);
        for (StyleSpan span : ss) {
            if (Typeface.BOLD == span.getStyle()) {
                exists = true;
                remomveObj = span;
                break;
            }
        }
        if (exists) {
            str.removeSpan(remomveObj);
        } else {
            str.setSpan(new StyleSpan(Typeface.BOLD), startSelection, endSelection, 0);
        }
        String copyTxt = Html.toHtml(str);
        editText.setText(Html.fromHtml(copyTxt));
        editText.setSelection(startSelection, endSelection);
        return copyTxt;
    }

    /**
     * This method make font Italic
     *
     * @param editText is represent Editext characters style
     */
    private String italickTextStyle(EditText editText) {
        // Same toggle again, for a StyleSpan with the ITALIC style; a bold span in the range does
        // not count.
        String copyTxt;
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            startSelection = editText.getSelectionEnd();
            endSelection = editText.getSelectionStart();
        }
        Spannable str = editText.getText();
        boolean exists = false;
        StyleSpan remomveObj = null;
        StyleSpan[] ss = str.getSpans(startSelection, endSelection, StyleSpan.class);
        for (StyleSpan span : ss) {
            if (Typeface.ITALIC == span.getStyle()) {
                exists = true;
                remomveObj = span;
                break;
            }
        }
        if (exists) {
            str.removeSpan(remomveObj);
        } else {
            str.setSpan(new StyleSpan(Typeface.ITALIC), startSelection, endSelection, 0);
        }
        copyTxt = Html.toHtml(str);
        editText.setText(Html.fromHtml(copyTxt));
        editText.setSelection(startSelection, endSelection);
        return copyTxt;
    }

    /**
     * This method remove all style present on font
     *
     * @param editText is represent Editext Html tags used to change style
     */
    private String RemoveTextStyle(EditText editText) {
        // Removes every character style that overlaps the selection, each span whole, and returns
        // the HTML. Bold, italic and underline spans all extend CharacterStyle. Unlike the
        // toggles, it edits the field's text in place and neither rebuilds it nor moves the
        // selection.
        String copyTxt;
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            startSelection = editText.getSelectionEnd();
            endSelection = editText.getSelectionStart();
        }
        Spannable str = editText.getText();
        // getSpans with Object.class returns every span, including the selection and cursor
        // markers; only CharacterStyle ones are removed, so those markers survive.
        for (Object span : str.getSpans(startSelection, endSelection, Object.class)) {
            if (span instanceof CharacterStyle) {
                str.removeSpan(span);
            }
        }
        copyTxt = Html.toHtml(str);
        return copyTxt;
    }

    /**
     * Styled html from the last formatting action in the other notes and notes dialogs
     */
    String otherNoteStyledHtml="",noteStyledHtml ="";

    /**
     * This method open dialog pop that contains patient blood type with group,hight,weight etc.
     */
    private void DialogNotes() {
        // Opens the notes dialog: weight, height, blood type, company and occupation as rich text
        // with a format bar, plus editable custom fields. Save turns each field into HTML and
        // writes or creates the patient's note record, with the custom fields as JSON.
        final EditText edt_weight, edt_lable, edt_value, edt_hieght, edt_bloodtype, edt_company, edt_occupation;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_notes);

        edt_weight = (EditText) dialog.findViewById(R.id.edt_weight);
        edt_hieght = (EditText) dialog.findViewById(R.id.edt_hieght);
        edt_bloodtype = (EditText) dialog.findViewById(R.id.edt_bloodtype);
        edt_company = (EditText) dialog.findViewById(R.id.edt_company);
        edt_occupation = (EditText) dialog.findViewById(R.id.edt_occupation);
        // The format buttons act on SpanebleEdittext; it starts as the weight field so they have a
        // target before any field gains focus.
        SpanebleEdittext = edt_weight;

        TextView txt_title_other = (TextView) dialog.findViewById(R.id.txt_title_other);
        TextView txt_title_blood = (TextView) dialog.findViewById(R.id.txt_title_bloodtype);
        TextView txt_title_hieght = (TextView) dialog.findViewById(R.id.txt_title_hieght);
        TextView txt_title_weight = (TextView) dialog.findViewById(R.id.txt_title_weight);
        TextView txt_title_occupation = (TextView) dialog.findViewById(R.id.txt_title_occupation);
        TextView txt_title_company = (TextView) dialog.findViewById(R.id.txt_title_company);

        TextView add_datails = (TextView) dialog.findViewById(R.id.txt_addcustomefield);

        // Hidden entry row for a new custom field's label and value.
        final LinearLayout lv_cusome_field = (LinearLayout) dialog.findViewById(R.id.lv_cusome_fields);
        ListView customefield = (ListView) dialog.findViewById(R.id.customefield);
        ImageView img_save = (ImageView) dialog.findViewById(R.id.img_save_customefield);

        ImageView img_bold = (ImageView) dialog.findViewById(R.id.imgBold);
        ImageView img_underline = (ImageView) dialog.findViewById(R.id.imgUnderline);
        ImageView img_italick = (ImageView) dialog.findViewById(R.id.imgItalic);
        ImageView img_rx = (ImageView) dialog.findViewById(R.id.imgTx);
        ImageView img_template = (ImageView) dialog.findViewById(R.id.imgTemplate);
        ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);
        // These fire on both gaining and losing focus. The field losing focus is told first, so
        // the target ends up as the field that now holds focus.
        edt_weight.setOnFocusChangeListener((v, hasFocus) -> {
            SpanebleEdittext = edt_weight;
        });
        edt_hieght.setOnFocusChangeListener((v, hasFocus) -> {
            SpanebleEdittext = edt_hieght;
        });
        edt_bloodtype.setOnFocusChangeListener((v, hasFocus) -> {
            SpanebleEdittext = edt_bloodtype;
        });
        edt_company.setOnFocusChangeListener((v, hasFocus) -> {
            SpanebleEdittext = edt_company;
        });
        edt_occupation.setOnFocusChangeListener((v, hasFocus) -> {
            SpanebleEdittext = edt_occupation;
        });

        // Each button toggles its style on the target field's current selection.
        img_bold.setOnClickListener(v -> {
            noteStyledHtml = boldTextStyle(SpanebleEdittext);
        });

        img_italick.setOnClickListener(v -> {
            noteStyledHtml = italickTextStyle(SpanebleEdittext);
        });

        img_underline.setOnClickListener(v -> {
            noteStyledHtml = UnderlineTextStyle(SpanebleEdittext);
        });

        img_rx.setOnClickListener(v -> {
            noteStyledHtml = RemoveTextStyle(SpanebleEdittext);
        });

        img_template.setOnClickListener(v -> {
        });

        edt_lable = (EditText) dialog.findViewById(R.id.edt_lable);
        edt_value = (EditText) dialog.findViewById(R.id.edt_value);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);

        btn_cancel.setTypeface(typeFace.getFont_Regular());
        btn_save.setTypeface(typeFace.getFont_Regular());
        edt_weight.setTypeface(typeFace.getFont_Regular());
        edt_hieght.setTypeface(typeFace.getFont_Regular());
        edt_bloodtype.setTypeface(typeFace.getFont_Regular());
        edt_company.setTypeface(typeFace.getFont_Regular());
        edt_occupation.setTypeface(typeFace.getFont_Regular());
        edt_lable.setTypeface(typeFace.getFont_Regular());
        edt_value.setTypeface(typeFace.getFont_Regular());
        txt_title_other.setTypeface(typeFace.getFont_bold());
        txt_title_blood.setTypeface(typeFace.getFont_bold());
        txt_title_weight.setTypeface(typeFace.getFont_bold());
        txt_title_hieght.setTypeface(typeFace.getFont_bold());
        txt_title_occupation.setTypeface(typeFace.getFont_bold());
        txt_title_company.setTypeface(typeFace.getFont_bold());
        add_datails.setTypeface(typeFace.getFont_bold());

        // Stored HTML is parsed back so saved formatting shows in the fields.
        PatientNoteRealm patientNote = realmHelper.getPatientNote(patientId);
        if (patientNote != null) {
            if (patientNote.getBlood_type() != null) {
                edt_bloodtype.setText(Html.fromHtml(patientNote.getBlood_type()));
            }
            if (patientNote.getWeight() != null) {
                edt_weight.setText(Html.fromHtml(patientNote.getWeight()));
            }
            if (patientNote.getHeight() != null) {
                edt_hieght.setText(Html.fromHtml(patientNote.getHeight()));
            }
            if (patientNote.getCompany() != null) {
                edt_company.setText(Html.fromHtml(patientNote.getCompany()));
            }
            if (patientNote.getOccupation() != null) {
                edt_occupation.setText(Html.fromHtml(patientNote.getOccupation()));
            }
            // The shared map is refilled from the record; the dialog's adapter below edits that
            // same map, which Save then writes.
            customemap.clear();
            if (patientNote.getOther() != null) {
                customemap.putAll(Utility.JSONstringtoMap(patientNote.getOther()));
            }
        } else {
            bloodTypeView.setText("");
            weightView.setText("");
            heightView.setText("");
            occupationView.setText("");
            customemap = new HashMap<String, String>();
            customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, false);
            customFieldList.setAdapter(customFieldAdapter);
        }
        // The dialog's list gets its own adapter, built with true and this fragment, over the map
        // shared with the main screen.
        customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, true, this);
        customefield.setAdapter(customFieldAdapter);

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Shows the entry row for a new label and value, emptied.
        add_datails.setOnClickListener(view -> {
            lv_cusome_field.setVisibility(View.VISIBLE);
            edt_lable.setText("");
            edt_value.setText("");
        });

        // Hides and empties the row. This handler adds nothing to the map; that happens on the
        // keyboard Done action below.
        img_save.setOnClickListener(view -> {
            lv_cusome_field.setVisibility(View.GONE);
            edt_lable.setText("");
            edt_value.setText("");
        });

        btn_save.setOnClickListener(view -> {

            // Storing the fields as HTML keeps their formatting.
            String weightHtml = Html.toHtml(edt_weight.getText());
            String bloodTypeHtml = Html.toHtml(edt_bloodtype.getText());
            String heightHtml = Html.toHtml(edt_hieght.getText());
            String companyHtml = Html.toHtml(edt_company.getText());
            String occupationHtml = Html.toHtml(edt_occupation.getText());

            PatientNoteRealm realmPatientNote = realmHelper.getPatientNote(patientId);
            // With no record yet, a new one gets a random id, the patient's patient and clinic ids
            // and the test-data flag as text, and is handed to savePatientNote. Otherwise the
            // existing record is updated inside a transaction, and its patient and clinic ids are
            // rewritten from the patient.
            if (realmPatientNote == null) {
                realmPatientNote = new PatientNoteRealm();
                realmPatientNote.setNote_id(Utility.getRandonPatientId());
                realmPatientNote.setPatient_id(patient.getPatient_id());
                realmPatientNote.setClinic_id(patient.getClinic_id());
                realmPatientNote.setBlood_type(bloodTypeHtml);
                realmPatientNote.setCompany(companyHtml);
                realmPatientNote.setHeight(heightHtml);
                realmPatientNote.setIs_testdata(AppConstant.isTestData + "");
                realmPatientNote.setSync(true);
                realmPatientNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmPatientNote.setWeight(weightHtml);
                realmPatientNote.setOccupation(occupationHtml);
                // The map the dialog adapter edited is serialized here; fillNoteData reads it back
                // with JSONstringtoMap.
                realmPatientNote.setOther(Utility.MaptoJSONstring(customemap));
                realmHelper.savePatientNote(realmPatientNote);
            } else {
                realmHelper.realm.beginTransaction();
                realmPatientNote.setPatient_id(patient.getPatient_id());
                realmPatientNote.setClinic_id(patient.getClinic_id());
                realmPatientNote.setBlood_type(bloodTypeHtml);
                realmPatientNote.setCompany(companyHtml);
                realmPatientNote.setHeight(heightHtml);
                realmPatientNote.setWeight(weightHtml);
                realmPatientNote.setOccupation(occupationHtml);
                realmPatientNote.setOther(Utility.MaptoJSONstring(customemap));
                realmPatientNote.setSync(true);
                realmPatientNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.realm.commitTransaction();
            }
            // fillNoteData shows the saved values on the main screen.
            dialog.dismiss();
            fillNoteData();
        });

        // Asks first. On Yes the note record is deleted by its id, the notes dialog closes, and
        // fillNoteData, now finding no record, blanks the note views. The local named patient
        // holds the note, not the patient field.
        img_delete_note.setOnClickListener(view -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getResources().getString(R.string.app_name));
            alert.setMessage("Are you sure to delete notes ?");
            alert.setCancelable(true);
            alert.setPositiveButton("Yes", (dialog1, which) -> {
                dialog1.dismiss();
                PatientNoteRealm patient = realmHelper.getPatientNote(patientId);
                if (patient != null) {
                    realmHelper.deleteNotes(patient.getNote_id());
                }
                dialog.dismiss();
                fillNoteData();
            });
            alert.setNegativeButton("No", (dialog1, which) -> {
                dialog1.dismiss();
            });
            alert.create().show();
        });
        // Done on the label or value field stores the pair in the shared map keyed by label, so a
        // label entered again replaces its value. Allergy with None, then Allergy with Dust,
        // leaves one entry: Allergy with Dust. The row then hides and the list is rebuilt.
        edt_lable.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (edt_lable.getText().toString() != null && edt_value.getText().toString() != null) {
                    customemap.put(edt_lable.getText().toString(), edt_value.getText().toString());
                }
                lv_cusome_field.setVisibility(View.GONE);
                customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, true, this);
                customefield.setAdapter(customFieldAdapter);
            }
            return false;
        });

        edt_value.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (edt_lable.getText().toString() != null && edt_value.getText().toString() != null) {
                    customemap.put(edt_lable.getText().toString(), edt_value.getText().toString());
                }
                lv_cusome_field.setVisibility(View.GONE);
                customFieldAdapter = new AdapterCustomeField(getActivity(), customemap, true, this);
                customefield.setAdapter(customFieldAdapter);
            }
            return false;
        });
        Point mPoint = new Point();
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        mDisplay.getSize(mPoint);
        int mWidth = mPoint.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (mWidth - (0.07 * mWidth));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Tracks the month spinner: the item text becomes monthName and the position plus one becomes
     * selectedMonth, so position 0 gives 1. Age is then recomputed from the current day and year
     * fields.
     */
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            monthName = parent.getItemAtPosition(pos).toString();

            selectedMonth = pos+1;
            int year = 0,month = 0,day = 0;
            if(!yearEdit.getText().toString().equals(""))
                year = Integer.parseInt(yearEdit.getText().toString());
            if(!selectedMonth.equals(""))
                month = Integer.parseInt(selectedMonth.toString());
            if(!dayEdit.getText().toString().equals(""))
                day = Integer.parseInt(dayEdit.getText().toString());
            ageEdit.setText(getAge(year, month , day));
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
    /**
     * Returns the one-based position of the exact, case-sensitive match in R.array.months. A name
     * not found gives 1, so the spinner falls back to the first entry.
     */
    public int getmonthIndex(String monthName)
    {
        int monthIndex = 1;
        String months[] = getActivity().getResources().getStringArray(R.array.months);
        int len = months.length;
        for(int i = 0; i < len; i++)
        {
            if(monthName.equals(months[i]))
            {
                monthIndex = i+1;
                break;
            }
        }
        return monthIndex;
    }
    /**
     * This method open dialog pop that contains patient note
     */
    private void DialogOtherNotes() {
        // Builds a dialog for a single rich-text note: the format buttons act on its one field,
        // the delete icon empties it, and Cancel closes the dialog.
        final EditText edt_othernotes;

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_other_notes);
        TextView txt_title_other = (TextView) dialog.findViewById(R.id.txt_title_other);
        edt_othernotes = (EditText) dialog.findViewById(R.id.edt_othernotes);
        ImageView img_bold = (ImageView) dialog.findViewById(R.id.imgBold);
        ImageView img_underline = (ImageView) dialog.findViewById(R.id.imgUnderline);
        ImageView img_italick = (ImageView) dialog.findViewById(R.id.imgItalic);
        ImageView img_rx = (ImageView) dialog.findViewById(R.id.imgTx);
        ImageView img_template = (ImageView) dialog.findViewById(R.id.imgTemplate);
        ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        txt_title_other.setTypeface(typeFace.getFont_bold());
        edt_othernotes.setTypeface(typeFace.getFont_Regular());
        btn_cancel.setTypeface(typeFace.getFont_bold());
        btn_save.setTypeface(typeFace.getFont_bold());

        btn_save.setOnClickListener(view -> {
        });

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        img_delete_note.setOnClickListener(view -> {
            edt_othernotes.setText("");
        });
        img_bold.setOnClickListener(v -> {
            otherNoteStyledHtml = boldTextStyle(edt_othernotes);
        });

        img_italick.setOnClickListener(v -> {
            otherNoteStyledHtml = italickTextStyle(edt_othernotes);
        });

        img_underline.setOnClickListener(v -> {
            otherNoteStyledHtml = UnderlineTextStyle(edt_othernotes);
        });

        img_rx.setOnClickListener(v -> {
            otherNoteStyledHtml = RemoveTextStyle(edt_othernotes);
        });

        img_template.setOnClickListener(v -> {
        });

        Point mPoint = new Point();
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        mDisplay.getSize(mPoint);
        int mWidth = mPoint.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (mWidth - (0.07 * mWidth));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
        this.birthCalendar.set(Calendar.MONTH, monthOfYear);
        updateLabel();
    };

    /**
     * Intilize instance of Canlendar
     */
    Calendar birthCalendar = Calendar.getInstance();
    /**
     * This Method Intilize Date in edittext
     */
    private void updateLabel() {
        // A birth date after now raises an alert and leaves the fields as they are. Otherwise the
        // date is shown in the device locale as three-letter month, two-digit day and four-digit
        // year, and age is recomputed, with any error printed.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        Calendar currenctDateCalendar = Calendar.getInstance();
        if (birthCalendar.getTime().after(currenctDateCalendar.getTime())) {
            Utility.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strBirthdatevalidation));
        } else {
            dobEdit.setText(sdf.format(birthCalendar.getTime()));
            try {
                ageEdit.setText(getAge(birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method validate Input
     *
     * @return a boolean,It return the truth value of inputs ,it return true in case of input are of valid type.
     */
    private boolean validation() {
        // The first-name check runs first and a failure returns at once, so the last name is
        // checked only when the first name passes.
        InputValidator inputValidator = new InputValidator(getActivity());
        if (!inputValidator.validateStringPresence(firstNameEdit))
            return false;
        else if (!inputValidator.validateStringPresence(lastNameEdit)) {
            return false;
        }
        return true;
    }

    private String selectediagepath;

    /**
     * Receives the cropped picture: imagePath names the file to write, and imageUri carries the
     * image bytes, which are decoded into a bitmap. Only when the file write succeeds is the name
     * stored on the patient and the photo redrawn. Bytes that cannot be decoded give a null
     * bitmap; compress then throws inside saveToFile, and nothing is stored.
     */
    private BroadcastReceiver OnPictureCropped = new BroadcastReceiver() {
        @Override
        public void onReceive(Context contxt, Intent intent) {
            selectediagepath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (saveToFile(selectediagepath, bmp)) {
                saveAndUploadIamge(selectediagepath);
            }
        }
    };
    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file at that path; any exception is
     * logged and reported as false.
     */
    private Boolean saveToFile(String destinationPath,Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(destinationPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            Debug.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    /**
     * Stores only the file name on the patient, marks it for upload and redraws; DisplayProfile
     * then finds the file again in the profile media folder. The patient is re-read from Realm
     * before the transaction, and errors are printed.
     */
    private void saveAndUploadIamge(String mPhotoFile)
    {
        String imagename = getRealImageNameFromPath(mPhotoFile);
        try {
            patient = realmHelper.getPatient(patientId);
            realmHelper.realm.beginTransaction();
            patient.setPatient_profile(imagename);
            patient.setSync(true);
            realmHelper.realm.commitTransaction();
            DisplayProfile(imagename);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text after the last slash: /a/b/pic.jpg gives pic.jpg. With no slash,
     * lastIndexOf gives -1, so the whole string comes back.
     */
    private String getRealImageNameFromPath(String imagepath) {
        String imagename = imagepath.substring(imagepath.lastIndexOf("/") + 1);
        return imagename;
    }

    /**
     * Creates a month/year picker by hiding the day spinner of a DatePickerDialog through reflection
     */
    private DatePickerDialog createDialogWithoutDateField() {
        // Reads DatePickerDialog's private mDatePicker field by reflection, then that picker's
        // mDaySpinner, and hides the spinner. getDeclaredFields covers only the class itself, so
        // both names must exist in the platform's own classes.
        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), null, 2014, 1, 24);
        try {
            for (Field dialogField : pickerDialog.getClass().getDeclaredFields()) {
                if (dialogField.getName().equals("mDatePicker")) {
                    // setAccessible is needed before a private field can be read.
                    dialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) dialogField.get(pickerDialog);
                    // getType gives the declared type of mDatePicker, and the search for
                    // mDaySpinner runs over that type's own fields.
                    for (Field pickerField : dialogField.getType().getDeclaredFields()) {
                        if ("mDaySpinner".equals(pickerField.getName())) {
                            pickerField.setAccessible(true);
                            ((View) pickerField.get(datePicker)).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the day spinner stays visible if the fields are not found
        }
        return pickerDialog;
    }

}
