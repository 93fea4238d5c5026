package unnamed;

/** Stand-in for the unidentified ad SDK's BannerController: it holds the shared session settings. */
public class BannerController {
    public SessionSettings settings;
}
