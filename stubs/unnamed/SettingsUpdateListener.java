package unnamed;

import org.json.JSONObject;

/** Stand-in for the common SDK's settings listener: told each settings payload that is pushed. */
public interface SettingsUpdateListener {
    void onUpdated(JSONObject settings);
}
