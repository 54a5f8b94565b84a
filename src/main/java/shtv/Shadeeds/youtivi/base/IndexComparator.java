/*
 * Compares two CategoryModel objects by where their ids appear in a saved id list, mapping absent
 * ids to Integer.MAX_VALUE so they tie with each other after every listed id. The three mode
 * values run identical code; ContentLoader passes 0 for live, 1 for series and 2 for film
 * categories. Collections.sort is stable, so unlisted categories keep their prior relative order.
 * Each comparison calls indexOf twice, so a sort costs about n log n times the length of the order
 * list.
 */
package shtv.Shadeeds.youtivi.base;

import java.util.Comparator;
import java.util.List;

import shtv.Shadeeds.youtivi.models.CategoryModel;

// Orders categories by the position of their id in a saved list; unknown ids go last.
public final class IndexComparator implements Comparator {
    public final int mode;
    public final List order;
    public IndexComparator(int mode, List list) {
        this.mode = mode;
        this.order = list;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) obj;
                CategoryModel categoryModel2 = (CategoryModel) obj2;
                List list = this.order;
                int indexOf = list.indexOf(categoryModel.getId());
                int indexOf2 = list.indexOf(categoryModel2.getId());
                // With order ["9", "4"], id "9" maps to 0, "4" to 1 and "7" to MAX_VALUE, giving
                // 9, 4, 7; Integer.compare avoids the overflow that subtracting MAX_VALUE would
                // cause.
                return Integer.compare(indexOf == -1 ? Integer.MAX_VALUE : indexOf, indexOf2 == -1 ? Integer.MAX_VALUE : indexOf2);
            case 1:
                CategoryModel categoryModel3 = (CategoryModel) obj;
                CategoryModel categoryModel4 = (CategoryModel) obj2;
                List list2 = this.order;
                int indexOf3 = list2.indexOf(categoryModel3.getId());
                int indexOf4 = list2.indexOf(categoryModel4.getId());
                return Integer.compare(indexOf3 == -1 ? Integer.MAX_VALUE : indexOf3, indexOf4 == -1 ? Integer.MAX_VALUE : indexOf4);
            default:
                CategoryModel categoryModel5 = (CategoryModel) obj;
                CategoryModel categoryModel6 = (CategoryModel) obj2;
                List list3 = this.order;
                int indexOf5 = list3.indexOf(categoryModel5.getId());
                int indexOf6 = list3.indexOf(categoryModel6.getId());
                return Integer.compare(indexOf5 == -1 ? Integer.MAX_VALUE : indexOf5, indexOf6 == -1 ? Integer.MAX_VALUE : indexOf6);
        }
    }
}
