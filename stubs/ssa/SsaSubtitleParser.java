// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package ssa;

import java.util.List;

public class SsaSubtitleParser implements subtitle.CueParser {
    public SsaSubtitleParser(List initializationData) {
    }
}
