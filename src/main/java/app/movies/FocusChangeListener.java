/*
 * Sets fragment.mainActivity.atLeftEdge when a search field gains focus: true for the category
 * field and false for the movie field, so the shared flag follows whichever field took focus last.
 */
package app.movies;

import android.view.View;

import java.util.ArrayList;

/**
 * Index 0 is the category search field and index 1 the movie search field. Only gaining focus
 * changes atLeftEdge.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int index;
    public final MoviesFragment fragment;

    public FocusChangeListener(MoviesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (index) {
            case 0:
                if (hasFocus) {
                    fragment.mainActivity.atLeftEdge = true;
                } else {
                    ArrayList movies = MoviesFragment.allMovies;
                }
                return;
            // Every index other than 0 takes this branch, so any value besides 0 behaves like the
            // movie field.
            default:
                if (hasFocus) {
                    fragment.mainActivity.atLeftEdge = false;
                } else {
                    ArrayList movies = MoviesFragment.allMovies;
                }
        }
    }
}
