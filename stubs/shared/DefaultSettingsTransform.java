// Compile-only stand-in for Crashlytics' DefaultSettingsJsonTransform, used only by the library-
// internal branches of app.core.MultiHandler.
package shared;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultSettingsTransform implements settings.SettingsJsonTransform {
    @Override
    public settings.Settings buildFromJson(Object currentTimeProvider, JSONObject json) throws JSONException {
        return null;
    }
}
