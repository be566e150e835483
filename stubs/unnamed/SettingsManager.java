package unnamed;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the common SDK's settings manager, which is not served here: it keeps its
 * listeners, and a pushed settings payload reaches each of them.
 */
public final class SettingsManager {
    private static final List<SettingsUpdateListener> listeners = new CopyOnWriteArrayList<>();

    private SettingsManager() {
    }

    public static void addListener(SettingsUpdateListener listener) {
        listeners.add(listener);
    }

    public static void updateSettings(JSONObject settings) {
        for (SettingsUpdateListener listener : listeners) {
            listener.onUpdated(settings);
        }
    }
}
