package us.veltador.drpadapp;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Asks the user to rate the app. The caller shows it only to users with enough patients and
 * appointments; here it waits for enough launches and days since the first launch (both recorded
 * by IntroScreen). "Remind me later" asks again some days later, "Rate now" and "No, thanks" never
 * again; signing out resets the reminder.
 */
public class AppRate {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000L;

    public void app_launched(Context context) {
        VeltadorSharedPreference preferences = new VeltadorSharedPreference();
        if (preferences.getDontShowAgain()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (preferences.getIsRemindMeLater()) {
            if (now < preferences.getReminderSetTime() + DAYS_UNTIL_PROMPT * DAY_IN_MILLIS) {
                return;
            }
        } else if (preferences.getAppLaunchCount() < LAUNCHES_UNTIL_PROMPT
                || now < preferences.getAppFirstLaunchDate() + DAYS_UNTIL_PROMPT * DAY_IN_MILLIS) {
            return;
        }
        showRateDialog(context, preferences);
    }

    private void showRateDialog(Context context, VeltadorSharedPreference preferences) {
        String appName = context.getResources().getString(R.string.app_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate " + appName);
        builder.setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!")
                .setCancelable(false)
                .setPositiveButton("Rate now", (dialog, id) -> {
                    preferences.setDontShowAgain(true);
                    dialog.dismiss();
                    // Only FragmentAppoPatiList calls app_launched, with its MainActivity.
                    ((MainActivity) context).openReviewpage();
                })
                .setNeutralButton("Remind me later", (dialog, id) -> {
                    preferences.setIsRemindMeLater(true);
                    preferences.setReminderSetTime(System.currentTimeMillis());
                    dialog.dismiss();
                })
                .setNegativeButton("No, thanks", (dialog, id) -> {
                    preferences.setDontShowAgain(true);
                    dialog.dismiss();
                });
        builder.create().show();
    }
}
