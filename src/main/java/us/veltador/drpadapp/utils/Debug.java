/*
 * Writes debug and error lines to Logcat; String.valueOf logs a null message as the text "null".
 */
package us.veltador.drpadapp.utils;

import android.util.Log;

/**
 * Logging helper used across the app.
 */
public class Debug {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
