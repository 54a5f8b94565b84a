// Stand-in for io.realm.internal.OsResults: the rows a query matches. The rows are worked out again
// on the first read after a commit, and the listeners hear of each commit that changed them
// (the first time also once the rows of an async query are ready).
package io.realm.internal;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class OsResults {

    private final OsSharedRealm sharedRealm;
    private final Supplier<List<Object>> query;
    private final List<Object[]> listeners = new ArrayList<>();
    private List<Object> rows;
    private long rowsVersion = -1;
    private boolean loaded;
    /** The rows and their field values as the listeners last saw them. */
    private List<Object> seenRows;
    private List<List<Object>> seenValues;

    public OsResults(OsSharedRealm sharedRealm, Supplier<List<Object>> query, boolean loaded) {
        this.sharedRealm = sharedRealm;
        this.query = query;
        this.loaded = loaded;
    }

    /** The current rows; do not change the list. */
    public synchronized List<Object> rows() {
        long version = sharedRealm.getVersion();
        if (rows == null || rowsVersion != version) {
            rows = query.get();
            rowsVersion = version;
        }
        return rows;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Marks an async query as done: its listeners hear of it once, with the INITIAL state. Runs on
     * the main thread.
     */
    public void load() {
        synchronized (this) {
            if (loaded) {
                return;
            }
            loaded = true;
        }
        notifyChangeListeners(true);
    }

    /** {@code listener} hears of changes to {@code collection}. */
    public void addListener(Object collection, OrderedRealmCollectionChangeListener listener) {
        synchronized (this) {
            for (Object[] pair : listeners) {
                if (pair[0] == collection && pair[1].equals(listener)) {
                    return;
                }
            }
            if (listeners.isEmpty() && loaded) {
                // A listener added to rows that are already loaded only takes this baseline here
                // and hears nothing until a later commit changes the rows, while Realm first calls
                // each new listener once with the INITIAL state.
                remember(rows());
            }
            listeners.add(new Object[]{collection, listener});
        }
        sharedRealm.observe(this);
    }

    /** {@code listener} no longer hears of changes to {@code collection}. */
    public void removeListener(Object collection, OrderedRealmCollectionChangeListener listener) {
        boolean none;
        synchronized (this) {
            for (int i = 0; i < listeners.size(); i++) {
                Object[] pair = listeners.get(i);
                if (pair[0] == collection && pair[1].equals(listener)) {
                    listeners.remove(i);
                    break;
                }
            }
            none = listeners.isEmpty();
        }
        if (none) {
            sharedRealm.unobserve(this);
        }
    }

    public void removeAllListeners() {
        synchronized (this) {
            listeners.clear();
        }
        sharedRealm.unobserve(this);
    }

    /**
     * Calls each listener (a listener removed by an earlier one in the same round is skipped). The
     * initial round always calls; later rounds call only when rows were added, removed, moved or
     * had a field changed since the listeners last heard.
     */
    void notifyChangeListeners(boolean initial) {
        List<Object[]> targets;
        OrderedCollectionChangeSet changes;
        synchronized (this) {
            if (!loaded || listeners.isEmpty()) {
                return;
            }
            List<Object> current = rows();
            if (initial || seenRows == null) {
                changes = new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.INITIAL, null, null, null);
            } else {
                changes = diff(current);
                if (changes == null) {
                    return;
                }
            }
            remember(current);
            targets = new ArrayList<>(listeners);
        }
        for (Object[] pair : targets) {
            synchronized (this) {
                if (!listeners.contains(pair)) {
                    continue;
                }
            }
            ((OrderedRealmCollectionChangeListener) pair[1]).onChange(pair[0], changes);
        }
    }

    private void remember(List<Object> current) {
        seenRows = new ArrayList<>(current);
        seenValues = new ArrayList<>(current.size());
        for (Object row : current) {
            seenValues.add(OsSharedRealm.values(row));
        }
    }

    /**
     * The rows both lists share at the head and tail (by identity) stay; between them the old rows
     * count as deleted and the new ones as inserted. Shared rows whose fields differ count as
     * changed. Null when nothing differs.
     */
    private OrderedCollectionChangeSet diff(List<Object> current) {
        int oldSize = seenRows.size();
        int newSize = current.size();
        int head = 0;
        while (head < oldSize && head < newSize && seenRows.get(head) == current.get(head)) {
            head++;
        }
        int tail = 0;
        while (tail < oldSize - head && tail < newSize - head
                && seenRows.get(oldSize - 1 - tail) == current.get(newSize - 1 - tail)) {
            tail++;
        }
        List<int[]> deletions = new ArrayList<>();
        List<int[]> insertions = new ArrayList<>();
        List<int[]> changes = new ArrayList<>();
        // Edits far apart fold into one block here: old [A,B,C,D] and new [A,C,D,E] give head 1
        // and tail 0, so one deletion (1,3) and one insertion (1,3), where Realm reports B deleted
        // at 1 and E inserted at 3.
        if (oldSize - tail > head) {
            deletions.add(new int[]{head, oldSize - tail - head});
        }
        if (newSize - tail > head) {
            insertions.add(new int[]{head, newSize - tail - head});
        }
        for (int i = 0; i < newSize; i++) {
            int old;
            if (i < head) {
                old = i;
            } else if (i >= newSize - tail) {
                old = i - newSize + oldSize;
            } else {
                continue;
            }
            if (!seenValues.get(old).equals(OsSharedRealm.values(current.get(i)))) {
                int[] last = changes.isEmpty() ? null : changes.get(changes.size() - 1);
                if (last != null && last[0] + last[1] == i) {
                    last[1]++;
                } else {
                    changes.add(new int[]{i, 1});
                }
            }
        }
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) {
            return null;
        }
        return new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.UPDATE, deletions, insertions, changes);
    }
}
