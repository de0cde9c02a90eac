// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdSession {
  private final WeakReference<Activity> activityRef;

  public AdSession(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  public void finish() {
    Activity activity = activityRef.get();
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      activity.finish();
    }
  }

  public void pause() {
  }
}
