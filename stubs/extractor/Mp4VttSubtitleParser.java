// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package extractor;

public class Mp4VttSubtitleParser implements subtitle.CueParser {
    public Mp4VttSubtitleParser(int kind) {
    }
}
