/*
 * Works as a Realm change listener whose behavior is fixed by kind at construction. For kind 0,
 * target is a list of CategoryModel, and each delivery rebuilds MyApp.liveChannelCategories from
 * those categories that have at least one channel in the results, in target's order. For any other
 * kind, target is a LiveBaseFragment: the results go into its catch-up adapter, the selection in
 * slot 1 resets to position 0 when the results are empty, and all listeners are then removed from
 * the results so this runs once.
 */
package shtv.Shadeeds.youtivi.base;

import app.adapters.CatchUpAdapter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import livetv.LiveBaseFragment;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;

public final class CategoryLoadCallback implements RealmChangeListener {
    public final int kind;
    public final Object target;
    /**
     * The value of kind fixes what target must be: a List of CategoryModel for 0, or a
     * LiveBaseFragment otherwise; the wrong pairing fails at the cast.
     */
    public CategoryLoadCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChange(Object obj) {
        int resetPosition = 0;
        int slot = 1;
        switch (this.kind) {
            case 0:
                // Keep only the live categories that have matching EPG channels.
                RealmResults channels = (RealmResults) obj;
                // Each change assigns a new list rather than clearing the old one, so a holder of
                // the previous list keeps its old contents.
                MyApp.liveChannelCategories = new ArrayList();
                HashMap hashMap = new HashMap();
                Iterator it = channels.iterator();
                while (it.hasNext()) {
                    EPGChannel channel = (EPGChannel) it.next();
                    CategoryModel channelCategory = new CategoryModel(channel.getCategory_id(), channel.getCategory_name(), ContentType.LIVE);
                    // Only the id serves as key; channels in categories 5, 5 and 7 give the keys 5
                    // and 7.
                    if (hashMap.containsKey(channelCategory.getId())) {
                        continue;
                    }
                    hashMap.put(channelCategory.getId(), channelCategory);
                }
                // Target's own models and order are kept; for example, target [3, 5, 7] with keys
                // {5, 7} gives [5, 7].
                for (CategoryModel categoryModel : (List<CategoryModel>) this.target) {
                    if (hashMap.containsKey(categoryModel.getId())) {
                        MyApp.liveChannelCategories.add(categoryModel);
                    }
                }
                return;
            default:
                // Refresh the catch-up list and reset the selection when it is empty.
                LiveBaseFragment liveBaseFragment = (LiveBaseFragment) this.target;
                RealmResults results = (RealmResults) obj;
                CatchUpAdapter catchUpAdapter = liveBaseFragment.catchUpAdapter;
                int[] positions = liveBaseFragment.selection;
                // The adapter receives the results first, whether they are empty or not.
                catchUpAdapter.setData(-1, results);
                if (results.isEmpty()) {
                    positions[slot] = resetPosition;
                    // On TV the focused selection moves, and elsewhere the grid only scrolls.
                    if (DeviceUtils.isTvDevice(liveBaseFragment.getContext())) {
                        liveBaseFragment.channelGrid.setSelectedPosition(positions[slot]);
                    } else {
                        liveBaseFragment.channelGrid.scrollToPosition(positions[slot]);
                    }
                }
                // This removes every listener on these results, not just this one, so no further
                // updates arrive after the first delivery.
                results.removeAllChangeListeners();
                return;
        }
    }
}
