/*
 * Opens the catch-up section from the main menu after connecting the playlist and checks that it
 * only reports it has nothing to show. It then checks that a right key and back leave the section
 * and return to the home screen.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shtv.Shadeeds.youtivi.ProgramLauncher.idle;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * The catch-up screen. Its categories are the live categories that have channels matching
 * ContentLoader's query on a hidden field; with the field undecoded none match, so the screen
 * only tells that there is nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CatchUpTest {
    private ProgramLauncher launcher;

    @Before
    public void start() throws Exception {
        launcher = new ProgramLauncher();
    }

    @After
    public void stop() {
        launcher.panel.stop();
    }

    @Test
    public void catchUpWithoutCategoriesSaysSoAndKeysLeaveIt() throws Exception {
        MainActivity main = launcher.connect();
        idle(200L);
        main.binding.lyCatchUp.performClick();
        idle(300L);
        CatchUpFragment catchUp = (CatchUpFragment) main.currentScreen();
        // The toast and the null channel adapter show that no category list was built, while the
        // menu texts show the screen itself was drawn.
        assertEquals("No Catch up categories", ShadowToast.getTextOfLatestToast());
        assertNull(catchUp.channelAdapter);
        assertTrue(launcher.texts().containsAll(List.of("Catch up", "Live TV")));
        // The right key is sent before back to check that the empty screen still handles it, and
        // back then clears the current section.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        main.onBackPressed();
        idle(100L);
        assertNull(main.currentSection);
    }
}
