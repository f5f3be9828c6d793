/*
 * Stand-in for com.facebook.CallbackManager of the Facebook Android SDK. Login creates one with
 * CallbackManager.Factory.create() and passes every onActivityResult to it; the stand-in hands the
 * result to the handler registered for that request code (LoginManager registers the login one).
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Receives the activity result of the request code it is registered for. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns false when no handler is registered for requestCode (a result of another screen). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
