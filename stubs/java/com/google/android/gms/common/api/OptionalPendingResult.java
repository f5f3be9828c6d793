/*
 * Stand-in for com.google.android.gms.common.api.OptionalPendingResult of Google Play services:
 * a PendingResult that may be available at once (isDone, get), as silentSignIn returns it.
 */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> extends PendingResult<R> {

    private final boolean done;

    public OptionalPendingResult(R result, boolean done) {
        super(result);
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    public R get() {
        if (!done) {
            throw new IllegalStateException("Result is not ready");
        }
        return result;
    }
}
