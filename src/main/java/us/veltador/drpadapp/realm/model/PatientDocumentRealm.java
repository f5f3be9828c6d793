/*
 * Holds one patient document note as a Realm row and as an item of the patient document table.
 * DocumentMediaRealm items refer to it by document_id, and clinic_id with modified_date forms the
 * index for reading a clinic's documents by change time.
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
 * A patient's document note.
 */
@DynamoDBTable(tableName = AppConstant.PATIENT_DOCUMENT_TABLE_NAME)
@RealmClass
public class PatientDocumentRealm extends RealmObject {

    /**
     * Shared Realm primary key and table hash key; DocumentMediaRealm.document_id holds this
     * value.
     */
    @PrimaryKey
    private String document_id;
    private String clinic_id;
    private String patient_id;
    private String notes;
    /**
     * Integer here, while ClinicalNoteRealm keeps note_status as text, so moving values between
     * them needs a conversion.
     */
    private Integer note_status;
    /**
     * Text, whereas ClinicalNoteRealm keeps notes_date as a Date, so ordering by it follows string
     * order.
     */
    private String notes_date;
    private Date created_date;
    private Date modified_date;
    private Integer is_delete;
    private Boolean Is_sync;

    public PatientDocumentRealm() {
    }

    @DynamoDBHashKey(attributeName = "document_id")
    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    @DynamoDBIndexHashKey(attributeName = "clinic_id", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @DynamoDBAttribute(attributeName = "note_status")
    public Integer getNote_status() {
        return note_status;
    }

    public void setNote_status(Integer note_status) {
        this.note_status = note_status;
    }

    @DynamoDBAttribute(attributeName = "notes_date")
    public String getNotes_date() {
        return notes_date;
    }

    public void setNotes_date(String notes_date) {
        this.notes_date = notes_date;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of clinic_id-modified_date-index. The mapper stores the Date as ISO-8601 text, so
     * time order and string order agree; an item lacking it is absent from the index.
     */
    @DynamoDBIndexRangeKey(attributeName = "modified_date", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    /**
     * Boxed Integer, so it is null until set.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * Realm keeps Is_sync, but with no getter the DynamoDB mapper does not include it in the item.
     */
    public void setIs_sync(Boolean Is_sync) {
        this.Is_sync = Is_sync;
    }
}
