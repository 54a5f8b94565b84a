/*
 * A Realm listener on a category's channel results. The first change calls onChannelsLoaded on the
 * catch-up screen, then every listener on those results is removed, so later changes do not redraw
 * the screen.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Listener on the channels of a parent (custom group) category: when they arrive the catch-up
 * screen shows them, then the listener removes itself. Kind 0 comes from refresh, kind 1 from the
 * first build of the view; both do the same.
 */
public final class ChannelsChangeListener implements RealmChangeListener {
    public final int kind;
    public final CatchUpFragment fragment;

    public ChannelsChangeListener(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChange(Object obj) {
        // The screen is updated before the removal. The removal clears all listeners on these
        // results, not only this one.
        fragment.onChannelsLoaded();
        ((RealmResults) obj).removeAllChangeListeners();
    }
}
