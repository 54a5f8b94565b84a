// Stand-in for io.realm.BaseRealm: the state a Realm instance shares with the store,
// its open/closed state and the write transaction calls.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public abstract class BaseRealm {

    /** The application context given to Realm.init. */
    public static Context applicationContext;

    /** The shared in-memory store. */
    public final OsSharedRealm sharedRealm;

    private boolean closed;

    BaseRealm(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /** Throws once this instance is closed. */
    public void checkIfValid() {
        // Only the closed flag is checked; Realm also throws when the call comes from a thread
        // other than the instance's own.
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
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    /** Makes the writes of the transaction final and tells the change listeners. */
    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    /** Undoes which objects were added or deleted in the transaction, and ends it. */
    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    public boolean isInTransaction() {
        // A closed instance answers false here; Realm's isInTransaction throws on a closed
        // instance instead.
        return !closed && sharedRealm.isInTransaction();
    }

    /** Takes {@code row} out of the store; a stored RealmObject is no longer valid after that. */
    void deleteRow(Object row) {
        sharedRealm.removeRow(row);
        if (row instanceof RealmObject) {
            ((RealmObject) row).deleted = true;
        }
    }

    void deleteRows(java.util.List<?> rows) {
        sharedRealm.removeRows(rows);
        for (Object row : rows) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).deleted = true;
            }
        }
    }

    void checkIfInTransaction() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
