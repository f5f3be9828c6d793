/*
 * Stand-in for com.facebook.AccessToken of the Facebook Android SDK. LoginManager builds it from
 * the account that the login result Intent brings (extras "token", "id", optional "expires_in" in
 * seconds, and the profile fields GraphRequest answers "me" with). The current token is kept in
 * memory for the process; logOut clears it.
 */
package com.facebook;

import android.os.Bundle;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    /** Lifetime of a token whose sign-in result gives no "expires_in": Facebook's 60 days. */
    private static final long DEFAULT_LIFETIME_SECONDS = 60L * 24 * 60 * 60;

    private static AccessToken currentAccessToken;

    private final String token;
    /** The granted read permissions; GraphRequest gives the e-mail only when "email" is one. */
    final Set<String> permissions;
    private final Date expires;
    private Date lastRefresh;
    /** The account the sign-in brought; GraphRequest answers "me" from it. */
    final Bundle account;

    public AccessToken(Bundle account, Collection<String> permissions) {
        this.account = new Bundle(account);
        this.token = account.getString("token");
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        long lifetime = account.getLong("expires_in", DEFAULT_LIFETIME_SECONDS);
        this.lastRefresh = new Date();
        this.expires = new Date(lastRefresh.getTime() + lifetime * 1000L);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /**
     * There is no Graph server to extend the token: the current token is marked as refreshed now,
     * keeping its expiry.
     */
    public static synchronized void refreshCurrentAccessTokenAsync() {
        if (currentAccessToken != null) {
            currentAccessToken.lastRefresh = new Date();
        }
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }

    public Date getLastRefresh() {
        return lastRefresh;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
