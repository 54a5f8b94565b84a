/*
 * Builds the binding for the series grid screen on top of SeriesGridBindingBase. The constructor
 * gets a 17-slot array from K keyed by VIEW_IDS, casts all 16 mapped slots and hands six of them
 * to the superclass. It then clears the tag on slot 0, runs M, sets mDirtyFlags to 0x1 under the
 * lock and calls L. G and H clear and test those flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.view.CustomSpinner;
import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

public final class SeriesBinding extends SeriesGridBindingBase  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Slots run from 1 to 16 without gaps, so the array length of 17 is the largest slot plus
        // one.
        VIEW_IDS.put(R.id.im_background, 1);
        VIEW_IDS.put(R.id.im_gradient_vertical, 2);
        VIEW_IDS.put(R.id.vertical_guideline_menuview, 3);
        VIEW_IDS.put(R.id.horizontal_guideline_background, 4);
        VIEW_IDS.put(R.id.tv_title, 5);
        VIEW_IDS.put(R.id.ly_search, 6);
        VIEW_IDS.put(R.id.image_search, 7);
        VIEW_IDS.put(R.id.et_search, 8);
        VIEW_IDS.put(R.id.sort_spinner, 9);
        VIEW_IDS.put(R.id.vertical_guideline_category, 10);
        VIEW_IDS.put(R.id.horizontal_guideline_lay_description_top, 11);
        VIEW_IDS.put(R.id.vertical_guideline_lay_description, 12);
        VIEW_IDS.put(R.id.ly_search_category, 13);
        VIEW_IDS.put(R.id.et_search_category, 14);
        VIEW_IDS.put(R.id.recycler_category, 15);
        VIEW_IDS.put(R.id.recycler_series, 16);
    }

    public SeriesBinding(View root) {

        // If a view in the layout changes type, the matching cast below throws ClassCastException
        // as soon as the binding is built.
        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 17, VIEW_IDS);
        // Views without a field are still cast to check the layout.
        EditText searchInput = (EditText) bindings[8];
        EditText categorySearchInput = (EditText) bindings[14];
        Guideline backgroundGuideline = (Guideline) bindings[4];
        Guideline descriptionTopGuideline = (Guideline) bindings[11];
        ImageView backgroundImage = (ImageView) bindings[1];
        ImageView gradientImage = (ImageView) bindings[2];
        ImageView searchImage = (ImageView) bindings[7];
        ConstraintLayout searchLayout = (ConstraintLayout) bindings[6];
        ConstraintLayout categorySearchLayout = (ConstraintLayout) bindings[13];
        LiveVerticalGridView categoryRecycler = (LiveVerticalGridView) bindings[15];
        LiveVerticalGridView seriesRecycler = (LiveVerticalGridView) bindings[16];
        CustomSpinner sortSpinner = (CustomSpinner) bindings[9];
        TextView titleText = (TextView) bindings[5];
        Guideline categoryGuideline = (Guideline) bindings[10];
        Guideline descriptionGuideline = (Guideline) bindings[12];
        Guideline menuGuideline = (Guideline) bindings[3];
        // Slots 8, 14, 15, 16, 9 and 5 go to the superclass in that order. For example,
        // R.id.recycler_series maps to slot 16 and becomes seriesRecycler.
        super(root, searchInput, categorySearchInput, categoryRecycler, seriesRecycler, sortSpinner, titleText);
        // Replaced by 0x1 in the synchronized block below, before L runs.
        this.mDirtyFlags = 0xffffffffffffffffL;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        M(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        L();
    }

    // Clears the dirty flags.
    @Override
    public final void G() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Reads the flags under the same lock that G and the constructor use. It stays true from
     * construction until G sets 0.
     */
    @Override
    public final boolean H() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
