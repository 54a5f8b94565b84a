// Compile-only stand-in for Glide's Engine.EngineJobFactory fields, used only by the library-
// internal branches of app.core.MultiHandler.
package widget;

public class ValueBundle {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
