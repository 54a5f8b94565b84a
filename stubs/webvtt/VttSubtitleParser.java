// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package webvtt;

public class VttSubtitleParser implements subtitle.CueParser {
    public VttSubtitleParser(int kind) {
    }
}
