/*
 * Key listener on the favourite channel sort dialog that closes it when back is pressed.
 */
package app.sorting;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the favourite channel sort without saving.
 */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final ChannelSortFragment fragment;
    public final int kind;

    public KeyDismissListener(ChannelSortFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is handled and consumed, so one press dismisses once; the
        // press-down and every other key return false and keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.dismiss();
            return true;
        }
        return false;
    }
}
