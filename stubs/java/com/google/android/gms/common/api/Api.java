/*
 * Stand-in for com.google.android.gms.common.api.Api of Google Play services: the key of an API
 * added to a GoogleApiClient (Auth.GOOGLE_SIGN_IN_API), typed by its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
