package com.obrorio.android.adcolony;

/** The ad adapters' reward callback. */
public final class AdColonyManager {
  private AdColonyManager() {}

  public interface RewardListener {
    void onReward(String title, int value);
  }
}
