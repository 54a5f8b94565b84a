/*
 * Plays a film with ExoPlayer and keeps its place in the Realm store. openMovie fills the shared
 * fields (movie, streamUrl, resumePosition, track indexes), and startPlayback builds a new player
 * from them, so the two always run in that order. saveProgress must run while the player still
 * exists, so every release comes after it. Controls hide 5 seconds after the last key, click or
 * show. The exit dialog, through PlayerActionListener, can move on to playNext, which walks the
 * category's movies in store order.
 */
package shtv.Shadeeds.youtivi.pages.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.movies.PlayerActionListener;
import app.movies.PlayerEventListener;
import app.sorting.ExitDialogFragment;
import app.sorting.SubtitleDialog;

import helpers.CategoryHelper;

import io.realm.Realm;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.series.PlayerTrackSelectListener;

/**
 * The TV movie player. Started with the extras name, stream_id, description and category_name; it
 * plays the movie from where it was left, keeps that place on leaving, and offers the next movie
 * of the category when Back is pressed.
 */
public class MoviePlayerActivity extends BasePlayerActivity implements View.OnClickListener {
    /**
     * Counts the player screens created; it is never decremented here.
     */
    public static int instanceCount;
    public WordModels words;
    public ChannelRepository repository;
    public MovieModel movie;
    public String name, streamId, description, categoryName, streamUrl;
    /**
     * Reset to 0 when the next movie starts.
     */
    public int retryCount;
    /**
     * In milliseconds. Loaded from the movie's saved position and updated by saveProgress, so a
     * restart after onStop continues from there.
     */
    public long resumePosition;
    /** Set while the screen is stopped; playback starts again when it comes back. */
    public boolean stopped;
    public View loadingView, loadingText;
    public TextView nameText, categoryText;
    public Button audioButton, subtitleButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending hide.
     */
    public final Runnable hideControlsRunnable = this::hideControls;
    /**
     * Kept so playNext can close it before switching movies.
     */
    public ExitDialogFragment exitDialog;
    public int audioTrackIndex, subtitleTrackIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        setContentView(R.layout.activity_movie_player);
        playerView = findViewById(R.id.player_view);
        controlsContainer = findViewById(R.id.ly_controls);
        loadingView = findViewById(R.id.progress_loading);
        loadingText = findViewById(R.id.txt_loading);
        nameText = findViewById(R.id.txt_name);
        categoryText = findViewById(R.id.txt_category);
        audioButton = findViewById(R.id.btn_audio);
        subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        findViewById(R.id.btn_resolution).setOnClickListener(view -> showResolutionDialog());

        words = DeviceUtils.getWordModels(this);
        repository = new ChannelRepository(this, 0);
        Intent intent = getIntent();
        description = intent.getStringExtra("description");
        categoryName = intent.getStringExtra("category_name");
        // openMovie must run first, because it sets the streamUrl and resumePosition that
        // startPlayback uses.
        openMovie(intent.getStringExtra("name"), intent.getStringExtra("stream_id"));
        startPlayback(resumePosition, streamUrl);
        showControls();
    }

    /** Looks the movie up in the store and builds its address: the entry's own for M3U lists. */
    public void openMovie(String movieName, String movieStreamId) {
        name = movieName;
        streamId = movieStreamId;
        // Looked up by stream_id; null when the store has no such entry.
        movie = ((Realm) ChannelRepository.getInstance(this).store).where(MovieModel.class).equalTo("stream_id", streamId).findFirst();
        String extension = movie != null ? movie.getExtension() : null;
        // M3U entries carry their own URL. Other playlist types, and any movie not in the store,
        // get a URL built from the server, user, password, stream id and extension.
        if (repository.isM3u() && movie != null) {
            streamUrl = movie.getUrl();
        } else {
            streamUrl = DeviceUtils.buildStreamUrl(repository.getServerUrl(), repository.getUsername(), repository.getPassword(), streamId, extension);
        }
        // A movie that is not in the store starts at 0.
        resumePosition = movie != null ? movie.getPosition() : 0L;
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
        // Every opened movie, including each next one, is added to the recent VOD list.
        repository.addRecent(ContentType.VOD, name);
        nameText.setText(name);
        categoryText.setText(categoryName);
    }

    public void startPlayback(long positionMs, String url) {
        loadingView.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        // A new player is built on every call. The old one is released first: playNext releases
        // it, and onStart only calls this when player is null.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this));
        // The start position is passed with the media item, so playback begins there without a
        // later seek.
        player.setMediaItem(MediaItem.fromUri(url), positionMs);
        player.prepare();
        player.play();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Keeps the place reached, so the movie resumes there next time. */
    public void saveProgress() {
        // With no player, or a movie that is not in the store, nothing is written.
        if (player == null || movie == null) {
            return;
        }
        long position = player.getCurrentPosition();
        // A finished movie starts over next time.
        long saved = player.getPlaybackState() == ExoPlayer.STATE_ENDED ? 0L : position;
        // Also kept in memory, so onStart resumes from here after a stop.
        resumePosition = saved;
        // The grid shows pro as a percentage of the movie (the progress bar's default maximum is 100).
        int progress = player.getDuration() > 0 ? (int) (saved * 100L / player.getDuration()) : 0;
        ((Realm) ChannelRepository.getInstance(this).store).executeTransaction(realm -> {
            // Both fields are written in one transaction on the managed movie. Example: 1,800,000
            // ms of a 3,600,000 ms film stores pro 50, while a duration that is not positive
            // stores 0.
            movie.setPosition(saved);
            movie.setPro(progress);
        });
    }

    public void showControls() {
        controlsContainer.setVisibility(View.VISIBLE);
        // Removing first restarts the 5-second timer instead of stacking several hides.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000L);
    }

    public void hideControls() {
        controlsContainer.setVisibility(View.GONE);
    }

    /** The movies of this movie's category, in the store's order. */
    public List<MovieModel> categoryMovies() {
        ArrayList<MovieModel> list = new ArrayList<>();
        if (movie == null) {
            return list;
        }
        Realm realm = (Realm) ChannelRepository.getInstance(this).store;
        if (repository.isM3u()) {
            // M3U playlists group movies by category name, other playlists by category_id.
            list.addAll(realm.where(MovieModel.class).equalTo("category_name", movie.getCategory_name()).findAll());
        } else {
            list.addAll(realm.where(MovieModel.class).equalTo("category_id", movie.getCategory_id()).findAll());
        }
        return list;
    }

    /** Plays the movie after this one in its category; after the last one the player closes. */
    public void playNext() {
        // The dialog that offered the next movie is closed before the switch.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        saveProgress();
        List<MovieModel> movies = categoryMovies();
        int index = -1;
        // The loop does not stop at a match, so with repeated stream ids the last one counts.
        for (int i = 0; i < movies.size(); i++) {
            if (movies.get(i).getStream_id().equals(streamId)) {
                index = i;
            }
        }
        // Example: with three movies and the current one at index 2, 3 >= 3, so the player closes.
        // A stream id that is not found (-1) closes it as well.
        if (index < 0 || index + 1 >= movies.size()) {
            releasePlayer();
            finish();
            return;
        }
        MovieModel next = movies.get(index + 1);
        releasePlayer();
        retryCount = 0;
        // openMovie resets the track choices and loads the next movie's saved place.
        openMovie(next.getName(), next.getStream_id());
        startPlayback(resumePosition, streamUrl);
        showControls();
    }

    /** Back asks whether to leave or go on with the next movie. */
    public void showExitDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
        if (existing != null) {
            return;
        }
        // The last argument is true when the category holds fewer than two movies.
        exitDialog = ExitDialogFragment.newInstance(name, categoryName, categoryMovies().size() < 2);
        exitDialog.listener = new PlayerActionListener(this, 0);
        exitDialog.show(fragmentManager, "fragment_exit");
    }

    @Override
    public void onBackPressed() {
        // Saved before the dialog, so the place is kept whatever the answer.
        saveProgress();
        showExitDialog();
    }

    /** A key while the controls are hidden only shows them. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with the controls hidden, DPAD_CENTER only brings them back and is consumed.
        // With the controls shown, it restarts the timer and goes on to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && controlsContainer.getVisibility() != View.VISIBLE) {
            showControls();
            return true;
        }
        showControls();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        showControls();
        if (player == null) {
            return;
        }
        // One listener serves both buttons; the view id tells subtitles from audio.
        boolean subtitles = v.getId() == R.id.btn_subtitle;
        ArrayList<TrackInfoObj> tracks = buildTrackList(subtitles ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO);
        // PlayerTrackSelectListener keeps the text choice in audioTrackIndex (its flag picks type 3).
        int selection = subtitles ? audioTrackIndex : subtitleTrackIndex;
        // The same track list goes to the listener, so the chosen index refers to the same entries
        // the dialog shows.
        SubtitleDialog dialog = SubtitleDialog.newInstance(this, CategoryHelper.getTrackNames(tracks), selection, subtitles, new PlayerTrackSelectListener(this, subtitles, tracks, trackListenerKind()));
        dialog.show(getSupportFragmentManager(), "fragment_subtitle");
    }

    /** The PlayerTrackSelectListener kind of this screen. */
    public int trackListenerKind() {
        return 4;
    }

    /** Entry 0 is the default entry; then each track of trackType with its group and format index. */
    public ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        return buildTrackList(player, trackType, words);
    }

    /** Applies a track choice; null is the default entry. */
    public void selectTrack(TrackInfoObj trackInfo, int trackType) {
        if (player != null) {
            applyTrack(player, trackInfo, trackType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only after a real stop with a known stream. On the first start, stopped is
        // false and onCreate has already started playback.
        if (stopped && player == null && streamUrl != null) {
            startPlayback(resumePosition, streamUrl);
        }
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saved before releasePlayer, which sets to null the player that saveProgress reads.
        saveProgress();
        // The pending hide is dropped while the screen is stopped.
        handler.removeCallbacks(hideControlsRunnable);
        releasePlayer();
        stopped = true;
    }
}
