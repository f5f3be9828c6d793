package us.veltador.drpadapp.utils;

/**
 * Identity providers. Each name is the provider's key in the Cognito logins map and is also the
 * value stored under KEY_LAST_USED_PROVIDER to tell which provider refreshes the credentials.
 */
public class AmazonClient {

    public static final String KEY_LAST_USED_PROVIDER = "lastUsedProvider";

    public static final String FACEBOOK_LOGIN = "graph.facebook.com";
    public static final String GOOGLE_LOGIN = "accounts.google.com";
    public static final String TWITTER_LOGIN = "api.twitter.com";
    public static final String COGNITO_LOGIN = "cognito-idp.us-east-1.amazonaws.com";
}
