// Compile-only stand-in for Glide's EngineJob, used only by the library-internal branches of
// app.core.MultiHandler.
package engine;

public class EngineJob {
    public EngineJob(executor.JobExecutor diskCacheExecutor, executor.JobExecutor sourceExecutor, executor.JobExecutor sourceUnlimitedExecutor, executor.JobExecutor animationExecutor, JobListener engineJobListener, JobListener resourceListener, support.TypedHolder pool) {
    }
}
