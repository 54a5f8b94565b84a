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
        Activity screen = launcher.launch(activity -> activity instanceof PlaylistActivity && launcher.texts().contains("Home panel"));
        launcher.writeScreen(Paths.get(System.getProperty("start.out", "target/start")));
        assertEquals(PlaylistActivity.class, screen.getClass());
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Home panel"));
    }
}
