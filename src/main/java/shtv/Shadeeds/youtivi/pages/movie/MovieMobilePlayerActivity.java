/*
 * Adapts the TV movie player to touch screens. The parent's onCreate builds the whole player, then
 * the picture-in-picture button is wired. A tap toggles the same controls and hide timer, and a
 * different kind number goes to the track listener.
 */
package shtv.Shadeeds.youtivi.pages.movie;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import shadeed.auraplay.R;

/**
 * The phone movie player: the TV player with touch, where a tap shows or hides the controls and a
 * button puts the video into picture-in-picture.
 */
public class MovieMobilePlayerActivity extends MoviePlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View pipButton = findViewById(R.id.btn_pip);
        // Picture-in-picture exists from Android 8.0 (API 26). On older systems the button keeps
        // its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(v -> enterPipMode());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controlsContainer.getVisibility() == View.VISIBLE) {
                // The pending auto-hide is dropped, because the controls are being hidden now.
                handler.removeCallbacks(hideControlsRunnable);
                hideControls();
            } else {
                // showControls also restarts the 5-second hide timer.
                showControls();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int trackListenerKind() {
        // Kind 3 instead of the TV player's 4, so PlayerTrackSelectListener can tell the two
        // screens apart.
        return 3;
    }
}
