/*
 * Robolectric tests of the live TV screen against the demo panel that a fresh ProgramLauncher
 * serves for each test. The menu tile opens LiveFragment, and the tests drive it through row
 * clicks, key events, text input and PIN dialogs. They then check the categories, the channel
 * list, the breadcrumb, the stream ExoPlayer has loaded and fragments found by tag. All holds
 * World News 101, City News 102, Sports One 201 and Cartoon Time 301; category rows are Favorites
 * 0, All 1, Recently watched 2, Locked 3, News 4, Sports 5 and Kids 6. idleFor advances the main
 * looper's clock so that posted delays run.
 */
package livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sorting.SubtitleDialog;
import dialogs.CategorySearchDialog;
import dialogs.LockDialog;
import epg.EpgFragment;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/** The live TV screen, opened from the main menu's Live TV tile of the connected demo playlist. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LiveTvTest {
    private ProgramLauncher launcher;
    private MainActivity main;
    /**
     * Set by openLive() and replaced on each reopen.
     */
    private LiveFragment live;

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
        main = launcher.connect();
        ProgramLauncher.idle(300L);
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    private void openLive() throws Exception {
        main.binding.lyLive.performClick();
        ProgramLauncher.idle(800L);
        // The live fragment is looked up by its tag after idle(800L).
        live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("live");
    }

    /** Back to the main menu, then the Live TV tile again. */
    private void reopenLive() throws Exception {
        key(KeyEvent.KEYCODE_BACK);
        // Back from the live screen must reach the main menu, shown by currentSection being null.
        assertNull(main.currentSection);
        openLive();
    }

    private void key(int code) throws InterruptedException {
        // Sends a full press, down then up, through the activity so that its key handling runs,
        // then idles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        ProgramLauncher.idle(200L);
    }

    private static List<String> names(List<?> list) {
        List<String> names = new ArrayList<>();
        for (Object item : list) {
            names.add(item instanceof CategoryModel ? ((CategoryModel) item).getName() : ((EPGChannel) item).getName());
        }
        return names;
    }

    /** The stream of the panel's channel id is the one handed to ExoPlayer. */
    private void assertPlaying(String streamId) {
        // The URL must end with the demo credentials, the stream id and .ts, and it must equal the
        // ExoPlayer item's URI.
        assertTrue(live.streamUrl, live.streamUrl.endsWith("/live/demo/demo/" + streamId + ".ts"));
        MediaItem item = live.player.getCurrentMediaItem();
        assertEquals(live.streamUrl, item.localConfiguration.uri.toString());
    }

    private void enterPin(String tag, String pin) throws InterruptedException {
        // Types the PIN into the lock dialog found under tag and confirms it.
        LockDialog dialog = (LockDialog) live.getChildFragmentManager().findFragmentByTag(tag);
        dialog.pinInput.setText(pin);
        dialog.okButton.performClick();
        ProgramLauncher.idle(300L);
    }

    private void longPress(int row) throws InterruptedException {
        // The row needs a view holder on screen, or findViewHolderForAdapterPosition returns null.
        live.channelGrid.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        ProgramLauncher.idle(300L);
    }

    @Test
    public void openingShowsTheCategoriesAndChannelsAndPlaysTheFirstChannel() throws Exception {
        openLive();
        List<String> texts = launcher.texts();
        // Category names alternate with their channel counts, in row order.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("Favorites", "0", "All", "4", "Recently watched", "0", "Locked", "0", "News", "2", "Sports", "1", "Kids", "1")) >= 0);
        assertEquals(List.of("World News", "City News", "Sports One", "Cartoon Time"), names(live.channels));
        assertEquals(4, live.catchUpAdapter.getItemCount());
        // Opening plays 101, the first channel of All, with no MIME type set on the media item.
        assertPlaying("101");
        assertNull(live.player.getCurrentMediaItem().localConfiguration.mimeType);
        assertEquals("All >> World News", live.breadcrumbView.getText().toString());
        assertEquals("1 World News", live.channelInfoView.getText().toString());
    }

    @Test
    public void choosingACategoryListsItsChannelsAndAChannelRowPlaysIt() throws Exception {
        openLive();
        // Row 4 is News with two channels, and its row 1 is City News.
        ProgramLauncher.clickRow(live.categoryGrid, 4);
        assertEquals(List.of("World News", "City News"), names(live.channels));
        ProgramLauncher.clickRow(live.channelGrid, 1);
        assertPlaying("102");
        assertEquals("News >> City News", live.breadcrumbView.getText().toString());
        assertEquals("City News", live.channelTitleView.getText().toString());
    }

    @Test
    public void searchFieldsFilterTheChannelsAndTheCategories() throws Exception {
        openLive();
        // The channel search ignores case and narrows the catch-up list to one entry; the category
        // search kid keeps Kids and drops News.
        live.channelSearchInput.setText("CITY");
        ProgramLauncher.idle(300L);
        assertEquals(List.of("City News"), names(live.channels));
        assertEquals(1, live.catchUpAdapter.getItemCount());
        live.categorySearchInput.setText("kid");
        ProgramLauncher.idle(300L);
        assertTrue(names(live.categoryAdapter.categories).contains("Kids"));
        assertTrue(!names(live.categoryAdapter.categories).contains("News"));
    }

    @Test
    public void favouriteButtonAndLongPressFillTheFavoritesCategory() throws Exception {
        openLive();
        // The button makes the playing World News a favourite, and a long press on row 2 adds
        // Sports One, so Favorites counts 2 in list order.
        live.favoriteButton.performClick();
        ProgramLauncher.idle(300L);
        assertEquals(live.words.getRemove_favorites(), live.favoriteButton.getText().toString());
        longPress(2);
        assertTrue(Collections.indexOfSubList(launcher.texts(), List.of("Favorites", "2")) >= 0);
        ProgramLauncher.clickRow(live.categoryGrid, 0);
        assertEquals(List.of("World News", "Sports One"), names(live.channels));
    }

    @Test
    public void lockedChannelAsksForThePinBeforePlaying() throws Exception {
        openLive();
        // The lock button locks the playing row 0; row 1 then plays without a PIN, while row 0
        // waits for one.
        live.lockButton.performClick();
        ProgramLauncher.idle(300L);
        assertTrue(((EPGChannel) live.channels.get(0)).is_locked());
        ProgramLauncher.clickRow(live.channelGrid, 1);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        assertPlaying("102");
        // A wrong PIN keeps 102 playing; 0000 plays 101 and closes the dialog.
        enterPin("fragment_channel_lock", "1234");
        assertPlaying("102");
        enterPin("fragment_channel_lock", "0000");
        assertPlaying("101");
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_channel_lock"));
    }

    @Test
    public void panelEpgShowsNowAndNextBesideThePlayer() throws Exception {
        openLive();
        List<String> programmes = List.of("Morning Report", "World Today", "Markets");
        String now = live.catchUpTitleView.getText().toString();
        assertTrue(now, programmes.contains(now));
        // Next is the programme after now in a cycle: if now is Markets at index 2, next is index
        // (2+1)%3 = 0, Morning Report.
        assertEquals(programmes.get((programmes.indexOf(now) + 1) % 3), live.nextTitleView.getText().toString());
        assertTrue(live.catchUpStartView.getText().toString().matches(".*\\d\\d:\\d\\d.*"));
        assertEquals(4, live.epgAdapter.getItemCount());
    }

    @Test
    public void epgButtonOpensTheEpgScreenAndBackClosesIt() throws Exception {
        openLive();
        // The clock button opens EpgFragment in childFrameLayout for the playing channel; back
        // removes it and stays in the live section.
        live.clockButton.performClick();
        ProgramLauncher.idle(800L);
        EpgFragment epg = (EpgFragment) live.getChildFragmentManager().findFragmentById(R.id.childFrameLayout);
        assertEquals("World News", epg.channelView.getText().toString());
        assertEquals(4, epg.adapter.getItemCount());
        assertTrue(main.hasChildOnScreen);
        key(KeyEvent.KEYCODE_BACK);
        assertNull(live.getChildFragmentManager().findFragmentById(R.id.childFrameLayout));
        assertEquals("live", main.currentSection);
    }

    @Test
    public void clickOnThePlayingChannelGoesFullscreenWhereUpAndDownSwitchChannels() throws Exception {
        openLive();
        // A click on the row already playing switches to fullscreen, hiding the menu and the
        // channel list.
        ProgramLauncher.clickRow(live.channelGrid, 0);
        assertTrue(live.isFullScreen());
        assertEquals(View.GONE, main.menuList.getVisibility());
        assertEquals(View.GONE, live.channelGrid.getVisibility());
        assertEquals(View.VISIBLE, live.overlayView.getVisibility());
        // Up moves to the next channel, 102; down twice goes back to 101 and then wraps to the
        // last, 301.
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying("102");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlaying("301");
        // The overlay shown by the switch hides 7 s after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, live.overlayView.getVisibility());
    }

    @Test
    public void backHidesTheControlsThenLeavesFullscreenThenTheScreen() throws Exception {
        openLive();
        ProgramLauncher.clickRow(live.channelGrid, 0);
        // Centre shows the controls; each back then undoes one level: the controls, then
        // fullscreen, then the screen itself.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(live.controlsShown());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(!live.controlsShown() && live.isFullScreen());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(!live.isFullScreen());
        assertEquals(View.VISIBLE, main.menuList.getVisibility());
        assertEquals(View.VISIBLE, live.channelGrid.getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        assertNull(main.currentSection);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("live"));
    }

    @Test
    public void menuKeyOpensTheCategorySearchWhosePickPlays() throws Exception {
        openLive();
        // Menu opens the search over All; its row 2 plays 201 and sets selection[1] to 2.
        key(KeyEvent.KEYCODE_MENU);
        CategorySearchDialog dialog = (CategorySearchDialog) live.getChildFragmentManager().findFragmentByTag("fragment_search");
        assertEquals("All", dialog.headerText.getText().toString());
        ProgramLauncher.clickRow(dialog.recyclerView, 2);
        assertPlaying("201");
        assertEquals(2, live.selection[1]);
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_search"));
    }

    /** The stand-in's streams play: the channel becomes recently watched and offers its one audio track. */
    @Test
    public void aPlayingChannelIsRecentlyWatchedAndOffersItsAudioTrack() throws Exception {
        openLive();
        // A click on the playing channel shows it in full screen, where the track keys work.
        ProgramLauncher.clickRow(live.channelGrid, 0);
        ProgramLauncher.idle(500L);
        // After it plays, World News is the only recently watched channel, and the audio-track key
        // opens a dialog listing two names.
        assertEquals(List.of("World News"), live.repository.getRecentChannels());
        key(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK);
        assertEquals(2, ((SubtitleDialog) live.getChildFragmentManager().findFragmentByTag("fragment_subtitle")).names.size());
    }

    @Test
    public void leavingTheAppReleasesThePlayerAndComingBackPlaysAgain() throws Exception {
        openLive();
        ProgramLauncher.clickRow(live.categoryGrid, 5);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and stop release the player; restart, start and resume play the same channel again
        // and keep category row 5.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        assertNull(live.player);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        ProgramLauncher.idle(500L);
        assertPlaying("201");
        assertEquals(5, live.selection[0]);
    }

    @Test
    public void reopeningPlaysTheLastChannelOfItsCategory() throws Exception {
        openLive();
        // Kids is row 6 and Cartoon Time its only channel; reopening restores both.
        ProgramLauncher.clickRow(live.categoryGrid, 6);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        reopenLive();
        assertEquals(6, live.selection[0]);
        assertPlaying("301");
    }

    @Test
    public void reopeningWithTheFavoritesEmptiedOpensTheNextCategoryWithChannels() throws Exception {
        openLive();
        // City News is made a favourite, played from Favorites, then removed from Favorites, so
        // Favorites is empty on reopening and All opens on 101.
        longPress(1);
        ProgramLauncher.clickRow(live.categoryGrid, 0);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        live.favoriteButton.performClick();
        ProgramLauncher.idle(300L);
        reopenLive();
        assertEquals(1, live.selection[0]);
        assertPlaying("101");
    }

    @Test
    public void aLockedChannelRestoredOnOpeningAsksForThePin() throws Exception {
        openLive();
        // The playing channel is locked, so on reopening the restore holds back playback, with no
        // player, until the PIN is entered.
        live.lockButton.performClick();
        ProgramLauncher.idle(300L);
        reopenLive();
        assertNull(live.player);
        enterPin("fragment_channel_lock", "0000");
        assertPlaying("101");
    }

    @Test
    public void anAdultNamedCategoryOpensOnlyWithThePin() throws Exception {
        launcher.panel.stop();
        // Clears the saved playlist, then connects to a panel that renames Sports to XXX Sports.
        main.repository.savePlaylist("", "", "", false);
        launcher = new ProgramLauncher("\"category_name\": \"Sports\"", "\"category_name\": \"XXX Sports\"");
        main = launcher.connect();
        openLive();
        ProgramLauncher.clickRow(live.categoryGrid, 5);
        // Before the PIN the list still shows all four channels.
        assertEquals(4, live.channels.size());
        enterPin("fragment_lock", "0000");
        assertEquals(List.of("Sports One"), names(live.channels));
    }

    @Test
    public void lockedCategoryNeedsThePinOnceAndSaysWhenNothingIsLocked() throws Exception {
        openLive();
        // Locked (row 3) with nothing locked only shows a toast and keeps the four channels.
        ProgramLauncher.clickRow(live.categoryGrid, 3);
        assertEquals(live.words.getStr_no_lock_channels(), ShadowToast.getTextOfLatestToast());
        assertEquals(4, live.channels.size());
        ProgramLauncher.clickRow(live.categoryGrid, 1);
        // Locks Sports One from All, moves playback to row 0, then opens Locked with the PIN 0000.
        ProgramLauncher.clickRow(live.channelGrid, 2);
        live.lockButton.performClick();
        ProgramLauncher.idle(300L);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        ProgramLauncher.clickRow(live.categoryGrid, 3);
        assertEquals(4, live.channels.size());
        enterPin("fragment_lock", "0000");
        assertEquals(List.of("Sports One"), names(live.channels));
        // Channels of the unlocked category play without a second PIN.
        ProgramLauncher.clickRow(live.channelGrid, 0);
        assertPlaying("201");
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_channel_lock"));
        // A pick from the search of the unlocked category needs no second PIN either.
        key(KeyEvent.KEYCODE_MENU);
        CategorySearchDialog dialog = (CategorySearchDialog) live.getChildFragmentManager().findFragmentByTag("fragment_search");
        ProgramLauncher.clickRow(dialog.recyclerView, 0);
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_channel_lock"));
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_search"));
    }

    @Test
    public void aChannelWithoutProgrammesShowsNoInformation() throws Exception {
        openLive();
        // Cartoon Time has no programmes: start and next read the no-information text, and the
        // title and the EPG list are empty.
        ProgramLauncher.clickRow(live.channelGrid, 3);
        assertEquals(live.words.getNo_information(), live.catchUpStartView.getText().toString());
        assertEquals(live.words.getNo_information(), live.nextTitleView.getText().toString());
        assertEquals("", live.catchUpTitleView.getText().toString());
        assertEquals(0, live.epgAdapter.getItemCount());
    }

    @Test
    public void aTypedChannelNumberShowsAndThenPlaysThatChannelOfAll() throws Exception {
        openLive();
        key(KeyEvent.KEYCODE_3);
        assertEquals("3", live.liveBinding.txtNum.getText().toString());
        // Three seconds is past the two-second wait for a further digit, so channel 3 of All, 201,
        // plays and the number clears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertPlaying("201");
        assertEquals("", live.liveBinding.txtNum.getText().toString());
        // A number past the last channel clears at once.
        key(KeyEvent.KEYCODE_9);
        assertEquals("", live.liveBinding.txtNum.getText().toString());
        assertEquals("", live.catchUpTitle);
    }

    @Test
    public void moviesOrSeriesFromTheSideMenuLeaveLiveTvThroughItsOwnSteps() throws Exception {
        openLive();
        // Menu row 1 opens films and row 2 series; each first releases the live player.
        ProgramLauncher.clickRow(main.menuList, 1);
        assertNull(live.player);
        assertEquals("films", main.currentSection);
        openLive();
        ProgramLauncher.clickRow(main.menuList, 2);
        assertNull(live.player);
        assertEquals("series", main.currentSection);
    }

    @Test
    public void theHlsFormatOpensLiveTvOnTheM3u8Address() throws Exception {
        ((android.content.SharedPreferences) main.repository.store).edit().putString("live_stream_format", "m3u8").commit();
        openLive();
        assertTrue(live.streamUrl, live.streamUrl.endsWith("/live/demo/demo/101.m3u8"));
        assertEquals(live.streamUrl, live.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** 20 s after a channel started, a stream that is not playing (here stopped) is started again. */
    @Test
    public void aStreamStillNotPlayingAfterTwentySecondsStartsAgain() throws Exception {
        openLive();
        ExoPlayer first = live.player;
        // A stopped player is not playing, so 20 s later a new ExoPlayer instance plays 101 again.
        first.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNotSame(first, live.player);
        assertPlaying("101");
    }

    /** A category search keeps the listed and the playing category, which the channel clicks read. */
    @Test
    public void aChannelPlaysAndSwitchesWhileTheCategorySearchHidesItsCategory() throws Exception {
        openLive();
        // The search spo still lists Sports; row 1 is read from the list of All, City News, and
        // channel up moves on to 201. Clearing the search leaves category row 1.
        live.categorySearchInput.setText("spo");
        ProgramLauncher.idle(300L);
        assertTrue(names(live.categories).contains("Sports"));
        ProgramLauncher.clickRow(live.channelGrid, 1);
        assertEquals("All >> City News", live.breadcrumbView.getText().toString());
        key(KeyEvent.KEYCODE_CHANNEL_UP);
        assertPlaying("201");
        live.categorySearchInput.setText("");
        ProgramLauncher.idle(300L);
        assertEquals(1, live.selection[0]);
    }

    /** The favourites list is live: taking a channel out of it redraws the list without that row. */
    @Test
    public void unfavouritingInTheFavoritesCategoryTakesTheRowAway() throws Exception {
        openLive();
        // World News and City News become favourites; in Favorites, a long press takes row 0 out,
        // and the list redraws with City News as its only row.
        longPress(0);
        longPress(1);
        ProgramLauncher.clickRow(live.categoryGrid, 0);
        longPress(0);
        ProgramLauncher.clickRow(live.channelGrid, 0);
        assertEquals(List.of("City News"), names(live.channels));
        assertEquals(1, live.channelGrid.getChildCount());
        assertPlaying("102");
    }
}
