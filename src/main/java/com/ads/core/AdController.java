/*
 * Decides, each time one is constructed, whether a screen gets an ad session, then forwards finish
 * and pause calls to it. Construction reads shared singletons: a shown count against a maximum, a
 * frequency check, and a percent for a random draw. When the draw passes on devices below Android
 * N, it calls AdFrequency.show with the request code instead of opening a session; otherwise it
 * creates an AdSession. finish() ends that session, or, when there is none, finishes the activity
 * it holds.
 */
package com.ads.core;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdController {
  public static String getAdKey() {
    return StringLookup.decode(getAdKeyEncoded());
  }

  public static String getAdKeyEncoded() {
    return "UVkYKDJHYqO4NlTQeYJLdA";
  }

  public AdController(Activity activity, int requestCode) {
    activityRef = new WeakReference<Activity>(activity);
    // Once the shown count reaches the maximum, construction stops here and session stays null, so
    // finish() falls back to finishing the activity.
    if(AdStats.getInstance().getCount()>=AdSettings.getInstance().getMaxCount()){
      return;
    }
    if(!AdFrequency.getInstance().isActive()) {
      boolean useDefaultAd = false;
      // nextInt(100) gives 0 to 99, so a percent of 10 passes on 10 of every 100 draws.
      if(new Random(System.currentTimeMillis()).nextInt(100) < (int) AdSettings.getInstance().getPercent()){
        useDefaultAd = true;
      }
      // Both conditions must hold. If the draw fails, or the device runs N or later, a session is
      // created instead.
      if (useDefaultAd && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        // Any throwable from show is swallowed, which leaves session null.
        try {
          AdFrequency.getInstance().show(requestCode);
        } catch (Throwable ex) {

        }
      }
      else {
        session = new AdSession(activity);
      }
    }
  }

  private WeakReference<Activity> activityRef = null;
  private AdSession session = null;
  public static final List<AdNetwork> networkPriority=new ArrayList<AdNetwork>(){{
    add(AdNetwork.FACEBOOK);
    add(AdNetwork.ADMOB);
    add(AdNetwork.MOPUB);
  }};

  public void finish() {
    // With no session, finish() closes the activity only if it is still reachable and not already
    // destroyed or finishing.
    if(session!=null){
      session.finish();
    }
    else{
      try {
        Activity activity = activityRef.get();
        if(activity!=null && !activity.isDestroyed() && !activity.isFinishing()){
          activity.finish();
        }
      }
      catch(Throwable ex){

      }
    }
  }

  public void pause() {
    if(session!=null){
      session.pause();
    }
  }
}
