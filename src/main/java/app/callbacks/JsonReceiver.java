/*
 * Gets a JSON reply from a mode-2 callback, with null standing for failure.
 */
package app.callbacks;

import org.json.JSONObject;

public interface JsonReceiver {
    void onJsonReply(JSONObject data);
}
