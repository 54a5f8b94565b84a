// Stand-in for io.realm.RealmChangeListener under its R8 name j0_2, whose onChange is a(Object):
// a thin sub-interface, so an implementation of it is a RealmChangeListener too.
package io.realm;

public interface j0_2 extends RealmChangeListener<Object> {

    /** onChange under its R8 name. */
    void a(Object t);

    @Override
    default void onChange(Object t) {
        a(t);
    }
}
