/*
 * Filters category lists by a search text held in a screen's array. test reads the current text on
 * every call, so a change to that array takes effect without a new filter.
 */
package shtv.Shadeeds.youtivi.pages.series;

import java.util.function.Predicate;

import app.movies.MoviesFragment;

import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * Category search filter: keeps the categories whose lowercased name contains the screen's
 * category query. Kind 0 reads SeriesFragment.searchTexts[0], kind 1
 * MoviesFragment.searchQueries[0]; both queries are stored trimmed and lowercased.
 */
public final class CategoryFilter implements Predicate<CategoryModel> {
    public final int kind;
    public final Object fragment;

    public CategoryFilter(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean test(CategoryModel category) {
        String query;
        // Any kind other than 0 reads the movies screen, and the cast requires fragment to be the
        // type its kind expects.
        switch (kind) {
            case 0:
                query = ((SeriesFragment) fragment).searchTexts[0];
                break;
            default:
                query = ((MoviesFragment) fragment).searchQueries[0];
                break;
        }
        // Example: the query "doc" keeps "Documentaries", since "documentaries" contains it; an
        // empty query keeps every category.
        return category.getName().toLowerCase().contains(query);
    }
}
