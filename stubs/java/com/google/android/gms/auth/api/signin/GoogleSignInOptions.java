/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions of Google Play
 * services: what a sign-in asks for (an ID token for a server client id, the e-mail).
 */
package com.google.android.gms.auth.api.signin;

/**
 * Builder copies an options object, sets an ID-token client id or an e-mail request, and builds a
 * new value; nothing in the stub reads these back, unlike Play services, where they decide whether
 * an ID token and e-mail come back.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {

        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
