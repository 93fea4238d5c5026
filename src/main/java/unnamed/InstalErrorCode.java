/*
 * Ad SDK failure kinds, each carrying a readable message in its description field.
 */
package unnamed;

public enum InstalErrorCode {
    NO_FILL("No ads found."),
    SERVER_ERROR("Unable to connect to the ad server."),
    MRAID_LOAD_ERROR("Error loading MRAID ad.");

    public final String description;

    InstalErrorCode(String description) {
        this.description = description;
    }
}
