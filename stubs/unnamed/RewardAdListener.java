// Stand-in for the AdColony SDK's interstitial listener (renamed RewardAdListener): told when a
// request is filled, and when the ad closes.
package unnamed;

public abstract class RewardAdListener {
    public abstract void onRequestFilled(RewardAdController ad);

    public void onClosed(RewardAdController ad) {
    }
}
