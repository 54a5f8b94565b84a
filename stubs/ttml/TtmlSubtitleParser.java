// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package ttml;

public class TtmlSubtitleParser implements subtitle.CueParser {
    public TtmlSubtitleParser() {
    }
}
