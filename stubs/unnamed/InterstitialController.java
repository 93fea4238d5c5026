package unnamed;

/** Stand-in for the unidentified ad SDK's InterstitialController: it holds the shared session settings. */
public class InterstitialController {
    public SessionSettings settings;
}
