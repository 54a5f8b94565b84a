/*
 * Drives the main menu's search screen through ProgramLauncher. Each test connects to a new
 * MainActivity, and search() taps the search button, takes the screen that opens and types into
 * its input. After each change of text the test counts the three adapters, which are channels,
 * series and movies. A click on the first row of each list must then open the series detail, a
 * movie detail and the live player. Between steps, idle lets queued work run, because the filter
 * result and the screen changes are read only after it.
 */
package shtv.Shadeeds.youtivi.pages.search;

import static org.junit.Assert.*;
import static shtv.Shadeeds.youtivi.ProgramLauncher.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.adapters.MediaListAdapter;
import app.movies.MovieDetailFragment;
import livetv.LiveFragment;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment;

/** The main menu's search button, its rows and its cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SearchTest {
    private ProgramLauncher launcher;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        launcher = new ProgramLauncher();
        // Every helper drives the MainActivity returned here, and a new one is made before each
        // test, so screens and typed text do not carry over between tests.
        main = launcher.connect();
    }

    @After
    public void stop() {
        launcher.panel.stop();
    }

    private SearchFragment search(String text) throws Exception {
        main.binding.imSearch.performClick();
        idle(200L);
        // The cast throws ClassCastException if the button opened any other screen, so the helper
        // also checks which screen is current.
        SearchFragment search = (SearchFragment) main.currentScreen();
        search.searchInput.setText(text);
        // The adapters are read only after this wait, which gives the filter time to apply the new
        // text.
        idle(100L);
        return search;
    }

    private static int count(MediaListAdapter adapter) {
        return adapter.getItemCount();
    }

    @Test
    public void typedTextListsTheMatchesAndEachCardOpensItsScreen() throws Exception {
        SearchFragment search = search("");
        // Empty text lists nothing in any row; the three counts are channels, series and movies,
        // in that order.
        assertEquals(List.of(0, 0, 0), List.of(count(search.channelAdapter), count(search.seriesAdapter), count(search.movieAdapter)));
        search.searchInput.setText("our");
        idle(100L);
        // "our" occurs inside "Office Hours" and "Quiet Harbour", which gives one series, one
        // movie and no channel.
        assertEquals(List.of(0, 1, 1), List.of(count(search.channelAdapter), count(search.seriesAdapter), count(search.movieAdapter)));
        assertTrue(launcher.texts().containsAll(List.of("Office Hours", "Quiet Harbour")));
        clickRow(search.getView().findViewById(R.id.recycler_series), 0);
        assertEquals("Office Hours", ((SeriesDetailFragment) main.currentScreen()).seriesName);
        // Each back closes one screen: first the series detail, then the movie detail. The third
        // back leaves search itself, after which currentSection is null.
        main.onBackPressed();
        idle(100L);
        clickRow(search.getView().findViewById(R.id.recycler_movies), 0);
        assertTrue(main.currentScreen() instanceof MovieDetailFragment);
        main.onBackPressed();
        idle(100L);
        main.onBackPressed();
        assertNull(main.currentSection);

        // search() is called again because the search screen was closed. Upper-case "SPORT" still
        // finds one channel, so the match ignores case.
        search = search("SPORT");
        assertEquals(1, count(search.channelAdapter));
        clickRow(search.getView().findViewById(R.id.recycler_live), 0);
        // The live screen is looked up by its fragment tag after 800 ms. The stream URL is the
        // assert message, so a failure shows the URL it got.
        idle(800L);
        LiveFragment live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("live");
        assertTrue(live.streamUrl, live.streamUrl.endsWith("/live/demo/demo/201.ts"));
    }
}
