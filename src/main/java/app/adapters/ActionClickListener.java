/*
 * Routes a click on a recycler row to the code that owns that row, choosing the route by the
 * action number fixed at construction. Each listener holds one adapter, one row position and one
 * item, and onClick casts both the adapter and the item to the types that action expects. The
 * action number must therefore match the adapter that built the listener, or a cast throws
 * ClassCastException. Many actions first move the adapter's selection index and redraw the old and
 * new rows before calling the adapter's callback. The movie action (16) can instead open a
 * parental lock dialog, start a player or open the detail screen.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import java.io.Serializable;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.CastModel;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.CatchupModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.MovieCreditModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.Season;
import shtv.Shadeeds.youtivi.models.SeriesModel;
import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;
import shtv.Shadeeds.youtivi.pages.movie.MovieMobilePlayerActivity;
import shtv.Shadeeds.youtivi.pages.movie.MoviePlayerActivity;

import app.recycler.RecyclerAdapter;
import helpers.UiHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 17 have their own cases, and any other value
     * takes the default, which does what case 17 does and then also stores the selected value and
     * redraws every row.
     */
    public final int action;
    public final RecyclerAdapter adapter;
    public final int position;
    public final Object item;
    /**
     * Arguments here come in the order adapter, position, item, action; the other constructor
     * takes the item second and the position third.
     */
    public ActionClickListener(RecyclerAdapter adapter, int position, Object item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        // Stays 0, meaning the built-in player, unless case 16 reads a stored player choice into
        // it.
        int playerType = 0;
        Object item = this.item;
        int action = this.action;
        RecyclerAdapter adapter = this.adapter;
        // action tells which adapter and item type this click belongs to
        switch (action) {
            // Cast rows from a MediaListAdapter. The adapter's extra field must hold an
            // OnItemClickListener at this point, or the cast throws.
            case 0: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) adapter;
                CastModel castModel = (CastModel) item;
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) mediaListAdapter.extra).onItemClick(castModel, position, Boolean.TRUE);
                return;
            }
            // Single selection: the old row is redrawn only when one was selected (-1 means none),
            // then the new row, and the listener is called last, so it already sees the updated
            // selectedPosition. Example: moving from row 2 to row 5 redraws 2, then 5, then
            // reports 5.
            case 1: {
                CatchupDateAdapter catchupDateAdapter = (CatchupDateAdapter) adapter;
                CatchupModel catchupModel = (CatchupModel) item;
                int previousPosition = catchupDateAdapter.selectedPosition;
                catchupDateAdapter.selectedPosition = position;
                if (previousPosition != (-1)) {
                    catchupDateAdapter.notifyItemChanged(previousPosition);
                }
                catchupDateAdapter.notifyItemChanged(catchupDateAdapter.selectedPosition);
                catchupDateAdapter.listener.onItemClick(catchupModel, position, Boolean.TRUE);
                return;
            }
            case 2: {
                EpisodeGridAdapter episodeGridAdapter = (EpisodeGridAdapter) adapter;
                EpisodeModel episodeModel = (EpisodeModel) item;
                episodeGridAdapter.itemClickListener.onItemClick(episodeModel, position, Boolean.TRUE);
                return;
            }
            case 3: {
                EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) adapter;
                EpisodeModel episodeModel = (EpisodeModel) item;
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) episodeListAdapter.clickListener).onItemClick(episodeModel, position, Boolean.TRUE);
                return;
            }
            // Credit rows: after the selection moves, the credit is shown directly on the activity
            // held by the adapter's auxiliary callback rather than through a listener interface.
            case 4: {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) adapter;
                MovieCreditModel movieCreditModel = (MovieCreditModel) item;
                int previousPosition = catchUpAdapter.selectedIndex;
                catchUpAdapter.selectedIndex = position;
                catchUpAdapter.notifyItemChanged(previousPosition);
                catchUpAdapter.notifyItemChanged(catchUpAdapter.selectedIndex);
                MovieCreditActivity movieCreditActivity = ((app.movies.CreditItemCallback) catchUpAdapter.auxiliary).activity;
                int initMarker = MovieCreditActivity.sharedState;
                movieCreditActivity.showCredit(movieCreditModel);
                return;
            }
            // EpisodeListAdapter's clickListener is typed Object. Action 3 treats it as an
            // OnItemClickListener and action 5 as a Kotlin two-argument function, so the action
            // must fit what was stored there.
            case 5: {
                EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) adapter;
                EpisodeModel episodeModel = (EpisodeModel) item;
                ((kotlin.jvm.functions.Function2) episodeListAdapter.clickListener).invoke(episodeModel, position);
                return;
            }
            case 6: {
                PortalAdapter portalAdapter = (PortalAdapter) adapter;
                AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) item;
                portalAdapter.listener.onItemClick(urlModel, position, Boolean.TRUE);
                return;
            }
            // The auxiliary field is read as a three-argument function here, while cases 4, 9 and
            // 14 cast the same field to other callback types, so what a CatchUpAdapter stores
            // there fixes which of these actions it may use.
            case 7: {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) adapter;
                CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                ((kotlin.jvm.functions.Function3) catchUpAdapter.auxiliary).invoke(catchUpEpg, position, Boolean.TRUE);
                return;
            }
            // Same select-then-notify order as case 1, but the previous position is passed to
            // notifyItemChanged without the -1 check.
            case 8: {
                LiveCategoryAdapter liveCategoryAdapter = (LiveCategoryAdapter) adapter;
                CategoryModel categoryModel = (CategoryModel) item;
                int previousPosition = liveCategoryAdapter.selectedPosition;
                liveCategoryAdapter.selectedPosition = position;
                liveCategoryAdapter.notifyItemChanged(previousPosition);
                liveCategoryAdapter.notifyItemChanged(liveCategoryAdapter.selectedPosition);
                liveCategoryAdapter.listener.onItemClick(categoryModel, position, Boolean.TRUE);
                return;
            }
            case 9: {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) adapter;
                EPGChannel ePGChannel = (EPGChannel) item;
                int previousPosition = catchUpAdapter.selectedIndex;
                catchUpAdapter.selectedIndex = position;
                catchUpAdapter.notifyItemChanged(previousPosition);
                catchUpAdapter.notifyItemChanged(catchUpAdapter.selectedIndex);
                ((shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback) catchUpAdapter.auxiliary).onChannelEvent(ePGChannel, position, Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 10: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) adapter;
                EPGChannel ePGChannel = (EPGChannel) item;
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) mediaListAdapter.extra).onItemClick(ePGChannel, position, Boolean.TRUE);
                return;
            }
            case 11: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) adapter;
                SeriesModel seriesModel = (SeriesModel) item;
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) mediaListAdapter.extra).onItemClick(seriesModel, position, Boolean.TRUE);
                return;
            }
            case 12: {
                LiveCategoryTabAdapter liveCategoryTabAdapter = (LiveCategoryTabAdapter) adapter;
                CategoryModel categoryModel = (CategoryModel) item;
                int previousPosition = liveCategoryTabAdapter.selectedPosition;
                liveCategoryTabAdapter.selectedPosition = position;
                liveCategoryTabAdapter.notifyItemChanged(previousPosition);
                liveCategoryTabAdapter.notifyItemChanged(liveCategoryTabAdapter.selectedPosition);
                liveCategoryTabAdapter.listener.onItemClick(categoryModel, position, Boolean.TRUE);
                return;
            }
            case 13: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) adapter;
                MovieModel movieModel = (MovieModel) item;
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) mediaListAdapter.extra).onItemClick(movieModel, position, Boolean.TRUE);
                return;
            }
            case 14: {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) adapter;
                // Season rows use the -1 guard before redrawing the previous row, like case 1.
                Season season = (Season) item;
                int previousPosition = catchUpAdapter.selectedIndex;
                catchUpAdapter.selectedIndex = position;
                if (previousPosition != (-1)) {
                    catchUpAdapter.notifyItemChanged(previousPosition);
                }
                catchUpAdapter.notifyItemChanged(catchUpAdapter.selectedIndex);
                ((shtv.Shadeeds.youtivi.pages.OnItemClickListener) catchUpAdapter.auxiliary).onItemClick(season, position, Boolean.TRUE);
                return;
            }
            // Series row: moves the selection, records the row in slot 1 of the fragment's
            // selectedIndexes, then swaps the detail fragment into the frameLayout container.
            case 15: {
                RealmItemAdapter realmItemAdapter = (RealmItemAdapter) adapter;
                SeriesModel seriesModel = (SeriesModel) item;
                int previousIndex = realmItemAdapter.selectedIndex;
                realmItemAdapter.selectedIndex = position;
                realmItemAdapter.notifyItemChanged(previousIndex);
                realmItemAdapter.notifyItemChanged(position);
                // The adapter's selectedItem field holds a SwitchCallback whose target must be the
                // SeriesFragment.
                shtv.Shadeeds.youtivi.pages.series.SeriesFragment seriesFragment = (shtv.Shadeeds.youtivi.pages.series.SeriesFragment) ((app.callbacks.SwitchCallback) realmItemAdapter.selectedItem).target;
                seriesFragment.selectedIndexes[1] = position;
                String name = seriesModel.getName();
                String seriesId = seriesModel.getSeries_id();
                // When preferences report an M3U playlist, the category name comes from the model.
                // Otherwise it is looked up from the model's category id.
                String categoryName = seriesFragment.preferences.isM3u() ? seriesModel.getCategory_name() : helpers.CategoryHelper.getSeriesCategoryName(seriesModel.getCategory_id());
                shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment seriesDetailFragment = shtv.Shadeeds.youtivi.pages.series.SeriesDetailFragment.newInstance(name, seriesId, categoryName, seriesFragment.activity);
                androidx.fragment.app.FragmentManager fragmentManager = seriesFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frameLayout, seriesDetailFragment, null);
                // Adding the replace to the back stack lets Back return to the series list instead
                // of leaving the screen.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 16: {
                RealmItemAdapter realmItemAdapter = (RealmItemAdapter) adapter;
                MovieModel movieModel = (MovieModel) item;
                int previousIndex = realmItemAdapter.selectedIndex;
                realmItemAdapter.selectedIndex = position;
                realmItemAdapter.notifyItemChanged(previousIndex);
                realmItemAdapter.notifyItemChanged(realmItemAdapter.selectedIndex);
                // For movies, the selectedItem field holds a MultiHandler whose target must be the
                // MoviesFragment.
                app.movies.MoviesFragment moviesFragment = (app.movies.MoviesFragment) ((app.core.MultiHandler) realmItemAdapter.selectedItem).target;
                int[] categoryPositions = moviesFragment.categoryPositions;
                // The lock check runs only while category slot 0 is 0 or 1. Rows in any other
                // category skip straight to play or detail.
                if (categoryPositions[0] <= 1) {
                    // String.valueOf turns a null category name into "null", so toLowerCase cannot
                    // throw. Example: an M3U name "Adult Movies" becomes "adult movies", which
                    // contains "adult" and triggers the lock.
                    String categoryName = String.valueOf(movieModel.getCategory_name()).toLowerCase();
                    String categoryId = movieModel.getCategory_id();
                    // Restricted categories ask for the parental lock first
                    if (moviesFragment.preferences.isM3u() ? categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult")
                            : shtv.Shadeeds.youtivi.base.Constants.lockedCategoryIds.contains(categoryId)) {
                        androidx.fragment.app.FragmentManager fragmentManager = moviesFragment.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // If a dialog is already attached under the "fragment_lock" tag, it is
                        // handed to UiHelper.removeToBackStack and the click ends, so a repeat
                        // click does not stack a second dialog.
                        androidx.fragment.app.Fragment lockFragment = fragmentManager.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            UiHelper.removeToBackStack(transaction, lockFragment);
                            return;
                        }
                        // The dialog gets the stored parental PIN to compare against what the user
                        // enters.
                        dialogs.LockDialog sortDialog = dialogs.LockDialog.newInstance(moviesFragment.preferences.getParentalPin());
                        // The listener receives the fragment, row and movie, so what follows a
                        // successful unlock is decided there and not in this method.
                        sortDialog.listener = new MovieUnlockListener(moviesFragment, position, movieModel, 9);
                        sortDialog.show(fragmentManager, "fragment_lock");
                        return;
                    }
                }
                // Slot 1 records the clicked row only after the lock check has passed or been
                // skipped.
                categoryPositions[1] = position;
                // A "resume_id" category plays at once, and every other category opens the detail
                // screen, as does a slot 0 that a category search left outside the list.
                if (categoryPositions[0] < moviesFragment.categories.size() && ((CategoryModel) moviesFragment.categories.get(categoryPositions[0])).getId().equalsIgnoreCase("resume_id")) {
                    shtv.Shadeeds.youtivi.base.helper.ChannelRepository channelRepository = moviesFragment.preferences;
                    channelRepository.getClass();
                    // Any failure reading the stored choice leaves playerType at 0, so errors fall
                    // back to the built-in player.
                    try {
                        playerType = ((SharedPreferences) channelRepository.store).getInt("external_player", 0);
                    } catch (Exception e) {
                    }
                    String url;
                    // M3U items carry a complete URL. For other sources, the URL is assembled from
                    // the server address, the credentials, the stream id and the extension.
                    if (moviesFragment.preferences.isM3u()) {
                        url = movieModel.getUrl();
                    } else {
                        url = shtv.Shadeeds.youtivi.base.helper.DeviceUtils.buildStreamUrl(moviesFragment.preferences.getServerUrl(), moviesFragment.preferences.getUsername(), moviesFragment.preferences.getPassword(), movieModel.getStream_id(), movieModel.getExtension());
                    }
                    // 0 = built-in player, 1 = VLC, 2 = user-chosen player
                    if (playerType != 0) {
                        if (playerType != 1) {
                            // A stored value other than 0, 1 or 2 matches no branch, and nothing
                            // is started.
                            if (playerType == 2) {
                                helpers.PlayerApp customPlayer = helpers.CategoryHelper.getCustomPlayer(moviesFragment.getContext());
                                // With no custom player found, or one whose activity is gone
                                // at launch, the user is told via showExternalPlayerDialog(2).
                                if (customPlayer != null) {
                                    String packageName = customPlayer.packageName;
                                    String className = customPlayer.className;
                                    try {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setPackage(packageName);
                                        intent.setClassName(packageName, className);
                                        // The intent names the stored package and class explicitly
                                        // and labels the data with the HLS playlist MIME type.
                                        intent.setDataAndType(uri, "application/x-mpegURL");
                                        moviesFragment.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        moviesFragment.showExternalPlayerDialog(2);
                                    }
                                } else {
                                    moviesFragment.showExternalPlayerDialog(2);
                                }
                            }
                        } else if (helpers.CategoryHelper.getVlcPlayer(moviesFragment.getContext()) != null) {
                            String movieName = movieModel.getName();
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setPackage("org.videolan.vlc");
                            intent.setDataAndTypeAndNormalize(uri, "video/*");
                            intent.putExtra("title", movieName);
                            intent.putExtra("from_start", true);
                            intent.putExtra("position", 90000L);
                            intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                            moviesFragment.startActivity(intent);
                        } else {
                            moviesFragment.showExternalPlayerDialog(1);
                        }
                    } else {
                        // TV devices get MoviePlayerActivity and all others the mobile player.
                        // Both receive the stream id and name rather than the URL, plus an empty
                        // description.
                        Intent intent = shtv.Shadeeds.youtivi.base.helper.DeviceUtils.isTvDevice(moviesFragment.getContext()) ? new Intent(moviesFragment.getContext(), MoviePlayerActivity.class) : new Intent(moviesFragment.getContext(), MovieMobilePlayerActivity.class);
                        intent.putExtra("name", movieModel.getName());
                        intent.putExtra("stream_id", movieModel.getStream_id());
                        intent.putExtra("description", "");
                        intent.putExtra("category_name", moviesFragment.preferences.isM3u() ? movieModel.getCategory_name() : helpers.CategoryHelper.getMovieCategoryName(movieModel.getCategory_id()));
                        moviesFragment.startActivity(intent);
                    }
                } else {
                    // Any category other than "resume_id" opens the movie detail screen instead of
                    // playing.
                    app.movies.MoviesFragment.openMovieDetail(moviesFragment, movieModel);
                }
                return;
            }
            // Case 17 only reports the click. The default below also stores the item's value as
            // selectedValue and redraws the whole list so every row can reflect the new selection.
            case 17: {
                shtv.Shadeeds.youtivi.pages.ItemSelectAdapter itemSelectAdapter = (shtv.Shadeeds.youtivi.pages.ItemSelectAdapter) adapter;
                shtv.Shadeeds.youtivi.pages.ItemModel itemModel = (shtv.Shadeeds.youtivi.pages.ItemModel) item;
                itemSelectAdapter.listener.onItemClick(position, itemModel, Boolean.TRUE);
                return;
            }
            default: {
                shtv.Shadeeds.youtivi.pages.ItemSelectAdapter itemSelectAdapter = (shtv.Shadeeds.youtivi.pages.ItemSelectAdapter) adapter;
                shtv.Shadeeds.youtivi.pages.ItemModel itemModel = (shtv.Shadeeds.youtivi.pages.ItemModel) item;
                itemSelectAdapter.listener.onItemClick(position, itemModel, Boolean.TRUE);
                itemSelectAdapter.selectedValue = itemModel.value;
                itemSelectAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets the same four fields as the first constructor, with the item taken second and the
     * position third.
     */
    public ActionClickListener(RecyclerAdapter adapter, Serializable serializable, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = serializable;
        this.position = position;
    }
}
