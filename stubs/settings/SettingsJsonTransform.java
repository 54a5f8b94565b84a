// Compile-only stand-in for Crashlytics' SettingsJsonTransform, used only by the library-internal
// branches of app.core.MultiHandler.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings buildFromJson(Object currentTimeProvider, JSONObject json) throws JSONException;
}
