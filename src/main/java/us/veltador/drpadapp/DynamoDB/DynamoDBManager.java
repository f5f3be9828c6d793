/*
 * Wraps the app's DynamoDB reads and writes for users, clinics, memberships, invitations,
 * templates and per-clinic records behind one object. The constructor builds a DynamoDBMapper over
 * the client held by the shared VeltaDor.clientManager. Most readers fill a prototype object with
 * a single hash key value, query a named global secondary index or the table key, and return the
 * list (or its first item) when at least one row matches, otherwise null. The "ByDate" readers add
 * a modified_date bound, either as an index sort key condition or as a filter expression, so
 * callers can fetch only newer rows. Most handlers pass a caught AmazonServiceException to
 * clientManager.wipeCredentialsOnAuthError; updateUserSub instead catches any Exception and only
 * logs it.
 */
package us.veltador.drpadapp.DynamoDB;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ComparisonOperator;
import com.amazonaws.services.dynamodbv2.model.Condition;
import com.amazonaws.services.dynamodbv2.model.DeleteTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableResult;
import com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.ConfigurationRealm;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.realm.model.PatientNoteRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.realm.model.UserTemplates;
import us.veltador.drpadapp.utils.Debug;

public class DynamoDBManager {
    private static final String TAG = "DynamoDBManager";

    /**
     * Taken from the shared client manager at construction; used directly only by
     * getTestTableStatus, while every other instance method goes through mapper.
     */
    AmazonDynamoDBClient client;
    /**
     * Built once per instance over client; every load, save, query, scan, delete and batchSave
     * below goes through it, so an instance must be constructed before any of them run.
     */
    DynamoDBMapper mapper;

    public DynamoDBManager() {
        // If the shared manager has no DynamoDB client yet, the static VeltaDor.clientManager is
        // replaced with a fresh AmazonClientManager built from the app context. This swaps the
        // manager seen by every other caller, not just this object, and it assumes clientManager
        // itself is already non-null.
        if (VeltaDor.clientManager.ddb() == null)
            VeltaDor.clientManager = new AmazonClientManager(VeltaDor.getContext());
        // Read after the possible replacement, so client comes from whichever manager is now
        // installed.
        client = VeltaDor.clientManager.ddb();
        mapper = new DynamoDBMapper(client);
    }

    /**
     * Describes the "users" table and returns its status string. It returns "" when the table is
     * missing, the call fails, or the status comes back null, so a non-empty result means the
     * table was found.
     */
    public String getTestTableStatus() {

        String tableStatus = "";
        try {
            DescribeTableRequest request = new DescribeTableRequest().withTableName("users");

            DescribeTableResult result = client.describeTable(request);
            tableStatus = result.getTable().getTableStatus();
            // A described table with a null status skips this return and reaches the final "".
            if (tableStatus != null) return tableStatus; //OK

        } catch (ResourceNotFoundException e) {
            // ResourceNotFoundException is a subclass of AmazonServiceException, so this handler
            // must come first; a missing table returns "" without the credential check.
            return "";
        } catch (AmazonServiceException e) {
            Debug.d(TAG, "getTestTableStatus");
            // Any other service error is reported to the client manager and then falls through to
            // return "".
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
        return "";
    }

    /**
     * Loads one UserPreference by its table hash key and wraps it in a list. It yields null rather
     * than an empty list when no record exists or the load fails, so callers must null-check
     * before iterating.
     */
    public java.util.List<UserPreference> getSynUserList(String userId) {

        java.util.List<UserPreference> userPreferences = new ArrayList<UserPreference>();
        try {
            UserPreference userPreference =  mapper.load(UserPreference.class, userId);
            if (userPreference != null) {
                userPreferences.add(userPreference);
            }

            // The count is 0 or 1 here because load returns at most one item; 0 falls through to
            // the null return.
            int count= userPreferences.size();
            if (count >= 1) {
                return userPreferences;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynUserList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }


    /**
     * Finds clinics whose user_id equals the argument through user_id-index. The prototype needs
     * only user_id set because the mapper reads the hash key attribute of the named index from it.
     * It returns the matches, or null when there are none or the query fails.
     */
    public List<Clinics> checkClinicRegistred(final String uderid) {

        Clinics user = new Clinics();
        user.setUser_id(uderid);

        // Consistent reads are off because DynamoDB rejects strongly consistent reads on global
        // secondary indexes; the same setting appears on every index query below.
        DynamoDBQueryExpression<Clinics> queryExpression = new DynamoDBQueryExpression<Clinics>()
                .withHashKeyValues(user).withIndexName("user_id-index").withConsistentRead(false);
        java.util.List<Clinics> results = null;
        try {

            results = mapper.query(Clinics.class, queryExpression);

            // size() on the mapper's paginated result loads every page. Service errors raised
            // while paging therefore surface here, inside the try.
            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "checkClinicRegistred");
            return null;
        }
        return null;
    }

    /**
     * Writes the whole UserPreference with mapper.save. A failure is logged and swallowed, so
     * callers get no signal that the write was lost.
     */
    public void updateUserPreference(UserPreference user) {
        try {
            mapper.save(user);
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "updateUserPreference");
        }
    }

   

    /**
     * Saves the clinic item. Service errors stop after logging and the credential check and never
     * reach the caller.
     */
    public void updateClinic(Clinics clinics) {
        try {
            mapper.save(clinics);
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "updateClinic");
        }
    }

    /**
     * Returns the clinic for that primary key. Null covers both no such item and a failed service
     * call.
     */
    public Clinics getClinic(String clinicid) {
        //Retrieve the clinic by its HashKey.

        try {
            Clinics clinic = mapper.load(Clinics.class, clinicid);
            return clinic;
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getClinic");
            return null;
        }
    }

    /**
     * Unlike updateClinic, a failed insert is rethrown after logging and the credential check, so
     * the caller must handle AmazonServiceException.
     */
    public void registerClinic(Clinics clinics) {
        try {

            Debug.d(TAG, "Inserting Clinic");
            mapper.save(clinics);
            Debug.d(TAG, "Clinic inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "registerClinic");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            // Rethrowing the original exception lets callers tell a failed registration from a
            // successful one, which the void return alone cannot show.
            throw e;
        }
    }

    /**
     * Stores the membership row exactly as given. Errors are not reported back, so the caller
     * cannot tell whether the member was added.
     */
    public void acceptInvite(ClinicalMembers member) {
        try {

            mapper.save(member);
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "acceptInvite");
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
    }

    /**
     * Saves the invitation in its current state, replacing the stored item with the same key.
     * Whatever status the caller set is what gets written, and errors are swallowed.
     */
    public void rejectInvite(ClinicInvitationRealm invitation) {
        try {

            mapper.save(invitation);
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "rejectInvite");
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
    }

    /**
     * Returns true when the member's user_id already has a row on user_id-clinic_id-index whose
     * clinic_id equals member.getClinic_id(). The passed object doubles as the hash key prototype,
     * so its user_id must be set. A service error returns false, the same answer as "not a
     * member".
     */
    public boolean checkMemberClinic(ClinicalMembers member) {
        // The EQ range key condition pins the index sort key to this one clinic, so only rows for
        // this user and clinic pair are read.
        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withS(member.getClinic_id()));
        rangeKeyCondition.put("clinic_id", condition);

        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>()
                .withHashKeyValues(member).withIndexName("user_id-clinic_id-index").withRangeKeyConditions(rangeKeyCondition).withConsistentRead(false);
        java.util.List<ClinicalMembers> results = null;
        try {

            results = mapper.query(ClinicalMembers.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return true;
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserByCognitoId");
            return false;
        }
        return false;
    }

    /**
     * Lists every membership row for the user across all clinics by querying
     * user_id-clinic_id-index with only the hash key. It returns null when there are none or on
     * failure.
     */
    public List<ClinicalMembers> getClinicalMembers(String userid){
        ClinicalMembers member = new ClinicalMembers();
        member.setUser_id(userid);

        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>()
                .withHashKeyValues(member).withIndexName("user_id-clinic_id-index").withConsistentRead(false);
        java.util.List<ClinicalMembers> results = null;
        try {

            results = mapper.query(ClinicalMembers.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getClinicalMembers");
            return null;
        }
        return null;
    }

    /**
     * Checks whether an invitation exists for this clinic and email by querying
     * clinic_id-email-index, with clinic_id as the hash key and an EQ condition on email. Service
     * errors are rethrown rather than turned into false.
     */
    public boolean isAlreadyinvited(String email,String clinicid) {
        boolean isInvited = false;
        ClinicInvitationRealm user = new ClinicInvitationRealm();
        user.setClinic_id(clinicid);
        user.setEmail(email);

        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-email-index");

        // The email AttributeValue is kept under ":email" and read back for the EQ condition built
        // below.
        Map<String, AttributeValue> exprAttrValues = new HashMap<String, AttributeValue>();
        exprAttrValues.put(":email", new AttributeValue().withS(email));

        // With both hash and sort key pinned, the query returns only rows that share this clinic
        // and email pair, and one is enough to set isInvited.
        queryExpression.withRangeKeyCondition("email", new Condition().withComparisonOperator(ComparisonOperator.EQ).withAttributeValueList(exprAttrValues.get(":email")));
        queryExpression.withConsistentRead(false);

        try {
            List<ClinicInvitationRealm> invitations = mapper.query(ClinicInvitationRealm.class, queryExpression);
            int count = invitations.size();
            if (count >= 1) {
                isInvited = true;

            }

        } catch (AmazonServiceException e) {
            Debug.d(TAG, "isAlreadyinvited");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            throw e;
        }
        return isInvited;

    }

    /**
     * Returns the invitations addressed to this email whose status equals the string "1". It uses
     * email-status-index, where status is the sort key, and returns null when none match or the
     * query fails.
     */
    public List<ClinicInvitationRealm> GetInviteList(String email){
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setEmail(email);
        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withS("1"));
        // The sort key condition is applied by the index before items are read, so invitations
        // with any other status value are never fetched.
        rangeKeyCondition.put("status", condition);

        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>()
                .withHashKeyValues(invitation).withRangeKeyConditions(rangeKeyCondition).withIndexName("email-status-index").withConsistentRead(false);
        java.util.List<ClinicInvitationRealm> results = null;
        try {

            results = mapper.query(ClinicInvitationRealm.class, queryExpression);

            int count = results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "GetInviteList");
            return null;
        }
        return null;
    }


    /**
     * Returns ClinicInvitationRealm rows: every invitation for the clinic through
     * clinic_id-email-index, whatever their email or status. It returns null when there are none
     * or on failure.
     */
    public List<ClinicInvitationRealm> GetMemberList(String clinicid){
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setClinic_id(clinicid);
        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>()
                .withHashKeyValues(invitation).withIndexName("clinic_id-email-index").withConsistentRead(false);
        java.util.List<ClinicInvitationRealm> results = null;
        try {

            results = mapper.query(ClinicInvitationRealm.class, queryExpression);

            int count = results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "GetMemberList");
            return null;
        }
        return null;
    }


    /**
     * Returns true only when save completes without a service exception. After a failure it logs,
     * runs the credential check and returns false.
     */
    public boolean addClinicInvitation(ClinicInvitationRealm invitation) {
        boolean status = false;
        try {
            mapper.save(invitation);
            status = true; //Save was successful.
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "addClinicInvitation");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
        return status;
    }


    /**
     * Deletes the invitation identified by the object's key attributes. Failures are swallowed
     * after logging.
     */
    public void DeleteInvite(ClinicInvitationRealm clinicInvitationRealm) {
        try {
            mapper.delete(clinicInvitationRealm);
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "DeleteInvite");
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
    }

    /**
     * Finds the membership row for userID on user_id-clinic_id-index whose clinic_id equals id,
     * and deletes it. It returns true only when a row was found and the delete did not throw; no
     * match or a service exception yields false.
     */
    public boolean DeleteClinicalMember(String userID, String id) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withS(id));
        rangeKeyCondition.put("clinic_id", condition);

        ClinicalMembers user = new ClinicalMembers();
        user.setUser_id(userID);

        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>()
                .withHashKeyValues(user).withIndexName("user_id-clinic_id-index").withRangeKeyConditions(rangeKeyCondition).withConsistentRead(false);
        java.util.List<ClinicalMembers> results = null;
        try {

            results = mapper.query(ClinicalMembers.class, queryExpression);
            if(results.size() >= 1) {
                // Only the first match is removed; any further rows returned for the same user and
                // clinic stay in the table.
                ClinicalMembers member = results.get(0);
                mapper.delete(member);
                return true;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "DeleteClinicalMember");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
        }
        return false;
    }

    /**
     * Saves the user record and, like registerClinic, rethrows service errors after logging and
     * the credential check, so failures reach the caller.
     */
    public void insertUsers(UserPreference userPreferences) {
        try {
            Debug.d(TAG, "Inserting users");
            mapper.save(userPreferences);
            Debug.d(TAG, "Users inserted");
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "insertUsers");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            throw e;
        }

    }

    /**
     * Deletes the UserPreference by its key. Errors are swallowed after the credential check.
     */
    public void deleteUser(UserPreference user) {
        try {
            mapper.delete(user);
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "deleteUser");

        }
    }

    /*-------------------------------------------------------------------------------------------------*/

    public java.util.List<UserTemplates> getUserTemplates() {
        // Scans the entire UserTemplates table with no filter, reading every item. It returns them
        // all, or null when the table is empty or the scan fails.
        try {
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

            // The scan result pages lazily; the size() call below pulls every page, so the cost
            // grows with the table.
            java.util.List<UserTemplates> ar = mapper.scan(UserTemplates.class, scanExpression);
            int count= ar.size();
            if (count>=1) {
                return ar;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getUserTemplates");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Runs the same unfiltered full-table scan as getUserTemplates, over TemplateCategories, with
     * the same null for empty or failed.
     */
    public java.util.List<TemplateCategories> getTemplateCategories() {
        try {
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

            java.util.List<TemplateCategories> ar = mapper.scan(TemplateCategories.class, scanExpression);
            int count= ar.size();
            if (count>=1) {
                return ar;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getTemplateCategories");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Loads a single clinic by primary key and returns it in a list.
     */
    public List<Clinics> getSynClinicList(String clinicID){

        try {

            Clinics clinic = mapper.load(Clinics.class,clinicID);
            java.util.List<Clinics> clinic1 = new ArrayList<Clinics>();
            // Unlike most readers here, a missing clinic gives an empty list rather than null;
            // only a service error returns null.
            if (clinic != null) {
                clinic1.add(clinic);
            }
            return clinic1;
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
    }

    /**
     * Queries the clinic by its table hash key and keeps it only if modified_date is greater than
     * date. The comparison is a filter expression, applied after the item is read, and it compares
     * strings. Dates must therefore use a fixed-width format where text order matches time order;
     * as text, "10" sorts below "9".
     */
    public List<Clinics> getSynClinicByDate(String clinicID,String date){

        Clinics clinic = new Clinics();
        clinic.setClinic_id(clinicID);
        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        // ":val1" in the filter string is bound through eav, so the placeholder and the map key
        // must match.
        DynamoDBQueryExpression<Clinics> queryExpression = new DynamoDBQueryExpression<Clinics>()
                .withHashKeyValues(clinic)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        java.util.List<Clinics> clinic1 = null;
        try {
            clinic1 = mapper.query(Clinics.class, queryExpression);
            int count= clinic1.size();
            if (count >= 1) {
                return clinic1;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns all patient rows for a clinic through clinic_id-modified_date-index. With no sort
     * key condition, every row for the clinic comes back, in ascending modified_date order by the
     * query default. It returns null when there are none or on failure.
     */
    public List<PatientsRealm> getSynPatientList(String clinicID) {

        PatientsRealm user = new PatientsRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<PatientsRealm> queryExpression = new DynamoDBQueryExpression<PatientsRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<PatientsRealm> results = null;
        try {

            results = mapper.query(PatientsRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Works like getSynPatientList but adds a sort key condition, so only rows with modified_date
     * at or after date are read from the index.
     */
    public List<PatientsRealm> getSynPatientListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        // GE keeps rows whose modified_date equals date exactly, while the other ByDate index
        // readers use GT and skip them. For a row stamped exactly with date, this method returns
        // it and getSynPatientNotesListByDate would not.
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GE)
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        PatientsRealm user = new PatientsRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<PatientsRealm> queryExpression = new DynamoDBQueryExpression<PatientsRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withRangeKeyConditions(rangeKeyCondition).withConsistentRead(false);
        java.util.List<PatientsRealm> results = null;
        try {

            results = mapper.query(PatientsRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns all patient notes for the clinic via clinic_id-modified_date-index, or null when
     * there are none or the query fails.
     */
    public List<PatientNoteRealm> getSynPatientNotesList(String clinicID) {

        PatientNoteRealm user = new PatientNoteRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<PatientNoteRealm> queryExpression = new DynamoDBQueryExpression<PatientNoteRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<PatientNoteRealm> results = null;
        try {

            results = mapper.query(PatientNoteRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientNotesList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns patient notes changed strictly after date. The GT bound is a sort key condition on
     * the index, so older notes are never read.
     */
    public List<PatientNoteRealm> getSynPatientNotesListByDate(String clinicID, String date) {


        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        PatientNoteRealm user = new PatientNoteRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<PatientNoteRealm> queryExpression = new DynamoDBQueryExpression<PatientNoteRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<PatientNoteRealm> results = null;
        try {

            results = mapper.query(PatientNoteRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientNotesListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns patient documents for the clinic through clinic_id-modified_date-index, or null when
     * there are none or on failure.
     */
    public List<PatientDocumentRealm> getSynPatientDocumentList(String clinicID) {

        PatientDocumentRealm user = new PatientDocumentRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<PatientDocumentRealm> queryExpression = new DynamoDBQueryExpression<PatientDocumentRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<PatientDocumentRealm> results = null;
        try {

            results = mapper.query(PatientDocumentRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientDocumentList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns patient documents whose modified_date is strictly greater than date. The bound is
     * applied by the index, with the same string-ordering requirement as the other date readers.
     */
    public List<PatientDocumentRealm> getSynPatientDocumentListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        PatientDocumentRealm user = new PatientDocumentRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<PatientDocumentRealm> queryExpression = new DynamoDBQueryExpression<PatientDocumentRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<PatientDocumentRealm> results = null;
        try {

            results = mapper.query(PatientDocumentRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynPatientDocumentListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }


    /**
     * Returns every appointment row for the clinic via clinic_id-modified_date-index, or null when
     * none exist or the query fails.
     */
    public List<AppointmentsRealm> getSynAppointmentList(String clinicID) {

        AppointmentsRealm user = new AppointmentsRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<AppointmentsRealm> queryExpression = new DynamoDBQueryExpression<AppointmentsRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<AppointmentsRealm> results = null;
        try {

            results = mapper.query(AppointmentsRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynAppointmentList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns every clinical media row for the clinic through the same index, or null when there
     * are none or on failure.
     */
    public List<ClinicalMedia> getSynClinicalMeidaList(String clinicID) {

        ClinicalMedia user = new ClinicalMedia();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<ClinicalMedia> results = null;
        try {

            results = mapper.query(ClinicalMedia.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicalMeidaList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns every document media row for the clinic through clinic_id-modified_date-index. Null
     * means either no rows or a service error.
     */
    public List<DocumentMediaRealm> getSynDocumentMeidaList(String clinicID) {

        DocumentMediaRealm user = new DocumentMediaRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<DocumentMediaRealm> queryExpression = new DynamoDBQueryExpression<DocumentMediaRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<DocumentMediaRealm> results = null;
        try {

            results = mapper.query(DocumentMediaRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynDocumentMediaList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns every clinical note row for the clinic via clinic_id-modified_date-index, or null
     * when none or on failure.
     */
    public List<ClinicalNoteRealm> getSynClinicalNotesList(String clinicID) {

        ClinicalNoteRealm user = new ClinicalNoteRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<ClinicalNoteRealm> queryExpression = new DynamoDBQueryExpression<ClinicalNoteRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<ClinicalNoteRealm> results = null;
        try {

            results = mapper.query(ClinicalNoteRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicalNotesList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns every medication row for the clinic through clinic_id-modified_date-index, or null
     * when none or on failure.
     */
    public List<MedicationRealm> getSynMedicationList(String clinicID) {

        MedicationRealm user = new MedicationRealm();
        user.setClinic_id(clinicID);

        DynamoDBQueryExpression<MedicationRealm> queryExpression = new DynamoDBQueryExpression<MedicationRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false);
        java.util.List<MedicationRealm> results = null;
        try {

            results = mapper.query(MedicationRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynMedicationList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }
    
    /**
     * Returns appointments with modified_date strictly after date. The GT sort key condition means
     * rows at or before date are never read.
     */
    public List<AppointmentsRealm> getSynAppointmentListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        AppointmentsRealm user = new AppointmentsRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<AppointmentsRealm> queryExpression = new DynamoDBQueryExpression<AppointmentsRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<AppointmentsRealm> results = null;
        try {

            results = mapper.query(AppointmentsRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynAppointmentListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns clinical media rows changed strictly after date, bounded on the index sort key; null
     * when none match or on failure.
     */
    public List<ClinicalMedia> getSynClinicalMediaListByDate(String clinicID, String date) {

         Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        ClinicalMedia user = new ClinicalMedia();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<ClinicalMedia> results = null;
        try {

            results = mapper.query(ClinicalMedia.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicalMediaListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Returns document media rows whose modified_date is strictly greater than date, using the GT
     * index condition.
     */
    public List<DocumentMediaRealm> getSynDocumentMediaListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        DocumentMediaRealm user = new DocumentMediaRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<DocumentMediaRealm> queryExpression = new DynamoDBQueryExpression<DocumentMediaRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<DocumentMediaRealm> results = null;
        try {

            results = mapper.query(DocumentMediaRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynDocumentMediaListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }


    /**
     * Returns clinical notes changed strictly after date, via a GT sort key condition on
     * clinic_id-modified_date-index.
     */
    public List<ClinicalNoteRealm> getSynClinicalNotesListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        ClinicalNoteRealm user = new ClinicalNoteRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<ClinicalNoteRealm> queryExpression = new DynamoDBQueryExpression<ClinicalNoteRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<ClinicalNoteRealm> results = null;
        try {

            results = mapper.query(ClinicalNoteRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynClinicalNotesListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }


    /**
     * Returns medications with modified_date strictly after date, bounded by the index sort key;
     * null when none or on failure.
     */
    public List<MedicationRealm> getSynMedicationListByDate(String clinicID, String date) {

        Map<String, Condition> rangeKeyCondition = new HashMap<String, Condition>();
        Condition condition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withS(date));
        rangeKeyCondition.put("modified_date", condition);

        MedicationRealm user = new MedicationRealm();
        user.setClinic_id(clinicID);


        DynamoDBQueryExpression<MedicationRealm> queryExpression = new DynamoDBQueryExpression<MedicationRealm>()
                .withHashKeyValues(user).withIndexName("clinic_id-modified_date-index").withConsistentRead(false).withRangeKeyConditions(rangeKeyCondition);
        java.util.List<MedicationRealm> results = null;
        try {

            results = mapper.query(MedicationRealm.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynMedicationListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

  
    /**
     * Queries UserPreference by user_id on the table key and keeps the record only when its
     * modified_date is greater than date. Because the check is a filter, the item is read either
     * way. An unchanged user yields null, just like a failure.
     */
    public List<UserPreference> getSynUserByDate(String userId, final String date) {
        UserPreference user = new UserPreference();
        user.setUser_id(userId);
        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        java.util.List<UserPreference> results = null;
        try {
            results = mapper.query(UserPreference.class, queryExpression);
            int count = results.size();
            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSynUserByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

   

    /**
     * Writes all patients with batchSave. It returns false when any batch comes back failed or a
     * service exception is thrown, and true otherwise; a false result does not say which items
     * were written.
     */
    public boolean SyncPatientSave(List<PatientsRealm> patientsRealm) {
        try {

            Debug.d(TAG, "Inserting patient"+patientsRealm.size());
            // batchSave returns the batches that failed; an empty list means every write was
            // accepted. A non-empty list returns false before the success log.
            if (!mapper.batchSave(patientsRealm).isEmpty()) return false;
            Debug.d(TAG, "patient inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncPatientSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves patient notes with the same contract: false on any failed batch or service
     * error, true otherwise.
     */
    public boolean SyncPatientNotesSave(List<PatientNoteRealm> patientsRealm) {
        try {

            Debug.d(TAG, "Inserting patientNotes"+patientsRealm.size());
            if (!mapper.batchSave(patientsRealm).isEmpty()) return false;
            Debug.d(TAG, "patientNotes inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncPatientNotesSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves patient documents; false if any batch fails or the call throws a service
     * exception.
     */
    public boolean SyncPatientDocumentSave(List<PatientDocumentRealm> patientsRealm) {
        try {

            Debug.d(TAG, "Inserting PatientDocument"+patientsRealm.size());
            if (!mapper.batchSave(patientsRealm).isEmpty()) return false;
            Debug.d(TAG, "PatientDocument inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncClinicalNotesSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves clinical notes; true only when batchSave reports no failed batches.
     */
    public boolean SyncClinicalNotesSave(List<ClinicalNoteRealm> clinicalNoteRealm) {
        try {

            Debug.d(TAG, "Inserting ClinicalNoteRealm"+clinicalNoteRealm.size());
            if (!mapper.batchSave(clinicalNoteRealm).isEmpty()) return false;
            Debug.d(TAG, "ClinicalNoteRealm inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncClinicalNotesSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves document media rows; any failed batch or service error returns false.
     */
    public boolean SyncDocumentMediaSave(List<DocumentMediaRealm> documentMediaRealm) {
        try {

            Debug.d(TAG, "Inserting DocumentMedia"+documentMediaRealm.size());
            if (!mapper.batchSave(documentMediaRealm).isEmpty()) return false;
            Debug.d(TAG, "DocumentMedia inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncClinicalMediaSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves clinical media rows with the same failed-batch check, returning true only on a
     * clean write.
     */
    public boolean SyncClinicalMediaSave(List<ClinicalMedia> clinicalMedia) {
        try {

            Debug.d(TAG, "Inserting ClinicalMedia"+clinicalMedia.size());
            if (!mapper.batchSave(clinicalMedia).isEmpty()) return false;
            Debug.d(TAG, "ClinicalMedia inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncClinicalMediaSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves appointments; false on any failed batch or service exception.
     */
    public boolean SyncAppointmentSave(List<AppointmentsRealm> appointmentsRealms) {
        try {

            Debug.d(TAG, "Inserting Appointment"+appointmentsRealms.size());
            if (!mapper.batchSave(appointmentsRealms).isEmpty()) return false;
            Debug.d(TAG, "Appointment inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncAppointmentSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves clinics. The list must hold at least one element, because the log line reads
     * get(0) before saving. An empty list throws IndexOutOfBoundsException, which the
     * AmazonServiceException handler does not catch.
     */
    public boolean SyncClinicSave(List<Clinics> clinicses) {
        try {

            Debug.d(TAG, "Inserting clinicses"+clinicses.size() + " Id "+clinicses.get(0).getClinic_id());
            if (!mapper.batchSave(clinicses).isEmpty()) return false;
            Debug.d(TAG, "patient clinicses");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting clinicses");
            Debug.e(TAG, "SyncClinicSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Batch-saves user preferences; the log line prints the list itself rather than its size.
     */
    public boolean SyncUserSave(List<UserPreference> usersList) {
        try {

            Debug.d(TAG, "Inserting userPreferences"+usersList);
            if (!mapper.batchSave(usersList).isEmpty()) return false;
            Debug.d(TAG, "patient userPreferences");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting userPreferences");
            Debug.e(TAG, "SyncUserSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }
      /**
       * Batch-saves templates; false on any failed batch or service error, true otherwise.
       */
      public boolean SyncTemplateSave(List<Templates> templatesList) {
        try {

            Debug.d(TAG, "Inserting templates"+templatesList.size());
            if (!mapper.batchSave(templatesList).isEmpty()) return false;
            Debug.d(TAG, "templates inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting template");
            Debug.e(TAG, "SyncTemplateSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Reads the stored UserPreference for the argument's user_id, copies one group of subscription
     * fields onto it, and saves the merged record, so fields outside that group keep their stored
     * values. "LifeTime" selects the five lifetime fields; any other value, for example "Yearly",
     * selects the four yearly fields.
     */
    public Boolean updateUserSub(UserPreference userPreference,String subscriptionType) {
        try {
            String userID = userPreference.getUser_id();
            UserPreference user = mapper.load(UserPreference.class,userID);
            // When no stored user exists, nothing is saved, yet the method still returns true.
            if (user!=null){
                if(subscriptionType.equals("LifeTime")){
                    user.setSubscription_type(userPreference.getSubscription_type());
                    user.setSubscription_detail(userPreference.getSubscription_detail());
                    user.setSubscription_date(userPreference.getSubscription_date());
                    user.setSubscription_end_date(userPreference.getSubscription_end_date());
                    user.setIs_subscribed_user(userPreference.getIs_subscribed_user());
                }else {
                    user.setYearly_subscription_detail(userPreference.getYearly_subscription_detail());
                    user.setYearly_subscription_date(userPreference.getYearly_subscription_date());
                    user.setYearly_subscription_end_date(userPreference.getYearly_subscription_end_date());
                    user.setIs_yearlysubs_user(userPreference.getIs_yearlysubs_user());
                }
                mapper.save(user);
            }
            return true;
        } catch (Exception e) {
            // Any exception ends here and returns false, including a NullPointerException from a
            // null subscriptionType at equals. This handler does not call
            // wipeCredentialsOnAuthError.
            e.printStackTrace();
            Debug.e(TAG, "updateUserSub");
            return false;
        }
    }

    /**
     * Returns true only when the first UserPreference returned for this user_id on the table key
     * has its yearly subscription flag equal to 1. No record, any other flag value, or a service
     * error all give false.
     */
    public boolean checkClinicUserSubscribed (final String uderid) {

        UserPreference user = new UserPreference();
        user.setUser_id(uderid);

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user).withConsistentRead(false);
        java.util.List<UserPreference> latestReplies = null;
        try {

            latestReplies = mapper.query(UserPreference.class, queryExpression);

            int count= latestReplies.size();

            if (count >= 1) {
                UserPreference userPreference = latestReplies.get(0);
                if (userPreference!=null) {
                    // intValue is called on the flag directly, so the stored record is expected to
                    // carry it.
                    if (userPreference.getIs_yearlysubs_user().intValue() == 1) {
                        return true;
                    }
                }
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserPreference");
            return false;
        }
        return false;
    }

    /**
     * Batch-saves medications; false when any batch fails or a service exception is thrown.
     */
    public boolean SyncMedicationSave(List<MedicationRealm> medicationRealm) {
        try {

            Debug.d(TAG, "Inserting MedicationRealm"+medicationRealm.size());
            if (!mapper.batchSave(medicationRealm).isEmpty()) return false;
            Debug.d(TAG, "MedicationRealm inserted");

        } catch (AmazonServiceException e) {
            Debug.e(TAG, "Error insrka@sunerting Clinic");
            Debug.e(TAG, "SyncMedicationSave");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return false;
        }
        return true;
    }

    /**
     * Looks up a user by email through email-index and returns the first match; any further
     * matches are ignored. Null covers both no match and a failed query.
     */
    public UserPreference getUserPreference (final String email) {

        UserPreference user = new UserPreference();
        user.setEmail(email);

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user).withIndexName("email-index").withConsistentRead(false);
        java.util.List<UserPreference> results = null;
        try {

            results = mapper.query(UserPreference.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results.get(0);
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserPreference");
            return null;
        }
        return null;
    }
     /**
      * Loads a configuration item by its key. Null means either that no item has that key or that
      * the service call failed.
      */
     public ConfigurationRealm getInAppConfigration (final String key) {

        try {
            return mapper.load(ConfigurationRealm.class,key);
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getInAppConfigration");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
    }

    /**
     * Finds a user by google_id through google_id-index and returns the first match only, or null
     * when none is found or the query fails.
     */
    public UserPreference getUserByGoogleId(final String id) {

        UserPreference user = new UserPreference();
        user.setGoogle_id(id);

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user).withIndexName("google_id-index").withConsistentRead(false);
        java.util.List<UserPreference> results = null;
        try {

            results = mapper.query(UserPreference.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results.get(0);
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserByGoogleId");
            return null;
        }
        return null;
    }

    /**
     * Finds a user by facebook_id via facebook_id-index and returns the first result, or null for
     * no match or failure.
     */
    public UserPreference getUserByFbId(final String id) {

        UserPreference user = new UserPreference();
        user.setFacebook_id(id);

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user).withIndexName("facebook_id-index").withConsistentRead(false);
        java.util.List<UserPreference> results = null;
        try {

            results = mapper.query(UserPreference.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results.get(0);
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserByFbId");
            return null;
        }
        return null;
    }

    /**
     * Finds a user by cognito_id through cognito_id-index and returns the first match, or null
     * when there is none or the query fails.
     */
    public UserPreference getUserByCognitoId(final String cid) {

        UserPreference user = new UserPreference();
        user.setCognito_id(cid);

        DynamoDBQueryExpression<UserPreference> queryExpression = new DynamoDBQueryExpression<UserPreference>()
                .withHashKeyValues(user).withIndexName("cognito_id-index").withConsistentRead(false);
        java.util.List<UserPreference> results = null;
        try {

            results = mapper.query(UserPreference.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results.get(0);
            }
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "getUserByCognitoId");
            return null;
        }
        return null;
    }

    /**
     * Static, so it runs without an instance and skips the constructor's fallback; it relies on
     * VeltaDor.clientManager.ddb() already returning a client. It deletes the "users" table
     * itself, not just its items, and errors are logged and swallowed.
     */
    public static void cleanUp() {
        AmazonDynamoDBClient client = VeltaDor.clientManager.ddb();
        DeleteTableRequest deleteTableRequest = new DeleteTableRequest().withTableName("users");

        try {
            client.deleteTable(deleteTableRequest);
        } catch (AmazonServiceException e) {
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            Debug.e(TAG, "cleanUp");

        }
    }

    /**
     * Returns templates for userID through user_id-index, or null when there are none or on
     * failure. It runs the same query as getSyncTemplateList, differing only in its log label.
     */
    public List<Templates> getTemplates(String userID) {

        Templates user = new Templates();
        user.setUser_id(userID);

        DynamoDBQueryExpression<Templates> queryExpression = new DynamoDBQueryExpression<Templates>()
                .withHashKeyValues(user).withIndexName("user_id-index").withConsistentRead(false);
        java.util.List<Templates> results = null;
        try {

            results = mapper.query(Templates.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results; //yes I have an entry.
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getTemplates");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }


    /**
     * Returns every template for userID via user_id-index, or null when none exist or the query
     * fails.
     */
    public List<Templates> getSyncTemplateList(String userID) {

        Templates user = new Templates();
        user.setUser_id(userID);
        DynamoDBQueryExpression<Templates> queryExpression = new DynamoDBQueryExpression<Templates>()
                .withHashKeyValues(user).withIndexName("user_id-index").withConsistentRead(false);
        java.util.List<Templates> results = null;
        try {

            results = mapper.query(Templates.class, queryExpression);

            int count= results.size();

            if (count >= 1) {
                return results; //yes I have an entry.
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSyncTemplateList");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }

    /**
     * Unlike the two user_id-index readers, this names no index, so the query uses the Templates
     * table's own key attribute taken from the prototype. The modified_date test is a filter
     * applied after items are read, with the same string-comparison rule as getSynClinicByDate.
     */
    public List<Templates> getSyncTemplateListByDate(final String userID, final String date) {
        Templates users = new Templates();
        users.setUser_id(userID);

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        DynamoDBQueryExpression<Templates> queryExpression = new DynamoDBQueryExpression<Templates>()
                .withHashKeyValues(users)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        java.util.List<Templates> results = null;
        try {
            results = mapper.query(Templates.class, queryExpression);
            int count = results.size();
            if (count >= 1) {
                return results;
            }
        } catch (AmazonServiceException e) {
            Debug.e(TAG, "getSyncTemplateListByDate");
            VeltaDor.clientManager.wipeCredentialsOnAuthError(e);
            return null;
        }
        return null;
    }
}
