// Stand-in for io.realm.internal.OsSharedRealm. Here it is the one in-memory store that every Realm
// instance of the process shares: a table of objects per model class, a version that each commit
// raises, the write lock, and the results that have change listeners. Objects are read and compared
// through their fields by reflection.
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import app.realm.ThreadCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {

    /**
     * One store serves every configuration of the process here, unlike Realm, which keeps a
     * separate shared Realm for each file.
     */
    private static OsSharedRealm store;

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** What the calling thread may do (OsSharedRealm.capabilities). */
    public final ThreadCapabilities capabilities = new ThreadCapabilities();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** Per class with a @PrimaryKey field: the stored row of each key value. */
    private final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final LinkedHashSet<OsResults> observed = new LinkedHashSet<>();
    private Map<Class<?>, List<Object>> rollback;
    private long version;

    private OsSharedRealm() {
    }

    /** The store of this process; it lives as long as the process. */
    public static synchronized OsSharedRealm getInstance() {
        if (store == null) {
            store = new OsSharedRealm();
        }
        return store;
    }

    public synchronized long getVersion() {
        return version;
    }

    /** A copy of the rows of {@code clazz}, in insertion order. */
    public synchronized List<Object> rows(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    public synchronized void addRow(Object row) {
        List<Object> table = tables.get(row.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(row.getClass(), table);
        }
        table.add(row);
        Field key = primaryKey(row.getClass());
        if (key != null) {
            Map<Object, Object> index = keys.get(row.getClass());
            if (index == null) {
                index = new HashMap<>();
                keys.put(row.getClass(), index);
            }
            // A key that is already indexed is overwritten, so the table keeps both rows and
            // lookups find the newer one, while Realm rejects a second object with the same
            // primary key.
            index.put(keyOf(row, key), row);
        }
    }

    /** The stored row of {@code clazz} whose primary key is {@code keyValue}, or null. */
    public synchronized Object findByPrimaryKey(Class<?> clazz, Object keyValue) {
        Map<Object, Object> index = keys.get(clazz);
        return index == null ? null : index.get(normalize(keyValue));
    }

    /** The field of {@code clazz} marked @PrimaryKey, or null. */
    public static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object keyOf(Object row, Field key) {
        try {
            return normalize(key.get(row));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole numbers of any width are one key. */
    private static Object normalize(Object keyValue) {
        if (keyValue instanceof Integer || keyValue instanceof Short || keyValue instanceof Byte) {
            return ((Number) keyValue).longValue();
        }
        return keyValue;
    }

    private void reindex() {
        keys.clear();
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                Field key = primaryKey(row.getClass());
                if (key != null) {
                    Map<Object, Object> index = keys.get(row.getClass());
                    if (index == null) {
                        index = new HashMap<>();
                        keys.put(row.getClass(), index);
                    }
                    index.put(keyOf(row, key), row);
                }
            }
        }
    }

    /** Removes {@code row} (matched by identity); false when it was not stored. */
    public synchronized boolean removeRow(Object row) {
        List<Object> table = tables.get(row.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == row) {
                    table.remove(i);
                    unindex(row);
                    return true;
                }
            }
        }
        return false;
    }

    /** Removes each of {@code rows} (matched by identity) that is stored. */
    public synchronized void removeRows(List<?> rows) {
        java.util.Set<Object> gone = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        gone.addAll(rows);
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (Object row : rows) {
            unindex(row);
        }
    }

    private void unindex(Object row) {
        Map<Object, Object> index = keys.get(row.getClass());
        Field key = primaryKey(row.getClass());
        if (index != null && key != null && index.get(keyOf(row, key)) == row) {
            index.remove(keyOf(row, key));
        }
    }

    /** Removes every row of {@code clazz} and returns them. */
    public synchronized List<Object> clearTable(Class<?> clazz) {
        List<Object> table = tables.remove(clazz);
        keys.remove(clazz);
        return table == null ? new ArrayList<>() : table;
    }

    /** Removes every row of every class and returns them. */
    public synchronized List<Object> clearAll() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        tables.clear();
        keys.clear();
        return all;
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            rollback = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                rollback.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            rollback = null;
            version++;
        }
        writeLock.unlock();
        notifyObservers();
    }

    /**
     * Restores which rows each table holds. Field values written on stored objects during the
     * transaction are not restored.
     */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            // Only table membership and the key index come back here, while Realm's cancel
            // discards every write of the transaction, field values included.
            tables.clear();
            tables.putAll(rollback);
            rollback = null;
            reindex();
            version++;
        }
        writeLock.unlock();
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
    }

    synchronized void observe(OsResults results) {
        observed.add(results);
    }

    synchronized void unobserve(OsResults results) {
        observed.remove(results);
    }

    /** Drops every change listener (the Realm their results belong to was closed). */
    public synchronized void removeAllObservers() {
        observed.clear();
    }

    /**
     * Tells the results with listeners about the commit: at once on the main thread, else through
     * the main thread's queue.
     */
    private void notifyObservers() {
        Runnable notify = () -> {
            List<OsResults> targets;
            synchronized (OsSharedRealm.this) {
                targets = new ArrayList<>(observed);
            }
            for (OsResults results : targets) {
                results.notifyChangeListeners(false);
            }
        };
        // Listeners of every Realm run on the main thread here, whereas Realm delivers them on the
        // looper thread of the Realm that registered them.
        runOnMainThread(notify);
    }

    /** Runs {@code task} now when on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main.getThread() == Thread.currentThread()) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }

    /** Posts {@code task} to the main thread's queue. */
    public static void postToMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /* ---------------------------------------------------------------------------------------
     * Model fields, by reflection
     * --------------------------------------------------------------------------------------- */

    /** The instance fields of {@code clazz} and its superclasses, transient ones left out. */
    public static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    /** The field called {@code name} in {@code clazz} or a superclass, or null. */
    public static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /** Whether {@code path} (names joined by dots for linked objects) names a field of {@code clazz}. */
    public static boolean hasField(Class<?> clazz, String path) {
        Class<?> current = clazz;
        for (String name : path.split("\\.")) {
            Field field = field(current, name);
            if (field == null) {
                return false;
            }
            current = field.getType();
        }
        return true;
    }

    /** The value at {@code path} in {@code row}; null when a link on the way is null. */
    public static Object value(Object row, String path) {
        Object current = row;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            Field field = field(current.getClass(), name);
            if (field == null) {
                return null;
            }
            try {
                current = field.get(current);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    /** The values of all fields of {@code row}, in field order. */
    public static List<Object> values(Object row) {
        List<Field> fields = fields(row.getClass());
        List<Object> values = new ArrayList<>(fields.size());
        try {
            for (Field field : fields) {
                values.add(field.get(row));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Copies the value of every field of {@code from} into {@code to} (same class). */
    public static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
