/*
 * Drives a four-column catch-up screen with these columns: categories, the channels of the chosen
 * category, the days of the chosen channel's archived guide, and that day's programmes. Channels
 * come from the channel repository as Realm results, and change listeners are attached to those
 * results. onChannelsLoaded works on the loaded results: it settles selectedChannel, asks for a
 * PIN for a locked channel, and otherwise calls loadEpg, whose network answer goes to a
 * SwitchCallback. buildEpgDays groups events into days, picks today and the now-playing event, and
 * updateProgramInfo fills the details panel. The selected* fields, focusPositions and
 * focusedColumn are shared with the click and key callbacks, and handleKeyEvent and restoreFocus
 * read them back to move or restore focus.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CatchUpAdapter;
import app.adapters.CatchupDateAdapter;
import app.adapters.LiveCategoryAdapter;

import actions.Action;

import api.ApiClient;

import binding.FragmentCatchUpBinding;

import app.callbacks.SwitchCallback;

import decorations.SpacingDecoration;

import locking.LockResultCallback;

import helpers.CategoryHelper;

import dialogs.LockDialog;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.recycler.RecyclerViewHolder;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.BaseFragment;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.CatchupModel;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.MainActivity;

import tasks.DelayedRunnable;

import unlocking.ChannelLockCallback;
import helpers.UiHelper;

/**
 * Every selection index here points into a live list: selectedCategory into categories,
 * selectedChannel into channels, selectedDay into epgDays and selectedEpg into epgEvents.
 */
public class CatchUpFragment extends BaseFragment {
    /**
     * Kept across view re-creation, because onCreateView returns the existing root when the
     * binding is already set.
     */
    public FragmentCatchUpBinding binding;
    public ArrayList<CategoryModel> categories;
    public List<CatchUpEpg> channelList;
    /**
     * Raw Realm results whose entries every caller casts to EPGChannel. The field is replaced on
     * each category load.
     */
    public RealmResults channels;
    public LiveCategoryAdapter categoryAdapter;
    public CatchUpAdapter channelAdapter;
    public CatchupDateAdapter epgDayAdapter;
    public CatchUpAdapter epgEventAdapter;

    /**
     * Indexed by focusedColumn. A -1 slot means nothing was recorded for that column, and
     * restoreFocus then does nothing.
     */
    public final int[] focusPositions = {-1, -1, -1, -1}; // Last selected: [category, channel, day, event]
    public int selectedCategory = 0;
    public int selectedChannel = 0;
    public int focusedColumn = -1; // 0=category, 1=channel, 2=day, 3=event
    public List<CatchUpEpg> epgEvents;
    public ArrayList<CatchupModel> epgDays;
    /**
     * Its output is the day key. Two events fall into the same day exactly when their formatted
     * strings are equal, and today's string is matched against the same key. It uses the default
     * locale and time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
    /**
     * Stays -1 until buildEpgDays picks a day.
     */
    public int selectedDay = -1;
    public int selectedEpg = -1;

    /**
     * Created only in onChannelsLoaded. Until a channel load finishes, onPause and
     * updateProgramInfo skip the refresh.
     */
    public Handler refreshHandler;
    public DelayedRunnable refreshRunnable;
    public MainActivity mainActivity;

    /**
     * Drops any pending refresh post so the runnable does not fire while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreFocus();
    }

    /**
     * On key-down only, left and right move one column, from category to channel to day to
     * programme. Each move focuses the neighbouring grid and selects that column's stored index.
     * The outer edges return false, so the event is left to the caller.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (focusedColumn == 1) {
                        binding.categoryGrid.requestFocus();
                        binding.categoryGrid.setSelectedPosition(selectedCategory);
                        return true;
                    } else if (focusedColumn == 2) {
                        binding.channelGrid.requestFocus();
                        binding.channelGrid.setSelectedPosition(selectedChannel);
                        return true;
                    } else if (focusedColumn == 3 && selectedEpg % 2 == 0) {
                        binding.dayGrid.requestFocus();
                        binding.dayGrid.setSelectedPosition(selectedDay);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (focusedColumn == 0) {
                        binding.channelGrid.requestFocus();
                        binding.channelGrid.setSelectedPosition(selectedChannel);
                        return true;
                    } else if (focusedColumn == 1) {
                        binding.dayGrid.requestFocus();
                        binding.dayGrid.setSelectedPosition(selectedDay);
                        return true;
                    } else if (focusedColumn == 2) {
                        binding.programGrid.requestFocus();
                        binding.programGrid.setSelectedPosition(selectedEpg);
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * Re-reads the shared category list and reloads the channels of the current category, through
     * a parent category's sub-categories or through loadChannels.
     */
    @Override
    public void refresh() {
        categories = MyApp.liveChannelCategories;
        categoryAdapter.categories = categories;
        categoryAdapter.notifyDataSetChanged();
        // Indices from categoryOffset up to categoryOffset plus the parent count stand for parent
        // categories. For example, with an offset of 3 and two parents, indices 3 and 4 select
        // parents 0 and 1.
        if (selectedCategory > MyApp.categoryOffset - 1 && selectedCategory < prefs.getParentCategoryIds()
                .size() + MyApp.categoryOffset) {
            if (prefs.getParentCategoryIds().isEmpty()) return;
            String parentId = (String) prefs.getParentCategoryIds().get(selectedCategory - MyApp.categoryOffset);
            List<String> subCat = prefs.getSubCategories(parentId);
            ChannelRepository repo = ChannelRepository.getInstance(getContext());
            channels = repo.getChannelsByCategories("", subCat);
            ChannelsChangeListener setCh = new ChannelsChangeListener(this, 0);
            channels.addChangeListener(setCh);
        } else loadChannels(new ChannelsLoadedAction(this, 0));
    }

    /**
     * Returns true whenever a grid exists for the recorded column, even when the row could not be
     * focused.
     */
    @Override
    public boolean restoreFocus() {
        if (focusedColumn != -1 && focusPositions[focusedColumn] != -1) {
            RecyclerView targetView = null;
            switch (focusedColumn) {
                case 0:
                    targetView = binding.categoryGrid;
                    break; // Category list
                case 1:
                    targetView = binding.channelGrid;
                    break; // Channel list
                case 2:
                    targetView = binding.dayGrid;
                    break; // Date list
                case 3:
                    targetView = binding.programGrid;
                    break; // Event grid
            }

            if (targetView != null && targetView.getLayoutManager() != null) {
                // Scrolls first so the row can be laid out. If its holder is still unbound, the
                // lookup misses and only a log line is written.
                targetView.getLayoutManager().scrollToPosition(focusPositions[focusedColumn]);

                RecyclerViewHolder viewHolder = (RecyclerViewHolder) targetView.findViewHolderForAdapterPosition(focusPositions[focusedColumn]);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                    return true;
                } else {
                    Log.d("FocusState", "ViewHolder for position " + focusPositions[focusedColumn] + " not found in GridView " + focusedColumn);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void applyLocalizedStrings() {
        // Reloads the word set before reading from it, so the title follows the current language.
        words = DeviceUtils.getWordModels(getContext());
        binding.titleText.setText(words.getCatch_up());
    }

    /**
     * Settles selectedChannel against the freshly loaded channels and then loads that channel's
     * guide, or asks for a PIN first.
     */
    public void onChannelsLoaded() {
        if (!channels.isEmpty()) {
            // A stored position past the end falls back to the first channel. For example,
            // position 7 with 5 channels becomes 0. An empty list gives -1.
            if (selectedChannel > channels.size() - 1) selectedChannel = 0;
        } else selectedChannel = -1;
        channelAdapter.setData(selectedChannel, channels);
        if (!channels.isEmpty()) {
            // A channel from a locked category is never preselected. The choice resets to the
            // first channel.
            if (ContentLoader.isLockedCategory(prefs, ((EPGChannel) channels.get(selectedChannel)).getCategory_id(), ((EPGChannel) channels.get(selectedChannel)).getCategory_name())) {
                selectedChannel = 0;
            }
            // A locked channel opens the PIN dialog with update type 3, and its guide is not
            // loaded here.
            if (((EPGChannel) channels.get(selectedChannel)).is_locked()) showChannelLock((EPGChannel) channels.get(selectedChannel), selectedChannel, 3);
            else {
                loadEpg();
                binding.channelGrid.requestFocus();
                binding.channelGrid.setSelectedPosition(selectedChannel);
                binding.channelGrid.scrollToPosition(selectedChannel);
            }
        } else {
            // With no channels, the screen switches to category index 2. Until loadChannels has
            // its results (ChannelsLoadedAction 5 shows them), the focus stays on the categories.
            selectedCategory = 2;
            selectedChannel = 0;
            loadChannels(new ChannelsLoadedAction(this, 5));
            if (channels.isEmpty() || ContentLoader.isLockedCategory(prefs, ((EPGChannel) channels.get(selectedChannel)).getCategory_id(), ((EPGChannel) channels.get(selectedChannel)).getCategory_name())) {
                binding.categoryGrid.requestFocus();
            } else {
                loadEpg();
                binding.channelGrid.requestFocus();
                binding.channelGrid.setSelectedPosition(selectedChannel);
                binding.channelGrid.scrollToPosition(selectedChannel);
            }
        }
        // Records focus for restoreFocus.
        focusPositions[0] = selectedCategory;
        focusPositions[1] = selectedChannel;
        focusedColumn = 1;
        // A fresh handler and DelayedRunnable are built on every call. From then on,
        // updateProgramInfo can post the refresh.
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = new DelayedRunnable(15, this);
    }

    /**
     * Splits a guide list into CatchupModel days. Each run of consecutive events with the same
     * formatted start date becomes one day. For example, events on days A, A and B give day A with
     * two events and day B with one. An empty list leaves epgDays empty.
     */
    public void buildEpgDays(List<CatchUpEpg> list) {
        epgDays = new ArrayList<>();
        List<CatchUpEpg> epgList = new ArrayList<>();
        String tmp_day = null;
        int i = 0;
        String xdate = "", week_day = null;
        for (CatchUpEpg cu : list) {
            i++;
            Calendar cal = Calendar.getInstance();
            // Guide timestamps are in seconds, and Calendar takes milliseconds.
            cal.setTimeInMillis(cu.getStart_timestamp() * 1000L);
            xdate = dateFormat.format(cal.getTime());

            // The first event opens the first day.
            if (tmp_day == null) {
                tmp_day = xdate;
                week_day = dayFormat.format(cal.getTime());
                epgList = new ArrayList<>();
                epgList.add(cu);
            } else if (!xdate.equals(tmp_day)) {
                CatchupModel epgCat = new CatchupModel();
                epgCat.setName(tmp_day);
                epgCat.setDayofweek(week_day);
                epgCat.setEpgEvents(epgList);
                epgDays.add(epgCat);

                tmp_day = xdate;
                week_day = dayFormat.format(cal.getTime());
                epgList = new ArrayList<>();
                epgList.add(cu);
            } else epgList.add(cu);
            // The last event flushes the open day, because no later date change will close it.
            if (i == (list.size())) {
                CatchupModel epgCat = new CatchupModel();
                epgCat.setName(tmp_day);
                week_day = dayFormat.format(cal.getTime());
                epgCat.setDayofweek(week_day);
                epgCat.setEpgEvents(epgList);
                epgDays.add(epgCat);
            }
        }

        // Undoes the showNext from loadEpg, so the loading view goes away on both the filled and
        // the empty path.
        binding.loadingFlipper.showPrevious();
        if (!epgDays.isEmpty()) {
            int pos = 0;
            // Selects the day whose key equals today's. It falls back to the first day when the
            // archive holds no events for today.
            for (int k = 0; k < epgDays.size(); k++) {
                String today = dateFormat.format(new Date());
                if (today.equalsIgnoreCase(epgDays.get(k)
                        .getName())) {
                    pos = k;
                    break;
                }
            }

            selectedDay = pos;

            epgDayAdapter.items = epgDays;
            epgDayAdapter.selectedPosition = pos;
            epgDayAdapter.notifyDataSetChanged(); // Refresh adapter

            epgEvents = epgDays.get(selectedDay)
                    .getEpgEvents();
            int f_epg = -1;
            // There is no break, so the last event flagged as now playing wins.
            for (int k = 0; k < epgEvents.size(); k++) {
                if (epgEvents.get(k)
                        .getNow_playing() == 1) {
                    f_epg = k;
                }
            }
            // The selection falls back to the first event, but the adapter highlight keeps f_epg,
            // which is -1 when nothing is playing.
            if (f_epg == -1) selectedEpg = 0;
            else selectedEpg = f_epg;
            epgEventAdapter.setExtra(epgEvents);
            binding.programGrid.setSelectedPosition(selectedEpg);
            epgEventAdapter.notifyItemChanged(selectedEpg);
            epgEventAdapter.selectedIndex = f_epg;
            epgEventAdapter.notifyItemChanged(f_epg);
            updateProgramInfo();
            // A fresh guide leaves focus on the day column.
            binding.dayGrid.requestFocus();
            binding.dayGrid.setSelectedPosition(selectedDay);
            focusedColumn = 2;
        } else {
            // No events: the day and programme adapters are emptied and the panel shows its
            // placeholders.
            Toast.makeText(getContext(), words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            epgDayAdapter.items = epgDays;
            epgDayAdapter.selectedPosition = -1;
            epgDayAdapter.notifyDataSetChanged();
            epgEvents = new ArrayList<>();
            epgEventAdapter.setExtra(epgEvents);
            updateProgramInfo();
        }
    }

    /**
     * Requests the archived guide of the channel at selectedChannel. The answer is handled by
     * SwitchCallback mode 12.
     */
    public void loadEpg() {
        // Shows the loading view. buildEpgDays flips it back.
        binding.loadingFlipper.showNext();
        try {
            ApiClient.create(prefs.getServerUrl())
                    .getCatchUpEpg(prefs.getUsername(), prefs.getPassword(), ((EPGChannel) channels.get(selectedChannel)).getStream_id())
                    .enqueue(new SwitchCallback(12, this));
        } catch (Exception ignored) {
            // If the request cannot be built or queued, the screen falls back to an empty guide,
            // which also hides the loading view.
            channelList = new ArrayList<>();
            buildEpgDays(channelList);
        }
    }

    /**
     * When a channel-lock dialog is already attached, this call removes it and shows nothing.
     * Otherwise it opens a PIN dialog whose callback carries the channel, its position and the
     * update type.
     */
    public void showChannelLock(EPGChannel channel, int position, int updateType) {
        FragmentManager ft = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction frt = ft.beginTransaction();
        Fragment prev = ft.findFragmentByTag("fragment_channel_lock");
        if (prev != null) {
            UiHelper.removeToBackStack(frt, prev);
            return;
        }
        // The expected PIN comes from the stored parental PIN.
        LockDialog newFragment = LockDialog.newInstance(prefs.getParentalPin());
        newFragment.listener = new ChannelLockCallback(this, updateType, position, channel, 1);
        newFragment.show(ft, "fragment_channel_lock");
    }

    /**
     * Same toggle as showChannelLock, under its own tag. The result goes to a LockResultCallback
     * with the id and mode 11.
     */
    public void showLock(int id) {
        FragmentManager ft = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction frt = ft.beginTransaction();
        Fragment prev = ft.findFragmentByTag("fragment_lock");
        if (prev != null) {
            UiHelper.removeToBackStack(frt, prev);
            return;
        }
        LockDialog newFragment = LockDialog.newInstance(prefs.getParentalPin());
        newFragment.listener = new LockResultCallback(id, 11, this);
        newFragment.show(ft, "fragment_lock");
    }

    /**
     * Does nothing while the fragment has no context.
     */
    public void updateProgramInfo() {
        if (getContext() != null) {
            // An empty list or an index past the end shows the no-guide text and hides the details
            // panel.
            if (epgEvents.isEmpty() || epgEvents.size() <= selectedEpg) {
                binding.programTitleText.setText("");
                binding.startTimeText.setText("");
                binding.endTimeText.setText("");
                binding.timeDivider.setVisibility(View.GONE);
                binding.durationText.setText("");
                binding.descriptionText.setText(words.getNo_epg_avaliable());
                binding.detailsPanel.setVisibility(View.GONE);
            } else {
                CatchUpEpg epg = epgEvents.get(selectedEpg);
                binding.programTitleText.setText(CategoryHelper.decodeText(epg.getTitle()));
                // Start and stop are seconds, so they are converted to milliseconds before
                // formatting.
                binding.startTimeText.setText(CategoryHelper.formatTime(epg.getStart_timestamp() * 1000L, getContext()));
                binding.endTimeText.setText(CategoryHelper.formatTime(epg.getStop_timestamp() * 1000L, getContext()));
                binding.timeDivider.setVisibility(View.VISIBLE);
                binding.durationText.setText(epg.getReadableDuration());
                binding.descriptionText.setText(CategoryHelper.decodeText(epg.getDescription()));
                binding.detailsPanel.setVisibility(View.VISIBLE);
            }
            // Needs selectedChannel to be a valid index into channels.
            binding.channelNameText.setText(((EPGChannel) channels.get(selectedChannel)).getName());

            if (refreshHandler != null && refreshRunnable != null) {
                // Removing before posting keeps one pending copy on this handler and restarts it
                // at once.
                refreshHandler.removeCallbacks(refreshRunnable);
                refreshHandler.post(refreshRunnable);
            }
        }
    }

    /**
     * Starts an asynchronous query for the channels of the current category. CompletionCallback
     * mode 0 runs cb on the first change, then removes every listener on these results.
     */
    public void loadChannels(Action cb) {
        // selectedCategory must be a valid index into categories.
        channels = ChannelRepository.getInstance(getContext()).queryChannels(categories.get(selectedCategory), "", prefs.isM3u(), prefs.getLiveSortType(), true)
                .findAllAsync();
        CompletionCallback setCh = new CompletionCallback(cb, 0);
        channels.addChangeListener(setCh);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment tag comes from the "tag" argument when arguments exist.
        if (getArguments() != null) fragmentTag = getArguments().getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding != null) return binding.d;
        binding = (FragmentCatchUpBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, shadeed.auraplay.R.layout.fragment_catch_up, container, false, null);
        // TV layouts use single-column grids, with a two-column grid for programmes, and keep
        // focus after relayout. Other devices use vertical lists and a two-row horizontal
        // programme grid.
        if (DeviceUtils.isTvDevice(getContext())) {
            binding.categoryGrid.setNumColumns(1);
            binding.categoryGrid.setLoop(false);
            binding.categoryGrid.setPreserveFocusAfterLayout(true);
            binding.channelGrid.setNumColumns(1);
            binding.channelGrid.setLoop(false);
            binding.channelGrid.setPreserveFocusAfterLayout(true);
            binding.dayGrid.setNumColumns(1);
            binding.dayGrid.setLoop(false);
            binding.dayGrid.setPreserveFocusAfterLayout(true);
            binding.programGrid.setNumColumns(2);
            binding.programGrid.setLoop(false);
            binding.programGrid.setPreserveFocusAfterLayout(true);
        } else {
            binding.categoryGrid.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.channelGrid.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.dayGrid.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.programGrid.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        }
        // Adds uniform spacing between programme cells.
        int spacing = getResources().getDimensionPixelSize(shadeed.auraplay.R.dimen._5sdp);
        binding.programGrid.addItemDecoration(new SpacingDecoration(spacing));
        applyLocalizedStrings();
        // 1. Check for existing categories first
        categories = MyApp.liveChannelCategories;
        // Without categories the view returns before any adapter is built, so the grids stay
        // empty.
        if (categories.isEmpty()) {
            Toast.makeText(getContext(), "No Catch up categories", Toast.LENGTH_SHORT)
                    .show();
            return binding.d;
        }
        // 2. Category adapter
        categoryAdapter = new LiveCategoryAdapter(getContext(), categories, prefs.isM3u(), selectedCategory, new ItemClickHandler(this, 0));
        binding.categoryGrid.setAdapter(categoryAdapter);
        binding.categoryGrid.setSelectedPosition(selectedCategory);
        // 3. filter data channel selected category
        if (selectedCategory > MyApp.categoryOffset - 1 && selectedCategory < prefs.getParentCategoryIds()
                .size() + MyApp.categoryOffset) {
            if (!prefs.getParentCategoryIds().isEmpty()) {
                String parentId = (String) prefs.getParentCategoryIds().get(selectedCategory - MyApp.categoryOffset);
                List<String> subCat = prefs.getSubCategories(parentId);
                ChannelRepository repo = ChannelRepository.getInstance(getContext());
                channels = repo.getChannelsByCategories("", subCat);
                ChannelsChangeListener setCh = new ChannelsChangeListener(this, 1);
                channels.addChangeListener(setCh);
            }
        } else loadChannels(new ChannelsLoadedAction(this, 3));
        // 4. channel data and click callback
        selectedChannel = prefs.getChannelPosition();
        // channels may still be loading here, since the query above can be asynchronous.
        channelAdapter = new CatchUpAdapter(getContext(), channels, selectedChannel, new ChannelClickCallback(0, this));
        binding.channelGrid.setAdapter(channelAdapter);
        // 5. Date
        epgDayAdapter = new CatchupDateAdapter(new ArrayList<>(), new ItemClickHandler(this, 1));
        binding.dayGrid.setAdapter(epgDayAdapter);
        // 6. Epg events
        ((SharedPreferences) prefs.store).getInt("time_format", 0);
        // Both lists start empty. buildEpgDays later fills the day list and sets the programme
        // list through setExtra.
        epgEventAdapter = new CatchUpAdapter(getContext(), new ArrayList<>(), new ItemClickHandler(this, 2));
        binding.programGrid.setAdapter(epgEventAdapter);
        return binding.d;
    }

    /**
     * Plays a programme from the panel's archive (timeshift), in the series player of this device
     * type: server/timeshift/user/password/minutes/start/stream_id.ts, start as yyyy-MM-dd:HH-mm.
     */
    public void playCatchUp(CatchUpEpg epg) {
        // Uses the channel at selectedChannel, so the programme must belong to that channel's
        // guide.
        EPGChannel channel = (EPGChannel) channels.get(selectedChannel);
        // Duration in whole minutes, truncated. For example, 3600 seconds gives 60 and 3599 gives
        // 59.
        long minutes = (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60L;
        // The start is parsed from the event's start string, not from its timestamp.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm").format(CategoryHelper.parseDate(epg.getStart()));
        String url = prefs.getServerUrl() + "/timeshift/" + prefs.getUsername() + "/" + prefs.getPassword() + "/" + minutes + "/" + start + "/" + channel.getStream_id() + ".ts";
        // TV devices open SeriesPlayerActivity and others SeriesMobilePlayerActivity, with the
        // decoded title as the name.
        android.content.Intent intent = new android.content.Intent(getContext(), DeviceUtils.isTvDevice(getContext()) ? shtv.Shadeeds.youtivi.pages.series.SeriesPlayerActivity.class : shtv.Shadeeds.youtivi.pages.series.SeriesMobilePlayerActivity.class);
        intent.putExtra("name", CategoryHelper.decodeText(epg.getTitle()));
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
