/*
 * Moves a grid back to its first item once new results are in, using kind to choose the fragment
 * type that target is cast to.
 */
package callbacks;

import app.movies.MoviesFragment;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/**
 * Runs after a screen's grid got the results of a new category, search or order: the grid starts
 * again at its first item. Kind 2 is the series screen, kind 11 the movies screen.
 */
public final class GridResetCallback implements DoneCallback {
    public final int kind;
    public final Object target;

    public GridResetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void done() {
        // Every kind other than 2 is treated as the movies screen, so target must then be a
        // MoviesFragment or the cast throws.
        switch (this.kind) {
            case 2: {
                SeriesFragment fragment = (SeriesFragment) this.target;
                // Index 1 of the stored positions tracks this grid, so it is zeroed to agree with
                // the reset grid.
                fragment.focusPositions[1] = 0;
                // On a TV the selection moves so focus lands on item 0; elsewhere the list only
                // scrolls there.
                if (DeviceUtils.isTvDevice(fragment.getContext())) {
                    fragment.binding.seriesRecycler.setSelectedPosition(0);
                } else {
                    fragment.binding.seriesRecycler.scrollToPosition(0);
                }
                return;
            }
            default: {
                MoviesFragment fragment = (MoviesFragment) this.target;
                fragment.selectedPositions[1] = 0;
                if (DeviceUtils.isTvDevice(fragment.getContext())) {
                    fragment.binding.movieRecycler.setSelectedPosition(0);
                } else {
                    fragment.binding.movieRecycler.scrollToPosition(0);
                }
            }
        }
    }
}
