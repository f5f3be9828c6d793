/*
 * Runs one DynamoDB operation on an AsyncTask background thread, chosen by the DynamoDBManagerType
 * given to execute, with its input held in requestAttribute. doInBackground checks the session
 * unless the stored user id is "0", then backgroundTask switches on the type, calls
 * DynamoDBManager and records the outcome in the shared DbResponceHandler; some cases also write
 * to Realm. onPostExecute hands the result and the handler to the fragment or context, which must
 * implement DynamoDBTaskResult. A null result instead makes it refresh credentials and start a new
 * task with the same type and request.
 */
package us.veltador.drpadapp.DynamoDB;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class DynamoDBManagerTask extends AsyncTask<DynamoDBManagerType, Void,
		DynamoDBManagerTaskResult> {


	Fragment fragment;
	/**
	 * Saved so that onPostExecute can re-run the same operation after a credentials refresh.
	 */
	DynamoDBManagerType taskType;
	private static final String TAG = "DynamoDBManagerTask";
	/**
	 * Filled in by backgroundTask and passed to the listener alongside the result, which itself
	 * carries only the table status and task type.
	 */
	DbResponceHandler responseHandler;
	DynamoDBTaskResult resultListener;
	DynamoDBManager dynamoDBManager;
	/**
	 * Its expected class depends on the task type: a String id, UserPreference, Clinics,
	 * ClinicalMembers or ClinicInvitationRealm. A mismatch raises ClassCastException, which the
	 * surrounding catch turns into status false.
	 */
	private Object requestAttribute;
	private android.content.Context mContext;
	VeltadorSharedPreference sharedPreference;
	/**
	 * Shared by ACCEPT_INVITE and GET_CLINIC_LIST, each of which closes it in its finally block.
	 */
	RealmHelper realmHelper;

	/**
	 * Leaves every field unset; the other constructors create the manager, handler and preferences
	 * that doInBackground relies on.
	 */
	public DynamoDBManagerTask() {
		super();
	}

	/**
	 * The fragment must implement DynamoDBTaskResult, or the cast throws ClassCastException here.
	 * Keeping the fragment lets onPostExecute pick this constructor again on retry.
	 */
	public <Request> DynamoDBManagerTask(Context context, Fragment srcFragement, Request requestClass) {
		super();
		mContext = context;
		fragment = srcFragement;
		resultListener = (DynamoDBTaskResult) fragment;
		responseHandler = new DbResponceHandler();
		dynamoDBManager = new DynamoDBManager();
		sharedPreference = new VeltadorSharedPreference();
		this.requestAttribute = requestClass;
	}

	/**
	 * The context itself becomes the listener and the fragment stays null, which onPostExecute
	 * uses to pick this constructor again on retry.
	 */
	public <Request> DynamoDBManagerTask(Context contaxt, Request requestclass) {
		super();
		mContext=contaxt;
		resultListener = (DynamoDBTaskResult) contaxt;
		responseHandler = new DbResponceHandler();
		dynamoDBManager = new DynamoDBManager();
		sharedPreference = new VeltadorSharedPreference();
		this.requestAttribute = requestclass;
	}

	/**
	 * The actual DynamoDB access operation is run in a background thread called
	 * by AsyncTask.
	 */
	@Override
	protected DynamoDBManagerTaskResult doInBackground(
			DynamoDBManagerType... types) {
		// Stored before any return so the retry path has it; only the first type is used.
		taskType = types[0];
		// The session is only checked for a known user
		if(sharedPreference.getUserId().equalsIgnoreCase("0")) {
			 return backgroundTask(types[0]);
		}
		if (AppHelper.isSessionExpired()) {
			// No DynamoDB call is made; null tells onPostExecute to refresh credentials and run
			// the task again.
			return null;
		}
		else {
			 return backgroundTask(types[0]);

		}
	}

	private DynamoDBManagerTaskResult backgroundTask(DynamoDBManagerType type) {
		String tableStatus;
		try {
			// A failed probe becomes "INACTIVE" instead of aborting, so operations still run; only
			// GET_CLINIC_LIST consults this value.
			tableStatus = dynamoDBManager.getTestTableStatus();
		} catch (Exception e) {
			tableStatus = "INACTIVE";
			e.printStackTrace();
		}

		DynamoDBManagerTaskResult result = new DynamoDBManagerTaskResult();
		result.setTableStatus(tableStatus);
		result.setTaskType(type);
		try {

				// Errors in cases without their own try land in the outer catch, which sets status
				// false and the error text. The result is returned either way, so callers must
				// read the handler's status rather than the result.
				switch (type) {
					case GET_USERPREFRENCE:
						String userId = (String) requestAttribute;
						UserPreference userPreferenceRealm = dynamoDBManager
								.getUserPreference(userId);
						responseHandler.setUserPreference(userPreferenceRealm);
						responseHandler.setStatus(true);
						break;
					case GET_USER_BY_FACEBOOKID:
						String userfacebookid = (String) requestAttribute;
						UserPreference userPreferenceFacebook = dynamoDBManager
								.getUserByFbId(userfacebookid);
						responseHandler.setUserPreference(userPreferenceFacebook);
						responseHandler.setStatus(true);
						break;
					case GET_USER_BY_GOOGLEID:
						String usergoogleid = (String) requestAttribute;
						UserPreference userPreferenceGoogle = dynamoDBManager
								.getUserByGoogleId(usergoogleid);
						responseHandler.setUserPreference(userPreferenceGoogle);
						responseHandler.setStatus(true);
						break;
					case GET_USER_BY_COGNITOID:
						String usercognitoid = (String) requestAttribute;
						UserPreference userPreferenceCognito = dynamoDBManager
								.getUserByCognitoId(usercognitoid);
						responseHandler.setUserPreference(userPreferenceCognito);
						responseHandler.setStatus(true);
						break;

					case CHECK_MEMBER_CLINIC:
						ClinicalMembers clinicalMembers = (ClinicalMembers) requestAttribute;
						ClinicalMembers clinicalMembers1 = new ClinicalMembers();
						clinicalMembers1.setUser_id(sharedPreference.getUserId());
						clinicalMembers1.setClinic_id(sharedPreference.getClinicId());
						// Membership is checked with the user and clinic ids from preferences; the
						// passed object only supplies the member id for the subscription check.
						responseHandler.setMemberClinicAccess(dynamoDBManager.checkMemberClinic(clinicalMembers1));
						responseHandler.setSubscribedClinic(dynamoDBManager.checkClinicUserSubscribed(clinicalMembers.getClinical_memeber_id()));
						responseHandler.setStatus(true);
						break;

					case REGISTER_USER:
						UserPreference userPreference = (UserPreference) requestAttribute;
						dynamoDBManager.insertUsers(userPreference);
						responseHandler.setStatus(true);
						break;

					case IS_CLINIC_REGISTRED:
						String ownerUserId = (String) requestAttribute;
						List<Clinics> mClinic = dynamoDBManager.checkClinicRegistred(ownerUserId);
						responseHandler.setClinicses(mClinic);
						responseHandler.setStatus(true);
						break;

					case REGISTER_CLINIC:
						Clinics clinicses = (Clinics) requestAttribute;
						dynamoDBManager.registerClinic(clinicses);
						responseHandler.setStatus(true);
						break;

					case UPDATE_LOGIN:
						UserPreference updateloginStatus = (UserPreference) requestAttribute;
						dynamoDBManager.updateUserPreference(updateloginStatus);
						responseHandler.setStatus(true);
						break;

					case UPDATE_CLINIC:
						Clinics updateclinic = (Clinics) requestAttribute;
						dynamoDBManager.updateClinic(updateclinic);
						responseHandler.setStatus(true);
						break;

					case IS_SUBCRIBED_USER:
						String userPreferenceDynamodb = (String) requestAttribute;
						List<UserPreference> userPreferenceDynamodbList = dynamoDBManager.getSynUserList(userPreferenceDynamodb);
						responseHandler.setStatus(true);
						// An empty list makes get(0) throw, which the outer catch reports as
						// status false. Returning here behaves like break, since only the return
						// follows the switch.
						responseHandler.setUserPreference(userPreferenceDynamodbList.get(0));
						return result;

					case INVITE_CLINICS:
						ClinicInvitationRealm clinicInvitation = (ClinicInvitationRealm) requestAttribute;
						// An existing invitation counts as success without adding a second one;
						// clinicInvited tells the caller which path ran, and otherwise the status
						// is whatever addClinicInvitation returns.
						if (dynamoDBManager.isAlreadyinvited(clinicInvitation.getEmail(),clinicInvitation.getClinic_id())){
							responseHandler.setClinicInvited(true);
							responseHandler.setStatus(true);
						} else {
							responseHandler.setClinicInvited(false);
							responseHandler.setStatus(dynamoDBManager.addClinicInvitation(clinicInvitation));
						}
						responseHandler.setInvitationRealm(clinicInvitation);
						break;

					case GET_INVITELIST:
						String email = (String) requestAttribute;
						List<ClinicInvitationRealm> inviteList = dynamoDBManager.GetInviteList(email);
						responseHandler.setInvitationRealmList(inviteList);
						responseHandler.setStatus(true);
						break;

					case GET_MEMBERLIST:
						String clinicId = (String) requestAttribute;
						List<ClinicInvitationRealm> memberList = dynamoDBManager.GetMemberList(clinicId);
						responseHandler.setInvitationRealmList(memberList);
						responseHandler.setStatus(true);
						break;

					case ACCEPT_INVITE:

							ClinicInvitationRealm acceptInvitation = (ClinicInvitationRealm) requestAttribute;
							ClinicalMembers cliMember = new ClinicalMembers();
							// The membership record gets a fresh random id, with clinic and user
							// taken from the invitation.
							cliMember.setClinical_memeber_id(Utility.getRandonPatientId());
							cliMember.setClinic_id(acceptInvitation.getClinic_id());
							cliMember.setUser_id(acceptInvitation.getUser_id());

						try {
							dynamoDBManager.acceptInvite(cliMember);
							// The invitation is updated through rejectInvite with status "2";
							// REJECT_INVITE uses "4" and REVOKE_ACCESS "3" through the same call.
							acceptInvitation.setStatus("2");
							dynamoDBManager.rejectInvite(acceptInvitation);
							responseHandler.setStatus(true);


							// The local copy is written only after both remote calls succeed; if
							// this Realm write fails, status becomes false although the remote
							// writes are already done.
							realmHelper = new RealmHelper();
							realmHelper.realm.beginTransaction();
							realmHelper.realm.copyToRealmOrUpdate(cliMember);
							realmHelper.realm.commitTransaction();
						}catch (Exception e){
							Debug.e(TAG, e.toString());
							responseHandler.setError(e.toString());
							responseHandler.setStatus(false);
						} finally {
							if (realmHelper != null) {
								realmHelper.close();
							}
						}
						break;

					case REJECT_INVITE:
						ClinicInvitationRealm rejectInvitation = (ClinicInvitationRealm) requestAttribute;
						rejectInvitation.setStatus("4");
						dynamoDBManager.rejectInvite(rejectInvitation);
						responseHandler.setStatus(true);
						break;

					case DELETE_INVITE:
						ClinicInvitationRealm deleteInvitation = (ClinicInvitationRealm) requestAttribute;
						dynamoDBManager.DeleteInvite(deleteInvitation);
						responseHandler.setStatus(true);
						break;

					case REVOKE_ACCESS:
						ClinicInvitationRealm revokeInvitation = (ClinicInvitationRealm) requestAttribute;
						revokeInvitation.setStatus("3");
						dynamoDBManager.rejectInvite(revokeInvitation);

						// The invitation's email is the lookup key. If it yields null, the next
						// line throws after the status update has already been stored, and the
						// outer catch reports failure.
						UserPreference userPreferenceRevoke = dynamoDBManager.getUserPreference(revokeInvitation.getEmail());

						dynamoDBManager.DeleteClinicalMember(userPreferenceRevoke.getUser_id(), revokeInvitation.getClinic_id());
						responseHandler.setStatus(true);
						break;
					case GET_CLINIC_LIST:
						try {
							String clinicUserId = (String) requestAttribute;
							realmHelper = new RealmHelper();

							// Local member clinics for the current user are deleted before the
							// table check, so when the table is not "ACTIVE" the local data stays
							// cleared and status is never set here.
							realmHelper.deleteMemberClinic(sharedPreference.getUserId());

							if (tableStatus.equalsIgnoreCase("ACTIVE")) {

								List<ClinicalMembers> clinicalMembers1List = dynamoDBManager
										.getClinicalMembers(clinicUserId);
								realmHelper.realm.beginTransaction();
								realmHelper.realm.copyToRealmOrUpdate(clinicalMembers1List);
								realmHelper.realm.commitTransaction();

								List<Clinics> clinicLists = new ArrayList<>();
								if (clinicalMembers1List != null) {
									for (ClinicalMembers clinicaluser : clinicalMembers1List) {
										// One getClinic call per membership, so three memberships
										// mean three lookups, all saved together in the following
										// single transaction.
										Clinics clinic = dynamoDBManager.getClinic(clinicaluser.getClinic_id()
										);
										clinicLists.add(clinic);
									}

										realmHelper.realm.beginTransaction();
										realmHelper.realm.copyToRealmOrUpdate(clinicLists);
										realmHelper.realm.commitTransaction();

									responseHandler.setClinicses(clinicLists);
								}

								responseHandler.setStatus(true);
							}
						}catch (Exception e){
							Debug.e(TAG, e.toString());
							responseHandler.setError(e.toString());
							responseHandler.setStatus(false);

						} finally {
							if (realmHelper != null) {
								realmHelper.close();
							}
						}
						break;
					case UPDATE_USER_SUB:
						try {
							UserPreference userPreferenceUpdate = (UserPreference) requestAttribute;
							// Only a true return sets the preference and status; false leaves both
							// untouched rather than marking failure.
							if(dynamoDBManager.updateUserSub(userPreferenceUpdate, "LifeTime"))
							{
								responseHandler.setUserPreference(userPreferenceUpdate);
								responseHandler.setStatus(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
							responseHandler.setStatus(false);
						}
						break;

					case UPDATE_YEARLY_SUB:
						try {
							UserPreference userPreferenceYearlySub = (UserPreference) requestAttribute;
							// Same flow as UPDATE_USER_SUB, with "Yearly" passed as the
							// subscription kind.
							if(dynamoDBManager.updateUserSub(userPreferenceYearlySub, "Yearly"))
							{
								responseHandler.setUserPreference(userPreferenceYearlySub);
								responseHandler.setStatus(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
							responseHandler.setStatus(false);
						}
						break;

					case GET_TEMPLATE_CATEGORIES:
						responseHandler.setTemplateCategoriesList(dynamoDBManager.getTemplateCategories());
						responseHandler.setStatus(true);
						break;


					case GET_TEMPLATES:
						String categoryName = (String) requestAttribute;
						responseHandler.setTemplatesList(dynamoDBManager.getTemplates(categoryName));
						responseHandler.setStatus(true);
						break;


					case GET_USER_TEMPLATES:
						responseHandler.setUser_templatesList(dynamoDBManager.getUserTemplates());
						responseHandler.setStatus(true);
						break;

					case GET_INAPP_CONFIGURATION_DETAILS:
						// The configuration record is always looked up by the fixed id in
						// AppConstant.INAPP_CONFIG_ID.
						responseHandler.setInapp_config_value( dynamoDBManager.getInAppConfigration(AppConstant.INAPP_CONFIG_ID));
						responseHandler.setStatus(true);
						break;

				}
	    } catch (Exception e) {
			Debug.e(TAG, e.toString());
			responseHandler.setError(e.toString());
			responseHandler.setStatus(false);
		}

		// backgroundTask never returns null, so only the expired-session path in doInBackground
		// triggers the retry in onPostExecute.
		return result;
	}

	/**
	 * Passes the result to the listener, or refreshes the credentials and
	 * runs the task again when the session had expired.
	 */
	// Follow up on results of the AsyncTask
	@Override
	protected void onPostExecute(DynamoDBManagerTaskResult result) {
		try {

			if (result == null) {

				// The retry builds a fresh task with the same context, request and type, because
				// an AsyncTask runs only once. The new task checks the session again before
				// running.
				new MainActivity().refreshCredentialsAndRun(new Runnable() {
					@Override
					public void run() {
						Log.v(TAG, "Refreshing values after Cognito credentials refresh...");
						if (fragment == null) {
							new DynamoDBManagerTask(mContext, requestAttribute).execute(taskType);
						}
						else {
							new DynamoDBManagerTask(mContext, fragment, requestAttribute).execute(taskType);
						}
					}
				}, mContext);

			} else {
				// The listener receives both the result (type and table status) and the handler
				// holding the data and status.
				resultListener.onDeynamoDBResult(result, responseHandler);
			}
		}
			catch (Exception e)
			{
				// Exceptions from the refresh or the listener are printed and not rethrown, so the
				// caller gets no callback in that case.
				e.printStackTrace();
			}

	}
}
