/*
 * Builds the binding for the movie details screen on top of DetailsBindingBase. VIEW_IDS assigns
 * slots 1 to 32, and the constructor gets a 35-slot array from K and casts 25 slots into the
 * superclass constructor's order. It then clears the tags on slots 0, 33 and 34, runs M, marks the
 * binding with 0x1 and calls L. G and H reset and test that flag under the binding's lock.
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

public final class MovieDetailsBinding extends DetailsBindingBase  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Only 0 and 0x1 are ever stored here, and each store happens while holding this binding's
     * lock.
     */
    public long mDirtyFlags;

    static {
        // Slots 1, 2, 4 to 6, 8, 10, 13, 14 and 16 are mapped, but the constructor passes none of
        // them on. Views such as R.id.progress_bar and R.id.btn_fav therefore get no field.
        VIEW_IDS.put(R.id.progress_bar, 1);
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
        VIEW_IDS.put(R.id.tv_codec, 22);
        VIEW_IDS.put(R.id.tv_age, 23);
        VIEW_IDS.put(R.id.scrollview_description, 24);
        VIEW_IDS.put(R.id.description, 25);
        VIEW_IDS.put(R.id.lay_genre, 26);
        VIEW_IDS.put(R.id.im_genre, 27);
        VIEW_IDS.put(R.id.genre, 28);
        VIEW_IDS.put(R.id.actor, 29);
        VIEW_IDS.put(R.id.director, 30);
        VIEW_IDS.put(R.id.cast_title, 31);
        VIEW_IDS.put(R.id.recyclerview_cast, 32);
    }

    public MovieDetailsBinding(View root) {

        // The root (slot 0) is the ViewSwitcher between the progress bar and the details. Slots
        // 33 and 34 are the divider and the season label, found by their android:tag
        // "binding_33" and "binding_34", so the array length of 35 exceeds the largest index.
        Object[] bindings = androidx.databinding.ViewDataBinding.K(root, 35, VIEW_IDS);
        // Arguments follow the superclass order. For example, R.id.tv_duration_count_season maps
        // to slot 21 and becomes durationText, and R.id.im_gradient_vertical maps to slot 3 and
        // becomes gradientImage. A wrong slot number here often still compiles, since many
        // neighbours are TextView or ImageView. It fails only at runtime, with a
        // ClassCastException, when the view's real type differs from the cast.
        this(root, (TextView) bindings[17], (ImageButton) bindings[7], (ImageView) bindings[9], (AppCompatButton) bindings[11], (AppCompatButton) bindings[12], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[21], (TextView) bindings[22], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[27], (ImageView) bindings[3], (LinearLayout) bindings[26], (TextView) bindings[23], (View) bindings[33], (LiveHorizontalGridView) bindings[32], (ScrollView) bindings[24], (TextView) bindings[25], (TextView) bindings[31], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[28], (TextView) bindings[34], (ViewSwitcher) bindings[0]);
        ((ViewSwitcher) bindings[0]).setTag(null);
        ((View) bindings[33]).setTag(null);
        ((TextView) bindings[34]).setTag(null);
        // The tags are cleared before M runs, and mDirtyFlags becomes 0x1 before L, so H returns
        // true from here until G is called.
        M(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        L();
    }

    /**
     * Passes every view straight to DetailsBindingBase. When called directly it runs neither M nor
     * L and leaves mDirtyFlags at its default of 0.
     */
    public MovieDetailsBinding(View root, TextView titleText, ImageButton backButton, ImageView logoImage, AppCompatButton playButton, AppCompatButton trailerButton, TextView ratingText, TextView releaseText, TextView durationText, TextView codecText, ImageView certificateImage, ImageView clockImage, ImageView genreIcon, ImageView gradientImage, LinearLayout genreLayout, TextView ageText, View divider, LiveHorizontalGridView castRecycler, ScrollView descriptionScroll, TextView descriptionText, TextView castTitleText, TextView actorText, TextView directorText, TextView genreText, TextView seasonText, ViewSwitcher viewSwitcher) {
        super(root, titleText, backButton, logoImage, playButton, trailerButton, ratingText, releaseText, durationText, codecText, certificateImage, clockImage, genreIcon, gradientImage, genreLayout, ageText, divider, castRecycler, descriptionScroll, descriptionText, castTitleText, actorText, directorText, genreText, seasonText, viewSwitcher);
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
