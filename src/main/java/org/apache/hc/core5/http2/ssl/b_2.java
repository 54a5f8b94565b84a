package org.apache.hc.core5.http2.ssl;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.movies.MoviesFragment;

import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/**
 * Merged small callbacks; o is the object each kind works on. Kind 5: the movie detail screen
 * reported a change, so the movies screen reloads its grid. Kind 16: the same for the series
 * detail screen and the series screen.
 */
public final class b_2 implements FragmentResultListener {
    public final int kind;
    public final Object o;

    public b_2(int kind, Object o) {
        this.kind = kind;
        this.o = o;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            case 5:
                ((MoviesFragment) this.o).refresh();
                return;
            case 16:
                ((SeriesFragment) this.o).refresh();
                return;
            default:
        }
    }
}
