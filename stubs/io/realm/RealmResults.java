// Stand-in for io.realm.RealmResults: the live result of a query. It always reads the rows as of the
// latest commit, and its change listeners hear of each commit that changed them. The fields n and o
// and the methods b, c and e are the R8 names the tree uses (see each).
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The Realm the result belongs to (OrderedRealmCollectionImpl.baseRealm). */
    public final d_2 n;
    /** The rows and their listeners (OrderedRealmCollectionImpl.osResults). */
    public final OsResults o;

    RealmResults(d_2 realm, OsResults osResults) {
        this.n = realm;
        this.o = osResults;
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        return (List<E>) o.rows();
    }

    @Override
    public int size() {
        return isValid() ? rows().size() : 0;
    }

    @Override
    public E get(int location) {
        n.b();
        return rows().get(location);
    }

    @Override
    public Iterator<E> iterator() {
        return new s_2<>(this);
    }

    @Override
    public boolean isValid() {
        return !n.isClosed();
    }

    /** False for an async result until its rows are reported the first time. */
    public boolean isLoaded() {
        return o.isLoaded();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    /** A query over the rows of this result. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        n.b();
        List<E> rows = rows();
        Class<E> clazz = rows.isEmpty() ? null : (Class<E>) rows.get(0).getClass();
        return new RealmQuery<>((Realm) n, clazz, () -> new ArrayList<>((List<Object>) o.rows()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes every row of this result from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        n.b();
        n.checkIfInTransaction();
        List<E> rows = new ArrayList<>(rows());
        n.deleteRows(rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkForAddListener(listener);
        o.a(this, new RealmChangeListenerWrapper(listener));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkForAddListener(listener);
        o.a(this, listener);
    }

    /** addChangeListener under its R8 name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void b(RealmChangeListener listener) {
        addChangeListener((RealmChangeListener<RealmResults<E>>) listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        c(listener, true);
        o.h(this, new RealmChangeListenerWrapper(listener));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        c(listener, true);
        o.h(this, listener);
    }

    public void removeAllChangeListeners() {
        c(null, false);
        o.removeAllListeners();
    }

    /** removeAllChangeListeners under its R8 name. */
    public void e() {
        removeAllChangeListeners();
    }

    private void checkForAddListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        n.b();
        n.r.capabilities.checkNotificationsAllowed("Listeners cannot be used on current thread.");
    }

    /** checkForRemoveListener under its R8 name: a null listener throws when asked to check. */
    public void c(Object listener, boolean checkListener) {
        if (checkListener && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
    }

    /** Lets a RealmChangeListener take the change reports meant for ordered-collection listeners. */
    private static final class RealmChangeListenerWrapper implements OrderedRealmCollectionChangeListener<Object> {
        private final RealmChangeListener<Object> listener;

        @SuppressWarnings({"unchecked", "rawtypes"})
        RealmChangeListenerWrapper(RealmChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
            listener.onChange(collection);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof RealmChangeListenerWrapper && ((RealmChangeListenerWrapper) other).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
