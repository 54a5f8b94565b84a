/*
 * Reads and writes the app's settings and its Realm store of channels, films and series. Every
 * settings method goes through settings(), which on the store face opens the same "PREF" file, and
 * every store method goes through realm(), which on the settings face borrows the singleton's
 * Realm, so a caller may use either face. Keys that belong to one playlist end in getKeySuffix(),
 * so switching playlists switches those settings. Queries are built in three steps (inCategory,
 * then named, then sorted), and storeContent replaces the stored content while carrying favourite
 * and lock marks across a reload.
 */
package shtv.Shadeeds.youtivi.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.LanguageModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.models.WordModels;

/**
 * The app's settings and its local store in one class. new ChannelRepository(context, 0) is the
 * settings face: store is the "PREF" SharedPreferences. getInstance(context) is the store face:
 * store is the Realm that holds the playlist's channels, films and series. Every instance keeps
 * the application context, so either face can reach the other.
 * <p>
 * The category lists start with the app's own rows: "fav_id", "all_id", "resume_id" (and for live
 * "lock_id"), then for live the parent categories, then the panel's categories as last saved.
 * Settings that belong to one playlist carry getKeySuffix() in their key.
 */
public class ChannelRepository {
    /**
     * MyApp.loadAppInfo reads the same name, so both see one file.
     */
    public static final String PREFS_NAME = "PREF";
    /** Most recent first; at most this many names are kept per kind. */
    public static final int RECENT_LIMIT = 50;

    /**
     * The store face, created on the first getInstance call and kept for the process.
     */
    private static ChannelRepository instance;

    /**
     * SharedPreferences for the settings face, Realm for the store face. The films screen reads it
     * as preferences: both hold the one object.
     */
    public final Object store, preferences;
    public final Gson gson = new Gson();
    private final Context context;

    public ChannelRepository(Context context, int kind) {
        // Keeps the application context rather than the given one whenever it is non-null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Kind 0 opens the settings file; any other kind opens the default Realm, which needs
        // Realm.init from MyApp.onCreate to have run first. A Realm instance is bound to the
        // thread that opened it, so the store face belongs to the thread that first calls
        // getInstance.
        this.store = this.preferences = kind == 0 ? this.context.getSharedPreferences(PREFS_NAME, 0) : Realm.getDefaultInstance();
    }

    /**
     * synchronized so two threads asking at the same time still get one instance.
     */
    public static synchronized ChannelRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelRepository(context, 1);
        }
        return instance;
    }

    private SharedPreferences settings() {
        // On the store face this opens the same "PREF" file, so the settings methods work on
        // either face.
        return store instanceof SharedPreferences ? (SharedPreferences) store : context.getSharedPreferences(PREFS_NAME, 0);
    }

    private Realm realm() {
        // On the settings face this borrows the singleton's Realm, opening it if needed.
        return store instanceof Realm ? (Realm) store : (Realm) getInstance(context).store;
    }

    private List<String> readList(String key) {
        // A missing key parses the default "[]" to an empty list, and a stored "null" gives null,
        // which is replaced by an empty list. Gson builds an ArrayList for a List type, so callers
        // such as addRecent may change the result.
        List<String> list = gson.fromJson(settings().getString(key, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void writeList(String key, List<String> list) {
        // Stores the list as JSON; apply updates memory at once and disk in the background.
        settings().edit().putString(key, gson.toJson(list)).apply();
    }

    /* ---------------------------------------------------------------- playlist and account */

    /** True when the playlist is an M3U list: its entries carry full URLs and category names, no ids. */
    public boolean isM3u() {
        return settings().getBoolean("is_m3u", false);
    }

    /** The names other screens use for isM3u(). */
    public boolean isPlaylistMode() {
        return isM3u();
    }

    public boolean hasCategoryNames() {
        return isM3u();
    }

    public boolean usesNameFilter() {
        return isM3u();
    }

    public boolean getChannelOrder() {
        return isM3u();
    }

    public String getServerUrl() {
        return settings().getString("server_url", "");
    }

    public String getUsername() {
        return settings().getString("username", "");
    }

    public String getPassword() {
        return settings().getString("password", "");
    }

    /** Null lets the player use its own user agent. */
    public String getUserAgent() {
        return settings().getString("user_agent", null);
    }

    /**
     * Makes the given playlist the current one. The server address is kept without a trailing
     * "/", as the stream addresses append "/live/...", "/movie/..." to it.
     */
    public void savePlaylist(String serverUrl, String username, String password, boolean m3u) {
        settings().edit()
                .putString("server_url", serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl)
                .putString("username", username)
                .putString("password", password)
                .putBoolean("is_m3u", m3u)
                .apply();
    }

    /** Tells this playlist's settings from another's: derived from its server and user. */
    public String getKeySuffix() {
        return "_" + Integer.toHexString((getServerUrl() + "|" + getUsername()).hashCode());
    }

    /** The name the live screen uses for getKeySuffix(). */
    public String getProfileKey() {
        return getKeySuffix();
    }

    /* ---------------------------------------------------------------- settings */

    public String getParentalPin() {
        return settings().getString("parental_pin", "0000");
    }

    public void setParentalPin(String pin) {
        settings().edit().putString("parental_pin", pin).apply();
    }

    /** 0 default order, 1 A-Z, 2 Z-A. */
    public int getLiveSortType() {
        return settings().getInt("live_sort", 0);
    }

    /** The names the channel queries' callers use for getLiveSortType(). */
    public int getQueryOption() {
        return getLiveSortType();
    }

    public int getChannelFilter() {
        return getLiveSortType();
    }

    public boolean isProtocolAllowed() {
        return settings().getBoolean("allow_protocol", false);
    }

    /** 0 every time, 1 every day, 2 every 2 days. */
    public int getAutoUpdateType() {
        return settings().getInt("auto_update", 0);
    }

    /** True when the automatic update period has passed since the current playlist was last loaded. */
    public boolean isUpdateDue() {
        // Example: type 2 needs 2 × 86400000 = 172800000 ms since "last_load"; type 0 gives 0, so
        // a load is due every time. A playlist never loaded reads 0 and is due at once. The long
        // literal keeps the product from overflowing int.
        return System.currentTimeMillis() - settings().getLong("last_load" + getKeySuffix(), 0L) >= getAutoUpdateType() * 86400000L;
    }

    public String getLanguageCode() {
        return settings().getString("language_code", "en");
    }

    public void setLanguageCode(String code) {
        settings().edit().putString("language_code", code).apply();
    }

    /** The languages the app's service offers, as last saved; English alone before that. */
    public List<LanguageModel> getLanguages() {
        // An empty or null parse falls back to a single English entry, so callers never get an
        // empty list.
        List<LanguageModel> list = gson.fromJson(settings().getString("languages", "[]"), new TypeToken<List<LanguageModel>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(new LanguageModel("en", "English"));
        }
        return list;
    }

    public boolean isSubtitleEnabled() {
        return settings().getBoolean("subtitle_enabled", true);
    }

    public String getSubtitleLanguage() {
        // With no saved choice, the device's current language.
        return settings().getString("subtitle_language", java.util.Locale.getDefault().getLanguage());
    }

    /** A Color.parseColor text. */
    public String getSubtitleTextColor() {
        return settings().getString("subtitle_text_color", "#FFFFFF");
    }

    /** A Color.parseColor text. */
    public String getSubtitleBackgroundColor() {
        return settings().getString("subtitle_background_color", "#00000000");
    }

    /** A fraction of the video height. */
    public float getSubtitleTextSize() {
        return settings().getFloat("subtitle_text_size", 0.0533f);
    }

    public void setSubtitleTextColor(String color) {
        settings().edit().putString("subtitle_text_color", color).apply();
    }

    public void setSubtitleBackgroundColor(String color) {
        settings().edit().putString("subtitle_background_color", color).apply();
    }

    public void setSubtitleTextSize(float size) {
        settings().edit().putFloat("subtitle_text_size", size).apply();
    }

    /* ---------------------------------------------------------------- positions */

    public int getChannelPosition() {
        // The channel position defaults to 0 and is kept per playlist.
        return settings().getInt("channel_pos" + getKeySuffix(), 0);
    }

    public void saveChannelPosition(int position) {
        settings().edit().putInt("channel_pos" + getKeySuffix(), position).apply();
    }

    public void saveCategoryPosition(int position) {
        settings().edit().putInt("category_pos" + getKeySuffix(), position).apply();
    }

    /* ---------------------------------------------------------------- categories */

    /** Saves the panel's categories of one kind, as the loader got them. */
    public void saveCategories(ContentType type, List<CategoryModel> categories) {
        // The key is the lower-cased type name, then "_categories" and the suffix, as in
        // "vod_categories" plus the suffix; savedCategories reads the same key.
        settings().edit().putString(type.name().toLowerCase() + "_categories" + getKeySuffix(), gson.toJson(categories)).apply();
    }

    private List<CategoryModel> savedCategories(ContentType type) {
        List<CategoryModel> list = gson.fromJson(settings().getString(type.name().toLowerCase() + "_categories" + getKeySuffix(), "[]"), new TypeToken<List<CategoryModel>>() {
        }.getType());
        ArrayList<CategoryModel> result = new ArrayList<>();
        if (list != null) {
            for (CategoryModel category : list) {
                // Each row takes its type from the argument, whatever the saved JSON held.
                category.setType(type);
                result.add(category);
            }
        }
        return result;
    }

    private List<CategoryModel> headRows(ContentType type) {
        // Built anew on every call from the current language's words, so the labels follow a
        // language change.
        WordModels words = DeviceUtils.getWordModels(context);
        ArrayList<CategoryModel> rows = new ArrayList<>();
        rows.add(new CategoryModel("fav_id", words.getFavorites(), type));
        rows.add(new CategoryModel("all_id", words.getAll(), type));
        rows.add(new CategoryModel("resume_id", words.getRecently_watched(), type));
        if (type == ContentType.LIVE) {
            rows.add(new CategoryModel("lock_id", words.getLocked(), type));
        }
        return rows;
    }

    /**
     * The live rows: the app's own rows, the parent categories (rows MyApp.categoryOffset on),
     * then the panel's categories. Sets MyApp.liveFixedCount to the rows before the panel's.
     */
    public List<CategoryModel> getLiveCategories() {
        // Worked example: saved A (id 1), B (id 2, parent 1) and C (id 3) give parent ids [1], so
        // the rows are the four own rows, then A, then B and C; categoryOffset becomes 4 and
        // liveFixedCount 5.
        List<CategoryModel> rows = headRows(ContentType.LIVE);
        List<CategoryModel> saved = savedCategories(ContentType.LIVE);
        // Set on every call, so MyApp's values follow the last list built.
        MyApp.categoryOffset = rows.size();
        List<String> parentIds = getParentCategoryIds();
        for (CategoryModel category : saved) {
            if (parentIds.contains(category.getId())) {
                rows.add(category);
            }
        }
        MyApp.liveFixedCount = rows.size();
        for (CategoryModel category : saved) {
            if (!parentIds.contains(category.getId())) {
                rows.add(category);
            }
        }
        return rows;
    }

    public List<CategoryModel> getVodCategories() {
        List<CategoryModel> rows = headRows(ContentType.VOD);
        // Films and series have no parent rows, so their fixed count is just the three own rows.
        MyApp.vodFixedCount = rows.size();
        rows.addAll(savedCategories(ContentType.VOD));
        return rows;
    }

    public List<CategoryModel> getSeriesCategories() {
        List<CategoryModel> rows = headRows(ContentType.SERIES);
        MyApp.seriesFixedCount = rows.size();
        rows.addAll(savedCategories(ContentType.SERIES));
        return rows;
    }

    /** The custom category order (ids) saved by the category sort dialog. */
    public List<String> getLiveCategoryOrder() {
        // Each order is a JSON list of ids under its own per-playlist key; it is empty when none
        // was saved.
        return readList("live_custom_categories_ids" + getKeySuffix());
    }

    public List<String> getVodCategoryOrder() {
        return readList("vod_custom_categories_ids" + getKeySuffix());
    }

    public List<String> getSeriesCategoryOrder() {
        return readList("series_custom_categories_ids" + getKeySuffix());
    }

    /** The ids of the live categories that other live categories name as their parent. */
    public List<String> getParentCategoryIds() {
        // Two passes: the first gathers every parent id other than null, empty or "0", with the
        // LinkedHashSet dropping repeats; the second keeps only the ids a saved category actually
        // has, in saved order. A parent that is named but absent from the list is left out.
        List<CategoryModel> saved = savedCategories(ContentType.LIVE);
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (CategoryModel category : saved) {
            String parent = category.getParent_id();
            if (parent != null && !parent.isEmpty() && !parent.equals("0")) {
                ids.add(parent);
            }
        }
        ArrayList<String> parents = new ArrayList<>();
        for (CategoryModel category : saved) {
            if (ids.contains(category.getId())) {
                parents.add(category.getId());
            }
        }
        return parents;
    }

    /** The names the live screens use for getParentCategoryIds(). */
    public List<String> getCustomGroups() {
        return getParentCategoryIds();
    }

    public List<String> getNames() {
        return getParentCategoryIds();
    }

    /** The ids of the live categories under parentId. */
    public List<String> getSubCategories(String parentId) {
        ArrayList<String> ids = new ArrayList<>();
        for (CategoryModel category : savedCategories(ContentType.LIVE)) {
            // parentId must not be null; the result follows the saved order.
            if (parentId.equals(category.getParent_id())) {
                ids.add(category.getId());
            }
        }
        return ids;
    }

    /** The names the live screens use for getSubCategories(parentId). */
    public List<String> getGroupChannels(String parentId) {
        return getSubCategories(parentId);
    }

    public List<String> getChannelsByCategory(String parentId) {
        return getSubCategories(parentId);
    }

    /* ---------------------------------------------------------------- recent and favourite names */

    public List<String> getRecentChannels() {
        return readList("recent_channels" + getKeySuffix());
    }

    public List<String> getRecentMovies() {
        return readList("recent_movies" + getKeySuffix());
    }

    public List<String> getRecentSeries() {
        return readList("recent_series" + getKeySuffix());
    }

    /**
     * Puts name first in the recently watched list of its kind (shown in the "resume_id" rows and
     * cleared from the settings), dropping the oldest past RECENT_LIMIT.
     */
    public void addRecent(ContentType type, String name) {
        // Any type other than LIVE or VOD uses the series list.
        String key = (type == ContentType.LIVE ? "recent_channels" : type == ContentType.VOD ? "recent_movies" : "recent_series") + getKeySuffix();
        List<String> names = readList(key);
        // Removing first moves a name already present to the front: [A, B, C] with B added becomes
        // [B, A, C]. Past 50 names, only the first 50, the newest, are written.
        names.remove(name);
        names.add(0, name);
        writeList(key, names.size() > RECENT_LIMIT ? new ArrayList<>(names.subList(0, RECENT_LIMIT)) : names);
    }

    /** The names of the favourite films, from the store. */
    public List<String> getSyncState() {
        ArrayList<String> names = new ArrayList<>();
        // Reads the store, while setSyncState writes the settings list that storeContent reads on
        // the next reload; the two are kept apart.
        for (MovieModel movie : realm().where(MovieModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(movie.getName());
        }
        return names;
    }

    /** Keeps the favourite film names in the settings, so a reload of the playlist keeps them. */
    public void setSyncState(List<String> names) {
        writeList("fav_movies" + getKeySuffix(), names);
    }

    /** The names of the favourite series, from the store. */
    public List<String> getSeriesInfo() {
        ArrayList<String> names = new ArrayList<>();
        for (SeriesModel series : realm().where(SeriesModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(series.getName());
        }
        return names;
    }

    /** Keeps the favourite series names in the settings, so a reload of the playlist keeps them. */
    public void setSeriesInfo(List<String> names) {
        writeList("fav_series" + getKeySuffix(), names);
    }

    /* ---------------------------------------------------------------- store queries */

    private static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    /**
     * Narrows query to category: the app's own rows select by mark or history, a panel category by
     * its id (by its name for M3U lists, whose entries carry no ids).
     */
    private <T> RealmQuery<T> inCategory(RealmQuery<T> query, CategoryModel category, boolean m3u, List<String> recent) {
        // The own rows are matched ignoring case and before the panel rule, so an "all_id" row
        // returns the query unfiltered.
        String id = category.getId();
        if (id.equalsIgnoreCase("all_id")) {
            return query;
        } else if (id.equalsIgnoreCase("fav_id")) {
            return query.equalTo("is_favorite", true);
        } else if (id.equalsIgnoreCase("lock_id")) {
            return query.equalTo("is_locked", true);
        } else if (id.equalsIgnoreCase("resume_id")) {
            // Selects by name from the recent list but does not order the rows by recency.
            return query.in("name", toArray(recent));
        } else if (m3u) {
            // M3U entries are matched by the category's name; panel entries by category_id.
            return query.equalTo("category_name", category.getName());
        }
        return query.equalTo("category_id", id);
    }

    private static <T> RealmQuery<T> named(RealmQuery<T> query, String search) {
        // A null or empty search leaves the query as it is; otherwise a case-insensitive substring
        // match on name.
        return search == null || search.isEmpty() ? query : query.contains("name", search, Case.INSENSITIVE);
    }

    /** order: 0 the panel's order (the order the loader stored), 1 A-Z, 2 Z-A. */
    private static <T> RealmQuery<T> sorted(RealmQuery<T> query, int order) {
        // Any order other than 1 or 2 keeps the store's order.
        if (order == 1) {
            return query.sort("name", Sort.ASCENDING);
        } else if (order == 2) {
            return query.sort("name", Sort.DESCENDING);
        }
        return query;
    }

    public RealmQuery<MovieModel> queryMovies(CategoryModel category, String search, boolean m3u, int order) {
        // The recent films list feeds the "resume_id" row.
        RealmQuery<MovieModel> query = inCategory(realm().where(MovieModel.class), category, m3u, getRecentMovies());
        return sorted(named(query, search), order);
    }

    public RealmQuery<SeriesModel> querySeries(CategoryModel category, String search, boolean m3u, int order) {
        RealmQuery<SeriesModel> query = inCategory(realm().where(SeriesModel.class), category, m3u, getRecentSeries());
        return sorted(named(query, search), order);
    }

    /**
     * The channels of category matching search. sortType as getLiveSortType(); favourites come in
     * the user's favourite order by default. catchUpOnly keeps the channels with an archive.
     */
    public RealmQuery<EPGChannel> queryChannels(CategoryModel category, String search, boolean m3u, int sortType, boolean catchUpOnly) {
        RealmQuery<EPGChannel> query = inCategory(realm().where(EPGChannel.class), category, m3u, getRecentChannels());
        if (catchUpOnly) {
            // The archive flag is stored as the text "1", not as a number.
            query = query.equalTo("tv_archive", "1");
        }
        // Only the default order sorts favourites by fav_order; with sortType 1 or 2 this step is
        // skipped and the name sort alone applies.
        if (sortType == 0 && category.getId().equalsIgnoreCase("fav_id")) {
            query = query.sort("fav_order", Sort.ASCENDING);
        }
        return sorted(named(query, search), sortType);
    }

    /** The names the category lists use for queryChannels, queryMovies and querySeries. */
    public RealmQuery<EPGChannel> queryCategoryChannels(CategoryModel category, String search, boolean m3u, int sortType, boolean catchUpOnly) {
        return queryChannels(category, search, m3u, sortType, catchUpOnly);
    }

    public RealmQuery<EPGChannel> countCategory(CategoryModel category, String search, boolean m3u, int sortType, boolean catchUpOnly) {
        return queryChannels(category, search, m3u, sortType, catchUpOnly);
    }

    public RealmQuery<MovieModel> countChannels(CategoryModel category, String search, boolean m3u, int order) {
        return queryMovies(category, search, m3u, order);
    }

    public RealmQuery<SeriesModel> countAllChannels(CategoryModel category, String search, boolean m3u, int order) {
        return querySeries(category, search, m3u, order);
    }

    public long countCategoryChannels(CategoryModel category, String search, boolean m3u, int sortType) {
        // Counts with catchUpOnly false, so channels without an archive are counted too.
        return queryChannels(category, search, m3u, sortType, false).count();
    }

    /** The channels of the categories with the given ids (the subcategories of a parent). */
    public RealmQuery<EPGChannel> queryGroupChannels(String search, List<String> categoryIds) {
        // Matches by category_id even for M3U lists, and applies no sort.
        return named(realm().where(EPGChannel.class).in("category_id", toArray(categoryIds)), search);
    }

    public RealmQuery<EPGChannel> countFromList(String search, List<String> categoryIds) {
        return queryGroupChannels(search, categoryIds);
    }

    public RealmResults<EPGChannel> getChannelsByCategories(String search, List<String> categoryIds) {
        // An async query: the results start empty and fill in later, so callers must wait for them
        // to load or listen for changes; Realm runs async queries only on a thread with a Looper.
        return queryGroupChannels(search, categoryIds).findAllAsync();
    }

    public RealmResults<EPGChannel> findGroupChannels(String search, List<String> categoryIds) {
        return getChannelsByCategories(search, categoryIds);
    }

    public RealmResults<EPGChannel> getLockedChannels() {
        // Runs at once, on the calling thread.
        return realm().where(EPGChannel.class).equalTo("is_locked", true).findAll();
    }

    /* ---------------------------------------------------------------- store writes */

    /**
     * Replaces the stored playlist content with what the loader got. The films and series named in
     * this playlist's favourite lists (setSyncState, setSeriesInfo) come back as favourites; when
     * the same playlist is stored again, its channels keep their favourite, order and lock marks.
     */
    public void storeContent(List<EPGChannel> channels, List<MovieModel> movies, List<SeriesModel> series) {
        String suffix = getKeySuffix();
        // Channel marks carry over only when the last stored content came from this same playlist;
        // on the first store there is no "content_key", so nothing carries over.
        boolean samePlaylist = suffix.equals(settings().getString("content_key", null));
        List<String> favoriteMovies = readList("fav_movies" + suffix);
        List<String> favoriteSeries = readList("fav_series" + suffix);
        // executeTransaction runs on the calling thread and cancels the whole write if the block
        // throws, so the old content then stays.
        realm().executeTransaction(r -> {
            HashMap<String, int[]> marks = new HashMap<>();
            if (samePlaylist) {
                for (EPGChannel channel : r.where(EPGChannel.class).findAll()) {
                    if (channel.is_favorite() || channel.is_locked()) {
                        // Each mark is [favourite 0/1, fav_order, locked 0/1], keyed by name;
                        // channels sharing a name share the last mark read.
                        marks.put(channel.getName(), new int[]{channel.is_favorite() ? 1 : 0, channel.getFav_order(), channel.is_locked() ? 1 : 0});
                    }
                }
            }
            // All three kinds are cleared even when their new list is null, which leaves that kind
            // empty.
            r.delete(EPGChannel.class);
            r.delete(MovieModel.class);
            r.delete(SeriesModel.class);
            if (channels != null) {
                for (EPGChannel channel : channels) {
                    int[] mark = marks.get(channel.getName());
                    if (mark != null) {
                        channel.setIs_favorite(mark[0] == 1);
                        channel.setFav_order(mark[1]);
                        channel.setIs_locked(mark[2] == 1);
                    }
                }
                r.insert(channels);
            }
            if (movies != null) {
                for (MovieModel movie : movies) {
                    // Film and series favourites come from the per-playlist settings lists, so
                    // they return even when another playlist was stored in between.
                    movie.setIs_favorite(favoriteMovies.contains(movie.getName()));
                }
                r.insert(movies);
            }
            if (series != null) {
                for (SeriesModel item : series) {
                    item.setIs_favorite(favoriteSeries.contains(item.getName()));
                }
                r.insert(series);
            }
        });
        // Written only after the transaction succeeds, so a failed write keeps the previous key.
        settings().edit().putString("content_key", suffix).apply();
    }

    public void setMovieFavorite(String name, boolean favorite, DataLoadListener listener) {
        // Runs on Realm's background thread and calls listener.onReload on success; failures have
        // no handler. The "fav_movies" settings list is not changed here; setSyncState is what
        // keeps favourites across reloads.
        realm().executeTransactionAsync(r -> {
            for (MovieModel movie : r.where(MovieModel.class).equalTo("name", name).findAll()) {
                movie.setIs_favorite(favorite);
            }
        }, listener::onReload, null);
    }

    public void setSeriesFavorite(String name, boolean favorite, DataLoadListener listener) {
        // Works the same way for series, with "fav_series" and setSeriesInfo.
        realm().executeTransactionAsync(r -> {
            for (SeriesModel series : r.where(SeriesModel.class).equalTo("name", name).findAll()) {
                series.setIs_favorite(favorite);
            }
        }, listener::onReload, null);
    }
}
