/*
 * Holds the ad response a banner shows and reports its size, zero while no response is set.
 */
package unnamed;

import com.dallero.mopub.common.AdResponse;

/** The ad a banner shows now. */
public class AdConfiguration {
    public AdResponse adResponse;

    public int getWidth() {
        return adResponse == null ? 0 : adResponse.width;
    }

    public int getHeight() {
        return adResponse == null ? 0 : adResponse.height;
    }
}
