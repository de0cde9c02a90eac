// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public class AdStats {
  private static final AdStats instance = new AdStats();
  int count;

  public static AdStats getInstance() {
    return instance;
  }

  public int getCount() {
    return count;
  }
}
