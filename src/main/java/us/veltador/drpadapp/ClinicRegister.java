/*
 * Collects a clinic's name, speciality, phone and address, validates them and, only when online,
 * sends a new Clinics record through a DynamoDBManagerTask of type REGISTER_CLINIC. The task calls
 * back onDeynamoDBResult, which hides the progress dialog and shows the remote error on failure.
 * On success it stores the same record locally, copies its fields into the shared preferences,
 * marks the user signed in and opens MainActivity. The clinics field carries the record from the
 * save click to that callback, so the callback depends on a prior save click.
 */
package us.veltador.drpadapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Clinic set-up screen. It registers a new clinic owned by the signed-in user, locally and in the
 * clinics table, makes it the current clinic and opens the main screen. Login opens it with extra
 * "isNewUser" when the user has no clinic yet; then the main screen opens as after a sign-in.
 */
public class ClinicRegister extends AppCompatActivity implements DynamoDBTaskResult {

    EditText editClinicName, editPhoneNumber, editAddress;
    AutoCompleteTextView editSpeciality;
    Button saveButton, cancelButton;
    TextView titleText;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    RealmHelper realmHelper;
    /**
     * Created on first use and reused, so repeated saves show one dialog rather than stacking new
     * ones.
     */
    Loadingdialog loadingDialog = null;
    /**
     * Read from the starting intent and forwarded to MainActivity as its "isLogin" extra.
     */
    boolean isNewUser = false;
    /**
     * Set on each save click and read by the result callback; a second click before the result
     * arrives replaces it.
     */
    Clinics clinics;

    private void init() {
        typeFace = new MyTypeFace(this);
        preferences = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        titleText = (TextView) findViewById(R.id.txtTitle);
        editClinicName = (EditText) findViewById(R.id.et_clinic_name);
        editSpeciality = (AutoCompleteTextView) findViewById(R.id.et_speciality);
        editPhoneNumber = (EditText) findViewById(R.id.et_phone);
        editAddress = (EditText) findViewById(R.id.et_address);
        saveButton = (Button) findViewById(R.id.btn_register);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleText.setTypeface(typeFace.getFont_Regular());
        editClinicName.setTypeface(typeFace.getFont_Regular());
        editSpeciality.setTypeface(typeFace.getFont_Regular());
        editPhoneNumber.setTypeface(typeFace.getFont_Regular());
        editAddress.setTypeface(typeFace.getFont_Regular());
        saveButton.setTypeface(typeFace.getFont_Regular());
        cancelButton.setTypeface(typeFace.getFont_bold());

        String[] dr_speciality = getResources().getStringArray(R.array.dr_speciality);
        // Suggestions from R.array.dr_speciality appear after one typed character, but any typed
        // text is accepted as the speciality.
        editSpeciality.setThreshold(1);
        editSpeciality.setAdapter(new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, dr_speciality));
    }

    /**
     * Stops at the first empty field in this order: clinic name, address, speciality.
     */
    private boolean Validation() {
        InputValidator inputValidator = new InputValidator(this);
        if (!inputValidator.validateStringPresence(editClinicName)) {
            return false;
        }
        if (!inputValidator.validateStringPresence(editAddress)) {
            return false;
        }
        // The phone number is not checked, so an empty phone is saved as an empty string.
        return inputValidator.validateStringPresence(editSpeciality);
    }

    private void setOnclick() {
        saveButton.setOnClickListener(view -> {
            Utility.hideKeyboard(ClinicRegister.this);
            if (!Validation()) {
                return;
            }
            // Connectivity is checked after validation, so the offline alert appears only for a
            // complete form and no record is built while offline.
            if (!Utility.isConnected(ClinicRegister.this)) {
                Utility.alertOffline(ClinicRegister.this);
                return;
            }
            clinics = new Clinics();
            clinics.setClinic_id(Utility.getRandonPatientId());
            clinics.setUser_id(preferences.getUserId());
            clinics.setName(editClinicName.getText().toString().trim());
            clinics.setSpeciality(editSpeciality.getText().toString().trim());
            clinics.setPhone(editPhoneNumber.getText().toString().trim());
            clinics.setAddress(editAddress.getText().toString().trim());
            clinics.setSubscription_type("0");
            clinics.setMember(false);
            clinics.setSync(false);
            clinics.setCreated_date(DateFunctions.getUTCdatetimeAsDate());
            clinics.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            // The dialog stays up until onDeynamoDBResult hides it.
            showProgress();
            // The task gets this activity as its DynamoDBTaskResult listener, together with the
            // record to send.
            new DynamoDBManagerTask(this, clinics).execute(DynamoDBManagerType.REGISTER_CLINIC);
        });

        cancelButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler dbResponceHandler) {
        // Hidden before any check so the dialog never stays up, whatever task type or status
        // arrives.
        hideProgress();
        if (result.getTaskType() != DynamoDBManagerType.REGISTER_CLINIC) {
            return;
        }
        // On failure nothing is stored locally and the screen stays open for another attempt.
        if (!dbResponceHandler.isStatus()) {
            Utility.alert(this, getResources().getString(R.string.app_name), dbResponceHandler.getError());
            return;
        }
        // The result can arrive after onDestroy has closed and cleared realmHelper; then a
        // temporary helper is opened for this one write and closed straight after.
        RealmHelper helper = realmHelper != null ? realmHelper : new RealmHelper();
        helper.RegisterClinic(clinics);
        if (helper != realmHelper) {
            helper.close();
        }
        // The preferences change only after the remote and local registrations, so a failed
        // registration leaves the previous current clinic in place.
        preferences.setClinicId(clinics.getClinic_id());
        preferences.setClinicName(clinics.getName());
        preferences.setClinicAddress(clinics.getAddress());
        preferences.setSpeciality(clinics.getSpeciality());
        preferences.setCliniPhone(clinics.getPhone());
        preferences.setIsUserLoggedIn(true);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, and finish
        // closes this screen as well.
        startActivity(new Intent(this, MainActivity.class).putExtra("isLogin", isNewUser).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 and 0 are ActivityInfo's portrait and landscape orientation values.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? 1 : 0);
        setContentView(R.layout.activity_clinic_register);
        init();
        setOnclick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing once and clearing the field lets the result callback see that the helper is gone
        // and open its own.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }
}
