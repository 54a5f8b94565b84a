/*
 * Drives the live TV screen for a television remote. initViews wires the binding's views into the
 * fields of LiveBaseFragment, which does the loading and playing, while onClick and the key
 * methods move between the category and channel grids, their search boxes and the fullscreen
 * controls. Fullscreen has two layers: the overlay with channel and programme info, kept up by
 * showOverlay's hide timer, and the control bar inside it, which controlsShown reports. focusMode
 * becomes 0 when the bar takes focus and 2 when the overlay is hidden.
 */
package livetv;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.binding.LiveChannelBinding;

import shadeed.auraplay.R;

import shtv.Shadeeds.youtivi.pages.MainActivity;

/**
 * The live TV screen: category list, channel list, player with its EPG, and fullscreen playback
 * with an overlay and a control bar. MainActivity opens it with the arguments "tag" and "is_full"
 * and passes it the remote's keys through handleKeyEvent.
 */
public final class LiveFragment extends LiveBaseFragment<LiveChannelBinding> implements ScrollTarget {
    /**
     * Typed reference to the binding made in inflateBinding, which initViews reads.
     */
    public LiveChannelBinding liveBinding;
    /** The control bar of the fullscreen overlay. */
    public View controlsBar;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    /** Set while a view made by onCreateView has not been started yet. */
    public boolean viewCreated;

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The same object is kept in liveBinding and returned to the base class, so both work on
        // one binding.
        liveBinding = (LiveChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, container, false, null);
        return liveBinding;
    }

    @Override
    public void initViews() {
        // The base class reaches the activity through host before any fullscreen change.
        host = (MainActivity) getActivity();
        // Tells the next onStart that this view was just built and has already set up its
        // selection.
        viewCreated = true;
        LiveChannelBinding views = liveBinding;
        // views.d must be a ConstraintLayout, or the cast throws.
        rootLayout = (ConstraintLayout) views.d;
        controlsContainer = views.layPlayer;
        overlayView = views.fragmentLiveInfo;
        playerView = views.playerView;
        placeholderView = views.imageDef;
        catchUpInfoView = views.txtNum;
        categoryGrid = views.recyclerCategory;
        channelGrid = views.recyclerChannel;
        epgRecycler = views.recyclerEpg;
        clockButton = views.btnCatchUp;
        favoriteButton = views.btnFav;
        channelSearchInput = views.etSearchChannel;
        categorySearchInput = views.etSearchCategory;
        liveLabel = views.tvTitle;
        watchingView = views.lbWatching;
        breadcrumbView = views.txtWatching;
        channelTitleView = views.txtName;
        favoriteIconView = views.imgFav;
        // The overlay's own views.
        channelLogoView = (ImageView) overlayView.findViewById(R.id.img_channel_logo);
        channelInfoView = (TextView) overlayView.findViewById(R.id.txt_channel_info);
        categoryInfoView = (TextView) overlayView.findViewById(R.id.txt_category_info);
        catchUpStartView = (TextView) overlayView.findViewById(R.id.txt_now_start);
        catchUpTitleView = (TextView) overlayView.findViewById(R.id.txt_now_title);
        progressBar = (SeekBar) overlayView.findViewById(R.id.progress_now);
        nextStartView = (TextView) overlayView.findViewById(R.id.txt_next_start);
        nextTitleView = (TextView) overlayView.findViewById(R.id.txt_next_title);
        // Found inside overlayView, so the bar is seen only while the overlay is; the code that
        // hides the overlay therefore also calls setPlayerVisibility(false), which keeps
        // controlsShown true only while the bar is really up.
        controlsBar = overlayView.findViewById(R.id.layout_controls);
        lockButton = (ImageButton) overlayView.findViewById(R.id.btn_lock);
        favoriteTintButton = (ImageButton) overlayView.findViewById(R.id.btn_fav_tint);
        audioButton = (ImageButton) overlayView.findViewById(R.id.btn_audio);
        subtitleButton = (ImageButton) overlayView.findViewById(R.id.btn_subtitle);

        // The EPG rows ask for focus when bound; in this screen the list only shows the programmes,
        // so the focus stays on the channel list while they load.
        epgRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The screen draws its own overlay, so the player's built-in controller stays off.
        playerView.setUseController(false);
        playerView.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        favoriteTintButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        // Both start hidden until fullscreen shows them.
        overlayView.setVisibility(View.GONE);
        controlsBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop released the player and kept the playing positions in focusPositions. When the
        // view was kept, the selection is restored from them as when the view is made, and the
        // channel query then plays the channel again (LoadCallback kind 1). A new view has just
        // done that itself, and on the first start nothing has played yet.
        if (viewCreated) {
            viewCreated = false;
            return;
        }
        // player == null means onStop released the player and nothing has started it again, and
        // currentChannel != null means a channel had played. The category list is refilled so its
        // highlight matches the restored selection[0].
        if (binding != null && player == null && currentChannel != null) {
            restoreSelection();
            categoryAdapter.categories = categories;
            categoryAdapter.selectedPosition = selection[0];
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /** The position of the playing channel in channels, or -1 when another category is shown. */
    public int playingRow() {
        // Example: selection {2, 5} and playingPositions {2, 7} give 7. With selection[0] = 3 the
        // shown category differs and the result is -1, which the favourite and lock actions then
        // receive as their row.
        return selection[0] == playingPositions[0] ? playingPositions[1] : -1;
    }

    public boolean controlsShown() {
        // The key handlers use this to decide whether a key belongs to the controls or to the
        // channel switching.
        return controlsBar.getVisibility() == View.VISIBLE;
    }

    /** Shows the overlay and lets the hide timer run again from now. */
    public void showOverlay() {
        if (overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
        }
        // Removing before scheduling leaves at most one pending hideControlsTask from here, so the
        // timer counts from the last call.
        handler.removeCallbacks(hideControlsTask);
        scheduleHideControls();
    }

    @Override
    public void setPlayerVisibility(boolean isFull) {
        if (isFull) {
            // showOverlay makes the bar's parent visible and restarts the hide timer before the
            // bar appears; focus goes to the lock button so the remote starts on the controls.
            showOverlay();
            controlsBar.setVisibility(View.VISIBLE);
            focusMode = 0;
            lockButton.requestFocus();
        } else {
            // Hides only the bar; callers that close the controls also hide overlayView
            // themselves.
            controlsBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons run their action first; the check at the end keeps the overlay up after a click
        // on a fullscreen control.
        if (view == clockButton) {
            openEpgFragment();
        } else if (view == favoriteButton || view == favoriteTintButton) {
            // playingRow tells these actions which row of the shown channel list to update, or
            // gives -1 when the playing channel is in another category.
            toggleFavorite(currentChannel, playingRow());
        } else if (view == lockButton) {
            toggleChannelLock(currentChannel, playingRow());
        } else if (view == audioButton) {
            // Track dialogs need a running player; without one the click does nothing.
            if (player != null) {
                showAudioTracks();
            }
        } else if (view == subtitleButton) {
            if (player != null) {
                showSubtitleTracks();
            }
        } else if (view == playerView) {
            // A tap on the picture goes to fullscreen, and in fullscreen shows or hides the
            // overlay with its controls.
            if (currentChannel == null) {
                return;
            }
            // The first tap enters fullscreen. Later taps show or hide the overlay and bar
            // together, and hiding sets focusMode to 2, as the Back key does.
            if (!isFullScreen()) {
                setFullScreen(true);
            } else if (overlayView.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideControlsTask);
                overlayView.setVisibility(View.GONE);
                setPlayerVisibility(false);
                focusMode = 2;
            } else {
                setPlayerVisibility(true);
            }
            return;
        }
        if (isFullScreen() && controlsShown()) {
            showOverlay();
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Events other than key-down, and calls made while there is no view, return false and are
        // not consumed here.
        if (event.getAction() != KeyEvent.ACTION_DOWN || binding == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // The EPG screen sits over this one in childFrameLayout; Back closes it, other keys go to it.
        FragmentManager childManager = getChildFragmentManager();
        if (childManager.getBackStackEntryCount() > 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // The flag on MainActivity is cleared along with the pop, so the activity no
                // longer counts a child screen as shown.
                childManager.popBackStack();
                ((MainActivity) host).hasChildOnScreen = false;
                return true;
            }
            return false;
        }
        // Number keys type a channel number of All, which scrollCatchUp shows and then plays.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && !channelSearchInput.hasFocus() && !categorySearchInput.hasFocus()) {
            // Digits accumulate in catchUpTitle: pressing 1 then 2 gives "12" and catchUpIndex 11,
            // the zero-based row. The search boxes are excluded, so digits can still be typed into
            // them.
            catchUpTitle += keyCode - KeyEvent.KEYCODE_0;
            catchUpIndex = Integer.parseInt(catchUpTitle) - 1;
            scrollCatchUp();
            return true;
        }
        // Fullscreen keys reach handleFullScreenKey only after the EPG and digit checks, so both
        // of those also work in fullscreen.
        if (isFullScreen()) {
            return handleFullScreenKey(keyCode);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Moves across only when the channel list has rows; Math.max turns a selection of
                // -1 into the first row.
                if (categoryGrid.hasFocus() && catchUpAdapter.getItemCount() > 0) {
                    channelGrid.requestFocus();
                    channelGrid.setSelectedPosition(Math.max(selection[1], 0));
                    return true;
                }
                if (categorySearchInput.hasFocus()) {
                    channelSearchInput.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (channelGrid.hasFocus()) {
                    categoryGrid.requestFocus();
                    categoryGrid.setSelectedPosition(Math.max(selection[0], 0));
                    return true;
                }
                if (channelSearchInput.hasFocus()) {
                    categorySearchInput.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // focusPositions holds the focused row of each grid; on row 0, Up moves into the
                // search box above it.
                if (categoryGrid.hasFocus() && focusPositions[0] == 0) {
                    categorySearchInput.requestFocus();
                    return true;
                }
                if (channelGrid.hasFocus() && focusPositions[1] == 0) {
                    channelSearchInput.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (categorySearchInput.hasFocus()) {
                    categoryGrid.requestFocus();
                    return true;
                }
                if (channelSearchInput.hasFocus()) {
                    channelGrid.requestFocus();
                    return true;
                }
                break;
            // Channel keys need a channel already playing; otherwise they fall through and return
            // false.
            case KeyEvent.KEYCODE_CHANNEL_UP:
                if (currentChannel != null) {
                    nextChannel();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (currentChannel != null) {
                    previousChannel();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SEARCH:
                // The category search opens only when there are categories to search.
                if (!categories.isEmpty()) {
                    showCategorySearch();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_GUIDE:
                openEpgFragment();
                return true;
        }
        return false;
    }

    /** Keys in fullscreen: Back leaves it, up and down switch channels, OK shows the controls. */
    public boolean handleFullScreenKey(int keyCode) {
        // Returning false for keys the controls should use lets the focused view handle them
        // normally, after showOverlay has restarted the hide timer.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (controlsShown()) {
                    // The first Back only hides the overlay.
                    handler.removeCallbacks(hideControlsTask);
                    overlayView.setVisibility(View.GONE);
                    setPlayerVisibility(false);
                    focusMode = 2;
                    return true;
                }
                // A Back pressed while the bar is already hidden leaves fullscreen.
                setFullScreen(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // With the bar up, Up and Down move between the controls instead of switching
                // channels.
                if (controlsShown()) {
                    showOverlay();
                    return false;
                }
                nextChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (controlsShown()) {
                    showOverlay();
                    return false;
                }
                previousChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_INFO:
                if (controlsShown()) {
                    // The focused control gets the click.
                    showOverlay();
                    return false;
                }
                // Without the bar, OK or Info brings up the overlay with its bar and focuses the
                // lock button.
                setPlayerVisibility(true);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (controlsShown()) {
                    showOverlay();
                    return false;
                }
                // Without the bar, Left and Right show only the overlay, not the bar, and the key
                // is consumed.
                showOverlay();
                return true;
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                if (player != null) {
                    showAudioTracks();
                }
                // Returns true even without a player, so the key counts as handled.
                return true;
            case KeyEvent.KEYCODE_CAPTIONS:
                if (player != null) {
                    showSubtitleTracks();
                }
                return true;
            case KeyEvent.KEYCODE_GUIDE:
                openEpgFragment();
                return true;
        }
        return false;
    }
}
