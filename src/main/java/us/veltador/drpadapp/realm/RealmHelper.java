/*
 * Wraps one Realm instance and offers the app's local database operations for clinics,
 * memberships, patients, appointments, notes, media, medications, templates, users and sync
 * timestamps. Most writes open a transaction on the shared realm field, upsert with
 * copyToRealmOrUpdate or change managed objects, and commit in a finally block. Reads return live
 * RealmResults, or the first match or null. Many deletes are soft: they set an is_delete flag,
 * stamp a UTC modified date and mark the row for sync, so readers filter on is_delete, either as
 * the string "1" or the int 1 depending on the model. addTemplate and updateTemplate write without
 * opening a transaction, so the caller must already be inside one, and every call must stay on the
 * thread that opened the Realm.
 */
package us.veltador.drpadapp.realm;

import android.content.Context;
import android.os.Environment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.FormateRealm;
import us.veltador.drpadapp.realm.model.LastSyncDate;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.NonFixedFormateRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.realm.model.PatientNoteRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.SyncAlarmTime;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class RealmHelper {
    /**
     * File name that restoreRealm gives the copy inside the app's files directory; it matches the
     * export name, so a restore takes back the file that backupRealm wrote.
     */
    private String IMPORT_REALM_FILE_NAME = "veltador_db.realm";
    private String EXPORT_REALM_FILE_NAME = "veltador_db.realm";
    /**
     * Public Downloads directory where backupRealm writes and restoreRealm reads, so backups live
     * outside app-private storage.
     */
    private File EXPORT_REALM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    private static final String TAG = "RealmHelper";
    private static RealmHelper instance = null;
    /**
     * Shared by every method, and also exposed through getRealm, so callers and helper methods
     * work on the same instance and transaction state.
     */
    public Realm realm;

    /**
     * Opens a Realm from VeltaDor.realmConfiguration; if that throws, the stack trace is printed
     * and realm stays null, which close() tolerates.
     */
    public RealmHelper() {
        try {
            realm = Realm.getInstance(VeltaDor.realmConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the caller's Realm instead of opening one; calling close() on this helper then closes
     * that same instance.
     */
    public RealmHelper(Realm realm) {
        this.realm = realm;
    }

    /**
     * Streams the file at oldFilePath into the app's files directory under outFileName, truncating
     * any existing file there. It copies 1024 bytes at a time until read returns -1, so a
     * 2500-byte file goes over in chunks of 1024, 1024 and 452. It returns the new absolute path,
     * or null after printing the IOException.
     */
    private String copyBundledRealmFile(Context context, String oldFilePath, String outFileName) {
        try {
            File file = new File(context.getFilesDir(), outFileName);

            try (FileInputStream inputStream = new FileInputStream(new File(oldFilePath));
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, bytesRead);
                }
            }

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Counts appointments across the clinics this user owns, found by user_id through getClinics,
     * with no is_delete filter, so soft-deleted visits are counted too. For two clinics holding 3
     * and 5 appointments the result is 8; a null or empty clinic list gives 0.
     */
    public int GetAppoSize(String u_id)
    {
        List<Clinics> clinics=getClinics(u_id);
        int appo_count=0;
        if(clinics!=null && clinics.size()>0)
        {
            for (int i=0;i<clinics.size();i++)
            {
                Clinics Clc=clinics.get(i);
                RealmResults<AppointmentsRealm> appos = this.realm.where(AppointmentsRealm.class).equalTo("clinic_id", Clc.getClinic_id()).findAll();
                appo_count=appo_count+appos.size();
            }
        }
        return appo_count;
    }
    /**
     * Counts only clinics whose user_id matches, not clinics the user belongs to through
     * ClinicalMembers.
     */
    public int GetClinicSize(String u_id)
    {
        RealmResults<Clinics> clinics=this.realm.where(Clinics.class).equalTo("user_id", u_id).findAll();
        return clinics.size();
    }
    /**
     * Works like GetAppoSize but counts PatientsRealm rows per owned clinic, including
     * soft-deleted patients.
     */
    public int GetPatientSize(String u_id)
    {
        List<Clinics> clinics=getClinics(u_id);
        int patient_count=0;
        if(clinics!=null && clinics.size()>0)
        {
            for (int i=0;i<clinics.size();i++)
            {
                Clinics Clc=clinics.get(i);
                RealmResults<PatientsRealm> patients = this.realm.where(PatientsRealm.class).equalTo("clinic_id", Clc.getClinic_id()).findAll();
                patient_count=patient_count+patients.size();
            }
        }
        return patient_count;
    }

    /**
     * Upserts the invitation by primary key. Because the commit sits in finally, a caught
     * RealmException still ends the transaction and the method returns false; any other exception
     * is raised after the commit.
     */
    public boolean RegisterClinic(ClinicInvitationRealm clinicInvitationRealm) {
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(clinicInvitationRealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }
    /**
     * Same upsert and commit pattern as the invitation overload, applied to a Clinics object.
     */
    public boolean RegisterClinic(Clinics clinicInvitationRealm) {
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(clinicInvitationRealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }
    /**
     * Upserts every appointment in the list inside a single transaction; a RealmException part way
     * returns false after committing the rows written before it.
     */
    public boolean addAppointment(List<AppointmentsRealm> appointmentsRealm) {
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(appointmentsRealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * Upserts a single appointment with the same begin, catch and finally-commit pattern.
     */
    public boolean addAppointment(AppointmentsRealm appointmentsRealm) {
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(appointmentsRealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * executeTransaction commits when the lambda succeeds and cancels the transaction before
     * rethrowing when it fails, so true is returned only if the upsert did not throw.
     */
    public boolean addPatient(PatientsRealm patientsRealm) {
        this.realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(patientsRealm));
        return true;
    }
    /**
     * Rejects a duplicate title within the same category for the same user and upserts otherwise.
     * It opens no transaction, so the caller must have one open; any exception, including a write
     * outside a transaction, is printed and leaves the result false.
     */
    public boolean addTemplate(Templates templates) {

        boolean def = false;
        try {

            long templates1 = this.realm.where(Templates.class)
                    .equalTo("template_title", templates.getTemplate_title())
                    .equalTo("template_category_id", templates.getTemplate_category_id())
                    .equalTo("user_id", templates.getUser_id())
                    .count();

            if (templates1 == 0) {
                this.realm.copyToRealmOrUpdate(templates);
                def = true;
            } else {
                def = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }


    /**
     * Exports the open Realm to Downloads. The old file is deleted first because writeCopyTo
     * refuses to overwrite an existing target. Only Realm's internal IOException gives false; the
     * context argument is not read.
     */
    public boolean backupRealm(Context context) {
        try {
            EXPORT_REALM_PATH.mkdirs();

            File file = new File(EXPORT_REALM_PATH, EXPORT_REALM_FILE_NAME);
            file.delete();

            // Falls back to getRealm when the field is null, which returns that same field.
            if (realm == null) {
                this.realm = getRealm();
            }

            this.realm.writeCopyTo(file);
        } catch (io.realm.internal.IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Null check covers the case where the default constructor failed to open the Realm.
     */
    public void close() {
        if (this.realm != null)
            this.realm.close();
    }

    //«deleteAllTemplates»: removes all templates
    public Boolean deleteAllTemplates() {
        // Hard-deletes every Templates row of every user, defaults included; the count check only
        // skips building results when the table is empty.
        boolean delete;

        try {
            this.realm.beginTransaction();
            RealmQuery<Templates> query = this.realm.where(Templates.class);
            if (query.count() > 0)
                query.findAll().deleteAllFromRealm();

            delete = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            delete = false;
        } finally {
            this.realm.commitTransaction();
        }

        return delete;
    }
    /**
     * Hard-deletes the clinics this user owns by user_id; ClinicalMembers rows and the clinics'
     * patients and appointments are not touched.
     */
    public Boolean deleteClinics(String u_id) {
        boolean delete;

        try {
            //touch Realm and create a transaction so that we can write to it
            this.realm.beginTransaction();

            RealmResults<Clinics> row = this.realm.where(Clinics.class)
                    .equalTo("user_id", u_id)
                    .findAll();

            row.deleteAllFromRealm();
            delete = true;

        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            delete = false;
        } finally {
            this.realm.commitTransaction();
        }

        return delete;
    }


    /**
     * Soft-deletes a medication: is_delete becomes the int 1, modified_date is set to the current
     * UTC time and sync is flagged so the change is uploaded. An unknown id changes nothing and
     * still returns true.
     */
    public boolean deleteMedication(String med_id) {
        boolean result = false;

        try {
            this.realm.beginTransaction();

            MedicationRealm row = this.realm.where(MedicationRealm.class)
                    .equalTo("medication_id", med_id)
                    .findFirst();
            if(row !=null) {
                row.setIs_delete(1);
                row.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                row.setSync(true);
            }
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }
    /**
     * Hard-deletes the user's membership rows, which removes the clinics they came from from
     * getAllClinics while leaving the Clinics rows themselves.
     */
    public Boolean deleteMemberClinic(String u_id) {
        boolean delete;

        try {
            //touch Realm and create a transaction so that we can write to it
            this.realm.beginTransaction();

            RealmResults<ClinicalMembers> row = this.realm.where(ClinicalMembers.class)
                    .equalTo("user_id", u_id)
                    .findAll();

            row.deleteAllFromRealm();
            delete = true;

        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            delete = false;
        } finally {
            this.realm.commitTransaction();
        }

        return delete;
    }
    /**
     * Soft-deletes a template by setting is_delete and is_sync to 1; the object is already
     * managed, so copyToRealmOrUpdate only writes it again. A missing id raises a
     * NullPointerException that is printed, and true is returned in every case.
     */
    public Boolean deleteNonFixedTemplateById(String templateId) {
        try {
            //touch Realm and create a transaction so that we can write to it
            this.realm.beginTransaction();
            Templates templates = this.realm.where(Templates.class).equalTo("template_id", templateId).findFirst();
            templates.setIs_delete(1);
            templates.setIs_sync(1);
            this.realm.copyToRealmOrUpdate(templates);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.realm.commitTransaction();
        }
        return true;
    }
    /**
     * Hard-deletes every PatientNoteRealm row with this note_id, in contrast to the soft delete
     * used for patients and medications.
     */
    public Boolean deleteNotes(String note_id) {
    boolean delete;

        try {
        //touch Realm and create a transaction so that we can write to it
        this.realm.beginTransaction();

        RealmResults<PatientNoteRealm> row = this.realm.where(PatientNoteRealm.class)
                .equalTo("note_id", note_id)
                .findAll();

        row.deleteAllFromRealm();
        delete = true;

    } catch (RealmException re) {
        Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
        delete = false;
    } finally {
        this.realm.commitTransaction();
    }

        return delete;
    }

    /**
     * Soft-deletes a patient; this model stores is_delete as the string "1", which getAllPatients
     * and getPatient compare against.
     */
    public boolean deletePatient(String patient_id) {
        boolean result = false;

        try {
            this.realm.beginTransaction();

            PatientsRealm row = this.realm.where(PatientsRealm.class)
                    .equalTo("patient_id", patient_id)
                    .findFirst();
            if(row !=null) {
                row.setIs_delete("1");
                row.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                row.setSync(true);
            }
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * Soft-deletes an appointment the same way as deletePatient, but without a null check: an
     * unknown id raises NullPointerException, which the RealmException handler does not catch, so
     * it propagates after the finally commit.
     */
    public boolean deleteVisit(String appo_id) {
        boolean result = true;

        try {
            this.realm.beginTransaction();

            AppointmentsRealm row = this.realm.where(AppointmentsRealm.class)
                    .equalTo("appointment_id", appo_id)
                    .findFirst();
            row.setIs_delete("1");
            row.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            row.setSync(true);

            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * Live results for one clinic, excluding string-flagged soft deletes, newest appointment_date
     * first.
     */
    public List<AppointmentsRealm> getAllAppointment(String clinic_id) {
        return this.realm.where(AppointmentsRealm.class)
                .equalTo("clinic_id", clinic_id)
                .notEqualTo("is_delete", "1")
                .sort("appointment_date", Sort.DESCENDING)
                .findAll();
    }
    /**
     * ClinicalMedia keeps is_delete as an int, so the filter compares with 1 rather than "1".
     */
    public List<ClinicalMedia> getAllClinicalMedia(String noteId) {
        List<ClinicalMedia> list;
        list = this.realm.where(ClinicalMedia.class)
                .equalTo("clinical_note_id", noteId)
                .notEqualTo("is_delete", 1)
                .sort("created_date", Sort.DESCENDING)
                .findAll();

        return list;
    }
    /**
     * Returns every note for the clinic, soft-deleted ones included, newest created_date first.
     */
    public List<ClinicalNoteRealm> getAllClinicalNotes(String clinic_id)
    {
        List<ClinicalNoteRealm> list=null;
        list=this.realm.where(ClinicalNoteRealm.class).equalTo("clinic_id",clinic_id).sort("created_date", Sort.DESCENDING).findAll();
        return list;
    }
    /**
     * Matches note_status exactly; there is no "All" shortcut here, unlike
     * getAppoClinicalNotesByStatus.
     */
    public List<ClinicalNoteRealm> getAllClinicalNotesByStatus(String status, String clinic_id)
    {
        return this.realm.where(ClinicalNoteRealm.class).equalTo("clinic_id",clinic_id).equalTo("note_status",status).sort("created_date", Sort.DESCENDING).findAll();
    }
    /**
     * First note linked to the appointment, or null; no is_delete filter is applied.
     */
    public ClinicalNoteRealm getAllClinicalNotesByAppointment(String appo_id)
    {
        ClinicalNoteRealm note=null;
        note=this.realm.where(ClinicalNoteRealm.class).equalTo("appointment_id",appo_id).findFirst();
        return note;
    }
    /**
     * First note for the patient, or null; a patient with several notes yields just one, with no
     * defined ordering.
     */
    public ClinicalNoteRealm getAllClinicalNotesByPatient(String pat_id) {
        ClinicalNoteRealm note;
        note = this.realm.where(ClinicalNoteRealm.class).equalTo("patient_id", pat_id).findFirst();
        return note;
    }
    /**
     * Merges clinics the user belongs to through ClinicalMembers, in membership order, followed by
     * clinics the user owns. For a member of A who owns B and C the list is [A, B, C]. A clinic
     * that is both owned and linked by membership appears twice, and membership rows whose clinic
     * is missing are skipped.
     */
    public List<Clinics> getAllClinics(String user_id) {
        List<Clinics> list=new ArrayList<>();

       // getClinicsMember runs twice here, once for the null check and once for the loop; null
       // only comes back when the query threw.
       if(getClinicsMember(user_id) !=null)
       {
           List<ClinicalMembers> clcMemList=getClinicsMember(user_id);
           for(ClinicalMembers member : clcMemList)
           {
               Clinics clinics;
               clinics=this.realm.where(Clinics.class).equalTo("clinic_id",member.getClinic_id()).findFirst();
               if(clinics !=null)
               {
                   list.add(clinics);
               }
           }
       }

        // A plain ArrayList is returned, so the caller gets a fixed snapshot of managed objects
        // rather than a live result.
        RealmResults<Clinics> res= this.realm.where(Clinics.class).equalTo("user_id",user_id).findAll();
        if(res !=null)
            list.addAll(res);

        return list;
    }
    /**
     * DocumentMediaRealm also keeps is_delete as an int.
     */
    public List<DocumentMediaRealm> getAllDocumentMedia(String docId) {
        List<DocumentMediaRealm> list;
        list = this.realm.where(DocumentMediaRealm.class)
                .equalTo("document_id", docId)
                .notEqualTo("is_delete", 1)
                .sort("created_date", Sort.DESCENDING)
                .findAll();

        return list;
    }
    /**
     * First document for the patient, or null, with no is_delete filter.
     */
    public PatientDocumentRealm getAllDocumentNotesByPatient(String pat_id) {
        PatientDocumentRealm document;
        document = this.realm.where(PatientDocumentRealm.class).equalTo("patient_id", pat_id).findFirst();
        return document;
    }
    /**
     * Categories whose template_type is exactly "FIXED"; if the query throws, the empty ArrayList
     * set just before is returned instead of null.
     */
    public List<TemplateCategories> getAllFixedTemplateCategories() {
    List<TemplateCategories> templateCategoriesList;

        templateCategoriesList = new ArrayList<>();
        try {
            templateCategoriesList = this.realm.where(TemplateCategories.class)
                    .equalTo("template_type", "FIXED")
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return templateCategoriesList;
    }

    /**
     * Every medication of every clinic, soft-deleted ones included.
     */
    public List<MedicationRealm> getAllMedications() {
        List<MedicationRealm> list;
        list = this.realm.where(MedicationRealm.class)
                .findAll();
        return list;
    }
    /**
     * All medications of one clinic in any delete state; importGuestData uses this so that deleted
     * guest rows move too.
     */
    public List<MedicationRealm> getAllMedications(String clinic_id) {
        List<MedicationRealm> list;
        list = this.realm.where(MedicationRealm.class)
                .equalTo("clinic_id", clinic_id)
                .findAll();
        return list;
    }

    /**
     * Same as getAllFixedTemplateCategories, with template_type "NONFIXED".
     */
    public List<TemplateCategories> getAllNonFixedTemplateCategories() {
        List<TemplateCategories> templateCategoriesList;

        templateCategoriesList = new ArrayList<>();
        try {
            templateCategoriesList = this.realm.where(TemplateCategories.class)
                    .equalTo("template_type", "NONFIXED")
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateCategoriesList;
    }

    /**
     * Excludes patients whose string is_delete is "1"; rows with a null is_delete still pass
     * notEqualTo.
     */
    public List<PatientsRealm> getAllPatients(String clinic_id) {
        List<PatientsRealm> list;
        list = this.realm.where(PatientsRealm.class)
                .equalTo("clinic_id", clinic_id)
                .notEqualTo("is_delete", "1")
                .sort("created_date", Sort.DESCENDING)
                .findAll();
        return list;

    }
    /**
     * Patient notes filtered by clinic and string is_delete, newest first.
     */
    public List<PatientNoteRealm> getAllPatientsNote(String clinic_id) {
        return realm.where(PatientNoteRealm.class)
                .equalTo("clinic_id", clinic_id)
                .notEqualTo("is_delete", "1")
                .sort("created_date", Sort.DESCENDING)
                .findAll();
    }

    /**
     * The status "All" drops the note_status filter; any other value must match exactly. For
     * status "All", clinic C and appointment X, the first non-deleted note of X in C comes back. A
     * null status throws on equals.
     */
    public ClinicalNoteRealm getAppoClinicalNotesByStatus(String status,String clinic_id,String app_id)
    {
        ClinicalNoteRealm note;
        if(status.equals("All"))
            note=this.realm.where(ClinicalNoteRealm.class).equalTo("clinic_id",clinic_id).equalTo("appointment_id",app_id).notEqualTo("is_delete",1).findFirst();
        else
            note=this.realm.where(ClinicalNoteRealm.class).equalTo("clinic_id",clinic_id).equalTo("note_status",status).equalTo("appointment_id",app_id).notEqualTo("is_delete",1).findFirst();
        return note;
    }

    /**
     * Returns null both for an unknown id and for a soft-deleted appointment.
     */
    public AppointmentsRealm getAppointment(String aid) {
        AppointmentsRealm appointment;
        appointment = this.realm.where(AppointmentsRealm.class)
                .equalTo("appointment_id", aid)
                .notEqualTo("is_delete", "1")
                .findFirst();
        return appointment;
    }

    /**
     * All non-deleted visits of a patient across every clinic, since clinic_id is not filtered.
     */
    public List<AppointmentsRealm> getAppointmentByPatient(String pid) {
        List<AppointmentsRealm> list;
        list = this.realm.where(AppointmentsRealm.class)
                .equalTo("patient_id", pid)
                .notEqualTo("is_delete", "1")
                .sort("appointment_date", Sort.DESCENDING)
                .findAll();
        return list;
    }
    /**
     * Same query as getClinicalMediaImage with type "2"; type is stored as a string, so the value
     * is quoted.
     */
    public List<ClinicalMedia> getClinicalMediaAudio(String noteId)
    {
        List<ClinicalMedia> list;
        list=this.realm.where(ClinicalMedia.class).equalTo("clinical_note_id",noteId).equalTo("type","2").notEqualTo("is_delete",1).sort("created_date", Sort.DESCENDING).findAll();
        return list;
    }

    /**
     * First non-deleted media with this exact name across every note and clinic.
     */
    public ClinicalMedia getClinicalMediaByName(String medName)
    {
        ClinicalMedia med;
        med=this.realm.where(ClinicalMedia.class).equalTo("name",medName).notEqualTo("is_delete",1).findFirst();
        return med;
    }

    /**
     * Non-deleted media of type "1" for one note, newest first.
     */
    public List<ClinicalMedia> getClinicalMediaImage(String noteId)
    {
        List<ClinicalMedia> list;
        list=this.realm.where(ClinicalMedia.class).equalTo("clinical_note_id",noteId).equalTo("type","1").notEqualTo("is_delete",1).sort("created_date", Sort.DESCENDING).findAll();
        return list;
    }
    /**
     * Same as getClinicalMediaImage with type "3".
     */
    public List<ClinicalMedia> getClinicalMediaText(String noteId)
    {
        List<ClinicalMedia> list;
        list=this.realm.where(ClinicalMedia.class).equalTo("clinical_note_id",noteId).equalTo("type","3").notEqualTo("is_delete",1).sort("created_date", Sort.DESCENDING).findAll();
        return list;
    }
    /**
     * Selects clinics by the IsMember flag and ignores the user; returns null if the query throws.
     */
    public List<Clinics> getClinics() {
        List<Clinics> clinicsList;

        try {
            clinicsList = this.realm.where(Clinics.class).equalTo("IsMember",true).findAll();
        } catch (Exception e) {
            e.printStackTrace();
            clinicsList = null;
        }
        return clinicsList;
    }

    /**
     * Owned clinics by user_id; null on exception, which is why GetAppoSize and GetPatientSize
     * check for null.
     */
    public List<Clinics> getClinics(String user_id) {
        List<Clinics> clinicsList;

        try {
            clinicsList = this.realm.where(Clinics.class).equalTo("user_id", user_id).findAll();
        } catch (Exception e) {
            e.printStackTrace();
            clinicsList = null;
        }
        return clinicsList;
    }
    public Clinics getClinicsById(String clinic_id) {
        Clinics clinics=null;
        clinics=this.realm.where(Clinics.class).equalTo("clinic_id",clinic_id).findFirst();
        return clinics;
    }
    /**
     * Membership rows for the user; null only when the query threw.
     */
    public List<ClinicalMembers> getClinicsMember(String user_id) {
        List<ClinicalMembers> clinicsList;

        try {
            clinicsList = this.realm.where(ClinicalMembers.class).equalTo("user_id", user_id).findAll();
        } catch (Exception e) {
            e.printStackTrace();
            clinicsList = null;
        }
        return clinicsList;
    }
    /**
     * Unlike getClinicalMediaText, media_type here is compared as the int 3.
     */
    public List<DocumentMediaRealm> getDocumentMediaText(String docId)
    {
        List<DocumentMediaRealm> list;
        list=this.realm.where(DocumentMediaRealm.class).equalTo("document_id",docId).equalTo("media_type",3).notEqualTo("is_delete",1).sort("created_date", Sort.DESCENDING).findAll();
        return list;
    }
    /**
     * Next free category id: the highest categoryId plus one, or 1 when the table is empty; a
     * highest value of 7 gives 8. The whole table is sorted only to read its first row.
     */
    public int getLastCategoryId()
    {
        int last_id=0;
        RealmResults<NonFixedFormateRealm> list=this.realm.where(NonFixedFormateRealm.class).sort("categoryId", Sort.DESCENDING).findAll();
        if (!list.isEmpty()) {
            NonFixedFormateRealm lastCategory=list.get(0);
            last_id=lastCategory.getCategoryId();
        }
        last_id=last_id+1;
        return last_id;
    }

    public LastSyncDate getLastSyncDate(String clinic_id) {
        LastSyncDate lastSyncDate;
        lastSyncDate=this.realm.where(LastSyncDate.class).equalTo("clinic_id",clinic_id).findFirst();

        return lastSyncDate;
    }

    /**
     * The empty ArrayList is replaced right away by live results of non-deleted medications for
     * the appointment, where is_delete is the int 1.
     */
    public List<MedicationRealm> getMedicationList(String appo_id) {
        List<MedicationRealm> list =new ArrayList<>();
        list=this.realm.where(MedicationRealm.class).equalTo("appointment_id",appo_id).notEqualTo("is_delete",1).sort("created_date", Sort.DESCENDING).findAll();

        return list;
    }

    /**
     * Null for an unknown id and also for a soft-deleted patient.
     */
    public PatientsRealm getPatient(String patient_id) {
        PatientsRealm pdet;
        pdet = this.realm.where(PatientsRealm.class)
                .equalTo("patient_id", patient_id).notEqualTo("is_delete", "1")
                .findFirst();
        return pdet;
    }
    /**
     * Compares the argument with patient_id, not note_id, and returns the first match without an
     * is_delete filter.
     */
    public PatientNoteRealm getPatientNote(String notId) {
        PatientNoteRealm pdet;
        pdet = this.realm.where(PatientNoteRealm.class)
                .equalTo("patient_id", notId)
                .findFirst();
        return pdet;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * First alarm time saved for the user, or null when none exists or the query throws.
     */
    public SyncAlarmTime getSyncAlarmTime(String user_id){
    SyncAlarmTime syncAlarmTime;

        try {
        syncAlarmTime = this.realm.where(SyncAlarmTime.class).equalTo("user_id", user_id).findFirst();
        } catch (Exception e) {
        e.printStackTrace();

        syncAlarmTime = null;
    }
        return syncAlarmTime;
}

    /**
     * With sync true, only appointments whose IsSync is true are returned. With false, the IsSync
     * filter is dropped and every appointment of the clinic comes back, not only unsynced ones.
     * importGuestData relies on this through getSyncClinicalMedia.
     */
    public List<AppointmentsRealm> getSyncAppointments(String clinicID, boolean sync) {
        List<AppointmentsRealm> list;

        if (sync) {
            list = this.realm.where(AppointmentsRealm.class)
                    .equalTo("clinic_id", clinicID)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            list = this.realm.where(AppointmentsRealm.class)
                    .equalTo("clinic_id", clinicID)
                    .findAll();
        }

        return list;
    }
    /**
     * Same sync-flag selection as getSyncAppointments, applied to ClinicalMedia.
     */
    public List<ClinicalMedia> getSyncClinicalMedia(String clinic_id, boolean sync)
    {
        List<ClinicalMedia> list;

        if (sync) {
            list = this.realm.where(ClinicalMedia.class)
                    .equalTo("clinic_id", clinic_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            list = this.realm.where(ClinicalMedia.class)
                    .equalTo("clinic_id", clinic_id)
                    .findAll();
        }

        return list;
    }
    /**
     * Same selection for clinical notes; false returns every note of the clinic.
     */
    public List<ClinicalNoteRealm> getSyncClinicalNotes(String clinic_id, boolean sync)
    {
        List<ClinicalNoteRealm> list;

        if (sync) {
            list = this.realm.where(ClinicalNoteRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            list = this.realm.where(ClinicalNoteRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .findAll();
        }

        return list;
    }

    /**
     * Compares the argument with clinic_id, although it is named user_id; false returns every row
     * with that clinic_id.
     */
    public List<Clinics> getSyncClinics(String user_id, boolean sync) {
        List<Clinics> clinicsList;

        if (sync) {
            clinicsList = this.realm.where(Clinics.class)
                    .equalTo("clinic_id", user_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            clinicsList = this.realm.where(Clinics.class)
                    .equalTo("clinic_id", user_id)
                    .findAll();
        }
        return clinicsList;
    }
    /**
     * Document models name the flag field Is_sync, not IsSync, so the query string differs from
     * the other getSync methods.
     */
    public List<DocumentMediaRealm> getSyncDocumentMedia(String clinic_id, boolean sync)
    {
        List<DocumentMediaRealm> list;

        if (sync) {
            list = this.realm.where(DocumentMediaRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .equalTo("Is_sync", sync)
                    .findAll();
        }
        else {
            list = this.realm.where(DocumentMediaRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .findAll();
        }

        return list;
    }

    /**
     * The argument is matched against clinic_id; false returns every medication of that clinic in
     * any sync or delete state.
     */
    public List<MedicationRealm> getSyncMedications(String user_id, boolean sync)
    {
        List<MedicationRealm> medicationRealms=null;

        if (sync) {
            medicationRealms = this.realm.where(MedicationRealm.class)
                    .equalTo("clinic_id", user_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            medicationRealms = this.realm.where(MedicationRealm.class)
                    .equalTo("clinic_id", user_id)
                    .findAll();
        }
        return medicationRealms;
    }
    /**
     * Patients of the clinic given as user_id, filtered by IsSync only when sync is true.
     */
    public List<PatientsRealm> getSyncPatient(String user_id, boolean sync) {
        List<PatientsRealm> patientsList;

        if (sync) {
            patientsList = this.realm.where(PatientsRealm.class)
                    .equalTo("clinic_id", user_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            patientsList = this.realm.where(PatientsRealm.class)
                    .equalTo("clinic_id", user_id)
                    .findAll();
        }
        return patientsList;
    }

    /**
     * Uses the Is_sync field name, like getSyncDocumentMedia.
     */
    public List<PatientDocumentRealm> getSyncPatientDocument(String clinic_id, boolean sync) {
    List<PatientDocumentRealm> documentList;

        if (sync) {
            documentList = this.realm.where(PatientDocumentRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .equalTo("Is_sync", sync)
                    .findAll();
        }
        else {
            documentList = this.realm.where(PatientDocumentRealm.class)
                    .equalTo("clinic_id", clinic_id)
                    .findAll();
        }
        return documentList;
}

    /**
     * Patient notes of the clinic given as user_id, filtered by IsSync when sync is true.
     */
    public List<PatientNoteRealm> getSyncPatientNotes(String user_id, boolean sync) {
        List<PatientNoteRealm> noteList;

        if (sync) {
            noteList = this.realm.where(PatientNoteRealm.class)
                    .equalTo("clinic_id", user_id)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            noteList = this.realm.where(PatientNoteRealm.class)
                    .equalTo("clinic_id", user_id)
                    .findAll();
        }
        return noteList;
    }

    /**
     * Only the value 1 applies the is_sync filter; 0 or any other value returns all of the user's
     * templates. Comparing the Integer with 1 unboxes it, so a null argument throws
     * NullPointerException.
     */
    public List<Templates> getSyncTemplate(String user_id, Integer Is_sync)
    {
        List<Templates> list;

       if (Is_sync == 1) {
            list = this.realm.where(Templates.class)
                    .equalTo("user_id", user_id)
                    .equalTo("is_sync", Is_sync)
                    .findAll();
        }
        else {
            list = this.realm.where(Templates.class)
                    .equalTo("user_id", user_id)
                    .findAll();
        }

        return list;
    }

    /**
     * User preference rows for the id, filtered by IsSync when sync is true.
     */
    public List<UserPreference> getSyncUser(String userId,boolean sync){
        List<UserPreference> userList;

        if (sync) {
            userList = this.realm.where(UserPreference.class)
                    .equalTo("user_id", userId)
                    .equalTo("IsSync", sync)
                    .findAll();
        }
        else {
            userList = this.realm.where(UserPreference.class)
                    .equalTo("user_id", userId)
                    .findAll();
        }
        return userList;
    }

    // ****************************************TEMPLATES : START
    //«getTemplateById»: returns the template with the given id
    public Templates getTemplateById(String template_id) {
        // Null when no template matches or when the query throws.
        try {
            return this.realm.where(Templates.class)
                    .equalTo("template_id", template_id)
                    .findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //«getTemplateByUserId»: returns all templates of the given user
    public List<Templates> getTemplateByUserId(String userId) {
        // Live results, or null if the query throws; the result includes soft-deleted templates.
        try {
            return this.realm.where(Templates.class)
                    .equalTo("user_id", userId)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * First category with this exact name, or null on no match or exception.
     */
    public TemplateCategories getTemplateCategoryByName(String category_name) {
        try {
            return this.realm.where(TemplateCategories.class)
                    .equalTo("category_name", category_name)
                    .findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //«getTemplateFormateByNameAndCategoryId»: finds a template by title and category, preferring the user's own over the default (user_id = "0")
    public Templates getTemplateFormateByNameAndCategoryId(String name, String cat_id, String user_id) {
        // The count runs the query once and findFirst runs it again. When neither a user copy nor
        // a default exists, the default query's findFirst returns null.
        try {
            RealmQuery<Templates> builder = this.realm.where(Templates.class)
                    .equalTo("template_title", name)
                    .equalTo("template_category_id", cat_id)
                    .equalTo("user_id", user_id);

            if (builder.count() > 0) {
                return builder.findFirst();
            } else {
                return this.realm.where(Templates.class)
                        .equalTo("template_title", name)
                        .equalTo("template_category_id", cat_id)
                        .equalTo("user_id", "0")
                        .findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //«getTemplatesByCategory»: to get template data from DB. result is set of template which are modified by 'this user' and default(user_id = "0") template that is not modified yet.
    public RealmList<Templates> getTemplatesByCategory(String category_id, String user_id) {
        // Builds an unmanaged RealmList holding managed objects in three groups: user copies of
        // defaults, defaults the user has not copied, and the user's own new templates. With
        // defaults D1, D2 and D3, a user copy U1 whose reference is D2, and a new user template
        // N1, the list is [U1, D1, D3, N1]. An exception part way returns the groups added so far.
        RealmList<Templates> templates = new RealmList<Templates>();

        try {
            RealmResults<Templates> templatesUser = this.realm.where(Templates.class)
                    .equalTo("template_category_id", category_id)
                    .equalTo("is_delete", 0)
                    .equalTo("user_id", user_id)
                    .notEqualTo("template_reference_id", "0")
                    .findAll();

            // Each user copy records in template_reference_id the template_id of the default it
            // overrides; those ids are gathered so that the covered defaults can be left out.
            if (templatesUser.size() > 0) {

                String[] ref_ids_array = new String[templatesUser.size()];
                templates.addAll(templatesUser);

                for (int i = 0; i < templatesUser.size(); i++) {
                    Templates tempObj = templatesUser.get(i);
                    ref_ids_array[i] = tempObj.getTemplate_reference_id();
                }

                // not().in() keeps the defaults whose template_id is not among the referenced ids,
                // so a default and its user copy never both appear.
                RealmResults<Templates> defaultTemplates = this.realm.where(Templates.class)
                        .equalTo("template_category_id", category_id)
                        .equalTo("is_delete", 0)
                        .equalTo("user_id", "0")
                        .not()
                        .in("template_id", ref_ids_array)
                        .findAll();

                if (defaultTemplates.size() > 0) {
                    templates.addAll(defaultTemplates);
                }
            } else {
                // With no user copies there is nothing to exclude, so every non-deleted default of
                // the category is added.
                RealmResults<Templates> defaultTemplates = this.realm.where(Templates.class)
                        .equalTo("template_category_id", category_id)
                        .equalTo("is_delete", 0)
                        .equalTo("user_id", "0")
                        .findAll();

                templates.addAll(defaultTemplates);
            }

            // A reference id of "0" marks templates the user created from scratch; they are added
            // last, after the defaults.
            RealmResults<Templates> messageUser = this.realm.where(Templates.class)
                    .equalTo("template_category_id", category_id)
                    .equalTo("is_delete", 0)
                    .equalTo("user_id", user_id)
                    .equalTo("template_reference_id", "0")
                    .findAll();

            if (messageUser.size() > 0) {
                templates.addAll(messageUser);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return templates;
    }


    // ****************************************TEMPLATES : END

    public List<AppointmentsRealm> getThisWeekAppontment(Date d1,Date d2,String clinic_id) {
        List<AppointmentsRealm> list;
        list=this.realm.where(AppointmentsRealm.class)
                .between("appointment_date",d1,d2)
                .equalTo("clinic_id", clinic_id)
                .notEqualTo("is_delete", "1")
                .sort("appointment_date", Sort.DESCENDING)
                .findAll();
        return list;

    }

    /**
     * Matches appointment_date exactly, so only appointments stored with the very same Date
     * instant as the argument are returned.
     */
    public List<AppointmentsRealm> getTodayAppontment(Date date,String clinic_id){
        List<AppointmentsRealm> list;
        list=this.realm.where(AppointmentsRealm.class)
                .equalTo("appointment_date",date)
                .equalTo("clinic_id", clinic_id)
                .notEqualTo("is_delete", "1")
                .sort("appointment_date", Sort.DESCENDING)
                .findAll();
        return list;
    }


    /**
     * Counts every row of the given model class, soft-deleted rows included, by loading all
     * results and casting the size to int.
     */
    public int getTotalRecordsInTable(Class clz) {
        return (int) this.realm.where(clz).findAll().size();
    }

    /**
     * First user preference with this id, or null.
     */
    public UserPreference getUserById(String user_id){
        return this.realm.where(UserPreference.class).equalTo("user_id", user_id).findFirst();
    }
    /**
     * Same query as getClinics(user_id) but without catching exceptions, so a failure propagates
     * instead of returning null.
     */
    public List<Clinics> getUserClinics(String user_id) {
        List<Clinics> clinicsList;

        clinicsList = this.realm.where(Clinics.class).equalTo("user_id",user_id).findAll();
        return clinicsList;
    }

    /**
     * Loads a JSON array into the template format tables: only the exact name
     * "TemplateFormatesFixed.json" goes to FormateRealm, and any other name goes to
     * NonFixedFormateRealm. Rows are created or updated by primary key. On Realm's internal
     * IOException the transaction is cancelled, and the stream is closed in every case.
     */
    public void importFromJson(String servicename, InputStream is) throws IOException {
        try {
            this.realm.beginTransaction();
            if (servicename.equals("TemplateFormatesFixed.json"))
                this.realm.createOrUpdateAllFromJson(FormateRealm.class, is);
            else
                this.realm.createOrUpdateAllFromJson(NonFixedFormateRealm.class, is);

            this.realm.commitTransaction();
        } catch (io.realm.internal.IOException ie) {
            this.realm.cancelTransaction();
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Moves records stored under the guest clinic id "0" to clinic_id inside one transaction. The
     * helper getters use this.realm, which is the same instance as the lambda's realm, so their
     * managed objects can be edited here. Patients, appointments and patient notes skip rows whose
     * string is_delete is "1", so those stay under "0", while medications, clinical notes and
     * clinical media move in any state.
     */
    public void importGuestData(String clinic_id) {

        this.realm.executeTransaction(realm -> {
            String g_id="0";
            //update all Patients
            List<PatientsRealm> patientlist = new ArrayList<>(getAllPatients(g_id));
            for (int i=0;i<patientlist.size();i++)
            {
                PatientsRealm objU=patientlist.get(i);
                objU.setClinic_id(clinic_id);
            }

            //Update all Appointment
            List<AppointmentsRealm> appointmentlist = new ArrayList<>(getAllAppointment(g_id));
            for (int i=0;i<appointmentlist.size();i++)
            {
                AppointmentsRealm objU=appointmentlist.get(i);
                objU.setClinic_id(clinic_id);
            }

            //Update PatientNote
            List<PatientNoteRealm> note_listRealm = new ArrayList<>(getAllPatientsNote(g_id));
            for (int i=0;i<note_listRealm.size();i++)
            {
                PatientNoteRealm objU=note_listRealm.get(i);
                objU.setClinic_id(clinic_id);
            }
            //Update Medications
            List<MedicationRealm> medicationRealms = new ArrayList<>(getAllMedications(g_id));
            for (int i=0;i<medicationRealms.size();i++)
            {
                MedicationRealm objU=medicationRealms.get(i);
                objU.setClinic_id(clinic_id);
            }

            //Update clinic notes
            List<ClinicalNoteRealm> clinicalNoteRealms = new ArrayList<>(getAllClinicalNotes(g_id));
            for (int i=0;i<clinicalNoteRealms.size();i++)
            {
                ClinicalNoteRealm objU=clinicalNoteRealms.get(i);
                objU.setClinic_id(clinic_id);
            }
            //Update clinical media
            List<ClinicalMedia> clinicalMediaRealms = new ArrayList<>(getSyncClinicalMedia(g_id, false));
            for (int i=0;i<clinicalMediaRealms.size();i++)
            {
                ClinicalMedia objU=clinicalMediaRealms.get(i);
                objU.setClinic_id(clinic_id);
            }

        });
    }
    public void refresh() {
    }

    /**
     * Hard-deletes every template of the user; passing "0" would remove the default templates too.
     */
    public boolean removeTemplateByUserId(String user_id) {
        boolean def = false;
        try {
            realm.beginTransaction();

            RealmResults<Templates> templates = realm.where(Templates.class).equalTo("user_id",user_id).findAll();
            templates.deleteAllFromRealm();
            def = true;
        } catch (Exception e) {
            e.printStackTrace();
            def = false;
        }
        finally {
            this.realm.commitTransaction();
        }

        return def;
    }

    /**
     * Copies the Downloads backup into the app's files directory under the same file name. The
     * path that copyBundledRealmFile returns, or null on failure, is discarded.
     */
    public void restoreRealm(Context context) {
        copyBundledRealmFile(context, new File(EXPORT_REALM_PATH, EXPORT_REALM_FILE_NAME).getPath(), IMPORT_REALM_FILE_NAME);
    }

    /**
     * Upserts the media row; false after a caught RealmException, with the transaction still
     * committed in finally.
     */
    public boolean saveClinicalMedia(ClinicalMedia media){
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(media);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }
    /**
     * Upsert with no result reported; a RealmException is caught and the transaction is still
     * committed.
     */
    public void saveClinicalNotes(ClinicalNoteRealm user)
    {
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(user);
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());

        } finally {
            this.realm.commitTransaction();
        }
    }


    /**
     * Upserts a document media row with the same pattern and boolean result as saveClinicalMedia.
     */
    public boolean saveDocumentMedia(DocumentMediaRealm imagerealm) {
        boolean result;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(imagerealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * Upserts the medication and returns false only after a caught RealmException.
     */
    public boolean saveMedication(MedicationRealm medicationRealm) {
        boolean result ;

        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(medicationRealm);
            result = true;
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());
            result = false;
        } finally {
            this.realm.commitTransaction();
        }

        return result;
    }

    /**
     * Upserts a patient document and reports no result.
     */
    public void savePatientDocument(PatientDocumentRealm user) {
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(user);
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());

        } finally {
            this.realm.commitTransaction();
        }
    }
    /**
     * Upserts a patient note and reports no result.
     */
    public void savePatientNote(PatientNoteRealm user)
    {
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(user);
        } catch (RealmException re) {
            Debug.e(TAG, "DuplicateEntyinDbchatForCreatedNewGroup" + re.toString());

        } finally {
            this.realm.commitTransaction();
        }
    }

    //«saveSyncAlarmTime»: to save sync time in DB
    public void saveSyncAlarmTime(SyncAlarmTime syncAlarmTime) {
        // Catches any Exception, not only RealmException, then commits in finally.
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(syncAlarmTime);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.realm.commitTransaction();
        }
    }

    /**
     * Upserts the user preference; any exception is printed and the transaction still commits.
     */
    public void saveUser(UserPreference user) {
        try {
            this.realm.beginTransaction();
            this.realm.copyToRealmOrUpdate(user);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.realm.commitTransaction();
        }
    }

    /**
     * First non-deleted note of the appointment whose notes text contains key in any letter case,
     * or null.
     */
    public ClinicalNoteRealm searchClinicalNotesByKeyWord( String appo_id,String key)
    {
        ClinicalNoteRealm note=null;
        note=this.realm.where(ClinicalNoteRealm.class)
                .equalTo("appointment_id",appo_id)
                .notEqualTo("is_delete",1)
                .contains("notes", key, Case.INSENSITIVE)
                .findFirst();
        return note;
    }
    //«searchTemplate»: search templates in DB
    public List<Templates> searchTemplate(String query) {
        // Searches every template of every user, deleted ones included, returning those whose
        // title or body contains the query in any case; null on exception.
        try {
            return this.realm.where(Templates.class)
                    .contains("template_title", query, Case.INSENSITIVE)
                    .or()
                    .contains("template_string", query, Case.INSENSITIVE)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    //«updateTemplate»: saves the template unless one with the same title and category exists for the current user
    public boolean updateTemplate(Templates template, VeltadorSharedPreference sp) {
        // The duplicate check uses the id from sp.getUserId(), not the template's own user_id.
        // Like addTemplate it opens no transaction, and it returns false for a duplicate or when
        // an exception is caught.
        boolean result = false;

        try {
            long templates = this.realm.where(Templates.class)
                    .equalTo("template_title", template.getTemplate_title())
                    .equalTo("template_category_id", template.getTemplate_category_id())
                    .equalTo("user_id", sp.getUserId())
                    .count();
            if (templates == 0) {
                this.realm.copyToRealmOrUpdate(template);
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
