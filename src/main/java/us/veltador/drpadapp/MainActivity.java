/*
 * Hosts the app's main screen: a SlidingLayer side menu over one fragment container, plus session
 * refresh, Google Play Billing purchases and handling of DynamoDB task results. onCreate sets
 * things up in order: storage permission, AppHelper, preferences and Realm, the home fragment, the
 * menu views, then the BillingClient. The static currentFragment and currentposotion record which
 * screen is shown and its segment; loadFragmentInContainer writes them, and onBackPressed and
 * handleBackClick read them to choose where Back goes. Purchases move from BillingClient callbacks
 * into UserPreference records sent by DynamoDBManagerTask, and the results come back to
 * onDeynamoDBResult, which updates Realm and preferences and broadcasts "closeDialog". Expired
 * sessions are refreshed through the last used sign-in provider, and RefreshTokenTask then runs
 * the caller's Runnable.
 */
package us.veltador.drpadapp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.vending.billing.IInAppBillingService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterSession;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.wunderlist.slidinglayer.transformer.AlphaTransformer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DelieverResponse;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.ImageHelper.cropimage.Crop;
import us.veltador.drpadapp.dialogs.AddAppointmentDialog;
import us.veltador.drpadapp.fragment.FragmentAboutUs;
import us.veltador.drpadapp.fragment.FragmentAppoPatiList;
import us.veltador.drpadapp.fragment.FragmentClinicalBilling;
import us.veltador.drpadapp.fragment.FragmentClinicalNoteMain;
import us.veltador.drpadapp.fragment.FragmentEditClinic;
import us.veltador.drpadapp.fragment.FragmentHelp;
import us.veltador.drpadapp.fragment.FragmentHomepage;
import us.veltador.drpadapp.fragment.FragmentPatientInfoVisit;
import us.veltador.drpadapp.fragment.FragmentSetting;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.fragment.TemplatesFragment;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AmazonClient;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.RoundedImageView;
import us.veltador.drpadapp.utils.Utility;

/**
 * The activity is its own purchases listener, SKU-details listener and DynamoDB result receiver,
 * so BillingClient and DynamoDBManagerTask callbacks built with this activity return to the
 * methods below.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, SkuDetailsResponseListener, DynamoDBTaskResult, DelieverResponse, GoogleApiClient.OnConnectionFailedListener {


    public static final String TAG = "MainActivity";
    public SlidingLayer mSlidingLayer;
    /**
     * Screen codes passed to loadFragmentInContainer and kept in currentFragment. Only the codes
     * in that method's switch, or in loadFragmentInContainerWithBundel's, build a fragment. Codes
     * 14 to 18 and 22 mark overlays, and onBackPressed closes those by popping the back stack.
     */
    public static final int FRAGMENT_HOMEPAGE = 0;
    public static final int FRAGMENT_AAPO_PATI_LIST = 1;
    public static final int FRAGMENT_PERSONAL_INFO_VISIT = 2;
    public static final int FRAGMENT_CLINICAL_NOTES_MAIN = 3;
    public static final int FRAGMENT_VISIT = 4;
    public static final int FRAGMENT_MEDICAL_ID = 5;
    public static final int FRAGMENT_TEMPLATES = 6;
    public static final int FRAGMENT_CLINICAL_BILLING = 7;
    public static final int FRAGMENT_ADD_APPOINTMENT = 8;
    public static final int FRAGMENT_VISIT_HISTORY_MAIN = 10;
    public static final int FRAGMENT_DIALOG_CLINIC_NOTE = 14;
    public static final int FRAGMENT_DIALOG_MEDICATION_NOTE = 15;
    public static final int FRAGMENT_DIALOG_OTHER_NOTE = 16;
    public static final int FRAGMENT_DIALOG_APPOINTMENT_NOTE = 17;
    public static final int FRAGMENT_DIALOG_PERSOLNAL_INFO_OTHER_NOTE = 18;
    public static final int FRAGMENT_DIALOG_MEDICINE_ADVICE = 19;
    public static final int FRAGMENT_DIALOG_MEDICINE_DURATION = 20;
    public static final int FRAGMENT_PATIENT_INFO_VISIT = 21;
    public static final int FRAGMENT_DIALOG_DOCUMENT_NOTE = 22;

    /**
     * These codes sit apart from the run above, but they share the same int space, so a new code
     * must not reuse any value listed here.
     */
    public static final int FRAGMENT_ABOUT = 12;
    public static final int FRAGMENT_HELP = 11;
    public static final int FRAGMENT_EDIT_PROFILE = 13;

    /**
     * This field is static, so fragments can read it and it keeps its value across instances of
     * this activity in the same process. onBackPressed resets it from the container's fragment
     * only when the back stack is empty.
     */
    public static int currentFragment = FRAGMENT_HOMEPAGE;
    /**
     * Holds the segment index from the last loadFragmentInContainer call. The profile menu item
     * copies it into FragmentEditClinic so that screen can return to the same tab.
     */
    public static int currentposotion = 0;
    TextView mobileText, addressText, emailText, usernameText, signInText, templateText;
    TextView homeText, clinicText, notificationText, cloudText, upgradeText, mobileTextDup;
    TextView reviewText, aboutText, shareText, storageText, settingText;
    LinearLayout userProfileLayout;
    RoundedImageView userPhotoView;
    VeltadorSharedPreference preferences;
    RealmHelper realmHelper;
    /**
     * Carries syncValues' isSynced flag for a clinic member to the CHECK_MEMBER_CLINIC result,
     * which then starts SyncService with it.
     */
    boolean syncRequested;
    MyTypeFace typeFace;
    private int REQUEST_CODE_PICKER = 2000;
    /**
     * A null value means no loading dialog exists. showProgress and hideProgress both depend on
     * this, so the field must be cleared whenever the dialog is dismissed.
     */
    Loadingdialog progressDialog = null;
    boolean billingReady = false;
    /**
     * This calendar is shared by onPurchasesUpdated and getPurchasedItems for end-date arithmetic.
     * Each use sets it again before adding a year, so no value carries over between purchases.
     */
    Calendar calendar = Calendar.getInstance();
    String profileDirectory = AppConstant.DIR_MEDIA_PROFILE;
    GoogleApiClient mGoogleApiClient;
    String emptyId = "0";


    IInAppBillingService inAppBillingService;
    private BillingClient billingClient;
    String testSkuId = "android.test.purchase";
    /**
     * Purchase handlers match each productId against these ids. yearlySkuId is replaced by the
     * server value in the GET_INAPP_CONFIGURATION_DETAILS result, so a yearly purchase is
     * recognised only while the field holds the current id.
     */
    String lifetimeSkuId = "veltador_all_features_no_cloud";
    String yearlySkuId = "veltador_cloud_yearly_subscription";
    /**
     * Taken from the launching intent's "isLogin" extra. It is passed to the first home fragment
     * and then cleared, so later home loads get false.
     */
    boolean isLoginIntent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The boolean resource sets the orientation per device configuration: portrait when it is
        // true, landscape otherwise.
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_main);
        // The permission request is asynchronous, so the setup below runs before the user answers.
        getDataWithPermission();
        AppHelper.init(getApplicationContext());
        Intent intent = getIntent();
        isLoginIntent = intent.getBooleanExtra("isLogin", false);
        typeFace = new MyTypeFace(this);
        // preferences and realmHelper must exist before initGlobal and initsliderview, which read
        // the clinic id and clinic record through them. typeFace must also be set before
        // initsliderview applies the fonts.
        preferences = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        initGlobal();
        initSlideMenuViews();
        initsliderview();
        // Billing starts last. Its setup callback queries owned purchases, and their handling
        // reads preferences and realmHelper.
        initializeBillingService();


    }

    /**
     * Only logs the acknowledgement. The BillingResult's response code is not checked here.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Log.i("Acknowledged Purchase", "Acknowledged Purchase");
        }
    };

    /**
     * Only PURCHASED purchases that are not yet acknowledged are acknowledged. Pending purchases,
     * which enablePendingPurchases allows, are left alone, as are those already acknowledged, so
     * calling this twice for one purchase sends one request.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
        }
    }


    /**
     * Uses three outcomes. If a rationale is due, meaning the user denied once, it asks again. On
     * the first launch it asks and records the request in preferences. When no rationale is due
     * and a request was already recorded, the system will not show the prompt again, so the alert
     * offers the settings page instead.
     */
    private void getDataWithPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Write External permission is not granted. Requesting permission");
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, permissions, AppConstant.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                if (!isPermissionRequested(AppConstant.PREF_WRITE_EXTERNAL_STORAGE_REQUESTED)) {
                    ActivityCompat.requestPermissions(this, permissions, AppConstant.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
                    setPermissionRequested(AppConstant.PREF_WRITE_EXTERNAL_STORAGE_REQUESTED);
                } else {
                    // The alert has only a positive "Ok" button. Its tag "positive" opens the
                    // app's settings page, and any other tag only dismisses the dialog.
                    View.OnClickListener listener = v -> {
                        AlertPopUP.dismissDialog();
                        if (v.getTag().equals("positive")) {
                            openAppSettings();
                        }
                    };
                    AlertPopUP.showAlertCustom(this, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.msg_deny_storage_permission_startup), "Ok",
                            null, false, listener);
                }
            }
        }
    }

    private void openAppSettings() {
        // The "package" URI points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The flag lives in the default SharedPreferences, not in VeltadorSharedPreference, so the
     * logout's removePrefrence call on the latter does not reset it.
     */
    private boolean isPermissionRequested(String permissionName) {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(permissionName, false);
    }

    private void setPermissionRequested(String permissionName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(permissionName, true);
        // apply writes in the background, but later reads in this process already see the new
        // value.
        editor.apply();
    }

    private void initGlobal() {
        // The login flag reaches only this first home load. Clearing it afterwards stops menu Home
        // or Back from repeating any login-time behaviour in FragmentHomepage.
        loadFragmentInContainer(FRAGMENT_HOMEPAGE, 0, isLoginIntent);
        if (isLoginIntent)
            isLoginIntent = false;

    }

    /**
     * Maps the current screen code to the screen Back returns to. Most top-level screens go home.
     * A visit goes to the appointment or patient list, segment 0 with the list flag true. Patient
     * info goes to list segment 1. Templates reloads itself at segment 0. Unlisted codes such as
     * 19, 20 or 21 only clear the login flag and stay put.
     */
    private void handleBackClick() {

        switch (currentFragment) {

            case FRAGMENT_EDIT_PROFILE:
            case FRAGMENT_ABOUT:
            case FRAGMENT_HELP:
            case FRAGMENT_ADD_APPOINTMENT:
            case FRAGMENT_CLINICAL_BILLING:
            case FRAGMENT_MEDICAL_ID:
            case FRAGMENT_CLINICAL_NOTES_MAIN:
            case FRAGMENT_AAPO_PATI_LIST:
                loadFragmentInContainer(FRAGMENT_HOMEPAGE, 0, isLoginIntent);
                break;
            case FRAGMENT_VISIT_HISTORY_MAIN:
                loadFragmentInContainer(FRAGMENT_VISIT, 1, false);
                break;
            case FRAGMENT_VISIT:
                loadFragmentInContainer(FRAGMENT_AAPO_PATI_LIST, 0, true);
                break;
            case FRAGMENT_PERSONAL_INFO_VISIT:
                loadFragmentInContainer(FRAGMENT_AAPO_PATI_LIST, 1, false);
                break;
            case FRAGMENT_TEMPLATES:
                loadFragmentInContainer(FRAGMENT_TEMPLATES, 0, false);
                break;
            default:
                if (isLoginIntent)
                    isLoginIntent = false;
                break;
        }
    }

    private void initSlideMenuViews() {
        mSlidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
        // The remaining calls fix the layer's look and behaviour: alpha fading, no shadow size, a
        // dark overlay drawable, and opening or closing on tap. Both helpers are passed false, so
        // the offset is 0 and the preview offset is -1.
        mSlidingLayer.setStickTo(-2);
        AlphaTransformer alphaTransformer = new AlphaTransformer();
        mSlidingLayer.setLayerTransformer(alphaTransformer);
        mSlidingLayer.setShadowSize(0);
        mSlidingLayer.setShadowDrawable(R.color.black_overlay);
        mSlidingLayer.setChangeStateOnTap(true);
        setupLayerOffset(false);
        setupPreviewMode(false);
    }

    private void setupLayerOffset(boolean isSwitched) {
        int offsetDistance = 0;
        // The offset stays 0 unless isSwitched is true, in which case it comes from a dimension
        // resource in pixels.
        if (isSwitched) {
            offsetDistance = getResources().getDimensionPixelOffset(R.dimen.offset_distance);
        }
        mSlidingLayer.setOffsetDistance(offsetDistance);
    }

    private void setupPreviewMode(boolean isSwitched) {
        // The preview offset is -1 when not switched, otherwise the preview_offset_distance
        // dimension.
        int previewOffset = -1;
        if (isSwitched) {
            previewOffset = getResources().getDimensionPixelOffset(R.dimen.preview_offset_distance);
        }
        mSlidingLayer.setPreviewOffsetDistance(previewOffset);
    }

    @Override
    public void onBackPressed() {
        // An open menu takes the first Back press and closes without changing screens.
        if (mSlidingLayer.isOpened()) {
            mSlidingLayer.closeLayer(true);
        } else {
            // An overlay closed by Save, Cancel or Use this leaves its own code behind: once none is
            // left open, Back does what it does on the screen shown (visit, patient, Add Appointment, home).
            Fragment below = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // The code is taken from the container only when no overlay is stacked. With entries
            // left, the overlay's code stays and its branch below pops it. For example, code 15
            // left behind with an empty stack over FragmentVisit becomes 4, so handleBackClick
            // loads the appointment list.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (below instanceof FragmentVisit) currentFragment = FRAGMENT_VISIT;
                else if (below instanceof FragmentPatientInfoVisit) currentFragment = FRAGMENT_PERSONAL_INFO_VISIT;
                else if (below instanceof AddAppointmentDialog) currentFragment = FRAGMENT_ADD_APPOINTMENT;
                else if (below instanceof FragmentHomepage) currentFragment = FRAGMENT_HOMEPAGE;
            }
            // Back on the home screen leaves the activity.
            if (currentFragment == FRAGMENT_HOMEPAGE) {
                finish();
            } else if (currentFragment == FRAGMENT_DIALOG_OTHER_NOTE) {
                getSupportFragmentManager().popBackStack();
            } else if (currentFragment == FRAGMENT_DIALOG_MEDICATION_NOTE) {
                getSupportFragmentManager().popBackStack();
            } else if (currentFragment == FRAGMENT_DIALOG_APPOINTMENT_NOTE) {
                getSupportFragmentManager().popBackStack();
            } else if (currentFragment == FRAGMENT_DIALOG_CLINIC_NOTE) {
                getSupportFragmentManager().popBackStack();
            } else if (currentFragment == FRAGMENT_DIALOG_PERSOLNAL_INFO_OTHER_NOTE || currentFragment == FRAGMENT_DIALOG_DOCUMENT_NOTE) {
                getSupportFragmentManager().popBackStack();
            } else if (currentFragment == FRAGMENT_TEMPLATES) {
                // While TemplatesFragment reports it is in menu mode, Back opens the side menu
                // with a dark background instead of popping the template screen.
                if (TemplatesFragment.isMenu()) {
                    mSlidingLayer.openLayer(true);
                    mSlidingLayer.setBackgroundResource(R.color.black_overlay);
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            } else
                handleBackClick();
        }

    }

    public void initsliderview() {
        mobileText = (TextView) findViewById(R.id.txt_mobile);
        addressText = (TextView) findViewById(R.id.txt_address);
        emailText = (TextView) findViewById(R.id.txt_email);
        usernameText = (TextView) findViewById(R.id.txt_username);
        signInText = (TextView) findViewById(R.id.txt_signin);
        homeText = (TextView) findViewById(R.id.txt_home);
        clinicText = (TextView) findViewById(R.id.txt_myclinic);
        notificationText = (TextView) findViewById(R.id.txt_notification);
        cloudText = (TextView) findViewById(R.id.txt_cloud);
        upgradeText = (TextView) findViewById(R.id.txt_upgrade);
        mobileTextDup = (TextView) findViewById(R.id.txt_mobile);
        templateText = (TextView) findViewById(R.id.txt_template);
        reviewText = (TextView) findViewById(R.id.txt_send_review);
        aboutText = (TextView) findViewById(R.id.txt_about);
        shareText = (TextView) findViewById(R.id.txt_share);
        storageText = (TextView) findViewById(R.id.txt_storage);
        settingText = (TextView) findViewById(R.id.txt_setting);
        userProfileLayout = (LinearLayout) findViewById(R.id.lv_user_profile);
        userPhotoView = (RoundedImageView) findViewById(R.id.img_user_dp);
        mobileText.setTypeface(typeFace.getFont_Regular());
        addressText.setTypeface(typeFace.getFont_Regular());
        emailText.setTypeface(typeFace.getFont_Regular());
        usernameText.setTypeface(typeFace.getFont_bold());
        signInText.setTypeface(typeFace.getFont_Regular());
        homeText.setTypeface(typeFace.getFont_Regular());
        clinicText.setTypeface(typeFace.getFont_Regular());
        notificationText.setTypeface(typeFace.getFont_Regular());
        cloudText.setTypeface(typeFace.getFont_Regular());
        upgradeText.setTypeface(typeFace.getFont_Regular());
        templateText.setTypeface(typeFace.getFont_Regular());
        mobileTextDup.setTypeface(typeFace.getFont_Regular());
        reviewText.setTypeface(typeFace.getFont_Regular());
        aboutText.setTypeface(typeFace.getFont_Regular());
        shareText.setTypeface(typeFace.getFont_Regular());
        storageText.setTypeface(typeFace.getFont_Regular());
        settingText.setTypeface(typeFace.getFont_bold());
        // When no clinic matches the stored id, the first setter throws and the catch skips all
        // four, so the cached clinic fields keep their old values.
        Clinics clinic;
        clinic = realmHelper.getClinicsById(preferences.getClinicId());
        try {
            preferences.setClinicName(clinic.getName());
            preferences.setCliniPhone(clinic.getPhone());
            preferences.setSpeciality(clinic.getSpeciality());
            preferences.setClinicAddress(clinic.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after the clinic fields are copied into preferences, so the menu shows the current
        // clinic's phone, address and name.
        refreshMenu();

        // A clinic id of "0" is the signed-out state, the same value logout writes, so the menu
        // item reads Sign in.
        if (preferences.getClinicId().equalsIgnoreCase("0")) {
            signInText.setText(getResources().getString(R.string.strSignin));
        }
        else{
            signInText.setText(getResources().getString(R.string.strSignout));
        }
    }

    /**
     * Dispatches on the clicked view's id. Every branch that leads to Login calls finish, so this
     * activity is not left under the login screen.
     */
    public void onMenuClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.txt_home:
                loadFragmentInContainer(FRAGMENT_HOMEPAGE, 0, isLoginIntent);
                if (isLoginIntent)
                    isLoginIntent = false;
                mSlidingLayer.closeLayer(true);
                break;
            case R.id.txt_template:
                // Templates needs three checks to pass: a signed-in user, the user owning the
                // current clinic, and a subscribed user or clinic. A non-owner gets the
                // members-only alert. An unsubscribed owner is offered the upgrade tab, which is
                // FragmentSetting at segment 1.
                if (preferences.getIsUserLoggedIn()) {
                    if (realmHelper.getClinicsById(preferences.getClinicId()).getUser_id().equalsIgnoreCase(preferences.getUserId())) {
                        if (preferences.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(this, realmHelper, preferences.getClinicId())) {
                            View.OnClickListener listener = v1 -> {
                                AlertPopUP.dismissDialog();
                                if (v1.getTag().equals("positive")) {
                                    loadFragmentInContainer(FRAGMENT_MEDICAL_ID, 1, false);
                                    mSlidingLayer.closeLayer(true);
                                }
                            };
                            AlertPopUP.showAlertCustom(this, getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, listener);
                        } else {
                            loadFragmentInContainer(FRAGMENT_TEMPLATES, 0, false);
                            mSlidingLayer.closeLayer(true);
                        }
                    } else {
                        Utility.alert(this, getResources().getString(R.string.app_name), getResources().getString(R.string.strMemberFeatureAlter));
                    }
                } else {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.txt_myclinic:
                // Without a clinic, both My Clinic and Upgrade send the user to Login. Otherwise
                // they open FragmentSetting at segment 0 or 1 respectively.
                if (preferences.getClinicId().equalsIgnoreCase("0")) {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                    finish();
                } else {
                    loadFragmentInContainer(FRAGMENT_MEDICAL_ID, 0, false);
                    mSlidingLayer.closeLayer(true);
                }
                break;
            case R.id.txt_upgrade:
                if (preferences.getClinicId().equalsIgnoreCase("0")) {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                    finish();
                } else {
                    loadFragmentInContainer(FRAGMENT_MEDICAL_ID, 1, false);
                    mSlidingLayer.closeLayer(true);
                }
                break;
            case R.id.txt_signin:

                // Signing out resets the reminder settings and clears preferences. It then writes
                // "0" for both ids after removePrefrence, so the signed-out state holds whatever
                // that call leaves. Last, it signs out the current Cognito pool user before
                // opening Login.
                if (preferences.getClinicId().equalsIgnoreCase("0")) {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Dr.Pad");
                    builder.setMessage("Logout ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", (dialog, id) -> {
                                dialog.dismiss();
                                preferences.setDontShowAgain(false);
                                preferences.setIsRemindMeLater(false);
                                preferences.setReminderSetTime(Long.parseLong("0"));
                                preferences.removePrefrence();
                                preferences.setUserId("0");
                                preferences.setClinicId("0");
                                AppHelper.getPool().getCurrentUser().signOut();
                                startActivity(new Intent(this, Login.class));
                                finish();
                            })
                            .setNegativeButton("No", (dialog, id) -> {
                                // User cancelled the dialog
                                dialog.cancel();
                            });
                    // Create the AlertDialog

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            case R.id.img_user_dp:
            case R.id.lv_user_profile:
                // The current screen and segment are saved so that FragmentEditClinic can load the
                // same place again when it closes.
                FragmentEditClinic.backFragment = currentFragment;
                FragmentEditClinic.backposition = currentposotion;
                loadFragmentInContainer(FRAGMENT_EDIT_PROFILE, 0, false);
                mSlidingLayer.closeLayer(true);
                break;
            case R.id.txt_help:
                loadFragmentInContainer(FRAGMENT_HELP, 0, false);
                mSlidingLayer.closeLayer(true);
                break;
            case R.id.txt_about:

                loadFragmentInContainer(FRAGMENT_ABOUT, 0, false);
                mSlidingLayer.closeLayer(true);
                break;
            case R.id.txt_send_review:
                openReviewpage();
                break;
            case R.id.txt_share:
                // Builds a plain-text share containing this package's store listing. The user
                // picks the target app from the chooser.
                String playStoreLink = "";
                try {
                    playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                } catch (android.content.ActivityNotFoundException anfe) {
                    playStoreLink = "";
                }
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dr.pad");
                String app_link = "Click here to download dr pad,\n" + playStoreLink;
                shareIntent.putExtra(Intent.EXTRA_TEXT, app_link);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
        }

    }

    /**
     * Each case replaces the container's content with a tagged fragment and does not add it to the
     * back stack, so Back is driven by currentFragment rather than by fragment history.
     * segmentposition picks a tab or mode in the new screen: the list tab, the settings tab, the
     * template tab or the visit tab.
     */
    public void loadFragmentInContainer(int position, int segmentposition, boolean is_appointmentList) {

        // A failed commit, such as one made after the state was saved, lands in the catch before
        // the codes are written. currentFragment then still names the old screen.
        try {


            Fragment fragment = null;
            FragmentTransaction ft = null;
            switch (position) {
                case FRAGMENT_HOMEPAGE:
                    fragment = FragmentHomepage.getInstance(is_appointmentList);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_HOMEPAGE);
                    ft.commit();
                    break;
                case FRAGMENT_AAPO_PATI_LIST:
                    fragment = FragmentAppoPatiList.getInstance(segmentposition, is_appointmentList);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_AAPO_PATI_LIST);
                    ft.commit();
                    break;
                case FRAGMENT_CLINICAL_NOTES_MAIN:
                    fragment = FragmentClinicalNoteMain.getInstance();
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_CLINICAL_NOTES_MAIN);
                    ft.commit();
                    break;
                case FRAGMENT_MEDICAL_ID:
                    fragment = FragmentSetting.getInstance(segmentposition);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_MEDICAL_ID);
                    ft.commit();
                    break;
                case FRAGMENT_ADD_APPOINTMENT:
                    fragment = AddAppointmentDialog.newInstance("", true);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_ADD_APPOINTMENT);
                    ft.commit();
                    break;
                case FRAGMENT_CLINICAL_BILLING:
                    fragment = FragmentClinicalBilling.getInstance();
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_CLINICAL_BILLING);
                    ft.commit();
                    break;

                case FRAGMENT_ABOUT:
                    fragment = FragmentAboutUs.getInstance();
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_ABOUT);
                    ft.commit();
                    break;
                case FRAGMENT_TEMPLATES:
                    fragment = TemplatesFragment.getInstance(segmentposition, true);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_TEMPLATES);
                    ft.commit();
                    break;
                case FRAGMENT_HELP:
                    fragment = FragmentHelp.getInstance();
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_HELP);
                    ft.commit();
                    break;
                case FRAGMENT_EDIT_PROFILE:
                    fragment = FragmentEditClinic.getInstance();
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_EDIT_PROFILE);
                    ft.commit();
                    break;
                case FRAGMENT_VISIT:
                    fragment = FragmentVisit.getInstance(segmentposition, null, "0");
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_VISIT);
                    ft.commit();
                    break;

            }

            // A code missing from the switch still becomes currentFragment even though the
            // container is unchanged.
            currentFragment = position;
            currentposotion = segmentposition;
            Utility.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Unlike loadFragmentInContainer, this leaves currentposotion unchanged. The visit case needs
     * a non-null bundle for its AppointmentId; a null bundle throws into the catch, which leaves
     * currentFragment unchanged.
     */
    public void loadFragmentInContainerWithBundel(int position, Bundle bundle, int segmentposition) {
        try {
            Fragment fragment = null;
            FragmentTransaction ft = null;
            switch (position) {
                case FRAGMENT_VISIT:
                    fragment = FragmentVisit.getInstance(segmentposition, bundle, bundle.getString(AppConstant.AppointmentId));
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_VISIT);
                    ft.commit();
                    break;
                case FRAGMENT_PERSONAL_INFO_VISIT:
                    fragment = FragmentPatientInfoVisit.getInstance(segmentposition, bundle);
                    ft = getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, AppConstant.FRAGMENT_PERSONAL_INFO_VISIT);
                    ft.commit();
                    break;
            }
            currentFragment = position;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates a dialog only when none is held, so repeated calls do not stack dialogs and a single
     * hideProgress clears them.
     */
    public void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new Loadingdialog(context);
            progressDialog.show();
        }
    }

    /**
     * Clears the field even if the dialog was already dismissed, so the next showProgress builds a
     * fresh one.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {

                progressDialog.dismiss();

            }
            progressDialog = null;
        }
    }

    /**
     * With an expired session, the credentials are refreshed first and SyncService is then started
     * without the isSync extra. Otherwise an owner starts the sync at once. A member is first
     * checked on the server, and the result goes through onDeynamoDBResult, which starts the sync
     * only for an active, subscribed clinic.
     */
    public void syncValues(final Context context, final boolean isSynced, final boolean isManualSync) {

        if (AppHelper.isSessionExpired()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "Refreshing values after Cognito credentials refresh...");

                    context.startService(new Intent(context, SyncService.class));
                }
            };
            refreshCredentialsAndRun(runnable,context);
        } else {
            // realmHelper and preferences are recreated here when they are null, because the
            // clinic lookup below needs both.
            if(realmHelper==null)
                realmHelper=new RealmHelper();
            if(preferences==null)
                preferences=new VeltadorSharedPreference();
            Clinics clinic = realmHelper.getClinicsById(preferences.getClinicId());
            // A clinic whose owner is not the current user means the user is a member, so access
            // must be confirmed before syncing.
            if(!clinic.getUser_id().equals(preferences.getUserId())){
                ClinicalMembers clinicalMembers = new ClinicalMembers();
                clinicalMembers.setClinical_memeber_id(clinic.getUser_id());
                clinicalMembers.setUser_id(preferences.getUserId());
                clinicalMembers.setClinic_id(preferences.getClinicId());
                ((MainActivity) context).syncRequested = isSynced;
                new DynamoDBManagerTask(context, clinicalMembers).execute(DynamoDBManagerType.CHECK_MEMBER_CLINIC);
            }else{
                context.startService(new Intent(context, SyncService.class).putExtra("isSync", isSynced));
            }

        }
    }


    /**
     * Picks the refresh path from the provider saved at sign-in. An unrecognised value is only
     * logged, so onCompletion never runs and the caller's work is skipped.
     */
    public void refreshCredentialsAndRun(Runnable onCompletion, Context context) {
        if (preferences == null) {
            preferences = new VeltadorSharedPreference();
        }
        String lastProvider = preferences.getPreString(AmazonClient.KEY_LAST_USED_PROVIDER);
        if (lastProvider.equals(AmazonClient.GOOGLE_LOGIN)) {
            refreshGoogleCredentials(onCompletion, context);
        } else if (lastProvider.equals(AmazonClient.FACEBOOK_LOGIN)) {
            refreshFacebookCredentials(onCompletion, context);
        } else if (lastProvider.equals(AmazonClient.TWITTER_LOGIN)) {
            refreshTwitterCredentials(onCompletion, context);
        } else if (lastProvider.equals(AmazonClient.COGNITO_LOGIN)) {
            refreshCognitoCredentials(onCompletion, context);
        } else {
            Log.e(TAG, "Unknown previous identity provider " + lastProvider);
        }
    }

    private void refreshFacebookCredentials(final Runnable onCompletion, Context context) {
        Log.v(TAG, "Will try to refresh Facebook token as session has expired...");
        com.facebook.AccessToken facebookToken = com.facebook.AccessToken.getCurrentAccessToken();

        // A token that is still valid is sent to AppHelper.refreshCredentials at once.
        if (!facebookToken.isExpired()) {
            Log.v(TAG, String.format("  -> Facebook token is not expired (expiration %s)...",
                    SimpleDateFormat.getInstance().format(facebookToken.getExpires())));
            String providerToken = facebookToken.getToken();
            Map<String, String> logins = new HashMap<String, String>();
            logins.put(AmazonClient.FACEBOOK_LOGIN, providerToken);
            Log.v(TAG, "  -> will refresh login for " + AmazonClient.FACEBOOK_LOGIN);
            new RefreshTokenTask(onCompletion).execute(logins);
            Date now = new Date();
            // 604800000 ms is seven days. A token last refreshed longer ago than that also gets an
            // async refresh, but the current token is still the one used for this refresh.
            if (facebookToken.getLastRefresh().getTime() < now.getTime() - 604800000L) {
                Log.v(TAG, "  -> triggering async facebook token refresh");
                com.facebook.AccessToken.refreshCurrentAccessTokenAsync();
            }
        } else {
            // An expired token opens Login, and onCompletion does not run.
            Log.v(TAG, String.format("  -> Facebook token is expired (expiration %s)...",
                    SimpleDateFormat.getInstance().format(facebookToken.getExpires())));
            // redirect user to sign in again or sign in with Facebook...
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }
    }

    private void refreshGoogleCredentials(final Runnable onCompletion, Context context) {
        Log.v(TAG, "Will try to refresh Google token as session has expired...");
        try {
            // configure Google Sign In to request the information we need (ID and email)
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(AppConstant.gci)
                    .requestEmail()
                    .build();
            // The client is built fresh on each call and stored in the field so that both the
            // catch and the callbacks can disconnect it.
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            // blockingConnect must not run on the main thread, so the connection and silent
            // sign-in run on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ConnectionResult connectionResult = mGoogleApiClient.blockingConnect();
                    if (connectionResult.isSuccess()) {
                        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
                        // silentSignIn either has a cached result ready or delivers one later to
                        // the callback. Both paths hand the account to GoogleTokenAsyncTask, which
                        // fetches the ID token.
                        if (opr.isDone()) {
                            Log.v(TAG, "  -> got immediate result...");
                            GoogleSignInResult result = opr.get();
                            GoogleSignInAccount googleSignInAccount = result.getSignInAccount();

                            // retrieve a valid Google token (might be expired)
                            new GoogleTokenAsyncTask(onCompletion, context).execute(googleSignInAccount);
                            Log.v(TAG, "  -> will refresh login for " + AmazonClient.GOOGLE_LOGIN);
                            mGoogleApiClient.disconnect();
                        } else {
                            // If the user has not previously signed in on this device or the sign-in has expired,
                            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
                            // single sign-on will occur in this branch.
                            Log.v(TAG, "  -> got NO immediate result...");
                            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                                @Override
                                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                                    if (googleSignInResult.isSuccess()) {
                                        Log.v(TAG, "  -> got successful PENDING result...");
                                        GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();

                                        Log.v(TAG, "  -> will refresh login for " + AmazonClient.GOOGLE_LOGIN);
                                        new GoogleTokenAsyncTask(onCompletion, context).execute(googleSignInAccount);
                                    } else {
                                        // A failed silent sign-in only logs here, so onCompletion
                                        // is skipped and no login screen is opened.
                                        Log.v(TAG, "  -> got failed PENDING result: redirecting user to sign in...");

                                    }
                                    mGoogleApiClient.disconnect();
                                }
                            });
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
        }
    }

    /**
     * Required by OnConnectionFailedListener and left empty. The refresh thread reads the outcome
     * from connectionResult.isSuccess() instead.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Turns a signed-in Google account into an ID token for the identity pool, then starts
     * RefreshTokenTask with it. Any failure sends the user to Login.
     */
    public class GoogleTokenAsyncTask extends AsyncTask<GoogleSignInAccount, Void, String> {
        Runnable onCompletion;
        Context context;
        String scope = "";

        public GoogleTokenAsyncTask(Runnable onCompletion, Context context) {
            this.onCompletion = onCompletion;
            this.context = context;
        }

        @Override
        protected String doInBackground(GoogleSignInAccount... accounts) {
            String idToken;
            // The "audience:server:client_id:" scope with the client id asks GoogleAuthUtil for an
            // ID token rather than an OAuth access token.
            String identityPoolScope = "audience:server:client_id:" + AppConstant.gci;
            GoogleSignInAccount account = accounts[0];
            try {
                // getToken blocks on the network, which is why it runs in doInBackground. Each of
                // the three exception types maps to null, and onPostExecute treats null as a
                // failed sign-in.
                idToken = GoogleAuthUtil.getToken(context,
                        account.getAccount(),
                        identityPoolScope);
                return idToken;
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                return null;
            } catch (UserRecoverableAuthException userAuthEx) {
                Log.e(TAG, userAuthEx.toString());
                return null;
            } catch (GoogleAuthException e) {
                Log.e(TAG, e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String idToken) {
            if (idToken == null) {
                Log.e(TAG, "  -> no Google token: redirecting user to sign in...");
                context.startActivity(new Intent(context, Login.class));
                return;
            }
            Map<String, String> logins = new HashMap<String, String>();
            logins.put(AmazonClient.GOOGLE_LOGIN, idToken);
            // The logins map has one entry keyed by the Google provider name. RefreshTokenTask
            // later runs onCompletion on the main thread.
            new RefreshTokenTask(onCompletion).execute(logins);
        }
    }

    private void refreshTwitterCredentials(final Runnable onCompletion, Context context) {
        Log.v(TAG, "Will try to refresh Twitter token as session has expired...");
        TwitterSession twitterSession = Twitter.getSessionManager().getActiveSession();
        if (twitterSession != null) {
            // The token and the secret are joined with ";" into one login value; for example,
            // token abc and secret xyz give "abc;xyz".
            String providerToken = twitterSession.getAuthToken().token + ";" + twitterSession.getAuthToken().secret;
            Map<String, String> logins = new HashMap<String, String>();
            logins.put(AmazonClient.TWITTER_LOGIN, providerToken);
            Log.v(TAG, "  -> will refresh login for " + AmazonClient.TWITTER_LOGIN);
            new RefreshTokenTask(onCompletion).execute(logins);

        } else {
            // redirect user to sign in again or sign in with Twitter...
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }
    }


    //AWS Cognito token fetcher
    private void refreshCognitoCredentials(final Runnable onCompletion, final Context context) {
        Log.v(TAG, "Will try to refresh Cognito token as session has expired...");

        // The challenge, detail and MFA callbacks only log. A session that needs user input never
        // reaches onSuccess, so onCompletion does not run.
        AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {
                Log.v(TAG, "authenticationChallenge : " + continuation);
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                Log.v(TAG, "getAuthenticationDetails : " + authenticationContinuation + "USERID - " + userId);
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
                Log.v(TAG, "getMFACode: " + continuation);
            }

            @Override
            public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
                // The new session is stored before it is read back below, so later AppHelper users
                // see the refreshed tokens.
                AppHelper.setCurrSession(cognitoUserSession);

                Map<String, String> logins = new HashMap<String, String>();
                Log.v(TAG, "ID Token Expiretion : " + AppHelper.getCurrSession().getIdToken().getExpiration());
                Log.v(TAG, "Token Expiretion : " + AppHelper.getCurrSession().getAccessToken().getExpiration());
                // the refresh token itself is a secret, so only its presence is logged
                Log.v(TAG, "Referesh Token : " + (AppHelper.getCurrSession().getRefreshToken().getToken() != null ? "present" : "missing"));

                // The key names the user pool that issued the ID token, and the value is that
                // token's JWT, which RefreshTokenTask passes to AppHelper.refreshCredentials.
                logins.put("cognito-idp.us-east-1.amazonaws.com/us-east-1_EXAMPLE", AppHelper.getCurrSession().getIdToken().getJWTToken());

                Log.v(TAG, "  -> will refresh login for " + AmazonClient.COGNITO_LOGIN);
                // refresh AWS Cognito Credentials
                new RefreshTokenTask(onCompletion).execute(logins);
            }


            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
                Intent intent = new Intent(context, Login.class);
                context.startActivity(intent);
            }
        };

        // A remembered current user lets getSessionInBackground renew the session from cached
        // tokens without asking for a password.
        if (AppHelper.getPool().getCurrentUser() != null) {

            // this block is called if local storage has the information to refresh the token

            AppHelper.getPool().getCurrentUser().getSessionInBackground(authenticationHandler);
        } else {
            // redirect for user to sign in again
            context.startActivity(new Intent(context, Login.class));
        }
    }

    /**
     * invoked by all identity providers to push new credentials with the identity provider
     * previously identified as the last used identity provider
     */
    private class RefreshTokenTask extends AsyncTask<Map<String, String>, Integer, Boolean> {
        // a runnable that is invoked when the credentials refresh is complete
        private Runnable onCompletion;

        /**
         * A null onCompletion is allowed; the refresh then runs with nothing to call afterwards.
         */
        public RefreshTokenTask(Runnable onCompletion) {
            this.onCompletion = onCompletion;
        }

        @Override
        protected Boolean doInBackground(Map<String, String>... tokens) {
            // Only the first map is used, and the task always reports true, so onCompletion runs
            // once refreshCredentials returns normally.
            AppHelper.refreshCredentials(tokens[0]);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (onCompletion != null) {
                // onPostExecute runs on the main thread, so the Runnable can touch views or start
                // services.
                onCompletion.run();
            }
        }
    }

    /**
     * name is first treated as a file in the profile directory. If that file exists, its decoded
     * file URI is shown. Otherwise the name itself goes to ImageLoader unchanged. The directory is
     * created as a side effect.
     */
    private void DisplayProfile(String name) {

        File myDir = new File(profileDirectory);

        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File file = new File(myDir.getAbsolutePath() + File.separator + name);
        String image_path_html = name;
        String uriToDecode = image_path_html;
        if (file.exists()) {
            Uri imageUri = Uri.fromFile(file);
            uriToDecode = Uri.decode(imageUri.toString());
        }

        ImageLoader.getInstance().displayImage(uriToDecode, userPhotoView, Utility.options);

    }


    /**
     * Only builds a path of the form profileDirectory/uniqueId.jpg and does not create the file.
     * It returns null if building it throws.
     */
    private String getfilepath() {

        File mediaStorageDir = null;
        String imagePath = null;
        try {
            mediaStorageDir = new File(profileDirectory);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            String imageName = Utility.getProfileUniqueId() + ".jpg";

            File fileMedia = new File(mediaStorageDir, imageName);
            imagePath = fileMedia.getAbsolutePath();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imagePath;
    }

    public void refreshMenu() {
        usernameText.setText(preferences.getUserName());
        mobileText.setText(preferences.getCliniPhone());
        addressText.setText(preferences.getClinicAddress());
        emailText.setText(preferences.getEmail());
        clinicText.setText(preferences.getClinicName());
        // An empty profile value skips the image load, so the photo view keeps whatever it already
        // shows.
        if(!preferences.getUserProfile().equalsIgnoreCase("")){
            DisplayProfile(preferences.getUserProfile());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles a crop result only when the result is OK and the intent is non-null. The "data"
        // extra is read as a Uri.
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri resultUri = (Uri) data.getExtras()
                                .get("data");
                        String picturePath = getfilepath();
                        Bitmap bitmap = null;
                        try {
                            // If loading fails, bitmap stays null, the compress call throws into
                            // the outer catch, and nothing is broadcast.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] b = stream.toByteArray();
                        // Broadcasts the image bytes and a new target path as "Picture_croped". A
                        // receiver registered with LocalBroadcastManager picks them up.
                        Intent pushIntent = new Intent("Picture_croped");
                        pushIntent.putExtra("imageUri", b);
                        pushIntent.putExtra("imagePath", picturePath);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(pushIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void openReviewpage() {
        // Tries the store app's market URI first. If no app handles it, the catch opens the web
        // listing instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its own task, so
        // returning leaves this activity where it was.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the user name is refreshed on resume, for example after the profile is edited. The
        // other menu fields change through refreshMenu.
        usernameText.setText(preferences.getUserName());
    }

    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult task, DbResponceHandler handler) {
        // The first five branches require an ACTIVE table status. INVITE_CLINICS and
        // UPDATE_USER_SUB do not. Any other case, including a non-ACTIVE status for those five
        // types, falls to the final else, which hides progress and broadcasts "closeDialog".
        if (task.getTableStatus().equalsIgnoreCase("ACTIVE") && task.getTaskType() == DynamoDBManagerType.CHECK_MEMBER_CLINIC) {

            hideProgress();
            try {
                if (handler.isStatus()) {

                    // A member with access syncs only when the clinic is subscribed. Otherwise the
                    // user sees the subscription-cancelled message and no sync starts.
                    if (handler.isMemberClinicAccess()) {
                        if (handler.isSubscribedClinic()) {
                            Intent intent1 = new Intent(this, SyncService.class).putExtra("isSync", syncRequested);
                            startService(intent1);

                        }else{
                            AlertDialog alertDialog;
                            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                            dialog.setTitle("Dr.Pad");
                            dialog.setMessage( getResources().getString(R.string.strSubCancelUpgreade));
                            dialog.setPositiveButton("OK", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            }).create();
                            alertDialog = dialog.create();
                            alertDialog.show();
                        }
                    } else {
                        // When access is revoked, the user's first own clinic from Realm becomes
                        // the current clinic, if there is one. The OK button then reloads home so
                        // screens read the new clinic.
                        if (realmHelper.getUserClinics(preferences.getUserId()).size() > 0) {
                            Clinics mClinic = (Clinics) realmHelper.getUserClinics(preferences.getUserId()).get(0);
                            preferences.setClinicId(mClinic.getClinic_id());
                            preferences.setClinicName(mClinic.getName());
                            preferences.setClinicUserId(mClinic.getUser_id());
                            preferences.setMobile(mClinic.getPhone());
                            preferences.setClinicAddress(mClinic.getAddress());
                            preferences.setCliniPhone(mClinic.getPhone());
                        }

                        AlertDialog alertDialog;
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle("Dr.Pad");
                        dialog.setMessage( getResources().getString(R.string.strClinicRevoked));
                        dialog.setPositiveButton("OK", (dialogInterface, i) -> {

                            loadFragmentInContainer(FRAGMENT_HOMEPAGE, 0, false);
                        }).create();
                        alertDialog = dialog.create();
                        alertDialog.show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (task.getTableStatus().equalsIgnoreCase("ACTIVE") && task.getTaskType() == DynamoDBManagerType.GET_INAPP_CONFIGURATION_DETAILS) {

            hideProgress();
            try {

                // A configured subscription id replaces the default yearly id. querySkuDetails
                // then leads to onSkuDetailsResponse, which launches the purchase flow.
                if (handler.getInapp_config_value()!=null)
                {
                    yearlySkuId = handler.getInapp_config_value().getSubscription();
                }
                querySkuDetails(yearlySkuId);
            } catch (Exception e) {
                hideProgress();
                e.printStackTrace();
            }
        }
        else if (task.getTableStatus().equalsIgnoreCase("ACTIVE") && task.getTaskType() == DynamoDBManagerType.ACCEPT_INVITE) {

            hideProgress();
            // The dialog is closed and then the clinic list is fetched. Its result, in the next
            // branch, broadcasts "closeDialog" again once clinics arrive.
            Intent intent=new Intent("closeDialog");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            new DynamoDBManagerTask(this,preferences.getUserId()).execute(DynamoDBManagerType.GET_CLINIC_LIST);

        }
        else if (task.getTableStatus().equalsIgnoreCase("ACTIVE") && task.getTaskType() == DynamoDBManagerType.GET_CLINIC_LIST) {

            hideProgress();
            try {

                if (handler.getClinicses() != null) {
                    Intent intent=new Intent("closeDialog");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (task.getTableStatus().equalsIgnoreCase("ACTIVE") && task.getTaskType() == DynamoDBManagerType.UPDATE_YEARLY_SUB) {

            hideProgress();
            try{
                // The four yearly fields are copied into the stored user record inside one Realm
                // transaction. The flag is then mirrored into preferences so later subscription
                // checks read it without Realm.
                if (handler.getUserPreference()!=null){
                    UserPreference userPreference=handler.getUserPreference();
                    UserPreference mUserPreference = realmHelper.getUserById(userPreference.getUser_id());
                    realmHelper.realm.beginTransaction();
                    mUserPreference.setYearly_subscription_end_date(userPreference.getYearly_subscription_end_date());
                    mUserPreference.setYearly_subscription_date(userPreference.getYearly_subscription_date());
                    mUserPreference.setYearly_subscription_detail(userPreference.getYearly_subscription_detail());
                    mUserPreference.setIs_yearlysubs_user(userPreference.getIs_yearlysubs_user());
                    realmHelper.realm.copyToRealmOrUpdate(mUserPreference);
                    realmHelper.realm.commitTransaction();
                    preferences.setIsYearlySubscribedUser(userPreference.getIs_yearlysubs_user());
                    Intent intent=new Intent("closeDialog");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        else if (task.getTaskType() == DynamoDBManagerType.INVITE_CLINICS) {

            hideProgress();
            Intent intent=new Intent("closeDialog");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // The email is built only when the server call succeeded, this address was not invited
            // before, and an invitation record came back.
            if (handler.isStatus()) {
                if (!handler.isClinicInvited()) {
                    final ClinicInvitationRealm clinicInvitationRealm = handler.getInvitationRealm();
                    StringBuilder emailMessagebuilder = new StringBuilder();
                    if (clinicInvitationRealm != null) {
                        String emailMessage = "";
                        // Subscribed users get their saved invitation template from the email
                        // category, filled in and converted from HTML to text. Others get a fixed
                        // plain-text message naming the clinic and the email to register with.
                        if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(this, realmHelper, preferences.getClinicId())) {
                            TemplateCategories categories = realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.EMAIL.getCateName());
                            String emailMessageFornate = realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.INVITATION.getCateName(), categories.getCategory_id(), preferences.getUserId()).getTemplate_string();
                            emailMessage = "" + Html.fromHtml(FormateConstantString.formatedInviteString(emailMessageFornate, preferences, clinicInvitationRealm));
                        } else {
                            emailMessagebuilder.append("Hello,").append("\n").append("You have been invited to access the Dr.Pad app for the " + clinicInvitationRealm.getClinic_name() + ".").append("\n").append("\n").append("\n").append("Instruction:");
                            emailMessagebuilder.append("\n").append("Install the Dr.Pad app from the Google Play.");
                            emailMessagebuilder.append("\n").append("Use " + clinicInvitationRealm.getEmail() + " in the registration to access " + clinicInvitationRealm.getClinic_name() + ".").append("\n").append("\n").append("\n");
                            emailMessagebuilder.append("Regards,").append("\n");
                            emailMessagebuilder.append("Dr.Pad").append("\n");
                            emailMessagebuilder.append("http://www.app.example");
                            emailMessage = emailMessagebuilder.toString();
                        }
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/html");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{clinicInvitationRealm.getEmail()});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Invited by the Dr.Pad app for the " + clinicInvitationRealm.getClinic_name());
                        emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                    }
                } else {
                    Utility.alert(this, getResources().getString(R.string.app_name), "Invitation has already been sent");
                }
            } else {
                Utility.alert(this, getResources().getString(R.string.app_name), "Please try again later.");
            }

        }
        else if (task.getTaskType() == DynamoDBManagerType.UPDATE_USER_SUB) {

            hideProgress();
            // Writes the lifetime purchase fields into the stored user and sets the subscribed
            // flag to 1 in preferences, which the template and invite checks read.
            if (handler.getUserPreference()!=null){
                UserPreference userPreference=handler.getUserPreference();
                UserPreference mUserPreference = realmHelper.getUserById(userPreference.getUser_id());
                realmHelper.realm.beginTransaction();
                mUserPreference.setSubscription_end_date(userPreference.getSubscription_end_date());
                mUserPreference.setSubscription_type(userPreference.getSubscription_type());
                mUserPreference.setSubscription_date(userPreference.getSubscription_date());
                mUserPreference.setSubscription_detail(userPreference.getSubscription_detail());
                realmHelper.realm.copyToRealmOrUpdate(mUserPreference);
                realmHelper.realm.commitTransaction();
                preferences.setIsSubscribedUser(1);
                Intent intent=new Intent("closeDialog");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } else {
            hideProgress();
            Intent intent=new Intent("closeDialog");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }


    }

    @Override
    public void onDelieverResponse(int requstCode, int responseCode, Object result, String tag, Bundle args) {
        // A non-null result is parsed as JSON, and a malformed result is only logged.
        try {
            JSONObject object = null;


            if (result != null) {
                object = new JSONObject(result.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm is closed through the helper here, so nothing may use realmHelper after the
        // activity is destroyed.
        if (realmHelper != null) {
            realmHelper.close();
        }
    }

    public void initializeBillingService() {
        // This activity is the purchases listener, so purchase updates arrive in
        // onPurchasesUpdated. Pending purchases are enabled, and acknowledgePurchase skips them
        // until they are PURCHASED.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Once connected, owned one-time and subscription purchases are read without a
                    // progress dialog, so subscription state is brought up to date at each launch.
                    queryPurchases(BillingClient.SkuType.INAPP, false);
                    queryPurchases(BillingClient.SkuType.SUBS, false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only resets the fields. startConnection is not called again here.
                inAppBillingService = null;
                billingReady = false;
            }
        });
    }

    /**
     * The lifetime id is fixed, so it goes straight to querySkuDetails without a server lookup.
     */
    public void LifeTimePurchase() {

        querySkuDetails(lifetimeSkuId);

    }

    /**
     * The yearly SKU id is read from the server first. Its result then calls querySkuDetails with
     * that id.
     */
    public void YearlyPurchase() {
        showProgress(this);
        if (Utility.isConnected(this)) {
            DynamoDBManagerTask task = new DynamoDBManagerTask(this, null);
            task.execute(DynamoDBManagerType.GET_INAPP_CONFIGURATION_DETAILS);
        } else {
            Utility.alertOffline(this);
        }
    }

    /**
     * itemType is the SkuType that was queried. An empty list for SUBS while preferences still
     * mark a yearly subscriber means the subscription is gone, so cleared yearly fields are sent.
     */
    public void getPurchasedItems(List<Purchase> res, String itemType) {
        try {
            if (res.size() > 0) {
                for (Purchase purchase : res) {
                    // A JSONException skips only the current purchase. Other exceptions, such as a
                    // failed end-date parse, reach the outer catch and end the loop.
                    try {
                        JSONObject jo = new JSONObject(purchase.getOriginalJson());
                        String sku = jo.getString("productId");
                        Log.i("accountId", "accountId : " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        Log.i("profileId", "profileId : " + purchase.getAccountIdentifiers().getObfuscatedProfileId());
                        String strDevePayload = "";
                        if (jo.has("developerPayload")) {
                            strDevePayload = jo.getString("developerPayload");
                            Log.i("strDevePayload", "strDevePayload : " + strDevePayload);
                        }
                        Log.i("userId", "userId : " + preferences.getUserId());
                        // A lifetime purchase becomes a record with type "1", the subscribed flag
                        // set and end date "Lifetime", sent as UPDATE_USER_SUB.
                        if (sku.equals(lifetimeSkuId)) {
                            if (strDevePayload.equals(preferences.getUserId()))
                            {
                                UserPreference preference = new UserPreference();
                                preference.setUser_id(preferences.getUserId());
                                preference.setSubscription_date(DateFunctions.getUTCdatetimeAsString());
                                preference.setSubscription_type("1");
                                preference.setIs_subscribed_user(1);
                                preference.setSubscription_detail(jo.toString());
                                preference.setSubscription_end_date("Lifetime");
                                new DynamoDBManagerTask(this, preference).execute(DynamoDBManagerType.UPDATE_USER_SUB);
                            } else {
                                UserPreference preference = new UserPreference();
                                preference.setUser_id(preferences.getUserId());
                                preference.setSubscription_date(DateFunctions.getUTCdatetimeAsString());
                                preference.setSubscription_type("1");
                                preference.setIs_subscribed_user(1);
                                preference.setSubscription_detail(jo.toString());
                                preference.setSubscription_end_date("Lifetime");
                                new DynamoDBManagerTask(this, preference).execute(DynamoDBManagerType.UPDATE_USER_SUB);
                            }


                        } else if (sku.equals(yearlySkuId)) {
                            Long subDateTime;

                            subDateTime = jo.getLong("purchaseTime");
                            UserPreference userPreference;
                            userPreference = realmHelper.getUserById(preferences.getUserId());
                            UserPreference preference = new UserPreference();
                            preference.setLast_transection_device(getResources().getString(R.string.device_type_android));
                            preference.setUser_id(userPreference.getUser_id());
                            preference.setIs_yearlysubs_user(1);
                            preference.setYearly_subscription_detail(jo.toString());
                            Calendar calendarStart = Calendar.getInstance();
                            calendarStart.setTimeInMillis(subDateTime);
                            String startDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, calendarStart.getTime());
                            preference.setYearly_subscription_date(startDate);
                            Date endDate = null;
                            String strEndDate = "";
                            // A stored end date, parsed as yyyy-MM-dd'T'HH:mm:ss, is kept. Without
                            // one, the end is the purchase time plus one year; a purchase at time
                            // T gets T plus one year.
                            if (userPreference.getYearly_subscription_end_date() != null && !userPreference.getYearly_subscription_end_date().equals("")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                endDate = format.parse(userPreference.getYearly_subscription_end_date());
                                strEndDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, endDate);

                            } else {
                                calendarStart.add(Calendar.YEAR, 1);
                                endDate = calendarStart.getTime();
                                strEndDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, endDate);
                            }
                            preference.setYearly_subscription_end_date(strEndDate);
                            calendar.setTime(endDate);


                            ObjectMapper mapper = new ObjectMapper();
                            JsonNode subscription = null;
                            try {
                                subscription = mapper.readTree(jo.toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // For an auto-renewing subscription whose end is not after the current
                            // time, the shared calendar, set to the end, moves one more year. An
                            // end that has already passed becomes end plus one year.
                            if (subscription.get("autoRenewing").asBoolean()) {
                                Date currentDate = new Date();
                                Calendar currendarCal = Calendar.getInstance();
                                currendarCal.setTime(currentDate);
                                if (!currentDate.before(endDate)) {
                                    calendar.add(Calendar.YEAR, 1);
                                    strEndDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, calendar.getTime());
                                    preference.setYearly_subscription_end_date(strEndDate);
                                }
                            }
                            else{
                                preference.setLast_transection_device("");
                                preference.setUser_id(userPreference.getUser_id());
                                preference.setIs_yearlysubs_user(0);
                                preference.setYearly_subscription_detail("");
                                preference.setYearly_subscription_date("");
                                preference.setYearly_subscription_end_date("");
                            }
                            DynamoDBManagerTask task = new DynamoDBManagerTask(this, preference);
                            task.execute(DynamoDBManagerType.UPDATE_YEARLY_SUB);
                        }
                    } catch (JSONException e) {
                        hideProgress();
                        Debug.d("Error", e.toString());
                        e.printStackTrace();
                    }

                }
            } else {
                UserPreference userPreference;
                userPreference = realmHelper.getUserById(preferences.getUserId());

                if(itemType.equals(BillingClient.SkuType.SUBS) && preferences.getIsYearlySubscribedUser()==1) {

                    UserPreference preference = new UserPreference();
                    preference.setLast_transection_device(getResources().getString(R.string.device_type_android));
                    preference.setUser_id(userPreference.getUser_id());
                    preference.setIs_yearlysubs_user(0);
                    preference.setYearly_subscription_detail("");
                    preference.setYearly_subscription_date("");
                    preference.setYearly_subscription_end_date("");
                    DynamoDBManagerTask task = new DynamoDBManagerTask(this, preference);
                    task.execute(DynamoDBManagerType.UPDATE_YEARLY_SUB);
                }
                else {
                    hideProgress();
                }
            }
        } catch (Exception e){
            hideProgress();
            e.printStackTrace();
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Each purchase is acknowledged before it is recorded. A lifetime product sends the
        // lifetime record, and the yearly product sends start and end dates.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                try {
                    acknowledgePurchase(purchase);
                    JSONObject jo = new JSONObject(purchase.getOriginalJson());

                    String sku = jo.getString("productId");
                    if (sku.equals(lifetimeSkuId)) {

                        UserPreference preference = new UserPreference();
                        preference.setUser_id(preferences.getUserId());
                        preference.setSubscription_type("1");
                        preference.setIs_subscribed_user(1);
                        preference.setSubscription_detail(jo.toString());
                        preference.setSubscription_date(DateFunctions.getUTCdatetimeAsString());
                        preference.setSubscription_end_date("Lifetime");
                        showProgress(this);
                        new DynamoDBManagerTask(this, preference).execute(DynamoDBManagerType.UPDATE_USER_SUB);
                    } else if (sku.equals(yearlySkuId)) {
                        Long subDateTime;

                        subDateTime = jo.getLong("purchaseTime");

                        Debug.e("purchase data ", jo.toString());
                        UserPreference preference = new UserPreference();
                        preference.setLast_transection_device(getResources().getString(R.string.device_type_android));
                        preference.setUser_id(preferences.getUserId());
                        preference.setIs_yearlysubs_user(1);
                        preference.setYearly_subscription_detail(jo.toString());

                        // The shared calendar starts at the purchase time and then moves one year,
                        // so the end date is exactly a year after the purchase.
                        calendar.setTimeInMillis(subDateTime);
                        String startDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, calendar.getTime());
                        preference.setYearly_subscription_date(startDate);

                        calendar.add(Calendar.YEAR, 1);
                        Date endDate = calendar.getTime();
                        String strEndDate = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, endDate);
                        preference.setYearly_subscription_end_date(strEndDate);

                        DynamoDBManagerTask task = new DynamoDBManagerTask(this, preference);
                        task.execute(DynamoDBManagerType.UPDATE_YEARLY_SUB);
                        showProgress(this);
                    }
                } catch (JSONException e) {
                    Debug.d("Error", e.toString());
                    e.printStackTrace();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                    "does not recognize the configuration. If you are just getting started, " +
                    "make sure you have configured the application correctly in the " +
                    "Google Play Console. The SKU product ID must match and the APK you " +
                    "are using must be signed with release keys."
            );
        }

    }

    /**
     * skuId carries a SkuType, INAPP or SUBS, as onBillingSetupFinished passes it. It is forwarded
     * to getPurchasedItems as the itemType.
     */
    public void queryPurchases(String skuId, boolean isUpgradeBtnClick) {
        if (isUpgradeBtnClick) {
            showProgress(this);

        }
        if (!billingClient.isReady()) {

            hideProgress();
            Log.e(TAG, "queryPurchasesgetBuyIntent: BillingClient is not ready");

        }
        Log.d(TAG, "queryPurchases: SUBS");
        // queryPurchases returns synchronously from the client's local purchase cache, so the
        // result is available on this call.
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(skuId);
        // A null result or a null list hides progress and stops here. An empty list still goes to
        // getPurchasedItems, which handles the cleared-subscription case.
        if (queryPurchases == null) {
            hideProgress();
            Log.i(TAG, "queryPurchases: null purchase result");

        } else {
            if (queryPurchases.getPurchasesList() != null)
                getPurchasedItems(queryPurchases.getPurchasesList(), skuId);
            else {
                hideProgress();
                Log.i(TAG, "queryPurchases: null purchase list");
            }

        }
    }


    public void querySkuDetails(String skuId) {
        Log.d(TAG, "querySkuDetails");

        // The lifetime id queries INAPP, the current yearly id queries SUBS, and any other id
        // falls back to INAPP. After the config result sets yearlySkuId to X, querySkuDetails(X)
        // uses SUBS.
        String STypeID = BillingClient.SkuType.INAPP;
        if (!lifetimeSkuId.equalsIgnoreCase(skuId)) {
            if (yearlySkuId.equals(skuId))
                STypeID = BillingClient.SkuType.SUBS;
            else
                STypeID = BillingClient.SkuType.INAPP;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType(STypeID).setSkusList(skuList);
        Log.i(TAG, "querySkuDetailsAsync");
        // Results arrive asynchronously in onSkuDetailsResponse on this activity.
        billingClient.querySkuDetailsAsync(params.build(), this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {
            // A billing flow starts for each returned detail. The purchase outcome comes back
            // through onPurchasesUpdated, not here.
            for (Object skuDetailsObject : skuDetailsList) {
                SkuDetails skuDetails = (SkuDetails) skuDetailsObject;

                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                billingClient.launchBillingFlow(this, params);
            }
        }
    }
}
