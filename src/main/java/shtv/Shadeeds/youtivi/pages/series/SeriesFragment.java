/*
 * Shows series in a category column and a five-column series grid, with a category search box, a
 * series search box and a sort spinner. loadCategories takes the global category list, filters it
 * and picks a starting category. fetchSeries then runs an async Realm query, and its
 * SeriesResultCallback swaps the results into vodAdapter. The search watchers, the sort listener
 * and refresh all end in filterCategories or fetchSeries. handleKeyEvent moves D-pad focus among
 * the five areas using focusPositions.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.LiveCategoryTabAdapter;
import app.adapters.RealmItemAdapter;
import app.adapters.SortAdapter;
import app.binding.SeriesGridBindingBase;
import app.callbacks.SwitchCallback;
import app.movies.DetailResultListener;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;

public class SeriesFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives the fragment. onResume compares its
     * size with MyApp.seriesCategories to detect a changed global list.
     */
    public static ArrayList<CategoryModel> allSeries = new ArrayList<>();
    /**
     * The column that restoreFocus refocuses: 0 for the category list, 1 for the series grid, -1
     * for none.
     */
    public int focusedColumn = -1;

    public SeriesGridBindingBase binding;
    public LiveCategoryTabAdapter seriesAdapter;
    public RealmItemAdapter vodAdapter;
    public List<CategoryModel> filteredCategories = new ArrayList<>();
    /**
     * Last focused row per column, with the category list at 0 and the series grid at 1. The key
     * handler reads and moves these values.
     */
    public final int[] focusPositions = {0, 0};
    /**
     * Element 0 is the selected category's position in filteredCategories, and -1 means nothing is
     * selected.
     */
    public final int[] selectedIndexes = {0, 0};
    /**
     * Results of the latest async series query. They are handed to vodAdapter and also give the
     * grid size for fast-forward.
     */
    public RealmResults pendingRequest = null;
    /**
     * Normalized search text: index 0 for categories, index 1 for series names.
     */
    public final String[] searchTexts = {"", ""};
    public MainActivity activity;
    public ArrayList<String> orderList = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so neither list nor its rows can take focus
        // while the fragment is paused.
        binding.seriesRecycler.setFocusable(false);
        binding.seriesRecycler.setDescendantFocusability(393216);
        binding.categoryRecycler.setFocusable(false);
        binding.categoryRecycler.setDescendantFocusability(393216);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the global list size differs, for example 40 stored against 42 now. A
        // change that keeps the same count is not picked up here.
        if (allSeries.size() != MyApp.seriesCategories.size()) {
            loadCategories();
        }
        seriesAdapter.notifyItemChanged(0);
        seriesAdapter.notifyItemChanged(2);
        binding.seriesRecycler.setFocusable(true);
        // 131072 is ViewGroup.FOCUS_BEFORE_DESCENDANTS, so the rows can take focus again before
        // restoreFocus runs.
        binding.seriesRecycler.setDescendantFocusability(131072);
        binding.categoryRecycler.setFocusable(true);
        binding.categoryRecycler.setDescendantFocusability(131072);
        restoreFocus();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // At the top category (position 0), Up goes to the category search box. If
                    // that box refuses focus, the key falls through.
                    if (binding.categoryRecycler.hasFocus()) {
                        if (focusPositions[0] == 0 && binding.categorySearchInput.requestFocus())
                            return true;
                    } else if (binding.seriesRecycler.hasFocus()) {
                        int sp = focusPositions[1];
                        // With five columns, positions 0 to 4 form the top row. Positions 0 to 2
                        // go up to the search box and 3 and 4 go to the sort spinner, while a
                        // position such as 7 is left to the grid.
                        if (sp < 5) {
                            if (sp < 3) {
                                binding.searchInput.requestFocus();
                            } else binding.sortSpinner.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (binding.sortSpinner.hasFocus() || binding.searchInput.hasFocus()) {
                        binding.seriesRecycler.requestFocus();
                        return true;
                    } else if (binding.categorySearchInput.hasFocus()) {
                        binding.categoryRecycler.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // A position divisible by 5 is in the grid's first column, so Left from 0, 5
                    // or 10 jumps to the category list.
                    if (binding.seriesRecycler.hasFocus() && focusPositions[1] % 5 == 0) {
                        binding.categoryRecycler.requestFocus();
                        return true;
                    } else if (binding.searchInput.hasFocus()) {
                        binding.categorySearchInput.requestFocus();
                        return true;
                    } else if (binding.sortSpinner.hasFocus()) {
                        binding.searchInput.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (binding.categoryRecycler.hasFocus()) {
                        // With no series loaded, Right skips the grid and lands on the sort
                        // spinner.
                        if (binding.seriesRecycler.getAdapter().getItemCount() > 0) {
                            binding.seriesRecycler.requestFocus();
                            return true;
                        }
                        binding.sortSpinner.requestFocus();
                        return true;
                    } else if (binding.searchInput.hasFocus()) {
                        binding.sortSpinner.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (binding.categoryRecycler.hasFocus()) {
                        // Jumps back 10 rows only when the position is above 10. For example, 15
                        // goes to 5, while 10 or less stays put.
                        if (focusPositions[0] > 10) {
                            focusPositions[0] -= 10;
                            binding.categoryRecycler.setSelectedPosition(focusPositions[0]);
                        }
                    } else if (binding.seriesRecycler.hasFocus()) {
                        if (focusPositions[1] > 10) {
                            focusPositions[1] -= 10;
                            binding.seriesRecycler.setSelectedPosition(focusPositions[1]);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (binding.categoryRecycler.hasFocus()) {
                        // Jumps ahead 10 only while the position is below size minus 11, so the
                        // jump never passes the last row. With 30 items, 18 moves to 28 but 19
                        // stays.
                        if (focusPositions[0] < filteredCategories.size() - 11) {
                            focusPositions[0] += 10;
                            binding.categoryRecycler.setSelectedPosition(focusPositions[0]);
                        }
                    } else if (binding.seriesRecycler.hasFocus()) {
                        // The series count comes from pendingRequest, so a query must have run
                        // before this key is used.
                        if (focusPositions[1] < pendingRequest.size() - 11) {
                            focusPositions[1] += 10;
                            binding.seriesRecycler.setSelectedPosition(focusPositions[1]);
                        }
                    }
                    break;
            }
        }
        // Unhandled keys, and the rewind and fast-forward jumps as well, return false to the
        // caller.
        return false;
    }

    @Override
    public void refresh() {
        refreshSeries();
    }

    @Override
    public boolean restoreFocus() {
        // Nothing is restored until focusedColumn holds a column and that column's position is not
        // -1.
        if (focusedColumn != -1 && focusPositions[focusedColumn] != -1) {
            View targetView = null;
            switch (focusedColumn) {
                case 0:
                    targetView = binding.categoryRecycler;
                    break;
                case 1:
                    targetView = binding.seriesRecycler;
                    break;
            }

            if (targetView != null) {
                final View finalTarget = targetView;
                final int pos = focusPositions[focusedColumn];
                // postDelayed runs DelayedFocusRunnable with the saved position 100 ms later on
                // the view's queue, after the focusability changes made in onResume.
                finalTarget.postDelayed(new DelayedFocusRunnable(this, finalTarget, pos, 0), 100);
            }
            return true;
        }
        return false;
    }

    @Override
    public void applyLocalizedStrings() {
        words = DeviceUtils.getWordModels(getContext());
        binding.titleText.setText(words.getSeries());
        binding.categorySearchInput.setHint(words.getStr_search_category());
        binding.searchInput.setHint(words.getSearch());
    }

    public void loadCategories() {
        // Takes the global list itself, not a copy, so filterCategories with an empty search hands
        // that same list to the adapter.
        allSeries = MyApp.seriesCategories;
        filterCategories();
        if (!filteredCategories.isEmpty()) {
            // select the first category (after the first entry) that has any series
            for (int i = 1; i < filteredCategories.size(); i++) {
                CategoryModel cat = filteredCategories.get(i);
                long count = ChannelRepository.getInstance(getContext())
                        .querySeries(cat, "", settings.isM3u(), 0)
                        .count();
                if (count > 0) {
                    selectedIndexes[0] = i;
                    break;
                }
            }
        }
        refreshSeries();
    }

    public void filterCategories() {
        // An empty search shows every category. Any other text keeps only the categories that
        // CategoryFilter accepts.
        if (searchTexts[0].equalsIgnoreCase("")) {
            filteredCategories = allSeries;
        } else filteredCategories = allSeries.stream().filter(new CategoryFilter(this, 0)).collect(Collectors.toList());

        // The adapter is null on the first call from onCreateView, which creates it afterwards
        // with the same list.
        if (seriesAdapter != null) {
            seriesAdapter.categories = filteredCategories;
            seriesAdapter.notifyDataSetChanged();
        }
    }

    public void refreshSeries() {
        // SeriesResultCallback runs the GridResetCallback as its done step, after the grid holds
        // the new results.
        fetchSeries(new callbacks.GridResetCallback(2, this));
    }

    public void fetchSeries(callbacks.GridResetCallback cb) {
        // Without a selected category in filteredCategories (a category search leaves -1) the
        // grid keeps what it shows. The stored order defaults to 1, as in the sort listener.
        if (selectedIndexes[0] < 0 || selectedIndexes[0] >= filteredCategories.size()) return;
        // findAllAsync returns at once and the query finishes later. pendingRequest may therefore
        // still be loading right after this call.
        pendingRequest = ChannelRepository.getInstance(getContext())
                .querySeries(filteredCategories.get(selectedIndexes[0]), searchTexts[1]
                        , settings.isM3u()
                        , ((SharedPreferences) settings.store).getInt("series_order", 1))
                .findAllAsync();
        pendingRequest.addChangeListener(new SeriesResultCallback(this, cb, 0));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            fragmentTag = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing binding, so coming back to the fragment keeps its lists, adapters
        // and listeners instead of building them again.
        if (binding != null) return binding.d;
        binding = (SeriesGridBindingBase) androidx.databinding.ViewDataBinding.inflateInternal(inflater, shadeed.auraplay.R.layout.fragment_series,
                container, false, null);
        applyLocalizedStrings();
        // Both layouts give the grid five columns, which the key handler's divide-by-5 position
        // math relies on.
        if (DeviceUtils.isTvDevice(getContext())) {
            binding.categoryRecycler.setNumColumns(1);
            binding.categoryRecycler.setLoop(false);
            binding.categoryRecycler.setPreserveFocusAfterLayout(true);
            binding.seriesRecycler.setNumColumns(5);
            binding.seriesRecycler.setLoop(false);
            binding.seriesRecycler.setPreserveFocusAfterLayout(true);
        } else {
            binding.categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.seriesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }

        // Must run before the adapters are built, because it sets filteredCategories,
        // selectedIndexes[0] and pendingRequest, which the next lines read.
        loadCategories();
        seriesAdapter = new LiveCategoryTabAdapter(getContext(), filteredCategories
                , selectedIndexes[0]
                , settings.isM3u()
                , false
                , new CategoryClickListener(1, this));

        binding.categoryRecycler.setAdapter(seriesAdapter);
        binding.categoryRecycler.setSelectedPosition(selectedIndexes[0]);
        binding.categoryRecycler.requestFocus();

        RealmItemAdapter ad = new RealmItemAdapter(pendingRequest, 0);
        ad.selectedIndex = -1;
        ad.context = getContext();
        vodAdapter = ad;
        ad.selectedItem = new SwitchCallback(13, this);
        binding.seriesRecycler.setAdapter(ad);

        orderList = DeviceUtils.getSortOptions(words);
        SortAdapter sortAdapter =
                new SortAdapter(getContext(), orderList);
        binding.sortSpinner.setAdapter(sortAdapter);

        // The selection is set from the stored order before the listener is attached. The listener
        // also skips a position equal to the stored one, so this step does not cause a refetch.
        binding.sortSpinner.setSelection(((SharedPreferences) settings.store).getInt("series_order", 1));
        binding.sortSpinner.setOnItemSelectedListener(new SeriesOrderSelectedListener(0, this));

        // Focus on the category search box sets atLeftEdge, and focus on the series search box
        // clears it.
        binding.categorySearchInput.setOnFocusChangeListener(new SeriesFocusListener(this, 0));
        binding.categorySearchInput.addTextChangedListener(new SeriesSearchWatcher(this, 0));

        binding.searchInput.setOnFocusChangeListener(new SeriesFocusListener(this, 1));
        binding.searchInput.addTextChangedListener(new SeriesSearchWatcher(this, 1));

        // Results that SeriesDetailFragment posts under RESULT_KEY reach DetailResultListener
        // while this fragment's lifecycle is active.
        getParentFragmentManager().setFragmentResultListener(SeriesDetailFragment.RESULT_KEY, this, new DetailResultListener(16, this));

        return binding.d;
    }
}
