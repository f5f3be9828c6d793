// Stand-in for Realm Java's io.realm.internal.IOException (unchecked, as the app catches it around writeCopyTo).
package io.realm.internal;

public class IOException extends RuntimeException {

    public IOException(String message, Throwable cause) {
        super(message, cause);
    }
}
