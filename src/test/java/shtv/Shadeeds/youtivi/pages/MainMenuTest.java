/*
 * Drives the main menu, the playlists screen, the splash and the exit dialog through clicks and
 * key presses, with a fresh panel server for each test. The prefs field opens the same preferences
 * file the app uses, so tests can edit the saved app info, the update interval and the last-load
 * time before starting a screen. Helper methods open the playlist screen once the service has
 * answered, fill the add dialog and choose actions in a playlist's dialog; idle calls let each
 * click's work finish before it is checked.
 */
package shtv.Shadeeds.youtivi.pages;

import static org.junit.Assert.*;
import static shtv.Shadeeds.youtivi.ProgramLauncher.*;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import dialogs.AddItemDialog;
import dialogs.ConfirmDialog;
import dialogs.PlaylistDialog;
import io.realm.Realm;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;

/** The main menu, the playlists screen, the splash and the exit question, as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MainMenuTest {
    private ProgramLauncher launcher;
    /**
     * This is the app's own preferences file, so edits here are what the next screen reads.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(ChannelRepository.PREFS_NAME, 0);

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    private PlaylistActivity playlists() throws Exception {
        // The "Home panel" text appears only after the service's playlist has been shown, so this
        // waits for that answer and not just for the activity.
        return (PlaylistActivity) launcher.launch(activity -> activity instanceof PlaylistActivity && launcher.texts().contains("Home panel"));
    }

    /** Types an account of the stand-in's panel into the add dialog and presses OK. */
    private void addPlaylist(PlaylistActivity screen, String username, String password) throws Exception {
        screen.findViewById(R.id.btn_add).performClick();
        idle(100L);
        AddItemDialog dialog = (AddItemDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_add");
        dialog.urlInput.setText(launcher.panel.baseUrl());
        dialog.usernameInput.setText(username);
        dialog.passwordInput.setText(password);
        dialog.okButton.performClick();
    }

    /** Chooses connect (0), edit (1) or delete (2) in the dialog of the playlist at row. */
    private static void playlistAction(PlaylistActivity screen, int row, int action) throws Exception {
        clickRow(screen.portalList, row);
        clickRow(((PlaylistDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_connect")).recyclerView, action);
    }

    @Test
    public void tilesAndSideMenuOpenTheSectionsAndBackReturnsHome() throws Exception {
        MainActivity main = launcher.connect();
        View[] tiles = {main.binding.lyLive, main.binding.lyVod, main.binding.lySeries, main.binding.lyCatchUp, main.binding.lySettings};
        // The tiles and the section tags are parallel arrays, so each tile must open the fragment
        // with the tag at the same index, and back must return to the home layout.
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            idle(200L);
            String section = new String[] {"live", "films", "series", "catchup", "settings"}[i];
            assertTrue(section, main.getSupportFragmentManager().findFragmentByTag(section).isAdded());
            main.onBackPressed();
            assertEquals(View.VISIBLE, main.homeLayout.getVisibility());
        }
        main.binding.lySeries.performClick();
        idle(200L);
        // From the series section, row 1 of the side menu switches to films without going back
        // home.
        clickRow(main.menuList, 1);
        assertEquals("films", main.currentSection);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("films").isAdded());
    }

    @Test
    public void addingAPlaylistThePanelRefusesChangesNothing() throws Exception {
        PlaylistActivity screen = playlists();
        addPlaylist(screen, "guest", "wrong");
        // Waits at most 200 idles of 50 for the refusal toast, which comes only after the panel
        // has answered.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(50L);
        }
        assertEquals(screen.getString(R.string.playlist_load_failed), ShadowToast.getTextOfLatestToast());
        // An empty server URL and the single original playlist show that the refused account was
        // neither saved nor connected.
        assertEquals("", new ChannelRepository(screen, 0).getServerUrl());
        assertEquals(1, screen.playlists.size());
    }

    @Test
    public void addingAPlaylistWithItsAccountConnectsIt() throws Exception {
        PlaylistActivity screen = playlists();
        // Empty app info leaves the list without entries, so the added playlist is the one that
        // gets connected.
        prefs.edit().putString("app_info", "{}").commit();
        screen.loadPlaylists();
        addPlaylist(screen, "demo", "demo");
        launcher.launch(screen, activity -> activity instanceof MainActivity);
        assertTrue(MyApp.vodCategories.stream().anyMatch(category -> category.getName().equals("Action")));
        // The next start opens it at once.
        assertEquals(MainActivity.class, launcher.launch(activity -> activity instanceof MainActivity).getClass());
    }

    @Test
    public void aStartLoadsThePlaylistAgainOnlyWhenItsAutomaticUpdateIsDue() throws Exception {
        launcher.connect();
        // auto_update is set to 1 and all stored rows are deleted, so a start that skips the load
        // leaves zero channels.
        prefs.edit().putInt("auto_update", 1).commit();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        launcher.launch(activity -> activity instanceof MainActivity);
        assertEquals(0, realm.where(EPGChannel.class).count());
        String key = "last_load" + new ChannelRepository(launcher.activity, 0).getKeySuffix();
        // The saved last-load value for this playlist's key suffix is moved back by 86400000, so
        // the next start finds the update due and stores the four channels again.
        prefs.edit().putLong(key, prefs.getLong(key, 0L) - 86400000L).commit();
        launcher.launch(activity -> activity instanceof MainActivity);
        assertEquals(4, realm.where(EPGChannel.class).count());
        realm.close();
    }

    @Test
    public void deletingAPlaylistTakesItOffTheList() throws Exception {
        PlaylistActivity screen = playlists();
        playlistAction(screen, 0, 2);
        ((ConfirmDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_delete")).yesButton.performClick();
        idle(100L);
        assertTrue(screen.playlists.isEmpty());
        assertTrue(MyApp.from(screen).loadAppInfo().getUrls().isEmpty());
    }

    @Test
    public void editOpensThePlaylistUnlessItIsProtected() throws Exception {
        PlaylistActivity screen = playlists();
        playlistAction(screen, 0, 1);
        assertEquals("demo", ((AddItemDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_add")).passwordInput.getText().toString());
        // The edit dialog first shows the saved password; after is_protected is switched from 0 to
        // 1 and the list is reloaded, edit is refused with the protected-playlist toast.
        prefs.edit().putString("app_info", prefs.getString("app_info", "").replace("\"is_protected\":\"0\"", "\"is_protected\":\"1\"")).commit();
        screen.loadPlaylists();
        playlistAction(screen, 0, 1);
        assertEquals(screen.strings.getPlaylist_protected(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadFromTheMenuLoadsThePlaylistAgain() throws Exception {
        MainActivity main = launcher.connect();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
        main.binding.imReload.performClick();
        MainActivity reloaded = (MainActivity) launcher.launch(main, activity -> activity instanceof MainActivity && activity != main);
        // With the store emptied, the second count of 2 can only come from the load that imReload
        // triggered.
        assertEquals(2, ChannelRepository.getInstance(reloaded).countCategoryChannels(MyApp.liveCategories.get(4), "", false, 0));
    }

    @Test
    public void playlistsTileKeepsTheConnectedPlaylistWhenItIsChosenAgain() throws Exception {
        MainActivity main = launcher.connect();
        main.binding.lyPlaylists.performClick();
        PlaylistActivity screen = (PlaylistActivity) launcher.launch(main, activity -> activity instanceof PlaylistActivity);
        assertTrue(screen.openedFromHome);
        playlistAction(screen, 0, 0);
        // Choosing connect on the playlist that is already connected, from a screen opened from
        // home, just finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void splashWithoutServiceAnswerUsesTheInfoSavedLastTime() throws Exception {
        prefs.edit().putString("app_info", "{\"urls\":[{\"id\":\"7\",\"name\":\"Saved panel\",\"url\":\"" + launcher.panel.baseUrl() + "\",\"username\":\"demo\",\"password\":\"demo\",\"is_protected\":\"0\"}]}").commit();
        // With the panel stopped, the splash request fails and the screen can only show the name
        // from the app info saved above.
        launcher.panel.stop();
        launcher.launch(activity -> activity instanceof PlaylistActivity && launcher.texts().contains("Saved panel"));
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Saved panel"));
    }

    @Test
    public void exitIsAskedFirstAndOnlyYesLeaves() throws Exception {
        MainActivity main = launcher.connect();
        main.binding.imExit.performClick();
        idle(100L);
        ((ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_exit")).noButton.performClick();
        idle(100L);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle(100L);
        ((ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_exit")).yesButton.performClick();
        idle(100L);
        assertTrue(main.isFinishing());
    }
}
