/*
 * Shows one series and starts playback of its episodes. onCreateView wires the buttons and both
 * adapters and calls loadSeriesInfo, which gets the series JSON from the panel or, for M3U, from
 * the stored series. showSeriesInfo parses it into the parallel lists seasons and seasonEpisodes,
 * and showSeason feeds one row of them to the episode grid. playEpisode hands the selected season
 * to a player activity. The static helpers keep per-episode position and progress in the
 * repository's shared preferences, keyed by episode id.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import app.adapters.CatchUpAdapter;
import app.adapters.EpisodeGridAdapter;
import app.binding.SeriesDetailsBinding;
import app.images.ImageLoader;



import app.callbacks.JsonReceiver;
import app.callbacks.SwitchCallback;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.Season;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * A series: its poster and facts from the panel (get_series_info), the season tabs and the
 * selected season's episodes. A click on an episode plays the season from it. When an episode was
 * played or the favourite mark changed, the series screen hears of it (RESULT_KEY).
 */
public class SeriesDetailFragment extends BaseFragment {
    public static final String RESULT_KEY = "series_detail";

    public MainActivity host;
    public SeriesDetailsBinding binding;
    public String seriesName;
    public String seriesId;
    public String categoryName;
    public String trailer;
    public List<Season> seasons = new ArrayList<>();
    /** The episodes of each season, in the order of seasons. */
    public List<List<EpisodeModel>> seasonEpisodes = new ArrayList<>();
    /**
     * A row index into seasons, not a season number.
     */
    public int selectedSeason;
    public CatchUpAdapter seasonAdapter;
    public EpisodeGridAdapter episodeAdapter;
    public Button favoriteButton;

    /**
     * host is set on the instance, not in the arguments bundle, so only a fragment made here
     * carries it.
     */
    public static SeriesDetailFragment newInstance(String name, String seriesId, String categoryName, MainActivity host) {
        SeriesDetailFragment fragment = new SeriesDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tag", "series_detail");
        arguments.putString("name", name);
        arguments.putString("series_id", seriesId);
        arguments.putString("category_name", categoryName);
        fragment.setArguments(arguments);
        fragment.host = host;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        fragmentTag = arguments.getString("tag");
        seriesName = arguments.getString("name");
        seriesId = arguments.getString("series_id");
        categoryName = arguments.getString("category_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment coming back from the back stack gets onCreateView again; returning the kept
        // view keeps the loaded seasons and avoids a second request to the panel.
        if (binding != null) {
            return binding.d;
        }
        binding = new SeriesDetailsBinding(inflater.inflate(R.layout.fragment_series_detail, container, false));
        applyLocalizedStrings();
        binding.titleText.setText(seriesName);
        binding.genreText.setText(categoryName);
        binding.backButton.setOnClickListener(view -> getParentFragmentManager().popBackStack());
        // Play starts the selected season at its first episode.
        binding.playButton.setOnClickListener(view -> playEpisode(0));
        binding.trailerButton.setOnClickListener(view -> openTrailer());
        favoriteButton = binding.d.findViewById(R.id.btn_fav);
        favoriteButton.setOnClickListener(view -> toggleFavorite());
        showFavorite();

        seasonAdapter = new CatchUpAdapter(3);
        seasonAdapter.data = getContext();
        // The season adapter holds the seasons list itself, so clearing and refilling it in
        // showSeriesInfo only needs a notify.
        seasonAdapter.extra = seasons;
        seasonAdapter.auxiliary = new SeasonClickListener(this);
        binding.castRecycler.setAdapter(seasonAdapter);

        episodeAdapter = new EpisodeGridAdapter();
        episodeAdapter.context = getContext();
        episodeAdapter.items = new ArrayList<>();
        episodeAdapter.itemClickListener = new EpisodeClickListener(this);
        episodeAdapter.selectedIndex = -1;
        binding.episodeRecycler.setAdapter(episodeAdapter);
        loadSeriesInfo();
        return binding.d;
    }

    @Override
    public void applyLocalizedStrings() {
        words = DeviceUtils.getWordModels(getContext());
        binding.castTitleText.setText(R.string.seasons);
        binding.playButton.setText(R.string.play);
    }

    @Override
    public boolean restoreFocus() {
        // Before the view exists there is nothing to focus, and false tells the caller so.
        if (binding == null) {
            return false;
        }
        binding.playButton.requestFocus();
        return true;
    }

    /**
     * Asks the panel for the series' facts, seasons and episodes; shows the details either way.
     * An M3U series holds its episodes in the store.
     */
    public void loadSeriesInfo() {
        ChannelRepository repository = this.repository;
        // An M3U series keeps the same JSON in its stored series_info, so both paths end in
        // showSeriesInfo.
        if (repository.isM3u()) {
            SeriesModel series = series();
            showSeriesInfo(series != null ? series.getSeries_info() : null);
            return;
        }
        // If starting the request throws, the screen still finishes, showing only the name and
        // category.
        try {
            // SwitchCallback mode 2 hands the answer on as JSON, null when the request failed.
            ApiClient.getService(repository.getServerUrl()).getSeriesInfo(repository.getUsername(), repository.getPassword(), seriesId)
                    .enqueue(new SwitchCallback(2, (JsonReceiver) data -> showSeriesInfo(data != null ? data.toString() : null)));
        } catch (Exception e) {
            showSeriesInfo(null);
        }
    }

    /** Fills the screen from the panel's answer (null: nothing known beyond the name). */
    public void showSeriesInfo(String json) {
        // The answer can arrive after the user has left; a detached fragment or a missing view
        // ends here.
        if (binding == null || !isAdded()) {
            return;
        }
        // Both lists are emptied first, so a null or unreadable answer leaves no seasons, a
        // disabled Play button and an empty grid.
        seasons.clear();
        seasonEpisodes.clear();
        try {
            JsonObject answer = json != null ? new Gson().fromJson(json, JsonObject.class) : null;
            if (answer != null) {
                // Missing or non-object parts are replaced by empty JSON, so each field below
                // simply reads as empty.
                JsonObject info = answer.has("info") && answer.get("info").isJsonObject() ? answer.getAsJsonObject("info") : new JsonObject();
                binding.descriptionText.setText(text(info, "plot"));
                binding.actorText.setText(text(info, "cast"));
                binding.directorText.setText(text(info, "director"));
                binding.releaseText.setText(text(info, "releaseDate"));
                binding.ratingText.setText(text(info, "rating"));
                // The genre replaces the category name only when the panel gives one.
                if (!text(info, "genre").isEmpty()) {
                    binding.genreText.setText(text(info, "genre"));
                }
                trailer = text(info, "youtube_trailer");
                ImageLoader.loadPoster(getContext(), binding.logoImage, text(info, "cover"), R.drawable.media_placeholder, R.drawable.media_error_bg, 300, 450, 12);
                JsonObject episodes = answer.has("episodes") && answer.get("episodes").isJsonObject() ? answer.getAsJsonObject("episodes") : new JsonObject();
                JsonArray seasonList = answer.has("seasons") && answer.get("seasons").isJsonArray() ? answer.getAsJsonArray("seasons") : new JsonArray();
                Gson gson = new Gson();
                // Example: seasons lists 1, 2 and 3, and episodes has keys "1", "3" and "5".
                // Season 2 is dropped for lack of episodes, 1 and 3 are added here, and 5 is added
                // by the next loop, giving rows 1, 3, 5.
                for (JsonElement element : seasonList) {
                    Season season = gson.fromJson(element, Season.class);
                    // Episodes are keyed by the season number as text, so the number is turned
                    // into the same string.
                    String key = String.valueOf(season.getSeason_number());
                    if (episodes.has(key)) {
                        seasons.add(season);
                        seasonEpisodes.add(episodesOf(gson, episodes.getAsJsonArray(key)));
                    }
                }
                // Seasons the panel lists only under episodes.
                for (String key : episodes.keySet()) {
                    boolean listed = false;
                    for (Season season : seasons) {
                        listed |= key.equals(String.valueOf(season.getSeason_number()));
                    }
                    if (!listed) {
                        // A season known only by its key gets no name, so showSeason labels it by
                        // its row.
                        seasons.add(new Gson().fromJson("{\"season_number\":" + key + "}", Season.class));
                        seasonEpisodes.add(episodesOf(gson, episodes.getAsJsonArray(key)));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Everything below runs whether parsing worked or not, so the screen always leaves its
        // first view.
        trailerVisibility();
        seasonAdapter.notifyDataSetChanged();
        binding.playButton.setEnabled(!seasons.isEmpty());
        showSeason(0);
        // The switcher moves on only from its first child, since showNext from the last of two
        // children would go back to the first.
        if (binding.viewSwitcher.getDisplayedChild() == 0) {
            binding.viewSwitcher.showNext();
        }
        binding.playButton.requestFocus();
    }

    private static List<EpisodeModel> episodesOf(Gson gson, JsonArray array) {
        List<EpisodeModel> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, EpisodeModel.class));
        }
        return list;
    }

    private static String text(JsonObject object, String key) {
        // Absent keys, JSON null, objects and arrays all give an empty string; numbers come back
        // as their text, so a rating of 7.5 reads "7.5".
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : "";
    }

    private void trailerVisibility() {
        binding.trailerButton.setVisibility(trailer == null || trailer.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the episodes of season row index, with how far each was watched. */
    public void showSeason(int index) {
        // With no seasons, showSeriesInfo's showSeason(0) lands here and clears the grid and
        // label; selectedSeason keeps its old value.
        if (index >= seasons.size()) {
            binding.seasonText.setText("");
            episodeAdapter.items = new ArrayList<>();
            episodeAdapter.notifyDataSetChanged();
            return;
        }
        selectedSeason = index;
        seasonAdapter.selectedIndex = index;
        seasonAdapter.notifyDataSetChanged();
        Season season = seasons.get(index);
        // Example: an unnamed season in row 0 is labelled with the seasons string followed by 1.
        binding.seasonText.setText(season.getName() != null && !season.getName().isEmpty() ? season.getName() : getString(R.string.seasons) + " " + (index + 1));
        List<EpisodeModel> episodes = seasonEpisodes.get(index);
        ArrayList<Integer> progress = new ArrayList<>();
        for (EpisodeModel episode : episodes) {
            // One progress value per episode, in the same order as the episodes; an episode never
            // saved gives 0.
            progress.add(savedProgress(getContext(), episode));
        }
        episodeAdapter.items = episodes;
        // The adapter receives the row index, not the panel's season number.
        episodeAdapter.seasonNumber = index;
        episodeAdapter.progressList = progress;
        episodeAdapter.notifyDataSetChanged();
    }

    /** Plays the selected season from episode position, in the player of this device type. */
    public void playEpisode(int position) {
        // Guards against a click before the seasons have loaded, or a position past the season's
        // end.
        if (selectedSeason >= seasonEpisodes.size() || position >= seasonEpisodes.get(selectedSeason).size()) {
            return;
        }
        Context context = getContext();
        // TV devices get SeriesPlayerActivity and others SeriesMobilePlayerActivity; both receive
        // the whole season and the start position.
        Intent intent = new Intent(context, DeviceUtils.isTvDevice(context) ? SeriesPlayerActivity.class : SeriesMobilePlayerActivity.class);
        intent.putExtra("name", seriesName);
        // The extra gets its own ArrayList copy of the season's episodes.
        intent.putExtra("episodes", new ArrayList<>(seasonEpisodes.get(selectedSeason)));
        intent.putExtra("position", position);
        intent.putExtra("season", selectedSeason);
        repository.addRecent(ContentType.SERIES, seriesName);
        getParentFragmentManager().setFragmentResult(RESULT_KEY, new Bundle());
        startActivity(intent);
    }

    public void openTrailer() {
        // Nothing opens when the panel gave no trailer id; the button is hidden then as well.
        if (trailer != null && !trailer.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + trailer)));
        }
    }

    public SeriesModel series() {
        // The store is a Realm here; the series is found by name, and the first match is used when
        // names repeat.
        io.realm.Realm realm = (io.realm.Realm) ChannelRepository.getInstance(getContext()).store;
        return realm.where(SeriesModel.class).equalTo("name", seriesName).findFirst();
    }

    public void showFavorite() {
        SeriesModel series = series();
        favoriteButton.setText(series != null && series.isIs_favorite() ? words.getRemove_favorites() : words.getAdd_to_favorite());
    }

    public void toggleFavorite() {
        SeriesModel series = series();
        // A series missing from the store cannot be marked, so the click does nothing.
        if (series == null) {
            return;
        }
        ChannelRepository.getInstance(getContext()).setSeriesFavorite(seriesName, !series.isIs_favorite(), () -> {
            // A reload of the playlist keeps the favourite.
            repository.setSeriesInfo(ChannelRepository.getInstance(getContext()).getSeriesInfo());
            // The callback may run after the user has left, hence the binding and isAdded check
            // before touching views.
            if (binding != null && isAdded()) {
                showFavorite();
                getParentFragmentManager().setFragmentResult(RESULT_KEY, new Bundle());
            }
        });
    }

    /** The address of an episode: its own for M3U lists, server/series/user/password/id.ext for panels. */
    public static String episodeUrl(ChannelRepository repository, EpisodeModel episode) {
        if (repository.isM3u()) {
            return episode.getUrl();
        }
        // Example: user "u", password "p", episode id 12 and extension "mkv" give the server
        // address followed by "/series/u/p/12.mkv".
        return repository.getServerUrl() + "/series/" + repository.getUsername() + "/" + repository.getPassword() + "/" + episode.getId() + "." + episode.getContainer_extension();
    }

    /** Where playback of an episode stopped, in milliseconds; 0 when it was not watched. */
    public static long savedPosition(Context context, EpisodeModel episode) {
        // Reads the key written by saveProgress, "episode_pos_" plus the episode id.
        return context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).getLong("episode_pos_" + episode.getId(), 0L);
    }

    /** How much of an episode was watched, in percent. */
    public static int savedProgress(Context context, EpisodeModel episode) {
        return context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).getInt("episode_progress_" + episode.getId(), 0);
    }

    /** Keeps where playback of an episode stopped; a finished episode starts over next time. */
    public static void saveProgress(Context context, EpisodeModel episode, long position, long duration) {
        // A missing episode or an unknown duration saves nothing, which also keeps the percentage
        // from dividing by zero.
        if (episode == null || duration <= 0) {
            return;
        }
        // The last five seconds count as finished: for a 3,600,000 ms episode, any position from
        // 3,595,000 ms saves position 0 and progress 100.
        boolean finished = position >= duration - 5000L;
        SharedPreferences.Editor editor = context.getSharedPreferences(ChannelRepository.PREFS_NAME, 0).edit();
        editor.putLong("episode_pos_" + episode.getId(), finished ? 0L : position);
        // Otherwise the percentage is rounded down: 1,800,000 of 3,600,000 ms gives 50.
        editor.putInt("episode_progress_" + episode.getId(), finished ? 100 : (int) (position * 100 / duration));
        // apply writes in the background, so the call returns at once.
        editor.apply();
    }
}
