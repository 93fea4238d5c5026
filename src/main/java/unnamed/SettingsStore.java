package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a name, null at first, and a concurrent map of string values.
 */
public class SettingsStore {
    public String name = null;
    public final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();
}
