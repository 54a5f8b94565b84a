/*
 * On long press, toggles the favourite flag of a series (kind 0) or a movie (any other kind)
 * through the repository obtained from the hosting fragment's context. The fragment is reached
 * through the adapter's selectedItem. That object must be a SwitchCallback for series or a
 * MultiHandler for movies, each with the fragment as its target. The refresh callback receives 1
 * when a favourite is removed and 0 when one is added.
 */
package app.adapters;

import android.view.View;

import app.callbacks.SwitchCallback;
import app.core.MultiHandler;
import app.movies.MoviesFragment;
import app.movies.ReloadListener;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;
import shtv.Shadeeds.youtivi.pages.series.SeriesRefreshCallback;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    /**
     * 0 for series; every other value is handled as a movie.
     */
    public final int kind;
    public final RealmItemAdapter presenter;
    /**
     * Must be a SeriesModel when kind is 0 and a MovieModel otherwise, or the casts in onLongClick
     * fail.
     */
    public final io.realm.RealmObject item;

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                SeriesModel seriesModel = (SeriesModel) item;
                // The new flag is the inverse of the current one, and the series is identified by
                // its name.
                if (seriesModel.isIs_favorite()) {
                    SwitchCallback switchCallback = (SwitchCallback) presenter.selectedItem;
                    ChannelRepository.getInstance(((SeriesFragment) switchCallback.target).getHostContext()).setSeriesFavorite(seriesModel.getName(), false, new SeriesRefreshCallback(switchCallback, 1));
                    // Returning true tells Android the long press was consumed, so no click is
                    // delivered for it.
                    return true;
                }
                SwitchCallback switchCallback2 = (SwitchCallback) presenter.selectedItem;
                ChannelRepository.getInstance(((SeriesFragment) switchCallback2.target).getHostContext()).setSeriesFavorite(seriesModel.getName(), true, new SeriesRefreshCallback(switchCallback2, 0));
                return true;
        }
        // Reached for every kind other than 0.
        MovieModel movieModel = (MovieModel) item;
        if (movieModel.isIs_favorite()) {
            MultiHandler multiHandler = (MultiHandler) presenter.selectedItem;
            ChannelRepository.getInstance(((MoviesFragment) multiHandler.target).getHostContext()).setMovieFavorite(movieModel.getName(), false, new ReloadListener(multiHandler, 1));
            return true;
        }
        MultiHandler multiHandler2 = (MultiHandler) presenter.selectedItem;
        MoviesFragment moviesFragment = (MoviesFragment) multiHandler2.target;
        // Adding a movie favourite is refused while the current category is in
        // restrictedCategoryIds. Removal is always allowed, and the press is consumed either way.
        // A category search that left no category in the list leaves no category to check.
        if (moviesFragment.categoryPositions[0] < moviesFragment.categories.size() && ContentLoader.pinnedIds.contains(((CategoryModel) moviesFragment.categories.get(moviesFragment.categoryPositions[0])).getId())) {
            return true;
        }
        ChannelRepository.getInstance(moviesFragment.getHostContext()).setMovieFavorite(movieModel.getName(), true, new ReloadListener(multiHandler2, 0));
        return true;
    }

    public FavoriteLongClickListener(RealmItemAdapter adapter, io.realm.RealmObject model, int position, int kind) {
        this.kind = kind;
        this.presenter = adapter;
        this.item = model;
    }
}
