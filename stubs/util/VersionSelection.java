// Compile-only stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult, used only
// by the library-internal code of app.ui.tabs.TabIndicatorHelper.
package util;

public class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
