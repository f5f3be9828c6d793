/*
 * Describes one patient twice: as a Realm row stored on the device and as an item of the DynamoDB
 * table AppConstant.PATIENT_TABLE_NAME. Realm persists the fields themselves, while DynamoDBMapper
 * reads and writes through the getter and setter pairs. A new field therefore needs a matching
 * pair to reach the table. The clinic_id-modified_date-index lets one clinic's patients be queried
 * by modification time.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * A patient of a clinic; is_delete "1" marks a deleted patient.
 */
@DynamoDBTable(tableName = AppConstant.PATIENT_TABLE_NAME)
@RealmClass
public class PatientsRealm extends RealmObject {

    /**
     * Realm keeps one row per patient_id, and the same value is the table's hash key, so both
     * stores identify a patient by it.
     */
    @PrimaryKey
    private String patient_id;
    private String clinic_id;
    private String first_name;
    private String last_name;
    private String email;
    private String phone;
    private String alt_phone;
    private String address;
    private String birthdate;
    private String gender;
    /**
     * Boxed, so a missing age can stay null instead of reading as 0.
     */
    private Integer age;
    private String father_name;
    private String mother_name;
    private String other_note;
    private String patient_profile;
    private Date created_date;
    private Date modified_date;
    /**
     * Held as text, so it must be compared with the string "1"; the number 1 or a null value never
     * equals it.
     */
    private String is_delete;
    private Boolean IsSync;

    /**
     * Realm and DynamoDBMapper both build instances through this public no-argument constructor,
     * so it has to stay.
     */
    public PatientsRealm() {
    }

    /**
     * Table hash key: saving with an existing patient_id updates that item instead of adding a
     * second one.
     */
    @DynamoDBHashKey(attributeName = "patient_id")
    public String getPatient_id() {
        return patient_id;
    }

    /**
     * On a Realm-managed object each setter here must run inside a write transaction, or Realm
     * throws an IllegalStateException.
     */
    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    /**
     * Partition key of the clinic_id-modified_date-index; a query must name the index, and like
     * any global secondary index read it can lag behind recent writes.
     */
    @DynamoDBIndexHashKey(attributeName = "clinic_id", globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "first_name")
    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    @DynamoDBAttribute(attributeName = "last_name")
    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    @DynamoDBAttribute(attributeName = "email")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @DynamoDBAttribute(attributeName = "alt_phone")
    public String getAlt_phone() {
        return alt_phone;
    }

    public void setAlt_phone(String alt_phone) {
        this.alt_phone = alt_phone;
    }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @DynamoDBAttribute(attributeName = "birthdate")
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    @DynamoDBAttribute(attributeName = "gender")
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @DynamoDBAttribute(attributeName = "age")
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    @DynamoDBAttribute(attributeName = "father_name")
    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    @DynamoDBAttribute(attributeName = "mother_name")
    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    @DynamoDBAttribute(attributeName = "other_note")
    public String getOther_note() {
        return other_note;
    }

    public void setOther_note(String other_note) {
        this.other_note = other_note;
    }

    @DynamoDBAttribute(attributeName = "patient_profile")
    public String getPatient_profile() {
        return patient_profile;
    }

    public void setPatient_profile(String patient_profile) {
        this.patient_profile = patient_profile;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    /**
     * Sort key of the same index. The mapper writes Date values as ISO-8601 text in UTC, which
     * sorts in time order, so a condition such as "after the last sync time" on one clinic returns
     * the patients changed since then.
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

    /**
     * The getter and setter are named after "sync", not the field, so the mapper would see a
     * property called sync. The ignore keeps it out of the table, while Realm still stores the
     * field on the device.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }
}
