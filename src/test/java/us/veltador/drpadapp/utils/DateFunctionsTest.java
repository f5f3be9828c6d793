/*
 * Checks DateFunctions under Robolectric: comparing a "MMM dd, yyyy" day with today, converting
 * between formats, and reading back its own UTC timestamp.
 */
package us.veltador.drpadapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFunctionsTest {

    /**
     * Gives the text of the day that lies offset days from today, using the device locale's month
     * names.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void appointmentDayComparedWithToday() {
        // As asserted, isAfterToday holds only for a past day and isGetterToday only for a later
        // day; both are false for today.
        assertTrue(DateFunctions.isAfterToday(day(-1)));
        assertFalse(DateFunctions.isAfterToday(day(0)));
        assertFalse(DateFunctions.isAfterToday(day(1)));
        assertTrue(DateFunctions.isGetterToday(day(1)));
        assertFalse(DateFunctions.isGetterToday(day(0)));
    }

    @Test
    public void changeDateFormatConvertsAndGivesEmptyOnBadInput() {
        // The MySQL pattern reads "2024-03-05 10:20:00" and the display pattern writes day, month,
        // year. Text that cannot be parsed gives an empty string.
        assertEquals("05-03-2024", DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_MY_SQL,
                DateFunctions.DATE_FORMAT_DISPLAY, "2024-03-05 10:20:00"));
        assertEquals("", DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_MY_SQL,
                DateFunctions.DATE_FORMAT_DISPLAY, "not a date"));
    }

    @Test
    public void utcStringRoundTrips() {
        String utc = DateFunctions.getUTCdatetimeAsString();
        assertTrue(utc.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
        assertEquals(utc, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(DateFunctions.StringDateToDate(utc)));
    }
}
