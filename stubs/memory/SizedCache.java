// Compile-only stand-in for Glide's LruCache inside ModelCache, used only by the library-internal
// branches of app.core.MultiHandler.
package memory;

public class SizedCache {
    public SizedCache(long size) {
    }
}
