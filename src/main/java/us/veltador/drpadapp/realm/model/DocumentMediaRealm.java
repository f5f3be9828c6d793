/*
 * Stores one media item of a patient document, both in Realm and in the document media table
 * through the DynamoDB mapper. document_id links it to a PatientDocumentRealm and patient_id to
 * the patient. clinic_id with modified_date forms the index for reading a clinic's media by change
 * time.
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
 * A photo, recording or text (media_type 3) attached to a patient document.
 */
@DynamoDBTable(tableName = AppConstant.DOCUMENT_MEDIA_TABLE_NAME)
@RealmClass
public class DocumentMediaRealm extends RealmObject {

    /**
     * Shared key of the Realm row and the table item, so both must use the same doc_media_id.
     */
    @PrimaryKey
    private String doc_media_id;
    private String document_id;
    private String patient_id;
    private String clinic_id;
    private String title;
    private Integer media_type;
    private String sub_note;
    private String file_name;
    private String created_date;
    private Date modified_date;
    private Integer is_delete;
    private Boolean Is_sync;

    public DocumentMediaRealm() {
    }

    @DynamoDBHashKey(attributeName = "doc_media_id")
    public String getDoc_media_id() {
        return doc_media_id;
    }

    public void setDoc_media_id(String doc_media_id) {
        this.doc_media_id = doc_media_id;
    }

    /**
     * Holds the document_id of the owning PatientDocumentRealm, whose own key has the same name,
     * so the two match by equal strings.
     */
    @DynamoDBAttribute(attributeName = "document_id")
    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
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

    @DynamoDBAttribute(attributeName = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxed Integer, so it may be null. Unlike the String type of ClinicalMedia, text media is
     * matched here as the number 3 but there as the string "3".
     */
    @DynamoDBAttribute(attributeName = "media_type")
    public Integer getMedia_type() {
        return media_type;
    }

    public void setMedia_type(Integer media_type) {
        this.media_type = media_type;
    }

    @DynamoDBAttribute(attributeName = "sub_note")
    public String getSub_note() {
        return sub_note;
    }

    public void setSub_note(String sub_note) {
        this.sub_note = sub_note;
    }

    @DynamoDBAttribute(attributeName = "file_name")
    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Text, while modified_date is a Date. This matches ClinicalNoteRealm, but not ClinicalMedia,
     * where both dates are Date.
     */
    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of clinic_id-modified_date-index. The mapper writes the Date as ISO-8601 text, so
     * a greater-than condition picks later changes; an item without this date or clinic_id is
     * absent from the index.
     */
    @DynamoDBIndexRangeKey(attributeName = "modified_date", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    /**
     * Boxed Integer, so it is null until set, and null is a different state from 0 when filtering.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * Realm keeps Is_sync, but without a getter the DynamoDB mapper does not map it. The field and
     * setter names differ from the IsSync and setSync pair of the note and media classes.
     */
    public void setIs_sync(Boolean Is_sync) {
        this.Is_sync = Is_sync;
    }
}
