// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package dvb;

import java.util.List;

public class DvbSubtitleParser implements subtitle.CueParser {
    public DvbSubtitleParser(List initializationData) {
    }
}
