// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package imagesub;

import java.util.List;

public class ImageSubtitleParser implements subtitle.CueParser {
    public ImageSubtitleParser(int kind) {
    }

    public ImageSubtitleParser(List initializationData) {
    }
}
