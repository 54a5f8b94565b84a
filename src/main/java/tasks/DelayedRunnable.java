package tasks;

import android.view.View;

import livetv.LiveBaseFragment;
import livetv.ScrollTarget;

import shtv.Shadeeds.youtivi.models.CatchUpEpg;
import shtv.Shadeeds.youtivi.pages.catchup.CatchUpFragment;

/**
 * Runnables the live screen posts on its handler. Kind 19 is the ticker step of scrollCatchUp:
 * run directly it queues itself, and when the queued run comes it moves the ticker one entry on.
 * Kind 20 hides the fullscreen overlay and controls. Both need a LiveBaseFragment target. Kind 15
 * keeps the catch-up screen's on-air mark current (target a CatchUpFragment).
 */
public final class DelayedRunnable implements Runnable {
    /** Delay between two ticker steps. */
    public static final long TICKER_STEP_MS = 5000L;
    /** Kind 15: how often the catch-up screen checks which programme is on air. */
    public static final long CATCH_UP_REFRESH_MS = 60000L;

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
                long now = System.currentTimeMillis() / 1000L;
                int onAir = -1;
                for (int i = 0; i < fragment.epgEvents.size(); i++) {
                    CatchUpEpg epg = fragment.epgEvents.get(i);
                    if (epg.getStart_timestamp() <= now && now < epg.getStop_timestamp()) {
                        onAir = i;
                    }
                }
                if (onAir != fragment.epgEventAdapter.selectedIndex) {
                    fragment.epgEventAdapter.selectedIndex = onAir;
                    fragment.epgEventAdapter.notifyDataSetChanged();
                }
                fragment.refreshHandler.postDelayed(this, CATCH_UP_REFRESH_MS);
                return;
            }
            case 19: {
                LiveBaseFragment fragment = (LiveBaseFragment) target;
                if (!queued) {
                    queued = true;
                    fragment.handler.postDelayed(this, TICKER_STEP_MS);
                    return;
                }
                // The view may be gone by the time the step comes.
                if (fragment.binding == null) {
                    return;
                }
                fragment.catchUpIndex++;
                ((ScrollTarget) target).scrollCatchUp();
                return;
            }
            default: {
                LiveBaseFragment fragment = (LiveBaseFragment) target;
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
