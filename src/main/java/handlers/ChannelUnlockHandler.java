/*
 * Holds the search dialog and the chosen locked channel until the PIN check succeeds, then hands
 * the channel on.
 */
package handlers;

import dialogs.CategorySearchDialog;
import dialogs.LockListener;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * PIN dialog listener of the channel search dialog (kind 11): once the right PIN was entered, the
 * locked channel counts as picked and the search dialog closes.
 */
public final class ChannelUnlockHandler implements LockListener {
    public final CategorySearchDialog dialog;
    public final int kind;
    public final EPGChannel channel;

    public ChannelUnlockHandler(CategorySearchDialog dialog, int kind, EPGChannel channel) {
        this.dialog = dialog;
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public void onUnlocked() {
        // The listener runs before dismiss, while the dialog is still open, so dialog.listener
        // must be set.
        dialog.listener.onChannelSelected(channel);
        dialog.dismiss();
    }
}
