package us.veltador.drpadapp.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.VeltaDor;

/**
 * Asks the app's cloud server for the current time, in the background, and keeps it in date as
 * DateFunctions.DATE_FORMAT_API text. The subscription check prefers this time to the device
 * clock when online. date stays as it was when the server cannot be reached or sends no time.
 */
public class AcurateTime {
    private static final String TAG = "AcurateTime";

    public static String date;

    public AcurateTime() {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(VeltaDor.getContext().getString(R.string.aws_endpoint));
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.getResponseCode();
                long serverTime = connection.getDate();
                if (serverTime > 0) {
                    // A copy of the shared format: SimpleDateFormat is not safe across threads.
                    date = ((SimpleDateFormat) DateFunctions.DATE_FORMAT_API.clone()).format(new Date(serverTime));
                }
            } catch (Exception e) {
                Debug.e(TAG, "AcurateTime Exception:" + e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
