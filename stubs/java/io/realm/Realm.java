// Stand-in for Realm Java's io.realm.Realm (the native Realm library does not load on a desktop JVM): a small object
// store (io.realm.RealmStore) with the members the app calls. One instance per file and thread, counted by
// getInstance/close; the file is read again when it is opened with no instance left open.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.exceptions.RealmException;

/**
 * Each thread gets one counted instance per file path, and every instance sits over a store that
 * all threads share for that path; the store is dropped when the last instance closes. A write
 * transaction holds the store's lock and a snapshot, so commit saves the file and cancel restores
 * the snapshot. Unlike Realm Java, which throws when an instance is used after close or from
 * another thread, these methods check neither.
 */
public class Realm implements Closeable {

    private static Context context;
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final RealmStore store;
    private int references;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    static Context context() {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String path = configuration.getPath();
        Realm realm = INSTANCES.get().get(path);
        if (realm == null) {
            synchronized (STORES) {
                RealmStore store = STORES.get(path);
                if (store == null) {
                    store = RealmStore.open(configuration);
                    STORES.put(path, store);
                }
                store.openCount++;
                realm = new Realm(store);
            }
            INSTANCES.get().put(path, realm);
        }
        realm.references++;
        return realm;
    }

    /** The last close of a file on this thread discards an open transaction. Closing a closed Realm does nothing. */
    @Override
    public void close() {
        if (references == 0 || --references > 0) {
            return;
        }
        INSTANCES.get().remove(getPath(), this);
        if (isInTransaction()) {
            cancelTransaction();
        }
        synchronized (STORES) {
            if (--store.openCount == 0) {
                STORES.remove(getPath());
            }
        }
    }

    public String getPath() {
        return store.file.getAbsolutePath();
    }

    public boolean isInTransaction() {
        return store.writer == Thread.currentThread();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        store.writer = Thread.currentThread();
        store.snapshot = store.new Snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.save();
        } finally {
            endTransaction();
        }
    }

    /** Puts back every object, field and list as they were at beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        store.snapshot.restore();
        endTransaction();
    }

    private void endTransaction() {
        store.snapshot = null;
        store.writer = null;
        store.lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Inserts the object, or overwrites every field of the stored one with its primary key; links and lists too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (store.table(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        return (E) store.upsert(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(copyToRealmOrUpdate(object));
            }
        }
        return copies;
    }

    /** A deep copy of a stored object that the store does not hold. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        if (object == null || !store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) store.detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(copyFromRealm(object));
            }
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store.table(clazz));
    }

    /** Reads a JSON array of objects; each creates or updates (only the keys it has) the object with its primary key. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) throws java.io.IOException {
        checkInTransaction();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                store.fromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException | ClassCastException e) {
            throw new RealmException("Failed to read JSON", e);
        }
    }

    /** Copies the committed data (the file at getPath()) to a new file. */
    public void writeCopyTo(File destination) {
        try {
            Files.copy(store.file.toPath(), destination.toPath());
        } catch (java.io.IOException e) {
            throw new io.realm.internal.IOException("Could not write " + destination, e);
        }
    }

    static void deleteObject(Object object) {
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.isManaged(object)) {
                    if (store.writer != Thread.currentThread()) {
                        throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
                    }
                    store.delete(object);
                    return;
                }
            }
        }
        throw new IllegalStateException("Object is not managed by Realm");
    }
}
