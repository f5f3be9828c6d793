/*
 * Syncs the current clinic's data between the local Realm store and DynamoDB, and moves the
 * related image and audio files to and from an S3 bucket. Each handled intent reads the "isSync"
 * extra and runs syncingData, which works inside one Realm transaction: for most record kinds it
 * pushes the local records RealmHelper selects, then pulls remote records changed since the
 * clinic's LastSyncDate, or the full list when no date exists, clears their sync flag and stores
 * them. Uploads and downloads go through TransferUtility under keys of the form
 * clinicId/type/name. The uploadObserver and downloadObserver fields hold only the most recently
 * started transfer, and both listener classes read the state from those fields.
 */
package us.veltador.drpadapp;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManager;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.globalobject.SyncDatabase;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.LastSyncDate;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.realm.model.PatientNoteRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.UploadUtils;
import us.veltador.drpadapp.utils.Utility;

public class SyncService extends IntentService implements DynamoDBTaskResult {

    VeltadorSharedPreference sharedPreference;
    DynamoDBManager dynamoDBManager;
    TransferObserver uploadObserver;
    TransferObserver downloadObserver;
    String clinicId;
    RealmHelper realmHelper;
    /**
     * The log tag is taken from SyncDatabase's simple name, not from this class.
     */
    static final String TAG = SyncDatabase.class.getSimpleName();
    String profileMediaDir = AppConstant.DIR_MEDIA_PROFILE;
    String audioMediaDir = AppConstant.DIR_MEDIA_AUDIO;
    private TransferUtility transferUtility;
    Intent intent;

    public SyncService() {
        super(SyncService.class.getName());
    }

    /**
     * Builds the local path by appending ".m4a" to the name, but downloads the key without the
     * extension. For example, name "abc", clinic "c1" and type "2" give the file audioDir/abc.m4a
     * and the key "c1/2/abc". A file that already exists is never downloaded again.
     */
    private void DownLoadAudio(String name, String clinicId, String type) {

        try {
            File dir = new File(audioMediaDir);
            if (!dir.exists()) dir.mkdirs();

            String fileName = name + ".m4a";
            File downloadFile = new File(dir.getAbsolutePath() + File.separator + fileName);
            // Returns without downloading when the name resolves outside the audio directory, for
            // example "../x".
            if (!isInsideDir(dir, downloadFile)) return;

            if (!downloadFile.exists()) {

                beginDownload(name, downloadFile, clinicId, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike audio, the name is used as the file name unchanged, so it must already carry its
     * extension.
     */
    private void DownLoadImage(String name, String clinicId, String type) {

        try {

            File dir = new File(profileMediaDir);
            if (!dir.exists()) dir.mkdirs();

            // A null name becomes the literal segment "null" through string concatenation, so only
            // the null check below stops the download. An empty name resolves to the directory
            // itself, which isInsideDir rejects.
            File downloadFile = new File(dir.getAbsolutePath() + File.separator + name);
            if (!isInsideDir(dir, downloadFile)) return;

            if (!downloadFile.exists()) {

                if(name!=null)
                    beginDownload(name, downloadFile, clinicId, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, against the
     * directory path plus a trailing separator. The separator keeps a sibling such as
     * ".../media2/x" from matching the base ".../media". It also makes the directory itself fail
     * the check. The IOException from canonicalisation is caught by every caller's catch block.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Sends the local "closeDialog" broadcast, which only receivers in this process registered for
     * that action will see. syncingData calls it last, whether or not the clinic passed the
     * subscription check.
     */
    public void onTransectionCompleted() {
        Intent intent = new Intent("closeDialog");
        LocalBroadcastManager.getInstance(VeltaDor.getContext()).sendBroadcast(intent);
    }

    /**
     * Closes the RealmHelper if a sync has created one, then defers to the superclass.
     */
    @Override
    public boolean stopService(Intent name) {

        if (realmHelper != null)
            realmHelper.close();
        return super.stopService(name);
    }

    /**
     * Rebuilds the preferences, clinic id, RealmHelper and DynamoDBManager on every call, so each
     * run sees the current clinic. All Realm writes happen inside a single executeTransaction.
     * Most sections catch their own exceptions, so one failing record kind does not stop the later
     * ones. Calls outside those try blocks are different: an exception there propagates out of
     * executeTransaction, which cancels the whole transaction.
     */
    public void syncingData(boolean syncingData) {
        sharedPreference = new VeltadorSharedPreference();
        clinicId = sharedPreference.getClinicId();
        realmHelper = new RealmHelper();
        dynamoDBManager = new DynamoDBManager();
        realmHelper.realm.executeTransaction(realm -> {
            // When the clinic is not subscribed, nothing is pushed, pulled or stamped, but the
            // helper is still closed and the dialog broadcast still sent.
            if (Utility.isSubcribedClinic(this, realmHelper, clinicId)) {
                List<UserPreference> userPreferenceList = realmHelper.getSyncUser(sharedPreference.getUserId(), syncingData);
                dynamoDBManager.SyncUserSave(realm.copyFromRealm(userPreferenceList));
                // Only the first preference record's profile image is uploaded.
                if (userPreferenceList.size() > 0) {
                    uploadImage(userPreferenceList.get(0).getUser_profile());
                }

                try {
                    List<UserPreference> syncUser = null;
                    String profileSync;
                    // A non-null LastSyncDate with a non-null date selects the incremental query.
                    // Otherwise the full list for the user is fetched.
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String profileDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();
                        syncUser = dynamoDBManager.getSynUserByDate(sharedPreference.getUserId(), profileDate);

                        if (syncUser != null) {
                            // Only the first returned record has its sync flag cleared. An empty
                            // but non-null list throws at get(0), and the catch below ends the
                            // user pull.
                            syncUser.get(0).setSync(false);
                            realm.copyToRealmOrUpdate(syncUser);
                            profileSync = syncUser.get(0).getUser_profile();
                            DownLoadImage(profileSync, clinicId, "1");
                        }

                    } else {

                        syncUser = dynamoDBManager.getSynUserList(sharedPreference.getUserId());
                        if (syncUser != null) {
                            syncUser.get(0).setSync(false);
                            realm.copyToRealmOrUpdate(syncUser);
                            // Only the full-list path also copies the profile name into shared
                            // preferences.
                            sharedPreference.setUserProfile(syncUser.get(0).getUser_profile());

                            profileSync = syncUser.get(0).getUser_profile();
                            DownLoadImage(profileSync, clinicId, "1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<Clinics> clinicsList = realmHelper.getSyncClinics(clinicId, syncingData);
                // Queries the pending clinics a second time only to log the count.
                Debug.d("csize", realmHelper.getSyncClinics(clinicId, syncingData).size() + " dsf");
                // Clinics are pushed only when there is at least one, unlike the other kinds,
                // which are pushed even when the list is empty.
                if (clinicsList.size() > 0) {
                    dynamoDBManager.SyncClinicSave(realm.copyFromRealm(clinicsList));
                }
                try {
                    List<Clinics> syncClinics = null;
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String profileDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();
                        syncClinics = dynamoDBManager.getSynClinicByDate(clinicId, profileDate);
                        // A null or empty result leaves the local clinics untouched.
                        if (syncClinics != null && syncClinics.size() > 0) {
                            for (Clinics clinics : syncClinics)
                                clinics.setSync(false);
                            realm.copyToRealmOrUpdate(syncClinics);

                        }

                    } else {
                        syncClinics = dynamoDBManager.getSynClinicList(clinicId);
                        if (syncClinics != null && syncClinics.size() > 0) {
                            for (Clinics clinics : syncClinics)
                                clinics.setSync(false);
                            realm.copyToRealmOrUpdate(syncClinics);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The push runs outside any try block. The profile image of each pushed patient
                // with a non-null profile name is then uploaded, and the records are saved back.
                List<PatientsRealm> patient = realmHelper.getSyncPatient(clinicId, syncingData);
                dynamoDBManager.SyncPatientSave(realm.copyFromRealm(patient));
                if (patient.size() > 0) {
                    for (PatientsRealm patientsRealm : patient) {
                        if (patientsRealm.getPatient_profile() != null) {
                            uploadImage(patientsRealm.getPatient_profile());
                        }
                    }
                    realm.copyToRealmOrUpdate(patient);
                }
                try {
                        // A null date, whether from a missing LastSyncDate row or a missing date,
                        // sends the pull down the full-list branch.
                        String patientDate = realmHelper.getLastSyncDate(clinicId) != null ? realmHelper.getLastSyncDate(clinicId).getLast_sync_date() : null;

                        List<PatientsRealm> patientsRealmList = new ArrayList<PatientsRealm>();

                        // Patients changed since the last sync date; on a first sync (no date), or
                        // when the date query returns null, the full clinic list. Only that full
                        // list path skips empty profile names before downloading.
                        if (patientDate != null && dynamoDBManager.getSynPatientListByDate(clinicId, patientDate) != null) {
                            // The date query runs a second time here, and the records stored are
                            // those from this second call.
                            patientsRealmList.addAll(dynamoDBManager.getSynPatientListByDate(clinicId, patientDate));

                            for (PatientsRealm patientsRealm : patientsRealmList) {
                                String profileSync = patientsRealm.getPatient_profile();
                                // No empty-name check is needed here, because DownLoadImage
                                // rejects null and empty names itself.
                                DownLoadImage(profileSync, clinicId, "1");
                                patientsRealm.setSync(false);
                            }
                            realm.copyToRealmOrUpdate(patientsRealmList);
                        } else if (dynamoDBManager.getSynPatientList(clinicId) != null) {
                            patientsRealmList.addAll(dynamoDBManager.getSynPatientList(clinicId));
                            for (PatientsRealm patientsRealm : patientsRealmList) {
                                if (patientsRealm.getPatient_profile() != null && !patientsRealm.getPatient_profile().equals("")) {
                                    String profileSync = patientsRealm.getPatient_profile();
                                    DownLoadImage(profileSync, clinicId, "1");
                                }
                                patientsRealm.setSync(false);
                            }
                            realm.copyToRealmOrUpdate(patientsRealmList);
                        }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Patient notes are pushed, then pulled from the full clinic list in both
                    // branches below. The date read in the first branch is not passed to the
                    // query.
                    List<PatientNoteRealm> patientNoteRealmList = realmHelper.getSyncPatientNotes(clinicId, syncingData);
                    dynamoDBManager.SyncPatientNotesSave(realm.copyFromRealm(patientNoteRealmList));

                    List<PatientNoteRealm> syncPatientNotes;
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String patientDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();
                        syncPatientNotes = dynamoDBManager.getSynPatientNotesList(clinicId);

                        // A null list throws here, and the catch at the end of this section skips
                        // storing any notes.
                        for (PatientNoteRealm patientNoteRealm : syncPatientNotes) {

                            patientNoteRealm.setSync(false);
                        }
                    } else {
                        syncPatientNotes = dynamoDBManager.getSynPatientNotesList(clinicId);

                        for (PatientNoteRealm patientNoteRealm : syncPatientNotes) {

                            patientNoteRealm.setSync(false);
                        }
                    }
                    realm.copyToRealmOrUpdate(syncPatientNotes);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Appointments are pushed and then pulled into an empty list. A null query
                    // result therefore stores nothing, rather than throwing.
                    List<AppointmentsRealm> appointmentsRealmList = realmHelper.getSyncAppointments(clinicId, syncingData);
                    dynamoDBManager.SyncAppointmentSave(realm.copyFromRealm(appointmentsRealmList));

                    List<AppointmentsRealm> syncAppointmentList = new ArrayList<AppointmentsRealm>();
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String appointmentDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();

                        if (dynamoDBManager.getSynAppointmentListByDate(clinicId, appointmentDate) != null) {
                            syncAppointmentList.addAll(dynamoDBManager.getSynAppointmentListByDate(clinicId, appointmentDate));
                        }

                        for (AppointmentsRealm appointmentsRealm : syncAppointmentList) {
                            // Each pulled appointment is linked to its patient by patient_id. The
                            // patient sections above run earlier in this same transaction, before
                            // this lookup.
                            appointmentsRealm.setPatientsRealm(realmHelper.getPatient(appointmentsRealm.getPatient_id()));
                            appointmentsRealm.setSync(false);
                        }
                    } else {
                        if (dynamoDBManager.getSynAppointmentList(clinicId) != null)
                            syncAppointmentList.addAll(dynamoDBManager.getSynAppointmentList(clinicId));

                        for (AppointmentsRealm appointmentsRealm : syncAppointmentList) {
                            appointmentsRealm.setPatientsRealm(realmHelper.getPatient(appointmentsRealm.getPatient_id()));
                            appointmentsRealm.setSync(false);
                        }
                    }

                    realm.copyToRealmOrUpdate(syncAppointmentList);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    List<MedicationRealm> medicationRealms = realmHelper.getSyncMedications(clinicId, syncingData);
                    dynamoDBManager.SyncMedicationSave(realm.copyFromRealm(medicationRealms));
                    List<MedicationRealm> innerClinicalNotes;
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String clinicalNotesDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();

                        // An empty or null date result leaves the local medications untouched.
                        innerClinicalNotes = dynamoDBManager.getSynMedicationListByDate(clinicId, clinicalNotesDate);
                        if (innerClinicalNotes != null && innerClinicalNotes.size() > 0) {
                            for (MedicationRealm clinics : innerClinicalNotes)
                                clinics.setSync(false);
                            realm.copyToRealmOrUpdate(innerClinicalNotes);
                        }
                    } else {
                        // The full-list branch has no null check, so a null result throws and is
                        // caught below.
                        innerClinicalNotes = dynamoDBManager.getSynMedicationList(clinicId);
                        for (MedicationRealm medicationRealm : innerClinicalNotes)
                            medicationRealm.setSync(false);
                        realm.copyToRealmOrUpdate(innerClinicalNotes);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    List<ClinicalNoteRealm> clinicalNoteRealmList = realmHelper.getSyncClinicalNotes(clinicId, syncingData);
                    dynamoDBManager.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNoteRealmList));
                    // Both branches collect into this list before the flags are cleared. In the
                    // full branch, addAll(null) throws, and the catch skips all clinical notes.
                    List<ClinicalNoteRealm> innerClinicalNotes = new ArrayList<ClinicalNoteRealm>();
                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String clinicalNotesDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();

                        List<ClinicalNoteRealm> syncClinicalNotes = dynamoDBManager.getSynClinicalNotesListByDate(clinicId, clinicalNotesDate);
                        if (syncClinicalNotes != null && syncClinicalNotes.size() > 0) {

                            innerClinicalNotes.addAll(syncClinicalNotes);
                        }

                    } else {

                        List<ClinicalNoteRealm> syncClinicalNotes = dynamoDBManager.getSynClinicalNotesList(clinicId);
                        innerClinicalNotes.addAll(syncClinicalNotes);
                    }

                    for (ClinicalNoteRealm note : innerClinicalNotes)
                        note.setSync(false);
                    realm.copyToRealmOrUpdate(innerClinicalNotes);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The push runs outside the try block. The uploads inside it pick the file kind by
                // type: "1" goes through uploadImage, and any other value goes through uploadAudio
                // as "<name>.m4a".
                List<ClinicalMedia> clinicalMediaList = realmHelper.getSyncClinicalMedia(clinicId, syncingData);
                dynamoDBManager.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMediaList));

                try {
                    if (clinicalMediaList.size() > 0) {
                        for (ClinicalMedia clinicalMedia : clinicalMediaList) {
                            // A null type throws here and, through the catch, skips both the
                            // remaining uploads and the whole media pull.
                            if (clinicalMedia.getType().equalsIgnoreCase("1")) {
                                uploadImage(clinicalMedia.getName());
                            } else {
                                uploadAudio(clinicalMedia.getName());
                            }
                        }
                        realm.copyToRealmOrUpdate(clinicalMediaList);
                    }

                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String clinicalNotesDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();

                        // Stores the date query's results as returned. The same query then runs
                        // twice more, and those records are stored again below with their sync
                        // flag cleared.
                        realm.copyToRealmOrUpdate(dynamoDBManager.getSynClinicalMediaListByDate(clinicId, clinicalNotesDate));
                        List<ClinicalMedia> clinicalMediaList1 = new ArrayList<ClinicalMedia>();

                        if (dynamoDBManager.getSynClinicalMediaListByDate(clinicId, clinicalNotesDate) != null) {
                            clinicalMediaList1.addAll(dynamoDBManager.getSynClinicalMediaListByDate(clinicId, clinicalNotesDate));
                        }

                        // Downloads use the record's own type as the middle key segment, for
                        // example "c1/1/photo.jpg" for an image named "photo.jpg" in clinic "c1".
                        for (ClinicalMedia medias : clinicalMediaList1) {
                            if (medias.getType().equalsIgnoreCase("1")) {
                                DownLoadImage(medias.getName(), clinicId, medias.getType());
                            } else {
                                DownLoadAudio(medias.getName(), clinicId, medias.getType());
                            }
                            medias.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalMediaList1);

                    } else {
                        // The full-list branch writes the records twice in the same way: first as
                        // returned, then with their flags cleared.
                        realm.copyToRealmOrUpdate(dynamoDBManager.getSynClinicalMeidaList(clinicId));
                        List<ClinicalMedia> clinicalMediaList1 = new ArrayList<ClinicalMedia>();

                        if (dynamoDBManager.getSynClinicalMeidaList(clinicId) != null) {
                            clinicalMediaList1.addAll(dynamoDBManager.getSynClinicalMeidaList(clinicId));
                        }

                        for (ClinicalMedia medias : clinicalMediaList1) {
                            if (medias.getType().equalsIgnoreCase("1")) {
                                DownLoadImage(medias.getName(), clinicId, medias.getType());
                            } else {
                                DownLoadAudio(medias.getName(), clinicId, medias.getType());
                            }
                            medias.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalMediaList1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // Documents are always pulled as the full clinic list. A null result makes
                    // addAll throw, and the catch skips storing them.
                    List<PatientDocumentRealm> patientDocumentRealmList = realmHelper.getSyncPatientDocument(clinicId, syncingData);
                    dynamoDBManager.SyncPatientDocumentSave(realm.copyFromRealm(patientDocumentRealmList));

                    List<PatientDocumentRealm> syncPatientDocument = new ArrayList<PatientDocumentRealm>();
                    syncPatientDocument.addAll(dynamoDBManager.getSynPatientDocumentList(clinicId));

                    if(syncPatientDocument.size() > 0){
                        for (PatientDocumentRealm documentRealm : syncPatientDocument)
                            documentRealm.setIs_sync(false);
                        realm.copyToRealmOrUpdate(syncPatientDocument);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The push runs outside the try block. media_type is compared with == 1 after
                // unboxing, so a null media type would throw.
                List<DocumentMediaRealm> documentMediaRealmList = realmHelper.getSyncDocumentMedia(clinicId, syncingData);
                dynamoDBManager.SyncDocumentMediaSave(realm.copyFromRealm(documentMediaRealmList));

                try {

                    if (documentMediaRealmList.size() > 0) {
                        for (DocumentMediaRealm documentMediaRealm : documentMediaRealmList) {
                            if (documentMediaRealm.getMedia_type() == 1) {
                                uploadImage(documentMediaRealm.getFile_name());
                            } else {
                                uploadAudio(documentMediaRealm.getFile_name());
                            }
                        }
                        realm.copyToRealmOrUpdate(documentMediaRealmList);
                    }

                    if (realmHelper.getLastSyncDate(clinicId) != null && realmHelper.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String mediaDate = realmHelper.getLastSyncDate(clinicId).getLast_sync_date();
                        // In this branch the date query is only stored as returned. The records
                        // that are downloaded and flagged come from the full clinic list below.
                        realm.copyToRealmOrUpdate(dynamoDBManager.getSynDocumentMediaListByDate(clinicId, mediaDate));

                        List<DocumentMediaRealm> documentMediaRealmList1 = new ArrayList<DocumentMediaRealm>();

                        if (dynamoDBManager.getSynDocumentMeidaList(clinicId) != null)
                            documentMediaRealmList1.addAll(dynamoDBManager.getSynDocumentMeidaList(clinicId));

                        for (DocumentMediaRealm medias : documentMediaRealmList1) {
                            if (medias.getMedia_type() == 1) {
                                DownLoadImage(medias.getFile_name(), clinicId, medias.getMedia_type().toString());
                            } else {
                                DownLoadAudio(medias.getFile_name(), clinicId, medias.getMedia_type().toString());
                            }
                            medias.setIs_sync(false);
                        }
                        realm.copyToRealmOrUpdate(documentMediaRealmList1);
                    } else {
                        realm.copyToRealmOrUpdate(dynamoDBManager.getSynDocumentMeidaList(clinicId));
                        List<DocumentMediaRealm> documentMediaRealmList1 = new ArrayList<DocumentMediaRealm>();

                        if (dynamoDBManager.getSynDocumentMeidaList(clinicId) != null)
                            documentMediaRealmList1.addAll(dynamoDBManager.getSynDocumentMeidaList(clinicId));

                        // A file that already exists locally is skipped by the download helpers,
                        // so a repeated full pull adds only missing files.
                        if (documentMediaRealmList1.size() > 0) {
                            for (DocumentMediaRealm medias : documentMediaRealmList1) {
                                if (medias.getMedia_type() == 1) {
                                    DownLoadImage(medias.getFile_name(), clinicId, medias.getMedia_type().toString());
                                } else {
                                    DownLoadAudio(medias.getFile_name(), clinicId, medias.getMedia_type().toString());
                                }
                                medias.setIs_sync(false);
                            }
                        }
                        realm.copyToRealmOrUpdate(documentMediaRealmList1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The template query takes the flag as an int, 1 for true and 0 for false, and
                // filters by user id rather than clinic.
                int sync = syncingData ? 1 : 0;
                List<Templates> templatesList = realmHelper.getSyncTemplate(sharedPreference.getUserId(), sync);
                boolean templatesSaved = dynamoDBManager.SyncTemplateSave(realm.copyFromRealm(templatesList));

                try {
                    // Pulled templates are stored as returned, without their sync flag being
                    // changed.
                    List<Templates> myTemplates = dynamoDBManager.getSyncTemplateList(sharedPreference.getUserId());
                    realm.copyToRealmOrUpdate(myTemplates);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Local templates have is_sync reset to 0 only when SyncTemplateSave reports
                    // success, so after a failed push they are selected again on the next run.
                    if (templatesSaved && templatesList.size() > 0) {
                        for (Templates templates : templatesList) {
                            templates.setIs_sync(0);
                        }
                        realm.copyToRealmOrUpdate(templatesList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Stamped last, with the current time, so the next run's date queries start
                    // here. The stamp is written even when earlier sections failed and were
                    // caught.
                    LastSyncDate sync_date = new LastSyncDate();
                    sync_date.setClinic_id(clinicId);
                    sync_date.setLast_sync_date(DateFunctions.getCurrentDateTime());
                    realm.copyToRealmOrUpdate(sync_date);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Closes the helper once the transaction has ended, then tells any listening UI that the
        // sync is over.
        realmHelper.close();
        onTransectionCompleted();
    }

    /**
     * Acts only when the table status is "ACTIVE" and the task is CHECK_MEMBER_CLINIC. In that
     * case a sync runs only if the handler reports both success and member clinic access. The
     * isSync flag is read from the intent field, and any exception is printed.
     */
    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler responceHandler) {
        if (!result.getTableStatus().equalsIgnoreCase("ACTIVE"))
            return;
        else {
            if (result.getTaskType() == DynamoDBManagerType.CHECK_MEMBER_CLINIC) {
                try {
                    if (responceHandler.isStatus()) {
                        if (responceHandler.isMemberClinicAccess()) {
                            boolean isSync = intent.getBooleanExtra("isSync", false);
                            syncingData(isSync);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time. A missing "isSync" extra
     * defaults to false.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        boolean isSync = intent.getBooleanExtra("isSync", false);
        syncingData(isSync);
    }

    /**
     * Fetches a TransferUtility for each download and builds the key clinicId/type/key. It
     * replaces downloadObserver, so from then on updateList reports this transfer, even to the
     * listeners of earlier downloads.
     */
    private void beginDownload(String key, File file, String clinicIdgot, String type) {
        Debug.d("Download file name  clinicId = ", "name " + key);
        Debug.d("Download file name  clinicId = ", "name " + key);
        transferUtility = UploadUtils.getTransferUtility(VeltaDor.getContext());
        String clinicId = clinicIdgot + "/" + type + "/" + key;
        downloadObserver = transferUtility.download(AppConstant.BUCKET_NAME, clinicId, file);
        downloadObserver.setTransferListener(new DownloadListener(key));
    }

    /**
     * Logs only the COMPLETED, FAILED and CANCELED states of the latest download. Other states log
     * nothing.
     */
    private void updateList(String filename) {
        if (TransferState.COMPLETED.equals(downloadObserver.getState())) {
            Debug.e("RealImageDownload", "COMPLETED : " + filename);
        } else if (TransferState.FAILED.equals(downloadObserver.getState())) {
            Debug.e("RealImageDownload", "FAILED : " + filename + "File Path : " + downloadObserver.getAbsoluteFilePath());
        } else if (TransferState.CANCELED.equals(downloadObserver.getState())) {
            Debug.e("RealImageDownload", "CANCELED : " + filename);
        }
    }

    /**
     * Keeps the file name only for the log messages. The state itself comes from the
     * downloadObserver field.
     */
    private class DownloadListener implements TransferListener {

        String fileName = "";

        public DownloadListener(String name) {
            fileName = name;
        }

        @Override
        public void onError(int id, Exception e) {
            e.printStackTrace();
            updateList(fileName);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // Progress events log only when the latest download has already reached a terminal
            // state.
            updateList(fileName);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            updateList(fileName);
        }
    }

    /**
     * If fetching the TransferUtility throws, the previous instance is kept, which is null on a
     * service's first transfer. The key drops every ".m4a" from the file name, so the audio key
     * matches the one DownLoadAudio requests. For example, "abc.m4a" becomes "c1/2/abc", while
     * "p.jpg" stays "c1/1/p.jpg".
     */
    private void beginUploadImage(String filePath, String clinicId, String type) {
        try {
            transferUtility = UploadUtils.getTransferUtility(VeltaDor.getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (filePath == null) {
            Debug.e(TAG, "Could not find the filepath of the selected file");
            return;
        }

        File newFile = new File(filePath);
        clinicId = clinicId + "/" + type + "/" + newFile.getName().replace(".m4a", "");
        TransferObserver observer = transferUtility.upload(AppConstant.BUCKET_NAME, clinicId, newFile);

        // Logs the quoted text as written, followed by the file size.
        Debug.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + newFile.length());
        // Overwrites the shared field, so checkuploadstate reports whichever upload started last.
        uploadObserver = observer;
        uploadObserver.setTransferListener(new UploadListener(newFile.getName().replace(".m4a", "")));


    }

    /**
     * Holds the key name without ".m4a" for logging. Every callback reads the state through the
     * uploadObserver field.
     */
    private class UploadListener implements TransferListener {
        String fileName = "";

        public UploadListener(String name) {
            fileName = name;
        }

        @Override
        public void onError(int id, Exception e) {
            Debug.e("TAG" + "Error during upload:" + id, e.getMessage());
            checkuploadstate(fileName);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // Skips the check when the transfer reports the full byte count. onStateChanged still
            // reports completion.
            if (current != total) {
                checkuploadstate(fileName);
            }
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            checkuploadstate(fileName);
        }
    }

    /**
     * Uploads "<name>.m4a" from the audio directory with type "2", using the clinicId set by the
     * running sync. A missing file is skipped without any message.
     */
    private void uploadAudio(String name) {
        try {
            File dir = new File(audioMediaDir);
            if (!dir.exists()) dir.mkdirs();

            String fileName = name + ".m4a";
            File uploadFile = new File(dir.getAbsolutePath() + File.separator + fileName);
            if (!isInsideDir(dir, uploadFile)) return;

            if (uploadFile.exists()) {
                beginUploadImage(uploadFile.getAbsolutePath(), clinicId, "2");

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Uploads the named file from the profile directory with type "1". Names that resolve outside
     * that directory, and files that do not exist, are skipped.
     */
    private void uploadImage(String name) {
        try {
            File dir = new File(profileMediaDir);
            if (!dir.exists()) dir.mkdirs();

            File uploadFile = new File(dir.getAbsolutePath() + File.separator + name);
            if (!isInsideDir(dir, uploadFile)) return;

            if (uploadFile.exists()) {
                beginUploadImage(uploadFile.getAbsolutePath(), clinicId, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs COMPLETED, FAILED or CANCELED for the upload held in uploadObserver. The name is only a
     * label and may belong to an earlier upload.
     */
    public void checkuploadstate(String name) {

        if (TransferState.COMPLETED.equals(uploadObserver.getState())) {
            Debug.e("COMPLETED", "Image : " + name + " uploaded.");
        } else if (TransferState.FAILED.equals(uploadObserver.getState())) {
            Debug.e("FAILED", "Image : " + name + "  uploaded");
        } else if (TransferState.CANCELED.equals(uploadObserver.getState())) {
            Debug.e("CANCELED", "Image : " + name + "  uploaded");
        }
    }


}
