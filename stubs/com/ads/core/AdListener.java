// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public class AdListener {
  public void onLoaded(AdNetwork network, AdType type, Object adView, Object... extras) {
  }
}
