// Stand-in for io.realm.Realm: an in-memory Realm. Every instance of the process reads and writes the
// one store (io.realm.internal.OsSharedRealm), which lives until the process ends. Queries, results,
// change listeners and transactions behave as the Realm API says, with these differences: an object
// stored in a transaction is a copy made through the model's no-argument constructor (or the object
// itself when it has none); an async transaction runs later on the main thread, not on a worker; and
// cancelTransaction restores which objects are stored, not field values changed meanwhile.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Realm extends BaseRealm {

    private static Realm defaultInstance;
    private static int openCount;

    /** The work of a write transaction. */
    public interface Transaction {

        void execute(Realm realm);

        /** Told when an async transaction was committed. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Told when an async transaction failed (it was cancelled). */
        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(OsSharedRealm sharedRealm) {
        super(sharedRealm);
    }

    /** Must run once before the first getDefaultInstance, usually in Application.onCreate. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    /**
     * The shared instance; each call must be matched by a close(). After the last close the next
     * call opens a new instance on the same data.
     */
    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // One instance and one open count serve every thread here; Realm keeps a separate cached
        // instance and count per thread.
        if (defaultInstance == null || defaultInstance.isClosed()) {
            defaultInstance = new Realm(OsSharedRealm.getInstance());
            openCount = 0;
        }
        openCount++;
        return defaultInstance;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public void close() {
        synchronized (Realm.class) {
            if (isClosed()) {
                return;
            }
            if (this == defaultInstance && --openCount > 0) {
                return;
            }
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancelTransaction();
            }
            // Closing ends the results of this instance, and with them their listeners.
            sharedRealm.removeAllObservers();
            markClosed();
        }
    }

    /* ---------------------------------------------------------------------------------------
     * Queries
     * --------------------------------------------------------------------------------------- */

    /** A query over the stored objects of {@code clazz}. */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, () -> sharedRealm.rows(clazz));
    }

    /* ---------------------------------------------------------------------------------------
     * Transactions
     * --------------------------------------------------------------------------------------- */

    /** Runs {@code transaction} in a write transaction, now; a throw cancels it and goes on up. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs {@code transaction} later, on the main thread, then tells {@code onSuccess} (after the
     * change listeners), or {@code onError} when it threw. Without an onError the failure is thrown.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        sharedRealm.capabilities.checkNotificationsAllowed("Asynchronous transaction is not allowed on current thread.");
        // Realm hands back a RealmAsyncTask that can cancel the queued work; this returns nothing,
        // so a queued transaction is skipped only when the instance was closed before it runs.
        OsSharedRealm.postToMainThread(() -> {
            if (isClosed()) {
                return;
            }
            try {
                executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError != null) {
                    onError.onError(e);
                    return;
                }
                throw new RuntimeException("Async transaction failed", e);
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
    }

    /* ---------------------------------------------------------------------------------------
     * Writing (inside a transaction)
     * --------------------------------------------------------------------------------------- */

    /** Stores a new object of {@code clazz} made with its no-argument constructor. */
    public <E> E createObject(Class<E> clazz) {
        checkIfValid();
        checkIfInTransaction();
        // No primary-key check here: Realm refuses this overload for a class with a @PrimaryKey
        // and asks for the key value, while this stores the object with whatever key its
        // constructor set.
        E object = newInstance(clazz);
        if (object == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no no-argument constructor.");
        }
        store(object);
        return object;
    }

    /** Stores a copy of {@code object} and returns the copy; a managed object comes back as it is. */
    public <E> E copyToRealm(E object) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        if (isManagedHere(object)) {
            return object;
        }
        Field key = OsSharedRealm.primaryKey(object.getClass());
        // A duplicate key throws IllegalArgumentException here; Realm throws
        // RealmPrimaryKeyConstraintException.
        if (key != null && sharedRealm.findByPrimaryKey(object.getClass(), read(key, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(key, object) + " in " + object.getClass().getSimpleName());
        }
        E copy = copyOf(object);
        store(copy);
        return copy;
    }

    public <E> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /**
     * Like copyToRealm, but when an object with the same @PrimaryKey value is stored, its fields take
     * the values of {@code object} and it is returned. The class must have a @PrimaryKey field.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkIfInTransaction();
        checkNotNull(object);
        if (isManagedHere(object)) {
            return object;
        }
        Field key = OsSharedRealm.primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E existing = (E) sharedRealm.findByPrimaryKey(object.getClass(), read(key, object));
        if (existing != null) {
            OsSharedRealm.copyFields(object, existing);
            return existing;
        }
        E copy = copyOf(object);
        store(copy);
        return copy;
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    /** copyToRealm without handing back the copy. */
    public void insert(Object object) {
        copyToRealm(object);
    }

    public void insert(Collection<?> objects) {
        for (Object object : objects) {
            copyToRealm(object);
        }
    }

    /** copyToRealmOrUpdate without handing back the stored object. */
    public void insertOrUpdate(Object object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<?> objects) {
        for (Object object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** Deletes every stored object of {@code clazz}. */
    public void delete(Class<?> clazz) {
        checkIfValid();
        checkIfInTransaction();
        markDeleted(sharedRealm.clearTable(clazz));
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        markDeleted(sharedRealm.clearAll());
    }

    /* ---------------------------------------------------------------------------------------
     * Helpers
     * --------------------------------------------------------------------------------------- */

    private void store(Object object) {
        sharedRealm.addRow(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
            ((RealmObject) object).deleted = false;
        }
    }

    private static void markDeleted(List<Object> rows) {
        for (Object row : rows) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).deleted = true;
            }
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private boolean isManagedHere(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm != null && !((RealmObject) object).deleted;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new object with the field values of {@code object}, or {@code object} itself when its class has no no-argument constructor. */
    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        E copy = (E) newInstance(object.getClass());
        if (copy == null) {
            return object;
        }
        OsSharedRealm.copyFields(object, copy);
        return copy;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }
}
