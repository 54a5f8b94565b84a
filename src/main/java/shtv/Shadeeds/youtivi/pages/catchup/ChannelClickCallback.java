/*
 * Routes channel-list events to one of three screens chosen by mode: 0 the catch-up fragment, 1
 * the category search dialog, any other value a live-TV fragment. Each event carries the channel,
 * its adapter index and two flags. isLongClick runs parental-lock checks and then selects the
 * channel, and isBackPressed toggles the favourite. An event with neither flag records focus, and
 * for live TV it also previews the channel. The target is cast to the type its mode expects, so a
 * mode paired with the wrong fragment throws ClassCastException.
 */
package shtv.Shadeeds.youtivi.pages.catchup;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import handlers.ChannelUnlockHandler;

import io.realm.Realm;

import listeners.ItemActionListener;

import dialogs.CategorySearchDialog;
import dialogs.LockDialog;

import realmtasks.TransactionCallback;

import shtv.Shadeeds.youtivi.base.helper.ChannelUpdateRequest;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.ContentLoader;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.MainActivity;
import helpers.UiHelper;

public final class ChannelClickCallback implements ItemActionListener {
    /**
     * Chooses the branch, and with it the type target is cast to.
     */
    public final int mode;
    public final Fragment target;

    public ChannelClickCallback(int mode, Fragment fragment) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public void onChannelEvent(Object obj, Integer index, Boolean isLongClick, Boolean isBackPressed) {
        switch (mode) {
            case 0: {
                CatchUpFragment fragment = (CatchUpFragment) target;
                EPGChannel channel = (EPGChannel) obj;
                if (isLongClick) {
                    // In the "all_id" category, a channel from a locked category asks for the PIN.
                    if (((CategoryModel) fragment.categories.get(fragment.selectedCategory)).getId().equalsIgnoreCase("all_id") && ContentLoader.isLockedCategory(fragment.prefs, channel.getCategory_id(), channel.getCategory_name())) {
                        fragment.showChannelLock(channel, index, 0);
                    } else if (!ContentLoader.isLockedCategory(fragment.prefs, channel.getCategory_id(), channel.getCategory_name()) && !((CategoryModel) fragment.categories.get(fragment.selectedCategory)).getId().equalsIgnoreCase("lock_id") && channel.is_locked()) {
                        fragment.showChannelLock(channel, index, 0);
                    } else {
                        // The selection changes only after the lock checks pass, and loadEpg then
                        // requests the new channel's guide.
                        fragment.selectedChannel = index;
                        fragment.loadEpg();
                    }
                    return;
                } else if (isBackPressed) {
                    // Favourites toggle only outside the ids in excludedIds. The new flag is the
                    // opposite of the channel's current one, written by an asynchronous Realm
                    // transaction whose result goes to FavoriteToggledHandler.
                    if (!ContentLoader.excludedIds.contains(((CategoryModel) fragment.categories.get(fragment.selectedCategory)).getId())) {
                        ChannelRepository repository = ChannelRepository.getInstance(fragment.getContext());
                        String name = channel.getName();
                        boolean favorite = !channel.is_favorite();
                        FavoriteToggledHandler toggledHandler = new FavoriteToggledHandler(fragment, index, 0);
                        ((Realm) repository.store).executeTransactionAsync(new ChannelUpdateRequest(1, name, favorite), new TransactionCallback(14, toggledHandler), null);
                    }
                    channel.is_favorite();
                    return;
                } else {
                    // A plain focus move only records the channel column and index for
                    // restoreFocus. Nothing is loaded.
                    fragment.focusPositions[1] = index;
                    fragment.focusedColumn = 1;
                    fragment.mainActivity.atLeftEdge = false;
                    return;
                }
            }
            case 1: {
                CategorySearchDialog dialog = (CategorySearchDialog) target;
                EPGChannel channel = (EPGChannel) obj;
                // The position is recorded before any check, so it is kept even when the PIN is
                // required.
                dialog.selectedPosition = index;
                if (isLongClick) {
                    // Search type 4 and unlocked channels may pass. Search type 2 adds a category
                    // filter before selecting.
                    if (dialog.searchType == 4 || !channel.is_locked()) {
                        if (dialog.searchType != 2) {
                            dialog.listener.onChannelSelected(channel);
                            dialog.dismiss();
                            return;
                        }
                        String categoryId = channel.getCategory_id();
                        String categoryName = channel.getCategory_name();
                        // In playlist mode the category name is matched case-sensitively against
                        // three words. Otherwise the category id is checked against excludedIds.
                        if (dialog.prefs.isPlaylistMode()
                                ? !categoryName.contains("adult") && !categoryName.contains("xxx") && !categoryName.contains("porn")
                                : !ContentLoader.excludedIds.contains(categoryId)) {
                            dialog.listener.onChannelSelected(channel);
                            dialog.dismiss();
                            return;
                        }
                    }

                    // Channels that fail the checks reach the PIN dialog. As in the fragment, an
                    // attached lock dialog is removed instead of opening a second one.
                    FragmentManager fragmentManager = dialog.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

                    Fragment existingDialog = fragmentManager.findFragmentByTag("fragment_channel_lock");
                    if (existingDialog != null) {
                        UiHelper.removeToBackStack(transaction, existingDialog);
                    } else {
                        LockDialog newFragment = LockDialog.newInstance(dialog.prefs.getParentalPin());
                        newFragment.listener = new ChannelUnlockHandler(dialog, 11, channel);
                        newFragment.show(fragmentManager, "fragment_channel_lock");
                    }
                }
                return;
            }
            default: {
                livetv.LiveBaseFragment fragment = (livetv.LiveBaseFragment) target;
                EPGChannel ch = (EPGChannel) obj;
                Handler handler = fragment.handler;
                int[] tempFocus = fragment.focusPositions;
                int[] lastPos = fragment.selection;

                if (isLongClick) {
                    // Long clicks are ignored while the player is full screen.
                    if (fragment.isFullScreen()) return;

                    // Long-clicking the channel that is already streaming switches to full screen.
                    // In the "resume_id" category it also resets the stored channel index to 0.
                    if (fragment.currentStreamId.equalsIgnoreCase(ch.getStream_id())) {
                        if (fragment.categories.size() > lastPos[0]) {
                            if (((CategoryModel) fragment.categories.get(lastPos[0])).getId().equalsIgnoreCase("resume_id")) {
                                lastPos[1] = 0;
                            }
                        }
                        fragment.setFullScreen(true);
                    } else {
                        // Parental locks
                        if (fragment.categories.size() > lastPos[0] && ((CategoryModel) fragment.categories.get(lastPos[0])).getId().equalsIgnoreCase("all_id") && ContentLoader.isLockedCategory(fragment.prefs, ch.getCategory_id(), ch.getCategory_name())) {
                            // Same two lock rules as mode 0, checked against the category at
                            // lastPos[0] and only when that index exists.
                            fragment.showChannelLock(ch, index, 0);
                        } else if (fragment.categories.size() > lastPos[0] && !ContentLoader.isLockedCategory(fragment.prefs, ch.getCategory_id(), ch.getCategory_name()) && !((CategoryModel) fragment.categories.get(lastPos[0])).getId().equalsIgnoreCase("lock_id") && ch.is_locked()) {
                            fragment.showChannelLock(ch, index, 0);
                        } else {
                            // Records the channel index only when playback starts here.
                            lastPos[1] = index;
                            fragment.playChannel(ch);
                        }

                        // The preview below is refreshed only when focus moved to another index.
                        if (tempFocus[1] != index) {
                            tempFocus[1] = index;
                            fragment.focusedGrid = 1;
                            ((MainActivity) fragment.host).atLeftEdge = false;
                            // Non-M3U sources cancel the pending stream load and schedule a new
                            // one for this channel. M3U sources refresh the guide with null.
                            if (!fragment.prefs.isM3u()) {
                                handler.removeCallbacks(fragment.pendingLoadTask);
                                fragment.loadStreamDelayed(ch.getStream_id());
                            } else {
                                fragment.updateEpgList(null);
                            }
                            fragment.currentChannelName = ch.getName();
                            fragment.updateChannelTitle();
                            fragment.setFavoriteState(ch.is_favorite());
                            fragment.updateChannelInfo(tempFocus[1]);
                        }
                    }
                } else if (isBackPressed) {
                    // Toggles the favourite, then shows the channel's current flag.
                    fragment.toggleFavorite(ch, index);
                    fragment.setFavoriteState(ch.is_favorite());
                } else {
                    tempFocus[1] = index;
                    fragment.focusedGrid = 1;
                    ((MainActivity) fragment.host).atLeftEdge = false;
                    // Moving focus while full screen only records the position and does not change
                    // the preview.
                    if (!fragment.isFullScreen()) {
                        if (!fragment.prefs.isM3u()) {
                            handler.removeCallbacks(fragment.pendingLoadTask);
                            fragment.loadStreamDelayed(ch.getStream_id());
                        } else {
                            fragment.updateEpgList(null);
                        }
                        fragment.currentChannelName = ch.getName();
                        fragment.updateChannelTitle();
                        fragment.setFavoriteState(ch.is_favorite());
                        fragment.updateChannelInfo(tempFocus[1]);
                    }
                }
            }
        }
    }
}
