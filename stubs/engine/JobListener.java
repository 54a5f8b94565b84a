// Compile-only stand-in for Glide's EngineJobListener / EngineResource.ResourceListener, used only
// by the library-internal branches of app.core.MultiHandler.
package engine;

public interface JobListener {
}
