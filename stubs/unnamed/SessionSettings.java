package unnamed;

/** Stand-in for the unidentified ad SDK's session settings, shared by its loaders and controllers. */
public class SessionSettings {
}
