// Compile-only stand-in for a merged library class (datatransport UptimeClock / Crashlytics
// SettingsV3JsonTransform), used only by the library-internal branches of app.core.MultiHandler.
package timing;

import org.json.JSONException;
import org.json.JSONObject;

public class UptimeTransform implements settings.SettingsJsonTransform {
    @Override
    public settings.Settings buildFromJson(Object currentTimeProvider, JSONObject json) throws JSONException {
        // Always null here, whereas the Crashlytics transform builds a Settings object from the
        // JSON.
        return null;
    }
}
