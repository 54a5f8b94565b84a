// Stand-in for the change listener io.realm.RealmRecyclerViewAdapter makes for its collection
// (realm-android-adapters; R8 name t0_2). It turns each change report into the adapter's notify calls.
package io.realm;

import app.adapters.RealmItemAdapter;

public final class t0_2 implements OrderedRealmCollectionChangeListener<Object> {

    private final RealmItemAdapter adapter;

    public t0_2(RealmItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The first report redraws everything. Later ones remove the deleted ranges (last first, so the
     * positions stay right), insert the new ones and, when the adapter updates on modification,
     * redraw the changed ones.
     */
    @Override
    public void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            adapter.notifyDataSetChanged();
            return;
        }
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            adapter.notifyItemRangeRemoved(range.startIndex, range.length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            adapter.notifyItemRangeInserted(range.startIndex, range.length);
        }
        if (!adapter.listening) {
            return;
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
            adapter.notifyItemRangeChanged(range.startIndex, range.length);
        }
    }
}
