// Compile-only stand-in for Glide's DecodeJob, used only by the library-internal branches of
// app.core.MultiHandler.
package engine;

public class DecodeJob {
    public DecodeJob(cache.DiskCacheProvider diskCacheProvider, support.TypedHolder pool) {
    }
}
