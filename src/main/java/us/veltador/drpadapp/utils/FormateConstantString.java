/*
 * Fills HTML message templates for email, SMS, print and PDF output by swapping placeholder text
 * for clinic details read from a VeltadorSharedPreference and for patient, appointment or
 * invitation values read from the Realm models. Each placeholder comes in two spellings: a raw
 * form such as <DrName> and an HTML-escaped form such as &lt;DrName&gt;. convertTemplateHTMLString
 * turns raw tags into escaped ones. Most of the format methods look for the escaped form first and
 * fall back to the raw one, while formatedPdfString handles escaped forms only. Small regex
 * helpers pull or count pieces of a stored template, and two enums hold the labels of template
 * categories.
 */
package us.veltador.drpadapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;

/**
 * Every member is static, and the placeholder strings are shared by all the format methods.
 * Changing one constant therefore changes what every method searches for and what
 * convertTemplateHTMLString writes.
 */
public class FormateConstantString {
    //HTML-escaped template placeholders
    public static String APP_AppoinmentDate = "&lt;AppointmentDate&gt;", APP_Signature = "&lt;Signature&gt;", APP_Billing = "&lt;Billing&gt;",
            APP_OtherNotes = "&lt;OtherNotes&gt;", APP_Medication = "&lt;Medication&gt;", APP_ClinicNotes = "&lt;ClinicNotes&gt;",
            APP_PatientInfo = "&lt;PatientInfo&gt;", APP_PatientPhone = "&lt;PatientPhone&gt;", APP_PatientAltPhone = "&lt;PatientAltPhone&gt;",
            APP_PatientEmail = "&lt;PatientEmail&gt;", APP_PatientName = "&lt;PatientName&gt;", APP_VisitDateTime = "&lt;VisitDateTime&gt;",
            APP_VisitReason = "&lt;VisitReason&gt;", APP_ClinicAddress = "&lt;ClinicAddress&gt;", APP_ClinicPhone = "&lt;ClinicPhone&gt;",
            APP_DrName = "&lt;DrName&gt;",
            APP_ClinicEmail = "&lt;ClinicEmail&gt;", APP_ClinicName = "&lt;ClinicName&gt;", APP_UserEmail = "&lt;UserEmail&gt;",
            APP_ClinicAltPhone = "&lt;ClinicAltPhone&gt;", APP_FooterImage = "&lt;FotterImageUploadedByDoctor&gt;", APP_HeaderImage = "&lt;HeaderImageUploadedByDoctor&gt;"
            , APP_PatientAge = "&lt;PatientAge&gt;", APP_PatientGender = "&lt;PatientGender&gt;",
            APP_PDFLinktoCloud = "&lt;PDFLinktoCloud&gt;", APP_PatientAddress = "&lt;PatientAddress&gt;",
            APP_PoweredBy = "Powered by Dr.Pad for Android Device";

    //Raw template placeholders
    public static String TAG_AppoinmentDate = "<AppointmentDate>", TAG_Signature = "<Signature>", TAG_Billing = "<Billing>",
            TAG_OtherNotes = "<OtherNotes>", TAG_Medication = "<Medication>", TAG_ClinicNotes = "<ClinicNotes>",
            TAG_PatientInfo = "<PatientInfo>", TAG_PatientPhone = "<PatientPhone>", TAG_PatientAltPhone = "<PatientAltPhone>",
            TAG_PatientEmail = "<PatientEmail>", TAG_PatientName = "<PatientName>", TAG_VisitDateTime = "<VisitDateTime>",
            TAG_VisitReason = "<VisitReason>", TAG_ClinicAddress = "<ClinicAddress>", TAG_ClinicPhone = "<ClinicPhone>",
            TAG_DrName = "<DrName>",
            TAG_ClinicEmail = "<ClinicEmail>", TAG_ClinicName = "<ClinicName>", TAG_UserEmail = "<UserEmail>",
            TAG_ClinicAltPhone = "<ClinicAltPhone>", TAG_PatientAge = "<PatientAge>", TAG_PatientGender = "<PatientGender>",
            TAG_PDFLinktoCloud = "<PDFLinktoCloud>", TAG_PatientAddress = "<PatientAddress>";

    /**
     * The stock print layout has three parts, HEADER, BODY and FOOTER, joined with <br/> breaks
     * and filled with escaped placeholders. Each image has an empty src and uses its alt text to
     * carry the header or footer image placeholder. The template ends with exactly the text of
     * APP_PoweredBy, so isValidFixedFormat accepts it. Running srcUpToAlt on it returns src=""
     * followed by a space, taken from the header image.
     */
    public static String DEFAULT_OLD_PRINT_TEMP_FORMATE = "HEADER<br/>" +
            "<img class=\"header\" src=\"\" alt=\"" + "&lt;HeaderImageUploadedByDoctor&gt;" + "\">" +
            "<br/>" + "&lt;DrName&gt;<br/>&lt;ClinicName&gt;<br/>&lt;ClinicAddress&gt;<br/>&lt;ClinicPhone&gt;<br/>" +
            "&lt;ClinicEmail&gt;" +
            "<br/><br/>" +
            "BODY<br/>&lt;PatientInfo&gt;<br/>&lt;ClinicNotes&gt;<br/>&lt;Medication&gt;<br/>&lt;OtherNotes&gt;<br/>&lt;AppointmentDates&gt;" +
            "<br/>&lt;Billing&gt;<br/>" + "&lt;Signature&gt;" + "<br/><br/>" +
            "FOOTER<br/>" + "<img class=\"footer\" src=\"\" alt=\"" + "&lt;FotterImageUploadedByDoctor&gt;" + "\">" +
            "<br/>" + "&lt;DrName&gt;<br/>&lt;ClinicName&gt;<br/>" +
            "&lt;ClinicAddress&gt;" + "<br/>" +
            "&lt;ClinicPhone&gt;" + "<br/>" +
            "&lt;ClinicEmail&gt;" + "<br/>" +
            "Powered by Dr.Pad for Android Device";

    /**
     * The pattern is compiled as a regular expression, so characters such as '.', '(' or '?' are
     * regex syntax and not literal text. Matches are allowed to overlap. The count is zero when
     * nothing matches.
     */
    public static int countMatches(String pattern, String s) {
        int count = 0;
        Matcher m = Pattern.compile(pattern).matcher(s);
        // Each new search starts one character after the start of the previous match, not after
        // its end, which is what makes overlapping matches count. For example, pattern "aa" in
        // "aaaa" is found at 0, 1 and 2, then find(3) fails, so the result is 3.
        for (int i = 0; m.find(i); i = m.start() + 1) {
            count++;
        }
        return count;
    }

    //Get String from original html template
    public static String pickBetweenString(String input, String left, String right) {

        // Both delimiters are pasted into the regex unescaped, so they act as regex fragments. The
        // lazy (.*?) takes the shortest text between the first left match and the next right
        // match. By default '.' does not match line breaks, so the two delimiters must sit on the
        // same line.
        Matcher matcher = Pattern.compile(left + "(.*?)" + right).matcher(input);
        if (matcher.find()) {
            // Any literal copies of the delimiters left inside the captured text are removed as
            // well. For example, input "a<b>X</b>c" with "<b>" and "</b>" gives "X". When no match
            // exists, the method returns an empty string.
            return matcher.group(1).replace(left, "").replace(right, "");
        }
        return "";
    }

    //Get String from original html template
    public static String getBetweenString(String input, String from, String to) {

        // Unlike pickBetweenString, this returns the whole match with both delimiters kept. The
        // same input "a<b>X</b>c" gives "<b>X</b>". It returns "" when the regex finds nothing.
        Matcher matcher = Pattern.compile(from + "(.*?)" + to).matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    //verify if html template is valid or not
    public static boolean isValidFixedFormat(String input, String str) {

        // A template counts as valid exactly when its text contains the footer line held in
        // APP_PoweredBy, which is the last line of DEFAULT_OLD_PRINT_TEMP_FORMATE.
        if (input.contains(FormateConstantString.APP_PoweredBy)) {
            return true;
        }
        return false;
    }

    /**
     * Rewrites raw tags into their escaped spellings so a template edited with plain angle
     * brackets matches the APP_ constants. No tag contains another, so the order of the steps does
     * not change the result. The contains test before each replace only skips a call that would
     * change nothing. The raw AppointmentDate, UserEmail, PatientAge, PatientGender and
     * PDFLinktoCloud tags are not rewritten here and stay raw.
     */
    public static String convertTemplateHTMLString(String text) {
        if (text.contains(TAG_PatientName)) {
            text = text.replace(TAG_PatientName, APP_PatientName);
        }

        if (text.contains(TAG_VisitReason)) {
            text = text.replace(TAG_VisitReason, APP_VisitReason);
        }

        if (text.contains(TAG_VisitDateTime)) {
            text = text.replace(TAG_VisitDateTime, APP_VisitDateTime);
        }

        if (text.contains(TAG_ClinicAddress)) {
            text = text.replace(TAG_ClinicAddress, APP_ClinicAddress);
        }

        if (text.contains(TAG_ClinicPhone)) {
            text = text.replace(TAG_ClinicPhone, APP_ClinicPhone);
        }

        if (text.contains(TAG_DrName)) {
            text = text.replace(TAG_DrName, APP_DrName);
        }

        if (text.contains(TAG_ClinicEmail)) {
            text = text.replace(TAG_ClinicEmail, APP_ClinicEmail);
        }

        if (text.contains(TAG_ClinicName)) {
            text = text.replace(TAG_ClinicName, APP_ClinicName);
        }

        if (text.contains(TAG_ClinicAltPhone)) {
            text = text.replace(TAG_ClinicAltPhone, APP_ClinicAltPhone);
        }
        if (text.contains(TAG_ClinicNotes)) {
            text = text.replace(TAG_ClinicNotes, APP_ClinicNotes);
        }
        if (text.contains(TAG_PatientAddress)) {
            text = text.replace(TAG_PatientAddress, APP_PatientAddress);
        }

        if (text.contains(TAG_PatientEmail)) {
            text = text.replace(TAG_PatientEmail, APP_PatientEmail);
        }

        if (text.contains(TAG_PatientPhone)) {
            text = text.replace(TAG_PatientPhone, APP_PatientPhone);
        }

        if (text.contains(TAG_PatientAltPhone)) {
            text = text.replace(TAG_PatientAltPhone, APP_PatientAltPhone);
        }

        if (text.contains(TAG_PatientInfo)) {
            text = text.replace(TAG_PatientInfo, APP_PatientInfo);
        }

        if (text.contains(TAG_Medication)) {
            text = text.replace(TAG_Medication, APP_Medication);
        }

        if (text.contains(TAG_OtherNotes)) {
            text = text.replace(TAG_OtherNotes, APP_OtherNotes);
        }

        if (text.contains(TAG_PatientInfo)) {
            text = text.replace(TAG_PatientInfo, APP_PatientInfo);
        }

        if (text.contains(TAG_Billing)) {
            text = text.replace(TAG_Billing, APP_Billing);
        }

        if (text.contains(TAG_Signature)) {
            text = text.replace(TAG_Signature, APP_Signature);
        }
        return text;
    }

    /**
     * Category labels for fixed templates. The enum field holds the display text that getCateName
     * returns. CLINICNOTES and MEDICATION share names and labels with NONFIXEDCATEGORIES, but as
     * constants of different enum types they are never equal to each other.
     */
    public enum FIXEDCATEGORIES {
        EMAIL("Email"),
        SMS("SMS"),
        PRINT("Print"),
        APPOINTMENT("Appointment Reminder"),
        PATIENT("Patient Visit Details"),
        INVITATION("Invitation to Assistants"),
        ALLNOTES("All Notes"),
        CLINICNOTES("Clinical Notes"),
        MEDICATION("Medication"),
        OTHERNOTES("Other Notes");
        /**
         * Despite its name, this field holds the label String passed to the constructor, and it is
         * set once per constant.
         */
        private String intValue;

        FIXEDCATEGORIES(String intValue) {
            this.intValue = intValue;
        }

        public String getCateName() {
            return intValue;
        }
    }

    /**
     * Category labels for non-fixed templates. getCateName returns the same text that was given to
     * each constant, for example "Men's Health" for MENHEALTH.
     */
    public enum NONFIXEDCATEGORIES {
        CLINICNOTES("Clinical Notes"),
        MEDICATION("Medication"),
        PATIENTINFO("Patient Info"),
        MENHEALTH("Men's Health"),

        WOMENHEALTH("Women's Health"),
        VITAL("Vital"),
        FEVER("Fever"),
        DIABETIC("Diabetic"),
        IMMUNIZATION("Immunization"),
        INSURANCE("Insurance");

        private String intValue;

        NONFIXEDCATEGORIES(String intValue) {
            this.intValue = intValue;
        }

        public String getCateName() {
            return intValue;
        }

    }

    /**
     * Fills an appointment template in one pass and returns the new string. Line breaks are
     * normalised first, then each placeholder is replaced. Patient fields come from the
     * appointment's linked PatientsRealm, so that link must not be null whenever a patient
     * placeholder is present. Clinic fields come from the preference object.
     */
    public static String formatedAppoinmentString(String htmlString,
                                                  VeltadorSharedPreference preference,
                                                  AppointmentsRealm realm) {
        String newline = "\n";
        // Line breaks are normalised to <br/>. If the text has any "\n", each one is replaced and
        // any existing "<br>" is left alone. Only when there is no "\n" is each "<br>" rewritten.
        // For example, "Hi\nBye" becomes "Hi<br/>Bye", and "Hi<br>Bye" becomes "Hi<br/>Bye".
        if (!htmlString.contains(newline)) {
            newline = "<br>";
            if (htmlString.contains(newline)) {
                htmlString = htmlString.replace(newline, "<br/>");
            }
        } else {
            htmlString = htmlString.replace(newline, "<br/>");
        }

        // Each placeholder is handled by an if/else-if pair. When the escaped form is present,
        // only it is replaced, and a raw copy in the same text stays as it is. The raw form is
        // filled only when no escaped form exists.
        if (htmlString.contains(APP_PatientName)) {
            // String.replace throws NullPointerException on a null replacement, so every clinic
            // and appointment value used here must be non-null when its placeholder is present. A
            // missing patient value becomes empty text.
            htmlString = htmlString.replace(APP_PatientName, orEmpty(realm.getPatientsRealm().getFirst_name()));
        } else if (htmlString.contains(TAG_PatientName)) {
            htmlString = htmlString.replace(TAG_PatientName, orEmpty(realm.getPatientsRealm().getFirst_name()));
        }

        if (htmlString.contains(APP_AppoinmentDate)) {
            // The appointment date's toString text is passed to DateFunctions.changeDateFormat
            // with the Realm pattern as the source and the half-month pattern as the target. Both
            // patterns are defined in DateFunctions, so the date text must match the Realm
            // pattern.
            htmlString = htmlString.replace(APP_AppoinmentDate, DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getAppointment_date().toString()));
        } else if (htmlString.contains(TAG_AppoinmentDate)) {
            htmlString = htmlString.replace(TAG_AppoinmentDate, DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getAppointment_date().toString()));
        }

        if (htmlString.contains(APP_VisitReason)) {
            htmlString = htmlString.replace(APP_VisitReason, realm.getAppointment_reason());
        } else if (htmlString.contains(TAG_VisitReason)) {
            htmlString = htmlString.replace(TAG_VisitReason, realm.getAppointment_reason());
        }

        if (htmlString.contains(APP_VisitDateTime)) {
            // The visit date-time is built as the same reformatted date, then one space, then the
            // stored time text exactly as saved, for example the formatted date followed by "
            // 10:30".
            String time = realm.getAppointment_time();
            htmlString = htmlString.replace(APP_VisitDateTime, DateFunctions
                    .changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getAppointment_date().toString()) + " " + time);
        } else if (htmlString.contains(TAG_VisitDateTime)) {
            String time = realm.getAppointment_time();
            htmlString = htmlString.replace(TAG_VisitDateTime, DateFunctions
                    .changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getAppointment_date().toString()) + " " + time);
        }

        if (htmlString.contains(APP_ClinicAddress)) {
            htmlString = htmlString.replace(APP_ClinicAddress, preference.getClinicAddress());
        } else if (htmlString.contains(TAG_ClinicAddress)) {
            htmlString = htmlString.replace(TAG_ClinicAddress, preference.getClinicAddress());
        }

        if (htmlString.contains(APP_ClinicPhone)) {
            htmlString = htmlString.replace(APP_ClinicPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicPhone)) {
            htmlString = htmlString.replace(TAG_ClinicPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_DrName)) {
            htmlString = htmlString.replace(APP_DrName, preference.getUserName());
        } else if (htmlString.contains(TAG_DrName)) {
            htmlString = htmlString.replace(TAG_DrName, preference.getUserName());
        }

        if (htmlString.contains(APP_ClinicEmail)) {
            htmlString = htmlString.replace(APP_ClinicEmail, preference.getEmail());
        } else if (htmlString.contains(TAG_ClinicEmail)) {
            htmlString = htmlString.replace(TAG_ClinicEmail, preference.getEmail());
        }

        if (htmlString.contains(APP_ClinicName)) {
            htmlString = htmlString.replace(APP_ClinicName, preference.getClinicName());
        } else if (htmlString.contains(TAG_ClinicName)) {
            htmlString = htmlString.replace(TAG_ClinicName, preference.getClinicName());
        }

        if (htmlString.contains(APP_UserEmail)) {
            // The UserEmail placeholder is filled with the patient's email, the same value used
            // for PatientEmail below.
            htmlString = htmlString.replace(APP_UserEmail, orEmpty(realm.getPatientsRealm().getEmail()));
        } else if (htmlString.contains(TAG_UserEmail)) {
            htmlString = htmlString.replace(TAG_UserEmail, orEmpty(realm.getPatientsRealm().getEmail()));
        }

        if (htmlString.contains(APP_ClinicAltPhone)) {
            // ClinicAltPhone is filled from getCliniPhone, so it shows the same number as
            // ClinicPhone.
            htmlString = htmlString.replace(APP_ClinicAltPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicAltPhone)) {
            htmlString = htmlString.replace(TAG_ClinicAltPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_PatientAddress)) {
            htmlString = htmlString.replace(APP_PatientAddress, orEmpty(realm.getPatientsRealm().getAddress()));
        } else if (htmlString.contains(TAG_PatientAddress)) {
            htmlString = htmlString.replace(TAG_PatientAddress, orEmpty(realm.getPatientsRealm().getAddress()));
        }

        if (htmlString.contains(APP_PatientEmail)) {
            htmlString = htmlString.replace(APP_PatientEmail, orEmpty(realm.getPatientsRealm().getEmail()));
        } else if (htmlString.contains(TAG_PatientEmail)) {
            htmlString = htmlString.replace(TAG_PatientEmail, orEmpty(realm.getPatientsRealm().getEmail()));
        }

        if (htmlString.contains(APP_PatientPhone)) {
            htmlString = htmlString.replace(APP_PatientPhone, orEmpty(realm.getPatientsRealm().getPhone()));
        } else if (htmlString.contains(TAG_PatientPhone)) {
            htmlString = htmlString.replace(TAG_PatientPhone, orEmpty(realm.getPatientsRealm().getPhone()));
        }

        if (htmlString.contains(APP_PatientAltPhone)) {
            htmlString = htmlString.replace(APP_PatientAltPhone, orEmpty(realm.getPatientsRealm().getAlt_phone()));
        } else if (htmlString.contains(TAG_PatientAltPhone)) {
            htmlString = htmlString.replace(TAG_PatientAltPhone, orEmpty(realm.getPatientsRealm().getAlt_phone()));
        }

        return htmlString;

    }

    /**
     * Fills a patient-facing template, with the clinic fields first, then the cloud PDF link, then
     * the patient fields. Unlike the appointment and invite methods, it does no line-break
     * normalisation, so "\n" and "<br>" pass through unchanged. The escaped form is again
     * preferred over the raw one.
     */
    public static String formatedPatienInfoString(String htmlString, VeltadorSharedPreference preference, PatientsRealm realm, String pdfLinkTOCloud) {
        if (htmlString.contains(APP_ClinicAddress)) {
            htmlString = htmlString.replace(APP_ClinicAddress, preference.getClinicAddress());
        } else if (htmlString.contains(TAG_ClinicAddress)) {
            htmlString = htmlString.replace(TAG_ClinicAddress, preference.getClinicAddress());
        }

        if (htmlString.contains(APP_ClinicPhone)) {
            htmlString = htmlString.replace(APP_ClinicPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicPhone)) {
            htmlString = htmlString.replace(TAG_ClinicPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_ClinicAltPhone)) {
            htmlString = htmlString.replace(APP_ClinicAltPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicAltPhone)) {
            htmlString = htmlString.replace(TAG_ClinicAltPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_DrName)) {
            htmlString = htmlString.replace(APP_DrName, preference.getUserName());
        } else if (htmlString.contains(TAG_DrName)) {
            htmlString = htmlString.replace(TAG_DrName, preference.getUserName());
        }

        if (htmlString.contains(APP_ClinicEmail)) {
            htmlString = htmlString.replace(APP_ClinicEmail, preference.getEmail());
        } else if (htmlString.contains(TAG_ClinicEmail)) {
            htmlString = htmlString.replace(TAG_ClinicEmail, preference.getEmail());
        }

        if (htmlString.contains(APP_ClinicName)) {
            htmlString = htmlString.replace(APP_ClinicName, preference.getClinicName());
        } else if (htmlString.contains(TAG_ClinicName)) {
            htmlString = htmlString.replace(TAG_ClinicName, preference.getClinicName());
        }

        if (htmlString.contains(APP_PDFLinktoCloud)) {
            // The link is inserted exactly as given. When either link placeholder is present,
            // pdfLinkTOCloud must be non-null or String.replace throws NullPointerException.
            htmlString = htmlString.replace(APP_PDFLinktoCloud, pdfLinkTOCloud);
        } else if (htmlString.contains(TAG_PDFLinktoCloud)) {
            htmlString = htmlString.replace(TAG_PDFLinktoCloud, pdfLinkTOCloud);
        }

        if (htmlString.contains(APP_PatientName)) {
            // Only the first name is used for the patient name, and a null value becomes an empty
            // string through orEmpty.
            htmlString = htmlString.replace(APP_PatientName, orEmpty(realm.getFirst_name()));
        } else if (htmlString.contains(TAG_PatientName)) {
            htmlString = htmlString.replace(TAG_PatientName, orEmpty(realm.getFirst_name()));
        }

        if (htmlString.contains(APP_PatientAddress)) {
            htmlString = htmlString.replace(APP_PatientAddress, orEmpty(realm.getAddress()));
        } else if (htmlString.contains(TAG_PatientAddress)) {
            htmlString = htmlString.replace(TAG_PatientAddress, orEmpty(realm.getAddress()));
        }

        if (htmlString.contains(APP_PatientEmail)) {
            htmlString = htmlString.replace(APP_PatientEmail, orEmpty(realm.getEmail()));
        } else if (htmlString.contains(TAG_PatientEmail)) {
            htmlString = htmlString.replace(TAG_PatientEmail, orEmpty(realm.getEmail()));
        }

        if (htmlString.contains(APP_PatientPhone)) {
            htmlString = htmlString.replace(APP_PatientPhone, orEmpty(realm.getPhone()));
        } else if (htmlString.contains(TAG_PatientPhone)) {
            htmlString = htmlString.replace(TAG_PatientPhone, orEmpty(realm.getPhone()));
        }

        if (htmlString.contains(APP_PatientAltPhone)) {
            htmlString = htmlString.replace(APP_PatientAltPhone, orEmpty(realm.getAlt_phone()));
        } else if (htmlString.contains(TAG_PatientAltPhone)) {
            htmlString = htmlString.replace(TAG_PatientAltPhone, orEmpty(realm.getAlt_phone()));
        }
        return htmlString;
    }

    /**
     * Fills an invitation template. It uses the same line-break normalisation as
     * formatedAppoinmentString, then fills the clinic fields from the preference object and the
     * UserEmail placeholder from the invitation. The escaped form of each placeholder wins over
     * the raw one when both are present.
     */
    public static String formatedInviteString(String htmlString,
                                              VeltadorSharedPreference preference,
                                              ClinicInvitationRealm realm) {

        String newline = "\n";
        if (!htmlString.contains(newline)) {
            newline = "<br>";
            if (htmlString.contains(newline)) {
                htmlString = htmlString.replace(newline, "<br/>");
            }
        } else {
            htmlString = htmlString.replace(newline, "<br/>");
        }
        if (htmlString.contains(APP_ClinicAddress)) {
            htmlString = htmlString.replace(APP_ClinicAddress, preference.getClinicAddress());
        } else if (htmlString.contains(TAG_ClinicAddress)) {
            htmlString = htmlString.replace(TAG_ClinicAddress, preference.getClinicAddress());
        }

        if (htmlString.contains(APP_ClinicPhone)) {
            htmlString = htmlString.replace(APP_ClinicPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicPhone)) {
            htmlString = htmlString.replace(TAG_ClinicPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_ClinicAltPhone)) {
            // As in the other methods, the alternate clinic phone placeholder receives the main
            // clinic phone from getCliniPhone.
            htmlString = htmlString.replace(APP_ClinicAltPhone, preference.getCliniPhone());
        } else if (htmlString.contains(TAG_ClinicAltPhone)) {
            htmlString = htmlString.replace(TAG_ClinicAltPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_DrName)) {
            htmlString = htmlString.replace(APP_DrName, preference.getUserName());
        } else if (htmlString.contains(TAG_DrName)) {
            htmlString = htmlString.replace(TAG_DrName, preference.getUserName());
        }

        if (htmlString.contains(APP_ClinicEmail)) {
            htmlString = htmlString.replace(APP_ClinicEmail, preference.getEmail());
        } else if (htmlString.contains(TAG_ClinicEmail)) {
            htmlString = htmlString.replace(TAG_ClinicEmail, preference.getEmail());
        }

        if (htmlString.contains(APP_ClinicName)) {
            htmlString = htmlString.replace(APP_ClinicName, preference.getClinicName());
        } else if (htmlString.contains(TAG_ClinicName)) {
            htmlString = htmlString.replace(TAG_ClinicName, preference.getClinicName());
        }

        if (htmlString.contains(APP_UserEmail)) {
            // The invitation's email is inserted directly, not through orEmpty, so it must be
            // non-null whenever a UserEmail placeholder is present.
            htmlString = htmlString.replace(APP_UserEmail, realm.getEmail());
        } else if (htmlString.contains(TAG_UserEmail)) {
            htmlString = htmlString.replace(TAG_UserEmail, realm.getEmail());
        }

        return htmlString;
    }

    /**
     * Fills a PDF template using only the escaped placeholders. A raw tag such as <DrName> is left
     * in the output unchanged, and no line-break normalisation is done. Clinic values from the
     * preference object go straight into String.replace, so each one must be non-null when its
     * placeholder appears.
     */
    public static String formatedPdfString(String htmlString,
                                           VeltadorSharedPreference preference,
                                           PatientsRealm realm) {
        if (htmlString.contains(APP_DrName)) {
            htmlString = htmlString.replace(APP_DrName, preference.getUserName());
        }
        if (htmlString.contains(APP_ClinicName)) {
            htmlString = htmlString.replace(APP_ClinicName, preference.getClinicName());
        }
        if (htmlString.contains(APP_ClinicAddress)) {
            htmlString = htmlString.replace(APP_ClinicAddress, preference.getClinicAddress());
        }
        if (htmlString.contains(APP_ClinicPhone)) {
            htmlString = htmlString.replace(APP_ClinicPhone, preference.getCliniPhone());
        }
        if (htmlString.contains(APP_ClinicAltPhone)) {
            // The alternate clinic phone placeholder also receives getCliniPhone, the same number
            // as ClinicPhone.
            htmlString = htmlString.replace(APP_ClinicAltPhone, preference.getCliniPhone());
        }

        if (htmlString.contains(APP_ClinicEmail)) {
            htmlString = htmlString.replace(APP_ClinicEmail, preference.getEmail());
        }

        //patient
        if (htmlString.contains(APP_PatientName)) {
            // Uses the first name only. A missing patient value becomes empty text.
            htmlString = htmlString.replace(APP_PatientName, orEmpty(realm.getFirst_name()));
        }
        if (htmlString.contains(APP_PatientPhone)) {
            htmlString = htmlString.replace(APP_PatientPhone, orEmpty(realm.getPhone()));
        }
        if (htmlString.contains(APP_PatientAltPhone)) {
            htmlString = htmlString.replace(APP_PatientAltPhone, orEmpty(realm.getAlt_phone()));
        }
        if (htmlString.contains(APP_PatientAddress)) {
            // A null address becomes an empty string.
            htmlString = htmlString.replace(APP_PatientAddress, realm.getAddress() != null ? realm.getAddress() : "");
        }
        if (htmlString.contains(APP_PatientEmail)) {
            htmlString = htmlString.replace(APP_PatientEmail, orEmpty(realm.getEmail()));
        }
        return htmlString;
    }

    /**
     * Turns null into an empty string and returns any other value unchanged, including an empty
     * one. The format methods wrap patient fields with it so that String.replace is never given a
     * null replacement for those fields.
     */
    public static String orEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * The text from "src" up to, but not including, "alt", or "" when either is missing or "alt"
     * comes first.
     */
    public static String srcUpToAlt(String html) {
        // Both indexes come from the first occurrence anywhere in the text, even inside other
        // words. For example, <img class="footer" src="" alt="x"> gives src="" followed by a
        // space. The result keeps the text between the two words, trailing space included. When
        // "alt" appears before "src", or either word is missing, the result is "".
        int srcIndex = html.indexOf("src"), altIndex = html.indexOf("alt");
        return (srcIndex >= 0 && altIndex >= srcIndex) ? html.substring(srcIndex, altIndex) : "";
    }
}
