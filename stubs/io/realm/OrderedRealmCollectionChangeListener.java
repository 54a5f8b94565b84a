// Stand-in for io.realm.OrderedRealmCollectionChangeListener: hears of the changes to an ordered
// Realm collection, with the change set.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {

    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
