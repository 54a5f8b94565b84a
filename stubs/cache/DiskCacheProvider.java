// Compile-only stand-in for Glide's DecodeJob.DiskCacheProvider, used only by the library-internal
// branches of app.core.MultiHandler.
package cache;

public interface DiskCacheProvider {
}
