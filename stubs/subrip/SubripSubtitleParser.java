// Compile-only stand-in for a media3 subtitle parser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package subrip;

public class SubripSubtitleParser implements subtitle.CueParser {
    public SubripSubtitleParser() {
    }
}
