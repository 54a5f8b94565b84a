// Compile-only stand-in for androidx.core's
// AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19, used only by the library-internal
// branches of app.core.MultiHandler.
package app.core;

public class NodeProviderApi19 {
    /**
     * Ignores compat here; androidx.core's provider forwards its calls to it.
     */
    public NodeProviderApi19(Object compat) {
    }
}
