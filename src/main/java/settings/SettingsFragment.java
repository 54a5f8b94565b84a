/*
 * Shows the settings options as a two-column grid and carries out what they start: the
 * hide-category dialogs, the category sort dialog, history clearing and the update check.
 * onCreateView loads the texts and the app info first, because buildOptions and hasUpdate read
 * them, then builds the option list and its adapter. Clicks go through CategoryClickListener kind
 * 9 and dialog answers through SettingsCallback. Hidden category ids are kept in the settings per
 * type and per playlist, and each change ends by asking MainActivity to rebuild that type's
 * category list.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CatchUpAdapter;
import app.adapters.MediaListAdapter;
import app.sorting.CategorySortFragment;
import dialogs.AddItemDialog;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.NamedIndex;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;
import shtv.Shadeeds.youtivi.models.AppInfoModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * The settings screen: a two-column grid of options. A click on an option is handled by
 * CategoryClickListener kind 9, which matches the option's label against strings.
 */
public class SettingsFragment extends BaseFragment {
    /** The texts the options are labelled with (the same object as words). */
    public WordModels strings;
    public MainActivity mainActivity;
    public AppInfoModel appInfo;
    /**
     * Built only in the first onCreateView; its order is the grid order.
     */
    public ArrayList<NamedIndex> options = new ArrayList<>();
    public CatchUpAdapter optionAdapter;
    /** The option last clicked or focused; the rebuilt grid keeps it highlighted. */
    public int selectedPosition = 0;
    public AddItemDialog addPlaylistDialog;
    public LiveVerticalGridView optionGrid;
    public TextView titleText;
    public View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments fragmentTag stays null.
        if (getArguments() != null) {
            fragmentTag = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call returns the view built the first time, with its grid, adapter and labels
        // as they were; buildOptions runs only on the first call.
        if (root != null) {
            return root;
        }
        root = inflater.inflate(R.layout.fragment_settings, container, false);
        titleText = root.findViewById(R.id.tv_title);
        optionGrid = root.findViewById(R.id.recycler_setting);
        // Read before the adapter is built because hasUpdate needs it; when no app info is loaded
        // it is null and hasUpdate returns false.
        appInfo = MyApp.from(getContext()).appInfo;
        // Must follow the titleText lookup, which it writes to, and come before buildOptions,
        // which reads strings.
        applyLocalizedStrings();
        // A TV grid takes its column count directly; elsewhere a two-span GridLayoutManager gives
        // the same two columns.
        if (DeviceUtils.isTvDevice(getContext())) {
            optionGrid.setNumColumns(2);
        } else {
            optionGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        options = buildOptions(strings);
        // The adapter gets the update label only when a newer version is offered, and null
        // otherwise.
        optionAdapter = new CatchUpAdapter(options, hasUpdate() ? strings.getUpdate_now() : null, new CategoryClickListener(9, this));
        optionAdapter.selectedIndex = selectedPosition;
        optionGrid.setAdapter(optionAdapter);
        return root;
    }

    @Override
    public void applyLocalizedStrings() {
        words = DeviceUtils.getWordModels(getContext());
        strings = words;
        // The title comes from the app resources, not from WordModels.
        titleText.setText(getString(R.string.settings));
    }

    @Override
    public boolean restoreFocus() {
        // Before onCreateView there is no grid, so nothing is focused and false is returned.
        if (optionGrid == null) {
            return false;
        }
        optionGrid.setSelectedPosition(selectedPosition);
        optionGrid.requestFocus();
        return true;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * True when the app's service names a newer version than this one. Versions compare number by
     * number, so "1.10" is after "1.9" and "1.0.1" after "1.0"; one that is not numbers gives false.
     */
    public boolean hasUpdate() {
        try {
            // Worked example: current "2.1.3" against offered "2.2" compares 2 with 2, then 1 with
            // 2, and returns true at the second part. A null versionName, null app info, null
            // offered version, or a part such as "3-beta" throws and lands in the catch.
            String[] current = MyApp.versionName.split("\\."), offered = appInfo.getApp_version().split("\\.");
            for (int i = 0; i < Math.max(current.length, offered.length); i++) {
                // A part missing from the shorter version counts as 0, so "1.0" and "1.0.0" are
                // equal and give false.
                int mine = i < current.length ? Integer.parseInt(current[i]) : 0, theirs = i < offered.length ? Integer.parseInt(offered[i]) : 0;
                if (mine != theirs) return mine < theirs;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The options in grid order; the hide/show rows carry the label of what a click will do next.
     */
    public ArrayList<NamedIndex> buildOptions(WordModels strings) {
        // Each row's position is its place in the grid; adding or moving a row shifts every later
        // one.
        SharedPreferences preferences = (SharedPreferences) repository.store;
        ArrayList<NamedIndex> list = new ArrayList<>();
        list.add(new NamedIndex(strings.getAdd_playlist(), R.drawable.ic_setting_playlist));
        list.add(new NamedIndex(strings.getChange_playlist(), R.drawable.ic_setting_playlist));
        list.add(new NamedIndex(strings.getParent_control(), R.drawable.ic_setting_lock));
        list.add(new NamedIndex(strings.getChange_language(), R.drawable.ic_setting_general));
        list.add(new NamedIndex(strings.getChangeLayout(), R.drawable.ic_setting_general));
        list.add(new NamedIndex(strings.getSelect_device_type(), R.drawable.ic_setting_general));
        list.add(new NamedIndex(strings.getTime_format(), R.drawable.ic_setting_general));
        list.add(new NamedIndex(strings.getAutomatic(), R.drawable.ic_setting_general));
        list.add(new NamedIndex(strings.getHide_live_category(), R.drawable.ic_setting_hide));
        list.add(new NamedIndex(strings.getHide_vod_category(), R.drawable.ic_setting_hide));
        list.add(new NamedIndex(strings.getHide_series_category(), R.drawable.ic_setting_hide));
        // The saved flag picks the opposite action: while "hide_live" is true, this row offers to
        // show live content.
        list.add(new NamedIndex(preferences.getBoolean("hide_live", false) ? strings.getShow_live() : strings.getHide_live(), R.drawable.ic_setting_hide));
        list.add(new NamedIndex(preferences.getBoolean("hide_vod", false) ? strings.getShow_movies() : strings.getHide_movies(), R.drawable.ic_setting_hide));
        list.add(new NamedIndex(preferences.getBoolean("hide_series", false) ? strings.getShow_series() : strings.getHide_series(), R.drawable.ic_setting_hide));
        list.add(new NamedIndex(strings.getLive_sort(), R.drawable.ic_setting_sort));
        list.add(new NamedIndex(strings.getFavoriteLiveChannelsSort(), R.drawable.ic_setting_sort));
        list.add(new NamedIndex(strings.getLiveCategorySort(), R.drawable.ic_setting_sort));
        list.add(new NamedIndex(strings.getVodCategorySort(), R.drawable.ic_setting_sort));
        list.add(new NamedIndex(strings.getSeriesCategorySort(), R.drawable.ic_setting_sort));
        list.add(new NamedIndex(strings.getClear_history_channels(), R.drawable.ic_setting_history));
        list.add(new NamedIndex(strings.getClear_history_movies(), R.drawable.ic_setting_history));
        list.add(new NamedIndex(strings.getClear_history_series(), R.drawable.ic_setting_history));
        list.add(new NamedIndex(strings.getLive_stream_format(), R.drawable.ic_setting_player));
        list.add(new NamedIndex(strings.getExternal_player(), R.drawable.ic_setting_player));
        list.add(new NamedIndex(strings.getAllow_protocol(), R.drawable.ic_setting_player));
        list.add(new NamedIndex(strings.getSubtitle_settings(), R.drawable.ic_setting_player));
        list.add(new NamedIndex(strings.getUpdate_now(), R.drawable.ic_setting_update));
        list.add(new NamedIndex(strings.getRate_us(), R.drawable.ic_setting_update));
        return list;
    }

    /** The category list of a type: 0 live, 1 films, 2 series. */
    public List<CategoryModel> categoriesOf(int type) {
        // Any type other than 0 or 1 gives the series list.
        switch (type) {
            case 0:
                return repository.getLiveCategories();
            case 1:
                return repository.getVodCategories();
            default:
                return repository.getSeriesCategories();
        }
    }

    /**
     * Lets the user tick the categories of a type (0 live, 1 films, 2 series) to hide; OK saves
     * the ticked ids and rebuilds that type's list without them.
     */
    public void showHideCategoryDialog(int type) {
        List<CategoryModel> categories = categoriesOf(type);
        // Read before the dialog opens so that rows already hidden start ticked.
        List<String> hidden = getHiddenCategories(repository, type);
        String[] names = new String[categories.size()];
        boolean[] checked = new boolean[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            names[i] = categories.get(i).getName();
            // Matched by category id, not by name.
            checked[i] = hidden.contains(categories.get(i).getId());
        }
        String title = type == 0 ? strings.getHide_live_category() : type == 1 ? strings.getHide_vod_category() : strings.getHide_series_category();
        // The checkable label list: a click flips the row's check in checked.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter's handler and the OK handler share the checked array, so the ticks made in
        // the list are what OK saves.
        list.setAdapter(new MediaListAdapter(names, checked, (position, isChecked) -> checked[position] = isChecked));
        // Cancel closes the dialog and leaves the saved ids and the list unchanged.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(list)
                .setPositiveButton(strings.getOk(), (dialog, which) -> {
                    // The saved list is rebuilt from the ticked rows alone, so an id hidden
                    // earlier but absent from the current list is dropped on OK.
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            ids.add(categories.get(i).getId());
                        }
                    }
                    ((SharedPreferences) repository.store).edit().putString(hiddenKey(repository, type), repository.gson.toJson(ids)).apply();
                    reloadCategories(type);
                })
                .setNegativeButton(strings.getCancel(), null)
                .show();
    }

    /** Rebuilds MyApp's list of a type (0 live, 1 films, 2 series) without its hidden categories. */
    public void reloadCategories(int type) {
        // MainActivity does the rebuild; this fragment only names the type.
        MainActivity.reloadCategories(getContext(), type);
    }

    /** Forgets the recently watched channels (0), films (1) or series (2). */
    public void clearHistory(int type) {
        // Adding the playlist suffix gives the key of ChannelRepository's recent list, so only the
        // current playlist's history is cleared; any type other than 0 or 1 clears series.
        String key = type == 0 ? "recent_channels" : type == 1 ? "recent_movies" : "recent_series";
        ((SharedPreferences) repository.store).edit().remove(key + repository.getKeySuffix()).apply();
        // The toast repeats the label of the option that was clicked.
        Toast.makeText(getContext(), type == 0 ? strings.getClear_history_channels() : type == 1 ? strings.getClear_history_movies() : strings.getClear_history_series(), Toast.LENGTH_SHORT).show();
    }

    /** Opens the category order dialog of a type: 0 live, 1 films, 2 series. */
    public void showCategorySortDialog(int type) {
        // If a sort dialog is already showing under this tag, no second one opens.
        if (getChildFragmentManager().findFragmentByTag("fragment_sort_category") != null) {
            return;
        }
        CategorySortFragment sortFragment = new CategorySortFragment();
        sortFragment.context = getContext();
        sortFragment.sortType = type;
        // Kind 9 answers the dialog's dismissal by rebuilding all three category lists.
        sortFragment.dismissCallback = new SettingsCallback(this, 9);
        sortFragment.show(getChildFragmentManager(), "fragment_sort_category");
    }

    private static String hiddenKey(shtv.Shadeeds.youtivi.base.helper.ChannelRepository repository, int type) {
        // Type 2 gives "hidden_categories_2_" followed by the hex suffix, since getKeySuffix
        // begins with "_".
        return "hidden_categories_" + type + repository.getKeySuffix();
    }

    /** The ids of the categories of a type (0 live, 1 films, 2 series) the user chose to hide. */
    public static List<String> getHiddenCategories(shtv.Shadeeds.youtivi.base.helper.ChannelRepository repository, int type) {
        // With nothing saved, the default "[]" parses to an empty list; a null from Gson is
        // replaced by a new empty list, so callers never get null.
        String json = ((SharedPreferences) repository.store).getString(hiddenKey(repository, type), "[]");
        List<String> ids = repository.gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        return ids == null ? new ArrayList<>() : ids;
    }
}
