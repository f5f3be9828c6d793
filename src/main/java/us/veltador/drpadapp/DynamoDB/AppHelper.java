/*
 * Keeps the app-wide Cognito objects in static fields: the user pool, the current user-pool
 * session and the caching identity credentials provider. init creates the pool and the provider,
 * and getPool, getCredentialsProvider and refreshCredentials return or use those fields directly,
 * so init must have run first; AmazonClientManager calls it before building its client. The
 * identity client is built with anonymous credentials and pointed at the configured endpoint.
 * formatException turns any exception into alert text.
 */
package us.veltador.drpadapp.DynamoDB;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;

import java.util.Date;
import java.util.Map;

import us.veltador.drpadapp.R;

/**
 * The Cognito user pool, the current user-pool session and the Cognito identity credentials
 * provider, shared by the whole app. The identity client is pointed at R.string.aws_endpoint.
 */
public class AppHelper {

    private static final String TAG = "AppHelper";

    private static final String userPoolId = "us-east-1_EXAMPLE";
    private static final String clientId = "drpadapp";
    private static final String clientSecret = null;
    private static final String identityPoolId = "us-east-1:00000000-0000-0000-0000-000000000000";
    private static final Regions cognitoRegion = Regions.US_EAST_1;

    /**
     * Stays null until init runs.
     */
    private static CognitoUserPool userPool;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private static CognitoUserSession currSession;
    private static CognitoCachingCredentialsProvider credentialsProvider;

    public static void init(Context context) {
        // Each object is created only while its field is null, so later init calls keep the first
        // pool, the first provider and the context passed first.
        if (userPool == null) {
            userPool = new CognitoUserPool(context, userPoolId, clientId, clientSecret, cognitoRegion);
        }
        if (credentialsProvider == null) {
            AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new com.amazonaws.auth.AnonymousAWSCredentials());
            identityClient.setEndpoint(context.getString(R.string.aws_endpoint));
            credentialsProvider = new CognitoCachingCredentialsProvider(context, null, identityPoolId, null, null, identityClient, null);
        }
    }

    public static CognitoUserPool getPool() {
        return userPool;
    }

    public static CognitoUserSession getCurrSession() {
        return currSession;
    }

    public static void setCurrSession(CognitoUserSession session) {
        currSession = session;
    }

    public static CognitoCachingCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    /**
     * Replaces the provider built by init; getCredentialsProvider, refreshCredentials and
     * isSessionExpired use the new one from then on.
     */
    public static void setCredentialsProvider(CognitoCachingCredentialsProvider provider) {
        credentialsProvider = provider;
    }

    /**
     * Sets the logins of the last used identity provider and fetches new credentials. It makes a
     * network call, so it runs off the main thread.
     */
    public static void refreshCredentials(Map<String, String> logins) {
        // The logins are set before refresh, so the fetched credentials belong to the identity
        // those logins name.
        credentialsProvider.setLogins(logins);
        credentialsProvider.refresh();
    }

    /**
     * True when no Cognito credentials have been fetched yet or when they have expired.
     */
    public static boolean isSessionExpired() {
        if (credentialsProvider == null) {
            return true;
        }
        Date expiration = credentialsProvider.getSessionCredentitalsExpiration();
        // A missing expiration counts as expired, and so does one equal to the current time,
        // because after() is strict.
        return expiration == null || !expiration.after(new Date());
    }

    public static String formatException(Exception exception) {
        Log.e(TAG, "Exception: " + exception);
        String message;
        if (exception instanceof AmazonServiceException) {
            message = ((AmazonServiceException) exception).getErrorMessage();
        } else {
            message = exception.getMessage();
        }
        // A null or empty message becomes "Internal Error", so alerts never show blank text.
        if (message == null || message.length() == 0) {
            return "Internal Error";
        }
        return message;
    }
}
