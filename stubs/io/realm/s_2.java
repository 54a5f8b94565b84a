// Stand-in for the RealmResults iterator (OrderedRealmCollectionImpl.RealmCollectionIterator,
// R8 name s_2).
package io.realm;

import io.realm.internal.u_2;

public final class s_2<E> extends u_2<E> {

    public s_2(RealmResults<E> results) {
        super(results.rows());
    }
}
