/*
 * Builds the DynamoDB client lazily on the first ddb() call and reuses it afterwards. Both methods
 * work through the credentials provider held statically in AppHelper, so clearing credentials here
 * affects every user of that provider.
 */
package us.veltador.drpadapp.DynamoDB;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import us.veltador.drpadapp.R;

/**
 * Holds the DynamoDB client, signed with the Cognito credentials of AppHelper and pointed at the
 * endpoint in R.string.aws_endpoint.
 */
public class AmazonClientManager {

    private static final String TAG = "AmazonClientManager";

    private final Context context;
    private AmazonDynamoDBClient ddb = null;

    public AmazonClientManager(Context context) {
        this.context = context;
    }

    public AmazonDynamoDBClient ddb() {
        // If AppHelper has no credentials provider, ddb stays null; the next call tries again, and
        // callers receive null until then.
        if (ddb == null) {
            AppHelper.init(context);
            CognitoCachingCredentialsProvider credentialsProvider = AppHelper.getCredentialsProvider();
            if (credentialsProvider != null) {
                ddb = new AmazonDynamoDBClient(credentialsProvider);
                ddb.setEndpoint(context.getString(R.string.aws_endpoint));
            }
        }
        return ddb;
    }

    /**
     * Clears the cached Cognito credentials when the service refused them, so that the next call
     * fetches new ones.
     */
    public void wipeCredentialsOnAuthError(AmazonServiceException ex) {
        Log.e(TAG, "Error, wipeCredentialsOnAuthError called" + ex);
        String errorCode = ex.getErrorCode();
        // An error without a code leaves the credentials untouched.
        if (errorCode == null) {
            return;
        }
        // Only these authentication and signature error codes clear the credentials; any other
        // code keeps them.
        switch (errorCode) {
            case "IncompleteSignature":
            case "InvalidClientTokenId":
            case "MissingAuthenticationToken":
            case "ExpiredToken":
            case "ExpiredTokenException":
            case "AccessDeniedException":
            case "UnrecognizedClientException":
            case "InvalidSignatureException":
                CognitoCachingCredentialsProvider credentialsProvider = AppHelper.getCredentialsProvider();
                if (credentialsProvider != null) {
                    credentialsProvider.clearCredentials();
                }
                break;
            default:
                break;
        }
    }
}
