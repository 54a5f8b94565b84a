// Compile-only stand-in for media3's SeekMap, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package extractor;

public interface SeekTable {
}
