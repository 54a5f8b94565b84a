// Compile-only stand-in for Glide's DiskCache, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package cache;

import java.io.File;

public interface KeyedFileCache {
    File getCacheDirectory(keys.CacheKey key);

    void onRequestCompleted(keys.CacheKey key, writer.CacheWriter writer);

    void release();

    void destroy();
}
