/*
 * Holds the category position and the screen that asked for the PIN, and once the PIN is right it
 * finishes opening that category the way that screen does. target must be of the class that kind
 * names, because each branch casts it. Any kind other than 11 and 17 is handled as the live
 * screen.
 */
package locking;

import dialogs.LockListener;

import app.movies.MoviesFragment;

import livetv.LiveBaseFragment;

import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;

/**
 * PIN dialog listener that opens a locked category once the right PIN was entered; index is the
 * category position. The kind names the screen: 15 live, 11 catch-up, 17 movies.
 */
public final class LockResultCallback implements LockListener {
    public final int index;
    public final int kind;
    public final Object target;

    public LockResultCallback(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUnlocked() {
        switch (kind) {
            case 11: {
                // Catch-up screen: the category opens with its first channel.
                CatchUpFragment fragment = (CatchUpFragment) target;
                // Both selections are set before refresh, so refresh runs with them.
                fragment.selectedCategory = index;
                fragment.selectedChannel = 0;
                fragment.refresh();
                return;
            }
            case 17: {
                // Movies screen: the category's movies load.
                MoviesFragment fragment = (MoviesFragment) target;
                // The position goes into categoryPositions[0] before loadMovies runs.
                fragment.categoryPositions[0] = index;
                fragment.loadMovies();
                return;
            }
            default:
                ((LiveBaseFragment) target).onCategorySelected(index);
        }
    }
}
