// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public class AdEventListener {
  public void onAdShown(AdNetwork network, AdType type, String unitId, Object... extras) {
  }

  public void onAdClicked(AdNetwork network, AdType type, String unitId, Object... extras) {
  }

  public void onAdClosed(AdNetwork network, AdType type, String unitId, Object... extras) {
  }
}
