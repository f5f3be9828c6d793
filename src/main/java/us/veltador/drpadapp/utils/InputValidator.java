package us.veltador.drpadapp.utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import us.veltador.drpadapp.R;

/**
 * Checks form fields. A refused field gets an error message on the field itself and the focus, so
 * the user sees what to fix; an accepted field has its error cleared.
 */
public class InputValidator {
    private static final String MSG_INVALID_EMAIL = "Please enter a valid email address";

    private Context mContext;

    public InputValidator(Context context) {
        this.mContext = context;
    }

    /**
     * Refuses a field that is empty or holds only spaces, with the "Required" message.
     */
    public boolean validateStringPresence(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(mContext.getString(R.string.required));
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Refuses an empty field with the "Required" message, and a text that is not exactly an e-mail
     * address (surrounding spaces included, since callers save the text as typed) with
     * MSG_INVALID_EMAIL.
     */
    public boolean validateEmail(EditText editText) {
        if (!validateStringPresence(editText)) {
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            editText.setError(MSG_INVALID_EMAIL);
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }
}
