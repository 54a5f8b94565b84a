/*
 * Runs the shared logic of a live TV screen built from a category column, a channel column, an
 * embedded ExoPlayer view and a program-guide panel; subclasses supply the data binding, look up
 * the views and decide how the player is shown. onCreateView inflates through the subclass, calls
 * initViews, and only then calls restoreSelection, which loads categories from MyApp and channels
 * from Realm before the adapters are built. Choosing a channel goes through playChannel, which
 * builds the stream URL, rebuilds the player and triggers a guide fetch whose result ends in
 * updateEpgList and showCatchUp. The selection, playingPositions and focusPositions arrays and the
 * live channels results are shared by almost every method, so a change to one method's index
 * handling affects the others.
 */
package livetv;

import static androidx.media3.common.C.TRACK_TYPE_AUDIO;
import static androidx.media3.common.C.TRACK_TYPE_TEXT;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.adapters.CatchUpAdapter;
import app.adapters.ConnectEpgAdapter;
import app.adapters.LiveCategoryAdapter;

import api.ApiClient;

import androidx.databinding.ViewDataBinding;

import actions.Action;

import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintSet;

import androidx.media3.datasource.DataSource;

import dialogs.CategorySearchDialog;
import dialogs.LockDialog;
import app.sorting.SubtitleDialog;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import epg.EpgFragment;

import helpers.CategoryHelper;
import helpers.PlayerFactoryHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import helpers.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import loaders.CategoryLoadedCallback;

import locking.LockResultCallback;

import androidx.media3.common.util.Util;

import app.core.MultiHandler;

import realmtasks.TransactionCallback;

import app.recycler.RecyclerViewHolder;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.ScreenHost;
import shtv.Shadeeds.youtivi.base.CategoryLoadCallback;
import shtv.Shadeeds.youtivi.base.CategoryRules;
import shtv.Shadeeds.youtivi.base.BasePlayerActivity;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.ChannelUpdateRequest;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.base.view.LiveVerticalGridView;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.models.TrackInfoObj;
import shtv.Shadeeds.youtivi.models.WordModels;
import shtv.Shadeeds.youtivi.pages.CategoryClickListener;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback;
import shtv.Shadeeds.youtivi.pages.catchup.CompletionCallback;
import shtv.Shadeeds.youtivi.pages.series.CategoryNameFilter;
import shtv.Shadeeds.youtivi.pages.series.PlayerTrackSelectListener;

import androidx.media3.ui.CaptionStyleCompat;

import tasks.DelayedRunnable;

import unlocking.ChannelLockCallback;
import helpers.UiHelper;

/**
 * The clock and favorite buttons register this fragment as their click handler in onCreateView,
 * and subclasses provide the binding, the view lookups and setPlayerVisibility.
 */
public abstract class LiveBaseFragment<VB extends ViewDataBinding> extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it. Despite its name, restoreSelection fills it with
     * MyApp.liveCategories, the full category list that filterCategories narrows into categories.
     */
    public static ArrayList allChannels = new ArrayList<>();
    public String streamUrl;
    public DelayedRunnable hideControlsTask;
    /**
     * Kept so that a later channel switch can remove it from handler before a new load starts.
     */
    public StreamLoadTask pendingLoadTask;
    public DelayedRunnable epgRefreshTask;
    /**
     * Null whenever no stream is playing; releasePlayer resets it, and buildTrackList and
     * applyTrackSelection read it without a null check.
     */
    public ExoPlayer player;
    public int pendingCount;
    public int catchUpState;
    /**
     * Resolved lazily in setFullScreen from the attached activity, and cast to MainActivity
     * wherever sections or full screen are changed.
     */
    public ScreenHost host;
    public LiveVerticalGridView categoryGrid;
    public LiveVerticalGridView channelGrid;
    public RecyclerView epgRecycler;
    public AppCompatButton clockButton;
    public AppCompatButton favoriteButton;
    public PlayerView playerView;
    public View overlayView;
    public ConstraintLayout controlsContainer;
    public ConstraintLayout rootLayout;
    public SeekBar progressBar;
    public TextView liveLabel;
    public TextView catchUpStartView;
    public TextView catchUpTitleView;
    public TextView nextTitleView;
    public TextView nextStartView;
    public TextView categoryInfoView;
    public TextView channelInfoView;
    public TextView statusView;
    public TextView channelTitleView;
    public TextView catchUpInfoView;
    public TextView channelNameView;
    public TextView epgTitleView;
    public TextView epgTimeView;
    public TextView watchingView;
    public TextView breadcrumbView;
    public ImageView channelLogoView;
    public ImageView placeholderView;
    public ImageView favoriteIconView;
    /**
     * Set in onCreateView and cleared in onDestroyView, while the view fields found by initViews
     * keep their references.
     */
    public ViewDataBinding binding;
    public EditText channelSearchInput;
    public EditText categorySearchInput;
    public ImageButton lockButton;
    public List channelList;
    public ImageButton favoriteTintButton;
    /**
     * The channel now playing, set only by playChannel; it feeds the breadcrumb, the favorite
     * label, the guide screen and selectCurrentCategory.
     */
    public EPGChannel currentChannel;
    public EPGChannel lastChannel;
    public LiveCategoryAdapter categoryAdapter;
    public CatchUpAdapter catchUpAdapter;
    public ConnectEpgAdapter epgAdapter;
    public String currentChannelName;
    /**
     * Index 0 is the category row and index 1 is the channel row that the lists currently point
     * at.
     */
    public final int[] selection = {0, 0};
    /**
     * A value of -1 means nothing is saved. onStop copies the playing rows in here and
     * restorePlayback copies the selection in, and restoreSelection lets these values override
     * whatever it has just restored.
     */
    public final int[] focusPositions = {-1, -1};
    /**
     * Written only by playChannel, so these rows point at the stream actually playing even after
     * the user moves the selection to another category.
     */
    public final int[] playingPositions = {-1, -1};
    public List categories = new ArrayList<>();
    /**
     * Live Realm results that are replaced on every category change; each replacement gets a new
     * change listener, and the channel adapter is built with whatever results exist when
     * onCreateView runs.
     */
    public RealmResults channels = null;
    public int catchUpIndex = 0;
    public int counter = 0;
    public String currentStreamId = "";
    public String catchUpTitle = "";
    public boolean fullScreen = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. It carries the hide-controls task, the guide refresh and the pending
     * stream load.
     */
    public final Handler handler = new Handler();
    /**
     * Set back to 2 each time setFullScreen leaves full screen.
     */
    public int focusMode = 2;
    public int focusedGrid = -1; // -1: none, 0: category grid, 1: channel grid
    /**
     * These two fields hold the current row in the track dialog for subtitles and for audio, and
     * showTrackSelectionDialog passes the matching one as the starting choice.
     */
    public int subtitleSelection = 0;
    public int audioSelection = 0;
    /**
     * Counted synchronously while the results themselves load asynchronously, so restoreSelection
     * can test it right after loadChannels returns.
     */
    public long totalChannels = 0L;

    /* ------------------------------------------------------------------------
     * CHANNEL LOADING
     * ------------------------------------------------------------------------ */

    public final void loadChannels(Action callback) {

        // Lower-cased so that the repository query matches the search text no matter how the user
        // typed it.
        String searchQuery = channelSearchInput.getText()
                .toString()
                .toLowerCase();

        // When the selected category row is out of range, nothing is queried and the callback
        // never runs, so channels keeps its earlier results.
        if (categories.size() > selection[0]) {
            channels = ChannelRepository.getInstance(getContext()).queryCategoryChannels(
                    (CategoryModel) categories.get(selection[0]),
                    searchQuery,
                    repository.isM3u(),
                    repository.getQueryOption(),
                    false).findAllAsync();
            // The query runs asynchronously, and this listener hands control to the callback once
            // Realm delivers the results.
            channels.addChangeListener(new CompletionCallback(callback, 1));

            // The count repeats the same filters as the query above. It runs at once, so
            // totalChannels is already correct before the async results arrive.
            totalChannels = ChannelRepository.getInstance(getContext()).countCategoryChannels((CategoryModel) categories.get(selection[0]), searchQuery, repository.isM3u(), repository.getQueryOption());
        }
    }

    @Override
    public final void refresh() {
        // Re-runs the channel query for the current category and search text, with mode 0 of
        // LoadCallback as the completion step.
        loadChannels(new LoadCallback(this, 0));
    }

    /* ------------------------------------------------------------------------
     * FILTERING & SEARCH
     * ------------------------------------------------------------------------ */

    public final void filterCategories() {
        // The category search box is matched in lower case, the same way as the channel search in
        // loadChannels.
        String q = categorySearchInput.getText().toString().toLowerCase();
        // Rebuilds categories from the full static list. Indexes stored in selection refer to this
        // filtered list, so a new filter can move which category a saved row points at.
        categories = (List) allChannels.stream().filter(new CategoryNameFilter(q, 1)).collect(Collectors.toList());
    }

    /* ------------------------------------------------------------------------
     * UI HELPERS
     * ------------------------------------------------------------------------ */

    public final void updateChannelTitle() {
        channelTitleView.setText(currentChannelName);
        // A TextView's marquee scrolling only runs while the view is selected, so a long channel
        // name can scroll.
        channelTitleView.setSelected(true);
    }

    /* ------------------------------------------------------------------------
     * FULLSCREEN HANDLING (ABSTRACT)
     * ------------------------------------------------------------------------ */

    public abstract void setPlayerVisibility(boolean isFull);

    /* ------------------------------------------------------------------------
     * FULLSCREEN TOGGLE CORE
     * ------------------------------------------------------------------------ */

    public final void setFullScreen(boolean isFull) {
        // The flag is stored before any check, so isFullScreen reports the requested mode even
        // when the method returns early for lack of a host.
        fullScreen = isFull;
        // The host is resolved only once, and later calls reuse the stored reference.
        if (host == null) {

            if (getActivity() != null) {
                host = (MainActivity) getActivity();
            } else {
                // No activity attached: relaunch the app
                Context context = getContext();
                // Without an activity but with a context, the app's launch intent is started in a
                // new, cleared task.
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        // The current process ends right after the relaunch, so nothing after this
                        // line runs in that case.
                        Runtime.getRuntime().exit(0);
                    }
                }

            }

        }

        // Reached with no host only when no context or launch intent could be found, and the
        // layout is then left as it was.
        if (host == null) return;

        ((MainActivity) host).setFullScreen(isFull);
        ConstraintSet set = new ConstraintSet();
        // The set is cloned from the current layout, so only the four guideline percentages change
        // and every other constraint stays as it is.
        set.clone(rootLayout);

        // In full screen the first vertical guideline goes to -0.23, off the left edge, and the
        // others go to 0, 0 and 1; in window mode they sit at 0.26, 0.5, 0.1 and 0.6 of the root
        // layout.
        if (isFull) {
            // Fullscreen guideline positions
            set.setGuidelinePercent(R.id.vertical_line1, -0.23f);
            set.setGuidelinePercent(R.id.vertical_line2, 0.0f);
            set.setGuidelinePercent(R.id.horizontal_line1, 0.0f);
            set.setGuidelinePercent(R.id.horizontal_line2, 1.0f);
        } else {
            // Windowed guideline positions
            set.setGuidelinePercent(R.id.vertical_line1, 0.26f);
            set.setGuidelinePercent(R.id.vertical_line2, 0.5f);
            set.setGuidelinePercent(R.id.horizontal_line1, 0.1f);
            set.setGuidelinePercent(R.id.horizontal_line2, 0.6f);
        }

        // applyTo writes the new guideline positions into the children of rootLayout.
        set.applyTo(rootLayout);

        // Passing null clears the layout's stored constraint set before the relayout is requested.
        rootLayout.setConstraintSet(null);
        rootLayout.requestLayout();

        // The full-screen branch hides both lists, both search boxes and both buttons, then
        // returns early, so none of the restore steps below run.
        if (isFull) {
            // Hide elements in fullscreen
            clockButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            channelGrid.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.GONE);
            categorySearchInput.setVisibility(View.GONE);
            channelSearchInput.setVisibility(View.GONE);

            // Remove the margins of the player container
            ViewGroup.LayoutParams controlsParams = controlsContainer.getLayoutParams();
            // Margins only change when the container's layout params support them, and the parent
            // is asked to lay out again so the new margins apply.
            if (controlsParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) controlsParams).setMargins(0, 0, 0, 0);
                controlsContainer.getParent().requestLayout();
            }
            // The overlay is shown on entering full screen, and the hide timer below will hide it
            // again.
            if (overlayView.getVisibility() == View.GONE) {
                overlayView.setVisibility(View.VISIBLE);
            }
            // The old timer is removed before a new one is scheduled; otherwise a task still
            // queued from earlier could hide the controls too soon.
            handler.removeCallbacks(hideControlsTask);
            scheduleHideControls();
            return;
        }

        // Restore elements
        int px3 = getResources().getDimensionPixelSize(R.dimen._3sdp);
        int px6 = getResources().getDimensionPixelSize(R.dimen._6sdp);
        ViewGroup.LayoutParams controlsParams = controlsContainer.getLayoutParams();
        if (controlsParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) controlsParams).setMargins(px3, px3, px6, 0);
            controlsContainer.getParent().requestLayout();
        }

        clockButton.setVisibility(View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);

        // Leaving full screen hides the overlay, lets the subclass set the player view for window
        // mode and puts focus handling back into mode 2.
        overlayView.setVisibility(View.GONE);
        setPlayerVisibility(false);
        focusMode = 2;
        channelGrid.setVisibility(View.VISIBLE);
        categoryGrid.setVisibility(View.VISIBLE);
        channelSearchInput.setVisibility(View.VISIBLE);
        categorySearchInput.setVisibility(View.VISIBLE);

        // Move the channel adapter's highlight to the selected channel
        CatchUpAdapter adapter = catchUpAdapter;
        // The adapter's old and new highlighted rows are both notified, so the old row loses its
        // highlight and selection[1] gains it. For example, going from row 3 to row 7 redraws rows
        // 3 and 7.
        int position = selection[1];
        int previous = adapter.selectedIndex;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        // Focus goes back to the channel list so remote control navigation resumes there.
        channelGrid.requestFocus();
    }

    @Override
    public final boolean isFullScreen() {
        return fullScreen;
    }

    /* ------------------------------------------------------------------------
     * LIFECYCLE
     * ------------------------------------------------------------------------ */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fragmentTag stays as it was and fullScreen keeps its default of
        // false.
        if (getArguments() != null) {
            fragmentTag = getArguments().getString("tag");
            fullScreen = getArguments().getBoolean("is_full");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass inflates its own layout, and initViews must then fill the view fields
        // before any step below reads them.
        binding = inflateBinding(inflater, container);

        // Must run before restoreSelection, because restoreSelection reads both search boxes.
        initViews();

        // Must run before the adapters are created, because it fixes categories, channels and both
        // selection rows.
        restoreSelection();
        applyLocalizedStrings();
        // Leaves for the films section with a toast when the category at row 1 has no channels.
        // Together with restoreSelection, this assumes at least two categories.
        checkCategoryEmpty();
        Context context = getContext();
        List list = categories;
        boolean isM3u = repository.isM3u();
        int[] positions = this.selection;
        CategoryClickListener listener = new CategoryClickListener(4, this);
        // The adapter is given the restored category row so the right row starts highlighted.
        LiveCategoryAdapter liveCategoryAdapter = new LiveCategoryAdapter(context, list, isM3u, positions[0], listener);
        this.categoryAdapter = liveCategoryAdapter;
        categoryGrid.setAdapter(liveCategoryAdapter);
        // On TV devices the leanback-style grid selects the row itself; on other devices the list
        // only scrolls to it.
        if (DeviceUtils.isTvDevice(getContext()))
            categoryGrid.setSelectedPosition(selection[0]);
        else
            categoryGrid.scrollToPosition(selection[0]);

        // Both lists are single-column. On TV they stop at their ends instead of wrapping and keep
        // focus across layout passes; elsewhere they use a plain vertical LinearLayoutManager.
        categoryGrid.setNumColumns(1);
        if (DeviceUtils.isTvDevice(getContext())) {
            categoryGrid.setLoop(false);
            categoryGrid.setPreserveFocusAfterLayout(true);
        } else {
            categoryGrid.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        Context context2 = getContext();
        ChannelClickCallback listener2 = new ChannelClickCallback(2, this);
        // Built with the current channels results, which may still be loading, and with the
        // restored channel row as the initial highlight.
        CatchUpAdapter catchUpAdapter = new CatchUpAdapter(context2, channels, selection[1], listener2);
        this.catchUpAdapter = catchUpAdapter;
        this.channelGrid.setAdapter(catchUpAdapter);

        Button[] buttons = {clockButton, favoriteButton};
        for (int i2 = 0; i2 < 2; i2++) {
            Button button = buttons[i2];
            // Both buttons share FocusListener mode 0, while the two search boxes below use modes
            // 1 and 2.
            button.setOnFocusChangeListener(new FocusListener(this, 0));
        }
        channelGrid.setNumColumns(1);
        if (DeviceUtils.isTvDevice(getContext())) {
            channelGrid.setLoop(false);

            channelGrid.setPreserveFocusAfterLayout(true);
        } else {
            channelGrid.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The video is stretched to fill the view instead of keeping its own aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Styles embedded in the stream are ignored, so the colors and size saved in the
        // repository decide how subtitles look.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        // The saved colors are parsed with Color.parseColor, which throws IllegalArgumentException
        // for a string it cannot read.
        int foregroundColor = Color.parseColor(repository.getSubtitleTextColor());
        int backgroundColor = Color.parseColor(repository.getSubtitleBackgroundColor());
        // Uses the saved text and background colors, with window color 0, edge type 0, edge color
        // 0 and no typeface.
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(foregroundColor, backgroundColor, 0, 0, 0, null);
        // The text size is a fraction of the subtitle view's height, not a pixel size.
        playerView.getSubtitleView().setFractionalTextSize(repository.getSubtitleTextSize());

        playerView.getSubtitleView().setStyle(captionStyle);

        Context context4 = getContext();
        ArrayList list2 = new ArrayList<>();
        // The guide adapter starts with an empty list, and updateEpgList later swaps in the
        // fetched entries.
        ConnectEpgAdapter connectEpgAdapter = new ConnectEpgAdapter(1);
        connectEpgAdapter.data = context4;
        connectEpgAdapter.epgItems = list2;
        this.epgAdapter = connectEpgAdapter;
        epgRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        epgRecycler.setAdapter(this.epgAdapter);
        epgRecycler.setFocusable(false);

        clockButton.setFocusable(false);
        favoriteButton.setFocusable(false);
        TextView clockView = clockButton;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.clock);
        // Each button icon is given a fixed 24 by 24 pixel bounding box and 16 pixels of padding
        // next to the text.
        drawable.setBounds(0, 0, 24, 24);
        clockView.setCompoundDrawables(drawable, null, null, null);
        clockView.setCompoundDrawablePadding(16);
        this.clockButton.setOnClickListener(this);
        TextView favoriteView = favoriteButton;
        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.heart_fav);
        drawable2.setBounds(0, 0, 24, 24);
        favoriteView.setCompoundDrawables(drawable2, null, null, null);
        favoriteView.setCompoundDrawablePadding(16);
        this.favoriteButton.setOnClickListener(this);
        // Each search box gets its own focus mode, and a text watcher that reacts as the user
        // types.
        channelSearchInput.setOnFocusChangeListener(new FocusListener(this, 1));
        channelSearchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        categorySearchInput.setOnFocusChangeListener(new FocusListener(this, 2));
        categorySearchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        // Called after the adapters are attached, so a saved grid and row can be scrolled to and
        // focused.
        restoreFocus(); // Handle focus restoration
        // Results posted under LiveCallback.REQUEST_KEY are delivered to a LiveCallback, the same
        // handler the category search dialog uses.
        getParentFragmentManager().setFragmentResultListener(LiveCallback.REQUEST_KEY, this, new LiveCallback(this));

        return binding.d;

    }

    public abstract void initViews(); // Subclasses override this to find their specific views

    /**
     * Must return the binding for the subclass layout, and its view is what onCreateView returns.
     */
    public abstract ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    /* ------------------------------------------------------------------------
     * SELECTION RESTORE
     * ------------------------------------------------------------------------ */

    public final void restoreSelection() {
        // Reload the category list from global state
        allChannels = MyApp.liveCategories;
        // The category filter is applied first, so the row indexes below count only categories
        // that match the search box.
        filterCategories();

        // --- Restore Category Selection ---
        int savedCategoryPosition = 1;
        try {
            // The saved row is stored per profile. If no value exists, row 1 is used; if the read
            // throws, for example because the store is not SharedPreferences, it stays at 1.
            savedCategoryPosition = ((SharedPreferences) repository.store).getInt("category_pos" + repository.getProfileKey(), 1);
        } catch (Exception e) {
            // keep the first category
        }
        selection[0] = savedCategoryPosition;
        // A saved row past the end falls back to row 1, and a locked category falls back to row 0.
        // For example, a saved 12 with 8 categories becomes 1.
        if (savedCategoryPosition > categories.size() - 1) {
            selection[0] = 1;
        }
        if (CategoryRules.isLockedCategory(repository, ((CategoryModel) categories.get(selection[0])).getId(), ((CategoryModel) categories.get(selection[0])).getName())) {
            selection[0] = 0;
        }

        // --- Restore Channel Selection ---
        LoadCallback loadCallback = new LoadCallback(this, 1);
        int currentCategory = selection[0];
        int groupOffset = MyApp.categoryOffset;
        // Rows from MyApp.categoryOffset up to categoryOffset plus the number of custom groups,
        // end not included, are custom groups. With an offset of 3 and two groups, rows 3 and 4
        // map to groups 0 and 1.
        if (currentCategory > groupOffset - 1 && currentCategory < repository.getCustomGroups().size() + groupOffset) {
            if (!repository.getCustomGroups().isEmpty()) {
                String catId = (String) repository.getCustomGroups().get(selection[0] - groupOffset);
                List favs = repository.getGroupChannels(catId);
                channels = ChannelRepository.getInstance(getContext()).findGroupChannels("", favs);
                // For a custom group the count is taken from a second query over the same channel
                // list, so totalChannels is set before the check below.
                totalChannels = ChannelRepository.getInstance(getContext()).queryGroupChannels("", favs).count();
                channels.addChangeListener(new ResultsChangeListener(0, loadCallback));
            }
        } else {
            // Scans forward from the restored row to the first category that has any channels. If
            // none from there on has one, the row stays where it was and its empty list loads.
            if (!categories.isEmpty() && currentCategory < categories.size()) {
                for (int i = currentCategory; i < categories.size(); i++) {
                    long num = ChannelRepository.getInstance(getContext()).countCategoryChannels((CategoryModel) categories.get(i), "", repository.isM3u(), repository.getQueryOption());
                    if (num > 0L) {
                        selection[0] = i;
                        break;
                    }
                }
            }
            loadChannels(loadCallback);
        }

        // The saved channel row is checked against totalChannels. Past the end it becomes 0, so a
        // saved 40 with 25 channels becomes 0.
        selection[1] = repository.getChannelPosition();

        if (totalChannels > 0L) {
            if (selection[1] > totalChannels - 1L) {
                selection[1] = 0;
            }

        } else {
            // Row -1 marks that there is nothing to play, and the screen moves to the films
            // section with a no-channels toast.
            selection[1] = -1;
            ((MainActivity) host).openSection("films", null);
            Toast.makeText(getContext(), words.getNo_channels(), Toast.LENGTH_SHORT).show();

        }
        // Positions copied in by onStop or restorePlayback win over everything restored above, and
        // they are not checked against the new list sizes.
        if (focusPositions[0] != -1) {
            selection[0] = focusPositions[0];
        }
        if (focusPositions[1] != -1) {
            selection[1] = focusPositions[1];
        }
    }

    /* ------------------------------------------------------------------------
     * EPG / CATCHUP UTILITY
     * ------------------------------------------------------------------------ */

    public final void fetchEpg(String id) {
        // The EPG request is enqueued asynchronously and its response goes to MultiHandler mode 1.
        // Only an exception thrown while building or enqueueing the call ends up in the
        // empty-guide path here.
        try {
            ApiClient.getApiService(repository.getServerUrl())
                    .getLiveEpg(
                            repository.getUsername(),
                            repository.getPassword(),
                            id)
                    .enqueue((retrofit2.Callback) new MultiHandler(1, this));
        } catch (Exception e) {
            updateEpgList(null);
        }
    }

    public final void loadStreamDelayed(String streamId) {
        // Despite the name, the task is run at once on the calling thread; it is kept in the field
        // so callers can remove it from handler before the next load.
        pendingCount = 1;
        pendingLoadTask = new StreamLoadTask(this, streamId, 0);
        pendingLoadTask.run();
    }

    public final void updateEpgList(List epgList) {

        // A null or empty list both become a fresh empty list, so the adapter never holds null,
        // and showCatchUp then shows its no-information texts.
        if (epgList == null || epgList.isEmpty()) {
            this.epgAdapter.epgItems = new ArrayList<>();
            this.epgAdapter.notifyDataSetChanged();
            showCatchUp(new ArrayList<>());

        } else {
            this.epgAdapter.epgItems = epgList;
            this.epgAdapter.notifyDataSetChanged();
            showCatchUp(epgList);
        }
    }

    public final void scrollCatchUp() {
        // Compares catchUpIndex with the last row index of all EPGChannel rows in Realm. For
        // example, with 120 rows the last valid index is 119.
        long index = catchUpIndex;
        long lastIndex = ((Realm) ChannelRepository.getInstance(getContext()).store).where(EPGChannel.class).count() - 1L;
        if (index > lastIndex) {
            catchUpInfoView.setText("");
            catchUpTitle = "";

            // Past the end, the text and title are cleared, the index wraps to 0 and no further
            // refresh is left queued.
            catchUpIndex = 0;
            handler.removeCallbacks(epgRefreshTask);
            return;
        }
        catchUpInfoView.setText(catchUpTitle);
        handler.removeCallbacks(epgRefreshTask);
        // The refresh task is run directly, not posted, and takes this fragment as a ScrollTarget,
        // so the concrete subclass must implement that interface.
        catchUpState = 2;

        epgRefreshTask = new DelayedRunnable(19, (ScrollTarget) this);
        epgRefreshTask.run();
    }

    /* ------------------------------------------------------------------------
     * CATCHUP INFO UPDATE
     * ------------------------------------------------------------------------ */

    public final void showCatchUp(List epgList) {
        // Entry 0 is treated as the program now airing and entry 1 as the next one.
        if (epgList != null && !epgList.isEmpty()) {
            catchUpTitleView.setText(CategoryHelper.formatTitle(((CatchUpEpg) epgList.get(0)).getTitle()));

            // The start time is parsed, shifted by MyApp.timeOffset milliseconds and formatted
            // with the device time pattern. A start at 20:00 with an offset of 3,600,000 shows as
            // 21:00 with a 24-hour pattern.
            catchUpStartView.setText(
                    new SimpleDateFormat(
                            DeviceUtils.getTimePattern(getContext()), Locale.getDefault()).format(new Date(CategoryHelper
                            .parseDate(((CatchUpEpg) epgList.get(0)).getStart()).getTime() + MyApp.timeOffset)));
            // The progress bar shows the current program's progress value.
            progressBar.setProgress(((CatchUpEpg) epgList.get(0)).getProgress());
            // With only one entry, the next-program row shows the no-information text and no start
            // time.
            if (epgList.size() > 1) {
                nextTitleView.setText(CategoryHelper.formatTitle(((CatchUpEpg) epgList.get(1)).getTitle()));
                nextStartView.setText(
                        new SimpleDateFormat(
                                DeviceUtils.getTimePattern(getContext()),
                                Locale.getDefault()).format(new Date(CategoryHelper
                                .parseDate(((CatchUpEpg) epgList.get(1)).getStart()).getTime() + MyApp.timeOffset)));
                return;
            }
            nextStartView.setText("");
            nextTitleView.setText(words.getNo_information());
        } else {
            // With no guide data, both program rows show no information and progress is reset to
            // 0.
            catchUpStartView.setText(words.getNo_information());
            catchUpTitleView.setText("");
            progressBar.setProgress(0);

            nextStartView.setText("");
            nextTitleView.setText(words.getNo_information());

        }
    }

    /* ------------------------------------------------------------------------
     * TRACK SELECTION
     * ------------------------------------------------------------------------ */

    public final void showTrackSelectionDialog(ArrayList<TrackInfoObj> tracks, boolean isSubtitle) {
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        // When the subtitle dialog is already attached, this call removes it and returns, so
        // calling it again closes the dialog.
        Fragment prev = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (prev != null) {
            UiHelper.removeToBackStack(ft, prev);
            return;
        }

        ArrayList<String> languages = CategoryHelper.getTrackNames(tracks);
        // This local shadows the selection field. It is the row the dialog opens on, taken from
        // the saved subtitle or audio choice.
        int selection = isSubtitle ? subtitleSelection : audioSelection;

        // The listener gets the same track list the dialog shows, so a picked row maps back to its
        // group and format indexes.
        PlayerTrackSelectListener callback = new PlayerTrackSelectListener(this, isSubtitle, tracks, 2);

        SubtitleDialog dialog = SubtitleDialog.newInstance(
                getContext(), languages, selection, isSubtitle, callback);
        dialog.show(fragmentManager, "fragment_subtitle");
    }

    /*
     * Opens the EPG fragment for the current channel
     */
    public final void openEpgFragment() {
        // M3U playlists have no guide screen here, so only a toast is shown.
        if (repository.isM3u()) {
            Toast.makeText(getContext(), words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Does nothing when no channel has been played yet.
        if (currentChannel != null) {

            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            String currentChannelName = currentChannel.getName();

            EpgFragment epgFragment = new EpgFragment();
            Bundle arguments = new Bundle();
            arguments.putString("tag", "epg");
            arguments.putString("name", currentChannelName);
            epgFragment.setArguments(arguments);

            // The guide screen takes over the child frame and goes on the back stack, so Back
            // returns to the live screen. The host is then marked as showing a child screen.
            fragmentTransaction.replace(R.id.childFrameLayout, epgFragment, null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            ((MainActivity) host).hasChildOnScreen = true;
        }
    }

    /*
     * openSeries
     * - Releases player and navigates to Series
     */
    public final void openSeries() {
        // The player is released before moving to another section, so playback stops.
        releasePlayer();
        // When the current category is the resume row and a channel was played, the selection
        // moves to that channel's own category first, so the saved category position points there.
        // Both methods assume categories is not empty.
        if (((CategoryModel) categories.get(selection[0])).getId().equalsIgnoreCase("resume_id") && currentChannel != null) {
            selectCurrentCategory();
        }
        ((MainActivity) host).openSection("series", null);
    }

    /*
     * openFilms
     * - Releases player and navigates to Films (VOD)
     */
    public final void openFilms() {
        // Same steps as openSeries, but the target is the films section.
        releasePlayer();
        if (((CategoryModel) categories.get(selection[0])).getId().equalsIgnoreCase("resume_id") && currentChannel != null) {
            selectCurrentCategory();
        }
        ((MainActivity) host).openSection("films", null);
    }

    /* ------------------------------------------------------------------------
     * LOCALIZED STRINGS
     * ------------------------------------------------------------------------ */

    @Override
    public final void applyLocalizedStrings() {
        // Reloads the localized word set from the device, so labels follow a language change.
        words = DeviceUtils.getWords(getContext());
        liveLabel.setText(words.getLive());
        clockButton.setText(words.getEpg());
        watchingView.setText(words.getLabelWatching());
        categorySearchInput.setHint(words.getStr_search_category());
        channelSearchInput.setHint(words.getStr_search_channels());
        // isValid is checked so that a Realm object that is no longer valid is never read for its
        // favorite flag.
        if (currentChannel != null && currentChannel.isValid()) {
            favoriteButton.setText(currentChannel != null && currentChannel.is_favorite() ? words.getRemove_favorites() : words.getAdd_to_favorite());
        }
    }

    /* ------------------------------------------------------------------------
     * PLAYER / ACTIVITY LIFECYCLE
     * ------------------------------------------------------------------------ */

    @Override
    public final void onStop() {
        super.onStop();
        // On API levels above 23 the player is released in onStop instead of onPause, so video
        // keeps playing while the fragment is visible in multi-window. Copying the playing rows
        // into focusPositions lets restoreSelection come back to them.
        if (Util.SDK_INT > 23) {
            playerView.onPause();
            releasePlayer();
            // remember the playing position for the next restore
            focusPositions[0] = playingPositions[0];
            focusPositions[1] = playingPositions[1];
        }
    }

    @Override
    public final boolean restoreFocus() {

        // focusedGrid must be 0 or 1 to index focusPositions, and -1 skips restoring focus
        // entirely.
        if (focusedGrid != -1 && focusPositions[focusedGrid] != -1) {
            int pos = focusPositions[focusedGrid];
            RecyclerView grid = null;
            if (focusedGrid == 0) grid = categoryGrid;
            else if (focusedGrid == 1) grid = channelGrid;

            // The row is scrolled into place first, because a view holder only exists for rows
            // that are laid out.
            if (grid != null && grid.getLayoutManager() != null) {
                grid.getLayoutManager().scrollToPosition(pos);
                // Holders are cast to RecyclerViewHolder, so both adapters must produce that type.
                RecyclerViewHolder vh = (RecyclerViewHolder) grid.findViewHolderForAdapterPosition(pos);
                if (vh != null) {
                    vh.itemView.requestFocus();
                    return true;
                } else {
                    Log.d("FocusState", "ViewHolder for position " + pos + " not found in GridView " + focusedGrid);
                    // Still returns true when the row is not laid out yet; only a missing grid or
                    // layout manager leads to false.
                    return true;
                }
            }
        }
        return false;
    }

    public final void releasePlayer() {
        // Safe to call repeatedly, because a second call finds player null and returns.
        if (player == null) {
            return;
        }
        // The player is stopped and released, then detached from the view so the view keeps no
        // reference to it.
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /* ------------------------------------------------------------------------
     * RESUME PLAYBACK STATE
     * ------------------------------------------------------------------------ */

    public final void restorePlayback() {
        // Re-applies the current full-screen layout before playback starts, and also resolves host
        // if needed.
        setFullScreen(fullScreen);
        // Requires channels to be set. With empty results nothing plays and focusPositions keeps
        // its old values.
        if (channels.isEmpty()) return;
        // A channel whose category is locked resets the row to 0. This runs before the channel's
        // own lock check below, which then looks at row 0.
        if (channels.size() > selection[1] && (CategoryRules.isLockedCategory(repository, ((EPGChannel) channels.get(selection[1])).getCategory_id(), ((EPGChannel) channels.get(selection[1])).getCategory_name())))
            selection[1] = 0;
        // A locked channel opens the PIN dialog with source 3 instead of playing.
        if (channels.size() > selection[1] && channels.get(selection[1]) != null && ((EPGChannel) channels.get(selection[1])).is_locked())
            showChannelLock((EPGChannel) channels.get(selection[1]), selection[1], 3);
        else if (!channels.isEmpty()) {
            // Row indexes past the end of the list fall back to the first channel.
            if (channels.size() <= selection[1]) {
                selection[1] = 0;
            }
            // playChannel already sets currentStreamId, and the line after it sets the same value
            // again from the list.
            playChannel((EPGChannel) channels.get(selection[1]));
            currentStreamId = ((EPGChannel) channels.get(selection[1])).getStream_id();

            // Non-M3U sources cancel any pending load and start a new guide load for the stream;
            // M3U sources clear the guide.
            if (!repository.isM3u()) {
                handler.removeCallbacks(pendingLoadTask);
                loadStreamDelayed(currentStreamId);
            } else {
                updateEpgList(null);
            }
            updateChannelTitle();
            updateChannelInfo(selection[1]);
            channelGrid.requestFocus();

            if (DeviceUtils.isTvDevice(getContext()))
                channelGrid.setSelectedPosition(selection[1]);
            else
                channelGrid.scrollToPosition(selection[1]);

        }
        // The restored rows are saved as the focus targets for the next restore.
        focusPositions[0] = selection[0];
        focusPositions[1] = selection[1];
    }

    /* ------------------------------------------------------------------------
     * PLAYBACK & STREAM HANDLING
     * ------------------------------------------------------------------------ */

    public final void scheduleHideControls() {
        // The task is posted for 7 seconds later. Since the field is replaced on each call,
        // callers remove the previous task first, because a task still queued could no longer be
        // removed.
        hideControlsTask = new DelayedRunnable(20, this);
        // 7 * 1000 milliseconds is 7 seconds.
        handler.postDelayed(hideControlsTask, 7 * 1000);
    }

    public final void playChannel(EPGChannel channel) {
        if (channel != null) {
            // Live playback closes a movie or episode player left in picture-in-picture.
            BasePlayerActivity.closeActivity();
            // Records the rows being played and saves both to the repository, so the next screen
            // start resumes here.
            playingPositions[0] = selection[0];
            playingPositions[1] = selection[1];
            // The category row saved here is selection[0], which can differ from the row
            // restoreSelection would otherwise choose.
            repository.saveCategoryPosition(selection[0]);
            repository.saveChannelPosition(playingPositions[1]);
            currentChannel = channel;

            // The breadcrumb reads "Category >> Channel", using the playing category row.
            breadcrumbView.setText(((CategoryModel) categories.get(playingPositions[0])).getName() + " >> " + currentChannel.getName());

            currentStreamId = currentChannel.getStream_id();
            currentChannelName = currentChannel.getName();

            // The favorite and lock controls follow the new channel's stored flags.
            setFavoriteState(currentChannel.is_favorite());

            setLockIcon(channel.is_locked());

            // M3U channels play their own URL; other sources build a path from the server, the
            // account and the stream id.
            if (repository.isM3u()) {
                streamUrl = currentChannel.getUrl();
            } else {
                String portalUrl = repository.getServerUrl();
                String username = repository.getUsername();
                String password = repository.getPassword();

                // The container defaults to ts unless a non-empty live_stream_format is stored. A
                // failed read, for example when the store is not SharedPreferences, keeps ts.
                String format = "ts";
                try {
                    String savedFormat = ((SharedPreferences) repository.store).getString("live_stream_format", "");
                    if (savedFormat != null && !savedFormat.isEmpty()) {
                        format = savedFormat;
                    }
                } catch (Exception e) {
                    // keep the default format
                }

                // With stream id 42 and format ts, the result is the server URL followed by
                // /live/, the username, a slash, the password, a slash, and 42.ts.
                streamUrl = portalUrl + "/live/" +
                        username + "/" +
                        password + "/" +
                        currentStreamId + "." +
                        format;
            }

            // 20_000 milliseconds is 20 seconds.
            int stallHandlerDelay = 20_000;

            // A StreamLoadTask in mode 1 with this URL is posted to the main looper after that
            // delay. It goes to a new Handler, not the handler field, so the removeCallbacks calls
            // elsewhere do not reach it.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new StreamLoadTask(this, streamUrl, 1), stallHandlerDelay);

            // Notify category adapter of changes
            categoryAdapter.notifyItemChanged(1);
            // The old player is released before startPlayback builds a new one, so two players
            // never run at once.
            releasePlayer();
            // Playback starts from the URL built above.
            startPlayback(streamUrl);

        }
    }

    public final void startPlayback(String streamUrl) {

        // Releases an existing player when startPlayback is called without releasePlayer first.
        if (player != null) {
            player.release();
        }

        if (placeholderView.getVisibility() == View.VISIBLE) {
            placeholderView.setVisibility(View.GONE);
        }

        // The content type is inferred from the URL's extension.
        // Util.getAdaptiveMimeTypeForContentType returns a MIME type only for DASH, HLS or
        // SmoothStreaming and null otherwise, so a .ts stream gets no explicit MIME type.
        int typeInt = Util.inferContentType(Uri.parse(streamUrl));
        String mime = Util.getAdaptiveMimeTypeForContentType(typeInt);
        MediaItem mediaItem = null;
        MediaItem.Builder builder = new MediaItem.Builder();

        builder.setUri(Uri.parse(streamUrl)).setMediaMetadata(
                new MediaMetadata.Builder()
                        .setTitle("title")
                        .build()
        ).setMimeType(mime);
        mediaItem = builder.build();

        // With subtitles enabled, text tracks are allowed and the saved language is preferred;
        // otherwise text tracks are disabled completely.
        TrackSelectionParameters trackSelectionParameters = repository.isSubtitleEnabled()
                ? new TrackSelectionParameters.Builder(getContext())
                .setTrackTypeDisabled(TRACK_TYPE_TEXT, false)
                .setPreferredTextLanguage(repository.getSubtitleLanguage())
                .build()
                : new TrackSelectionParameters.Builder(getContext())
                .setTrackTypeDisabled(TRACK_TYPE_TEXT, true)
                .build();

        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(getContext());

        // The data source and the DRM license requests both use the repository's user agent.
        DataSource.Factory dataSourceFactory = PlayerFactoryHelper.buildDataSourceFactory(getContext(), repository.getUserAgent());
        // The media source factory is given the same data source and DRM provider, so every media
        // item this player loads uses them.
        DefaultDrmSessionManagerProvider drmConfig = new DefaultDrmSessionManagerProvider();
        drmConfig.setDrmHttpDataSourceFactory(PlayerFactoryHelper.buildDrmDataSourceFactory(getContext(), repository.getUserAgent()));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(getContext());
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmConfig);

        // The player is built with the custom media source factory and the renderers factory from
        // PlayerFactoryHelper.
        player = exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory).setRenderersFactory(PlayerFactoryHelper.buildRenderersFactory(getContext(), true)).build();

        player.setTrackSelectionParameters(trackSelectionParameters);

        // Analytics and player events are routed to listener classes that hold this fragment.
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
        player.addListener(new PlayerEventListener(this));
        // The true flag lets the player manage audio focus, pausing or ducking when another app
        // takes it.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);

        // playWhenReady is set before the media is attached and prepared, so playback begins as
        // soon as enough data is buffered.
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);

        player.setMediaItem(mediaItem);

        player.prepare();
        player.play();
    }

    public final ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        // Requires a live player; it reads the tracks of the media now loaded.
        Tracks tracks = player.getCurrentTracks();
        ArrayList<TrackInfoObj> result = new ArrayList<>();
        // Audio and other track types use different localized labels for the default entry.
        String defaultName = trackType != TRACK_TYPE_AUDIO ? words.getStringDefault() : words.getStringDefaultAlt();
        // Row 0 is always a default entry with group and format index -1. A real track exists only
        // when the list holds more than one entry, which showAudioTracks and showSubtitleTracks
        // check.
        result.add(new TrackInfoObj("default", defaultName, "Default", -1, -1));
        for (int g = 0; g < tracks.getGroups().size(); g++) {
            Tracks.Group trackGroup = tracks.getGroups().get(g);
            // Groups of other types are skipped but still counted, so g stays the index into
            // getGroups. With a video group 0 and an audio group 1 holding two tracks, audio gives
            // default, then (1,0) and (1,1).
            if (trackGroup.getType() != trackType)
                continue;
            for (int r = 0; r < trackGroup.length; r++) {
                Format format = trackGroup.getTrackFormat(r);
                String lang = format.language;
                String displayName = CategoryHelper.getLanguageName(lang, trackType == TRACK_TYPE_TEXT);
                result.add(new TrackInfoObj(lang, displayName, format.label, g, r));
            }
        }
        return result;
    }

    public final void applyTrackSelection(TrackInfoObj trackInfo, int trackType) {
        // A null track means no explicit choice: subtitles are switched off, while audio overrides
        // are cleared so the player picks again.
        if (trackInfo == null) {
            if (trackType == TRACK_TYPE_TEXT) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters().buildUpon()
                                .setTrackTypeDisabled(trackType, true)
                                .build());
            } else {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters().buildUpon()
                                .clearOverridesOfType(trackType)
                                .build());
            }
        } else {
            // Builds on the current parameters, so other track settings and preferences stay as
            // they are.
            Tracks tracks = player.getCurrentTracks();
            TrackSelectionParameters.Builder selectionBuilder =
                    player.getTrackSelectionParameters().buildUpon();
            if (trackType == TRACK_TYPE_TEXT) {
                selectionBuilder.setTrackTypeDisabled(TRACK_TYPE_TEXT, false);
            }
            // trackIndex must be a valid group index in the current tracks, which holds for rows
            // built by buildTrackList while the same media is loaded.
            Tracks.Group trackGroup =
                    tracks.getGroups().get(trackInfo.getTrackIndex());
            // If the group type does not match, no override is added, yet the parameters are still
            // applied, so for subtitles text tracks are still re-enabled.
            if (trackGroup.getType() == trackType) {
                selectionBuilder.setOverrideForType(
                        new TrackSelectionOverride(
                                trackGroup.getMediaTrackGroup(),
                                trackInfo.getFormatIndex()));
            }
            // A single call applies both the re-enable step and the override.
            player.setTrackSelectionParameters(selectionBuilder.build());
        }
    }

    /* ------------------------------------------------------------------------
     * CHANNEL SWITCHING
     * ------------------------------------------------------------------------ */

    public final void nextChannel() {
        // Moves down one row and wraps to 0 after the last. With 5 channels, row 4 goes to 0. On
        // an empty list the row also becomes 0 before the return below.
        if (selection[1] < channels.size() - 1) {
            selection[1]++;
        } else {
            selection[1] = 0;
        }
        // The row is moved even when the list is empty; then nothing plays.
        if (channels.isEmpty()) return;

        if (channels.size() > selection[1]) {
            EPGChannel channel = (EPGChannel) channels.get(selection[1]);
            String categoryId = ((CategoryModel) categories.get(playingPositions[0])).getId();
            // In the all_id category, a channel from a locked category asks for the PIN. In other
            // categories not listed as special and not lock_id, the channel's own lock flag
            // decides. All lock checks use the playing category row.
            if (categoryId.equalsIgnoreCase("all_id") && (CategoryRules.isLockedCategory(repository, channel.getCategory_id(), channel.getCategory_name()))) {
                showChannelLock(channel, selection[1], 1);
            } else if (!CategoryRules.specialCategoryIds.contains(((CategoryModel) categories.get(playingPositions[0])).getId()) &&
                    !((CategoryModel) categories.get(playingPositions[0])).getId().equalsIgnoreCase("lock_id") &&
                    channel.is_locked()) {
                showChannelLock(channel, selection[1], 1);
            } else {
                // The playback steps match restorePlayback. The overlay is also shown and its hide
                // timer restarted, so the new channel's info appears briefly.
                playChannel((EPGChannel) channels.get(selection[1]));
                if (!repository.isM3u()) {
                    handler.removeCallbacks(pendingLoadTask);
                    loadStreamDelayed(currentStreamId);
                } else {
                    updateEpgList(null);
                }
                updateChannelInfo(selection[1]);
                if (overlayView.getVisibility() == View.GONE) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                handler.removeCallbacks(hideControlsTask);
                scheduleHideControls();
                updateChannelTitle();

                if (DeviceUtils.isTvDevice(getContext()))
                    channelGrid.setSelectedPosition(selection[1]);
                else
                    channelGrid.scrollToPosition(selection[1]);
            }
        }
    }

    public final void previousChannel() {
        // Moves up one row and wraps to the last row from 0. With 5 channels, row 0 goes to 4. On
        // an empty list it becomes -1 and the check below returns.
        if (selection[1] > 0) {
            selection[1]--;
        } else {
            selection[1] = channels.size() - 1;
        }
        // The lock rules and the play steps below are the same as in nextChannel.
        if (channels.isEmpty()) return;

        if (channels.size() > selection[1]) {
            EPGChannel channel = (EPGChannel) channels.get(selection[1]);
            String categoryId = ((CategoryModel) categories.get(playingPositions[0])).getId();
            if (categoryId.equalsIgnoreCase("all_id") && (CategoryRules.isLockedCategory(repository, channel.getCategory_id(), channel.getCategory_name()))) {
                showChannelLock(channel, selection[1], 1);
            } else if (!CategoryRules.specialCategoryIds.contains(((CategoryModel) categories.get(playingPositions[0])).getId()) &&
                    !((CategoryModel) categories.get(playingPositions[0])).getId().equalsIgnoreCase("lock_id") &&
                    channel.is_locked()) {
                showChannelLock(channel, selection[1], 1);
            } else {

                playChannel((EPGChannel) channels.get(selection[1]));
                if (!repository.isM3u()) {
                    handler.removeCallbacks(pendingLoadTask);
                    loadStreamDelayed(currentStreamId);
                } else {
                    updateEpgList(null);
                }
                updateChannelInfo(selection[1]);
                updateChannelTitle();

                if (overlayView.getVisibility() == View.GONE) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                handler.removeCallbacks(hideControlsTask);
                scheduleHideControls();
                if (DeviceUtils.isTvDevice(getContext()))
                    channelGrid.setSelectedPosition(selection[1]);
                else
                    channelGrid.scrollToPosition(selection[1]);
            }
        }
    }

    /* ------------------------------------------------------------------------
     * EPG / CHANNEL INFO UPDATE
     * ------------------------------------------------------------------------ */

    public final void updateChannelInfo(int pos) {
        if (categories.size() > selection[0]) {
            // The category line numbers rows from 1. Row 2 of a category named News shows as 3, a
            // bullet, the localized group label, and then News.
            String categoryInfo = (selection[0] + 1) + " \u2022 " + words.getGroup() + " : " + ((CategoryModel) categories.get(selection[0])).getName();
            categoryInfoView.setText(categoryInfo);
        }
        // Rows past the end of the list, or null entries, leave the channel text and logo
        // unchanged.
        if (channels.size() > pos) {
            if (channels.get(pos) != null) {
                String channelNum = ((EPGChannel) channels.get(pos)).getNum();
                String channelName = ((EPGChannel) channels.get(pos)).getName();
                String channelInfo = channelNum + " " + channelName;
                channelInfoView.setText(channelInfo);

                String iconUrl = ((EPGChannel) channels.get(pos)).getStream_icon();
                // A missing or empty icon URL loads the banner drawable, and a failed download
                // falls back to the same banner.
                if (iconUrl != null && !iconUrl.isEmpty()) {

                    ((RequestBuilder) Glide.with(this)
                            .load(iconUrl)
                            .error(R.drawable.banner))
                            .into(channelLogoView);

                } else {
                    ((RequestBuilder) Glide.with(this)
                            .load(R.drawable.banner)
                            .error(R.drawable.banner))
                            .into(channelLogoView);
                }
            }

        }
    }

    public final void checkCategoryEmpty() {
        // Only row 1 is checked, so this requires at least two categories. An empty row 1 sends
        // the user to films with a toast.
        if (ChannelRepository.getInstance(getContext()).countCategoryChannels((CategoryModel) categories.get(1), "", repository.isM3u(), repository.getQueryOption()) == 0L) {
            Toast.makeText(io.realm.BaseRealm.applicationContext, words.getNo_channels(), Toast.LENGTH_SHORT).show();
            ((MainActivity) host).openSection("films", null);
        }
    }

    /**
     * The row index is stored before any loading, so callbacks that run later read the new
     * category from selection[0].
     */
    public final void onCategorySelected(Integer id) {
        int categoryPosition = id;
        selection[0] = categoryPosition;
        int groupOffset = MyApp.categoryOffset;

        // Uses the same custom-group range as restoreSelection. Group rows query their channel
        // list directly, with CategoryLoadCallback mode 1, and do not update totalChannels.
        if (categoryPosition > groupOffset - 1 && categoryPosition < repository.getCustomGroups().size() + groupOffset) {
            if (!repository.getCustomGroups().isEmpty()) {
                String catId = (String) repository.getCustomGroups().get(selection[0] - groupOffset);
                List favs = repository.getGroupChannels(catId);
                channels = ChannelRepository.getInstance(getContext()).findGroupChannels("", favs);
                channels.addChangeListener(new CategoryLoadCallback(1, this));
            }
            // Group rows return here, so loadChannels runs only for normal categories.
            return;
        }
        // Category click -> channel list
        loadChannels(new CategoryLoadedCallback(this, 2, id));
    }

    /* ------------------------------------------------------------------------
     * LOCK & FAVORITE HANDLING
     * ------------------------------------------------------------------------ */

    public final void showChannelLock(EPGChannel channel, int selection, int source) {

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // When the channel PIN dialog is already attached, this call removes it instead of opening
        // a second one.
        Fragment prev = fragmentManager.findFragmentByTag("fragment_channel_lock");
        if (prev != null) {
            UiHelper.removeToBackStack(fragmentTransaction, prev);
        } else {
            // The dialog is built with the stored parental PIN.
            LockDialog lockDialog = LockDialog.newInstance(repository.getParentalPin());
            // The callback gets the channel, its row and the source code that says which caller
            // asked, such as 1 for next or previous and 3 for restore.
            lockDialog.listener = new ChannelLockCallback(this, source, selection, channel, 5);
            lockDialog.show(fragmentManager, "fragment_channel_lock");
        }

    }

    public final void showLockDialog(int i) {

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_lock");
        if (prev != null) {
            UiHelper.removeToBackStack(fragmentTransaction, prev);
        } else {
            LockDialog lockDialog = LockDialog.newInstance(repository.getParentalPin());
            // Works like showChannelLock, but under the tag fragment_lock and with
            // LockResultCallback, which gets the caller's value i.
            lockDialog.listener = new LockResultCallback(i, 15, this);
            lockDialog.show(fragmentManager, "fragment_lock");
        }

    }

    public final void setLockIcon(boolean b) {

        if (b)
            lockButton.setImageResource(R.drawable.ic_locked);

        else
            lockButton.setImageResource(R.drawable.ic_lock);
    }

    public final void showCategorySearch() {

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Calling this while the search dialog is attached removes the dialog, so the same call
        // opens and closes it.
        Fragment prev = fragmentManager.findFragmentByTag("fragment_search");
        if (prev != null) {
            UiHelper.removeToBackStack(fragmentTransaction, prev);
        } else {
            Context context = getContext();

            CategorySearchDialog searchDialog = new CategorySearchDialog();
            searchDialog.dialogContext = context;
            // The dialog searches inside the selected category, and results go to the same
            // LiveCallback used for fragment results.
            searchDialog.category = (CategoryModel) categories.get(selection[0]);
            searchDialog.isM3u = repository.isM3u();
            searchDialog.position = selection[0];
            searchDialog.listener = new LiveCallback(this);
            searchDialog.show(fragmentManager, "fragment_search");
        }
    }

    public final void selectCurrentCategory() {
        // The AtomicInteger starts at 0 and is passed to CategoryLoadedCallback mode 1 as the
        // position.
        AtomicInteger position = new AtomicInteger();
        int channelPosition = 0;
        // M3U categories are matched by name and the first match wins; other sources are matched
        // by id and, without a break, the last match wins. If nothing matches, row 0 is used.
        if (repository.isM3u()) {
            String catName = currentChannel.getCategory_name();
            for (int i = 0; i < categories.size(); i++) {
                if (((CategoryModel) categories.get(i)).getName().equalsIgnoreCase(catName)) {
                    channelPosition = i;
                    break;
                }
            }

        } else {
            String catId = currentChannel.getCategory_id();
            for (int i = 0; i < categories.size(); i++) {
                if (((CategoryModel) categories.get(i)).getId().equalsIgnoreCase(catId))
                    channelPosition = i;
            }

        }
        // The playing channel's row is looked up in its own category's list.
        selection[0] = channelPosition;
        // Requires currentChannel to be set. The category change is saved after the reload is
        // requested.
        loadChannels(new CategoryLoadedCallback(this, 1, position));

        repository.saveCategoryPosition(channelPosition);

    }

    public final void showAudioTracks() {
        ArrayList<TrackInfoObj> tracks = buildTrackList(TRACK_TYPE_AUDIO);
        // More than one entry means at least one real audio track beyond the default row.
        if (tracks.size() > 1) {
            showTrackSelectionDialog(tracks, false);
        } else {
            Toast.makeText(io.realm.BaseRealm.applicationContext, words.getNo_audio(), Toast.LENGTH_LONG).show();
        }
    }

    public final void showSubtitleTracks() {
        ArrayList<TrackInfoObj> tracks = buildTrackList(TRACK_TYPE_TEXT);
        // The same rule applies to subtitles; with no text tracks a no-subtitle message is shown
        // instead.
        if (tracks.size() > 1) {
            showTrackSelectionDialog(tracks, true);
        } else {
            Context context = io.realm.BaseRealm.applicationContext;
            TextHelper.showNoSubtitle(words, context, Toast.LENGTH_LONG);
        }
    }

    /* ------------------------------------------------------------------------
     * FAVORITE LOGIC
     * ------------------------------------------------------------------------ */

    public final void setFavoriteState(boolean isFavorite) {
        // Button text, heart icon and tint all follow the flag: filled heart with primary color
        // for a favorite, outline with white otherwise.
        if (isFavorite) {
            favoriteButton.setText(words.getRemove_favorites());
            favoriteIconView.setImageResource(R.drawable.heart_fav_fill);
            favoriteTintButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        } else {
            favoriteButton.setText(words.getAdd_to_favorite());
            favoriteIconView.setImageResource(R.drawable.heart_fav);
            favoriteTintButton.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    public final void toggleFavorite(EPGChannel channel, int pos) {
        // Null channels and channels in special categories are ignored.
        if (channel == null || CategoryRules.specialCategoryIds.contains(((CategoryModel) categories.get(selection[0])).getId())) {
            return;
        }
        ChannelRepository channelRepository = ChannelRepository.getInstance(getContext());
        String name = channel.getName();
        // The new value is the opposite of the channel's current flag. The async Realm transaction
        // then updates it using the channel name, and ToggleCallback mode 0 gets the row once the
        // transaction succeeds.
        boolean favorite = !channel.is_favorite();
        ToggleCallback callback = new ToggleCallback(this, pos, 0);
        ((Realm) channelRepository.store).executeTransactionAsync(new ChannelUpdateRequest(1, name, favorite), new TransactionCallback(14, callback), null);
    }

    public final void toggleChannelLock(EPGChannel channel, int pos) {
        if (channel == null || CategoryRules.specialCategoryIds.contains(((CategoryModel) categories.get(selection[0])).getId()))
            return;
        ChannelRepository channelRepository = ChannelRepository.getInstance(getContext());
        String name = channel.getName();
        // Same flow as toggleFavorite, but for the lock flag, with update mode 0 and
        // ToggleCallback mode 1.
        boolean locked = !channel.is_locked();
        ToggleCallback callback = new ToggleCallback(this, pos, 1);
        ((Realm) channelRepository.store).executeTransactionAsync(new ChannelUpdateRequest(0, name, locked), new TransactionCallback(14, callback), null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped when the view is destroyed, and onCreateView inflates a new one.
        binding = null;
    }
}
