// Compile-only stand-in for media3's ExtractorOutput, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package extractor;

public interface TrackSink {
    SampleSink track(int id, int type);

    void endTracks();

    void seekMap(SeekTable seekMap);
}
