/*
 * Runs as an AsyncTask that writes a debug log line before and after execution. doInBackground
 * ignores its string arguments and returns null.
 */
package us.veltador.drpadapp.globalobject;

import android.os.AsyncTask;

import us.veltador.drpadapp.utils.Debug;

public class SyncDatabase extends AsyncTask<String, Void, Void> {

    static final String TAG = "SyncDatabase";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Debug.e(TAG,"Sync Database on pre");
    }

    @Override
    protected Void doInBackground(String... values) {
        return null;
    }

    @Override
    protected void onPostExecute(Void values) {
        super.onPostExecute(values);
        Debug.e(TAG,"Sync Database on post");
    }
}
