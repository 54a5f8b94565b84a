// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package tx3g;

import java.util.List;

public class Tx3gSubtitleParser implements subtitle.CueParser {
    /**
     * Ignores the data, which media3's Tx3gParser reads its default styling from.
     */
    public Tx3gSubtitleParser(List initializationData) {
    }
}
