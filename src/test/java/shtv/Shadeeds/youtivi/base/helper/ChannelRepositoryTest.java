/*
 * Checks ChannelRepository and its helpers through the running app: each test starts a panel
 * server, connects its playlist and idles before touching the store. Two repositories are held:
 * the shared instance, whose store is a Realm, and one built with mode 0, whose store is the app's
 * SharedPreferences. Tests cast these stores to write marks or settings directly and then read
 * them back through the repository's queries. Screens are opened by clicking tiles and grid rows,
 * and idle calls give the asynchronous writes time to finish before each assert.
 */
package shtv.Shadeeds.youtivi.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shtv.Shadeeds.youtivi.ProgramLauncher.clickRow;
import static shtv.Shadeeds.youtivi.ProgramLauncher.idle;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.movies.MoviesFragment;
import app.sorting.ChannelSortFragment;
import dialogs.ChoiceDialog;
import dialogs.PlaylistDialog;
import helpers.CategoryHelper;
import io.realm.Realm;
import io.realm.RealmQuery;
import livetv.LiveFragment;
import okhttp3.ResponseBody;
import panel.PanelServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import settings.SettingsFragment;
import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.ProgramLauncher;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;
import shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/** The store and the settings as the screens use them, starting from the playlist the panel loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ChannelRepositoryTest {
    private ProgramLauncher launcher;
    private MainActivity main;
    /**
     * store is the shared instance whose store field is cast to Realm; prefs, made with mode 0,
     * has a SharedPreferences store; both are reset for every test in connect.
     */
    private ChannelRepository store, prefs;

    @Before
    public void connect() throws Exception {
        launcher = new ProgramLauncher();
        main = launcher.connect();
        // The idle lets the playlist load finish, so every test starts with the four channels, the
        // films and the series already stored.
        idle(300L);
        store = ChannelRepository.getInstance(main);
        prefs = new ChannelRepository(main, 0);
    }

    @After
    public void stopPanel() {
        launcher.panel.stop();
    }

    private static CategoryModel row(String id, ContentType type) {
        return new CategoryModel(id, id, type);
    }

    private static CategoryModel live(String id) {
        return row(id, ContentType.LIVE);
    }

    /**
     * Runs the query and passes the results to the list overload, so RealmQuery and plain List
     * results give the same name list.
     */
    private static List<String> names(RealmQuery<?> query) {
        return names(query.findAll());
    }

    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            // Any row that is neither an EPGChannel nor a MovieModel is cast to SeriesModel, so a
            // list of another type fails with a ClassCastException.
            names.add(row instanceof EPGChannel ? ((EPGChannel) row).getName() : row instanceof MovieModel ? ((MovieModel) row).getName() : ((SeriesModel) row).getName());
        }
        return names;
    }

    /**
     * The click is followed by a 500 idle so the fragment transaction runs; the unchecked cast
     * takes its type from the caller, and a wrong type fails only at the call site.
     */
    private <T> T open(View tile) throws InterruptedException {
        tile.performClick();
        idle(500L);
        return (T) main.currentScreen();
    }

    private View detail(int id) {
        // requireView throws when the fragment in the frame has no view yet, so callers idle after
        // opening a detail screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).requireView().findViewById(id);
    }

    /**
     * Polls at most 200 times, idling 50 each time, until the callback has added count answers; it
     * returns quietly if they never come, leaving the failure to the assert on the list.
     */
    private static void request(Callback<ResponseBody> callback, List<?> answers, int count) throws InterruptedException {
        ApiClient.getService("https://service.example").request("https://service.example/api/app_info", "{}", "test").enqueue(callback);
        for (int i = 0; i < 200 && answers.size() < count; i++) {
            idle(50L);
        }
    }

    @Test
    public void liveSortChosenInTheSettingsOrdersTheLiveChannels() throws Exception {
        SettingsFragment settings = open(main.binding.lySettings);
        // Row 14 of the option grid opens the dialog tagged fragment_live_sort; row 2 of that
        // dialog's list chooses the order that the assertion below expects.
        clickRow(settings.optionGrid, 14);
        clickRow(((ChoiceDialog) settings.getChildFragmentManager().findFragmentByTag("fragment_live_sort")).recyclerView, 2);
        LiveFragment live = open(main.binding.lyLive);
        // The expected order differs from the default order seen in the store query test, so the
        // choice made in the settings reached the live screen.
        assertEquals(List.of("World News", "Sports One", "City News", "Cartoon Time"), names(live.channels));
    }

    @Test
    public void marksSetOnTheScreensAreKeptWhenThePlaylistIsReloaded() throws Exception {
        LiveFragment live = open(main.binding.lyLive);
        // Row 1 is City News in the default order, so that channel is both favoured and locked.
        clickRow(live.channelGrid, 1);
        live.favoriteButton.performClick();
        live.lockButton.performClick();
        MoviesFragment movies = open(main.binding.lyVod);
        // A long press on the first film marks it as a favourite from the grid; the detail of the
        // second film is then marked from its own screen.
        movies.binding.movieRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle(300L);
        clickRow(movies.binding.movieRecycler, 1);
        idle(300L);
        // The film's screen is left before its write is done.
        detail(R.id.btn_fav).performClick();
        SeriesFragment series = open(main.binding.lySeries);
        // The first series is favoured by a long press and then unfavoured from its detail screen,
        // so after the reload no series favourites are expected.
        series.binding.seriesRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle(300L);
        clickRow(series.binding.seriesRecycler, 0);
        idle(300L);
        // The detail screen takes the series out of the favourites again.
        detail(R.id.btn_fav).performClick();
        idle(300L);
        main.binding.imReload.performClick();
        // imReload starts a new MainActivity; waiting for an instance other than main ensures the
        // reload has finished.
        launcher.launch(main, activity -> activity instanceof MainActivity && activity != main);
        idle(300L);
        // After the playlist is loaded again, only the marks made on the screens are still
        // present: City News as favourite and locked, two films as favourites and no series.
        assertEquals(List.of("City News"), names(store.queryChannels(live("fav_id"), "", false, 0, false)));
        assertEquals(List.of("City News"), names(store.getLockedChannels()));
        assertEquals(List.of("The Long Road", "Quiet Harbour"), names(store.queryMovies(row("fav_id", ContentType.VOD), "", false, 0)));
        assertEquals(0L, store.querySeries(row("fav_id", ContentType.SERIES), "", false, 0).count());
    }

    @Test
    public void favouriteOrderSavedInTheSortDialogIsTheOrderOfTheLiveFavourites() throws Exception {
        // Each channel the live screen marks comes last among the favourites.
        for (String name : new String[]{"World News", "Sports One", "Cartoon Time"}) {
            ((Realm) store.store).executeTransactionAsync(new ChannelUpdateRequest(1, name, true), null, null);
        }
        idle(300L);
        SettingsFragment settings = open(main.binding.lySettings);
        // Row 15 opens the dialog tagged fragment_custom_sort_category, which lists the live
        // favourites in the order they were marked.
        clickRow(settings.optionGrid, 15);
        ChannelSortFragment dialog = (ChannelSortFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_custom_sort_category");
        assertEquals(List.of("World News", "Sports One", "Cartoon Time"), dialog.adapter.categories);
        // Row 2 is Cartoon Time; moving it to the top and pressing OK saves the order Cartoon
        // Time, World News, Sports One.
        clickRow(dialog.recyclerView, 2);
        dialog.moveTopButton.performClick();
        dialog.okButton.performClick();
        idle(300L);
        // Category position 0 is saved so the live screen opens on that row, which the assertion
        // shows holds the three favourites in their saved order.
        prefs.saveCategoryPosition(0);
        LiveFragment live = open(main.binding.lyLive);
        assertEquals(List.of("Cartoon Time", "World News", "Sports One"), names(live.channels));
    }

    @Test
    public void serviceRequestsGoToTheServiceUrlAndAnswerOnTheMainThread() throws Exception {
        // The splash screen's request reached the panel's service: its answer is the app info.
        assertEquals(launcher.panel.baseUrl(), MyApp.from(main).loadAppInfo().getUrls().get(0).getUrl());
        List<Object> answers = new ArrayList<>();
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response code is recorded only when the callback runs on the main looper;
                // otherwise a marker string is recorded, and it would fail the equality check
                // below.
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? response.code() : "worker thread");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? error.getClass() : "worker thread");
            }
        };
        request(callback, answers, 1);
        // A second server is started only to get a URL, which is saved as service_url while the
        // saved app info is removed; stopping the server leaves nothing listening there, so the
        // next request fails with ConnectException.
        PanelServer gone = new PanelServer(Paths.get("stubs/panel/panel-data.json"));
        ((SharedPreferences) prefs.store).edit().putString("service_url", gone.start(0)).remove("app_info").commit();
        gone.stop();
        request(callback, answers, 2);
        assertEquals(List.of(200, ConnectException.class), answers);
        // The failed request saved nothing, so with app_info removed there is no app info to load.
        assertNull(MyApp.from(main).loadAppInfo());
    }

    @Test
    public void aParentCategoryShowsTheChannelsOfItsSubcategories() throws Exception {
        // Category 1 (News) becomes the parent of 2 (Sports) and 3 (Kids); loadCategories rebuilds
        // the lists the live screen reads.
        prefs.saveCategories(ContentType.LIVE, new Gson().fromJson("[{category_id: '1', category_name: 'News'}, {category_id: '2', category_name: 'Sports', parent_id: '1'}, {category_id: '3', category_name: 'Kids', parent_id: '1'}]", new TypeToken<List<CategoryModel>>() {
        }.getType()));
        main.loadCategories();
        LiveFragment live = open(main.binding.lyLive);
        // The parents come right after the app's own rows.
        clickRow(live.categoryGrid, 4);
        assertEquals("News", ((CategoryModel) live.categories.get(4)).getName());
        // Choosing News shows the channels of its two subcategories, Sports One and Cartoon Time.
        assertEquals(List.of("Sports One", "Cartoon Time"), names(live.channels));
    }

    @Test
    public void storeQueriesSelectByCategorySearchSortAndArchive() {
        // All four channels in stored order with an empty search and sort 0; sort 1 with a null
        // search gives alphabetical order.
        assertEquals(List.of("World News", "City News", "Sports One", "Cartoon Time"), names(store.queryChannels(live("all_id"), "", false, 0, false)));
        assertEquals(List.of("Cartoon Time", "City News", "Sports One", "World News"), names(store.queryChannels(live("all_id"), null, false, 1, false)));
        // The final true restricts the result to World News and Sports One, the two channels of
        // the playlist that have an archive.
        assertEquals(List.of("World News", "Sports One"), names(store.queryChannels(live("all_id"), "", false, 0, true)));
        // The search text CITY finds City News in category 1, so the match ignores case.
        assertEquals(List.of("City News"), names(store.queryChannels(live("1"), "CITY", false, 0, false)));
        // An unknown category, and the app's own rows before anything was marked or watched, are empty.
        for (String id : new String[]{"99", "fav_id", "lock_id", "resume_id"}) {
            assertEquals(id, 0L, store.countCategoryChannels(live(id), "", false, 0));
        }
        assertEquals(List.of("Quiet Harbour", "The Long Road"), names(store.queryMovies(row("all_id", ContentType.VOD), "", false, 1)));
        assertEquals(List.of("Office Hours"), names(store.querySeries(row("20", ContentType.SERIES), "office", false, 2)));
    }

    @Test
    public void recentlyWatchedKeepsTheLatestFirstUpToTheLimit() {
        // Five more entries than RECENT_LIMIT are added first, so the list has to drop its oldest
        // entries to stay at the limit.
        for (int i = 0; i < ChannelRepository.RECENT_LIMIT + 5; i++) {
            prefs.addRecent(ContentType.LIVE, "Channel " + i);
        }
        prefs.addRecent(ContentType.LIVE, "Sports One");
        prefs.addRecent(ContentType.LIVE, "World News");
        // Adding Sports One again moves it to the front instead of adding a second entry, giving
        // Sports One, World News at the head.
        prefs.addRecent(ContentType.LIVE, "Sports One");
        List<String> recent = store.getRecentChannels();
        assertEquals(ChannelRepository.RECENT_LIMIT, recent.size());
        assertEquals(List.of("Sports One", "World News"), recent.subList(0, 2));
        // The recent list also holds the names Channel 0 onwards, but only Sports One and World
        // News are stored channels, so the resume row counts 2.
        assertEquals(2L, store.countCategoryChannels(live("resume_id"), "", false, 0));
    }

    @Test
    public void marksAndHistoryBelongToThePlaylistTheyWereMadeIn() throws Exception {
        ((Realm) store.store).executeTransactionAsync(new ChannelUpdateRequest(1, "World News", true), null, null);
        prefs.addRecent(ContentType.VOD, "Quiet Harbour");
        idle(100L);
        String server = prefs.getServerUrl();
        // The same account with a trailing slash on the URL is saved as the same server, so the
        // favourite made before is kept when the channels are stored again.
        prefs.savePlaylist(server + "/", "demo", "demo", false);
        assertEquals(server, prefs.getServerUrl());
        store.storeContent(ApiClient.getService(server).getLiveStreams("demo", "demo").execute().body(), null, null);
        assertEquals(1L, store.countCategoryChannels(live("fav_id"), "", false, 0));
        // Switching to another account on the same server hides the recent films and leaves that
        // account without favourites, while all four channels are still stored.
        prefs.savePlaylist(server, "guest", "guest", false);
        assertTrue(store.getRecentMovies().isEmpty());
        store.storeContent(ApiClient.getService(server).getLiveStreams("demo", "demo").execute().body(), null, null);
        assertEquals(0L, store.countCategoryChannels(live("fav_id"), "", false, 0));
        assertEquals(4L, store.countCategoryChannels(live("all_id"), "", false, 0));
    }

    @Test
    public void aPanelThatRefusesTheLoginLeavesTheStoreAsItWas() throws Exception {
        ((Realm) store.store).executeTransactionAsync(new ChannelUpdateRequest(0, "Cartoon Time", true), null, null);
        SharedPreferences settings = (SharedPreferences) prefs.store;
        // Every quoted "demo" in the saved app info is replaced, so the saved playlist's account
        // no longer matches the panel's and the connection is refused.
        settings.edit().putString("app_info", settings.getString("app_info", "").replace("\"demo\"", "\"intruder\"")).commit();
        main.binding.imAccount.performClick();
        PlaylistActivity playlists = (PlaylistActivity) launcher.launch(main, activity -> activity instanceof PlaylistActivity);
        clickRow(playlists.portalList, 1);
        clickRow(((PlaylistDialog) playlists.getSupportFragmentManager().findFragmentByTag("fragment_connect")).recyclerView, 0);
        // The 1500 idle gives the refused load time to show its toast before the checks below.
        idle(1500L);
        assertEquals(main.getString(R.string.playlist_load_failed), ShadowToast.getTextOfLatestToast());
        // No activity was started and the username, channel count and lock are unchanged, so the
        // refused login left the playlist and the store as they were.
        assertNull(shadowOf(playlists).getNextStartedActivity());
        assertEquals("demo", prefs.getUsername());
        assertEquals(4L, store.countCategoryChannels(live("all_id"), "", false, 0));
        assertEquals(List.of("Cartoon Time"), names(store.getLockedChannels()));
    }

    @Test
    public void epgTextIsDecodedOnlyWhenItIsBase64() {
        // Text that decodes as Base64 is returned decoded, other text is returned unchanged and
        // null becomes an empty string; track names keep the order of the list.
        assertEquals("Morning Report", CategoryHelper.decodeText("TW9ybmluZyBSZXBvcnQ="));
        assertEquals("Late show", CategoryHelper.decodeText("Late show"));
        assertEquals("", CategoryHelper.decodeText(null));
        assertEquals(List.of("English", "French"), CategoryHelper.getTrackNames(new ArrayList<>(List.of(new TrackInfoObj("en", "English", null, 0, 0), new TrackInfoObj("fr", "French", null, 0, 1)))));
    }

    @Test
    public void tvLayoutFollowsTheDeviceUnlessTheSettingsChoseOne() {
        assertFalse(DeviceUtils.isTvDevice(main));
        // The device counts as a TV once the UI mode is television, until setTvDevice stores an
        // explicit choice, which then wins.
        shadowOf((UiModeManager) main.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertTrue(DeviceUtils.isTvDevice(main));
        DeviceUtils.setTvDevice(main, false);
        assertFalse(DeviceUtils.isTvDevice(main));
    }
}
