package unnamed;

/** MRAID view states. */
public enum ViewState {
    LOADING, DEFAULT, EXPANDED, HIDDEN
}
