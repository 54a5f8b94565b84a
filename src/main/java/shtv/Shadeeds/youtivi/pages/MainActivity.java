/*
 * Runs the home screen of a connected playlist and switches between the main menu and one section
 * at a time. onCreate builds the menu panel, reloads the category lists and shows the home. A pick
 * on the menu or side menu goes through openSection, which puts a new BaseFragment in
 * R.id.frameLayout and stores its tag in currentSection; showHome removes that fragment and clears
 * the tag. Keys pass through dispatchKeyEvent, which offers them to the shown section before
 * moving focus between the section and the side menu. Back steps down from the section to the back
 * stack, then to the home, then to the exit question.
 */
package shtv.Shadeeds.youtivi.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.MainMenuBinding;
import app.callbacks.SwitchCallback;
import app.movies.MoviesFragment;

import compat.BaseCompatActivity;

import dialogs.ConfirmDialog;

import livetv.LiveBaseFragment;
import livetv.LiveFragment;

import settings.SettingsFragment;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.ScreenHost;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;
import shtv.Shadeeds.youtivi.pages.playlist.PlaylistActivity;
import shtv.Shadeeds.youtivi.pages.search.SearchFragment;
import shtv.Shadeeds.youtivi.pages.series.SeriesFragment;

/**
 * The home of a connected playlist: the main menu (live, films, series, catch-up, playlists,
 * settings), and once a section is open, the section in R.id.frameLayout with the side menu on
 * its left. The shown section gets the remote's keys first (BaseFragment.handleKeyEvent).
 */
public class MainActivity extends BaseCompatActivity implements ScreenHost {
    /**
     * True while the focus is in the left-most column of the shown section, where LEFT opens the
     * side menu. The sections set it as their focus moves (the one flag the screens also name
     * menuFocused, categorySearchFocused and playerFocused).
     */
    public boolean atLeftEdge;
    /** True while the shown section has a screen of its own on top (the live screen's EPG). */
    public boolean hasChildOnScreen;

    /**
     * Wraps the inflated main_menu panel; binding.d is the view added to homeLayout.
     */
    public MainMenuBinding binding;
    /**
     * Opened with mode 0; its store is read here as SharedPreferences for the expiry date and the
     * hide flags.
     */
    public ChannelRepository repository;
    /**
     * Texts in the chosen language for the menu labels and the exit dialog.
     */
    public WordModels words;
    public View homeLayout;
    public View contentLayout;
    /**
     * The side menu beside a section. It is hidden in full screen, and LEFT moves into it only
     * while it is visible.
     */
    public RecyclerView menuList;
    /**
     * Replaced as a whole by refreshMenu. openSection sets its selectedValue to mark the shown
     * section.
     */
    public ItemSelectAdapter menuAdapter;
    /** The tag of the shown section, null on the main menu. */
    public String currentSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        repository = new ChannelRepository(this, 0);
        words = DeviceUtils.getWordModels(this);
        homeLayout = findViewById(R.id.ly_home);
        contentLayout = findViewById(R.id.ly_content);
        menuList = findViewById(R.id.recycler_menu);
        menuList.setLayoutManager(new LinearLayoutManager(this));

        ViewGroup home = (ViewGroup) homeLayout;
        binding = new MainMenuBinding(getLayoutInflater().inflate(R.layout.main_menu, home, false));
        // The panel is inflated without attaching (false) and added by hand, so homeLayout holds
        // it exactly once.
        home.addView(binding.d);
        binding.txtLive.setText(words.getLive());
        binding.txtVod.setText(words.getMovies());
        binding.txtSeries.setText(words.getSeries());
        binding.txtCatchUp.setText(words.getCatch_up());
        binding.txtPlaylists.setText(getString(R.string.playlists));
        binding.txtSettings.setText(getString(R.string.settings));
        binding.tvUsername.setText(repository.getUsername());
        // exp_date is read straight from the preferences; a missing value gives "", which
        // expiryText returns unchanged.
        binding.tvExpiredDate.setText(expiryText(((SharedPreferences) repository.store).getString("exp_date", "")));
        binding.lyLive.setOnClickListener(view -> openSection("live", null));
        binding.lyVod.setOnClickListener(view -> openSection("films", null));
        binding.lySeries.setOnClickListener(view -> openSection("series", null));
        binding.lyCatchUp.setOnClickListener(view -> openSection("catchup", null));
        binding.lySettings.setOnClickListener(view -> openSection("settings", null));
        binding.lyPlaylists.setOnClickListener(view -> openPlaylists());
        binding.imAccount.setOnClickListener(view -> openPlaylists());
        binding.imReload.setOnClickListener(view -> reloadPlaylist());
        binding.imSearch.setOnClickListener(view -> openSection("search", null));
        binding.imExit.setOnClickListener(view -> confirmExit());

        // Order matters here. refreshMenu creates menuAdapter, which openSection dereferences, so
        // it must run before any section can open.
        loadCategories();
        refreshMenu();
        showHome();
    }

    /** The account's expiry as the panel gives it (seconds since 1970) shown as a date; "" for none. */
    public static String expiryText(String expDate) {
        try {
            // The stored seconds are multiplied by 1000 because Date takes milliseconds. The day
            // is formatted in the device's locale and time zone.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(Long.parseLong(expDate) * 1000L));
        } catch (NumberFormatException e) {
            // Any value that is not a whole number, including "", comes back as given.
            return expDate;
        }
    }

    /** Fills MyApp's live, film and series category lists. */
    public void loadCategories() {
        // Types 0, 1 and 2 in turn: live, films, series.
        for (int type = 0; type < 3; type++) {
            reloadCategories(this, type);
        }
    }

    /** Rebuilds MyApp's list of a type (0 live, 1 films, 2 series) without its hidden categories. */
    public static void reloadCategories(Context context, int type) {
        // A fresh repository is opened so this static method works from any Context, not only from
        // this activity.
        List<String> hidden = SettingsFragment.getHiddenCategories(new ChannelRepository(context, 0), type);
        if (type == 0) {
            ContentLoader.reloadLive(context, hidden);
        } else if (type == 1) {
            ContentLoader.reloadVod(context, hidden);
        } else {
            ContentLoader.reloadSeries(context, hidden);
        }
    }

    /** Shows or hides live, films and series as the settings "hide_live", "hide_vod", "hide_series" say. */
    public void refreshMenu() {
        SharedPreferences preferences = (SharedPreferences) repository.store;
        boolean hideLive = preferences.getBoolean("hide_live", false);
        boolean hideVod = preferences.getBoolean("hide_vod", false);
        boolean hideSeries = preferences.getBoolean("hide_series", false);
        binding.lyLive.setVisibility(hideLive ? View.GONE : View.VISIBLE);
        binding.lyVod.setVisibility(hideVod ? View.GONE : View.VISIBLE);
        binding.lySeries.setVisibility(hideSeries ? View.GONE : View.VISIBLE);
        // The side list mirrors the home buttons: hidden types are left out, and catch-up,
        // playlists and settings are always present. Example: with hide_vod true, the list is
        // live, series, catchup, playlists, settings.
        List<ItemModel> items = new ArrayList<>();
        if (!hideLive) {
            items.add(new ItemModel("live", words.getLive()));
        }
        if (!hideVod) {
            items.add(new ItemModel("films", words.getMovies()));
        }
        if (!hideSeries) {
            items.add(new ItemModel("series", words.getSeries()));
        }
        items.add(new ItemModel("catchup", words.getCatch_up()));
        items.add(new ItemModel("playlists", getString(R.string.playlists)));
        items.add(new ItemModel("settings", getString(R.string.settings)));
        // The adapter gets currentSection, so a rebuild while a section is open keeps that row
        // marked.
        menuAdapter = new ItemSelectAdapter(items, currentSection, new CategoryClickListener(0, this));
        menuList.setAdapter(menuAdapter);
    }

    /** Side-menu row: a click opens its section, focus in the menu leaves the left edge. */
    public static void handleNavItem(MainActivity activity, ItemModel item, boolean clicked) {
        // A focus change only. The focus is now in the menu, so the section's left-edge flag no
        // longer applies.
        if (!clicked) {
            activity.atLeftEdge = false;
            return;
        }
        BaseFragment screen = activity.currentScreen();
        // Playlists is an activity, not a section, so it bypasses openSection.
        if (item.value.equals("playlists")) {
            activity.openPlaylists();
        } else if (screen instanceof LiveBaseFragment && item.value.equals("films")) {
            // Live TV leaves through its own steps (player released, category kept).
            ((LiveBaseFragment) screen).openFilms();
        } else if (screen instanceof LiveBaseFragment && item.value.equals("series")) {
            ((LiveBaseFragment) screen).openSeries();
        } else {
            activity.openSection(item.value, null);
        }
    }

    public void showHome() {
        // Cleared first, because dispatchKeyEvent and onBackPressed treat null as the main menu.
        currentSection = null;
        // The clock follows the "time_format" setting, which the settings screen may have changed.
        String pattern = DeviceUtils.getTimePattern(this);
        binding.textClock.setFormat12Hour(pattern);
        binding.textClock.setFormat24Hour(pattern);
        contentLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (shown != null) {
            // commitNow runs the removal at once instead of later, so currentScreen already
            // returns null when this method returns.
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        binding.lyLive.requestFocus();
    }

    /**
     * Shows a section: "live", "films", "series", "catchup", "search" or "settings". arguments, when given,
     * are added to the section's own ("tag").
     */
    public void openSection(String tag, Bundle arguments) {
        BaseFragment fragment;
        // Every section receives its own name under "tag".
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        // Each section is given this activity through its own field before it is shown.
        switch (tag) {
            case "live": {
                LiveFragment liveFragment = new LiveFragment();
                liveFragment.host = this;
                // The live section starts embedded beside the side menu, not in full screen.
                bundle.putBoolean("is_full", false);
                fragment = liveFragment;
                break;
            }
            case "films": {
                MoviesFragment moviesFragment = new MoviesFragment();
                moviesFragment.mainActivity = this;
                fragment = moviesFragment;
                break;
            }
            case "series": {
                SeriesFragment seriesFragment = new SeriesFragment();
                seriesFragment.activity = this;
                fragment = seriesFragment;
                break;
            }
            case "catchup": {
                CatchUpFragment catchUpFragment = new CatchUpFragment();
                catchUpFragment.mainActivity = this;
                fragment = catchUpFragment;
                break;
            }
            case "search": {
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.host = this;
                fragment = searchFragment;
                break;
            }
            case "settings": {
                SettingsFragment settingsFragment = new SettingsFragment();
                settingsFragment.mainActivity = this;
                fragment = settingsFragment;
                break;
            }
            // An unknown tag, including "playlists", changes nothing.
            default:
                return;
        }
        if (arguments != null) {
            // Added after the defaults, so a caller's "tag" or "is_full" replaces them.
            bundle.putAll(arguments);
        }
        fragment.setArguments(bundle);
        currentSection = tag;
        atLeftEdge = false;
        homeLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Shown again in case a full-screen live section had hidden it.
        menuList.setVisibility(View.VISIBLE);
        menuAdapter.selectedValue = tag;
        menuAdapter.notifyDataSetChanged();
        // Drops every screen the previous section pushed, so Back from the new section never
        // reaches them.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The tag lets the section be found by name. Because commit runs later, currentScreen may
        // still return the old section until the transaction executes.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment, tag).commit();
    }

    /** The live screen in full screen hides the side menu. */
    public void setFullScreen(boolean fullScreen) {
        menuList.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    public void openPlaylists() {
        Intent intent = new Intent(this, PlaylistActivity.class);
        // With CLEAR_TOP, a PlaylistActivity already in the task is brought back and every
        // activity above it, this one included, is closed. Otherwise a new one starts on top of
        // this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_home", true);
        startActivity(intent);
    }

    /** Loads the connected playlist again from its server. */
    public void reloadPlaylist() {
        Intent intent = new Intent(this, PlaylistActivity.class);
        intent.putExtra("is_home", true);
        intent.putExtra("reload", true);
        startActivity(intent);
        // Finished so the old home does not stay under the playlist screen while it reloads.
        finish();
    }

    public void confirmExit() {
        // Only one exit question at a time: if a dialog with this tag already exists, nothing new
        // is shown.
        if (getSupportFragmentManager().findFragmentByTag("fragment_exit") != null) {
            return;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.app_name), getString(R.string.exit_question), words.getStr_yes(), words.getNo());
        dialog.listener = new SwitchCallback(10, this)::b;
        dialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    /** The exit question was answered yes (SwitchCallback mode 10). */
    public void handleConfirm() {
        // Closes this activity and every activity below it in the task that shares its affinity.
        finishAffinity();
    }

    public BaseFragment currentScreen() {
        // Null on the main menu, and also when the frame holds a fragment that is not a
        // BaseFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events while a section is open are handled here. Key-ups and keys on the
        // main menu go to the default dispatch.
        if (currentSection != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            BaseFragment screen = currentScreen();
            if (menuList.hasFocus()) {
                // From the side menu, RIGHT returns focus to the place the section remembers. If
                // the section cannot restore it, the key falls through to normal focus search.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && screen != null && screen.restoreFocus()) {
                    return true;
                }
            } else {
                // BACK is excluded here so the section sees Back only through onBackPressed.
                if (screen != null && event.getKeyCode() != KeyEvent.KEYCODE_BACK && screen.handleKeyEvent(event)) {
                    return true;
                }
                // LEFT moves into the side menu only when the section did not use the key, its
                // focus is in the left-most column, and the menu is visible, which it is not in
                // full screen.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && atLeftEdge && menuList.getVisibility() == View.VISIBLE) {
                    menuList.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        BaseFragment screen = currentScreen();
        // onBackPressed carries no event, so a synthetic ACTION_DOWN BACK is built for the
        // section's handleKeyEvent.
        if (screen != null && screen.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (currentSection != null) {
            showHome();
            return;
        }
        confirmExit();
    }
}
