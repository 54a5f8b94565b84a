/*
 * load picks the source by whether the playlist has a user. A panel account is checked through the
 * authenticate call and, if accepted, its categories and streams are fetched in six blocking
 * calls. An M3U address is downloaded, and parseM3u builds the panel's JSON shape for each entry
 * and converts it into the same model classes with Gson. Any exception makes load return null.
 * store then writes the playlist, the expiry date, the load time, the three category lists and the
 * content, and resets the app state.
 */
package playlists;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiClient;
import api.ApiService;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Response;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;

/**
 * What a playlist holds: its categories, channels, films and series, read from its panel
 * (player_api.php) or from its M3U file, and stored as the current playlist's content.
 */
public class PlaylistContent {
    /**
     * Splits an episode name into series name, season and episode: "Show S01E02 720p" gives
     * "Show", 1 and 2. The lazy first group with \s* leaves the spaces before the S out of the
     * name.
     */
    private static final Pattern EPISODE = Pattern.compile("(.*?)\\s*[Ss](\\d+)\\s*[Ee](\\d+).*");

    /**
     * True when the content comes from an M3U file; store passes it on with the playlist.
     */
    public final boolean m3u;
    /**
     * Stays empty unless the panel reports exp_date; an M3U file never sets it.
     */
    public String expDate = "";
    public List<CategoryModel> liveCategories = new ArrayList<>(), vodCategories = new ArrayList<>(), seriesCategories = new ArrayList<>();
    public List<EPGChannel> channels = new ArrayList<>();
    public List<MovieModel> movies = new ArrayList<>();
    public List<SeriesModel> series = new ArrayList<>();

    public PlaylistContent(boolean m3u) {
        this.m3u = m3u;
    }

    /** A playlist with no user is an M3U address, as the add dialog saves it. */
    public static boolean isM3u(AppInfoModel.UrlModel playlist) {
        return playlist.getUsername() == null || playlist.getUsername().isEmpty();
    }

    /**
     * Reads a playlist, on a background thread. Null when the panel refuses the account, or the
     * address can't be reached or holds no #EXTINF entry.
     */
    public static PlaylistContent load(AppInfoModel.UrlModel playlist) {
        try {
            // Every failure, such as a network error, an address HttpUrl cannot parse or malformed
            // JSON, becomes null here.
            return isM3u(playlist) ? readM3u(playlist.getUrl()) : readPanel(playlist.getUrl(), playlist.getUsername(), playlist.getPassword());
        } catch (Exception e) {
            return null;
        }
    }

    private static PlaylistContent readPanel(String server, String username, String password) throws Exception {
        ApiService service = ApiClient.getService(server);
        // execute() runs each request on the calling thread, so the whole of load blocks until all
        // answers are in.
        Response<ResponseBody> auth = service.authenticate(username, password).execute();
        JsonObject account = auth.isSuccessful() && auth.body() != null
                ? new Gson().fromJson(auth.body().string(), JsonObject.class) : null;
        JsonObject userInfo = account != null && account.has("user_info") ? account.getAsJsonObject("user_info") : null;
        // The account counts only when user_info.auth is exactly 1; a failed HTTP answer, a
        // missing user_info or any other auth value gives null.
        if (userInfo == null || !userInfo.has("auth") || userInfo.get("auth").getAsInt() != 1) {
            return null;
        }
        PlaylistContent content = new PlaylistContent(false);
        // A JSON null exp_date is kept as the empty string.
        content.expDate = userInfo.has("exp_date") && !userInfo.get("exp_date").isJsonNull() ? userInfo.get("exp_date").getAsString() : "";
        // Each list is the response body as given; a failed call leaves it null, and store
        // replaces null category lists with empty ones.
        content.liveCategories = service.getCategories(username, password, "get_live_categories").execute().body();
        content.vodCategories = service.getCategories(username, password, "get_vod_categories").execute().body();
        content.seriesCategories = service.getCategories(username, password, "get_series_categories").execute().body();
        content.channels = service.getLiveStreams(username, password).execute().body();
        content.movies = service.getVodStreams(username, password).execute().body();
        content.series = service.getSeries(username, password).execute().body();
        return content;
    }

    private static PlaylistContent readM3u(String address) throws Exception {
        Response<ResponseBody> answer = ApiClient.getService(HttpUrl.get(address).resolve("/").toString()).getPlaylist(address).execute();
        PlaylistContent content = answer.isSuccessful() && answer.body() != null ? parseM3u(answer.body().string()) : null;
        // A file with no entry of any kind counts as no playlist.
        return content == null || content.channels.size() + content.movies.size() + content.series.size() == 0 ? null : content;
    }

    /**
     * The entries of an M3U file: each #EXTINF line (its name after the attributes, group-title,
     * tvg-logo, tvg-id) with the address on the line after it. The address tells the kind
     * (/movie/, /series/, else live); the groups become the categories of each kind. Episodes
     * are grouped into series by the name before their SxxEyy, and kept with the series in the
     * shape of the panel's get_series_info answer.
     */
    public static PlaylistContent parseM3u(String text) {
        PlaylistContent content = new PlaylistContent(true);
        Map<String, JsonObject> seriesByName = new LinkedHashMap<>();
        Map<String, TreeMap<Integer, TreeMap<Integer, JsonObject>>> seasons = new LinkedHashMap<>();
        Gson gson = new Gson();
        String info = null;
        int id = 0;
        // Lines are handled in pairs: an #EXTINF line is held in info, and the next non-empty line
        // that does not start with # is its address. Other # lines in between are skipped, an
        // address with no #EXTINF before it is ignored, and a second #EXTINF before an address
        // replaces the first.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                info = line;
                continue;
            } else if (info == null || line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The name starts after the first comma that follows the last quote, so commas inside
            // attribute values do not cut it: #EXTINF:-1 group-title="News, UK",Channel One gives
            // Channel One. With no quote, lastIndexOf gives -1, clamped to 0, and the first comma
            // counts.
            int quote = info.lastIndexOf('"');
            String name = info.substring(info.indexOf(',', Math.max(quote, 0)) + 1).trim();
            String group = attribute(info, "group-title");
            JsonObject entry = new JsonObject();
            // id counts entries from 1 and serves as num, stream_id and episode id, so ids are
            // unique within one file.
            entry.addProperty("num", String.valueOf(++id));
            entry.addProperty("stream_id", String.valueOf(id));
            entry.addProperty("name", name);
            entry.addProperty("stream_icon", attribute(info, "tvg-logo"));
            entry.addProperty("category_id", group);
            entry.addProperty("category_name", group);
            entry.addProperty("url", line);
            // The text after the last dot of the address, e.g. mkv for .../movie/u/p/7.mkv; an
            // address with no dot gives the empty string.
            String extension = line.contains(".") ? line.substring(line.lastIndexOf('.') + 1) : "";
            if (line.contains("/movie/")) {
                entry.addProperty("container_extension", extension);
                content.movies.add(gson.fromJson(entry, MovieModel.class));
                addCategory(content.vodCategories, group, ContentType.VOD);
            } else if (line.contains("/series/")) {
                Matcher matcher = EPISODE.matcher(name);
                boolean numbered = matcher.matches();
                // A name without SxxEyy counts as its own series.
                String seriesName = numbered ? matcher.group(1) : name;
                JsonObject series = seriesByName.get(seriesName);
                // The first episode seen defines the series: its fields, icon and category, with
                // its own id as series_id.
                if (series == null) {
                    series = entry.deepCopy();
                    series.addProperty("name", seriesName);
                    series.addProperty("series_id", String.valueOf(id));
                    seriesByName.put(seriesName, series);
                    seasons.put(seriesName, new TreeMap<>());
                    addCategory(content.seriesCategories, group, ContentType.SERIES);
                }
                // Unnumbered episodes go in season 1 and are numbered in order of arrival, so the
                // third one gets 2 + 1 = 3. An episode whose number is already in its season
                // replaces the earlier one. A season or episode number too large for an int makes
                // parseInt throw, and load then returns null.
                TreeMap<Integer, JsonObject> season = seasons.get(seriesName).computeIfAbsent(numbered ? Integer.parseInt(matcher.group(2)) : 1, number -> new TreeMap<>());
                int episodeNum = numbered ? Integer.parseInt(matcher.group(3)) : season.size() + 1;
                JsonObject episode = new JsonObject();
                episode.addProperty("id", String.valueOf(id));
                episode.addProperty("title", name);
                episode.addProperty("episode_num", String.valueOf(episodeNum));
                episode.addProperty("container_extension", extension);
                episode.addProperty("stream_icon", entry.get("stream_icon").getAsString());
                episode.addProperty("url", line);
                season.put(episodeNum, episode);
            } else {
                entry.addProperty("epg_channel_id", attribute(info, "tvg-id"));
                // Entries read from an M3U file are never marked as having an archive.
                entry.addProperty("tv_archive", "0");
                content.channels.add(gson.fromJson(entry, EPGChannel.class));
                addCategory(content.liveCategories, group, ContentType.LIVE);
            }
            // Clearing info makes each #EXTINF produce at most one entry.
            info = null;
        }
        // TreeMaps keep seasons and episodes in numeric order, so season 2 comes before 10, unlike
        // in string order; series keep their file order through the LinkedHashMap.
        for (Map.Entry<String, JsonObject> entry : seriesByName.entrySet()) {
            JsonObject episodes = new JsonObject();
            for (Map.Entry<Integer, TreeMap<Integer, JsonObject>> season : seasons.get(entry.getKey()).entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonObject episode : season.getValue().values()) {
                    episode.addProperty("season", String.valueOf(season.getKey()));
                    list.add(episode);
                }
                episodes.add(String.valueOf(season.getKey()), list);
            }
            JsonObject seriesInfo = new JsonObject();
            JsonObject cover = new JsonObject();
            // series_info is stored as a JSON string: info.cover is the icon, and episodes maps
            // each season number, written as a string, to its episode array.
            cover.add("cover", entry.getValue().get("stream_icon"));
            seriesInfo.add("info", cover);
            seriesInfo.add("episodes", episodes);
            entry.getValue().addProperty("series_info", seriesInfo.toString());
            content.series.add(gson.fromJson(entry.getValue(), SeriesModel.class));
        }
        return content;
    }

    private static String attribute(String info, String name) {
        // The value is the text between the quotes after name=; the first match wins, and a
        // missing attribute gives the empty string.
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(info);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static void addCategory(List<CategoryModel> categories, String group, ContentType type) {
        // A linear check keeps each group once per kind, in first-seen order. An empty group gets
        // no category, although its entries keep an empty category_id.
        for (CategoryModel category : categories) {
            if (category.getId().equals(group)) {
                return;
            }
        }
        if (!group.isEmpty()) {
            categories.add(new CategoryModel(group, group, type));
        }
    }

    /** Makes playlist the current one with this content, in the settings and the store. */
    public void store(Context context, AppInfoModel.UrlModel playlist) {
        ChannelRepository repository = new ChannelRepository(context, 0);
        repository.savePlaylist(playlist.getUrl(), playlist.getUsername(), playlist.getPassword(), m3u);
        ((SharedPreferences) repository.store).edit().putString("exp_date", expDate)
                .putLong("last_load" + repository.getKeySuffix(), System.currentTimeMillis()).apply();
        // Category lists left null by a failed panel call are stored as empty lists.
        repository.saveCategories(ContentType.LIVE, liveCategories != null ? liveCategories : new ArrayList<>());
        repository.saveCategories(ContentType.VOD, vodCategories != null ? vodCategories : new ArrayList<>());
        repository.saveCategories(ContentType.SERIES, seriesCategories != null ? seriesCategories : new ArrayList<>());
        ChannelRepository.getInstance(context).storeContent(channels, movies, series);
        // The app state is reset only after everything else has been written.
        MyApp.resetState();
    }
}
