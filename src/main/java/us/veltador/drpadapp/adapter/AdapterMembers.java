/*
 * Shows clinic member invitations, each with an email, a status label coloured by status code and
 * an action label. Tapping the action does something only when the signed-in user owns the current
 * clinic. It then opens a Yes/No dialog, and confirming starts a DynamoDBManagerTask to revoke
 * access or delete the invite and updates the local list straight away. showProgress shows a
 * loading dialog and registers mMessageReceiver for the "closeDialog" local broadcast. When that
 * broadcast arrives the receiver unregisters itself, hides the dialog and redraws. addData
 * replaces the whole list.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;

public class AdapterMembers extends BaseAdapter {
    private LayoutInflater infalter;
    private Context mContext;
    private List<ClinicInvitationRealm> clinics = new ArrayList<>();
    MyTypeFace typeFace;
    ClinicInvitationRealm clinicInvitation;
    RealmHelper realmHelper;
    VeltadorSharedPreference prefs;
    Loadingdialog progressDialog = null;

    /**
     * Registered while a request is pending. On "closeDialog" it unregisters itself, hides the
     * progress dialog and redraws the list.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // This method is called when the BroadcastReceiver is receiving
        // an Intent broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes one broadcast end one pending wait; the next request
            // registers the receiver again through showProgress.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
            hideProgress();
            notifyDataSetChanged();
        }
    };

    /**
     * The layout inflater comes from the given context, and the same context is used for dialogs,
     * resources and broadcasts, so it must be able to show an AlertDialog.
     */
    public AdapterMembers(Context context, RealmHelper realmhelper) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        typeFace = new MyTypeFace(mContext);
        clinicInvitation = new ClinicInvitationRealm();
        prefs = new VeltadorSharedPreference();
        realmHelper = realmhelper;
    }

    /**
     * The row is removed from the local list right after the task is started, so the list shrinks
     * without waiting for any "closeDialog" broadcast.
     */
    private void DeleteRequest(ClinicInvitationRealm clinicInvitationRealm) {
        showProgress();
        new DynamoDBManagerTask(mContext, clinicInvitationRealm).execute(DynamoDBManagerType.DELETE_INVITE);
        // List.remove(Object) drops only the first element equal to the given invitation.
        clinics.remove(clinicInvitationRealm);
        notifyDataSetChanged();
    }

    /**
     * position is the one captured when the row was bound; it indexes clinics, so it must still
     * point at the same invitation when the dialog is confirmed.
     */
    private void RevokeAcess(ClinicInvitationRealm clinicInvitationRealm, int position) {
        showProgress();
        new DynamoDBManagerTask(mContext, clinicInvitationRealm).execute(DynamoDBManagerType.REVOKE_ACCESS);
        // "3" is the Revoked case in getView, so the row redraws as Revoked with a Delete action
        // instead of being removed.
        clinics.get(position).setStatus("3");
        notifyDataSetChanged();
    }

    /**
     * Follows the same pattern as DeleteRequest but with ACCEPT_INVITE; the invitation leaves the
     * local list immediately.
     */
    private void acceptRequest(ClinicInvitationRealm clinicInvitationRealm) {
        showProgress();
        new DynamoDBManagerTask(mContext, clinicInvitationRealm).execute(DynamoDBManagerType.ACCEPT_INVITE);
        clinics.remove(clinicInvitationRealm);
        notifyDataSetChanged();
    }

    /**
     * The contents are copied into the adapter's own list rather than keeping the caller's
     * reference. If NewClinics is null, addAll throws after clear, the exception is printed, and
     * the list stays empty without a redraw.
     */
    public void addData(List<ClinicInvitationRealm> NewClinics) {
        try {
            clinics.clear();
            clinics.addAll(NewClinics);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return clinics.size();
    }

    @Override
    public ClinicInvitationRealm getItem(int i) {
        return clinics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its typefaces set only when no recycled view is supplied;
        // recycled rows reuse the holder kept in the view's tag.
        if (view == null) {
            view = infalter.inflate(R.layout.row_members, null);
            holder = new ViewHolder();

            holder.txt_member_email = (TextView) view.findViewById(R.id.txt_member_email);
            holder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            holder.txt_action = (TextView) view.findViewById(R.id.txt_action);

            holder.txt_member_email.setTypeface(typeFace.getFont_Regular());
            holder.txt_status.setTypeface(typeFace.getFont_Regular());
            holder.txt_action.setTypeface(typeFace.getFont_Regular());

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            ClinicInvitationRealm cInvitationRealm = clinics.get(position);

            holder.txt_member_email.setText(cInvitationRealm.getEmail());

            // A status outside "1" to "4" sets no label, so a recycled row keeps its previous
            // status and action text. A null status throws inside the try and leaves the row as it
            // was.
            switch (cInvitationRealm.getStatus()) {
                case "1":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strPending));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    holder.txt_action.setText(mContext.getResources().getString(R.string.strDelete));
                    break;

                case "2":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strAccepted));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.txt_action.setText(mContext.getResources().getString(R.string.strRevoke));
                    break;

                case "3":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strRevoked));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                    holder.txt_action.setText(mContext.getResources().getString(R.string.strDelete));
                    break;

                case "4":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strRejected));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                    holder.txt_action.setText(mContext.getResources().getString(R.string.strDelete));
                    break;
            }

            holder.txt_status.setOnClickListener(v -> {

            });

            holder.txt_action.setOnClickListener(v -> {

                // Ownership test: the clinic found by the stored clinic id must have a user_id
                // equal, ignoring case, to the stored user id. For everyone else the tap does
                // nothing.
                if (realmHelper.getClinicsById(prefs.getClinicId()).getUser_id().equalsIgnoreCase(prefs.getUserId())) {
                    // Only an Accepted ("2") invitation offers revoke; Pending, Revoked and
                    // Rejected all lead to the delete dialog.
                    if (cInvitationRealm.getStatus().equalsIgnoreCase("2")) {

                        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(
                                mContext);

                        // Setting Dialog Title
                        alertDialog1.setTitle(mContext.getString(R.string.app_name));

                        // Setting Dialog Message
                        alertDialog1.setMessage(mContext.getString(R.string.strAlertrevokeAcess)).setCancelable(false)
                                .setPositiveButton("Yes", (dialog, id) -> {
                                    dialog.dismiss();
                                    RevokeAcess(cInvitationRealm, position);
                                }).setNegativeButton("No", (dialog, id) -> dialog.cancel());

                        AlertDialog alert11 = alertDialog1.create();
                        alert11.show();
                    } else {
                        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(
                                mContext);
                        // Setting Dialog Title
                        alertDialog1.setTitle(mContext.getString(R.string.app_name));
                        // Setting Dialog Message
                        alertDialog1.setMessage(mContext.getString(R.string.strAlertDelInvite)).setCancelable(false)
                                .setPositiveButton("Yes", (dialog, id) -> {
                                    dialog.dismiss();
                                    DeleteRequest(cInvitationRealm);
                                }).setNegativeButton("No", (dialog, id) -> dialog.cancel());

                        AlertDialog alert11 = alertDialog1.create();
                        alert11.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Clearing the field lets the next showProgress create a fresh dialog. Exceptions from dismiss
     * are only printed.
     */
    public void hideProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dialog that is already showing is reused. The receiver is always unregistered before it is
     * registered, so overlapping requests never register it twice.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Loadingdialog(mContext);
            progressDialog.show();
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("closeDialog"));
    }

    /**
     * Caches the three row views so getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        private TextView txt_member_email, txt_status, txt_action;
    }
}
