// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

import android.util.Log;

public class AdTracker {
  public static void logShown(String tag, AdNetwork network, AdType type) {
    Log.d("AdTracker", "shown " + tag + " " + network + " " + type);
    AdStats.getInstance().count++;
  }

  public static void logClicked(String tag, AdNetwork network, AdType type) {
    Log.d("AdTracker", "clicked " + tag + " " + network + " " + type);
  }
}
