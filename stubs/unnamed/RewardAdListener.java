// Stand-in for the AdColony SDK's interstitial listener (renamed RewardAdListener): told whether a
// request was filled, and when the ad opens and closes.
package unnamed;

public abstract class RewardAdListener {
    public abstract void onRequestFilled(RewardAdController ad);

    public void onRequestNotFilled(String zoneId) {
    }

    public void onOpened(RewardAdController ad) {
    }

    public void onClosed(RewardAdController ad) {
    }
}
