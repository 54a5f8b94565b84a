// Compile-only stand-in for Play services' DynamiteModule.VersionPolicy.IVersions, used only by the
// library-internal code of app.ui.tabs.TabIndicatorHelper.
package modules;

import android.content.Context;

public interface ModuleVersions {
    int getRemoteVersion(Context context, boolean forceStaging);

    int getLocalVersion(Context context);
}
