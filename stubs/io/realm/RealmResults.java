// Stand-in for io.realm.RealmResults: the live result of a query. It always reads the rows as of the
// latest commit, and its change listeners hear of each commit that changed them.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The Realm the result belongs to. */
    public final BaseRealm baseRealm;
    /** The rows and their listeners. */
    public final OsResults osResults;

    RealmResults(BaseRealm realm, OsResults osResults) {
        this.baseRealm = realm;
        this.osResults = osResults;
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        return (List<E>) osResults.rows();
    }

    @Override
    public int size() {
        return isValid() ? rows().size() : 0;
    }

    @Override
    public E get(int location) {
        baseRealm.checkIfValid();
        return rows().get(location);
    }

    @Override
    public Iterator<E> iterator() {
        // A snapshot: commits while iterating do not disturb it.
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    @Override
    public boolean isValid() {
        return !baseRealm.isClosed();
    }

    /** False for an async result until its rows are reported the first time. */
    public boolean isLoaded() {
        return osResults.isLoaded();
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
        baseRealm.checkIfValid();
        List<E> rows = rows();
        // On an empty result the class is null, so the new query checks no field names: an unknown
        // field neither logs nor throws here, unlike Realm, which throws an
        // IllegalArgumentException.
        Class<E> clazz = rows.isEmpty() ? null : (Class<E>) rows.get(0).getClass();
        return new RealmQuery<>((Realm) baseRealm, clazz, () -> new ArrayList<>((List<Object>) osResults.rows()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes every row of this result from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        baseRealm.checkIfValid();
        baseRealm.checkIfInTransaction();
        List<E> rows = new ArrayList<>(rows());
        baseRealm.deleteRows(rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkForAddListener(listener);
        osResults.addListener(this, new RealmChangeListenerWrapper(listener));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkForAddListener(listener);
        osResults.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        checkForRemoveListener(listener, true);
        osResults.removeListener(this, new RealmChangeListenerWrapper(listener));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        checkForRemoveListener(listener, true);
        osResults.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        checkForRemoveListener(null, false);
        osResults.removeAllListeners();
    }

    private void checkForAddListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        baseRealm.checkIfValid();
        baseRealm.sharedRealm.capabilities.checkNotificationsAllowed("Listeners cannot be used on current thread.");
    }

    /** A null listener throws when asked to check. */
    public void checkForRemoveListener(Object listener, boolean checkListener) {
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
