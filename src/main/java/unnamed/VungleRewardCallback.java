/*
 * Handles play events for a rewarded video ad, acting only in onAdEnd with completed set; every
 * other callback does nothing. On completion it writes count + 1 to a per-day counter, then starts
 * the owner's AddCoinTask.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VungleRewardCallback implements PlayAdCallback {

    public final OfferWallFragment owner;
    public final DateFormat dateFormat;
    public final int count;

    public VungleRewardCallback(OfferWallFragment owner, DateFormat dateFormat, int count) {
        this.owner= owner;
        this.dateFormat= dateFormat;
        this.count=count;
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
        if(completed){
            SharedPreferences.Editor editor= owner.configPrefs.edit();
            // The key is countVungle_ plus the current date formatted by dateFormat, so each
            // formatted date keeps its own counter. count is the value the caller read before the
            // ad.
            editor.putInt("countVungle_"+dateFormat.format(new Date()),count+1);
            editor.apply();
            // AddCoinTask receives three strings: a label, the coin amount from configStore key
            // 117 (or 0 when that key is absent), and a reward type.
            List<String> reward = new ArrayList<>();
            reward.add("Vungle_video_reward");
            reward.add(String.valueOf(owner.configStore.prefs.getInt("117",0)));
            reward.add("REWARD_VIDEO_VUNGLE");

            owner.new AddCoinTask().execute(reward);
        }
    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }
}
