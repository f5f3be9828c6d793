/*
 * Describes one media item of a clinical note, stored locally by Realm and remotely in the
 * clinical media table through the DynamoDB mapper. clinical_note_id ties the item to its note.
 * clinic_id and modified_date form an index, so a range condition on modified_date can select one
 * clinic's media changed after a given time.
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
 * A photo (type "1"), audio recording ("2") or text ("3") attached to a clinical note.
 */
@DynamoDBTable(tableName = AppConstant.CLINICAL_MEDIA_TABLE_NAME)
@RealmClass
public class ClinicalMedia extends RealmObject {

    /**
     * Realm primary key and table hash key at once, so one media item must carry the same
     * media_note_id locally and remotely.
     */
    @PrimaryKey
    private String media_note_id;
    private String clinical_note_id;
    private String clinic_id;
    private String name;
    private String type;
    private Integer status;
    private Date created_date;
    private Date modified_date;
    private Integer is_delete;
    private Integer is_testdata;
    private Boolean IsSync;

    public ClinicalMedia() {
    }

    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return media_note_id;
    }

    public void setMedia_note_id(String media_note_id) {
        this.media_note_id = media_note_id;
    }

    /**
     * Holds the clinical_note_id of the owning ClinicalNoteRealm; nothing in this class checks
     * that such a note exists.
     */
    @DynamoDBAttribute(attributeName = "clinical_note_id")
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

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Text, not a number, so a check must compare with the string "1", not the integer 1.
     */
    @DynamoDBAttribute(attributeName = "type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boxed Integer, so it is null until set, and unboxing a null into an int throws a
     * NullPointerException.
     */
    @DynamoDBAttribute(attributeName = "status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of clinic_id-modified_date-index. The mapper writes a Date as fixed-format
     * ISO-8601 text, so string order on this key follows time order, and a greater-than condition
     * selects later changes.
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
     * Realm keeps IsSync as a column. With a setter but no getter, the DynamoDB mapper, which maps
     * properties through getters, leaves it out of the item.
     */
    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }
}
