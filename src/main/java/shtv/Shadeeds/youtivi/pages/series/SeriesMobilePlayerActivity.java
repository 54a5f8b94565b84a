/*
 * Plays a season's episodes, or a single stream when no episode list arrives, in an ExoPlayer
 * whose built-in PlayerView controller is off in favour of the activity's own buttons and episode
 * row. onCreate reads the intent, wires the buttons and the horizontal episode list, builds the
 * player, and then either starts the stream URL or calls playEpisode for the starting index.
 * playEpisode, the next button and the episode row all share episodeIndex, and each saves the
 * progress of the episode being left before changing it. Resume, end and exit questions are
 * DialogFragments that answer through PlayerControlListener, and positions are stored through
 * SeriesDetailFragment.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EpisodeListAdapter;
import app.sorting.ExitDialogFragment;
import app.sorting.SubtitleDialog;

import helpers.CategoryHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * The phone player of a season ("episodes" from "position" on, "season" the season's row) or of
 * one stream ("url"). A tap on the picture shows the controls, a tap on them hides them, and they
 * hide by themselves after a while. An episode watched before asks whether to resume; the end of
 * an episode offers the next one; back asks before leaving.
 */
public class SeriesMobilePlayerActivity extends BasePlayerActivity {
    /**
     * Five seconds, counted from each scheduleHideControls call, before hideControlsRunnable
     * removes the controls.
     */
    public static final long HIDE_DELAY_MS = 5000L;

    public ChannelRepository repository;
    public WordModels words;
    public String seriesName;
    /**
     * Replaced by the intent's list when one is given; staying empty means single-stream mode,
     * where every episode action is skipped by its size check.
     */
    public List<EpisodeModel> episodes = new ArrayList<>();
    public int seasonNumber;
    /**
     * Index into episodes of the one playing; shared by the next button, the episode row, the end
     * listener and saveProgress.
     */
    public int episodeIndex;
    public EpisodeListAdapter episodeAdapter;
    public String streamUrl;
    /**
     * Saved position in milliseconds of the episode chosen by playEpisode; a value above zero is
     * what makes it ask before playing.
     */
    public long resumePosition;
    /**
     * The row chosen last in the track dialogs, passed back to SubtitleDialog as the preselected
     * row; playEpisode puts both back to 0 because a new stream has its own tracks.
     */
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    /** The controls over the picture (the same view as controlsContainer). */
    public View controlsLayout;
    public View defaultFocusView;
    public TextView titleText;
    public DialogFragment resumeDialog;
    public DialogFragment exitDialog;
    /**
     * Bound to the main looper because hideControlsRunnable changes a view, which must happen on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideControlsRunnable = () -> controlsLayout.setVisibility(View.GONE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_mobile_player);
        repository = new ChannelRepository(this, 0);
        words = DeviceUtils.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        controlsContainer = findViewById(R.id.ly_controls);
        controlsLayout = controlsContainer;
        titleText = findViewById(R.id.txt_title);
        ImageButton playButton = findViewById(R.id.btn_play_pause);
        defaultFocusView = playButton;
        // Toggling play-when-ready lets one button serve as both play and pause.
        playButton.setOnClickListener(view -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        findViewById(R.id.btn_next).setOnClickListener(view -> {
            // Only moves forward while a later episode exists: with 10 episodes and episodeIndex 9
            // the check is 9 < 9 and the tap does nothing.
            if (episodeIndex < episodes.size() - 1) {
                // Saved before the increment so the position is stored against the episode being
                // left, not the next one.
                saveProgress();
                episodeIndex++;
                playEpisode(episodeIndex);
            }
        });
        findViewById(R.id.btn_audio).setOnClickListener(view -> showTrackDialog(false));
        findViewById(R.id.btn_subtitle).setOnClickListener(view -> showTrackDialog(true));
        findViewById(R.id.btn_resolution).setOnClickListener(view -> showResolutionDialog());
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_pip).setOnClickListener(new PlayerClickListener(this, 0));
        findViewById(R.id.view_hide).setOnClickListener(new PlayerClickListener(this, 1));
        playerView.setOnClickListener(new PlayerClickListener(this, 2));
        playerView.setUseController(false);

        seriesName = getIntent().getStringExtra("name");
        // Unchecked cast of the serialized extra; a missing extra keeps the empty list.
        List<EpisodeModel> list = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        if (list != null) {
            episodes = list;
        }
        seasonNumber = getIntent().getIntExtra("season", 0);
        // The season's episodes; a tap plays that episode.
        episodeAdapter = new EpisodeListAdapter(1);
        episodeAdapter.context = this;
        episodeAdapter.items = episodes;
        episodeAdapter.seasonNumber = seasonNumber;
        // The adapter takes a Kotlin two-argument function, so the lambda must return
        // Unit.INSTANCE; it saves the current episode first, then makes the tapped position
        // current.
        episodeAdapter.clickListener = (Function2<EpisodeModel, Integer, Unit>) (episode, position) -> {
            saveProgress();
            episodeIndex = position;
            playEpisode(position);
            return Unit.INSTANCE;
        };
        RecyclerView episodeList = findViewById(R.id.recycler_episode);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(episodeAdapter);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only asks about a next episode when one exists; the last episode, or a single
                // stream with an empty list (0 < -1 is false), just stays ended.
                if (state == Player.STATE_ENDED && episodeIndex < episodes.size() - 1) {
                    showEndDialog();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Toast.makeText(SeriesMobilePlayerActivity.this, words.getPlay_back_error(), Toast.LENGTH_SHORT).show();
            }
        });
        // With no episode list, the "url" extra plays from the start under the series name, with
        // no resume check.
        if (episodes.isEmpty()) {
            titleText.setText(seriesName);
            startPlayback(0L, getIntent().getStringExtra("url"));
        } else {
            // Defaults to the first episode when "position" is missing; an index outside the list
            // would make episodes.get throw in playEpisode.
            episodeIndex = getIntent().getIntExtra("position", 0);
            playEpisode(episodeIndex);
        }
        scheduleHideControls();
    }

    /** Plays episode index; one watched before first asks whether to resume it. */
    public void playEpisode(int index) {
        EpisodeModel episode = episodes.get(index);
        // selectedIndex is set and the whole list redrawn so the row marks the episode now
        // playing.
        episodeAdapter.selectedIndex = index;
        episodeAdapter.notifyDataSetChanged();
        // Numbers are shown one-based: seasonNumber 0 and index 2 give "S1 .E3"; a null title
        // leaves the end blank.
        titleText.setText(String.format("%s  S%d .E%d  %s", seriesName, seasonNumber + 1, index + 1, episode.getTitle() != null ? episode.getTitle() : ""));
        streamUrl = SeriesDetailFragment.episodeUrl(repository, episode);
        resumePosition = SeriesDetailFragment.savedPosition(this, episode);
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
        // For a watched episode the player is stopped so the previous stream does not play behind
        // the dialog, and playback waits for the answer; an unwatched one starts at 0 at once.
        if (resumePosition > 0) {
            player.stop();
            ResumeDialog dialog = new ResumeDialog();
            dialog.listener = new PlayerControlListener(this, 0);
            resumeDialog = dialog;
            dialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            startPlayback(0L, streamUrl);
        }
    }

    public void startPlayback(long positionMs, String url) {
        // A null URL leaves the player untouched, which after playEpisode's stop means nothing
        // plays.
        if (url == null) {
            return;
        }
        player.setMediaItem(MediaItem.fromUri(url), positionMs);
        player.prepare();
        player.play();
    }

    public void scheduleHideControls() {
        handler.postDelayed(hideControlsRunnable, HIDE_DELAY_MS);
    }

    public void saveProgress() {
        // The bound check keeps single-stream mode (empty list, 0 < 0 false) from saving; position
        // and duration are read from the player, so this must run before it is stopped or
        // switched.
        if (episodeIndex < episodes.size()) {
            SeriesDetailFragment.saveProgress(this, episodes.get(episodeIndex), player.getCurrentPosition(), player.getDuration());
        }
    }

    /** The episode ended: offers the next one. */
    public void showEndDialog() {
        // The tag lookup keeps a second end dialog from stacking on one already shown.
        if (getSupportFragmentManager().findFragmentByTag("fragment_end") != null) {
            return;
        }
        // The last argument says whether this is the final episode; from the ended listener it is
        // always false, since that path runs only when a next episode exists.
        ExitDialogFragment dialog = ExitDialogFragment.newInstance(seriesName, words.getMovie_ended(), episodeIndex >= episodes.size() - 1);
        dialog.listener = new PlayerControlListener(this, 2);
        dialog.show(getSupportFragmentManager(), "fragment_end");
    }

    public void showTrackDialog(boolean isSubtitle) {
        // Audio and subtitle share one tag, so only one track dialog can be open at a time.
        if (getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null) {
            return;
        }
        // Tracks are read from the player's current stream on each call, so the list matches what
        // is loaded now.
        ArrayList<TrackInfoObj> tracks = buildTrackList(player, isSubtitle ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO, words);
        PlayerTrackSelectListener listener = new PlayerTrackSelectListener(this, isSubtitle, tracks, 0);
        SubtitleDialog.newInstance(this, CategoryHelper.getTrackNames(tracks), isSubtitle ? subtitleTrackIndex : audioTrackIndex, isSubtitle, listener)
                .show(getSupportFragmentManager(), "fragment_subtitle");
    }

    public void selectTrack(TrackInfoObj track, int trackType) {
        applyTrack(player, track, trackType);
    }

    /** Back asks before leaving; leaving keeps where the episode stopped. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("fragment_exit") != null) {
            return;
        }
        // super.onBackPressed is never called here, so leaving depends on the dialog's listener.
        ExitDialogFragment dialog = ExitDialogFragment.newInstance(seriesName, getString(R.string.exit_player), true);
        dialog.listener = new PlayerControlListener(this, 1);
        exitDialog = dialog;
        dialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    @Override
    public void onPause() {
        super.onPause();
        // In picture-in-picture the activity is paused while still on screen, so nothing is saved
        // and playback keeps going in the small window.
        if (!isInPictureInPictureMode()) {
            saveProgress();
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the pending hide keeps it from running while the activity is not visible.
        handler.removeCallbacks(hideControlsRunnable);
        // Released only when finishing; a plain stop keeps the player so playback can carry on
        // after returning.
        if (isFinishing()) {
            player.release();
        }
    }

    /**
     * Asks whether to resume a watched episode: resume goes on from resumePosition (onExit),
     * start over plays it from the beginning (onRestart).
     */
    public static class ResumeDialog extends DialogFragment {
        /**
         * Set by playEpisode after construction and before show; the dialog's buttons call it
         * directly.
         */
        public PlayerControlListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.resume_question)
                    .setPositiveButton(R.string.resume, (dialog, which) -> listener.onExit())
                    .setNegativeButton(R.string.start_over, (dialog, which) -> listener.onRestart())
                    .create();
        }
    }
}
