// Compile-only stand-in for the property's target type (Material's MaterialShapeDrawable) under the
// name the tree gives it, used only by app.ui.tabs.ButtonInsetProperty (Material 1.13's per-corner
// spring property, library-internal).
package app.ui.tabs;

public interface CatchUpAdapter {
}
