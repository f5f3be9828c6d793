/*
 * A title-less dialog collects a patient's first and last name, stores a new patient record
 * through RealmHelper, and then asks the hosting MainActivity to open the personal-info visit
 * screen for that patient. The constructor sets up the window and content view before
 * initializeDialog runs, so the view lookups find the inflated layout. The Done handler calls
 * validation first. Only when both fields pass does it build and save the record, publish the new
 * id, dismiss and navigate. The RealmHelper opened in initializeDialog is closed when the dialog's
 * window detaches.
 */
package us.veltador.drpadapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Date;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Utility;

public class AddPatientsDialog extends Dialog {

    private Context mContext;
    private static final String TAG = "AddPatientsDialog";
    MyTypeFace typeFace;
    RealmHelper realmHelper = null;
    VeltadorSharedPreference sharedPreference = null;
    TextView titleText;
    private Button btn_cancel, btn_done;
    private EditText edt_first_name, edt_lastname;

    public AddPatientsDialog(Context context) {
        super(context);
        mContext = context;

        typeFace = new MyTypeFace(mContext);

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_add_patients);

        // Called after setContentView so the window wraps the inflated layout in both directions.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initializeDialog();
    }

    private void initializeDialog() {
        realmHelper = new RealmHelper();
        sharedPreference = new VeltadorSharedPreference();

        edt_first_name = findViewById(R.id.edt_first_name);
        edt_lastname = findViewById(R.id.edt_lastname);
        titleText = findViewById(R.id.txt_new_patient);

        btn_cancel = findViewById(R.id.btn_cancel);
        btn_done = findViewById(R.id.btn_done);

        edt_first_name.setTypeface(typeFace.getFont_Regular());
        edt_lastname.setTypeface(typeFace.getFont_Regular());
        btn_cancel.setTypeface(typeFace.getFont_Regular());
        btn_done.setTypeface(typeFace.getFont_Regular());
        titleText.setTypeface(typeFace.getFont_bold());

        btn_cancel.setOnClickListener(view -> {
            dismiss();
        });

        btn_done.setOnClickListener(view -> {
            if (validation()) {
                final PatientsRealm patientsRealm = new PatientsRealm();
                // The id comes from the random generator in Utility, and the clinic id from shared
                // preferences ties the patient to the current clinic.
                patientsRealm.setPatient_id(Utility.getRandonPatientId());
                patientsRealm.setClinic_id(sharedPreference.getClinicId());
                patientsRealm.setFirst_name(edt_first_name.getText().toString());
                patientsRealm.setLast_name(edt_lastname.getText().toString());
                // The creation date uses the device clock, while the modified date comes from
                // DateFunctions' UTC helper.
                patientsRealm.setCreated_date(new Date());
                patientsRealm.setSync(true);
                patientsRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.addPatient(patientsRealm);

                // The id is published in a static field and also passed in the Bundle below, so
                // the personal-info screen can read it either way.
                FragmentPersonalInfo.patientId = patientsRealm.getPatient_id();

                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.PatientId, patientsRealm.getPatient_id());
                // The dialog is dismissed before navigation, and mContext is cast to MainActivity,
                // so this dialog must be constructed with a MainActivity context or the cast
                // throws.
                dismiss();
                ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_PERSONAL_INFO_VISIT, bundle, 0);
            }
        });
    }

    /**
     * Stops at the first failing field, so the last name is only checked once the first name
     * passes; the result is true only when both are present.
     */
    private boolean validation() {
        InputValidator validator = new InputValidator(mContext);
        if (!validator.validateStringPresence(edt_first_name))
            return false;
        else if (!validator.validateStringPresence(edt_lastname)) {
            return false;
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the helper opened in initializeDialog; the null check covers a detach before
        // initialization finished.
        if (realmHelper != null)
            realmHelper.close();
        sharedPreference = null;
    }
}
