/*
 * Compares two CategoryModel names without regard to case, and negates the result for the
 * descending kinds.
 */
package comparators;

import java.util.Comparator;

import shtv.Shadeeds.youtivi.models.CategoryModel;

/**
 * Orders categories by name, ignoring case. Kinds 13 (live), 15 (series) and 17 (films) sort A-Z;
 * 14, 16 and 18 sort Z-A.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int order = ((CategoryModel) obj).getName().compareToIgnoreCase(((CategoryModel) obj2).getName());
        switch (this.kind) {
            case 14:
            case 16:
            case 18:
                // Negating flips the order. Comparing "apple" with "Banana" gives a negative
                // value, so kinds 14, 16 and 18 return a positive one and put Banana first.
                return -order;
            default:
                return order;
        }
    }
}
