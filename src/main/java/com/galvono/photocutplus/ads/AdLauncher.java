/*
 * Moves from an activity to another screen, first showing a preloaded interstitial when one is
 * ready. The constructor starts loading an interstitial with interstitialConfig when featFree is
 * true and ads are enabled. showIntent and showActivity either show the ad and start the target
 * only after it closes, or start the target at once. Both paths end in startWith, which starts the
 * target, optionally finishes the current activity and releases the ad. The activity is held
 * weakly and checked for being destroyed or finishing before an ad is shown.
 */
package com.galvono.photocutplus.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.core.AdEventListener;
import com.ads.core.AdNetwork;
import com.ads.core.AdSdk;
import com.ads.core.AdTracker;
import com.ads.core.AdType;
import com.ads.core.AdView;

import java.lang.ref.WeakReference;

public class AdLauncher {
  WeakReference<Activity> activityRef = null;
  AdView ad = null;
  String adTag="";

  public AdLauncher(Activity activity, String tag){
    this(activity, tag, true);
  }

  public AdLauncher(Activity activity, String tag, boolean featFree){
    // An empty tag or a null activity leaves activityRef null and loads nothing.
    if(TextUtils.isEmpty(tag) || activity==null){
      return;
    }
    activityRef = new WeakReference<Activity>(activity);
    this.adTag = tag;
    if(featFree && AdSdk.isEnabled()) {
      ad = new AdView.AdViewBuilder().setTag(tag).setConfig(AdUnitIds.interstitialConfig).build();
      if(ad!=null) {
        // Loaded with no listener; whether it is ready is checked later with isLoaded().
        ad.load(activity, null);
      }
    }
  }

  private void startWith(Activity activity, Intent intent, boolean shouldFinish){
    activity.startActivity(intent);
    if(shouldFinish) {
      activity.finish();
    }
    // Runs after every navigation, so one launcher shows at most one interstitial.
    release();
  }

  private void startWithBundle(Activity activity, Class<? extends Activity> clazz, Bundle bundle, boolean shouldFinish){
    Intent intent = new Intent(activity, clazz);
    // Extras are copied onto the intent only from a non-null bundle.
    if(bundle!=null){
      intent.putExtras(bundle);
    }
    startWith(activity, intent, shouldFinish);
  }

  private void startClass(Activity activity, Class<? extends Activity> clazz, boolean shouldFinish){
    startWithBundle(activity, clazz, null, shouldFinish);
  }

  public void release() {
    if(ad!=null){
      ad.destroy();
      ad = null;
    }
  }

  public void showIntent(Intent intent, boolean shouldFinish) {
    Activity activity = activityRef.get();
    // The ad path needs a loaded interstitial and an activity that is still usable. Otherwise the
    // target starts immediately.
    if (ad != null && ad.isLoaded() && activity!=null && !activity.isDestroyed() && !activity.isFinishing()) {
      ad.show(null, new AdEventListener(){
        @Override
        public void onAdShown(AdNetwork network, AdType type, String unitId, Object... extras) {
          AdTracker.logShown(adTag, network, type);
        }

        @Override
        public void onAdClicked(AdNetwork network, AdType type, String unitId, Object... extras) {
          AdTracker.logClicked(adTag, network, type);
        }

        @Override
        public void onAdClosed(AdNetwork network, AdType type, String unitId, Object... extras) {
          // On the ad path, navigation happens only here, after the ad closes.
          startWith(activity, intent, shouldFinish);
        }

      });
    }
    else{
      startWith(activity, intent, shouldFinish);
    }
  }

  public void showActivity(Class<? extends Activity> clazz, boolean shouldFinish) {
    Activity activity = activityRef.get();
    if (ad != null && ad.isLoaded() && activity!=null && !activity.isDestroyed() && !activity.isFinishing()) {
      ad.show(null, new AdEventListener(){

        @Override
        public void onAdShown(AdNetwork network, AdType type, String unitId, Object... extras) {
          AdTracker.logShown(adTag, network, type);
        }

        @Override
        public void onAdClicked(AdNetwork network, AdType type, String unitId, Object... extras) {
          AdTracker.logClicked(adTag, network, type);
        }

        @Override
        public void onAdClosed(AdNetwork network, AdType type, String unitId, Object... extras) {
          // On the ad path, the target class starts only after the ad closes.
          startClass(activity, clazz, shouldFinish);
        }

      });
    }
    else{
      startClass(activity, clazz, shouldFinish);
    }
  }
}
