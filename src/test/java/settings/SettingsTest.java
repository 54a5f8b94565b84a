/*
 * Exercises the settings screen of a connected app, clicking its options by label and checking the
 * saved preferences, repository values and visible effects. openSettings connects through
 * ProgramLauncher with touch mode off, opens the settings tile and keeps the SettingsFragment, its
 * strings, the profile-0 ChannelRepository and the SharedPreferences behind it; every test reads
 * those fields. click finds an option by its name and clicks that row, dialog looks up the child
 * fragment the option opened, and choose combines both for ChoiceDialogs.
 */
package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static shtv.Shadeeds.youtivi.ProgramLauncher.*;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.MediaListAdapter;
import dialogs.AddItemDialog;
import dialogs.ChoiceDialog;
import dialogs.LanguageDialog;
import dialogs.ParentControlDialog;
import dialogs.SubtitleSettingsDialog;
import dialogs.UpdateDialog;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/** The settings screen: each option clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SettingsTest {
    /**
     * Created per test before connect, so every test starts with an emptied store and its own
     * server.
     */
    private ProgramLauncher launcher;
    private MainActivity main;
    private SettingsFragment settings;
    private WordModels w;
    private SharedPreferences prefs;
    private ChannelRepository repository;

    @Before
    public void openSettings() throws Exception {
        launcher = new ProgramLauncher();
        // Keys as from a TV remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        main = launcher.connect();
        main.binding.lySettings.performClick();
        idle(200L);
        settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings");
        // Labels come from the fragment's own strings, so click matches option names in whatever
        // language is loaded.
        w = settings.strings;
        repository = new ChannelRepository(main, 0);
        // The repository's store is cast so tests can seed and read raw keys directly.
        prefs = (SharedPreferences) repository.store;
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    private void click(String label) throws Exception {
        // An unknown label gives index -1; clickRow then finds no view holder and fails with a
        // NullPointerException.
        clickRow(settings.optionGrid, settings.options.stream().map(option -> option.name).toList().indexOf(label));
    }

    private Fragment dialog(String tag) {
        // Dialogs opened from settings are children of the SettingsFragment, not of the activity's
        // fragment manager.
        return settings.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks the option, then the row of the choice dialog it opens. */
    private void choose(String label, String tag, int row) throws Exception {
        click(label);
        clickRow(((ChoiceDialog) dialog(tag)).recyclerView, row);
    }

    @Test
    public void parentalPinChangeNeedsTheOldPinAndTheNewOneTwice() throws Exception {
        // old, new, new again, the PIN afterwards
        for (String line : new String[] {"1111 1234 1234 0000", "0000 1234 4321 0000", "0000 1234 1234 1234"}) {
            // Each line holds old PIN, new PIN, confirmation and the expected PIN afterwards: a
            // wrong old PIN changes nothing, a mismatched confirmation changes nothing, and only
            // the third line sets 1234.
            String[] pins = line.split(" ");
            click(w.getParent_control());
            ParentControlDialog dialog = (ParentControlDialog) dialog("fragment_parent");
            dialog.oldPinInput.setText(pins[0]);
            dialog.newPinInput.setText(pins[1]);
            dialog.confirmPinInput.setText(pins[2]);
            dialog.okButton.performClick();
            assertEquals(pins[3], repository.getParentalPin());
            // Cancel and a short idle close this dialog before the next round opens a fresh one.
            dialog.cancelButton.performClick();
            idle(100L);
        }
    }

    @Test
    public void hiddenSectionsLeaveTheMenuUntilShownAgain() throws Exception {
        // Tiles are in the same order as the hide/show label pairs in labels.
        View[] tiles = {main.binding.lyLive, main.binding.lyVod, main.binding.lySeries};
        String[][] labels = {{w.getHide_live(), w.getShow_live()}, {w.getHide_movies(), w.getShow_movies()}, {w.getHide_series(), w.getShow_series()}};
        for (int i = 0; i < 3; i++) {
            click(labels[i][0]);
            assertEquals(View.GONE, tiles[i].getVisibility());
            // Hiding one section takes the side menu from 6 items to 5, and showing it again
            // restores 6.
            assertEquals(5, main.menuAdapter.items.size());
            click(labels[i][1]);
            assertEquals(View.VISIBLE, tiles[i].getVisibility());
            assertEquals(6, main.menuAdapter.items.size());
        }
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree; returns null when there is
     * none, and the loop condition skips children of views that are not ViewGroups.
     */
    private static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void hiddenCategoriesLeaveTheirList() throws Exception {
        click(w.getHide_live_category());
        // This option opens an AlertDialog rather than a fragment, so it is fetched through
        // ShadowDialog and its list is searched for in the window's decor view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = recyclerIn(dialog.getWindow().getDecorView());
        assertTrue(list.getAdapter() instanceof MediaListAdapter);
        // The row for "News" is taken from categoriesOf(0), which the list is assumed to show in
        // the same order.
        clickRow(list, settings.categoriesOf(0).stream().map(category -> category.getName()).toList().indexOf("News"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100L);
        // After the positive button the hidden category is gone from the global live category
        // list.
        assertFalse(MyApp.liveCategories.stream().anyMatch(category -> category.getName().equals("News")));
    }

    @Test
    public void choicesAreSavedAndOfferedAgain() throws Exception {
        // Each choice is a row index: layout row 1 sets is_grid, sort row 2 stores 2, format row 1
        // stores "m3u8", player row 1 allows the protocol, external player row 2 stores 2,
        // automation row 1 stores 1.
        choose(w.getChangeLayout(), "fragment_layout", 1);
        choose(w.getLive_sort(), "fragment_live_sort", 2);
        choose(w.getLive_stream_format(), "fragment_live_format", 1);
        choose(w.getAllow_protocol(), "fragment_select_player", 1);
        choose(w.getExternal_player(), "fragment_external_player", 2);
        choose(w.getAutomatic(), "fragment_automation", 1);
        assertTrue(prefs.getBoolean("is_grid", false));
        assertEquals(2, repository.getLiveSortType());
        assertEquals("m3u8", prefs.getString("live_stream_format", ""));
        assertTrue(repository.isProtocolAllowed());
        assertEquals(2, prefs.getInt("external_player", 0));
        assertEquals(1, repository.getAutoUpdateType());
        click(w.getLive_stream_format());
        // Reopening the format dialog preselects row 1, the choice saved above.
        assertEquals(1, ((ChoiceDialog) dialog("fragment_live_format")).selectedIndex);
        // Choosing device type row 0 makes the app treat the device as a TV and destroys main so
        // the screen is rebuilt.
        choose(w.getSelect_device_type(), "fragment_device_type", 0);
        idle(200L);
        assertTrue(DeviceUtils.isTvDevice(main));
        assertTrue(main.isDestroyed());
    }

    @Test
    public void timeFormatChoiceShowsOnTheMenuClock() throws Exception {
        choose(w.getTime_format(), "fragment_time_format", 1);
        main.onBackPressed();
        // Time format row 1 gives the menu clock the 24-hour pattern "HH:mm" once back leaves
        // settings.
        assertEquals("HH:mm", main.binding.textClock.getFormat24Hour().toString());
    }

    @Test
    public void languageChoiceIsSavedAndTheScreenRebuilt() throws Exception {
        // Seeds the language list as JSON before the dialog opens, so row 1 is French.
        prefs.edit().putString("languages", "[{\"code\":\"en\",\"name\":\"English\"},{\"code\":\"fr\",\"name\":\"French\"}]").commit();
        click(w.getChange_language());
        clickRow(((LanguageDialog) dialog("fragment_language")).recyclerView, 1);
        idle(200L);
        assertEquals("fr", repository.getLanguageCode());
        assertTrue(main.isDestroyed());
    }

    @Test
    public void subtitleSettingsSaveTheChosenColour() throws Exception {
        click(w.getSubtitle_settings());
        SubtitleSettingsDialog dialog = (SubtitleSettingsDialog) dialog("fragment_subtitle_setting");
        // The colour is picked by focus, not click; OK saves the colour at the focused index 2.
        dialog.textColorList.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        dialog.okButton.performClick();
        assertEquals(dialog.textColors[2], repository.getSubtitleTextColor());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        click(w.getUpdate_now());
        UpdateDialog dialog = (UpdateDialog) dialog("fragment_update");
        // With the app info stored on connecting, the dialog reports the app is up to date.
        assertEquals(w.getApp_is_up_to_date(), dialog.message);
        dialog.positiveButton.performClick();
        prefs.edit().putString("app_info", "{\"app_version\":\"1.0.1\",\"apk_url\":\"http://example.org/app.apk\"}").commit();
        // settings keeps its own appInfo, so it is reloaded from the newly written app_info before
        // the next check.
        settings.appInfo = MyApp.from(main).loadAppInfo();
        click(w.getUpdate_now());
        dialog = (UpdateDialog) dialog("fragment_update");
        assertEquals(w.getNew_software_update_available(), dialog.message);
        dialog.positiveButton.performClick();
        // Confirming the newer version starts an activity whose data is the apk_url from app_info.
        assertEquals("http://example.org/app.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearingHistoryForgetsWhatWasWatched() throws Exception {
        click(w.getClear_history_movies());
        // With no history the option only shows the "no recent movies" toast.
        assertEquals(w.getNo_recently_movies(), ShadowToast.getTextOfLatestToast());
        repository.addRecent(ContentType.VOD, "The Long Road");
        click(w.getClear_history_movies());
        assertTrue(repository.getRecentMovies().isEmpty());
    }

    @Test
    public void playlistOptionsOpenThePlaylistsOrTheAddDialog() throws Exception {
        click(w.getChange_playlist());
        // Change playlist starts the playlists screen with is_home set.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("is_home", false));
        click(w.getAdd_playlist());
        AddItemDialog dialog = (AddItemDialog) dialog("fragment_add");
        dialog.urlInput.setText(launcher.panel.baseUrl());
        dialog.usernameInput.setText("guest");
        dialog.passwordInput.setText("wrong");
        dialog.okButton.performClick();
        // The failing load runs on the network; this waits up to 200 rounds of at least 50 ms for
        // the toast.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(50L);
        }
        assertEquals(main.getString(shadeed.auraplay.R.string.playlist_load_failed), ShadowToast.getTextOfLatestToast());
        // After the failed add the earlier connection is kept: the username and the 4 channels of
        // category 1 are unchanged.
        assertEquals("demo", repository.getUsername());
        assertEquals(4, ChannelRepository.getInstance(main).countCategoryChannels(MyApp.liveCategories.get(1), "", false, 0));
        // An M3U address of the panel is accepted, and its entries are loaded in place of the panel's.
        String file = launcher.panel.baseUrl() + "/get.php?username=demo&password=demo";
        dialog.urlInput.setText(file);
        dialog.usernameInput.setText("");
        dialog.okButton.performClick();
        // Loading the M3U address rebuilds the main screen, so following stops only at a
        // MainActivity other than the old main.
        launcher.launch(main, activity -> activity instanceof MainActivity && activity != main);
        assertNull(dialog("fragment_add"));
        assertEquals(file, repository.getServerUrl());
        // The first channel URL of category 1 now comes from the M3U entries.
        assertEquals(launcher.panel.baseUrl() + "/live/demo/demo/101.ts", ChannelRepository.getInstance(main).queryChannels(MyApp.liveCategories.get(1), "", true, 0, false).findFirst().getUrl());
    }

    @Test
    public void focusInTheLeftColumnLetsLeftOpenTheSideMenu() throws Exception {
        // Left from position 1 leaves focus away from the side menu while left from position 2
        // moves it there, so in this layout position 2, not 1, starts a row in the left column.
        settings.optionGrid.findViewHolderForAdapterPosition(1).itemView.requestFocus();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertFalse(main.menuList.hasFocus());
        settings.optionGrid.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(main.menuList.hasFocus());
    }
}
