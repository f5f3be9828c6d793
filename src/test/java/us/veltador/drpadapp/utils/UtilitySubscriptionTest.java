/*
 * Saves clinics through RealmHelper.RegisterClinic with a subscription type and an end date in
 * DATE_FORMAT_API, then asks Utility.isSubcribedClinic about them. AcurateTime.date, a static
 * server time, is cleared before and after every test, so only the test that sets it sees one.
 */
package us.veltador.drpadapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;

/**
 * Utility.isSubcribedClinic, which gates the cloud, template, PDF and media features: a clinic
 * is subscribed for life (type "1") or until the end date of its yearly subscription (type "2");
 * a clinic with no subscription, or none at all, is not.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitySubscriptionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RealmHelper realmHelper;

    @Before
    public void setUp() {
        AcurateTime.date = null;
        realmHelper = new RealmHelper();
    }

    @After
    public void tearDown() {
        AcurateTime.date = null;
        realmHelper.close();
    }

    /**
     * Offsets count from the device clock and use the same API format as the saved end dates.
     */
    private static String daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, c.getTime());
    }

    private void saveClinic(String id, String type, String endDate) {
        Clinics clinic = new Clinics();
        clinic.setClinic_id(id);
        clinic.setUser_id("owner");
        clinic.setName("Clinic " + id);
        clinic.setSubscription_type(type);
        clinic.setSubscription_end_date(endDate);
        realmHelper.RegisterClinic(clinic);
    }

    @Test
    public void yearlySubscriptionActiveUntilItsEndDate() {
        // Thirty days ahead is active and yesterday has expired. A yearly clinic with no end date
        // is not subscribed.
        saveClinic("c-active", "2", daysFromNow(30));
        saveClinic("c-expired", "2", daysFromNow(-1));
        saveClinic("c-no-end", "2", null);
        assertTrue(Utility.isSubcribedClinic(context, realmHelper, "c-active"));
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "c-expired"));
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "c-no-end"));
    }

    @Test
    public void lifetimeSubscribedAndFreeOrUnknownClinicsNot() {
        saveClinic("c-lifetime", "1", null);
        saveClinic("c-free", "0", null);
        saveClinic("c-none", null, null);
        assertTrue(Utility.isSubcribedClinic(context, realmHelper, "c-lifetime"));
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "c-free"));
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "c-none"));
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "no-such-clinic"));
        // FragmentPIBillings may ask before it has opened its RealmHelper.
        assertTrue(Utility.isSubcribedClinic(context, null, "c-lifetime"));
    }

    @Test
    public void serverTimeWinsOverTheDeviceClockWhenOnline() {
        saveClinic("c-yearly", "2", daysFromNow(10));
        // The server time is twenty days ahead, past the end date ten days ahead. The clinic
        // therefore counts as expired, though the device clock still leaves ten days.
        AcurateTime.date = daysFromNow(20);
        assertFalse(Utility.isSubcribedClinic(context, realmHelper, "c-yearly"));
    }
}
