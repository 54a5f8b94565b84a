/*
 * On a long press, forwards the channel and its position to the ChannelClickCallback held in the
 * CatchUpAdapter's auxiliary field, with the flags false and true.
 */
package app.adapters;

import android.view.View;

import shtv.Shadeeds.youtivi.models.EPGChannel;
import shtv.Shadeeds.youtivi.pages.catchup.ChannelClickCallback;

public final class EpgLongClickListener implements View.OnLongClickListener {
    public final CatchUpAdapter adapter;
    public final EPGChannel channel;
    public final int position;

        public EpgLongClickListener(CatchUpAdapter adapter, EPGChannel channel, int position) {
            this.adapter = adapter;
            this.channel = channel;
            this.position = position;
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View v) {
            ((ChannelClickCallback) this.adapter.auxiliary).onChannelEvent(this.channel, this.position, false, true);
            // Returning true consumes the long press, so the view does not also perform a normal
            // click.
            return true;
        }
}
