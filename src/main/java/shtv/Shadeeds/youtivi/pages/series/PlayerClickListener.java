/*
 * Handles three player buttons on SeriesMobilePlayerActivity, chosen by kind. Kind 0 toggles
 * picture-in-picture, kind 1 hides the controls overlay, and kind 2 or any other value shows it
 * again. Hiding and showing go through the activity's handler and hideControlsRunnable: a hidden
 * overlay has its queued hide dropped, and a shown one gets a new scheduleHideControls call.
 */
package shtv.Shadeeds.youtivi.pages.series;

import android.os.Build;
import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesMobilePlayerActivity activity;

    public PlayerClickListener(SeriesMobilePlayerActivity seriesMobilePlayerActivity, int kind) {
        this.kind = kind;
        activity = seriesMobilePlayerActivity;
    }

    /**
     * Needs API 26 or higher, so on older devices the click does nothing. Inside
     * picture-in-picture the click closes the activity instead of restoring it.
     */
    private final void onClickFirst(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (activity.isInPictureInPictureMode()) {
                activity.finish();
                return;
            } else {
                activity.enterPipMode();
                return;
            }
        }
    }

    private final void onClickSecond(View view) {
        SeriesMobilePlayerActivity seriesMobilePlayerActivity = activity;
        // 0 is View.VISIBLE. The queued hideControlsRunnable is cancelled, so no hide is left
        // pending for an overlay that was hidden by hand.
        if (seriesMobilePlayerActivity.controlsLayout.getVisibility() == 0) {
            seriesMobilePlayerActivity.handler.removeCallbacks(seriesMobilePlayerActivity.hideControlsRunnable);
            seriesMobilePlayerActivity.controlsLayout.setVisibility(View.GONE);
        }
    }

    private final void onClickThird(View view) {
        SeriesMobilePlayerActivity seriesMobilePlayerActivity = activity;
        // 8 is View.GONE, so an overlay that is only INVISIBLE (4) is left as it is.
        if (seriesMobilePlayerActivity.controlsLayout.getVisibility() == 8) {
            seriesMobilePlayerActivity.controlsLayout.setVisibility(View.VISIBLE);
            seriesMobilePlayerActivity.scheduleHideControls();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onClickFirst(view);
                return;
            case 1:
                onClickSecond(view);
                return;
            default:
                onClickThird(view);
                return;
        }
    }
}
