// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public class AdSettings {
  private static final AdSettings instance = new AdSettings();

  public static AdSettings getInstance() {
    return instance;
  }

  public int getMaxCount() {
    return 100;
  }

  public float getPercent() {
    return 10;
  }
}
