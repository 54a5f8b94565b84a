// Compile-only stand-in for Glide's GlideExecutor, used only by the library-internal branches of
// app.core.MultiHandler.
package executor;

public class JobExecutor {
}
