/*
 * Sends one HTTP request off the UI thread and hands the outcome back to the activity or fragment
 * that built the task. A constructor stores the URL, request code, an optional JSON object or
 * array body, optional extras and progress settings, and casts the caller to DelieverResponse.
 * onPreExecute may show a progress dialog the user cannot cancel. doInBackground sends a POST when
 * a body is set or a GET otherwise, and fills responseCode, responseBody and errorBody.
 * onPostExecute then dismisses the dialog and passes those fields, with the request code and
 * extras, to the callback.
 */
package us.veltador.drpadapp.DynamoDB;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncWebServiceCall extends AsyncTask<Void, Void, Void> {
    /**
     * Only deliverResponse gets an initial value, true, and nothing here changes it, so every
     * constructor's check passes and the callback cast always runs; showProgress defaults to
     * false.
     */
    boolean showProgress, deliverResponse = true;
    int responseCode, requestCode;
    /**
     * Both bodies stay null until doInBackground sets them, so when an exception is thrown the
     * callback may receive two nulls, and a responseCode of 0 if the status was never read.
     */
    String url, responseBody = null, errorBody = null, progressMessage = "";
    JSONObject jsonBody;
    JSONArray arrayBody;
    Context context;
    Fragment fragment;
    DelieverResponse callback;
    HttpURLConnection urlConnection;
    InputStream in;
    Bundle extras = null;
    ProgressDialog progressDialog;

    /**
     * The context constructors need the context to implement DelieverResponse, or the cast throws
     * ClassCastException as soon as the task is built.
     */
    public AsyncWebServiceCall(Context context, String url, int requestCode, JSONArray arrayBody, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.showProgress = showProgress;
        this.arrayBody = arrayBody;
        this.progressMessage = progressMessage;
        this.context = context;
        if (deliverResponse) {
            callback = (DelieverResponse) context;
        }
    }

    public AsyncWebServiceCall(Context context, String url, int requestCode, JSONObject jsonBody, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.jsonBody = jsonBody;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.context = context;
        if (deliverResponse) {
            callback = (DelieverResponse) context;
        }
    }

    public AsyncWebServiceCall(Context context, String url, int requestCode, JSONObject jsonBody, boolean showProgress, String progressMessage, Bundle extras) {
        this.url = url;
        this.requestCode = requestCode;
        this.jsonBody = jsonBody;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.context = context;
        this.extras = extras;
        if (deliverResponse) {
            callback = (DelieverResponse) context;
        }
    }

    /**
     * With no body argument both bodies stay null, so doInBackground sends a GET.
     */
    public AsyncWebServiceCall(Context context, String url, int requestCode, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.context = context;
        if (deliverResponse) {
            callback = (DelieverResponse) context;
        }
    }

    /**
     * The fragment constructors take the dialog context from fragment.getActivity() and cast the
     * fragment itself, so the fragment must implement DelieverResponse.
     */
    public AsyncWebServiceCall(Fragment fragment, String url, int requestCode, JSONArray arrayBody, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.showProgress = showProgress;
        this.arrayBody = arrayBody;
        this.progressMessage = progressMessage;
        this.context = fragment.getActivity();
        if (deliverResponse) {
            callback = (DelieverResponse) fragment;
        }
    }

    public AsyncWebServiceCall(Fragment fragment, String url, int requestCode, JSONObject jsonBody, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.jsonBody = jsonBody;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.fragment = fragment;
        this.context = fragment.getActivity();
        if (deliverResponse) {
            callback = (DelieverResponse) fragment;
        }
    }

    public AsyncWebServiceCall(Fragment fragment, String url, int requestCode, JSONObject jsonBody, boolean showProgress, String progressMessage, Bundle extras) {
        this.url = url;
        this.requestCode = requestCode;
        this.jsonBody = jsonBody;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.fragment = fragment;
        this.extras = extras;
        this.context = fragment.getActivity();
        if (deliverResponse) {
            callback = (DelieverResponse) fragment;
        }
    }

    public AsyncWebServiceCall(Fragment fragment, String url, int requestCode, boolean showProgress, String progressMessage) {
        this.url = url;
        this.requestCode = requestCode;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.fragment = fragment;
        this.context = fragment.getActivity();
        if (deliverResponse) {
            callback = (DelieverResponse) fragment;
        }
    }

    /**
     * Reads line by line and adds a newline after every line, so "a\r\nb" comes back as "a\nb\n".
     * An IOException stops reading and returns what was read so far, and the finally block closes
     * the stream in every case. The reader uses the platform default charset.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    @Override
    protected Void doInBackground(Void... voids) {
        try {
            URL requestUrl = new URL(url);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setRequestProperty("Accept", "application/json");
            // If both bodies are set, jsonBody is sent and arrayBody is ignored.
            if (jsonBody != null || arrayBody != null) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                urlConnection.connect();
                byte[] outputBytes;
                if (jsonBody != null) {
                    // The body is encoded as UTF-8 to match the charset in the Content-Type
                    // header.
                    outputBytes = jsonBody.toString().getBytes("UTF-8");
                } else {
                    outputBytes = arrayBody.toString().getBytes("UTF-8");
                }
                OutputStream os = urlConnection.getOutputStream();
                os.write(outputBytes);
                os.close();
            } else {
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
            }
            try {
                responseCode = urlConnection.getResponseCode();
            } catch (IOException e) {
                // After an IOException the status is read a second time; if that also throws, the
                // outer catch ends the request with the fields as they stand.
                responseCode = urlConnection.getResponseCode();
            }
            Log.e("status code", responseCode + "");
            // 200 and 202 read the body from the input stream. 204 has no body, so {"status":"1"}
            // is built in its place. Any other code reads the error stream into errorBody and
            // leaves responseBody null.
            if (responseCode == 200 || responseCode == 202) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                responseBody = convertStreamToString(in);
            } else if (responseCode == 204) {
                JSONObject obj = new JSONObject();
                obj.put("status", "1");
                responseBody = obj.toString();
            } else {
                in = new BufferedInputStream(urlConnection.getErrorStream());
                errorBody = convertStreamToString(in);
                Log.e("Error", errorBody);
                responseBody = null;
            }
        } catch (Exception e) {
            // Failures such as a bad URL, a lost connection or a JSON error are only printed, and
            // onPostExecute still calls the callback.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void sVoid) {
        super.onPostExecute(sVoid);
        if (showProgress) {
            // The dialog exists only if onPreExecute created it, so the null check covers the case
            // where showProgress is on but nothing was shown.
            if (progressDialog != null) if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        if (deliverResponse) {
            // Runs on the UI thread after doInBackground. requestCode and extras come back
            // unchanged, so one callback can tell several calls apart.
            callback.onDelieverResponse(requestCode, responseCode, responseBody, errorBody, extras);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(progressMessage != null ? progressMessage : "");
            // With cancelling turned off, the back key cannot close the dialog; only onPostExecute
            // removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
