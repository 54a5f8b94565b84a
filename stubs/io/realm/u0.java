// Stand-in for io.realm.RealmResults under its R8 name u0: a thin subclass, and the class of every
// result a query makes, so a result is both a u0 and a RealmResults.
package io.realm;

import io.realm.internal.OsResults;

public class u0<E> extends RealmResults<E> {

    u0(d_2 realm, OsResults osResults) {
        super(realm, osResults);
    }
}
