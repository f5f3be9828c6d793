/*
 * Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services: the result
 * of GoogleApiClient.blockingConnect (MainActivity reads isSuccess()).
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }
}
