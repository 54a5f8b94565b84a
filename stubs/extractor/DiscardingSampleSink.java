// Compile-only stand-in for media3's DiscardingTrackOutput, used only by the library-internal code
// of app.ui.tabs.TabIndicatorHelper.
package extractor;

public class DiscardingSampleSink implements SampleSink {
}
