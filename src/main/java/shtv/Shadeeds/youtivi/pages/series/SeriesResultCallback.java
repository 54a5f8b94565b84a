package shtv.Shadeeds.youtivi.pages.series;

import app.adapters.RealmItemAdapter;
import callbacks.DoneCallback;
import app.movies.MoviesFragment;

import io.realm.j0_2;
import io.realm.u0;

import shtv.Shadeeds.youtivi.base.BaseFragment;

/**
 * Realm result callback shared by the series and movies screens. Kind 0 expects a SeriesFragment
 * and any other kind a MoviesFragment, so the fragment passed in must match the kind or the cast
 * fails.
 */
public final class SeriesResultCallback implements j0_2 {
    public final int kind;
    public final BaseFragment fragment;
    public final DoneCallback onDone;

    public SeriesResultCallback(BaseFragment baseFragment, DoneCallback doneCallback, int kind) {
        this.kind = kind;
        fragment = baseFragment;
        onDone = doneCallback;
    }

    /**
     * Puts the new results into the grid adapter. With autoUpdate on, the listener moves from the
     * old collection to the new one, so the old results stop driving this adapter.
     */
    private final void onDataLoadedFirst(u0 fetchedSeries) {
        SeriesFragment seriesFragment = (SeriesFragment) fragment;
        RealmItemAdapter seriesAdapter = seriesFragment.vodAdapter;
        if (seriesAdapter != null) {
            if (seriesAdapter.autoUpdate) {
                if (seriesAdapter.hasValidData()) {
                    seriesAdapter.removeListener(seriesAdapter.collection);
                }
                if (fetchedSeries != null) {
                    seriesAdapter.addListener(fetchedSeries);
                }
            }
            seriesAdapter.collection = fetchedSeries;
            seriesAdapter.notifyDataSetChanged();
        }
        // Runs after the adapter holds the new collection, so the callback sees the updated list.
        // fetchSeries(null) passes no callback, hence the null check.
        DoneCallback doneCallback = onDone;
        if (doneCallback != null) {
            doneCallback.done();
        }
        fetchedSeries.e();
    }

    private final void onDataLoadedSecond(u0 fetchedMovies) {
        MoviesFragment moviesFragment = (MoviesFragment) fragment;
        RealmItemAdapter movieAdapter = moviesFragment.rowAdapter;
        if (movieAdapter != null) {
            if (movieAdapter.autoUpdate) {
                if (movieAdapter.hasValidData()) {
                    movieAdapter.removeListener(movieAdapter.collection);
                }
                if (fetchedMovies != null) {
                    movieAdapter.addListener(fetchedMovies);
                }
            }
            movieAdapter.collection = fetchedMovies;
            movieAdapter.notifyDataSetChanged();
        }
        DoneCallback doneCallback = onDone;
        if (doneCallback != null) {
            doneCallback.done();
        }
        fetchedMovies.e();
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                onDataLoadedFirst((u0) obj);
                return;
            default:
                onDataLoadedSecond((u0) obj);
                return;
        }
    }
}
