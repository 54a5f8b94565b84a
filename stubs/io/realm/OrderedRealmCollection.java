// Stand-in for io.realm.OrderedRealmCollection: a Realm collection with a fixed order.
package io.realm;

import java.util.List;

/**
 * Realm's interface also declares first, last, sort and deletion methods; only isValid is here.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /** False once the Realm it belongs to is closed. */
    boolean isValid();
}
