/*
 * Drives a movie browsing screen. reloadCategories takes the shared category list,
 * filterCategories narrows it by the category search, and fetchMovies runs an async Realm query
 * for the selected category, the movie search text and the stored sort order, then hands the
 * results to SeriesResultCallback. onCreateView inflates the layout once and runs reloadCategories
 * before building the adapters, so categories and realm are ready; it then wires the search
 * watchers, focus listeners and sort spinner. handleKeyEvent moves D-pad focus between the
 * category list, the five-column grid, the two search fields and the spinner, using
 * selectedPositions as the current row in each list. onPause switches list focus off and onResume
 * switches it back on, ending with restoreFocus.
 */
package app.movies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.LiveCategoryTabAdapter;
import app.adapters.RealmItemAdapter;
import app.adapters.SortAdapter;
import app.binding.MoviesGridBindingBase;
import app.core.MultiHandler;
import androidx.appcompat.app.AlertDialog;
import helpers.CategoryHelper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.MovieModel;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.series.DelayedFocusRunnable;
import shtv.Shadeeds.youtivi.pages.series.ExternalPlayerCancelListener;
import shtv.Shadeeds.youtivi.pages.series.ExternalPlayerClickListener;
import shtv.Shadeeds.youtivi.pages.series.CategoryFilter;
import shtv.Shadeeds.youtivi.pages.series.SeriesOrderSelectedListener;
import shtv.Shadeeds.youtivi.pages.series.SeriesResultCallback;

/**
 * Category list beside a five-column movie grid, with two search fields and a sort spinner. The
 * static allMovies holds category models taken from MyApp.vodCategories, despite its name.
 */
public class MoviesFragment extends BaseFragment {
    /**
     * Replaced in reloadCategories by the MyApp.vodCategories object itself, so as a static field
     * it is shared by every MoviesFragment instance and by MyApp.
     */
    public static ArrayList allMovies = new ArrayList();
    public MoviesGridBindingBase binding;
    /**
     * The visible category list: allMovies itself when the category search is empty, otherwise a
     * new filtered list. categoryPositions[0] and selectedPositions[0] index into this list.
     */
    public List categories = new ArrayList();
    /**
     * Only index 0 is used in this code: the index in categories of the category whose movies are
     * queried.
     */
    public final int[] categoryPositions = {0, 0};
    /**
     * The list restoreFocus refocuses: 0 for categories, 1 for the grid, -1 for none.
     */
    public int focusedRow = -1;
    /**
     * Holds the LiveCategoryTabAdapter bound to categoryRecycler; it is null until onCreateView
     * builds it, and filterCategories checks for that.
     */
    public LiveCategoryTabAdapter movieAdapter;
    public MainActivity mainActivity;
    public RealmItemAdapter rowAdapter;
    /**
     * Latest async results from fetchMovies; stays null while no fetch has run, for example when
     * categories is empty.
     */
    public RealmResults realm = null;
    /**
     * Trimmed, lowercased text written by SearchTextWatcher. Index 0 filters categories and index
     * 1 goes into the movie query.
     */
    public final String[] searchQueries = {"", ""};
    /**
     * Current position in each list, 0 for categoryRecycler and 1 for movieRecycler.
     * handleKeyEvent uses them for edge checks and page jumps, and restoreFocus uses them as the
     * focus target.
     */
    public final int[] selectedPositions = {0, 0};
    public ArrayList sortOptions = new ArrayList();

    /**
     * Opens the detail screen for a movie in place of this fragment. The category label comes from
     * the movie itself when settings.hasCategoryNames() is true; otherwise CategoryHelper looks it
     * up by category id. Adding the transaction to the back stack lets Back return here.
     */
    public static void openMovieDetail(MoviesFragment fragment, MovieModel model) {
        MovieDetailFragment detailFragment = MovieDetailFragment.newInstance(model.getName(), model.getStream_id(), fragment.settings.hasCategoryNames() ? model.getCategory_name() : CategoryHelper.getCategoryName(model.getCategory_id()), fragment.mainActivity);
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(shadeed.auraplay.R.id.frameLayout, detailFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both lists stop taking focus while paused, and onResume reverses each of these four
        // calls.
        this.binding.movieRecycler.setFocusable(false);
        this.binding.movieRecycler.setDescendantFocusability(393216);
        this.binding.categoryRecycler.setFocusable(false);
        this.binding.categoryRecycler.setDescendantFocusability(393216);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only sizes are compared, so a same-size change to MyApp.vodCategories does not trigger
        // a reload.
        if (allMovies.size() != MyApp.vodCategories.size()) {
            // Because reloadCategories makes allMovies the same object as MyApp.vodCategories, a
            // mismatch arises only after MyApp.vodCategories is assigned a list of another size.
            reloadCategories();
        }
        this.movieAdapter.notifyItemChanged(0);
        this.movieAdapter.notifyItemChanged(2);
        this.binding.movieRecycler.setFocusable(true);
        this.binding.movieRecycler.setDescendantFocusability(131072);
        this.binding.categoryRecycler.setFocusable(true);
        this.binding.categoryRecycler.setDescendantFocusability(131072);
        // Focus is restored only after both lists are focusable again, since restoreFocus posts a
        // focus request on one of them.
        restoreFocus();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_DOWN is handled. The method returns true only when focus was moved
        // explicitly; page jumps still return false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            // The page jumps below update these positions in place.
            int[] selectedPositions = this.selectedPositions;
            // Rewind pages back by 10 and fast forward pages forward by 10.
            if (keyCode != KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // From the first category, Up goes to the category search field.
                            if (this.binding.categoryRecycler.hasFocus() && selectedPositions[0] == 0) {
                                return this.binding.categorySearchInput.requestFocus();
                            }
                            if (this.binding.movieRecycler.hasFocus()) {
                                // Positions 0 to 4 are the grid's top row. Columns 0 to 2 lie
                                // under the movie search field and columns 3 and 4 under the
                                // spinner, so position 2 goes to the search field and position 3
                                // to the spinner.
                                if (selectedPositions[1] < 5) {
                                    if (selectedPositions[1] < 3) {
                                        this.binding.searchInput.requestFocus();
                                        return true;
                                    }
                                    this.binding.sortSpinner.requestFocus();
                                    return true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // From either control above the grid, Down enters the grid; from the
                            // category search it enters the category list.
                            if (this.binding.sortSpinner.hasFocus() || this.binding.searchInput.hasFocus()) {
                                this.binding.movieRecycler.requestFocus();
                                return true;
                            }
                            if (this.binding.categorySearchInput.hasFocus()) {
                                this.binding.categoryRecycler.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // A position divisible by 5 is in the leftmost grid column, for
                            // example 10, so Left moves to the categories. Along the top controls,
                            // Left steps from the spinner to the movie search and then to the
                            // category search.
                            if (this.binding.movieRecycler.hasFocus() && selectedPositions[1] % 5 == 0) {
                                this.binding.categoryRecycler.requestFocus();
                                return true;
                            }
                            if (this.binding.searchInput.hasFocus()) {
                                this.binding.categorySearchInput.requestFocus();
                                return true;
                            }
                            if (this.binding.sortSpinner.hasFocus()) {
                                this.binding.searchInput.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (this.binding.categoryRecycler.hasFocus()) {
                                // If the grid is empty, Right skips it and lands on the sort
                                // spinner.
                                if (this.binding.movieRecycler.getAdapter().getItemCount() > 0) {
                                    this.binding.movieRecycler.requestFocus();
                                    return true;
                                }
                                this.binding.sortSpinner.requestFocus();
                                return true;
                            }
                            if (this.binding.searchInput.hasFocus()) {
                                this.binding.sortSpinner.requestFocus();
                                return true;
                            }
                            break;
                    }
                } else if (this.binding.categoryRecycler.hasFocus()) {
                    List list = this.categories;
                    // The jump happens only while the position is below size minus 11. With 30
                    // categories, position 18 moves to 28, but position 19 stays.
                    if (selectedPositions[0] < list.size() - 11) {
                        selectedPositions[0] = selectedPositions[0] + 10;
                        this.binding.categoryRecycler.setSelectedPosition(selectedPositions[0]);
                    }
                } else if (this.binding.movieRecycler.hasFocus() && selectedPositions[1] < this.realm.size() - 11) {
                    // The grid uses the same bound against realm.size(): with 50 movies, 38 moves
                    // to 48 and 39 stays.
                    selectedPositions[1] = selectedPositions[1] + 10;
                    this.binding.movieRecycler.setSelectedPosition(selectedPositions[1]);
                }
            } else if (this.binding.categoryRecycler.hasFocus()) {
                // Only positions above 10 jump back, so 11 moves to 1, while 10 or less stays put
                // instead of going to 0.
                if (selectedPositions[0] > 10) {
                    selectedPositions[0] = selectedPositions[0] - 10;
                    this.binding.categoryRecycler.setSelectedPosition(selectedPositions[0]);
                }
            } else if (this.binding.movieRecycler.hasFocus() && selectedPositions[1] > 10) {
                selectedPositions[1] = selectedPositions[1] - 10;
                this.binding.movieRecycler.setSelectedPosition(selectedPositions[1]);
            }
        }
        return false;
    }

    @Override
    public final void refresh() {
        loadMovies();
    }

    @Override
    public final boolean restoreFocus() {
        // A -1 in either focusedRow or the stored position means there is nothing to restore.
        int row = this.focusedRow;
        if (row != -1) {
            int position = this.selectedPositions[row];
            if (position != -1) {
                View view;
                if (row == 0) {
                    view = this.binding.categoryRecycler;
                } else {
                    view = row == 1 ? this.binding.movieRecycler : null;
                }
                if (view != null) {
                    // The focus request runs 100 ms later on the chosen list, with the stored
                    // position passed to DelayedFocusRunnable.
                    view.postDelayed(new DelayedFocusRunnable(this, view, position, 2), 100L);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void applyLocalizedStrings() {
        WordModels models = DeviceUtils.getWords(getContext());
        // Stored on the fragment because the external player dialog and the sort options read
        // this.words later. onCreateView calls this method before it builds the spinner.
        this.words = models;
        this.binding.titleText.setText(models.getMovies());
        this.binding.categorySearchInput.setHint(this.words.getStr_search_category());
        this.binding.searchInput.setHint(this.words.getSearch());
    }

    public final void showExternalPlayerDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(this.words.getInstall_external_player());
        builder.setMessage(this.words.getWant_external_player());
        // The dialog cannot be cancelled, so it closes only through its OK or Cancel button.
        builder.setCancelable(false);
        String ok = this.words.getOk();
        ExternalPlayerClickListener externalPlayerClickListener = new ExternalPlayerClickListener(this, i, 2);
        builder.setPositiveButton(ok, externalPlayerClickListener);
        String cancel = this.words.getCancel();
        ExternalPlayerCancelListener externalPlayerCancelListener = new ExternalPlayerCancelListener(2);
        builder.setNegativeButton(cancel, externalPlayerCancelListener);
        builder.create().show();
    }

    public final void filterCategories() {
        List list;
        // An empty query makes categories the allMovies object itself. Any other query collects
        // the entries that CategoryFilter keeps into a new list.
        if (this.searchQueries[0].equalsIgnoreCase("")) {
            list = allMovies;
        } else {
            list = (List) allMovies.stream().filter(new CategoryFilter(this, 1)).collect(Collectors.toList());
        }
        this.categories = list;
        LiveCategoryTabAdapter liveCategoryTabAdapter = this.movieAdapter;
        // The adapter is still null on the first call, which comes through reloadCategories in
        // onCreateView before the adapter is built.
        if (liveCategoryTabAdapter != null) {
            liveCategoryTabAdapter.categories = list;
            liveCategoryTabAdapter.notifyDataSetChanged();
        }
    }

    public final void loadMovies() {
        // Goes through here whenever a search or a reload needs a new grid query, and passes a
        // fresh GridResetCallback; ReloadListener instead calls fetchMovies with null.
        fetchMovies(new callbacks.GridResetCallback(11, this));
    }

    public final void fetchMovies(callbacks.GridResetCallback callback) {
        // Without a selected category in the list (none loaded, or a category search that left
        // none) the grid keeps what it shows. The sort order comes from "vod_order" (default 1),
        // the same key the spinner shows.
        if (this.categoryPositions[0] >= this.categories.size()) return;
        // findAllAsync returns the results object at once and fills it later; the change listener
        // added below is notified once the query has loaded.
        RealmResults movies = ChannelRepository.getInstance(getContext()).queryMovies((CategoryModel) this.categories.get(this.categoryPositions[0]), this.searchQueries[1], this.settings.hasCategoryNames(), ((SharedPreferences) this.settings.preferences).getInt("vod_order", 1)).findAllAsync();
        this.realm = movies;
        movies.addChangeListener(new SeriesResultCallback(this, callback, 1));
    }

    public final void reloadCategories() {
        // allMovies now shares the MyApp.vodCategories list object.
        allMovies = MyApp.vodCategories;
        filterCategories();
        if (!this.categories.isEmpty()) {
            // The search starts at index 1, so index 0 is never picked here. The first later
            // category whose unsorted, unfiltered query gives count() above 0 is selected. If none
            // does, categoryPositions[0] keeps its previous value.
            int i = 1;
            while (true) {
                if (i >= this.categories.size()) {
                    break;
                }
                // Sort value 0 and an empty search are used here only to test whether the category
                // has any movies.
                if (ChannelRepository.getInstance(getContext()).queryMovies((CategoryModel) this.categories.get(i), "", this.settings.hasCategoryNames(), 0).count() > 0) {
                    this.categoryPositions[0] = i;
                    break;
                }
                i++;
            }
        }
        // Runs even when categories is empty; fetchMovies then returns at its bounds check.
        loadMovies();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        // The tag argument is optional; without arguments, fragmentTag keeps its prior value.
        if (arguments != null) {
            this.fragmentTag = arguments.getString("tag");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        MoviesGridBindingBase moviesGridBindingBase = this.binding;
        // A binding from an earlier call is reused, so inflation and the listener wiring below
        // happen only once per fragment instance.
        if (moviesGridBindingBase != null) {
            return moviesGridBindingBase.d;
        }
        int i = MoviesGridBindingBase.DEFAULT_VALUE;
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        this.binding = (MoviesGridBindingBase) ViewDataBinding.inflateInternal(layoutInflater, shadeed.auraplay.R.layout.fragment_movies, viewGroup, false, null);
        applyLocalizedStrings();
        // TV devices use the recyclers' own column, loop and focus settings, and other devices get
        // standard layout managers. Both give the grid five columns, which the % 5 and < 5 checks
        // in handleKeyEvent match.
        if (DeviceUtils.isTvDevice(getContext())) {
            this.binding.categoryRecycler.setNumColumns(1);
            this.binding.categoryRecycler.setLoop(false);
            this.binding.categoryRecycler.setPreserveFocusAfterLayout(true);
            this.binding.movieRecycler.setNumColumns(5);
            this.binding.movieRecycler.setLoop(false);
            this.binding.movieRecycler.setPreserveFocusAfterLayout(true);
        } else {
            this.binding.categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.movieRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        // This call must come before the adapters: it fills categories, picks categoryPositions[0]
        // and, through loadMovies, sets realm, which the grid adapter below receives.
        reloadCategories();
        Context context = getContext();
        List list = this.categories;
        int[] positions = this.categoryPositions;
        int selectedIndex = positions[0];
        boolean categoryNames = this.settings.hasCategoryNames();
        CategoryClickListener categoryClickListener = new CategoryClickListener(6, this);
        LiveCategoryTabAdapter liveCategoryTabAdapter = new LiveCategoryTabAdapter(context, list, selectedIndex, categoryNames, true, categoryClickListener);
        this.movieAdapter = liveCategoryTabAdapter;
        this.binding.categoryRecycler.setAdapter(liveCategoryTabAdapter);
        this.binding.categoryRecycler.setSelectedPosition(positions[0]);
        this.binding.categoryRecycler.requestFocus();
        Context gridContext = getContext();
        RealmResults results = this.realm;
        RealmItemAdapter realmItemAdapter = new RealmItemAdapter(results, 1);
        realmItemAdapter.selectedIndex = -1;
        realmItemAdapter.context = gridContext;
        this.rowAdapter = realmItemAdapter;
        realmItemAdapter.selectedItem = new MultiHandler(16, this);
        this.binding.movieRecycler.setAdapter(this.rowAdapter);
        this.sortOptions = DeviceUtils.getSortOptions(this.words);
        SortAdapter sortAdapter = new SortAdapter(getContext(), this.sortOptions);
        this.binding.sortSpinner.setAdapter(sortAdapter);
        // The spinner starts on the stored vod_order value (default 1), the same value fetchMovies
        // sorts by.
        this.binding.sortSpinner.setSelection(((SharedPreferences) this.settings.preferences).getInt("vod_order", 1));
        this.binding.sortSpinner.setOnItemSelectedListener(new SeriesOrderSelectedListener(2, this));
        // Index 0 wires the category search field and index 1 the movie search field, matching the
        // slots in searchQueries.
        this.binding.categorySearchInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        this.binding.categorySearchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        this.binding.searchInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        this.binding.searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));
        // Results posted under MovieDetailFragment.RESULT_KEY are delivered to
        // DetailResultListener, bound to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener(MovieDetailFragment.RESULT_KEY, this, new DetailResultListener(5, this));
        return this.binding.d;
    }
}
