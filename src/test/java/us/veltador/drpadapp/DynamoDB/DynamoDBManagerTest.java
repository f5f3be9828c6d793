/*
 * Exercises DynamoDBManager reads and writes against the shared tables. Each test writes rows and
 * reads them back through a different key or index: clinics by id and by owner, patients by clinic
 * and by change date, users by e-mail and Cognito id, and members and invitations by user, clinic
 * and e-mail. Every key carries the run's random id, so tests never match each other's rows.
 * patient builds a row from a name, a clinic and an ISO instant, and ids sorts the returned
 * patient ids so assertions do not depend on query order.
 */
package us.veltador.drpadapp.DynamoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.PatientsRealm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DynamoDBManager against the AWS stand-in (stubs/aws/run-with.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class DynamoDBManagerTest {

    private final String id = UUID.randomUUID().toString();

    @Test
    public void clinicIsReadBackByKeyAndByOwner() {
        DynamoDBManager manager = new DynamoDBManager();
        // Checking the table status first separates an unreachable service from a failed write.
        assertEquals("ACTIVE", manager.getTestTableStatus());
        Clinics clinic = new Clinics();
        clinic.setClinic_id("c-" + id);
        clinic.setUser_id("u-" + id);
        clinic.setName("Ridge Clinic");
        manager.registerClinic(clinic);

        assertEquals("Ridge Clinic", manager.getClinic("c-" + id).getName());
        List<Clinics> owned = manager.checkClinicRegistred("u-" + id);
        assertEquals(1, owned.size());
        assertEquals("c-" + id, owned.get(0).getClinic_id());
        // An owner without clinics gets null, not an empty list.
        assertNull(manager.checkClinicRegistred("nobody-" + id));
    }

    @Test
    public void batchSavedPatientsAreQueriedByClinicAndChangeDate() {
        DynamoDBManager manager = new DynamoDBManager();
        // Three rows are written in one batch; p3 belongs to another clinic to show that the
        // clinic filter works.
        manager.SyncPatientSave(Arrays.asList(patient("p1", "c-" + id, "2024-01-10T08:00:00.000Z"),
                patient("p2", "c-" + id, "2024-03-10T08:00:00.000Z"),
                patient("p3", "other-" + id, "2024-03-10T08:00:00.000Z")));

        assertEquals(Arrays.asList("p1-" + id, "p2-" + id), ids(manager.getSynPatientList("c-" + id)));
        // p1 changed before the cutoff and p2 after it, so only p2 is returned.
        assertEquals(Arrays.asList("p2-" + id), ids(manager.getSynPatientListByDate("c-" + id, "2024-02-01T00:00:00.000Z")));
    }

    @Test
    public void userIsFoundByEmailAndCognitoId() {
        DynamoDBManager manager = new DynamoDBManager();
        UserPreference user = new UserPreference();
        user.setUser_id("u-" + id);
        user.setEmail(id + "@example.com");
        user.setCognito_id("sub-" + id);
        manager.insertUsers(user);

        assertEquals("u-" + id, manager.getUserPreference(id + "@example.com").getUser_id());
        assertEquals("u-" + id, manager.getUserByCognitoId("sub-" + id).getUser_id());
    }

    @Test
    public void membersAndInvitationsAreQueriedByTheirIndexes() {
        DynamoDBManager manager = new DynamoDBManager();
        ClinicalMembers member = new ClinicalMembers();
        member.setClinical_memeber_id("m-" + id);
        member.setUser_id("u-" + id);
        member.setClinic_id("c-" + id);
        manager.acceptInvite(member);
        // Membership is found after acceptInvite and gone after deleting by user and clinic.
        assertTrue(manager.checkMemberClinic(member));
        assertEquals(1, manager.getClinicalMembers("u-" + id).size());
        manager.DeleteClinicalMember("u-" + id, "c-" + id);
        assertFalse(manager.checkMemberClinic(member));

        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setInvitations_id("i-" + id);
        invitation.setClinic_id("c-" + id);
        invitation.setEmail(id + "@example.com");
        invitation.setStatus("1");
        // An invitation with status "1" is listed for its e-mail.
        assertTrue(manager.addClinicInvitation(invitation));
        assertEquals(1, manager.GetInviteList(id + "@example.com").size());
        invitation.setStatus("2");
        manager.rejectInvite(invitation);
        // After the status changes to "2" and rejectInvite runs, the e-mail's list comes back
        // null, not empty.
        assertNull(manager.GetInviteList(id + "@example.com"));
        assertEquals(1, manager.GetMemberList("c-" + id).size());
    }

    private PatientsRealm patient(String name, String clinicId, String modified) {
        PatientsRealm patient = new PatientsRealm();
        patient.setPatient_id(name + "-" + id);
        patient.setClinic_id(clinicId);
        // Instant.parse needs a full ISO-8601 instant ending in Z.
        patient.setModified_date(Date.from(java.time.Instant.parse(modified)));
        return patient;
    }

    private static List<String> ids(List<PatientsRealm> patients) {
        List<String> ids = new ArrayList<>();
        for (PatientsRealm patient : patients) {
            ids.add(patient.getPatient_id());
        }
        // The ids are sorted because the queries' return order is not part of what is checked.
        java.util.Collections.sort(ids);
        return ids;
    }
}
