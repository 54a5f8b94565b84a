/*
 * Wraps VerticalGridView and inspects d-pad presses before the normal focus handling. When loop is
 * set, it wraps the selection at either end; otherwise every key goes to the base class.
 */
package shtv.Shadeeds.youtivi.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

/**
 * Vertical TV grid of the category, channel, movie and series columns. With loop on, moving down
 * from the last item selects the first one, and moving up from the first selects the last.
 */
public class LiveVerticalGridView extends VerticalGridView {
    /**
     * This is off by default. Being public, it can be set directly as well as through setLoop.
     */
    public boolean loop;

    public LiveVerticalGridView(Context context) {
        super(context);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are checked, so the matching key-up passes through unchanged.
        // Without an adapter the grid behaves normally.
        if (loop && event.getAction() == KeyEvent.ACTION_DOWN && getAdapter() != null) {
            int count = getAdapter().getItemCount();
            int position = getSelectedPosition();
            // For example, with 5 items at position 4, pressing down selects 0. An empty grid is
            // skipped, so no position of -1 is ever set.
            if (count > 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position == count - 1) {
                setSelectedPosition(0);
                // Returning true consumes the key, so the base class does not also move focus out
                // of the grid.
                return true;
            }
            if (count > 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                setSelectedPosition(count - 1);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
