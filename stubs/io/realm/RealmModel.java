// Stand-in for io.realm.RealmModel: the mark of a class the Realm stores.
package io.realm;

public interface RealmModel {
}
