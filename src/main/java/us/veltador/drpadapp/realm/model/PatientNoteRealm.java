/*
 * Holds a patient's personal details as a Realm row and as an item of the patient notes table.
 * patient_id links it to the patient, and clinic_id with modified_date forms the index for reading
 * a clinic's notes by change time. Every measurement is kept as text.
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

import java.util.Date;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * A patient's personal notes (blood type, height, weight, company, occupation, custom fields as JSON in other).
 */
@DynamoDBTable(tableName = AppConstant.PATIENT_NOTES_TABLE_NAME)
@RealmClass
public class PatientNoteRealm extends RealmObject {

    /**
     * Shared Realm primary key and table hash key for one note.
     */
    @PrimaryKey
    private String note_id;
    /**
     * Several notes may carry the same patient_id, since only note_id is unique.
     */
    private String patient_id;
    private String clinic_id;
    private String blood_type;
    /**
     * Text, not numbers, so arithmetic needs parsing first, and as strings "180" sorts before
     * "90".
     */
    private String height;
    private String weight;
    private String company;
    private String occupation;
    /**
     * Stored as one string, so neither Realm nor DynamoDB can query a single field inside it
     * directly.
     */
    private String other;
    private Date created_date;
    private Date modified_date;
    /**
     * Text here, while the other models use Integer, so a check compares strings rather than
     * integers.
     */
    private String is_delete;
    private String is_testdata;
    private Boolean IsSync;

    public PatientNoteRealm() {
    }

    @DynamoDBHashKey(attributeName = "note_id")
    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    @DynamoDBIndexHashKey(attributeName = "clinic_id", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of the clinic index; the mapper writes the Date as ISO-8601 text, so a
     * greater-than condition selects later changes.
     */
    @DynamoDBIndexRangeKey(attributeName = "modified_date", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return is_testdata;
    }

    public void setIs_testdata(String is_testdata) {
        this.is_testdata = is_testdata;
    }

    /**
     * Realm stores IsSync. Having no getter, it is not mapped to the DynamoDB item.
     */
    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }
}
