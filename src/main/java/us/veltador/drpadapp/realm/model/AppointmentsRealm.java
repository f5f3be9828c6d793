/*
 * Holds one appointment record that serves two stores at once: Realm persists it locally through
 * its fields, while the DynamoDB mapper maps it to the "appointments" table through the
 * annotations on its getters. Scalar values such as ids, dates, status and fee go to both stores.
 * The getters marked @DynamoDBIgnore keep the sync flag and the linked patient, medication and
 * clinical-note objects out of the remote table. The dates of the appointment, last visit,
 * creation and modification are java.util.Date, while due_date and appointment_time are plain
 * strings.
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

@DynamoDBTable(tableName = "appointments")
@RealmClass
public class AppointmentsRealm extends RealmObject {

    /**
     * appointment_id is both the Realm primary key and, through the getter below, the DynamoDB
     * hash key, so one string identifies the record in both stores. Inserting a second object with
     * an existing key through copyToRealm fails, whereas copyToRealmOrUpdate overwrites the stored
     * one.
     */
    @PrimaryKey
    private String appointment_id;

    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return clinical_note_id;
    }

    public void setClinical_note_id(String clinical_note_id) {
        this.clinical_note_id = clinical_note_id;
    }

    /**
     * clinic_id is the hash key of the global secondary index clinic_id-modified_date-index, and
     * getModified_date supplies its range key. That lets a query fetch one clinic's appointments
     * and narrow or order them by modification time. Neither of these two getters names an
     * attributeName, only the index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @DynamoDBAttribute(attributeName = "appointment_date")
    public Date getAppointment_date() {
        return appointment_date;
    }

    public void setAppointment_date(Date appointment_date) {
        this.appointment_date = appointment_date;
    }

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return last_visit_date;
    }

    public void setLast_visit_date(Date last_visit_date) {
        this.last_visit_date = last_visit_date;
    }

    /**
     * Several fields share one declaration here; Realm still stores each as its own column, and
     * the getters above expose them one by one.
     */
    private String patient_id,clinical_note_id,clinic_id;

    private Date appointment_date,last_visit_date;

    private String next_visit_id;

    /**
     * due_date is a String, unlike the Date-typed appointment and visit dates, so whoever sets or
     * reads it does any formatting and parsing.
     */
    private String due_date;

    @DynamoDBAttribute(attributeName = "appointment_time")
    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    private String appointment_time;

    private String appointment_reason;

    private String appointment_status;

    private String visit_fee;

    @DynamoDBAttribute(attributeName = "visit_fee")
    public String getVisit_fee() {
        return visit_fee;
    }

    public void setVisit_fee(String visit_fee) {
        this.visit_fee = visit_fee;
    }

    private String other_notes;

    private String is_testdata;

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return is_testdata;
    }

    public void setIs_testdata(String is_testdata) {
        this.is_testdata = is_testdata;
    }

    private Date modified_date;

    private Date created_date;

    private String is_delete;

    private String payment_status;

    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    public void setSync(Boolean sync) {
        IsSync = sync;
    }

    private Boolean IsSync;

    @DynamoDBAttribute(attributeName = "appointment_reason")
    public String getAppointment_reason() {
        return appointment_reason;
    }

    public void setAppointment_reason(String appointment_reason) {
        this.appointment_reason = appointment_reason;
    }

    @DynamoDBAttribute(attributeName = "appointment_status")
    public String getAppointment_status() {
        return appointment_status;
    }

    public void setAppointment_status(String appointment_status) {
        this.appointment_status = appointment_status;
    }

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    @DynamoDBAttribute(attributeName = "other_notes")
    public String getOther_notes() {
        return other_notes;
    }

    public void setOther_notes(String other_notes) {
        this.other_notes = other_notes;
    }


    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * The range key of the index named on getClinic_id; an item whose modified_date is null is
     * left out of that index by DynamoDB, so such appointments cannot be found through it.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @DynamoDBIgnore
    public PatientsRealm getPatientsRealm() {
        return patientsRealm;
    }

    public void setPatientsRealm(PatientsRealm patientsRealm) {
        this.patientsRealm = patientsRealm;
    }

    private PatientsRealm patientsRealm;

    @DynamoDBAttribute(attributeName = "due_date")
    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return next_visit_id;
    }

    public void setNext_visit_id(String next_visit_id) {
        this.next_visit_id = next_visit_id;
    }

    /**
     * Realm needs a public no-argument constructor to build managed instances, so this empty one
     * must stay.
     */
    public AppointmentsRealm(){

    }

    /**
     * Unlike the other scalar getters, these three medi_ getters carry no DynamoDB annotation.
     * Realm still persists their fields.
     */
    public String getMedi_duration_days() {
        return medi_duration_days;
    }

    public void setMedi_duration_days(String medi_duration_days) {
        this.medi_duration_days = medi_duration_days;
    }

    public String getMedi_duration_date() {
        return medi_duration_date;
    }

    public void setMedi_duration_date(String medi_duration_date) {
        this.medi_duration_date = medi_duration_date;
    }

    public String getMedi_advice() {
        return medi_advice;
    }

    public void setMedi_advice(String medi_advice) {
        this.medi_advice = medi_advice;
    }

    private String medi_duration_days,medi_duration_date,medi_advice;

    /**
     * On a managed object this RealmList is live, so adding or removing medications must happen
     * inside a Realm write transaction.
     */
    @DynamoDBIgnore
    public RealmList<MedicationRealm> getArrMedication() {
        return arrMedication;
    }

    public void setArrMedication(RealmList<MedicationRealm> arrMedication) {
        this.arrMedication = arrMedication;
    }

    private RealmList<MedicationRealm> arrMedication;

    @DynamoDBIgnore
    public ClinicalNoteRealm getObjClinicalNote() {
        return objClinicalNote;
    }

    public void setObjClinicalNote(ClinicalNoteRealm objClinicalNote) {
        this.objClinicalNote = objClinicalNote;
    }

    private ClinicalNoteRealm objClinicalNote;
}
