/*
 * Callbacks an MraidView makes on load, open, expand, close with its view state, and failure.
 */
package unnamed;

import com.dallero.mopub.mobileads.MraidView;

public interface MraidListener {
    void onLoaded(MraidView view);

    void onClose(MraidView view, ViewState state);

    void onOpen(MraidView view);

    void onExpand(MraidView view);

    void onFailure(MraidView view);
}
