/*
 * Plays a season's episodes, or a single stream when no episode list arrives, for remote-control
 * use: key presses reveal the activity's own controls, and dispatchKeyEvent, showControls and
 * hideRunnable share the visibility of controlsContainer and the hide timer. onCreate reads the
 * intent, builds the horizontal episode row whose taps go through CategoryClickListener, builds
 * the ExoPlayer and starts either the stream URL or playEpisode for the starting index.
 * currentEpisode is the one index that playEpisode, the end listener, saveProgress and
 * refreshEpisodes all use, and progress goes to SeriesDetailFragment on pause and before each
 * automatic advance.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import app.sorting.SubtitleDialog;

import helpers.CategoryHelper;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;

/**
 * The TV player of a season ("episodes" from "position" on, "season" the season's row) or of one
 * stream ("url", used by the catch-up screen). The controls (title, track buttons and the episode
 * row) show on a key press and hide after a while; an episode that ends goes on to the next.
 */
public class SeriesPlayerActivity extends BasePlayerActivity {
    /** Read by CategoryClickListener before it uses the activity; it holds nothing. */
    public static int initFlag;
    /** How long the controls stay after the last key. */
    public static final long HIDE_DELAY_MS = 5000L;

    public ChannelRepository repository;
    public WordModels words;
    public String seriesName;
    /**
     * Replaced by the intent's list when one is given; an empty list means single-stream mode,
     * where the size checks skip every episode action.
     */
    public List<EpisodeModel> episodes = new ArrayList<>();
    public int seasonNumber;
    /**
     * Index of the playing episode; refreshEpisodes marks and scrolls to it, and the end listener
     * advances it.
     */
    public int currentEpisode;
    public int focusedEpisode;
    /**
     * Set by every startPlayback call, even with a null URL, so it always names the last stream
     * asked for.
     */
    public String streamUrl;
    public int audioTrackIndex;
    public int subtitleTrackIndex;
    public EpisodeListAdapter episodeAdapter;
    public RecyclerView episodeList;
    public TextView titleText;
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main-looper hideHandler because it changes a view; showControls removes it
     * before posting again, so one hide is pending at most.
     */
    public final Runnable hideRunnable = () -> controlsContainer.setVisibility(View.GONE);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_player);
        repository = new ChannelRepository(this, 0);
        words = DeviceUtils.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        controlsContainer = findViewById(R.id.ly_controls);
        titleText = findViewById(R.id.txt_title);
        episodeList = findViewById(R.id.recycler_episode);
        ImageButton audioButton = findViewById(R.id.btn_audio);
        ImageButton subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton.setOnClickListener(view -> showTrackDialog(false));
        subtitleButton.setOnClickListener(view -> showTrackDialog(true));
        findViewById(R.id.btn_resolution).setOnClickListener(view -> showResolutionDialog());
        playerView.setUseController(false);

        seriesName = getIntent().getStringExtra("name");
        // Unchecked cast of the serialized extra; a missing extra keeps the empty list.
        List<EpisodeModel> list = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        if (list != null) {
            episodes = list;
        }
        seasonNumber = getIntent().getIntExtra("season", 0);
        episodeAdapter = new EpisodeListAdapter(0);
        episodeAdapter.context = this;
        episodeAdapter.items = episodes;
        episodeAdapter.seasonNumber = seasonNumber;
        episodeAdapter.clickListener = new CategoryClickListener(2, this);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(episodeAdapter);

        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The next episode starts by itself: with 5 episodes, ending episode 4 gives 4 < 4
                // false and the player stays ended, as does a single stream.
                if (state == Player.STATE_ENDED && currentEpisode < episodes.size() - 1) {
                    // Saving and stopping come before the increment, so the position is stored
                    // against the episode that just ended.
                    stopPlayback();
                    currentEpisode++;
                    playEpisode(currentEpisode);
                    refreshEpisodes();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Toast.makeText(SeriesPlayerActivity.this, words.getPlay_back_error(), Toast.LENGTH_SHORT).show();
            }
        });
        if (episodes.isEmpty()) {
            titleText.setText(seriesName);
            startPlayback(0L, getIntent().getStringExtra("url"));
        } else {
            // Defaults to the first episode; an index outside the list would make episodes.get
            // throw in playEpisode.
            currentEpisode = getIntent().getIntExtra("position", 0);
            playEpisode(currentEpisode);
            refreshEpisodes();
        }
        // The controls start visible and the first hide is queued.
        showControls();
    }

    /** Plays episode index of the season, from where it was left. */
    public void playEpisode(int index) {
        EpisodeModel episode = episodes.get(index);
        titleText.setText(String.format("%s  S%d .E%d  %s", seriesName, seasonNumber + 1, index + 1, episode.getTitle() != null ? episode.getTitle() : ""));
        // Playback goes straight to the saved position with no question; SeriesDetailFragment
        // supplies both the position and the URL.
        startPlayback(SeriesDetailFragment.savedPosition(this, episode), SeriesDetailFragment.episodeUrl(repository, episode));
        // Track rows go back to 0 because the new stream brings its own track list.
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
    }

    public void startPlayback(long positionMs, String url) {
        streamUrl = url;
        if (url == null) {
            return;
        }
        player.setMediaItem(MediaItem.fromUri(url), positionMs);
        player.prepare();
        player.play();
    }

    /** Keeps where the current episode stopped and stops the player. */
    public void stopPlayback() {
        saveProgress();
        player.stop();
    }

    public void saveProgress() {
        // The null check covers calls before the player is built, and the bound check keeps
        // single-stream mode (0 < 0 false) from saving.
        if (player != null && currentEpisode < episodes.size()) {
            SeriesDetailFragment.saveProgress(this, episodes.get(currentEpisode), player.getCurrentPosition(), player.getDuration());
        }
    }

    /** Marks the playing episode in the episode row. */
    public void refreshEpisodes() {
        episodeAdapter.selectedIndex = currentEpisode;
        episodeAdapter.notifyDataSetChanged();
        // Scrolling keeps the marked episode in view after an automatic advance moves past the
        // visible items.
        episodeList.scrollToPosition(currentEpisode);
    }

    /** Shows the controls and hides them again HIDE_DELAY_MS after the last key. */
    public void showControls() {
        controlsContainer.setVisibility(View.VISIBLE);
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void showTrackDialog(boolean isSubtitle) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null) {
            return;
        }
        ArrayList<TrackInfoObj> tracks = buildTrackList(player, isSubtitle ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO, words);
        PlayerTrackSelectListener listener = new PlayerTrackSelectListener(this, isSubtitle, tracks, 1);
        SubtitleDialog.newInstance(this, CategoryHelper.getTrackNames(tracks), isSubtitle ? subtitleTrackIndex : audioTrackIndex, isSubtitle, listener)
                .show(getSupportFragmentManager(), "fragment_subtitle");
    }

    public void selectTrack(TrackInfoObj track, int trackType) {
        applyTrack(player, track, trackType);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled here; key-up events pass through unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            // Play/pause works whether or not the controls are shown and never reveals them.
            if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return true;
            }
            // Back is left alone so onBackPressed can choose between hiding the controls and
            // leaving.
            if (code != KeyEvent.KEYCODE_BACK) {
                // While hidden, the first key only reveals the controls and is consumed, so it
                // does not also move focus or press a button.
                if (controlsContainer.getVisibility() != View.VISIBLE) {
                    showControls();
                    return true;
                }
                // With the controls already shown, the key restarts the hide timer and then goes
                // on to normal handling.
                showControls();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back with the controls showing only hides them and cancels the pending hide; with them
        // hidden it leaves through the default handling.
        if (controlsContainer.getVisibility() == View.VISIBLE) {
            hideHandler.removeCallbacks(hideRunnable);
            controlsContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is no picture-in-picture check here: every pause saves the position and pauses.
        saveProgress();
        player.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideHandler.removeCallbacks(hideRunnable);
        // Released only when finishing, so a plain stop keeps the player for when the activity
        // comes back.
        if (isFinishing()) {
            player.release();
        }
    }
}
