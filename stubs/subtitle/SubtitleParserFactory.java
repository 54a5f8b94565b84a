// Compile-only stand-in for media3's SubtitleParser.Factory, used only by the library-internal code
// of app.ui.tabs.TabIndicatorHelper.
package subtitle;

import androidx.media3.common.Format;

public interface SubtitleParserFactory {
    boolean supportsFormat(Format format);

    int getSubtitleTrackType(Format format);

    CueParser createSubtitleDecoder(Format format);
}
