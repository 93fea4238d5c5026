package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer wall's AdColony listener: keeps the filled ad for the tile, and when a shown ad closes
 * pays its coins (config "041") through User.addMoreCoin and asks for the next ad.
 */
public class RewardAdCallback extends RewardAdListener {
    public final OfferWallFragment owner;

    public RewardAdCallback(OfferWallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestFilled(RewardAdController ad) {
        owner.rewardAdController = ad;
    }

    @Override
    public void onClosed(RewardAdController ad) {
        List<String> reward = new ArrayList<>();
        reward.add("Adcolony_video_reward");
        reward.add(CryptoUtil.decrypt(owner.configStore.prefs.getString("041", "0")));
        reward.add("REWARD_VIDEO_ADCOLONY");
        owner.new AddCoinTask().execute(reward);
        AdManager2.requestInterstitial(ad.zoneId, this, null);
    }
}
