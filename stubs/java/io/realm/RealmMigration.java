// Stand-in for Realm Java's io.realm.RealmMigration: run by io.realm.Realm when a file's schema version is older.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
