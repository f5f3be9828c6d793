// Stand-in for Realm Java's io.realm.RealmModel (the native Realm library does not load on a desktop JVM).
package io.realm;

public interface RealmModel {
}
