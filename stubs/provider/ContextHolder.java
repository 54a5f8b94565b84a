// Compile-only stand-in for datatransport's CreationContextFactory_Factory, used only by the
// library-internal branches of app.core.MultiHandler.
package provider;

public class ContextHolder {
    public Object context;
}
