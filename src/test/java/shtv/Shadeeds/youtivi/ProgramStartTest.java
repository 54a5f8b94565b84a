/*
 * Drives a cold start of the app against the local panel server that each new ProgramLauncher
 * starts and the teardown stops. The first test waits for the playlist screen to list the panel's
 * entry and saves an image of the screen. The second connects that playlist and idles so the load
 * can finish. It then checks the stored live categories, the channels in one of them and the
 * main-menu texts.
 */
package shtv.Shadeeds.youtivi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;
import java.util.List;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/** The program's start: the launcher asks the service for the device's playlists and shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ProgramStartTest {
    private ProgramLauncher launcher;

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    @Test
    public void launcherShowsThePlaylistsOfTheDevice() throws Exception {
        // launch returns once the predicate holds for the current activity; requiring the "Home
        // panel" text as well makes it wait for the service's answer, not just for the screen to
        // open.
        Activity screen = launcher.launch(activity -> activity instanceof PlaylistActivity && launcher.texts().contains("Home panel"));
        // The screen is written to the path in the start.out system property, or to target/start
        // when it is unset, before the asserts so that it is kept even when one of them fails.
        launcher.writeScreen(Paths.get(System.getProperty("start.out", "target/start")));
        assertEquals(PlaylistActivity.class, screen.getClass());
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Home panel"));
    }

    @Test
    public void connectingThePlaylistLoadsItAndOpensTheMainMenu() throws Exception {
        MainActivity main = launcher.connect();
        // The idle lets the playlist load started by connect finish before the static category
        // lists and the store are read.
        ProgramLauncher.idle(300L);
        assertEquals(3, MyApp.liveCategories.stream().filter(category -> category.getName().matches("News|Sports|Kids")).count());
        // Index 4 is the first of the panel's categories, after the app's own rows, and the loaded
        // playlist gives it two channels.
        assertEquals(2, ChannelRepository.getInstance(main).countCategoryChannels(MyApp.liveCategories.get(4), "", false, 0));
        assertTrue(launcher.texts().toString(), launcher.texts().containsAll(List.of("Live TV", "Movies", "Series", "demo")));
    }
}
