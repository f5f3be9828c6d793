// Stand-in for Realm Java's io.realm.RealmResults: a snapshot list of the store's own live objects.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes every object of these results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        for (E e : items) {
            Realm.deleteObject(e);
        }
        return !items.isEmpty();
    }
}
