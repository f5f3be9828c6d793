/*
 * Links a user to a clinic, kept as a Realm row and as an item of the members table, with
 * clinical_memeber_id as the key in both. Through user_id-clinic_id-index, a query lists all
 * clinics of one user or, with a clinic_id range condition, checks a single membership.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * Membership of a user in another user's clinic.
 */
@DynamoDBTable(tableName = AppConstant.CLINICAL_MEMBERS_TABLE_NAME)
@RealmClass
public class ClinicalMembers extends RealmObject {

    @PrimaryKey
    private String clinical_memeber_id;
    private String user_id;
    private String clinic_id;

    public ClinicalMembers() {
    }

    @DynamoDBHashKey(attributeName = "clinical_memeber_id")
    public String getClinical_memeber_id() {
        return clinical_memeber_id;
    }

    public void setClinical_memeber_id(String clinical_memeber_id) {
        this.clinical_memeber_id = clinical_memeber_id;
    }

    /**
     * Must be set for the row to appear in the index. Two rows with the same user_id and clinic_id
     * are allowed, since only clinical_memeber_id is unique.
     */
    @DynamoDBIndexHashKey(attributeName = "user_id", globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @DynamoDBIndexRangeKey(attributeName = "clinic_id", globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }
}
