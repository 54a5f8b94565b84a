/*
 * Tests category names against a fixed text given at construction; the element arrives as Object
 * and is cast to CategoryModel.
 */
package shtv.Shadeeds.youtivi.pages.series;

import java.util.function.Predicate;

import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * Keeps the categories whose lowercased name contains query (already lowercased by the caller).
 * The live screen uses kind 1, the only kind there is.
 */
public final class CategoryNameFilter implements Predicate<Object> {
    public final int kind;
    public final String query;

    public CategoryNameFilter(String query, int kind) {
        this.kind = kind;
        this.query = query;
    }

    @Override
    public boolean test(Object category) {
        // An empty query keeps every category; "News" passes for "new" but not for "New".
        return ((CategoryModel) category).getName().toLowerCase().contains(query);
    }
}
