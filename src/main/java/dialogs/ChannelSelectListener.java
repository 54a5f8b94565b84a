package dialogs;

import shtv.Shadeeds.youtivi.models.EPGChannel;

/**
 * Told by CategorySearchDialog which channel was picked.
 */
public interface ChannelSelectListener {
    /**
     * One callback, passed the EPGChannel of the chosen row.
     */
    void onChannelSelected(EPGChannel channel);
}
