/*
 * Refreshes the MoviesFragment held as holder.target when a reload fires. It refilters the
 * categories, refetches the grid with no callback, and copies the repository's sync state into the
 * fragment's settings. Both index values run the same steps.
 */
package app.movies;

import java.util.ArrayList;

import app.core.MultiHandler;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DataLoadListener;

public final class ReloadListener implements DataLoadListener {
    public final MultiHandler holder;
    public final int index;

    public ReloadListener(MultiHandler holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onReload() {
        switch (this.index) {
            case 0:
                // target must be a MoviesFragment, or the cast throws ClassCastException.
                MoviesFragment moviesFragment = (MoviesFragment) this.holder.target;
                ArrayList movies = MoviesFragment.allMovies;
                // Filtering first means fetchMovies checks categoryPositions[0] against the
                // updated category list.
                moviesFragment.filterCategories();
                moviesFragment.fetchMovies(null);
                moviesFragment.settings.setSyncState(ChannelRepository.getInstance(moviesFragment.getContext()).getSyncState());
                return;
            default:
                MoviesFragment moviesFragment2 = (MoviesFragment) this.holder.target;
                ArrayList movies2 = MoviesFragment.allMovies;
                moviesFragment2.filterCategories();
                moviesFragment2.fetchMovies(null);
                moviesFragment2.settings.setSyncState(ChannelRepository.getInstance(moviesFragment2.getContext()).getSyncState());
        }
    }
}
