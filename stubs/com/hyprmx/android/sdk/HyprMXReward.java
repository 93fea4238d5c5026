// Stand-in for the HyprMX SDK's HyprMXReward (not served by any registry): a virtual currency
// reward, its value per offer and its cap.
package com.hyprmx.android.sdk;

public final class HyprMXReward {
    final int id;
    final float value;
    final int max;
    final String title;

    public HyprMXReward(int id, Float value, Integer max, String title, int imageResource) {
        this.id = id;
        this.value = value;
        this.max = max;
        this.title = title;
    }
}
