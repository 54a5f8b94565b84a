/*
 * Routes item callbacks from several screens to the screen they belong to. Each instance holds a
 * kind number and a target object, and invoke casts the target and its three arguments according
 * to that kind. For the list screens, the arguments are the item, its Integer position and a
 * Boolean that is true for a click and false for a focus change. Clicks change selection, open
 * tagged dialogs or start playback, while focus changes mostly record positions and left-edge
 * flags. Kind 9 dispatches settings entries by comparing the entry label with localized strings.
 * Kind 8 forwards a Throwable to an ErrorHandler, and kind 10 and the default branch release an
 * OwnedLock or a Permit.
 */
package shtv.Shadeeds.youtivi.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.callbacks.ResultListener;
import dialogs.PlaylistSelection;

import subtitles.SubtitleStyle;

import app.listeners.ItemListener;

import locking.LockResultCallback;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import dialogs.UpdateDialog;
import dialogs.LanguageDialog;
import dialogs.ChoiceDialog;
import dialogs.LockDialog;
import dialogs.PlaylistDialog;
import dialogs.SelectionDialog;
import dialogs.ParentControlDialog;
import dialogs.ConfirmDialog;
import dialogs.SubtitleSettingsDialog;
import app.sorting.ChannelSortFragment;
import dialogs.AddItemDialog;
import app.adapters.CatchUpAdapter;
import app.core.MultiHandler;
import app.movies.MovieDetailFragment;
import app.movies.MoviesFragment;
import livetv.LiveBaseFragment;
import helpers.CategoryHelper;
import device.DeviceProfile;
import playlists.DeletePlaylistListener;
import settings.SettingsCallback;
import settings.SettingsFragment;
import handlers.ErrorHandler;
import sync.LockRequest;
import sync.OwnedLock;
import sync.Permit;

import values.EmptyResult;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.CastModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EpisodeModel;
import shtv.Shadeeds.youtivi.models.LanguageModel;
import shtv.Shadeeds.youtivi.pages.movie.MovieCreditActivity;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;
import shtv.Shadeeds.youtivi.pages.series.SeriesPlayerActivity;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;
import helpers.UiHelper;

/**
 * Shared three-argument callback; {@code kind} selects which screen's handler runs on {@code target}.
 */
public final class CategoryClickListener implements ItemListener {
    /**
     * Chooses the branch of invoke. Values 0 to 10 have their own branch, and every other value
     * runs the default branch, which casts target to Permit.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, kept as Object and cast inside invoke. A target whose class
     * does not match the kind fails with ClassCastException on the first call, not at
     * construction.
     */
    public final Object target;

    /**
     * Pairs a branch number with its receiver without checking either. The caller must pass a
     * target of the class that kind expects, for example MainActivity for 0 or SettingsFragment
     * for 9.
     */
    public CategoryClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order differs between branches. Kind 0 gets the position first and the item
        // second, the other list branches get the item first and the position second, and kinds 8,
        // 10 and the default read obj as a Throwable. Unboxing a null Integer or Boolean throws
        // NullPointerException. UI branches return null; kinds 8, 10 and the default return
        // EmptyResult.INSTANCE.
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                Integer position = (Integer) obj;
                // All main-navigation work is delegated to the static handleNavItem, which gets
                // the item from obj2 and the unboxed Boolean from obj3.
                MainActivity.handleNavItem(mainActivity, (ItemModel) obj2, ((Boolean) obj3).booleanValue());
                return null;
            }
            case 1: {
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                CategoryModel category = (CategoryModel) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                // selected refers to the fragment's own array, so writing selected[0] below
                // changes the fragment's stored category position directly.
                int[] selected = seriesFragment.selectedIndexes;
                if (clicked.booleanValue()) {
                    // A click on the category that is already selected does nothing, so
                    // refreshSeries runs only on a real change. For example, with selected[0] at
                    // 2, a click at 2 is ignored, while a click at 5 stores 5 and refreshes.
                    if (selected[0] != position.intValue()) {
                        selected[0] = position.intValue();
                        seriesFragment.refreshSeries();
                    }
                } else {
                    // Focus without a click reloads nothing. It records the focused row, resets
                    // the focused column to 0 and sets atLeftEdge on the activity.
                    seriesFragment.focusPositions[0] = position.intValue();
                    seriesFragment.focusedColumn = 0;
                    seriesFragment.activity.atLeftEdge = true;
                }
                return null;
            }
            case 2: {
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                EpisodeModel episodeModel = (EpisodeModel) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                int flag = SeriesPlayerActivity.initFlag;
                if (clicked.booleanValue()) {
                    // Clicking the episode that is already current does nothing. Otherwise
                    // playback is stopped before currentEpisode changes, and refreshEpisodes runs
                    // last, after playEpisode, once currentEpisode holds the new index.
                    if (seriesPlayerActivity.currentEpisode != position.intValue()) {
                        seriesPlayerActivity.stopPlayback();
                        int episodeIndex = position.intValue();
                        seriesPlayerActivity.currentEpisode = episodeIndex;
                        seriesPlayerActivity.playEpisode(episodeIndex);
                        seriesPlayerActivity.refreshEpisodes();
                    }
                } else {
                    seriesPlayerActivity.focusedEpisode = position.intValue();
                    // Removing any pending hideRunnable from hideHandler before showControls stops
                    // a hide timer queued before this focus change from hiding the controls again.
                    seriesPlayerActivity.hideHandler.removeCallbacks(seriesPlayerActivity.hideRunnable);
                    seriesPlayerActivity.showControls();
                }
                return null;
            }
            case 3: {
                PlaylistDialog playlistDialog = (PlaylistDialog) this.target;
                NamedIndex option = (NamedIndex) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                // The dialog is dismissed first, whatever row was chosen, so every path below runs
                // with the option menu already closed.
                playlistDialog.dismiss();
                PlaylistSelection selection = playlistDialog.selection;
                // position is the menu row: 0 connects, 1 edits and 2 asks to delete. Any other
                // value does nothing beyond the dismiss. The index, playlist model and activity
                // come from the PlaylistSelection that case 7 stored on this dialog.
                int action = position.intValue();
                int playlistIndex = selection.index;
                AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) selection.playlist;
                PlaylistActivity playlistActivity = (PlaylistActivity) selection.activity;
                int flag = PlaylistActivity.initFlag;
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            FragmentManager fragmentManager = playlistActivity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The tag fragment_delete guards against a second confirm dialog. If
                            // one is already attached, it goes to UiHelper.removeToBackStack and
                            // no new dialog is shown. Every dialog in this class is opened behind
                            // the same kind of tag check.
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_delete");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(playlistActivity.strings.getDelete_playlist() + "?", playlistActivity.strings.getWant_delete_playlist(), playlistActivity.strings.getStr_yes(), playlistActivity.strings.getNo());
                                // The deletion is left to DeletePlaylistListener, which receives
                                // the activity, this confirm dialog and the playlist model.
                                confirmDialog.listener = new DeletePlaylistListener(playlistActivity, confirmDialog, urlModel);
                                confirmDialog.show(fragmentManager, "fragment_delete");
                            }
                        }
                    } else if (urlModel.getIs_protected().equalsIgnoreCase("1")) {
                        // A playlist whose is_protected value is "1", in any letter case, cannot
                        // be edited and only shows a toast. Any other value opens the editor for
                        // this playlist's index.
                        Toast.makeText(playlistActivity, playlistActivity.strings.getPlaylist_protected(), Toast.LENGTH_SHORT).show();
                    } else {
                        playlistActivity.editPlaylist(playlistIndex);
                    }
                } else if (playlistActivity.openedFromHome && playlistActivity.connectedIndex == playlistIndex) {
                    // Choosing connect for the playlist that is already connected, when the screen
                    // was opened from home, just closes the activity instead of reconnecting.
                    playlistActivity.finish();
                } else {
                    // connectedIndex is set before connectPlaylist is called, so it already names
                    // this playlist while the connection runs.
                    playlistActivity.connectedIndex = playlistIndex;
                    playlistActivity.connectPlaylist(urlModel);
                }
                return null;
            }
            case 4: {
                LiveBaseFragment liveBaseFragment = (LiveBaseFragment) this.target;
                CategoryModel category = (CategoryModel) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                int[] selected = liveBaseFragment.selection;
                // Unlike the series and movie branches, this branch writes the focus position on
                // both click and focus.
                liveBaseFragment.focusPositions[0] = position.intValue();
                if (clicked.booleanValue()) {
                    if (selected[0] != position.intValue()) {
                        // Categories in ContentLoader.excludedIds, or with the id lock_id, go
                        // through the lock dialog instead of opening directly. lock_id is handled
                        // apart: with no locked channels, it is marked selected at once and a
                        // toast reports that there are none. Every other category opens through
                        // onCategorySelected.
                        if (ContentLoader.excludedIds.contains(category.getId()) || category.getId().equalsIgnoreCase("lock_id")) {
                            if (category.getId().equalsIgnoreCase("lock_id")) {
                                if (!liveBaseFragment.repository.getLockedChannels().isEmpty()) {
                                    // On the lock-dialog paths, selected[0] is left unchanged
                                    // here; the dialog only receives the position.
                                    liveBaseFragment.showLockDialog(position.intValue());
                                } else {
                                    selected[0] = position.intValue();
                                    Toast.makeText(liveBaseFragment.getContext(), liveBaseFragment.words.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                liveBaseFragment.showLockDialog(position.intValue());
                            }
                        } else {
                            liveBaseFragment.onCategorySelected(position.intValue());
                        }
                    }
                } else {
                    // A focus move resets the focused grid to 0 and sets the host's left-edge
                    // flag. Because host is cast to MainActivity, this branch assumes the fragment
                    // sits in one.
                    liveBaseFragment.focusedGrid = 0;
                    ((MainActivity) liveBaseFragment.host).atLeftEdge = true;
                }
                return null;
            }
            case 5: {
                MovieDetailFragment detailFragment = (MovieDetailFragment) this.target;
                CastModel castModel = (CastModel) obj;
                Integer position = (Integer) obj2;
                // On focus, only the first cast item (position 0) sets the host's left-edge flag,
                // and every other position clears it.
                if (((Boolean) obj3).booleanValue()) {
                    // Only cast entries with a positive id open MovieCreditActivity; an id of 0 or
                    // below is ignored. The person id and the current movie's name travel as
                    // extras, and the intent is launched through creditLauncher instead of
                    // startActivity.
                    if (castModel.getId() > 0) {
                        Intent intent = new Intent(detailFragment.getContext(), MovieCreditActivity.class);
                        intent.putExtra("person_id", castModel.getId());
                        intent.putExtra("name", detailFragment.movie.getName());
                        detailFragment.creditLauncher.launch(intent);
                    }
                } else {
                    ((MainActivity) detailFragment.host).atLeftEdge = position.intValue() == 0;
                }
                return null;
            }
            case 6: {
                MoviesFragment moviesFragment = (MoviesFragment) this.target;
                CategoryModel category = (CategoryModel) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                int[] selected = moviesFragment.categoryPositions;
                if (clicked.booleanValue()) {
                    if (selected[0] != position.intValue()) {
                        // A category in ContentLoader.pinnedIds opens a LockDialog built with the
                        // stored parental PIN. selected[0] and the movie list stay unchanged here,
                        // and LockResultCallback receives the category index, the number 17 and
                        // the fragment.
                        if (ContentLoader.pinnedIds.contains(category.getId())) {
                            int categoryIndex = position.intValue();
                            FragmentManager fragmentManager = moviesFragment.getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_lock");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                LockDialog lockDialog = LockDialog.newInstance(moviesFragment.repository.getParentalPin());
                                lockDialog.listener = new LockResultCallback(categoryIndex, 17, moviesFragment);
                                lockDialog.show(fragmentManager, "fragment_lock");
                            }
                        } else {
                            // An unpinned category is stored and loaded at once, with selected[0]
                            // written before loadMovies is called.
                            selected[0] = position.intValue();
                            moviesFragment.loadMovies();
                        }
                    }
                } else {
                    // Focus is stored in selectedPositions, an array separate from
                    // categoryPositions used for clicks, so moving focus in this branch never
                    // changes the loaded category.
                    moviesFragment.selectedPositions[0] = position.intValue();
                    moviesFragment.focusedRow = 0;
                    // mainActivity is touched only while getActivity returns non-null, so a focus
                    // event on a detached fragment skips the flag.
                    if (moviesFragment.getActivity() != null) {
                        moviesFragment.mainActivity.atLeftEdge = true;
                    }
                }
                return null;
            }
            case 7: {
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) obj;
                int position = ((Integer) obj2).intValue();
                // A click stores the model in selectedPlaylist first, and both paths below read it
                // from there.
                if (((Boolean) obj3).booleanValue()) {
                    playlistActivity.selectedPlaylist = urlModel;
                    // A playlist with id "0" connects straight away without the option menu. Any
                    // other id opens a PlaylistDialog, whose rows are handled by case 3.
                    if (urlModel.getId().equalsIgnoreCase("0")) {
                        playlistActivity.connectPlaylist(playlistActivity.selectedPlaylist);
                    } else {
                        AppInfoModel.UrlModel selectedPlaylist = playlistActivity.selectedPlaylist;
                        int playlistIndex = position;
                        FragmentManager fragmentManager = playlistActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_connect");
                        if (existing != null) {
                            UiHelper.removeToBackStack(transaction, existing);
                        } else {
                            String name = selectedPlaylist.getName();
                            PlaylistDialog playlistDialog = new PlaylistDialog();
                            playlistDialog.playlistActivity = playlistActivity;
                            playlistDialog.title = name;
                            // PlaylistSelection carries the activity, the row position and the
                            // model. Case 3 reads them back as selection.activity, selection.index
                            // and selection.playlist.
                            playlistDialog.selection = new PlaylistSelection(playlistActivity, playlistIndex, selectedPlaylist);
                            playlistDialog.show(fragmentManager, "fragment_connect");
                        }
                    }
                } else {
                    // Focus only records the row; nothing is opened.
                    playlistActivity.focusedIndex = position;
                }
                return null;
            }
            case 8:
                ((ErrorHandler) this.target).invoke((Throwable) obj);
                return EmptyResult.INSTANCE;
            // The error branch sits just above: obj is the Throwable passed to ErrorHandler, the
            // other two arguments are ignored, and EmptyResult.INSTANCE is returned instead of
            // null.
            case 9: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                NamedIndex option = (NamedIndex) obj;
                Integer position = (Integer) obj2;
                Boolean clicked = (Boolean) obj3;
                // The row is stored for clicks and focus alike. The hide and show toggles below
                // reuse it to keep the same row selected after the option list is rebuilt.
                settingsFragment.selectedPosition = position;
                if (clicked.booleanValue()) {
                    // Entries are identified by their localized label, not by their position. The
                    // name is compared with each strings getter in turn, and the first match wins.
                    // A label that matches nothing does nothing. Most comparisons are
                    // case-sensitive equals; only the hide and show toggles use equalsIgnoreCase.
                    String title = option.name;
                    if (title.equals(settingsFragment.strings.getAdd_playlist())) {
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_add");
                        if (existing == null) {
                            Context context = settingsFragment.getContext();
                            // The add dialog is kept in addPlaylistDialog as well as shown. Its
                            // listener is a MultiHandler built with 23 and the fragment, and its
                            // editIndex is -1.
                            MultiHandler multiHandler = new MultiHandler(23, settingsFragment);
                            AddItemDialog addItemDialog = new AddItemDialog();
                            addItemDialog.context = context;
                            addItemDialog.listener = multiHandler;
                            addItemDialog.editIndex = -1;
                            settingsFragment.addPlaylistDialog = addItemDialog;
                            addItemDialog.show(fragmentManager, "fragment_add");
                        } else {
                            UiHelper.removeToBackStack(transaction, existing);
                        }
                    } else if (title.equals(settingsFragment.strings.getParent_control())) {
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_parent");
                        if (existing == null) {
                            new ParentControlDialog().show(fragmentManager, "fragment_parent");
                        } else {
                            UiHelper.removeToBackStack(transaction, existing);
                        }
                    } else if (title.equals(settingsFragment.strings.getChange_playlist())) {
                        Intent intent = new Intent(settingsFragment.getContext(), PlaylistActivity.class);
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If a PlaylistActivity is
                        // already in the task, the activities above it are cleared instead of a
                        // new copy being stacked on top.
                        intent.addFlags(67108864);
                        intent.putExtra("is_home", true);
                        settingsFragment.startActivity(intent);
                    } else if (title.equals(settingsFragment.strings.getChange_language())) {
                        Context context = settingsFragment.getContext();
                        // The current code is looked up in this repository's language list to find
                        // the preselected row. For example, with the list fr, en, de and the code
                        // es, the first loop finds no match, the second stops at en, saves en as
                        // the code and selects row 1. With no en entry, or an empty list, row 0 is
                        // used.
                        ChannelRepository languageRepository = new ChannelRepository(context, 0);
                        String languageCode = languageRepository.getLanguageCode();
                        List languages = languageRepository.getLanguages();
                        int languageIndex = 0;
                        while (true) {
                            if (languageIndex >= languages.size()) {
                                // Current language not offered: fall back to English if present, else the first entry
                                languageIndex = 0;
                                while (true) {
                                    if (languageIndex >= languages.size()) {
                                        languageIndex = 0;
                                        break;
                                    }
                                    if ("en".equalsIgnoreCase(((LanguageModel) languages.get(languageIndex)).getCode())) {
                                        languageRepository.setLanguageCode("en");
                                        break;
                                    }
                                    languageIndex++;
                                }
                                break;
                            }
                            if (languageCode.equalsIgnoreCase(((LanguageModel) languages.get(languageIndex)).getCode())) {
                                break;
                            }
                            languageIndex++;
                        }
                        List languageList = settingsFragment.repository.getLanguages();
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_language");
                        if (existing != null) {
                            UiHelper.removeToBackStack(transaction, existing);
                            // Returning here has the same effect as leaving the branch, because
                            // every path of this case ends with return null.
                            return null;
                        }
                        Context dialogContext = settingsFragment.getContext();
                        // The listener is built from the fragment, 12 and the same languageList
                        // the dialog shows, with languageIndex from the lookup above as the
                        // preselected row.
                        ResultListener languageCallback = new ResultListener(settingsFragment, 12, languageList);
                        LanguageDialog languageDialog = new LanguageDialog();
                        languageDialog.context = dialogContext;
                        languageDialog.languages = languageList;
                        languageDialog.selectedIndex = languageIndex;
                        languageDialog.listener = languageCallback;
                        languageDialog.show(fragmentManager, "fragment_language");
                    } else if (title.equals(settingsFragment.strings.getChangeLayout())) {
                        ChannelRepository channelRepository = settingsFragment.repository;
                        // getClass() on the repository, and on the fragment managers further down,
                        // has no other effect than throwing NullPointerException when the
                        // reference is null.
                        channelRepository.getClass();
                        int layoutIndex = 0;
                        try {
                            // The layout row is 1 when is_grid is true and 0 otherwise, matching
                            // the list-then-grid order below. Any exception while reading the
                            // store, such as a stored value of another type, leaves 0.
                            if (((SharedPreferences) channelRepository.store).getBoolean("is_grid", false)) {
                                layoutIndex = 1;
                            }
                        } catch (Exception ignored) {
                        }
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(settingsFragment.strings.getList_layout());
                        arrayList.add(settingsFragment.strings.getGrid_layout());
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_layout");
                        if (existing != null) {
                            UiHelper.removeToBackStack(transaction, existing);
                            return null;
                        }
                        // ChoiceDialog gets the two layout labels, the current row, the entry
                        // title and SettingsCallback kind 1 as its callback.
                        ChoiceDialog.newInstance(settingsFragment.getContext(), arrayList, layoutIndex, settingsFragment.strings.getChangeLayout(), new SettingsCallback(settingsFragment, 1)).show(fragmentManager, "fragment_layout");
                    } else if (title.equals(settingsFragment.strings.getHide_live_category())) {
                        settingsFragment.showHideCategoryDialog(0);
                    } else if (title.equals(settingsFragment.strings.getHide_vod_category())) {
                        settingsFragment.showHideCategoryDialog(1);
                    } else if (title.equals(settingsFragment.strings.getHide_series_category())) {
                        settingsFragment.showHideCategoryDialog(2);
                    } else if (title.equals(settingsFragment.strings.getClear_history_channels())) {
                        if (!ChannelRepository.getInstance(settingsFragment.getContext()).getRecentChannels().isEmpty()) {
                            settingsFragment.clearHistory(0);
                        } else {
                            Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.equals(settingsFragment.strings.getClear_history_movies())) {
                        if (!settingsFragment.repository.getRecentMovies().isEmpty()) {
                            settingsFragment.clearHistory(1);
                        } else {
                            Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.equals(settingsFragment.strings.getClear_history_series())) {
                        if (!settingsFragment.repository.getRecentSeries().isEmpty()) {
                            settingsFragment.clearHistory(2);
                        } else {
                            Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.equals(settingsFragment.strings.getLive_sort())) {
                        // The stored live sort type is used directly as the preselected row of
                        // Default, A-Z and Z-A, so it is read as an index into that three-item
                        // list.
                        int sortType = settingsFragment.repository.getLiveSortType();
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(settingsFragment.strings.getStringDefault());
                        arrayList2.add(settingsFragment.strings.getSort_a_z());
                        arrayList2.add(settingsFragment.strings.getSort_z_a());
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_live_sort");
                        if (existing != null) {
                            UiHelper.removeToBackStack(transaction, existing);
                            return null;
                        }
                        ChoiceDialog.newInstance(settingsFragment.getContext(), arrayList2, sortType, settingsFragment.strings.getLive_sort(), new SettingsCallback(settingsFragment, 0)).show(fragmentManager, "fragment_live_sort");
                    } else if (!title.equals(settingsFragment.strings.getFavoriteLiveChannelsSort())) {
                        if (title.equals(settingsFragment.strings.getLiveCategorySort())) {
                            settingsFragment.showCategorySortDialog(0);
                        } else if (title.equals(settingsFragment.strings.getVodCategorySort())) {
                            settingsFragment.showCategorySortDialog(1);
                        } else if (title.equals(settingsFragment.strings.getSeriesCategorySort())) {
                            settingsFragment.showCategorySortDialog(2);
                        } else if (title.equals(settingsFragment.strings.getLive_stream_format())) {
                            ChannelRepository channelRepository2 = settingsFragment.repository;
                            channelRepository2.getClass();
                            String streamFormat = "ts";
                            try {
                                // An empty or missing live_stream_format, or a read that throws,
                                // keeps ts. Row 0, MPEG(ts), is chosen only for ts in any letter
                                // case, and any other stored string, for example m3u8, selects row
                                // 1, HLS(m3u8).
                                String string = ((SharedPreferences) channelRepository2.store).getString("live_stream_format", "");
                                if (string != null && !string.isEmpty()) {
                                    streamFormat = string;
                                }
                            } catch (Exception ignored) {
                            }
                            int formatIndex = 0;
                            if (!streamFormat.equalsIgnoreCase("ts")) {
                                formatIndex = 1;
                            }
                            ArrayList arrayList3 = new ArrayList();
                            arrayList3.add("MPEG(ts)");
                            arrayList3.add("HLS(m3u8)");
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_live_format");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                ChoiceDialog.newInstance(settingsFragment.getContext(), arrayList3, formatIndex, settingsFragment.strings.getLive_stream_format(), new SettingsCallback(settingsFragment, 5)).show(fragmentManager, "fragment_live_format");
                            }
                        } else if (title.equals(settingsFragment.strings.getAllow_protocol())) {
                            // Allowed maps to row 1 and denied to row 0, matching the
                            // Deny-then-Allow order of the list built next.
                            int protocolIndex = settingsFragment.repository.isProtocolAllowed() ? 1 : 0;
                            ArrayList arrayList4 = new ArrayList();
                            arrayList4.add(settingsFragment.strings.getDeny());
                            arrayList4.add(settingsFragment.strings.getAllow_protocol());
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_select_player");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                Context context = settingsFragment.getContext();
                                String allow_protocol = settingsFragment.strings.getAllow_protocol();
                                SettingsCallback protocolCallback = new SettingsCallback(settingsFragment, 7);
                                SelectionDialog selectionDialog = new SelectionDialog();
                                selectionDialog.context = context;
                                selectionDialog.items = arrayList4;
                                selectionDialog.selectedIndex = protocolIndex;
                                selectionDialog.listener = protocolCallback;
                                selectionDialog.title = allow_protocol;
                                selectionDialog.show(fragmentManager, "fragment_select_player");
                            }
                        } else if (title.equals(settingsFragment.strings.getExternal_player())) {
                            ChannelRepository channelRepository3 = settingsFragment.repository;
                            channelRepository3.getClass();
                            int playerIndex = 0;
                            try {
                                // external_player is stored as an int row into Default, VLC and
                                // MX. It is 0 when absent or when the read throws.
                                playerIndex = ((SharedPreferences) channelRepository3.store).getInt("external_player", 0);
                            } catch (Exception ignored) {
                            }
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.add(settingsFragment.strings.getStringDefault());
                            arrayList5.add(settingsFragment.strings.getVlc_player());
                            arrayList5.add(settingsFragment.strings.getMx_player());
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_external_player");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                Context context = settingsFragment.getContext();
                                String external_player = settingsFragment.strings.getExternal_player();
                                SettingsCallback playerCallback = new SettingsCallback(settingsFragment, 11);
                                SelectionDialog selectionDialog2 = new SelectionDialog();
                                selectionDialog2.context = context;
                                selectionDialog2.items = arrayList5;
                                selectionDialog2.selectedIndex = playerIndex;
                                selectionDialog2.listener = playerCallback;
                                selectionDialog2.title = external_player;
                                selectionDialog2.show(fragmentManager, "fragment_external_player");
                            }
                        } else if (title.equals(settingsFragment.strings.getAutomatic())) {
                            // The stored auto-update type is the preselected row of every time,
                            // every day and every two days.
                            int updateType = settingsFragment.repository.getAutoUpdateType();
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.add(settingsFragment.strings.getAuto_update_everytime());
                            arrayList6.add(settingsFragment.strings.getAuto_update_everyday());
                            arrayList6.add(settingsFragment.strings.getAuto_update_2day());
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_automation");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                Context context = settingsFragment.getContext();
                                String automatic = settingsFragment.strings.getAutomatic();
                                SettingsCallback automationCallback = new SettingsCallback(settingsFragment, 10);
                                SelectionDialog selectionDialog3 = new SelectionDialog();
                                selectionDialog3.context = context;
                                selectionDialog3.items = arrayList6;
                                selectionDialog3.selectedIndex = updateType;
                                selectionDialog3.listener = automationCallback;
                                selectionDialog3.title = automatic;
                                selectionDialog3.show(fragmentManager, "fragment_automation");
                            }
                        } else if (title.equals(settingsFragment.strings.getTime_format())) {
                            // Read without the try block used for the layout and stream format.
                            // The default is 0, the 12-hour row.
                            int timeFormat = ((SharedPreferences) settingsFragment.repository.store).getInt("time_format", 0);
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.add(settingsFragment.strings.get_12_hour_format());
                            arrayList7.add(settingsFragment.strings.get_24_hour_format());
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_time_format");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                ChoiceDialog.newInstance(settingsFragment.getContext(), arrayList7, timeFormat, settingsFragment.strings.getTime_format(), new SettingsCallback(settingsFragment, 8)).show(fragmentManager, "fragment_time_format");
                            }
                        } else if (title.equals(settingsFragment.strings.getSubtitle_settings())) {
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle_setting");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                Context context = settingsFragment.getContext();
                                // A new SubtitleStyle is created and handed to the dialog each
                                // time it opens.
                                SubtitleStyle subtitleStyle = new SubtitleStyle();
                                SubtitleSettingsDialog subtitleSettingsDialog = new SubtitleSettingsDialog();
                                subtitleSettingsDialog.context = context;
                                subtitleSettingsDialog.subtitleStyle = subtitleStyle;
                                subtitleSettingsDialog.show(fragmentManager, "fragment_subtitle_setting");
                            }
                        } else if (title.equals(settingsFragment.strings.getSelect_device_type())) {
                            // A TV device preselects row 0 and any other device row 1. On a
                            // TV-only build the list holds just TV.
                            int deviceIndex = !DeviceUtils.isTvDevice(settingsFragment.getContext()) ? 1 : 0;
                            ArrayList arrayList8 = new ArrayList();
                            arrayList8.add("TV");
                            if (!CategoryHelper.isTvOnlyBuild()) {
                                arrayList8.add("Mobile");
                            }
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_device_type");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                ChoiceDialog.newInstance(settingsFragment.getContext(), arrayList8, deviceIndex, settingsFragment.strings.getSelect_device_type(), new SettingsCallback(settingsFragment, 2)).show(fragmentManager, "fragment_device_type");
                            }
                        } else if (title.equals(settingsFragment.strings.getUpdate_now())) {
                            // The app state is reset and app info reloaded before hasUpdate is
                            // asked. The branch taken fills the message, the button labels and the
                            // hasUpdate flag given to UpdateDialog.
                            MyApp.from(settingsFragment.getContext()).getClass();
                            MyApp.resetState();
                            MyApp.from(settingsFragment.getContext()).loadAppInfo();
                            String update = settingsFragment.strings.getUpdate();
                            DeviceProfile[] profiles = CategoryHelper.profiles;
                            // Versions are compared number by number (hasUpdate). A null appInfo
                            // or a version that is not numbers gives the up-to-date message.
                            String message;
                            String ok;
                            String cancel;
                            boolean hasUpdate;
                            // With an update available, the positive button reads as Update now;
                            // otherwise it reads Ok. The cancel label is the same in both cases.
                            if (settingsFragment.hasUpdate()) {
                                message = settingsFragment.strings.getNew_software_update_available();
                                ok = settingsFragment.strings.getUpdate_now();
                                cancel = settingsFragment.strings.getCancel();
                                hasUpdate = true;
                            } else {
                                message = settingsFragment.strings.getApp_is_up_to_date();
                                ok = settingsFragment.strings.getOk();
                                cancel = settingsFragment.strings.getCancel();
                                hasUpdate = false;
                            }
                            FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_update");
                            if (existing != null) {
                                UiHelper.removeToBackStack(transaction, existing);
                            } else {
                                UpdateDialog updateDialog = new UpdateDialog();
                                updateDialog.title = update;
                                updateDialog.message = message;
                                updateDialog.hasUpdate = hasUpdate;
                                updateDialog.positiveText = ok;
                                updateDialog.negativeText = cancel;
                                // SettingsCallback kind 4 receives the dialog's button result.
                                updateDialog.listener = new SettingsCallback(settingsFragment, 4);
                                updateDialog.show(fragmentManager, "fragment_update");
                            }
                        } else if (title.equals(settingsFragment.strings.getRate_us())) {
                            String packageName = settingsFragment.getActivity().getPackageName();
                            try {
                                // The store app is targeted through the market scheme with package
                                // com.android.vending. If starting it throws, for example when no
                                // app handles that intent, the same package page is opened by its
                                // Google Play web address instead.
                                Uri marketUri = Uri.parse("market://details?id=" + packageName);
                                Intent intent = new Intent("android.intent.action.VIEW", marketUri);
                                intent.setPackage("com.android.vending");
                                settingsFragment.startActivity(intent);
                            } catch (Exception e) {
                                Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                                settingsFragment.startActivity(new Intent("android.intent.action.VIEW", webUri));
                            }
                        } else if (title.equalsIgnoreCase(settingsFragment.strings.getHide_live()) || title.equalsIgnoreCase(settingsFragment.strings.getShow_live())) {
                            ChannelRepository channelRepository4 = settingsFragment.repository;
                            // The value saved is true when the clicked label is the hide text and
                            // false when it is the show text. apply saves the edit without
                            // blocking this call.
                            boolean hideLive = title.equalsIgnoreCase(settingsFragment.strings.getHide_live());
                            SharedPreferences.Editor edit = ((SharedPreferences) channelRepository4.store).edit();
                            edit.putBoolean("hide_live", hideLive);
                            edit.apply();
                            // After saving, the main menu and this fragment's options are rebuilt.
                            // When an adapter exists, it gets the new list and the row stored in
                            // selectedPosition, then redraws; a null adapter just skips the
                            // redraw.
                            settingsFragment.mainActivity.refreshMenu();
                            ArrayList options = settingsFragment.buildOptions(settingsFragment.strings);
                            settingsFragment.options = options;
                            CatchUpAdapter optionAdapter = settingsFragment.optionAdapter;
                            if (optionAdapter != null) {
                                int selectedPosition = settingsFragment.selectedPosition;
                                optionAdapter.data = options;
                                optionAdapter.selectedIndex = selectedPosition;
                                optionAdapter.notifyDataSetChanged();
                            }
                        } else if (title.equalsIgnoreCase(settingsFragment.strings.getHide_movies()) || title.equalsIgnoreCase(settingsFragment.strings.getShow_movies())) {
                            ChannelRepository channelRepository5 = settingsFragment.repository;
                            // Same steps as the live toggle, saved under the key hide_vod.
                            boolean hideMovies = title.equalsIgnoreCase(settingsFragment.strings.getHide_movies());
                            SharedPreferences.Editor edit2 = ((SharedPreferences) channelRepository5.store).edit();
                            edit2.putBoolean("hide_vod", hideMovies);
                            edit2.apply();
                            settingsFragment.mainActivity.refreshMenu();
                            ArrayList options2 = settingsFragment.buildOptions(settingsFragment.strings);
                            settingsFragment.options = options2;
                            CatchUpAdapter optionAdapter2 = settingsFragment.optionAdapter;
                            if (optionAdapter2 != null) {
                                int selectedPosition2 = settingsFragment.selectedPosition;
                                optionAdapter2.data = options2;
                                optionAdapter2.selectedIndex = selectedPosition2;
                                optionAdapter2.notifyDataSetChanged();
                            }
                        } else if (title.equalsIgnoreCase(settingsFragment.strings.getHide_series()) || title.equalsIgnoreCase(settingsFragment.strings.getShow_series())) {
                            ChannelRepository channelRepository6 = settingsFragment.repository;
                            // Same steps as the live toggle, saved under the key hide_series.
                            boolean hideSeries = title.equalsIgnoreCase(settingsFragment.strings.getHide_series());
                            SharedPreferences.Editor edit3 = ((SharedPreferences) channelRepository6.store).edit();
                            edit3.putBoolean("hide_series", hideSeries);
                            edit3.apply();
                            settingsFragment.mainActivity.refreshMenu();
                            ArrayList options3 = settingsFragment.buildOptions(settingsFragment.strings);
                            settingsFragment.options = options3;
                            CatchUpAdapter optionAdapter3 = settingsFragment.optionAdapter;
                            if (optionAdapter3 != null) {
                                int selectedPosition3 = settingsFragment.selectedPosition;
                                optionAdapter3.data = options3;
                                optionAdapter3.selectedIndex = selectedPosition3;
                                optionAdapter3.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Reached only by the favorite-live-channels sort entry. It opens
                        // ChannelSortFragment with SettingsCallback kind 9 as its dismiss
                        // callback, unless one with this tag is already attached.
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_custom_sort_category");
                        if (existing == null) {
                            Context context = settingsFragment.getContext();
                            ChannelSortFragment channelSortFragment = new ChannelSortFragment();
                            channelSortFragment.context = context;
                            channelSortFragment.dismissCallback = new SettingsCallback(settingsFragment, 9);
                            channelSortFragment.show(fragmentManager, "fragment_custom_sort_category");
                        } else {
                            UiHelper.removeToBackStack(transaction, existing);
                        }
                    }
                } else {
                    // Focus sets the left-edge flag for even rows and clears it for odd ones: row
                    // 4 sets it and row 3 clears it.
                    settingsFragment.mainActivity.atLeftEdge = position.intValue() % 2 == 0;
                }
                return null;
            }
            case 10: {
                OwnedLock ownedLock = (OwnedLock) this.target;
                Throwable cause = (Throwable) obj;
                // The owner field is cleared through the static ownerUpdater before unlock(null)
                // runs, so the owner is already unset when unlock is called.
                OwnedLock.ownerUpdater.set(ownedLock, null);
                ownedLock.unlock(null);
                return EmptyResult.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 10 lands here. target must be a Permit, released once
                // per call, and obj is read as a Throwable.
                Permit permit = (Permit) this.target;
                Throwable cause = (Throwable) obj;
                permit.release();
                return EmptyResult.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind-10 listener for an OwnedLock, with only the lock stored as target.
     */
    public CategoryClickListener(OwnedLock ownedLock, LockRequest lockRequest) {
        this.kind = 10;
        this.target = ownedLock;
    }
}
