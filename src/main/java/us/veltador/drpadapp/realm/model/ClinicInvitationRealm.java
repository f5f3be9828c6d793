/*
 * Holds one clinic invitation both as a Realm row on the device and as a DynamoDB item, with each
 * attribute named through the annotated getters. invitations_id is both the Realm primary key and
 * the table's hash key, so one id names the same invitation in both stores. Two secondary indexes
 * allow lookups by clinic and email, or by email and status.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * An invitation to join a clinic; status "1" pending, "2" accepted, "3" revoked, "4" rejected.
 */
@DynamoDBTable(tableName = AppConstant.CLINICAL_INVITATION_TABLE_NAME)
@RealmClass
public class ClinicInvitationRealm extends RealmObject {

    /**
     * Must be unique among local invitations: Realm rejects a second plain insert with the same
     * key, while an insert-or-update call overwrites the existing row.
     */
    @PrimaryKey
    private String invitations_id;
    private String clinic_id;
    private String user_id;
    private String email;
    private String status;
    private String clinic_name;
    private String clinic_address;
    private String clinic_phone;
    private String member_phone;

    /**
     * Realm and the DynamoDB mapper both need this public no-argument constructor to create
     * instances.
     */
    public ClinicInvitationRealm() {
    }

    @DynamoDBHashKey(attributeName = "invitations_id")
    public String getInvitations_id() {
        return invitations_id;
    }

    public void setInvitations_id(String invitations_id) {
        this.invitations_id = invitations_id;
    }

    /**
     * Hash key of clinic_id-email-index. A query with a clinic id returns every invitation for
     * that clinic, and an email range condition narrows the result to one invitee.
     */
    @DynamoDBIndexHashKey(attributeName = "clinic_id", globalSecondaryIndexName = "clinic_id-email-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "user_id")
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Email is the range key of one index and the hash key of the other. An item without it is
     * left out of both indexes. For example, hash email plus range status equal to "1" lists that
     * address's invitations with that status string.
     */
    @DynamoDBIndexRangeKey(attributeName = "email", globalSecondaryIndexName = "clinic_id-email-index")
    @DynamoDBIndexHashKey(attributeName = "email", globalSecondaryIndexName = "email-status-index")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @DynamoDBIndexRangeKey(attributeName = "status", globalSecondaryIndexName = "email-status-index")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @DynamoDBAttribute(attributeName = "clinic_name")
    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    @DynamoDBAttribute(attributeName = "clinic_address")
    public String getClinic_address() {
        return clinic_address;
    }

    public void setClinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    @DynamoDBAttribute(attributeName = "clinic_phone")
    public String getClinic_phone() {
        return clinic_phone;
    }

    public void setClinic_phone(String clinic_phone) {
        this.clinic_phone = clinic_phone;
    }

    @DynamoDBAttribute(attributeName = "member_phone")
    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }
}
