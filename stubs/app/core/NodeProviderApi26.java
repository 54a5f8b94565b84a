// Compile-only stand-in for androidx.core's
// AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26, used only by the library-internal
// branches of app.core.MultiHandler.
package app.core;

public class NodeProviderApi26 {
    /**
     * Ignores compat here; androidx.core's provider forwards its calls to it.
     */
    public NodeProviderApi26(Object compat) {
    }
}
