// Stand-in for Realm Java's io.realm.RealmList: a plain list; the store keeps the elements' order.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
