/*
 * Carries on with a locked movie-grid click once the PIN is accepted. onUnlocked writes the
 * movie's position into the fragment's categoryPositions, then either opens the detail screen or
 * plays the stream at once. Playback reads the external_player preference to choose the built-in
 * player activity, the fixed external player package, or the custom player returned by
 * CategoryHelper. When the chosen external player cannot be found, the fragment's player dialog is
 * shown instead. The stream address comes from the movie itself for M3U sources; otherwise it is
 * built from the stored server, username, password, stream id and extension.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.movies.MoviesFragment;

import dialogs.LockListener;

import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

/**
 * A merged callback. Kind 9 continues a movie-grid click that stopped
 * at the parental lock (ActionClickListener action 16): once the right PIN is entered, the movie
 * is recorded in categoryPositions[1] and the click goes on as it would have, playing at once in
 * the "resume_id" category and opening the detail screen anywhere else. p and q belong to the
 * class's other kinds, which only library code reads.
 */
public final class MovieUnlockListener implements LockListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object item;
    public Object p;
    public Object q;

    /**
     * For onUnlocked, target must be a MoviesFragment and item a MovieModel; kind is only stored
     * here.
     */
    public MovieUnlockListener(Object target, int position, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onUnlocked() {
        MoviesFragment moviesFragment = (MoviesFragment) this.target;
        MovieModel movieModel = (MovieModel) this.item;
        int[] categoryPositions = moviesFragment.categoryPositions;
        // Slot 1 is written before any branch, so it is set whichever path follows.
        categoryPositions[1] = this.position;
        // As in the click itself, a slot 0 that a category search left outside the list opens the
        // detail screen.
        if (categoryPositions[0] >= moviesFragment.categories.size() || !((CategoryModel) moviesFragment.categories.get(categoryPositions[0])).getId().equalsIgnoreCase("resume_id")) {
            MoviesFragment.openMovieDetail(moviesFragment, movieModel);
            return;
        }
        // 0 = built-in player, 1 = VLC, 2 = the chosen custom player; other values start nothing.
        ChannelRepository preferences = moviesFragment.preferences;
        // If reading the preference throws, playerType stays 0 and the built-in player is used.
        int playerType = 0;
        try {
            playerType = ((SharedPreferences) preferences.store).getInt("external_player", 0);
        } catch (Exception e) {
        }
        // Built before the branch, although the built-in player branch passes only the stream id
        // and names, not this address.
        String url = preferences.isM3u() ? movieModel.getUrl()
                : shtv.Shadeeds.youtivi.base.helper.DeviceUtils.buildStreamUrl(preferences.getServerUrl(), preferences.getUsername(), preferences.getPassword(), movieModel.getStream_id(), movieModel.getExtension());
        if (playerType == 0) {
            // TV devices get MoviePlayerActivity and other devices MovieMobilePlayerActivity.
            Intent intent = new Intent(moviesFragment.getContext(), shtv.Shadeeds.youtivi.base.helper.DeviceUtils.isTvDevice(moviesFragment.getContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class);
            intent.putExtra("name", movieModel.getName());
            intent.putExtra("stream_id", movieModel.getStream_id());
            intent.putExtra("description", "");
            // Panel movies have their category name looked up from the category id; M3U movies
            // carry the name themselves.
            intent.putExtra("category_name", preferences.isM3u() ? movieModel.getCategory_name() : helpers.CategoryHelper.getMovieCategoryName(movieModel.getCategory_id()));
            moviesFragment.startActivity(intent);
        } else if (playerType == 1) {
            // With no player found, the fragment's external player dialog is shown with 1 and no
            // playback starts.
            if (helpers.CategoryHelper.getVlcPlayer(moviesFragment.getContext()) == null) {
                moviesFragment.showExternalPlayerDialog(1);
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("org.videolan.vlc");
            intent.setDataAndTypeAndNormalize(Uri.parse(url), "video/*");
            intent.putExtra("title", movieModel.getName());
            intent.putExtra("from_start", true);
            intent.putExtra("position", 90000L);
            // The explicit component fixes the activity inside that package, so Android resolves
            // no other handler.
            intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
            moviesFragment.startActivity(intent);
        } else if (playerType == 2) {
            helpers.PlayerApp customPlayer = helpers.CategoryHelper.getCustomPlayer(moviesFragment.getContext());
            if (customPlayer == null) {
                moviesFragment.showExternalPlayerDialog(2);
                return;
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(customPlayer.packageName);
                intent.setClassName(customPlayer.packageName, customPlayer.className);
                // The custom player receives the address with the HLS playlist type
                // application/x-mpegURL.
                intent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                moviesFragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                moviesFragment.showExternalPlayerDialog(2);
            }
        }
    }
}
