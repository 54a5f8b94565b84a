// Stand-in for io.realm.RealmChangeListener: hears that a Realm collection (or object) changed.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
