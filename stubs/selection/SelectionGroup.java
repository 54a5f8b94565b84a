// Compile-only stand-in for an unidentified library type, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package selection;

public class SelectionGroup {
}
