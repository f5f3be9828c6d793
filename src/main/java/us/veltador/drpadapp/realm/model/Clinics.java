/*
 * Describes one clinic record kept both in local Realm storage and, through getter annotations, in
 * the DynamoDB "clinics" table. clinic_id keys both stores, and user_id is the hash key of the
 * user_id-index index, so a user's clinics can be queried. The getters marked @DynamoDBIgnore keep
 * the is_delete, sync and member values local, while is_testdata is sent as a number. Subscription
 * fields and other are plain strings.
 */
package us.veltador.drpadapp.realm.model;

import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@DynamoDBTable(tableName = "clinics")
@RealmClass
public class Clinics extends RealmObject {

    /**
     * clinic_id is the Realm primary key and, through its getter, the DynamoDB hash key, so the
     * same id names the clinic in both places.
     */
    @PrimaryKey
    private String clinic_id;

    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    /**
     * The hash key of the global secondary index user_id-index; a clinic whose user_id is null is
     * absent from that index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;


    private String address;

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    /**
     * speciality has no DynamoDB annotation, unlike its neighbours; Realm stores it either way.
     */
    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    private String speciality;

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @DynamoDBIgnore
    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(@Nullable int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_testdata(@Nullable int is_testdata) {
        this.is_testdata = is_testdata;
    }

    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    public void setSync(@Nullable Boolean sync) {
        IsSync = sync;
    }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() {
        return subscription_type;
    }

    public void setSubscription_type(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    @Nullable
    private int is_delete;

    @Nullable
    private String subscription_type;

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return subscription_date;
    }

    public void setSubscription_date(@Nullable String subscription_date) {
        this.subscription_date = subscription_date;
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return subscription_end_date;
    }

    public void setSubscription_end_date(@Nullable String subscription_end_date) {
        this.subscription_end_date = subscription_end_date;
    }

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() {
        return subscription_detail;
    }

    public void setSubscription_detail(@Nullable String subscription_detail) {
        this.subscription_detail = subscription_detail;
    }

    /**
     * is_testdata is a primitive int, so it reads 0 until set, and the getter at the end of the
     * class maps it to the is_testdata attribute.
     */
    @Nullable
    private int is_testdata;

    @Nullable
    private String subscription_date;

    @Nullable
    private String subscription_end_date;

    @Nullable
    private String subscription_detail;

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return other;
    }

    public void setOther(@Nullable String other) {
        this.other = other;
    }

    @Nullable
    private String other;

    @Nullable
    private Boolean IsSync;

    @Nullable
    private Boolean IsMember;

    @DynamoDBIgnore
    public Boolean getMember() {
        return IsMember;
    }

    public void setMember(@Nullable Boolean member) {
        IsMember = member;
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @Nullable
    private Date modified_date;

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    private Date created_date;

    /**
     * This getter sits far from its setter; the mapper pairs the two by property name, so their
     * position in the class has no effect.
     */
    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata() {
        return is_testdata;
    }

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public Clinics(){

    }
}
