/*
 * Builds real EditText views under Robolectric and checks both what each InputValidator call
 * returns and the error it leaves on the field. It then checks which month/day/year strings
 * DateValidator accepts.
 */
package us.veltador.drpadapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.veltador.drpadapp.R;

/**
 * The form rules the screens rest on: required fields, the e-mail of an invite or sign-in, and
 * the month/day/year dates of birth dates and medication durations.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private EditText field(String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return editText;
    }

    @Test
    public void requiredFieldRefusesBlankText() {
        InputValidator validator = new InputValidator(context);
        // Spaces alone count as blank, and the error text comes from R.string.required.
        EditText blank = field("   ");
        assertFalse(validator.validateStringPresence(blank));
        assertEquals(context.getString(R.string.required), blank.getError().toString());

        EditText name = field("John");
        assertTrue(validator.validateStringPresence(name));
        assertNull(name.getError());
    }

    @Test
    public void emailFieldRefusesEmptyAndMalformedAddresses() {
        InputValidator validator = new InputValidator(context);
        EditText empty = field("");
        assertFalse(validator.validateEmail(empty));
        assertEquals(context.getString(R.string.required), empty.getError().toString());

        // A missing @ and a leading space are both refused with a fixed English message; only the
        // empty field gets the required string.
        for (String bad : new String[]{"doctor.clinic.com", " doctor@clinic.com"}) {
            EditText email = field(bad);
            assertFalse(bad, validator.validateEmail(email));
            assertEquals("Please enter a valid email address", email.getError().toString());
        }

        EditText good = field("doctor@clinic.com");
        assertTrue(validator.validateEmail(good));
        assertNull(good.getError());
    }

    @Test
    public void dateMustExistInTheCalendar() {
        DateValidator validator = new DateValidator();
        // The month comes first. 2024 is a leap year, being divisible by 4; 2023 is not; 2000 is,
        // being divisible by 400; 1900 is not, being divisible by 100 but not 400.
        assertTrue(validator.validate("3/25/2024"));
        assertTrue(validator.validate("2/29/2024"));
        assertFalse(validator.validate("2/29/2023"));
        assertTrue(validator.validate("2/29/2000"));
        assertFalse(validator.validate("2/29/1900"));
        // April has 30 days, and month 13 and day 0 are out of range.
        assertFalse(validator.validate("4/31/2024"));
        assertFalse(validator.validate("13/1/2024"));
        assertFalse(validator.validate("5/0/2024"));
        // An empty day field, as the screens build the text from their fields.
        assertFalse(validator.validate("5//2024"));
    }
}
