// Stand-in for Realm Java's io.realm.RealmObject: base class of the models, kept by io.realm.Realm's object store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object from the store that holds it; needs that store's write transaction. */
    public final void deleteFromRealm() {
        Realm.deleteObject(this);
    }
}
