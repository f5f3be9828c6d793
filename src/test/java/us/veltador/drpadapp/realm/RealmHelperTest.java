/*
 * Runs RealmHelper against a Realm database under Robolectric. open() makes a helper before each
 * test and close() closes the one the field holds after it. The builders save rows through the
 * helper's own save methods, so the assertions test its queries. The tests cover saving an id
 * twice, deleted rows being left out of queries, a cancelled transaction, a backup reopened as a
 * second database, the template JSON import, and moving the rows of clinic "0" to a clinic.
 */
package us.veltador.drpadapp.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.FormateRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RealmHelper helper;

    @Before
    public void open() {
        // A test that replaces this helper must close the old one first, as the reopening tests
        // do, because @After closes only the helper left in the field.
        helper = new RealmHelper();
    }

    @After
    public void close() {
        helper.close();
    }

    private PatientsRealm patient(String id, String clinic, String first) {
        PatientsRealm p = new PatientsRealm();
        p.setPatient_id(id);
        p.setClinic_id(clinic);
        p.setFirst_name(first);
        p.setCreated_date(new Date());
        helper.addPatient(p);
        return p;
    }

    private void appointment(String id, String clinic, String patientId, Date date) {
        AppointmentsRealm a = new AppointmentsRealm();
        a.setAppointment_id(id);
        a.setClinic_id(clinic);
        a.setPatient_id(patientId);
        a.setAppointment_date(date);
        // Links the stored patient, so that patient must be saved before the appointment; the
        // assertions that read getPatientsRealm rely on this link.
        a.setPatientsRealm(helper.getPatient(patientId));
        helper.addAppointment(a);
    }

    private void note(String id, String clinic, String appointmentId, String status, String text) {
        ClinicalNoteRealm n = new ClinicalNoteRealm();
        n.setClinical_note_id(id);
        n.setClinic_id(clinic);
        n.setAppointment_id(appointmentId);
        n.setNote_status(status);
        n.setNotes(text);
        n.setIs_delete(0);
        helper.saveClinicalNotes(n);
    }

    private void medication(String id, String clinic, String appointmentId) {
        MedicationRealm m = new MedicationRealm();
        m.setMedication_id(id);
        m.setClinic_id(clinic);
        m.setAppointment_id(appointmentId);
        m.setIs_delete(0);
        helper.saveMedication(m);
    }

    @Test
    public void savingAPatientTwiceKeepsOneRowWithTheNewValuesAfterReopening() {
        patient("p1", "c1", "Ann");
        patient("p1", "c1", "Anna");
        // Closing and opening a new helper checks that the second save of p1 was written to the
        // database, not only seen by the open instance. That save must replace the first row
        // rather than add one.
        helper.close();
        helper = new RealmHelper();
        assertEquals(1, helper.getAllPatients("c1").size());
        assertEquals("Anna", helper.getPatient("p1").getFirst_name());
    }

    @Test
    public void jobQueriesFindTheirRowsAndLeaveOutDeletedOnes() {
        patient("p1", "c1", "Ann");
        patient("p2", "c1", "Bob");
        patient("p3", "c2", "Cid");
        // Afterwards clinic c1 holds only p1, since p3 belongs to c2, so the count is 1. The
        // deleted p2 is no longer found by its id.
        helper.deletePatient("p2");
        assertEquals(1, helper.getAllPatients("c1").size());
        assertNull(helper.getPatient("p2"));

        // A fixed instant keeps the day fixed, and 86400000 ms is one day. a1 and a3 fall on that
        // day and a2 on the next, and a3 is deleted, so the day query finds only a1. The two-day
        // range finds a1 and a2, with a2 lying exactly on the end date.
        Date day = new Date(1700000000000L);
        appointment("a1", "c1", "p1", day);
        appointment("a2", "c1", "p1", new Date(day.getTime() + 86400000L));
        appointment("a3", "c1", "p1", day);
        helper.deleteVisit("a3");
        assertEquals(1, helper.getTodayAppontment(day, "c1").size());
        assertEquals(2, helper.getThisWeekAppontment(day, new Date(day.getTime() + 86400000L), "c1").size());
        // With a3 gone, p1 has a1 and a2; a2 coming first means the list is expected latest date
        // first.
        assertEquals("a2", helper.getAppointmentByPatient("p1").get(0).getAppointment_id());
        assertEquals("Ann", helper.getAppointment("a1").getPatientsRealm().getFirst_name());

        note("n1", "c1", "a1", "Green", "Fever and COUGH");
        note("n2", "c1", "a2", "Red", "Checkup");
        assertEquals("n1", helper.getAllClinicalNotesByStatus("Green", "c1").get(0).getClinical_note_id());
        assertEquals(1, helper.getAllClinicalNotesByStatus("Red", "c1").size());
        // The keyword "cough" finds "Fever and COUGH", so the search is expected to ignore case.
        // It is limited to appointment a1 and gives a single note.
        assertEquals("n1", helper.searchClinicalNotesByKeyWord("a1", "cough").getClinical_note_id());
        assertEquals("n2", helper.getAllClinicalNotesByAppointment("a2").getClinical_note_id());

        medication("m1", "c1", "a1");
        medication("m2", "c1", "a1");
        helper.deleteMedication("m2");
        assertEquals(1, helper.getMedicationList("a1").size());

        Templates t = new Templates();
        t.setTemplate_id("t1");
        t.setTemplate_title("Reminder");
        t.setTemplate_string("Dear patient");
        // The template is written straight through the helper's realm in a transaction. "DEAR"
        // matches only its text, "Dear patient", and not its title, so the search is expected to
        // cover the template text and ignore case.
        helper.realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(t));
        assertEquals(1, helper.searchTemplate("DEAR").size());
    }

    @Test
    public void aCancelledTransactionLeavesTheDataAsItWas() {
        patient("p1", "c1", "Ann");
        // Renaming, deleting and inserting all happen inside one transaction on the helper's
        // realm. Cancelling must undo each of them, so p1 keeps its first name and the table holds
        // one row, without p2.
        helper.realm.beginTransaction();
        PatientsRealm p1 = helper.getPatient("p1");
        p1.setFirst_name("Changed");
        p1.deleteFromRealm();
        PatientsRealm p2 = new PatientsRealm();
        p2.setPatient_id("p2");
        helper.realm.copyToRealmOrUpdate(p2);
        helper.realm.cancelTransaction();
        assertEquals("Ann", helper.getPatient("p1").getFirst_name());
        assertEquals(1, helper.getTotalRecordsInTable(PatientsRealm.class));
    }

    @Test
    public void aBackupCopyOpensWithTheSameRows() throws Exception {
        patient("p1", "c1", "Ann");
        appointment("a1", "c1", "p1", new Date());
        // p1 is deleted only after the backup, so finding it in the copy shows it came from the
        // backup file. The test expects that file as veltador_db.realm in the public Downloads
        // folder.
        assertTrue(helper.backupRealm(context));
        helper.deletePatient("p1");

        // Files.copy without options throws if imported.realm already exists in the files folder.
        File copy = new File(context.getFilesDir(), "imported.realm");
        Files.copy(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "veltador_db.realm").toPath(), copy.toPath());
        RealmHelper imported = new RealmHelper(Realm.getInstance(new RealmConfiguration.Builder(context)
                .name("imported.realm").schemaVersion(AppConstant.DRPADDB_VERSION).build()));
        assertEquals("Ann", imported.getPatient("p1").getFirst_name());
        assertEquals("Ann", imported.getAppointment("a1").getPatientsRealm().getFirst_name());
        imported.close();
    }

    @Test
    public void realmConfigOpensTheAppDatabaseAtItsCurrentVersion() {
        patient("p1", "c1", "Ann");
        helper.close();
        // Reopening through RealmConfig.getInstance and still finding p1 shows it opens the same
        // database file as the default helper.
        helper = new RealmHelper(RealmConfig.getInstance());
        assertEquals("Ann", helper.getPatient("p1").getFirst_name());
    }

    @Test
    public void templateJsonImportFillsTheTemplateFormats() throws Exception {
        // One fixed top category, Eyes with id 1, holds one subcategory, Lids with id 2 and parent
        // 1; the import makes a FormateRealm row of each.
        String json = "[{\"categoryId\":1,\"category\":\"Eyes\",\"perantCategoryId\":0,\"isFixed\":true,"
                + "\"subCategory\":[{\"categoryId\":2,\"category\":\"Lids\",\"perantCategoryId\":1,\"formate\":\"<p>x</p>\",\"isFixed\":true}]}]";
        helper.importFromJson("TemplateFormatesFixed.json", new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, helper.getTotalRecordsInTable(FormateRealm.class));
        FormateRealm eyes = helper.realm.where(FormateRealm.class).equalTo("categoryId", 1).findFirst();
        assertEquals("Lids", eyes.getSubCategory().get(0).getCategory());

        // The same JSON is imported again under the non-fixed file name. Its highest id is 2, and
        // the test expects the last category id to be 3 afterwards.
        helper.importFromJson("TemplateFormatesNonFixed.json", new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(3, helper.getLastCategoryId());
    }

    @Test
    public void importingGuestDataMovesEveryGuestRowToTheClinic() {
        // Clinic "0" holds the guest rows here. p3 has no appointment but is moved as well, so all
        // three patients, both appointments, the note and the medication end up in c1, and none
        // stay in "0".
        patient("p1", "0", "Ann");
        patient("p2", "0", "Bob");
        patient("p3", "0", "Cid");
        appointment("a1", "0", "p1", new Date());
        appointment("a2", "0", "p2", new Date());
        note("n1", "0", "a1", "Green", "x");
        medication("m1", "0", "a1");
        helper.importGuestData("c1");
        assertEquals(0, helper.getAllPatients("0").size());
        assertEquals(3, helper.getAllPatients("c1").size());
        assertEquals(2, helper.getAllAppointment("c1").size());
        assertEquals(1, helper.getAllClinicalNotes("c1").size());
        assertEquals(1, helper.getAllMedications("c1").size());
    }
}
