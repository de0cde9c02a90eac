// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
// No frequency window is ever active, and the fallback ad only logs.
package com.ads.core;

import android.util.Log;

public class AdFrequency {
  private static final AdFrequency instance = new AdFrequency();

  public static AdFrequency getInstance() {
    return instance;
  }

  public boolean isActive() {
    return false;
  }

  public void show(int requestCode) {
    Log.d("AdFrequency", "fallback ad " + requestCode);
  }
}
