/*
 * Drives the app from the playlists screen with an M3U address served by the local PanelServer,
 * then checks what is stored and which stream URLs the players receive. Each test gets a fresh
 * ProgramLauncher in startPanel, which starts the server and empties the store, and stopPanel
 * stops that server afterwards. add opens the add dialog on the launched playlists screen and
 * submits the address alone. The success test follows the started activities to MainActivity and
 * then walks the live, movie and series tiles in that order; the failure test instead polls for
 * the toast.
 */
package playlists;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static shtv.Shadeeds.youtivi.ProgramLauncher.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.movies.MoviesFragment;
import dialogs.AddItemDialog;
import livetv.LiveFragment;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;
import shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/** An M3U address typed into the add dialog: the stand-in's get.php file, loaded and played. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class M3uPlaylistTest {
    /**
     * Built anew for every test, because its constructor also resets the store; its panel must be
     * stopped in stopPanel.
     */
    private ProgramLauncher launcher;

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    /** Types only an address into the add dialog of the playlists screen and presses OK. */
    private PlaylistActivity add(String address) throws Exception {
        // Waits until the playlists screen shows the "Home panel" text, so its list is built
        // before the add button is clicked; launch gives up after 20 s and returns whatever is on
        // screen, so the cast fails if that screen never comes.
        PlaylistActivity screen = (PlaylistActivity) launcher.launch(activity -> activity instanceof PlaylistActivity && launcher.texts().contains("Home panel"));
        screen.findViewById(R.id.btn_add).performClick();
        // Lets the dialog fragment's transaction commit so that findFragmentByTag can find it.
        idle(100L);
        AddItemDialog dialog = (AddItemDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_add");
        // The username and password fields stay empty; in these tests the credentials travel in
        // the address's query string.
        dialog.urlInput.setText(address);
        dialog.okButton.performClick();
        // Returns without waiting, so each caller either follows the started activities or polls
        // for a toast.
        return screen;
    }

    @Test
    public void anM3uAddressConnectsAndItsChannelMovieAndEpisodePlayTheirUrls() throws Exception {
        // get.php with these credentials answers with the M3U file that the rest of this test
        // plays from.
        String file = launcher.panel.baseUrl() + "/get.php?username=demo&password=demo";
        // The playlists screen returned by add is where following starts, and it continues until
        // MainActivity is on screen.
        MainActivity main = (MainActivity) launcher.launch(add(file), activity -> activity instanceof MainActivity);
        // Profile 0's repository must record the new playlist as M3U.
        assertTrue(new ChannelRepository(main, 0).isM3u());
        assertTrue(MyApp.liveCategories.stream().anyMatch(category -> category.getName().equals("Sports")));

        main.binding.lyLive.performClick();
        idle(800L);
        LiveFragment live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("live");
        // Row 2 of the channel grid is expected to play stream 201, built from the base address,
        // the two credential path segments and the id with a .ts ending.
        clickRow(live.channelGrid, 2);
        assertEquals(launcher.panel.baseUrl() + "/live/demo/demo/201.ts", live.player.getCurrentMediaItem().localConfiguration.uri.toString());
        main.onBackPressed();

        main.binding.lyVod.performClick();
        idle(300L);
        MoviesFragment movies = (MoviesFragment) main.getSupportFragmentManager().findFragmentByTag("films");
        clickRow(movies.binding.movieRecycler, 0);
        idle(300L);
        assertTrue(launcher.texts().contains("Drama"));
        main.findViewById(R.id.btn_play).performClick();
        // The movie player is not reached through launch; it is built directly from the intent
        // main started, and setup takes it through creation and resume so its player holds a media
        // item.
        BasePlayerActivity movie = Robolectric.buildActivity(MovieMobilePlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(launcher.panel.baseUrl() + "/movie/demo/demo/1002.mkv", movie.player.getCurrentMediaItem().localConfiguration.uri.toString());
        main.onBackPressed();
        main.onBackPressed();

        main.binding.lySeries.performClick();
        idle(300L);
        clickRow(((SeriesFragment) main.currentScreen()).binding.seriesRecycler, 0);
        idle(300L);
        SeriesDetailFragment detail = (SeriesDetailFragment) main.currentScreen();
        // Two seasons are listed, and index 1, the second, holds only the single S02E01 episode.
        assertEquals(2, detail.seasons.size());
        assertEquals(List.of("Office Hours S02E01"), detail.seasonEpisodes.get(1).stream().map(episode -> episode.getTitle()).toList());
        clickRow(detail.binding.episodeRecycler, 1);
        // Follows main until an activity that is any BasePlayerActivity subclass is on screen.
        BasePlayerActivity episode = (BasePlayerActivity) launcher.launch(main, activity -> activity instanceof BasePlayerActivity);
        assertEquals(launcher.panel.baseUrl() + "/series/demo/demo/5012.mp4", episode.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void anAddressWithNoEntriesLeavesThePlaylistAndSaysItCantBeLoaded() throws Exception {
        // With these credentials the panel gives a playlist with no entries.
        PlaylistActivity screen = add(launcher.panel.baseUrl() + "/get.php?username=guest&password=wrong");
        // Loading happens on the network, so this polls for up to 200 rounds of at least 50 ms
        // each (over 10 s) and stops at the first toast shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(50L);
        }
        assertEquals(screen.getString(R.string.playlist_load_failed), ShadowToast.getTextOfLatestToast());
        // A failed load leaves no server address and the M3U flag off for profile 0.
        assertEquals("", new ChannelRepository(screen, 0).getServerUrl());
        assertFalse(new ChannelRepository(screen, 0).isM3u());
    }
}
