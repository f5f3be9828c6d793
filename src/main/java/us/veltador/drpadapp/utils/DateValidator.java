package us.veltador.drpadapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks dates written month/day/year with a 1-based month, e.g. "3/25/2024".
 */
public class DateValidator {
    private static final Pattern DATE_PATTERN = Pattern.compile("^(\\d{1,2})/(\\d{1,2})/(\\d{4})$");

    /**
     * True only for a real calendar date: month 1-12, and a day that exists in that month of that
     * year (29 February only in leap years).
     */
    public boolean validate(String date) {
        if (date == null) {
            return false;
        }
        Matcher matcher = DATE_PATTERN.matcher(date.trim());
        if (!matcher.matches()) {
            return false;
        }
        int month = Integer.parseInt(matcher.group(1));
        int day = Integer.parseInt(matcher.group(2));
        int year = Integer.parseInt(matcher.group(3));
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        int daysInMonth;
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                daysInMonth = leap ? 29 : 28;
                break;
            default:
                daysInMonth = 31;
        }
        return day <= daysInMonth;
    }
}
