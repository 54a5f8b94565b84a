/*
 * Dispatches on kind inside run(): one object per scheduled job, posted on a handler of its target
 * fragment and, for kinds 15 and 19, posted again by itself. The target is cast to the fragment
 * type its kind expects, so a mismatched target fails with a ClassCastException when it runs. Kind
 * 15 repeats every minute until one of its guards ends it; kind 19 runs twice, first to queue
 * itself, then to act.
 */
package tasks;

import android.view.View;

import java.util.List;

import livetv.LiveBaseFragment;
import livetv.LiveCallback;

import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.models.CategoryModel;
import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;

/**
 * Runnables the live screen posts on its handler. Kind 19 ends a typed channel number
 * (scrollCatchUp): run directly it queues itself, and when the queued run comes the channel of
 * that number in All plays.
 * Kind 20 hides the fullscreen overlay and controls. Both need a LiveBaseFragment target. Kind 15
 * keeps the catch-up screen's on-air mark current (target a CatchUpFragment).
 */
public final class DelayedRunnable implements Runnable {
    /** How long a typed channel number waits for its next digit. */
    public static final long NUMBER_WAIT_MS = 2000L;
    /** Kind 15: how often the catch-up screen checks which programme is on air. */
    public static final long CATCH_UP_REFRESH_MS = 60000L;

    /**
     * Selects the branch of run(); any value other than 15 or 19 takes the default branch.
     */
    public final int kind;
    public final Object target;
    /** Kind 19 only: true once the step is queued on the handler. */
    public boolean queued;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                // Catch-up screen: marks the programme on air now, then looks again a minute later.
                CatchUpFragment fragment = (CatchUpFragment) target;
                if (fragment.binding == null || !fragment.isAdded() || fragment.epgEvents == null || fragment.epgEventAdapter == null) {
                    return;
                }
                // Seconds since the epoch, compared against the programmes' start and stop
                // timestamps below.
                long now = System.currentTimeMillis() / 1000L;
                int onAir = -1;
                // Start is inclusive and stop exclusive, and the last match wins: with programmes
                // [100,200) and [200,300) and now 200, onAir is 1. With no match it stays -1,
                // which clears the mark.
                for (int i = 0; i < fragment.epgEvents.size(); i++) {
                    CatchUpEpg epg = fragment.epgEvents.get(i);
                    if (epg.getStart_timestamp() <= now && now < epg.getStop_timestamp()) {
                        onAir = i;
                    }
                }
                // Redraws only when the on-air row has changed.
                if (onAir != fragment.epgEventAdapter.selectedIndex) {
                    fragment.epgEventAdapter.selectedIndex = onAir;
                    fragment.epgEventAdapter.notifyDataSetChanged();
                }
                // Posts itself again, so the check repeats each minute until a guard above returns
                // early.
                fragment.refreshHandler.postDelayed(this, CATCH_UP_REFRESH_MS);
                return;
            }
            case 19: {
                LiveBaseFragment fragment = (LiveBaseFragment) target;
                // The first run only queues; the play step runs NUMBER_WAIT_MS later.
                if (!queued) {
                    queued = true;
                    fragment.handler.postDelayed(this, NUMBER_WAIT_MS);
                    return;
                }
                // The view may be gone by the time the wait is over.
                if (fragment.binding == null) {
                    return;
                }
                // The typed number's state is read and then cleared before the lookup, so the
                // display empties even when the index is out of range.
                int index = fragment.catchUpIndex;
                fragment.catchUpTitle = "";
                fragment.catchUpIndex = 0;
                fragment.catchUpInfoView.setText("");
                // Queries liveCategories entry 1 with an empty search text, so the number counts
                // in that full list whatever category is shown.
                List<EPGChannel> all = ChannelRepository.getInstance(fragment.getContext()).queryChannels((CategoryModel) MyApp.liveCategories.get(1), "", fragment.repository.isM3u(), fragment.repository.getQueryOption(), false).findAll();
                // catchUpIndex is used as a zero-based position; a negative or too-large value
                // plays nothing.
                if (index >= 0 && index < all.size()) {
                    new LiveCallback(fragment).onChannelSelected(all.get(index));
                }
                return;
            }
            default: {
                LiveBaseFragment fragment = (LiveBaseFragment) target;
                // Does nothing once the view is gone or fullscreen was left during the delay.
                if (fragment.binding == null || !fragment.isFullScreen()) {
                    return;
                }
                fragment.overlayView.setVisibility(View.GONE);
                fragment.setPlayerVisibility(false);
                fragment.focusMode = 2;
            }
        }
    }
}
