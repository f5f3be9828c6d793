/*
 * Holds one prescribed medication both as a Realm row and as an item of the medication table via
 * the DynamoDB mapper. appointment_id links it to its appointment, and clinic_id with
 * modified_date forms the index for reading a clinic's medications by change time. Doses are
 * nullable Float values; advice and otherTime carry free text.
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
 * A medication prescribed at an appointment, with the doses for morning, afternoon and night.
 */
@DynamoDBTable(tableName = AppConstant.MEDICATION_TABLE_NAME)
@RealmClass
public class MedicationRealm extends RealmObject {

    /**
     * Shared Realm primary key and table hash key for one medication.
     */
    @PrimaryKey
    private String medication_id;
    /**
     * Several medications can share an appointment_id, since only medication_id is unique.
     */
    private String appointment_id;
    private String clinic_id;
    private String medication;
    /**
     * Boxed Float, so null and 0 are different states and a fraction such as 0.5f fits. Unboxing a
     * null throws a NullPointerException.
     */
    private Float morning;
    private Float afternoon;
    private Float night;
    /**
     * Date here, unlike the text created_date of ClinicalNoteRealm, so the mapper writes it as
     * ISO-8601 text.
     */
    private Date created_date;
    private Date modified_date;
    private Integer is_delete;
    private Integer is_testdata;
    private Boolean IsSync;
    private String advice;
    private String otherTime;

    public MedicationRealm() {
    }

    @DynamoDBHashKey(attributeName = "medication_id")
    public String getMedication_id() {
        return medication_id;
    }

    public void setMedication_id(String medication_id) {
        this.medication_id = medication_id;
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    @DynamoDBIndexHashKey(attributeName = "clinic_id", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "medication")
    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    @DynamoDBAttribute(attributeName = "morning")
    public Float getMorning() {
        return morning;
    }

    public void setMorning(Float morning) {
        this.morning = morning;
    }

    @DynamoDBAttribute(attributeName = "afternoon")
    public Float getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(Float afternoon) {
        this.afternoon = afternoon;
    }

    @DynamoDBAttribute(attributeName = "night")
    public Float getNight() {
        return night;
    }

    public void setNight(Float night) {
        this.night = night;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    /**
     * Range key of the clinic index; without it or clinic_id the item does not appear in that
     * index.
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
     * Realm stores IsSync. With no getter, the DynamoDB mapper leaves it out of the item.
     */
    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }

    @DynamoDBAttribute(attributeName = "advice")
    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * The attribute name is camel case, unlike the snake case of the other attributes, so remote
     * reads must use "otherTime" exactly.
     */
    @DynamoDBAttribute(attributeName = "otherTime")
    public String getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(String otherTime) {
        this.otherTime = otherTime;
    }
}
