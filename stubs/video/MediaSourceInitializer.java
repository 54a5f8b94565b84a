// Compile-only stand-in for Glide's VideoDecoder.MediaInitializer, used only by the library-
// internal code of app.ui.tabs.TabIndicatorHelper.
package video;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaSourceInitializer {
    void setExtractorDataSource(MediaExtractor extractor, Object data) throws IOException;

    void setRetrieverDataSource(MediaMetadataRetriever retriever, Object data);
}
