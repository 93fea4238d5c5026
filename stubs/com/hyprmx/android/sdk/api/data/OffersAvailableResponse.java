// Stand-in for the HyprMX SDK's OffersAvailableResponse (not served by any registry).
package com.hyprmx.android.sdk.api.data;

public final class OffersAvailableResponse {
}
