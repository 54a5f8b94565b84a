/*
 * Holds the six views of a series grid screen that callers use, as public final fields over
 * ViewDataBinding. SeriesBinding locates them and passes them in once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import shtv.Shadeeds.youtivi.base.view.CustomSpinner;
import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

public abstract class SeriesGridBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final EditText searchInput;
    public final EditText categorySearchInput;
    public final shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView categoryRecycler;
    /**
     * categoryRecycler and seriesRecycler share one type, so only their order in the constructor
     * decides which grid goes into which field.
     */
    public final shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView seriesRecycler;
    public final shtv.Shadeeds.youtivi.base.view.CustomSpinner sortSpinner;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SeriesGridBindingBase(View root, EditText searchInput, EditText categorySearchInput, LiveVerticalGridView categoryRecycler, LiveVerticalGridView seriesRecycler, CustomSpinner sortSpinner, TextView titleText) {
        // null and 0 mean there is no binding component and no observable local field for
        // ViewDataBinding to track.
        super(null, root, 0);
        this.searchInput = searchInput;
        this.categorySearchInput = categorySearchInput;
        this.categoryRecycler = categoryRecycler;
        this.seriesRecycler = seriesRecycler;
        this.sortSpinner = sortSpinner;
        this.titleText = titleText;
    }

}
