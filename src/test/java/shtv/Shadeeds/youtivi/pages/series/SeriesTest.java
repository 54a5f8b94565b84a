/*
 * Drives the series section of MainActivity through ProgramLauncher. openSeries taps the menu's
 * series entry, openDetail opens the first poster, and play taps an episode row and follows the
 * player activity it starts. Which player starts depends on DeviceUtils.setTvDevice, set before
 * the click: SeriesPlayerActivity for TV, SeriesMobilePlayerActivity otherwise. Tests that check
 * resume points first store progress with SeriesDetailFragment.saveProgress and only then open the
 * screens. Favourites, watched series and the sort choice are read back by returning to or
 * reopening the series screen.
 */
package shtv.Shadeeds.youtivi.pages.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shtv.Shadeeds.youtivi.ProgramLauncher.clickRow;
import static shtv.Shadeeds.youtivi.ProgramLauncher.idle;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import app.sorting.AudioTrackFragment;
import app.sorting.ExitDialogFragment;
import io.realm.Realm;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/** The series screen, a series' seasons and episodes, and the two series players. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SeriesTest {
    private ProgramLauncher launcher;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        launcher = new ProgramLauncher();
        main = launcher.connect();
        idle(200L);
    }

    @After
    public void stop() {
        launcher.panel.stop();
    }

    private SeriesFragment openSeries() throws Exception {
        main.binding.lySeries.performClick();
        idle(300L);
        return (SeriesFragment) main.currentScreen();
    }

    private SeriesDetailFragment openDetail() throws Exception {
        // In every test that calls this, the first poster is Office Hours, whose seasons and
        // episodes the asserts then read. The 500 ms wait lets them reach the detail screen.
        clickRow(openSeries().binding.seriesRecycler, 0);
        idle(500L);
        return (SeriesDetailFragment) main.currentScreen();
    }

    /** Clicks episode {@code position} of the shown season and follows the player it starts. */
    private BasePlayerActivity play(SeriesDetailFragment detail, int position) throws Exception {
        clickRow(detail.binding.episodeRecycler, position);
        // launcher.launch returns the started activity that matches the predicate. Both player
        // classes match it, so callers cast to the one they expect.
        return (BasePlayerActivity) launcher.launch(main, a -> a instanceof BasePlayerActivity);
    }

    private String playing(BasePlayerActivity player) {
        // Reads the URI of the current media item. This throws NullPointerException while nothing
        // is loaded, which is why watchedEpisodeResumesWhereItStopped checks getCurrentMediaItem
        // for null directly.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** The stand-in's streams play, at most a few seconds ahead of the point they started from. */
    private static void assertPlayingFrom(long start, BasePlayerActivity player) {
        long position = player.player.getCurrentPosition();
        // The window is start up to start plus 10 s: for start 60000, a position from 60000 to
        // 69999 passes. The position itself is the message on failure.
        assertTrue(String.valueOf(position), position >= start && position < start + 10000L);
    }

    private String episodeUrl(String id) {
        // For example, id 5012 gives the repository's server URL followed by
        // /series/demo/demo/5012.mp4. Tests compare this with the URI the player loaded.
        return main.repository.getServerUrl() + "/series/demo/demo/" + id + ".mp4";
    }

    private List<String> grid(SeriesFragment series) {
        // Reads the names from vodAdapter's collection in order, so the asserts check both what
        // the grid holds and its order. Every item must be a SeriesModel or the cast fails.
        return ((List<?>) series.vodAdapter.collection).stream().map(s -> ((SeriesModel) s).getName()).toList();
    }

    private static EpisodeModel episode(String id) {
        // The model holds only its id, set through Gson from a one-field JSON object. That id is
        // all saveProgress is given of the episode.
        return new Gson().fromJson("{\"id\":\"" + id + "\"}", EpisodeModel.class);
    }

    @Test
    public void seriesShowByCategory() throws Exception {
        SeriesFragment series = openSeries();
        assertTrue(launcher.texts().containsAll(List.of("Favorites", "All", "Recently watched", "Comedy", "Office Hours")));
        // The screen opens with category index 1 selected, not the first row.
        assertEquals(1, series.selectedIndexes[0]);
        clickRow(series.binding.categoryRecycler, 0);
        // Row 0 is where long-pressed and favourited posters appear, as the two favourite tests
        // show, so with no favourites yet it is empty. Row 3 lists Office Hours.
        assertEquals(List.of(), grid(series));
        clickRow(series.binding.categoryRecycler, 3);
        assertEquals(List.of("Office Hours"), grid(series));
    }

    @Test
    public void searchFiltersSeriesAndCategories() throws Exception {
        SeriesFragment series = openSeries();
        // The padded, upper-case text still matches "Office Hours", so the series search trims its
        // input and ignores case.
        series.binding.searchInput.setText(" OFFICE ");
        idle(100L);
        assertEquals(List.of("Office Hours"), grid(series));
        series.binding.searchInput.setText("road");
        idle(100L);
        assertEquals(List.of(), grid(series));
        series.binding.categorySearchInput.setText("com");
        idle(100L);
        // The category search narrows the category list, held in seriesAdapter, to one row.
        assertEquals(1, series.seriesAdapter.getItemCount());
        // No category is selected after a category search: the series search leaves the grid as it is.
        series.binding.searchInput.setText("");
        idle(100L);
        assertEquals(List.of(), grid(series));
        // Clicking the one remaining category row selects it, and the grid fills again with Office
        // Hours.
        clickRow(series.binding.categoryRecycler, 0);
        assertEquals(List.of("Office Hours"), grid(series));
    }

    @Test
    public void orderIsKeptAndSortsTheGrid() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // The extra series is written and the Realm instance closed before openSeries, so the
        // opened screen lists two series.
        realm.executeTransaction(r -> r.copyToRealm(new Gson().fromJson("{\"name\":\"Alpha Team\",\"series_id\":\"502\",\"category_id\":\"20\"}", SeriesModel.class)));
        realm.close();
        SeriesFragment series = openSeries();
        // The default order puts Alpha Team first. Sort position 2 reverses the two, and that
        // choice is still selected after leaving and reopening the screen.
        assertEquals(List.of("Alpha Team", "Office Hours"), grid(series));
        series.binding.sortSpinner.setSelection(2);
        idle(200L);
        assertEquals(List.of("Office Hours", "Alpha Team"), grid(series));
        main.onBackPressed();
        assertEquals(2, openSeries().binding.sortSpinner.getSelectedItemPosition());
    }

    @Test
    public void posterOpensTheSeriesWithSeasonsAndEpisodes() throws Exception {
        SeriesDetailFragment detail = openDetail();
        // The screen texts are the assert message, so a failure lists what was shown. Two season
        // tabs and the two S01 episodes appear, which is why the adapter holds 2 rows.
        assertTrue(launcher.texts().toString(), launcher.texts().containsAll(List.of("Office Hours", "Life at a small firm.", "Season 1", "Season 2", "Office Hours S01E01", "Office Hours S01E02")));
        assertEquals(2, detail.episodeAdapter.getItemCount());
    }

    @Test
    public void seasonTabShowsItsEpisodes() throws Exception {
        SeriesDetailFragment detail = openDetail();
        // castRecycler holds the season tabs here. Row 1 switches to Season 2, and the S01
        // episodes are replaced by S02E01.
        clickRow(detail.binding.castRecycler, 1);
        assertEquals("Season 2", detail.binding.seasonText.getText().toString());
        assertTrue(launcher.texts().contains("Office Hours S02E01"));
        assertFalse(launcher.texts().contains("Office Hours S01E01"));
    }

    @Test
    public void episodeClickPlaysItsStreamAndMarksTheSeriesWatched() throws Exception {
        // Position 1 is the second episode, id 5012. Without the TV flag, the mobile player
        // starts.
        BasePlayerActivity player = play(openDetail(), 1);
        assertTrue(player instanceof SeriesMobilePlayerActivity);
        assertEquals(episodeUrl("5012"), playing(player));
        assertTrue(((SeriesMobilePlayerActivity) player).titleText.getText().toString().contains("Office Hours S01E02"));
        main.onBackPressed();
        idle(200L);
        SeriesFragment series = (SeriesFragment) main.currentScreen();
        // After an episode was played, row 2 lists Office Hours, which is how the watched mark is
        // checked.
        clickRow(series.binding.categoryRecycler, 2);
        assertEquals(List.of("Office Hours"), grid(series));
    }

    @Test
    public void tvPlayerPlaysTheNextEpisodeFromItsRow() throws Exception {
        // The TV flag is set before the click, so the row starts SeriesPlayerActivity. Row 1 of
        // that player's own episode list then sets currentEpisode to 1 and plays 5012.
        DeviceUtils.setTvDevice(main, true);
        SeriesPlayerActivity player = (SeriesPlayerActivity) play(openDetail(), 0);
        assertEquals(episodeUrl("5011"), playing(player));
        clickRow(player.episodeList, 1);
        assertEquals(1, player.currentEpisode);
        assertEquals(episodeUrl("5012"), playing(player));
    }

    @Test
    public void mobileNextButtonAndEndDialogPlayTheNextEpisode() throws Exception {
        SeriesDetailFragment detail = openDetail();
        SeriesMobilePlayerActivity player = (SeriesMobilePlayerActivity) play(detail, 0);
        player.findViewById(shadeed.auraplay.R.id.btn_next).performClick();
        assertEquals(episodeUrl("5012"), playing(player));
        // A second player is started from the same detail screen at episode 0, so the end dialog
        // is tested apart from the next button.
        player = (SeriesMobilePlayerActivity) play(detail, 0);
        player.showEndDialog();
        idle(100L);
        ((ExitDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_end")).playNextButton.performClick();
        idle(100L);
        assertEquals(1, player.episodeIndex);
        assertEquals(episodeUrl("5012"), playing(player));
    }

    @Test
    public void mobilePlayerListsTheSeasonAndATapPlaysThatEpisode() throws Exception {
        SeriesMobilePlayerActivity player = (SeriesMobilePlayerActivity) play(openDetail(), 0);
        RecyclerView episodes = player.findViewById(shadeed.auraplay.R.id.recycler_episode);
        // The mobile player's episode list holds the two episodes of the shown season.
        assertEquals(2, episodes.getAdapter().getItemCount());
        clickRow(episodes, 1);
        assertEquals(1, player.episodeIndex);
        assertEquals(episodeUrl("5012"), playing(player));
    }

    @Test
    public void resolutionListsTheVideoTracksUnderItsHeader() throws Exception {
        BasePlayerActivity player = play(openDetail(), 0);
        player.findViewById(shadeed.auraplay.R.id.btn_resolution).performClick();
        idle(100L);
        AudioTrackFragment dialog = (AudioTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_resolution");
        assertEquals("Resolution", dialog.headerText.getText().toString());
        // The stand-in's streams are sound only: the list holds its default row alone.
        assertEquals(1, dialog.tracks.size());
        // Choosing the one row closes the dialog and leaves videoTrackIndex at 0.
        clickRow(dialog.recyclerView, 0);
        assertNull(player.getSupportFragmentManager().findFragmentByTag("fragment_resolution"));
        assertEquals(0, player.videoTrackIndex);
    }

    @Test
    public void watchedEpisodeResumesWhereItStopped() throws Exception {
        // 60000 ms of 1200000 ms is 5 percent, which the detail's progress list shows as 5 for row
        // 0.
        SeriesDetailFragment.saveProgress(main, episode("5011"), 60000L, 1200000L);
        SeriesDetailFragment detail = openDetail();
        assertEquals(Integer.valueOf(5), detail.episodeAdapter.progressList.get(0));
        SeriesMobilePlayerActivity player = (SeriesMobilePlayerActivity) play(detail, 0);
        SeriesMobilePlayerActivity.ResumeDialog ask = (SeriesMobilePlayerActivity.ResumeDialog) player.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        // With saved progress, the mobile player first shows ResumeDialog and loads nothing until
        // a button is chosen. The positive button then plays 5011 from 60000 ms.
        assertNull(player.player.getCurrentMediaItem());
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100L);
        assertEquals(episodeUrl("5011"), playing(player));
        assertPlayingFrom(60000L, player);
    }

    @Test
    public void tvPlayerResumesAndAFinishedEpisodeStartsOver() throws Exception {
        SeriesDetailFragment.saveProgress(main, episode("5011"), 60000L, 1200000L);
        // Episode 5012 stops 2000 ms before its 1200000 ms end, so the TV player plays it from 0,
        // while 5011 resumes at 60000 ms.
        SeriesDetailFragment.saveProgress(main, episode("5012"), 1198000L, 1200000L);
        DeviceUtils.setTvDevice(main, true);
        SeriesPlayerActivity player = (SeriesPlayerActivity) play(openDetail(), 0);
        assertPlayingFrom(60000L, player);
        clickRow(player.episodeList, 1);
        assertPlayingFrom(0L, player);
    }

    @Test
    public void seriesWithoutAnswerHasNothingToPlay() throws Exception {
        SeriesFragment series = openSeries();
        // The panel is stopped after the grid is shown but before the poster is clicked. The
        // detail then gets no seasons: play is disabled, there are no episode rows, and
        // playEpisode(0) starts no activity.
        launcher.panel.stop();
        clickRow(series.binding.seriesRecycler, 0);
        idle(1000L);
        SeriesDetailFragment detail = (SeriesDetailFragment) main.currentScreen();
        assertFalse(detail.binding.playButton.isEnabled());
        assertEquals(0, detail.episodeAdapter.getItemCount());
        detail.playEpisode(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void longPressOnAPosterMakesItAFavourite() throws Exception {
        SeriesFragment series = openSeries();
        // This needs the holder bound at position 0, so it relies on openSeries' wait having laid
        // out the grid.
        series.binding.seriesRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle(200L);
        clickRow(series.binding.categoryRecycler, 0);
        assertEquals(List.of("Office Hours"), grid(series));
    }

    @Test
    public void favouriteButtonOfTheSeriesReachesTheSeriesScreen() throws Exception {
        SeriesDetailFragment detail = openDetail();
        detail.favoriteButton.performClick();
        idle(200L);
        // After the click, the button shows the words' remove-favourites text. Once back on the
        // series screen, the series is listed in category row 0.
        assertEquals(detail.words.getRemove_favorites(), detail.favoriteButton.getText().toString());
        main.onBackPressed();
        idle(200L);
        SeriesFragment series = (SeriesFragment) main.currentScreen();
        clickRow(series.binding.categoryRecycler, 0);
        assertEquals(List.of("Office Hours"), grid(series));
    }

    @Test
    public void remoteKeysMoveBetweenTheColumnsAndBackFromTheMenu() throws Exception {
        DeviceUtils.setTvDevice(main, true);
        SeriesFragment series = openSeries();
        // requestFocusFromTouch puts focus on the first poster even in touch mode, as the start of
        // the key path.
        series.binding.seriesRecycler.findViewHolderForAdapterPosition(0).itemView.requestFocusFromTouch();
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(series.binding.searchInput.hasFocus());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(series.binding.sortSpinner.hasFocus());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(series.binding.seriesRecycler.hasFocus());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(series.binding.categoryRecycler.hasFocus());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        // A second left from the category list leaves the screen for main.menuList. Right from the
        // menu returns focus to the category list, but only after 200 ms of main-looper time have
        // run.
        assertTrue(main.menuList.hasFocus());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200L));
        assertTrue(series.binding.categoryRecycler.hasFocus());
    }

    private void key(int code) {
        // Only ACTION_DOWN is sent, through the activity's dispatchKeyEvent, so the view focused
        // at that moment receives it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void mobileControlsHideOnTapAndBackAsksBeforeLeaving() throws Exception {
        SeriesMobilePlayerActivity player = (SeriesMobilePlayerActivity) play(openDetail(), 0);
        player.findViewById(shadeed.auraplay.R.id.view_hide).performClick();
        // view_hide hides the controls, and a tap on playerView shows them again.
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        player.playerView.performClick();
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        player.onBackPressed();
        idle(100L);
        // Back does not finish the player at once: it shows ExitDialogFragment tagged
        // "fragment_exit", and that dialog's exit button finishes the player.
        ExitDialogFragment exit = (ExitDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertNotNull(exit);
        exit.exitButton.performClick();
        assertTrue(player.isFinishing());
    }
}
