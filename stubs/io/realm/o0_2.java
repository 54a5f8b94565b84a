// Stand-in for io.realm.RealmModel (R8 name o0_2): the mark of a class the Realm stores.
package io.realm;

public interface o0_2 {
}
