/*
 * Shows a pending clinic invitation for the stored email and lets the user accept or reject it.
 * Every remote call goes through DynamoDBManagerTask, and its result comes back to
 * onDeynamoDBResult, which acts on the task type only when the table status is "ACTIVE". Accepting
 * chains a GET_CLINIC_LIST request whose first clinic is saved to preferences before MainActivity
 * opens, while rejecting opens MainActivity at once. A second chain loads template categories and
 * then templates for user "0" into Realm. The progress dialog is shown per request and hidden when
 * any result arrives.
 */
package us.veltador.drpadapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.ScrollableListView;
import us.veltador.drpadapp.utils.Utility;

/**
 * Invites
 *
 */
public class Invities extends AppCompatActivity implements DynamoDBTaskResult {
    /**
     * invite list
     */
    ScrollableListView inviteList;
    /**
     * Opened in init and closed in onDestroy; the result handler recreates it if it is null.
     */
    RealmHelper realmHelper;


    /**
     * Filled from the GET_INVITELIST result; only its first element is shown and acted on.
     */
    List<ClinicInvitationRealm> invitations;
    TextView setupClinicText;
    TextView clinicNameText;
    Button acceptButton;
    Button rejectButton;
    /**
     * The invitation the buttons act on; both buttons stay hidden until it is assigned in the
     * invite-list branch.
     */
    ClinicInvitationRealm invitation;

    /**
     * Null means no dialog is showing; showProgress and hideProgress use this to keep at most one
     * dialog.
     */
    Loadingdialog loadingDialog = null;

    /**
     * SharedPrefsData
     */
    VeltadorSharedPreference preferences;

    /**
     * Accept Request
     *
     * @param invitation
     */
    private void acceptRequest(ClinicInvitationRealm invitation) {
        // The dialog stays up until onDeynamoDBResult hides it.
        showProgress();
        // This activity is passed as the result target, so completion arrives in onDeynamoDBResult
        // with task type ACCEPT_INVITE.
        new DynamoDBManagerTask(this, invitation).execute(DynamoDBManagerType.ACCEPT_INVITE);
    }

    /**
     * GEt datas
     */
    private void filldata() {
        showProgress();
        // Invitations are looked up by the email stored in preferences.
        new DynamoDBManagerTask(this, preferences.getEmail()).execute(DynamoDBManagerType.GET_INVITELIST);
    }

    /**
     * Initialization of this Invites Class
     */
    private void init() {
        preferences = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        inviteList = findViewById(R.id.invitelist);
        setupClinicText = findViewById(R.id.txt_setup_clinic);
        clinicNameText = findViewById(R.id.txt_clinicname);
        acceptButton = findViewById(R.id.btn_accept);
        rejectButton = findViewById(R.id.btn_reject);

        // Opens clinic registration on top of this screen without finishing it.
        setupClinicText.setOnClickListener(view -> startActivity(new Intent(Invities.this, ClinicRegister.class)));

        clinicNameText.setText("");

        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);

        acceptButton.setOnClickListener(view -> {
            // The invitation is stamped with the current user id before it is sent, so the accept
            // request carries who accepted.
            invitation.setUser_id(preferences.getUserId());
            acceptRequest(invitation);
        });

        rejectButton.setOnClickListener(view -> rejectRequest(invitation));

    }

    /**
     * Reject Request
     *
     * @param invitation
     */
    private void rejectRequest(ClinicInvitationRealm invitation) {
        showProgress();
        new DynamoDBManagerTask(Invities.this, invitation).execute(DynamoDBManagerType.REJECT_INVITE);
    }

    public void getTemplateCategory() {
        // Offline, nothing is requested and no result arrives; no progress dialog is shown for
        // this chain.
        boolean isConnected = Utility.isConnected(this);
        if (isConnected) {
            new DynamoDBManagerTask(this, "").execute(DynamoDBManagerType.GET_TEMPLATE_CATEGORIES);
        }
    }

    public void getTemplateList() {
        // Requests templates for user id "0", the owner id that NonFixedTemplatePreview copies
        // from rather than edits.
        new DynamoDBManagerTask(this, "0").execute(DynamoDBManagerType.GET_TEMPLATES);
    }

    /**
     * Hide Progress dialog
     */
    public void hideProgress() {
        // Dismisses only a showing dialog, then resets the field so the next showProgress builds a
        // new one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_invities);
        init();
        // Must follow init, since filldata reads the preferences that init creates.
        filldata();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm helper once the activity is gone.
        if (null != realmHelper)
            realmHelper.close();
    }

    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler handler) {
        // Hidden first for every result; a status other than "ACTIVE" matches no branch and does
        // nothing more.
        hideProgress();
        Intent intent;
        // Status is compared case-insensitively, and each branch pairs it with one task type.
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.ACCEPT_INVITE) {
            // The accepted clinic is fetched and opened by the GET_CLINIC_LIST branch.
            new DynamoDBManagerTask(this, preferences.getUserId()).execute(DynamoDBManagerType.GET_CLINIC_LIST);
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.GET_CLINIC_LIST) {
            // A null clinic list leaves the user on this screen with the dialog hidden.
            if (handler.getClinicses() == null)
                return;
            // Only the first clinic returned is taken as the user's clinic.
            Clinics clinic = handler.getClinicses().get(0);
            preferences.setClinicId(clinic.getClinic_id());
            preferences.setClinicAddress(clinic.getAddress());
            preferences.setClinicName(clinic.getName());
            preferences.setSpeciality(clinic.getSpeciality());
            preferences.setCliniPhone(clinic.getPhone());
            // Marking the user logged in makes IntroScreen skip guest setup on later launches.
            preferences.setIsUserLoggedIn(true);
            intent = new Intent(Invities.this, MainActivity.class);
            // CLEAR_TOP together with finish removes this screen from the back stack on the way to
            // MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.GET_INVITELIST) {
            // A null invitation list leaves the text empty and both buttons hidden.
            if (handler.getInvitationRealmList() != null) {
                invitations = handler.getInvitationRealmList();
                invitation = invitations.get(0);
                clinicNameText.setText("You have been invited to access the Veltador app for the clinic " + invitation.getClinic_name() + ".");
                acceptButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.VISIBLE);
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.REJECT_INVITE) {
            // Rejecting changes no preferences; the user just returns to MainActivity.
            intent = new Intent(Invities.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.GET_TEMPLATE_CATEGORIES) {
            if (handler.getTemplateCategoriesList() != null) {
                if (realmHelper == null)
                    realmHelper = new RealmHelper();
                // All categories are written in one transaction, and only then are templates
                // requested, so templates load after their categories are stored.
                realmHelper.realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(handler.getTemplateCategoriesList()));
                getTemplateList();
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE")
                && result.getTaskType() == DynamoDBManagerType.GET_TEMPLATES) {
            List<Templates> templatesList = handler.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {

                // Each template is written in its own transaction, e.g. five templates mean five
                // transactions; the lambda writes through the same Realm that runs the
                // transaction.
                preferences = new VeltadorSharedPreference();
                if (realmHelper == null)
                    realmHelper = new RealmHelper();
                for (int i = 0; i < templatesList.size(); i++) {
                    Templates immuniZationTemplate = templatesList.get(i);
                    realmHelper.realm.executeTransaction(realm -> {
                        realmHelper.realm.copyToRealmOrUpdate(immuniZationTemplate);
                    });
                }
            }
        }
    }

    public void showProgress() {
        // A call while a dialog is already up does nothing, so overlapping requests share one
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
            loadingDialog.show();
        }
    }
}
