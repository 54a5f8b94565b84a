/*
 * Builds the binding for the live channel screen. A static table maps view ids to slots, and the
 * constructor gets an array from K using that table, casts the slots it needs and passes them to
 * LiveChannelBindingBase. It then runs M on the root, sets mDirtyFlags to 0x1 under the object's
 * lock and calls L. G and H clear and test mDirtyFlags under the same lock, so H reports true from
 * construction until G runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;

public final class LiveChannelBinding extends LiveChannelBindingBase  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * A bit set of pending changes. The code here only ever stores 0 or 0x1, and each store is
     * made while holding this binding's lock.
     */
    public long mDirtyFlags;

    static {
        // Filled once when the class loads and shared by every instance. Slots 0 and 1 have no id
        // entry here, yet the constructor still reads both.
        VIEW_IDS.put(R.id.fragment_live_info, 2);
        VIEW_IDS.put(R.id.im_gradient_vertical, 3);
        VIEW_IDS.put(R.id.vertical_guideline_menuview, 4);
        VIEW_IDS.put(R.id.vertical_line1, 5);
        VIEW_IDS.put(R.id.vertical_line2, 6);
        VIEW_IDS.put(R.id.horizontal_line2, 7);
        VIEW_IDS.put(R.id.horizontal_line1, 8);
        VIEW_IDS.put(R.id.ly_top, 9);
        VIEW_IDS.put(R.id.tv_title, 10);
        VIEW_IDS.put(R.id.ly_search, 11);
        VIEW_IDS.put(R.id.image_search, 12);
        VIEW_IDS.put(R.id.et_search_channel, 13);
        VIEW_IDS.put(R.id.lb_watching, 14);
        VIEW_IDS.put(R.id.txt_watching, 15);
        VIEW_IDS.put(R.id.lay_category, 16);
        VIEW_IDS.put(R.id.ly_search_category, 17);
        VIEW_IDS.put(R.id.et_search_category, 18);
        VIEW_IDS.put(R.id.recycler_category, 19);
        VIEW_IDS.put(R.id.lay_channel, 20);
        VIEW_IDS.put(R.id.recycler_channel, 21);
        VIEW_IDS.put(R.id.bg_view, 22);
        VIEW_IDS.put(R.id.player_view, 23);
        VIEW_IDS.put(R.id.image_def, 24);
        VIEW_IDS.put(R.id.txt_num, 25);
        VIEW_IDS.put(R.id.lay_name, 26);
        VIEW_IDS.put(R.id.txt_name, 27);
        VIEW_IDS.put(R.id.img_fav, 28);
        VIEW_IDS.put(R.id.recycler_epg, 29);
        VIEW_IDS.put(R.id.layoutButtons, 30);
        VIEW_IDS.put(R.id.btn_fav, 31);
        VIEW_IDS.put(R.id.btn_catch_up, 32);
        VIEW_IDS.put(R.id.childFrameLayout, 33);
    }

    public LiveChannelBinding(View root) {

        // The array length of 34 must exceed the largest index in VIEW_IDS (33). Slot 1 is the
        // player container, found by its android:tag "binding_1" rather than by id.
        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 34, VIEW_IDS);
        // Arguments follow the superclass order, not slot order. For example, R.id.player_view
        // maps to slot 23, which is cast to PlayerView and passed as the twelfth view after root.
        // Slots 3 to 8, 11, 12, 16, 17, 20, 26, 30 and 33 are mapped but not passed on.
        this(root, (View) bindings[22], (AppCompatButton) bindings[32], (AppCompatButton) bindings[31], (EditText) bindings[18], (EditText) bindings[13], (View) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[24], (ImageView) bindings[28], (TextView) bindings[14], (ConstraintLayout) bindings[9], (PlayerView) bindings[23], (LiveVerticalGridView) bindings[19], (LiveVerticalGridView) bindings[21], (RecyclerView) bindings[29], (TextView) bindings[10], (TextView) bindings[27], (TextView) bindings[25], (TextView) bindings[15]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The flag write sits between M and L, so mDirtyFlags is already 0x1 when L is called.
        M(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        L();
    }

    /**
     * Hands the views to the superclass and does nothing else. When called directly it runs
     * neither M nor L, and mDirtyFlags keeps its default of 0, so H returns false for an instance
     * built this way.
     */
    public LiveChannelBinding(View root, View view, AppCompatButton button, AppCompatButton button2, EditText editText, EditText editText2, View view2, ConstraintLayout layout, ImageView image, ImageView image2, TextView text, ConstraintLayout layout2, PlayerView playerView, LiveVerticalGridView grid, LiveVerticalGridView grid2, RecyclerView recycler, TextView text2, TextView text3, TextView text4, TextView text5) {
        super(root, view, button, button2, editText, editText2, view2, layout, image, image2, text, layout2, playerView, grid, grid2, recycler, text2, text3, text4, text5);
    }

    // Clears the dirty flags.
    @Override
    public final void G() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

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
