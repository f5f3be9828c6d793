/*
 * Shows and edits the billing fields of one appointment: visit fee, due date and payment status.
 * After the activity is created, init finds the views, setOnclickListener wires the radio group
 * and the fee row, and fillData loads the appointment whose id is the static
 * FragmentVisit.AppointmnetId. Radio changes and the dialog opened from the fee row write straight
 * into that Realm object inside a transaction, stamp its modified date with UTC now and mark it
 * for sync. The fillingStatus flag keeps the radio listener from writing back while fillData sets
 * the buttons.
 */
package us.veltador.drpadapp.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.DateFunctions;

public class FragmentBilling extends Fragment {

    TextView dueDateText, visitFeeText, visitFeeTitle, dueDateTitle, amountTitle, paymentStatusTitle;
    RadioGroup paymentStatusGroup;
    RadioButton paidRadio, unpaidRadio;
    LinearLayout visitFeeLayout;
    MyTypeFace typeFace;
    /**
     * Set by fillData. It is null when no appointment has the id, and the write listeners then
     * throw inside their transactions, which are cancelled.
     */
    AppointmentsRealm appointment = null;
    RealmHelper realmHelper;
    /**
     * Belongs to the dialog that is currently open. It is reassigned each time dialogAddBill runs
     * and written by updateLabel.
     */
    EditText dueDateEdit;
    /**
     * True only while fillData sets the radio buttons, so changes made by code are not saved as
     * user edits.
     */
    boolean fillingStatus = false;
    /**
     * Holds the last date picked. It starts at today and seeds the next date picker.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Copies the picked year, month and day into calendar, keeping its time of day, then shows the
     * date in the dialog's due date field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel();
    };

    public FragmentBilling() {
    }

    public static FragmentBilling getInstance() {
        return new FragmentBilling();
    }

    private void init(View v) {
        if (realmHelper == null) {
            realmHelper = new RealmHelper();
        }
        typeFace = new MyTypeFace(getActivity());
        visitFeeTitle = v.findViewById(R.id.txt_title_visit_fee);
        amountTitle = v.findViewById(R.id.txtTitleAmount);
        dueDateTitle = v.findViewById(R.id.txtTitleDueDate);
        paymentStatusTitle = v.findViewById(R.id.txtTitlePaymentStatus);
        dueDateText = v.findViewById(R.id.txt_duedate);
        visitFeeText = v.findViewById(R.id.txt_Euro);
        paidRadio = v.findViewById(R.id.rbPaid);
        unpaidRadio = v.findViewById(R.id.rbUnpaid);
        paymentStatusGroup = v.findViewById(R.id.rdg_payment_status);
        visitFeeLayout = v.findViewById(R.id.lv_visit_fee);
        visitFeeTitle.setTypeface(typeFace.getFont_Regular());
        dueDateText.setTypeface(typeFace.getFont_Regular());
        visitFeeText.setTypeface(typeFace.getFont_Regular());
        amountTitle.setTypeface(typeFace.getFont_Regular());
        dueDateTitle.setTypeface(typeFace.getFont_Regular());
        paidRadio.setTypeface(typeFace.getFont_Regular());
        unpaidRadio.setTypeface(typeFace.getFont_Regular());

    }

    private void setOnclickListener() {
        paymentStatusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Ignores checks made by fillData.
            if (fillingStatus) {
                return;
            }
            try {
                RadioButton radioButton = group.findViewById(checkedId);
                realmHelper.realm.beginTransaction();
                // The checked button's text is stored as the status, so fillData's comparison with
                // "Paid" depends on that label.
                appointment.setPayment_status(radioButton.getText().toString());
                appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                appointment.setSync(true);
                realmHelper.realm.commitTransaction();
            } catch (Exception e) {
                // Cancels only if the failure left a transaction open, so Realm is not left in the
                // middle of a write.
                if (realmHelper.realm.isInTransaction()) {
                    realmHelper.realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        });
        visitFeeLayout.setOnClickListener(view -> {
            dialogAddBill();

        });


    }

    /**
     * Opens a dialog prefilled from appointment. Save writes the fee and due date as the typed
     * strings, then refreshes the screen through fillData. Cancel only closes the dialog.
     */
    private  void dialogAddBill(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_billig);

        TextView visitFeeTitle=dialog.findViewById(R.id.txt_title_visitfee);
        TextView amountTitle = dialog.findViewById(R.id.txtTitleAmount);
        TextView dueDateTitle = dialog.findViewById(R.id.txtTitleDueDate);
        EditText visitFeeEdit = dialog.findViewById(R.id.edtEuro);
        dueDateEdit=dialog.findViewById(R.id.edt_duedate);
        ImageView delete=dialog.findViewById(R.id.img_delete);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSave = dialog.findViewById(R.id.btn_save);

        visitFeeTitle.setTypeface(typeFace.getFont_bold());
        amountTitle.setTypeface(typeFace.getFont_Regular());
        dueDateTitle.setTypeface(typeFace.getFont_Regular());
        btnCancel.setTypeface(typeFace.getFont_bold());
        btnSave.setTypeface(typeFace.getFont_bold());
        if(appointment != null){
            if (appointment.getVisit_fee()!= null) {
                visitFeeEdit.setText(appointment.getVisit_fee());
            }
            if (appointment.getDue_date() != null) {
                dueDateEdit.setText(appointment.getDue_date());
            }
        }
        dueDateEdit.setOnClickListener(view -> {
                    // The picker opens on calendar's date, so it shows the last date picked.
                    new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }

        );

        btnSave.setOnClickListener(view -> {
            try {
                realmHelper.realm.beginTransaction();
                // The fee is stored as entered, with no number parsing.
                String oneHourString = "" + visitFeeEdit.getText().toString();
                appointment.setVisit_fee(oneHourString);
                appointment.setDue_date(dueDateEdit.getText().toString());
                appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                appointment.setSync(true);
                realmHelper.realm.commitTransaction();
                dialog.dismiss();
                // Reloads the appointment and refreshes the fee and due date shown on screen.
                fillData();
            } catch (Exception e) {
                if (realmHelper.realm.isInTransaction()) {
                    realmHelper.realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        });

        btnCancel.setOnClickListener(view-> {
            dialog.dismiss();
        });

        delete.setOnClickListener(view-> {

        });
        // On phones the dialog is 93% of the display width, e.g. a width of 1080 gives 1080 - 75.6
        // = 1004.4, cast to 1004.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet())
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else {
            double dwidth = width;
            layoutParams.width = (int) (dwidth - (dwidth * .07));
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(layoutParams);
        // A transparent window background lets the dialog layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
    /**
     * Writes calendar's date into the dialog field in the same "MMM dd, yyyy" pattern as the
     * appointment list's labels.
     */
    private void updateLabel() {
        String myFormat = "MMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        dueDateEdit.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Reads the appointment again on each call, so it reflects any transaction committed since the
     * last read.
     */
    public void fillData() {
        appointment = realmHelper.getAppointment(FragmentVisit.AppointmnetId);
        if (appointment != null) {
            if (appointment.getVisit_fee() != null) {
                visitFeeText.setText( appointment.getVisit_fee());
            }
            if (appointment.getDue_date() != null) {
                dueDateText.setText(appointment.getDue_date());
            }
            if (appointment.getPayment_status() != null) {
                fillingStatus = true;
                try {
                    // paidRadio is checked only when the status matches "Paid" ignoring case.
                    // Otherwise it is unchecked, and unpaidRadio is not touched here.
                    paidRadio.setChecked(appointment.getPayment_status().equalsIgnoreCase("Paid") ? true : false);
                } finally {
                    // Resets the flag in finally, so later taps by the user are still saved even
                    // if setChecked throws.
                    fillingStatus = false;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
        // The listener is attached before fillData runs, which is why fillingStatus guards it.
        setOnclickListener();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_billing, container, false);
    }

    @Override
    public void onDestroy() {
        if (realmHelper != null) {
            realmHelper.close();
            // Cleared after closing, so a later init creates a new helper instead of reusing a
            // closed one.
            realmHelper = null;
        }
        super.onDestroy();

    }
}
