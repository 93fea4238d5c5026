package unnamed;

/** Hands the loader of a banner to its AdRequestTask. */
public class AdLoadCallback {
    public final AdLoader loader;

    public AdLoadCallback(AdLoader loader) {
        this.loader = loader;
    }
}
