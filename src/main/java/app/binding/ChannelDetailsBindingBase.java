/*
 * Holds typed references to the views of a channel details screen as public final fields on top of
 * the androidx ViewDataBinding base. A subclass supplies each view to the constructor, which
 * stores it once, and callers then reach the views through these fields instead of looking them up
 * by id. Two LiveHorizontalGridView lists are kept, one for cast and one for episodes, next to a
 * ViewSwitcher and the text, image and button views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;

import shtv.Shadeeds.youtivi.base.view.LiveHorizontalGridView;

public abstract class ChannelDetailsBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Fixed at 0 by the static initializer when the class loads, and nothing in this class changes
     * it afterwards.
     */
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ImageButton backButton;
    public final ImageView logoImage;
    public final AppCompatButton playButton;
    public final AppCompatButton trailerButton;
    public final TextView ratingText;
    public final TextView releaseText;
    public final TextView durationText;
    public final ImageView certificateImage;
    public final ImageView clockImage;
    public final ImageView genreIcon;
    public final ImageView gradientImage;
    public final LinearLayout genreLayout;
    public final TextView ageText;
    public final View divider;
    /**
     * castRecycler and episodeRecycler share one type, so swapping the two arguments in a subclass
     * call still compiles. Only their order in the constructor decides which list lands in which
     * field.
     */
    public final LiveHorizontalGridView castRecycler;
    public final LiveHorizontalGridView episodeRecycler;
    public final ScrollView descriptionScroll;
    public final TextView descriptionText;
    public final TextView castTitleText;
    public final TextView actorText;
    public final TextView directorText;
    public final TextView genreText;
    public final TextView seasonText;
    public final ViewSwitcher viewSwitcher;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChannelDetailsBindingBase(View root, TextView titleText, ImageButton backButton, ImageView logoImage, AppCompatButton playButton, AppCompatButton trailerButton, TextView ratingText, TextView releaseText, TextView durationText, ImageView certificateImage, ImageView clockImage, ImageView genreIcon, ImageView gradientImage, LinearLayout genreLayout, TextView ageText, View divider, LiveHorizontalGridView castRecycler, LiveHorizontalGridView episodeRecycler, ScrollView descriptionScroll, TextView descriptionText, TextView castTitleText, TextView actorText, TextView directorText, TextView genreText, TextView seasonText, ViewSwitcher viewSwitcher) {
        // Passing null and 0 gives ViewDataBinding no binding component and a local field count of
        // zero, so this binding registers no observable model fields.
        super(null, root, 0);
        // Each argument is stored exactly as passed, with no null check, so a null argument stays
        // null in its field for the life of the binding.
        this.titleText = titleText;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.playButton = playButton;
        this.trailerButton = trailerButton;
        this.ratingText = ratingText;
        this.releaseText = releaseText;
        this.durationText = durationText;
        this.certificateImage = certificateImage;
        this.clockImage = clockImage;
        this.genreIcon = genreIcon;
        this.gradientImage = gradientImage;
        this.genreLayout = genreLayout;
        this.ageText = ageText;
        this.divider = divider;
        this.castRecycler = castRecycler;
        this.episodeRecycler = episodeRecycler;
        this.descriptionScroll = descriptionScroll;
        this.descriptionText = descriptionText;
        this.castTitleText = castTitleText;
        this.actorText = actorText;
        this.directorText = directorText;
        this.genreText = genreText;
        this.seasonText = seasonText;
        this.viewSwitcher = viewSwitcher;
    }

}
