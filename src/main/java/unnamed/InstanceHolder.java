/*
 * Lazily creates one shared InstanceHolder on the first call to getInstance.
 */
package unnamed;

public class InstanceHolder {
    public static InstanceHolder instance;

    /**
     * Synchronized so two first calls cannot each create an instance.
     */
    public static synchronized InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
