/*
 * Backs a list of the user's clinics. Each row shows a clinic's name, address, phone, id and last
 * sync time, marks the clinic stored in preferences as current, and offers invite, sync and
 * expand/collapse actions. The constructor drops duplicate clinics and registers a local receiver
 * that hides MainActivity's progress indicator on a "closeDialog" broadcast. Picking a row's radio
 * button writes that clinic into preferences, refreshes MainActivity's slider, rebinds the list
 * and sends that broadcast. Invite and sync first check connectivity and a subscription; the
 * invite dialog fills a shared ClinicInvitationRealm and hands it to a DynamoDBManagerTask.
 */
package us.veltador.drpadapp.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class AdapterClinics extends BaseAdapter {

    /**
     * Supplies the signed-in user's id and email. It also holds the current clinic's id, name,
     * owner, address and phone, which selecting a row overwrites.
     */
    VeltadorSharedPreference preferences;
    /**
     * Used for last-sync lookups and for the subscription checks made before inviting or syncing.
     */
    RealmHelper realmHelper;
    /**
     * Deduplicated copy of the constructor's list; getItem and getItemId use positions in this
     * list.
     */
    private List<Clinics> clinics = new ArrayList<Clinics>();
    private LayoutInflater infalter;
    private Context mContext;
    MyTypeFace typeFace;
    Loadingdialog loadingDialog = null;
    /**
     * Static, so it outlives any single adapter instance.
     */
    private static BroadcastReceiver sRegisteredReceiver = null;

    public AdapterClinics(Context mContext, List<Clinics> list, RealmHelper realmHelper) {
        this.infalter = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        // Keeps the first occurrence of each clinic in its original order, comparing with
        // Clinics.equals through List.contains, which makes this loop quadratic in list size. For
        // input A, B, A the result is A, B.
        List<Clinics> unique = new ArrayList<Clinics>();
        for (int i = 0; i < list.size(); i++) {
            Clinics clinic = (Clinics) list.get(i);
            if (!unique.contains(clinic))
                unique.add(clinic);
        }
        this.clinics = unique;
        typeFace = new MyTypeFace(mContext);
        // Created once and refilled by every invitation sent from this adapter.
        clinicInvitation = new ClinicInvitationRealm();
        preferences = new VeltadorSharedPreference();
        this.realmHelper = realmHelper;
        // Any "closeDialog" local broadcast hides MainActivity's progress indicator, including the
        // one this adapter sends after switching clinic. mContext must be a MainActivity.
        // The receiver of a previously created adapter is replaced by this one.
        if (sRegisteredReceiver != null)
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(sRegisteredReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("closeDialog"));
        sRegisteredReceiver = mMessageReceiver;
    }

    @Override
    public int getCount() {
        return clinics.size();
    }

    @Override
    public Clinics getItem(int i) {
        return clinics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }
    /**
     * Single invitation object shared by all sends; SendInvitationDialog overwrites its fields
     * before each task.
     */
    ClinicInvitationRealm clinicInvitation;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated and given its fonts only once; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (view == null) {
            view = infalter.inflate(R.layout.row_clinic_list, null);
            holder = new ViewHolder();
            holder.txt_clinicalName = view.findViewById(R.id.txt_clinicalName);
            holder.txt_address = view.findViewById(R.id.txt_address);
            holder.txt_phoneNumber = view.findViewById(R.id.txt_phoneNumber);
            holder.txt_clinical_id = view.findViewById(R.id.txt_clinical_id);
            holder.txt_lastSync_date = view.findViewById(R.id.txt_lastSync_date);
            holder.img_send_invite = view.findViewById(R.id.img_send_invite);
            holder.img_sync = view.findViewById(R.id.img_sync);
            holder.img_arrow = view.findViewById(R.id.img_arrow);
            holder.curent_clinics = view.findViewById(R.id.curent_clinics);
            holder.clinicTitleLayout = (RelativeLayout) view.findViewById(R.id.rv_clinic_title);
            holder.hideShowLayout = (RelativeLayout) view.findViewById(R.id.rv_hide_show);
            holder.txt_clinicalName.setTypeface(typeFace.getFont_Regular());
            holder.txt_address.setTypeface(typeFace.getFont_Regular());
            holder.txt_phoneNumber.setTypeface(typeFace.getFont_Regular());
            holder.txt_clinical_id.setTypeface(typeFace.getFont_Regular());
            holder.txt_lastSync_date.setTypeface(typeFace.getFont_Regular());
            holder.img_send_invite.setTypeface(typeFace.getFont_Regular());
            holder.img_sync.setTypeface(typeFace.getFont_Regular());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while binding is printed, and the row is returned bound only as far as
        // binding got.
        try {
            // Shadows the list field: inside this block clinics means this row's clinic, and the
            // listeners below capture it.
            final Clinics clinics = getItem(i);
            final String clinical_id = clinics.getClinic_id();
            holder.txt_clinicalName.setText(clinics.getName());
            holder.txt_address.setText(clinics.getAddress());
            holder.txt_phoneNumber.setText(clinics.getPhone());
            holder.txt_clinical_id.setText(clinical_id);
            // Stays empty when there is no sync record for the clinic.
            String Last_Sync_Date = "";
            if (realmHelper.getLastSyncDate(clinical_id) != null)
                Last_Sync_Date = realmHelper.getLastSyncDate(clinical_id).getLast_sync_date();
            // Parses the stored sync time as a UTC timestamp in yyyy-MM-dd'T'HH:mm:ss form, which
            // DateFunctions then rewrites in the last-sync display format.
            SimpleDateFormat syncDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            syncDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            holder.txt_lastSync_date.setText(DateFunctions.changeDateFormat(syncDateFormat, DateFunctions.DATE_FORMAT_LASTSYNCDATE, Last_Sync_Date));
            // Only the clinic's owner may invite members
            if (clinics.getUser_id().equalsIgnoreCase(preferences.getUserId())) {
                holder.img_send_invite.setVisibility(View.VISIBLE);
            } else {
                holder.img_send_invite.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind because rows are recycled, and each one
            // captures this row's clinic. A subscribed clinic gets the invite dialog; otherwise an
            // upgrade prompt appears whose positive button loads MainActivity.FRAGMENT_MEDICAL_ID.
            holder.img_send_invite.setOnClickListener(view1 -> {
                if (Utility.isConnected(mContext)) {
                    if (Utility.isSubcribedClinic(mContext, realmHelper, clinics.getClinic_id())) {
                        SendInvitationDialog(clinics);
                    } else {
                        View.OnClickListener btnallow = v -> {
                            AlertPopUP.dismissDialog();
                            // AlertPopUP tags its buttons, and only the button tagged "positive"
                            // navigates; any other button just closes the popup.
                            if (v.getTag().equals("positive")) {
                                ((MainActivity) mContext).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                            }
                        };
                        AlertPopUP.showAlertCustom(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.strSyncupdate), "UPGRADE", mContext.getResources().getString(R.string.ALT_CANCEL), true, btnallow);
                    }
                } else {
                    Utility.alertOffline(mContext);
                }
            });
            // Binding also resets the expanded state. The current clinic is shown checked and
            // expanded, and every other row is collapsed with INVISIBLE so it keeps its space. Any
            // toggle made through the title on a recycled row is lost here.
            if (preferences.getClinicId().equalsIgnoreCase(clinics.getClinic_id())) {
                holder.curent_clinics.setChecked(true);
                holder.hideShowLayout.setVisibility(View.VISIBLE);
                holder.txt_lastSync_date.setVisibility(View.VISIBLE);
                holder.img_arrow.setImageResource(R.drawable.up_arrow);
            } else {
                holder.curent_clinics.setChecked(false);
                holder.hideShowLayout.setVisibility(View.INVISIBLE);
                holder.txt_lastSync_date.setVisibility(View.INVISIBLE);
                holder.img_arrow.setImageResource(R.drawable.down_arrow);

            }
            // A RadioButton's click arrives after it has become checked, so a tap makes this row's
            // clinic the current one in preferences. notifyDataSetChanged then rebinds every row,
            // which leaves only this row checked, and the broadcast hides MainActivity's progress
            // through this adapter's receiver.
            holder.curent_clinics.setOnClickListener(view1 -> {
                try {
                    // view1 is the radio button itself; findViewById returns the view itself when
                    // its own id matches.
                    RadioButton radioButton = (RadioButton) view1.findViewById(R.id.curent_clinics);
                    if (radioButton.isChecked()) {
                        preferences.setClinicId(clinics.getClinic_id());
                        preferences.setClinicName(clinics.getName());
                        preferences.setClinicUserId(clinics.getUser_id());
                        preferences.setMobile(clinics.getPhone());
                        preferences.setClinicAddress(clinics.getAddress());
                        preferences.setCliniPhone(clinics.getPhone());
                        ((MainActivity) mContext).initsliderview();
                        notifyDataSetChanged();
                        Intent intent = new Intent("closeDialog");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        if (!(preferences.getClinicId().equalsIgnoreCase(clinics.getClinic_id()))) {
                            radioButton.setChecked(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Copied to a final local because holder is assigned in both branches above, so the
            // lambda cannot capture it.
            final ViewHolder finalHolder = holder;
            holder.clinicTitleLayout.setOnClickListener(view1 -> {
                // Collapsing here uses GONE rather than the INVISIBLE used at bind time, so a
                // collapsed row shrinks.
                if (finalHolder.hideShowLayout.getVisibility() == View.VISIBLE) {
                    finalHolder.hideShowLayout.setVisibility(View.GONE);
                    finalHolder.txt_lastSync_date.setVisibility(View.GONE);
                    finalHolder.img_arrow.setImageResource(R.drawable.down_arrow);
                } else {
                    finalHolder.hideShowLayout.setVisibility(View.VISIBLE);
                    finalHolder.txt_lastSync_date.setVisibility(View.VISIBLE);
                    finalHolder.img_arrow.setImageResource(R.drawable.up_arrow);

                }
            });
            // Unlike invite, this subscription check uses the current clinic from preferences, not
            // this row's clinic. Confirming shows MainActivity's progress and starts syncValues.
            holder.img_sync.setOnClickListener(view1 -> {
                if (Utility.isConnected(mContext)) {
                    if (Utility.isSubcribedClinic(mContext, realmHelper, preferences.getClinicId())) {
                        View.OnClickListener btnallow = v -> {
                            AlertPopUP.dismissDialog();
                            if (v.getTag().equals("positive")) {
                                ((MainActivity) mContext).showProgress(mContext);
                                MainActivity obj = new MainActivity();
                                obj.syncValues(mContext, false, true);
                            }
                        };
                        AlertPopUP.showAlertCustom(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.str_full_sync_message), "Yes", "No", true, btnallow);
                    } else {
                        View.OnClickListener btnallow = v -> {
                            AlertPopUP.dismissDialog();
                            if (v.getTag().equals("positive")) {
                                ((MainActivity) mContext).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                            }
                        };
                        AlertPopUP.showAlertCustom(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.strSyncupdate), "UPGRADE", mContext.getResources().getString(R.string.ALT_CANCEL), true, btnallow);
                    }
                } else {
                    Utility.alertOffline(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Shows an email and phone form. OK validates the email and rejects the user's own address,
     * compared case-insensitively. Otherwise it fills clinicInvitation from this row's clinic and
     * runs the INVITE_CLINICS task.
     */
    private void SendInvitationDialog(final Clinics clinics) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.app_name));
        builder.setMessage("Invite Clinic Member");
        builder.setCancelable(false);
        LayoutInflater factory = LayoutInflater.from(mContext);
        View view = factory.inflate(R.layout.send_invite_dialog, null);
        EditText edt_email = view.findViewById(R.id.input_email);
        EditText edt_phone = view.findViewById(R.id.input_phone);
        builder.setView(view);
        // Replaced below so the dialog stays open on invalid input
        builder.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog1, which) -> {
            dialog1.cancel();
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show(), so the real listener is attached here
        // rather than on the builder.
        Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setOnClickListener(v -> {
            String email = edt_email.getText().toString();
            // The phone is not validated and is stored as typed, even when empty.
            String phone = edt_phone.getText().toString();
            InputValidator validator = new InputValidator(mContext);
            if (validator.validateEmail(edt_email)) {
                // The dialog closes on any valid email, including a rejected self-invite.
                dialog.dismiss();
                if (!email.equalsIgnoreCase(preferences.getEmail())) {
                    clinicInvitation.setInvitations_id(Utility.getRandonPatientId());
                    // The clinic id, name, address and phone come from the tapped row.
                    clinicInvitation.setClinic_id(clinics.getClinic_id());
                    // The invite button is shown only when this user owns the clinic, so the
                    // inviter stored here is the clinic's owner.
                    clinicInvitation.setUser_id(preferences.getUserId());
                    clinicInvitation.setEmail(email);
                    clinicInvitation.setClinic_name(clinics.getName());
                    clinicInvitation.setClinic_address(clinics.getAddress());
                    clinicInvitation.setClinic_phone(clinics.getPhone());
                    clinicInvitation.setStatus("1");
                    clinicInvitation.setMember_phone(phone);
                    DynamoDBManagerTask task = new DynamoDBManagerTask(mContext, clinicInvitation);
                    task.execute(DynamoDBManagerType.INVITE_CLINICS);
                    ((MainActivity) mContext).showProgress(mContext);
                } else {
                    Toast.makeText(mContext, "You can't invite your self", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "Enter Valid EmailId", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class ViewHolder {
        private TextView txt_clinicalName;
        private TextView txt_address;
        private TextView txt_phoneNumber;
        private TextView txt_clinical_id;
        private TextView txt_lastSync_date;
        private Button img_send_invite;
        private Button img_sync;
        private ImageView img_arrow;
        private RadioButton curent_clinics;
        RelativeLayout clinicTitleLayout;
        RelativeLayout hideShowLayout;
    }

    /**
     * Works through this instance's mContext, so the progress it hides belongs to the activity
     * this adapter was built with.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MainActivity) mContext).hideProgress();
        }
    };
}
