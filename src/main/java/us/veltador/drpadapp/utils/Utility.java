package us.veltador.drpadapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;

public class Utility {
    private static final String TAG = "Utility";
    private static final Random RANDOM = new Random();

    /**
     * Shared ImageLoader options: images are cached in memory and on disk and turned upright from
     * their EXIF data.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    //region Alerts
    public static void alert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void alertOffline(Context context) {
        alert(context, context.getString(R.string.app_name),
                "No internet connection. Please check your network and try again.");
    }
    //endregion

    //region Device
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //endregion

    //region Password visibility
    public static boolean isPasswordVisible(EditText editText) {
        return !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    public static void enableInputVisiblePassword(Context context, EditText editText, Button button) {
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        button.setText("Hide");
    }

    public static void enableInputHiddenPassword(Context context, EditText editText, Button button) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
        button.setText("Show");
    }
    //endregion

    //region Ids and dates
    /**
     * Primary key for a new row: the current time in milliseconds followed by four random digits,
     * e.g. "17343456789120042".
     */
    public static String getRandonPatientId() {
        return System.currentTimeMillis() + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }

    /**
     * File-name stem for a new media file (callers add the extension), e.g.
     * "20241207_153012_123_4821".
     */
    public static String getProfileUniqueId() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + "_" + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }

    /**
     * Id for a new user, unique across devices.
     */
    public static String getRegisterId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The current local date and time as "yyyy-MM-dd HH:mm:ss", which sorts in time order as text.
     */
    public static String getCurrentdDate() {
        return DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_MY_SQL, new Date());
    }
    //endregion

    //region Custom fields
    public static String MaptoJSONstring(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * A null or malformed text gives an empty map.
     */
    public static Map<String, String> JSONstringtoMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            Debug.e(TAG, "JSONstringtoMap Exception:" + e.toString());
        }
        return map;
    }
    //endregion

    /**
     * The plain-text appointment reminder sent by e-mail and SMS when the clinic has no
     * subscription (subscribed clinics use their own template).
     */
    public static String getEmailTemplate(String patientName, String date, String reason, String dateAndTime,
                                          String clinicAddress, String clinicPhone, String doctorName) {
        return "Dear " + patientName + ",\n\n"
                + "This is a reminder of your appointment on " + date + ".\n"
                + "Date and time: " + dateAndTime + "\n"
                + "Reason for visit: " + reason + "\n\n"
                + "Clinic address: " + clinicAddress + "\n"
                + "Clinic phone: " + clinicPhone + "\n\n"
                + "Regards,\n" + doctorName;
    }

    /**
     * Gives the layout a rounded background in its current colour (white if it has none). A
     * negative radius means the default of 10dp.
     */
    public static void setCornerRadius(RelativeLayout layout, int radius) {
        int color = Color.WHITE;
        Drawable background = layout.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        float cornerRadius = radius;
        if (radius < 0) {
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    layout.getResources().getDisplayMetrics());
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        layout.setBackground(drawable);
    }

    /**
     * True when the clinic may use the subscribed features: subscription type "1" always, type "2"
     * until the end of its subscription_end_date. No clinic, another type, or a type "2" without a
     * readable end date gives false. When online, today is taken from the time the server reported
     * (AcurateTime), so a device clock set back does not extend the subscription. A null realmHelper
     * is replaced by one opened for this check.
     */
    public static boolean isSubcribedClinic(Context context, RealmHelper realmHelper, String clinicId) {
        boolean ownHelper = realmHelper == null;
        if (ownHelper) {
            realmHelper = new RealmHelper();
        }
        try {
            Clinics clinics = realmHelper.getClinicsById(clinicId);
            if (clinics == null || clinics.getSubscription_type() == null) {
                return false;
            }
            if (clinics.getSubscription_type().equalsIgnoreCase("1")) {
                return true;
            }
            if (!clinics.getSubscription_type().equalsIgnoreCase("2")) {
                return false;
            }
            String endDate = clinics.getSubscription_end_date();
            if (endDate == null || DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_API, endDate) == null) {
                return false;
            }
            Calendar calendarCurrent = Calendar.getInstance();
            if (context != null && AcurateTime.date != null && isConnected(context)) {
                Date currentDateFromServer = DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_API, AcurateTime.date);
                if (currentDateFromServer != null) {
                    calendarCurrent.setTime(currentDateFromServer);
                }
            }
            return !DateFunctions.isAfterToday(endDate, calendarCurrent);
        } catch (Exception e) {
            Debug.e(TAG, "isSubcribedClinic Exception:" + e.toString());
            return false;
        } finally {
            if (ownHelper) {
                realmHelper.close();
            }
        }
    }
}
