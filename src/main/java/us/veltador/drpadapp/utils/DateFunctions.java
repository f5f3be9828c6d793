/*
 * Converts between Date objects and strings in several fixed layouts, and compares days and times
 * of day against the current clock. The shared SimpleDateFormat constants are passed into the
 * generic parse, format and reformat helpers, while the comparison methods build their own
 * formatters. Today is reduced to midnight by formatting it as "MMM dd, yyyy" and parsing it back.
 * The UTC helpers produce text in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' layout. The helpers report a
 * failed parse by logging it and returning null or an empty string.
 */
package us.veltador.drpadapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// Class is used for all date related operations
public class DateFunctions {

    public static final String TAG = Date.class.getSimpleName();
    private static SimpleDateFormat formatPhp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Uniform model to fetch date
    // If display date changes, change respective date formatter
    public static final SimpleDateFormat DATE_FORMAT_MY_SQL
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY
            = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_LASTSYNCDATE
            = new SimpleDateFormat("dd-MMM-yyyy  hh:mm:aa", Locale.getDefault());
    /**
     * Matches the layout of java.util.Date.toString(), which getDateFromRealm parses.
     */
    public static final SimpleDateFormat DATE_FORMAT_REALM
            = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_FULLMONTH
            = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_HALFMONTH
            = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_ONLYMONTH
            = new SimpleDateFormat("MMM dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_API
            = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    //region Date time Functions

    // Get date object from string
    public static Date GetDateFromString(SimpleDateFormat format, String dateString) {
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException ex) {
            Debug.e(TAG, "GetDateFromString Exception:" + ex.toString());
        }
        return date;
    }

    // Get date String object from string
    public static String GetStringFromDate(SimpleDateFormat format, Date dateval) {
        String dateString = null;
        try {
            dateString = format.format(dateval);
        } catch (Exception ex) {
            Debug.e(TAG, "GetStringFromDate Exception:" + ex.toString());
        }
        return dateString;
    }

    //Returns the Date parsed from format
    //yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
    public static java.util.Date StringDateToDate(String StrDate) {

        java.util.Date dateToReturn = null;

        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        try {
            dateToReturn = dateFormat.parse(StrDate);
            return dateToReturn;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }

    //Returns the Date string in new format
    public static String changeDateFormat(SimpleDateFormat srcDateFormat, SimpleDateFormat destDateFormat, String date) {
        // Declare return string (in case there's a problem);
        String output_strDate = "";

        try {
            // Convert to DATE object
            Date retDate = srcDateFormat.parse(date);

            // Convert back to STRING
            output_strDate = destDateFormat.format(retDate);

        } catch (Exception ex) {
            // There was an error
            Debug.e(TAG, "changeDateFormat Exception:" + ex.toString());
        }
        // Return the result
        return output_strDate;
    }

    //endregion

    //region Appointment Date comparing
    private static Boolean checktime(String endTime, String endTime2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date1 = sdf.parse(endTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            calendar1.add(Calendar.DATE, 1);

            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date2 = sdf2.parse(endTime2);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            calendar2.add(Calendar.DATE, 1);

            if (calendar1.getTime().after(calendar2.getTime())) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Date convertStringtodate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Round-trips the calendar through "MMM dd, yyyy" to drop the time of day, leaving midnight of
     * that date in the default zone.
     */
    private static Date convertdateintoString(Calendar c) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String time = format.format(c.getTime());
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * True only when endDate, in "MMM dd, yyyy" form, is an earlier day than today: yesterday
     * gives true, and today or later gives false. An unparseable endDate becomes null, and after()
     * then throws.
     */
    public static boolean isAfterToday(String endDate) {
        Calendar c = Calendar.getInstance();
        c.getTime();
        Date todays = convertdateintoString(c);

        Date enddate = convertStringtodate(endDate);

        if (todays.after(enddate)) {   // End date is passed.
            return true;
        } else if (todays.equals(enddate)) {    // Dates are same
            return false;
        } else {    // End date is future.
            return false;
        }
    }

    /**
     * Uses c's date at midnight but keeps endDate's time from the API layout. An end time later on
     * c's own day gives false; only an end before that midnight gives true.
     */
    public static boolean isAfterToday(String endDate, Calendar c) {
        c.getTime();
        Date todays = convertdateintoString(c);

        Date enddate = GetDateFromString(DATE_FORMAT_API, endDate);

        if (todays.after(enddate)) {   // End date is passed.
            return true;
        } else if (todays.equals(enddate)) {    // Dates are same
            return false;
        } else {    // End date is future.
            return false;
        }
    }

    /**
     * True only when endDate is a later day than today; today or a past day gives false.
     */
    public static boolean isGetterToday(String endDate) {
        Calendar c = Calendar.getInstance();
        c.getTime();
        Date todays = convertdateintoString(c);
        Date enddate = convertStringtodate(endDate);
        if (todays.before(enddate)) {
            //If Today is before Endate
            return true;
        } else if (todays.equals(enddate)) {
            //If Today, Enddate are same
            return false;
        } else {
            //Endate is already passed
            return false;
        }
    }

    /**
     * Compares the current time of day with endTime, both in "hh:mm a" form. At 02:30 PM, an
     * endTime of "02:00 PM" gives true and "02:30 PM" gives false.
     */
    public static boolean isAfterTime(String endTime) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        String currentTime = sdf.format(c.getTime());
        return checktime(currentTime, endTime);
    }
    //endregion

    //region Current time
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(c.getTime());
    }

    /**
     * Parses the UTC text in the default zone, so the returned Date is shifted by the device's
     * offset. Under UTC+2, 10:00 UTC comes back as 10:00 local, which is 08:00 UTC.
     */
    public static java.util.Date getUTCdatetimeAsDate() {
        // return the date
        return StringDateToDate(getUTCdatetimeAsString());
    }

    // Returns the UTC datetime in following format
    //YYYY-MM-DDTHH:MM:SS.SSSZ
    public static String getUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(new Date());
        return utcTime;
    }
    //endregion

    //region convert Date and String
    public static String getLastUpdatedate() {
        // Formatting that shifted Date in the same default zone undoes the shift, so the string
        // shows the current UTC clock digits, as getUTCdatetimeAsString does.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getUTCdatetimeAsDate());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns an empty string when createdate is not in the Date.toString() layout.
     */
    public static String getDateFromRealm(String createdate, SimpleDateFormat f1) {
        String date = "";
        try {
            date = f1.format(DATE_FORMAT_REALM.parse(createdate));
        } catch (Exception e) {
            Debug.e("Exception", "Date exception");
        }
        return date;
    }
    //endregion


}
