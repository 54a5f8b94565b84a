// Compile-only stand-in for media3's SubtitleParser, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package subtitle;

public interface CueParser {
}
