/*
 * Runs a text search over the store's channels, series and movies and shows the hits in three
 * horizontal card rows. onCreateView builds one MediaListAdapter per row, with this fragment as
 * its click callback. Each text change replaces the three lists, and invoke sends a clicked card
 * to live TV, the series detail or the movie detail. Detail screens replace the shared frameLayout
 * on the parent fragment manager and go on the back stack, so Back returns to the search.
 */
package shtv.Shadeeds.youtivi.pages.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MediaListAdapter;
import app.movies.MovieDetailFragment;

import dialogs.LockDialog;

import helpers.CategoryHelper;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.Constants;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.ContentType;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.OnItemClickListener;
import shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment;

/**
 * The main menu's search: as the user types, the channels, series and movies of the playlist whose
 * names hold the text, in three rows of home cards. A channel card plays that channel in live TV,
 * a series card opens its detail, a movie card its detail (after the PIN when its category is
 * locked, as in the movies screen).
 */
public class SearchFragment extends BaseFragment implements TextWatcher, OnItemClickListener {
    /**
     * The main activity used to open sections and passed on to detail screens; it must be set
     * before a card is clicked.
     */
    public MainActivity host;
    public EditText searchInput;
    public MediaListAdapter channelAdapter, seriesAdapter, movieAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        words = DeviceUtils.getWordModels(getContext());
        ((TextView) view.findViewById(R.id.txt_live)).setText(words.getLive());
        ((TextView) view.findViewById(R.id.txt_series)).setText(words.getSeries());
        ((TextView) view.findViewById(R.id.txt_movies)).setText(words.getMovies());
        channelAdapter = row(view, R.id.recycler_live, 2);
        seriesAdapter = row(view, R.id.recycler_series, 3);
        movieAdapter = row(view, R.id.recycler_movies, 4);
        searchInput = view.findViewById(R.id.et_search);
        searchInput.setHint(words.getSearch());
        searchInput.addTextChangedListener(this);
        searchInput.requestFocus();
        return view;
    }

    /**
     * Builds one horizontal row: the adapter starts empty and receives this fragment as extra,
     * which is how card clicks and focus changes reach invoke.
     */
    private MediaListAdapter row(View view, int id, int type) {
        MediaListAdapter adapter = new MediaListAdapter(type);
        adapter.data = getContext();
        adapter.extra = this;
        adapter.items = new ArrayList<>();
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return adapter;
    }

    /** Lists what matches the text; an empty text lists nothing. */
    @Override
    public void afterTextChanged(Editable text) {
        // Every change runs the three queries again on the whole trimmed text, so a text of spaces
        // alone counts as empty.
        String query = text.toString().trim();
        ChannelRepository store = ChannelRepository.getInstance(getContext());
        boolean m3u = repository.isM3u();
        List<EPGChannel> channels = new ArrayList<>();
        List<SeriesModel> series = new ArrayList<>();
        List<MovieModel> movies = new ArrayList<>();
        // An empty query leaves all three lists empty, which clears the rows when the text is
        // erased.
        if (!query.isEmpty()) {
            // All three queries use the "all_id" category, the same one playChannel uses for All;
            // channels follow the live screen's sort setting.
            channels.addAll(store.queryChannels(new CategoryModel("all_id", "", ContentType.LIVE), query, m3u, repository.getLiveSortType(), false).findAll());
            series.addAll(store.querySeries(new CategoryModel("all_id", "", ContentType.SERIES), query, m3u, 1).findAll());
            movies.addAll(store.queryMovies(new CategoryModel("all_id", "", ContentType.VOD), query, m3u, 1).findAll());
        }
        // New list objects are assigned rather than filled, so each adapter sees only the latest
        // result.
        channelAdapter.items = channels;
        seriesAdapter.items = series;
        movieAdapter.items = movies;
        channelAdapter.notifyDataSetChanged();
        seriesAdapter.notifyDataSetChanged();
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** A card: clicked opens it; a focus change does nothing more. */
    @Override
    public Object invoke(Object item, Object position, Object clicked) {
        // Focus moves arrive with clicked false and open nothing; invoke always returns null.
        if (!Boolean.TRUE.equals(clicked)) {
            return null;
        } else if (item instanceof EPGChannel) {
            playChannel((EPGChannel) item);
        } else if (item instanceof SeriesModel) {
            SeriesModel series = (SeriesModel) item;
            // For M3U lists the series carries its own category name; panel series look it up by
            // category id.
            String categoryName = repository.isM3u() ? series.getCategory_name() : CategoryHelper.getSeriesCategoryName(series.getCategory_id());
            show(SeriesDetailFragment.newInstance(series.getName(), series.getSeries_id(), categoryName, host));
        } else {
            openMovie((MovieModel) item);
        }
        return null;
    }

    /** Live TV opens on the channel in All, where it restores its last channel, locks included. */
    public void playChannel(EPGChannel channel) {
        // Example: if the hit is the fifth channel of the whole list in the live sort order,
        // position 4 is saved, which live TV restores. A channel not found there leaves the saved
        // position as it was.
        List<EPGChannel> all = ChannelRepository.getInstance(getContext()).queryChannels(new CategoryModel("all_id", "", ContentType.LIVE), "", repository.isM3u(), repository.getLiveSortType(), false).findAll();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getStream_id().equals(channel.getStream_id())) {
                repository.saveChannelPosition(i);
            }
        }
        repository.saveCategoryPosition(1);
        host.openSection("live", null);
    }

    /** The movie's detail; a movie of a locked category asks for the PIN first, as the movies screen does. */
    public void openMovie(MovieModel movie) {
        // M3U lists mark a category as locked by its name, panels by a set of locked category ids.
        boolean locked = repository.isM3u() ? ContentLoader.isAdultName(movie.getCategory_name())
                : Constants.lockedCategoryIds.contains(movie.getCategory_id());
        // The detail is built before the check so that the PIN dialog's listener can show the same
        // instance.
        MovieDetailFragment detail = MovieDetailFragment.newInstance(movie.getName(), movie.getStream_id(), repository.hasCategoryNames() ? movie.getCategory_name() : CategoryHelper.getCategoryName(movie.getCategory_id()), host);
        if (!locked) {
            show(detail);
        } else if (getChildFragmentManager().findFragmentByTag("fragment_lock") == null) {
            LockDialog lock = LockDialog.newInstance(repository.getParentalPin());
            lock.listener = () -> show(detail);
            lock.show(getChildFragmentManager(), "fragment_lock");
        }
    }

    private void show(Fragment detail) {
        getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, detail, null).addToBackStack(null).commit();
    }
}
