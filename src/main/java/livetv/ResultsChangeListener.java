/*
 * Wraps an Action as a one-shot Realm listener. onChange casts the changed object to RealmResults,
 * runs the action, then detaches every listener on those results, so later changes no longer reach
 * it.
 */
package livetv;

import actions.Action;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Realm change listener for the custom-group channel results of the live screen: runs the action
 * once the results are there, then removes the listeners from them.
 */
public final class ResultsChangeListener implements RealmChangeListener {
    public final int kind;
    public final Action callback;

    public ResultsChangeListener(int kind, Action callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChange(Object obj) {
        RealmResults results = (RealmResults) obj;
        callback.run();
        // This removes all listeners registered on these results, not only this one.
        results.removeAllChangeListeners();
    }
}
