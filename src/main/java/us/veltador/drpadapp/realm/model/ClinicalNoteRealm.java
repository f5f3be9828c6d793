/*
 * Holds one clinical note both as a Realm row and as an item of the clinical notes table via the
 * DynamoDB mapper. Its media sit in the Realm list arrClinicalMedia, which stays on the device.
 * Remotely, each ClinicalMedia item points back to the note through clinical_note_id. clinic_id
 * with modified_date forms the index for reading a clinic's notes by change time.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * The clinical note of an appointment, with its status colour and attached media.
 */
@DynamoDBTable(tableName = AppConstant.CLINICAL_NOTES_TABLE_NAME)
@RealmClass
public class ClinicalNoteRealm extends RealmObject {

    /**
     * Shared Realm primary key and table hash key; ClinicalMedia rows refer to it in their
     * clinical_note_id.
     */
    @PrimaryKey
    private String clinical_note_id;
    private String clinic_id;
    private String patient_id;
    private String appointment_id;
    private String notes;
    private Date notes_date;
    /**
     * Kept as text, unlike the Integer note_status of PatientDocumentRealm, so moving a value
     * between the two needs a conversion.
     */
    private String note_status;
    /**
     * Text here, while notes_date and modified_date are Date. The mapper stores this value exactly
     * as given, so sorting by it follows string order, not necessarily time.
     */
    private String created_date;
    private Date modified_date;
    private Integer is_delete;
    private Integer is_testdata;
    private String media_note_id;
    private Boolean IsSync;
    private RealmList<ClinicalMedia> arrClinicalMedia;

    public ClinicalNoteRealm() {
    }

    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return clinical_note_id;
    }

    public void setClinical_note_id(String clinical_note_id) {
        this.clinical_note_id = clinical_note_id;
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

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date() {
        return notes_date;
    }

    public void setNotes_date(Date notes_date) {
        this.notes_date = notes_date;
    }

    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status() {
        return note_status;
    }

    public void setNote_status(String note_status) {
        this.note_status = note_status;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of the clinic index; the item appears in that index only when both clinic_id and
     * this date are set.
     */
    @DynamoDBIndexRangeKey(attributeName = "modified_date", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return is_testdata;
    }

    public void setIs_testdata(Integer is_testdata) {
        this.is_testdata = is_testdata;
    }

    /**
     * Holds a single ClinicalMedia key as a plain attribute, set apart from the arrClinicalMedia
     * list.
     */
    @DynamoDBAttribute(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return media_note_id;
    }

    public void setMedia_note_id(String media_note_id) {
        this.media_note_id = media_note_id;
    }

    /**
     * Realm stores IsSync. Having no getter, it is not part of the DynamoDB item.
     */
    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }

    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia() {
        return arrClinicalMedia;
    }

    /**
     * On a managed note this must run inside a Realm write transaction, as any field change must.
     */
    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia) {
        this.arrClinicalMedia = arrClinicalMedia;
    }
}
