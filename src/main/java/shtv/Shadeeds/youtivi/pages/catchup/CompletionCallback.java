package shtv.Shadeeds.youtivi.pages.catchup;

import actions.Action;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Realm change listener that runs the action each time the results report a change, then calls removeAllChangeListeners()
 * on them. Mode 0 needs a non-null action; other modes skip a null one.
 */
public final class CompletionCallback implements RealmChangeListener {
    public final Action callback;
    public final int mode;

    public CompletionCallback(Action callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChange(Object obj) {
        switch (mode) {
            case 0: {
                RealmResults results = (RealmResults) obj;
                callback.run();
                results.removeAllChangeListeners();
                return;
            }
            default: {
                RealmResults results = (RealmResults) obj;
                ArrayList arrayList = livetv.LiveBaseFragment.allChannels;
                if (callback != null) {
                    callback.run();
                }
                results.removeAllChangeListeners();
                return;
            }
        }
    }
}
