/*
 * Robolectric tests of two sort dialogs opened from the settings screen. Before each test a fresh
 * ProgramLauncher connects MainActivity, and the Settings tile opens SettingsFragment. option()
 * finds a settings entry by its displayed label, scrolls to it and clicks it; the dialog that
 * opens is then found by its fragment tag. Saved orders are read back through a new
 * ChannelRepository or by opening the dialog again.
 */
package app.sorting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static shtv.Shadeeds.youtivi.ProgramLauncher.clickRow;
import static shtv.Shadeeds.youtivi.ProgramLauncher.idle;

import android.content.SharedPreferences;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.adapters.OrderAdapter;
import io.realm.Realm;
import settings.SettingsFragment;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/** Category sort and hide, and the favourite channel sort, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SortingTest {
    private ProgramLauncher launcher;
    private MainActivity main;
    private SettingsFragment settings;

    @Before
    public void startPanel() throws Exception {
        launcher = new ProgramLauncher();
        main = launcher.connect();
        main.binding.lySettings.performClick();
        idle(300L);
        settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("settings");
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    private void option(String label) throws Exception {
        int position = 0;
        // The scan has no stop at the end of the list, so the label must be present.
        while (!settings.options.get(position).name.equals(label)) {
            position++;
        }
        // Scrolling first gives the row a view before clickRow clicks it.
        settings.optionGrid.scrollToPosition(position);
        clickRow(settings.optionGrid, position);
    }

    private CategorySortFragment openVodSort() throws Exception {
        option(settings.strings.getVodCategorySort());
        return (CategorySortFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_sort_category");
    }

    private ChannelSortFragment channelSort() throws Exception {
        option(settings.strings.getFavoriteLiveChannelsSort());
        return (ChannelSortFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_custom_sort_category");
    }

    @Test
    public void customVodCategoryOrderIsSavedAndShownWhenOpenedAgain() throws Exception {
        CategorySortFragment sort = openVodSort();
        // Row 3 lists the categories Action and Drama for reordering.
        clickRow(sort.recyclerView, 3);
        assertEquals(List.of("Action", "Drama"), sort.adapter.categories);
        // Drama is moved to the top, and OK saves the category ids as 11 then 10, with Drama
        // first.
        clickRow(sort.recyclerView, 1);
        sort.moveTopButton.performClick();
        idle(100L);
        sort.okButton.performClick();
        idle(200L);
        assertEquals(List.of("11", "10"), new ChannelRepository(main, 0).getVodCategoryOrder());
        sort = openVodSort();
        // On reopening, row 3 is still the selected choice.
        assertEquals(3, ((OrderAdapter) sort.recyclerView.getAdapter()).selectedIndex);
        // Picking row 1 and then Cancel leaves the stored vod_category_order at 3.
        clickRow(sort.recyclerView, 1);
        sort.cancelButton.performClick();
        idle(200L);
        assertEquals(3, ((SharedPreferences) new ChannelRepository(main, 0).store).getInt("vod_category_order", 0));
        sort = openVodSort();
        clickRow(sort.recyclerView, 3);
        // The custom order from the first save is shown again.
        assertEquals(List.of("Drama", "Action"), sort.adapter.categories);
    }

    @Test
    public void favouriteChannelOrderIsSavedAndWithoutFavouritesTheDialogCloses() throws Exception {
        // With no favourite channel the dialog is never added, and a No channels toast shows.
        assertNull(channelSort());
        assertEquals("No channels", ShadowToast.getTextOfLatestToast());
        ((Realm) ChannelRepository.getInstance(main).store).executeTransaction(r -> r.where(EPGChannel.class).in("name", new String[]{"World News", "Sports One"}).findAll().forEach(channel -> channel.setIs_favorite(true)));
        ChannelSortFragment sort = channelSort();
        assertEquals(List.of("World News", "Sports One"), sort.adapter.categories);
        // Sports One is moved to the top; OK closes the dialog, and on reopening it lists the new
        // order.
        clickRow(sort.recyclerView, 1);
        sort.moveTopButton.performClick();
        idle(100L);
        sort.okButton.performClick();
        idle(200L);
        assertFalse(sort.isAdded());
        assertEquals(List.of("Sports One", "World News"), channelSort().adapter.categories);
    }
}
