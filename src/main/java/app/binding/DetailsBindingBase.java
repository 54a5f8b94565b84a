/*
 * Keeps typed references to the views of a details screen as public final fields over the androidx
 * ViewDataBinding base. MovieDetailsBinding finds the views in its layout and hands them to this
 * class in constructor order, and each one is stored once. Besides the text, image and button
 * views, it holds one LiveHorizontalGridView for the cast, a ScrollView around the description and
 * the ViewSwitcher that MovieDetailsBinding takes from slot 0.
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

public abstract class DetailsBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Set to 0 once in the static initializer when the class loads.
     */
    public static final int DEFAULT_VALUE;
    public final android.widget.TextView titleText;
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView logoImage;
    public final androidx.appcompat.widget.AppCompatButton playButton;
    public final androidx.appcompat.widget.AppCompatButton trailerButton;
    public final TextView ratingText;
    public final android.widget.TextView releaseText;
    public final android.widget.TextView durationText;
    /**
     * codecText sits between durationText and certificateImage in the constructor. Several of its
     * neighbours are also TextView or ImageView, so a subclass that passes arguments by position
     * must keep this order, because a shifted argument would still compile.
     */
    public final android.widget.TextView codecText;
    public final android.widget.ImageView certificateImage;
    public final android.widget.ImageView clockImage;
    public final android.widget.ImageView genreIcon;
    public final android.widget.ImageView gradientImage;
    public final android.widget.LinearLayout genreLayout;
    public final android.widget.TextView ageText;
    public final View divider;
    /**
     * Only one horizontal grid is held here, the cast list.
     */
    public final shtv.Shadeeds.youtivi.base.view.LiveHorizontalGridView castRecycler;
    public final ScrollView descriptionScroll;
    public final android.widget.TextView descriptionText;
    public final TextView castTitleText;
    public final TextView actorText;
    public final TextView directorText;
    public final TextView genreText;
    public final android.widget.TextView seasonText;
    public final android.widget.ViewSwitcher viewSwitcher;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailsBindingBase(View root, TextView titleText, ImageButton backButton, ImageView logoImage, AppCompatButton playButton, AppCompatButton trailerButton, TextView ratingText, TextView releaseText, TextView durationText, TextView codecText, ImageView certificateImage, ImageView clockImage, ImageView genreIcon, ImageView gradientImage, LinearLayout genreLayout, TextView ageText, View divider, LiveHorizontalGridView castRecycler, ScrollView descriptionScroll, TextView descriptionText, TextView castTitleText, TextView actorText, TextView directorText, TextView genreText, TextView seasonText, ViewSwitcher viewSwitcher) {
        // null and 0 tell ViewDataBinding that there is no binding component and no observable
        // local field to track.
        super(null, root, 0);
        // Arguments are stored without checks, so whatever the subclass passes, including null,
        // becomes the field value for the life of the binding.
        this.titleText = titleText;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.playButton = playButton;
        this.trailerButton = trailerButton;
        this.ratingText = ratingText;
        this.releaseText = releaseText;
        this.durationText = durationText;
        this.codecText = codecText;
        this.certificateImage = certificateImage;
        this.clockImage = clockImage;
        this.genreIcon = genreIcon;
        this.gradientImage = gradientImage;
        this.genreLayout = genreLayout;
        this.ageText = ageText;
        this.divider = divider;
        this.castRecycler = castRecycler;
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
