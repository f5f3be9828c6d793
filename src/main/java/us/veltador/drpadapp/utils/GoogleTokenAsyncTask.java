/*
 * Fetches a Google ID token for the signed-in account on a background thread and stores it as the
 * Google login on the shared Cognito caching credentials provider held by AppHelper.
 * doInBackground asks GoogleAuthUtil for a token scoped to the audience client id in
 * AppConstant.gci. It wraps the token in a one-entry logins map keyed by AmazonClient.GOOGLE_LOGIN
 * and writes the provider back. Errors are logged. A consent error launches the recovery activity
 * instead. onPostExecute ignores the returned token.
 */
package us.veltador.drpadapp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.Login;

public class GoogleTokenAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Log output appears under the Login class's simple name, not this class's.
     */
    private static final String TAG = Login.class.getSimpleName();

    GoogleSignInAccount account;
    String email = "";
    Context context;

    public GoogleTokenAsyncTask(GoogleSignInAccount account,Context context) {
        this.account = account;
        this.context = context;
        // The account is dereferenced here, so a null account throws at construction.
        email = account.getEmail();
    }

    @Override
    protected String doInBackground(Void... params) {
        String token = null;
        try {
            String SCOPE = "audience:server:client_id:" + AppConstant.gci;

            token = GoogleAuthUtil.getToken(context,account.getAccount(), SCOPE);

            Map<String, String> logins = new HashMap<String, String>();
            logins.put(AmazonClient.GOOGLE_LOGIN, token);

            //set the token into Credential provider
            CognitoCachingCredentialsProvider cp = AppHelper.getCredentialsProvider();
            cp.setLogins(logins);
            AppHelper.setCredentialsProvider(cp);
        }  catch (IOException transientEx) {
            // Network or server error
            Log.e(TAG, transientEx.toString());
        }catch (UserRecoverableAuthException e) {
            Log.e(TAG, e.toString());
            // Ask the user for consent; the token can be fetched again once it is granted
            Intent recoveryIntent = e.getIntent();
            if (recoveryIntent != null) {
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                recoveryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(recoveryIntent);
            }
        } catch (GoogleAuthException authEx) {
            Log.e(TAG, authEx.toString());
        }
        // Stays null when getToken throws, because the assignment is skipped.
        return token;
    }

    @Override
    protected void onPostExecute(String s) {

    }
}
