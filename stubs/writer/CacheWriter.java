// Compile-only stand-in for Glide's DiskCache.Writer, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package writer;

/**
 * Empty here, whereas Glide's DiskCache.Writer declares a write method that takes a File.
 */
public interface CacheWriter {
}
