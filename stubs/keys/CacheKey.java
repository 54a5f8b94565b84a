// Compile-only stand-in for Glide's Key, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package keys;

public interface CacheKey {
}
