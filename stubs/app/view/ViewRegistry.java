// Compile-only stand-in for androidx.core ViewCompat's static view map, used only by the library-
// internal branches of app.core.MultiHandler.
package app.view;

public class ViewRegistry {
    public static java.util.WeakHashMap viewMap = new java.util.WeakHashMap();
}
