/*
 * Watches the two search fields and acts only in afterTextChanged. Index 0 drives the category
 * search and any other index the movie search. Each writes a trimmed, lowercased query into
 * fragment.searchQueries and reloads only when the text differs from the stored query, ignoring
 * case.
 */
package app.movies;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;

public final class SearchTextWatcher implements TextWatcher {
    public final int index;
    public final MoviesFragment fragment;

    public SearchTextWatcher(MoviesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    private final void beforeCategoryTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onCategoryTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void beforeSearchTextChanged(int start, int count, int after, CharSequence text) {
    }

    private final void onSearchTextChanged(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (index) {
            case 0:
                String searchQuery = s.toString().trim().toLowerCase();
                MoviesFragment fragment = this.fragment;
                String[] queries = fragment.searchQueries;
                // An edit that trims to the same text, such as adding a trailing space to "drama",
                // causes no refilter and no query.
                if (!queries[0].equalsIgnoreCase(searchQuery)) {
                    queries[0] = searchQuery;
                    fragment.filterCategories();
                    List list = fragment.categories;
                    // If the filter leaves no categories, the selection is not reset and no query
                    // runs, so the grid keeps its current movies.
                    if (!list.isEmpty()) {
                        int[] positions = fragment.categoryPositions;
                        // The first filtered category becomes the one queried, and the list
                        // returns to its top: by selection on TV and by scrolling elsewhere.
                        positions[0] = 0;
                        fragment.loadMovies();
                        if (DeviceUtils.isTvDevice(fragment.getContext())) {
                            fragment.binding.categoryRecycler.setSelectedPosition(0);
                        } else {
                            fragment.binding.categoryRecycler.scrollToPosition(0);
                        }
                    }
                }
                return;
            default:
                String searchQuery2 = s.toString().trim().toLowerCase();
                MoviesFragment fragment2 = this.fragment;
                String[] queries2 = fragment2.searchQueries;
                if (!queries2[1].equalsIgnoreCase(searchQuery2)) {
                    queries2[1] = searchQuery2;
                    // The movie search reloads within the currently selected category.
                    fragment2.loadMovies();
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (index) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (index) {
            default:
        }
    }
}
