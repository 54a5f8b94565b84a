/*
 * Turns a fragment result from a detail screen into a reload of the matching list screen, with
 * kind choosing movies or series.
 */
package app.movies;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/**
 * Merged small callbacks; target is the object each kind works on. Kind 5: the movie detail screen
 * reported a change, so the movies screen reloads its grid. Kind 16: the same for the series
 * detail screen and the series screen.
 */
public final class DetailResultListener implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public DetailResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The request key and bundle are not read: any result delivered here triggers the refresh,
        // and kinds other than 5 and 16 do nothing.
        switch (this.kind) {
            case 5:
                ((MoviesFragment) this.target).refresh();
                return;
            case 16:
                ((SeriesFragment) this.target).refresh();
                return;
            default:
        }
    }
}
