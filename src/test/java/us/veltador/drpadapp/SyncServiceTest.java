/*
 * Checks a two-way run of SyncService for one clinic. The test seeds local Realm with the clinic
 * and three patients and runs the service. It expects only the two rows flagged for sync to reach
 * the remote table, one of them marked deleted, along with the clinic and a recorded last-sync
 * date. It then saves a remote row dated a day ahead, runs again, and expects that row to arrive
 * locally with its sync flag cleared.
 */
package us.veltador.drpadapp;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import us.veltador.drpadapp.DynamoDB.DynamoDBManager;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** SyncService against the AWS stand-in (stubs/aws/run-with.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private final String id = UUID.randomUUID().toString();
    /**
     * The same clinic id goes into the preferences and every seeded row, so the service syncs
     * exactly these rows.
     */
    private final String clinicId = "c-" + id;

    @Test
    public void sendsMarkedRowsThenFetchesRowsChangedSinceLastSync() {
        VeltadorSharedPreference preferences = new VeltadorSharedPreference();
        // The service takes its user and clinic from preferences, so they are set before anything
        // runs.
        preferences.setUserId("u-" + id);
        preferences.setClinicId(clinicId);
        RealmHelper realmHelper = new RealmHelper();
        realmHelper.realm.executeTransaction(realm -> {
            Clinics clinic = new Clinics();
            clinic.setClinic_id(clinicId);
            clinic.setUser_id("u-" + id);
            clinic.setSubscription_type("1");
            clinic.setSync(true);
            realm.copyToRealmOrUpdate(clinic);
            // The seeded rows carry modified date 0 (the epoch), which is older than any last-sync
            // date the run records.
            realm.copyToRealmOrUpdate(patient("marked", true, "0", 0));
            realm.copyToRealmOrUpdate(patient("deleted", true, "1", 0));
            realm.copyToRealmOrUpdate(patient("unmarked", false, "0", 0));
        });
        // Closed before the service opens its own Realm instance.
        realmHelper.close();

        sync();
        DynamoDBManager manager = new DynamoDBManager();
        List<String> sent = new ArrayList<>();
        for (PatientsRealm patient : manager.getSynPatientList(clinicId)) {
            sent.add(patient.getPatient_id() + ":" + patient.getIs_delete());
        }
        Collections.sort(sent);
        // The unflagged row stays local; the deleted one is sent with is_delete "1" instead of
        // being dropped.
        assertEquals(Arrays.asList("deleted-" + id + ":1", "marked-" + id + ":0"), sent);
        assertEquals(clinicId, manager.getClinic(clinicId).getClinic_id());
        realmHelper = new RealmHelper();
        assertNotNull(realmHelper.getLastSyncDate(clinicId).getLast_sync_date());
        realmHelper.close();

        // a row another device changed after the last sync comes down, marked as synced
        manager.SyncPatientSave(Collections.singletonList(patient("remote", true, "0", 24 * 60 * 60 * 1000L)));
        sync();
        realmHelper = new RealmHelper();
        // A pulled-down row is stored with sync false, so it is not sent back on the next run.
        assertFalse(realmHelper.getPatient("remote-" + id).getSync());
        realmHelper.close();
    }

    private void sync() {
        // Calling onHandleIntent directly runs the sync on the test thread, so its results can be
        // checked right after it returns.
        Robolectric.buildService(SyncService.class).create().get()
                .onHandleIntent(new Intent().putExtra("isSync", true));
    }

    private PatientsRealm patient(String name, boolean sync, String deleted, long fromNow) {
        PatientsRealm patient = new PatientsRealm();
        patient.setPatient_id(name + "-" + id);
        patient.setClinic_id(clinicId);
        patient.setSync(sync);
        patient.setIs_delete(deleted);
        // fromNow 0 gives the epoch; any other value is an offset from the current time.
        patient.setModified_date(new Date(fromNow == 0 ? 0 : System.currentTimeMillis() + fromNow));
        return patient;
    }
}
