/*
 * Binds the series details layout. A static table maps each view id to a slot in a 35-element
 * array, and the typed views from those slots are handed to ChannelDetailsBindingBase. mDirtyFlags
 * records pending changes under a lock: the constructor sets it to 1, G clears it and H reports
 * whether any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.view.LiveHorizontalGridView;

/**
 * Binding for the series details screen (layout fragment_series_detail). It builds its views from
 * the root by index and tracks pending changes, like the movie details binding.
 */
public final class SeriesDetailsBinding extends ChannelDetailsBindingBase {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bit 0x1 is the only flag set here, and every access is inside synchronized(this), so threads
     * see each other's writes.
     */
    public long mDirtyFlags;

    static {
        // Indices run from 1 to 34; slot 0 is the root ViewSwitcher.
        VIEW_IDS.put(R.id.progress_bar, 1);
        // The slot numbers are the indices the constructor reads, so changing one here means
        // changing the cast at that index; for example, slot 17 is passed as the title TextView.
        VIEW_IDS.put(R.id.guideline_top, 2);
        VIEW_IDS.put(R.id.im_gradient_vertical, 3);
        VIEW_IDS.put(R.id.im_background, 4);
        VIEW_IDS.put(R.id.vertical_guideline_menuview, 5);
        VIEW_IDS.put(R.id.lay_top, 6);
        VIEW_IDS.put(R.id.btn_back, 7);
        VIEW_IDS.put(R.id.horizontal_guideline_recyclerview, 8);
        VIEW_IDS.put(R.id.image_logo, 9);
        VIEW_IDS.put(R.id.lay_btn_vod, 10);
        VIEW_IDS.put(R.id.btn_play, 11);
        VIEW_IDS.put(R.id.btn_trailer, 12);
        VIEW_IDS.put(R.id.btn_fav, 13);
        VIEW_IDS.put(R.id.lay_rate, 14);
        VIEW_IDS.put(R.id.tv_rate, 15);
        VIEW_IDS.put(R.id.lb_rating, 16);
        VIEW_IDS.put(R.id.title, 17);
        VIEW_IDS.put(R.id.tv_release, 18);
        VIEW_IDS.put(R.id.im_certificate, 19);
        VIEW_IDS.put(R.id.im_clock, 20);
        VIEW_IDS.put(R.id.tv_duration_count_season, 21);
        VIEW_IDS.put(R.id.tv_age, 22);
        VIEW_IDS.put(R.id.scrollview_description, 23);
        VIEW_IDS.put(R.id.description, 24);
        VIEW_IDS.put(R.id.lay_genre, 25);
        VIEW_IDS.put(R.id.im_genre, 26);
        VIEW_IDS.put(R.id.genre, 27);
        VIEW_IDS.put(R.id.actor, 28);
        VIEW_IDS.put(R.id.director, 29);
        VIEW_IDS.put(R.id.cast_title, 30);
        VIEW_IDS.put(R.id.recyclerview_cast, 31);
        VIEW_IDS.put(R.id.tv_season, 32);
        VIEW_IDS.put(R.id.recyclerview_episode, 33);
        VIEW_IDS.put(R.id.divider, 34);
    }

    public SeriesDetailsBinding(View root) {

        // The array length of 35 must exceed the largest index in VIEW_IDS (34).
        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 35, VIEW_IDS);
        // Each cast must match the view type at its slot: bindings[31] and bindings[33] become the
        // cast and episode LiveHorizontalGridViews, and bindings[0] the root ViewSwitcher.
        super(root, (TextView) bindings[17], (ImageButton) bindings[7], (ImageView) bindings[9], (AppCompatButton) bindings[11], (AppCompatButton) bindings[12], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[21], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[26], (ImageView) bindings[3], (LinearLayout) bindings[25], (TextView) bindings[22], (View) bindings[34], (LiveHorizontalGridView) bindings[31], (LiveHorizontalGridView) bindings[33], (ScrollView) bindings[23], (TextView) bindings[24], (TextView) bindings[30], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[27], (TextView) bindings[32], (ViewSwitcher) bindings[0]);
        ((ViewSwitcher) bindings[0]).setTag(null);
        M(root);
        synchronized(this) {
            // The binding starts with bit 0x1 set, so H reports pending changes until G clears it.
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

    @Override
    public final boolean H() {
        // Reads under the same lock that G takes, so it never sees a partly written clear of the
        // long field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
