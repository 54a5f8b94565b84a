/*
 * Spinner selection listener for three screens, chosen by kind. Kind 0 stores the series sort
 * order and refetches the series. Kind 1 unhides the list selection on the b2_2 target. Other
 * kinds store the movie sort order and reload the movies. Both order branches write to the
 * screen's settings store and refresh only when the position differs from the stored one.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import l.b2_2;
import l.p1_2;

import app.movies.MoviesFragment;

public final class SeriesOrderSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SeriesOrderSelectedListener(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    private final void onItemSelectedFirst(AdapterView<?> adapterView, View view, int position, long id) {
        SeriesFragment seriesFragment = (SeriesFragment) target;

        SharedPreferences sharedPreferences =
                (SharedPreferences) seriesFragment.settings.store;

        // The default here and the spinner's initial selection both use 1 for an unset value. So
        // on a fresh store, picking position 1 writes nothing and refetches nothing.
        if (sharedPreferences.getInt("series_order", 1) != position) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("series_order", position);
            // apply writes to disk in the background but updates the in-memory value at once, so
            // refreshSeries already reads the new order.
            editor.apply();
            seriesFragment.refreshSeries();
        }
    }

    private final void onItemSelectedSecond(AdapterView<?> adapterView, View view, int position, long id) {
        // Position -1 is skipped. Otherwise field p of the b2_2 target, when set, gets
        // setListSelectionHidden(false).
        if (position != -1) {
            p1_2 dropDownList = ((b2_2) target).p;
            if (dropDownList != null) {
                dropDownList.setListSelectionHidden(false);
            }
        }
    }

    private final void onItemSelectedThird(AdapterView<?> adapterView, View view, int position, long id) {
        MoviesFragment moviesFragment = (MoviesFragment) target;

        SharedPreferences sharedPreferences =
                (SharedPreferences) moviesFragment.settings.store;

        // Same compare-then-store rule as kind 0, under the "vod_order" key.
        if (sharedPreferences.getInt("vod_order", 1) != position) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("vod_order", position);
            editor.apply();
            moviesFragment.loadMovies();
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                onItemSelectedFirst(adapterView, view, position, id);
                return;
            case 1:
                onItemSelectedSecond(adapterView, view, position, id);
                return;
            default:
                onItemSelectedThird(adapterView, view, position, id);
                return;
        }
    }

    /**
     * No kind reacts when nothing is selected.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.kind) {
            case 0:
                onNothingSelectedFirst(adapterView);
                return;
            case 1:
                onNothingSelectedSecond(adapterView);
                return;
            default:
                onNothingSelectedThird(adapterView);
                return;
        }
    }

    private final void onNothingSelectedFirst(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedSecond(AdapterView<?> adapterView) {
    }

    private final void onNothingSelectedThird(AdapterView<?> adapterView) {
    }
}
