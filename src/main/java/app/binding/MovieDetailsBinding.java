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
 * Binding for the movie details screen. It adds no views of its own and only tracks pending
 * changes.
 */
public final class MovieDetailsBinding extends DetailsBindingBase  {

    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Holds the pending-change bits, where zero means nothing is pending. They are accessed only
     * under this object's lock.
     */
    public long mDirtyFlags;

    static {
        // Indices run from 1 to 32, leaving slot 0 out of this map. Each class has its own map, so
        // im_gradient_vertical maps to 3 here whatever index it has elsewhere.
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

    /**
     * Arguments are forwarded in exactly the base constructor's order. The two parameter lists
     * must change together when a view is added.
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

    /**
     * True for any nonzero flag value, e.g. 0x1. Because the check runs under the lock, it sees a
     * clear made by G on another thread.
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
