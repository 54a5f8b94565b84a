/*
 * Realm change listener that puts the results of an async query into a screen's RealmItemAdapter.
 * Kind 0 fills the series grid of SeriesFragment, and other kinds fill the movie rows of
 * MoviesFragment. After the swap it runs the optional done callback and then removes every change
 * listener on the results, so each instance acts on one delivery only.
 */
package shtv.Shadeeds.youtivi.pages.series;

import app.adapters.RealmItemAdapter;
import callbacks.DoneCallback;
import app.movies.MoviesFragment;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import shtv.Shadeeds.youtivi.base.BaseFragment;

public final class SeriesResultCallback implements RealmChangeListener {
    public final int kind;
    public final BaseFragment fragment;
    public final DoneCallback onDone;

    public SeriesResultCallback(BaseFragment baseFragment, DoneCallback doneCallback, int kind) {
        this.kind = kind;
        fragment = baseFragment;
        onDone = doneCallback;
    }

    private final void onDataLoadedFirst(RealmResults fetchedSeries) {
        SeriesFragment seriesFragment = (SeriesFragment) fragment;
        RealmItemAdapter seriesAdapter = seriesFragment.vodAdapter;
        if (seriesAdapter != null) {
            // With autoUpdate on, removeListener is called on the old collection when it still
            // holds valid data, and addListener is called on the new results before the swap.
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
        DoneCallback doneCallback = onDone;
        if (doneCallback != null) {
            // Runs after notifyDataSetChanged, so the callback sees the adapter already holding
            // the new results.
            doneCallback.done();
        }
        // This also removes this listener, so a later change of the same results does not repeat
        // the swap.
        fetchedSeries.removeAllChangeListeners();
    }

    private final void onDataLoadedSecond(RealmResults fetchedMovies) {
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
        fetchedMovies.removeAllChangeListeners();
    }

    @Override
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                onDataLoadedFirst((RealmResults) obj);
                return;
            default:
                onDataLoadedSecond((RealmResults) obj);
                return;
        }
    }
}
