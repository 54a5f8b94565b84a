// Stand-in for io.realm.BaseRealm (R8 name d_2): the state a Realm instance shares with the store,
// its open/closed state and the write transaction calls.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public abstract class d_2 {

    /** The application context given to Realm.init (BaseRealm.applicationContext). */
    public static Context t;

    /** The shared in-memory store (BaseRealm.sharedRealm). */
    public final OsSharedRealm r;

    private boolean closed;

    d_2(OsSharedRealm sharedRealm) {
        this.r = sharedRealm;
    }

    /** checkIfValid: throws once this instance is closed. */
    public void b() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    void markClosed() {
        closed = true;
    }

    /** Starts a write transaction; it blocks while another thread holds one. */
    public void beginTransaction() {
        b();
        r.beginTransaction();
    }

    /** Makes the writes of the transaction final and tells the change listeners. */
    public void commitTransaction() {
        b();
        r.commitTransaction();
    }

    /** Undoes which objects were added or deleted in the transaction, and ends it. */
    public void cancelTransaction() {
        b();
        r.cancelTransaction();
    }

    public boolean isInTransaction() {
        return !closed && r.isInTransaction();
    }

    /** Takes {@code row} out of the store; a stored RealmObject is no longer valid after that. */
    void deleteRow(Object row) {
        r.removeRow(row);
        if (row instanceof RealmObject) {
            ((RealmObject) row).deleted = true;
        }
    }

    void deleteRows(java.util.List<?> rows) {
        r.removeRows(rows);
        for (Object row : rows) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).deleted = true;
            }
        }
    }

    void checkIfInTransaction() {
        if (!r.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
