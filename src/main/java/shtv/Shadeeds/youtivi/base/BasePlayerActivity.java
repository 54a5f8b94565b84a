/*
 * Serves as the base for player screens that own an ExoPlayer and a PlayerView, move into
 * picture-in-picture when the user leaves, and let the user pick tracks. The static instance and
 * inPip fields are shared across activities, so creating a new player finishes the one still
 * floating in picture-in-picture. buildTrackList turns the player's current tracks of one type
 * into rows with a default entry at row 0, and applyTrack maps a chosen row back to a track
 * selection, so rows from the first are what the second expects. Subclasses must set playerView
 * and controlsContainer before picture-in-picture callbacks arrive, since those callbacks use them
 * directly.
 */
package shtv.Shadeeds.youtivi.base;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import app.sorting.AudioTrackFragment;

import compat.BaseCompatActivity;
import helpers.CategoryHelper;
import pip.PipCompat;
import androidx.media3.ui.SubtitleView;

import java.util.ArrayList;

import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.models.WordModels;

public abstract class BasePlayerActivity extends BaseCompatActivity {
    /**
     * Set true by enterPipMode and cleared when the mode-change callback reports leaving
     * picture-in-picture; closeActivity acts only while it is true.
     */
    public static boolean inPip;
    /**
     * The most recently created player activity; onCreate replaces it only after closing the
     * previous one.
     */
    public static BasePlayerActivity instance;
    public ExoPlayer player;
    /** The row chosen in the "Resolution" list. */
    public int videoTrackIndex;
    public PlayerView playerView;
    public ConstraintLayout controlsContainer;
    public AspectRatioFrameLayout aspectFrame;
    public SubtitleView subtitleView;


    // Finishes the current player if it was moved to picture-in-picture.
    public static void closeActivity() {
        if (inPip && instance != null) {
            // The task is sent to the back only above API 26 and only while the window is really
            // in picture-in-picture; finish runs in either case.
            if (Build.VERSION.SDK_INT > 26 && instance.isInPictureInPictureMode()) {
                instance.moveTaskToBack(false);
            }
            instance.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new player closes the one left in picture-in-picture.
        closeActivity();
        // Assigned after closeActivity so that call acts on the previous activity, not on this
        // one.
        instance = this;
    }

    /** The stream's video tracks in the "Resolution" list; the choice is applied as the track choices are. */
    public void showResolutionDialog() {
        // Does nothing before the player exists, or while a dialog with the same tag is already
        // showing, so two copies never stack.
        if (player == null || getSupportFragmentManager().findFragmentByTag("fragment_resolution") != null) {
            return;
        }
        // Because row 0 is the default entry, list rows and dialog rows line up by index.
        ArrayList<TrackInfoObj> tracks = buildTrackList(player, C.TRACK_TYPE_VIDEO, DeviceUtils.getWordModels(this));
        AudioTrackFragment dialog = new AudioTrackFragment();
        dialog.context = this;
        dialog.tracks = CategoryHelper.getTrackNames(tracks);
        dialog.selectedIndex = videoTrackIndex;
        dialog.listener = index -> {
            videoTrackIndex = index;
            // Row 0 maps to null, which for video clears video overrides so the player picks the
            // resolution itself; other rows come from the list captured when the dialog opened.
            applyTrack(player, index == 0 ? null : tracks.get(index), C.TRACK_TYPE_VIDEO);
        };
        dialog.show(getSupportFragmentManager(), "fragment_resolution");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points here, so a newer activity that
        // already replaced it is kept.
        if (instance != null && instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfiguration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfiguration);
        if (isInPictureInPictureMode) {
            // Both the custom controls and the built-in controller are hidden in the small window;
            // inPip keeps the value enterPipMode gave it.
            controlsContainer.setVisibility(View.GONE);
            playerView.setUseController(false);
        } else {
            controlsContainer.setVisibility(View.VISIBLE);
            playerView.setUseController(true);
            // Leaving picture-in-picture resets the flag, so closeActivity no longer finishes this
            // activity.
            inPip = false;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Below Android 8.0 there is no picture-in-picture, so the controls stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            // The controls are hidden before the request and shown again by
            // onPictureInPictureModeChanged when the window is expanded.
            controlsContainer.setVisibility(View.GONE);
            enterPipMode();
        }
    }

    // Uses the player's aspect ratio when it is within the allowed range, else 16:9.
    public final void enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built from the view's current pixel size; for example, 1920x1080 gives about 1.78
            // and is kept, while 3000x1000 gives 3.0 and falls back to 16:9. A height of 0 gives
            // infinity or NaN, which also fails the test below.
            Rational aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
            PictureInPictureParams.Builder pipBuilder = PipCompat.newBuilder();
            // The bounds are exclusive, and 0.418 is about 1/2.39, so tall and wide ratios are
            // limited symmetrically.
            if (aspectRatio.doubleValue() > 0.418 && aspectRatio.doubleValue() < 2.39) {
                PipCompat.setAspectRatio(pipBuilder, aspectRatio);
            } else {
                PipCompat.setAspectRatio(pipBuilder, new Rational(16, 9));
            }
            PipCompat.enterPip(this, pipBuilder.build());
            inPip = true;
        }
    }

    /** Row 0 is the default (or, for subtitles, off) entry; the others are the stream's tracks of trackType. */
    public static ArrayList<TrackInfoObj> buildTrackList(ExoPlayer player, int trackType, WordModels words) {
        ArrayList<TrackInfoObj> result = new ArrayList<>();
        // Row 0 carries -1 for group and format index; applyTrack never reads them because row 0
        // is passed to it as null. Audio uses the alternate default wording, and the other types
        // use the plain one.
        result.add(new TrackInfoObj("default", trackType != C.TRACK_TYPE_AUDIO ? words.getStringDefault() : words.getStringDefaultAlt(), "Default", -1, -1));
        Tracks tracks = player.getCurrentTracks();
        // Rows follow group order, then track order within each group; g is the index in the full
        // group list, not a count of the matching groups only.
        for (int g = 0; g < tracks.getGroups().size(); g++) {
            Tracks.Group group = tracks.getGroups().get(g);
            if (group.getType() != trackType) {
                continue;
            }
            for (int r = 0; r < group.length; r++) {
                Format format = group.getTrackFormat(r);
                // Subtitle rows request the language name with the text flag set.
                result.add(new TrackInfoObj(format.language, CategoryHelper.getLanguageName(format.language, trackType == C.TRACK_TYPE_TEXT), format.label, g, r));
            }
        }
        return result;
    }

    /** A null track switches subtitles off, or gives audio back to the player's own choice. */
    public static void applyTrack(ExoPlayer player, TrackInfoObj track, int trackType) {
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (track == null) {
            // For text, null disables the whole track type; for other types it removes that type's
            // overrides and leaves the choice to the player.
            if (trackType == C.TRACK_TYPE_TEXT) {
                builder.setTrackTypeDisabled(trackType, true);
            } else {
                builder.clearOverridesOfType(trackType);
            }
        } else {
            // The type is re-enabled first, so picking a subtitle after choosing "off" takes
            // effect.
            builder.setTrackTypeDisabled(trackType, false);
            // The group index dates from when the list was built; if the groups have changed so
            // that this index now holds another type, no override is set, though the type stays
            // enabled.
            Tracks.Group group = player.getCurrentTracks().getGroups().get(track.getTrackIndex());
            if (group.getType() == trackType) {
                // setOverrideForType replaces any earlier override of this type with one that pins
                // a single track.
                builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), track.getFormatIndex()));
            }
        }
        // Nothing changes until the rebuilt parameters are set on the player.
        player.setTrackSelectionParameters(builder.build());
    }
}
