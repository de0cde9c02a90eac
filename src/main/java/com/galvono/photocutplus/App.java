/*
 * Application entry point. It installs multidex support and, at startup, registers every ad unit
 * list with the ad SDK, and it exposes itself through the static instance field. Each addUnits
 * call pairs a network, an ad type and a size with a number and an ID array from AdUnitIds, and
 * build() finishes the builder. Any throwable during setup is printed and ignored, so the app
 * still starts without ads.
 */
package com.galvono.photocutplus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.ads.core.AdNetwork;
import com.ads.core.AdSdk;
import com.ads.core.AdSize;
import com.ads.core.AdType;
import com.galvono.photocutplus.ads.AdUnitIds;

public class App extends Application {

  /**
   * Passed to setup. It is not assigned in this file, so it stays false unless other code sets it
   * before onCreate.
   */
  public static boolean testMode;
  public static App instance;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // This runs before onCreate, so classes in secondary dex files can load before any other app
    // code runs.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    try {
      // Arrays without IDs, such as admobNativeIds, are passed like the rest. The init unit ID is
      // the first MOPUB interstitial ID, or the first MOPUB native ID when the interstitial list
      // is empty.
      new AdSdk.AdSdkBuilder()
          .setup(this, testMode)
          .addUnits(AdNetwork.ADMOB, AdType.BANNER, AdSize.SMALL, 80, AdUnitIds.admobBannerIds)
          .addUnits(AdNetwork.ADMOB, AdType.BANNER, AdSize.MEDIUM, 80, AdUnitIds.admobBannerIds)
          .addUnits(AdNetwork.ADMOB, AdType.INTERSTITIAL, AdSize.FULLSCREEN, 80, AdUnitIds.admobInterstitialIds)
          .addUnits(AdNetwork.ADMOB, AdType.NATIVE, AdSize.SMALL, 85, AdUnitIds.admobNativeIds)
          .addUnits(AdNetwork.ADMOB, AdType.NATIVE, AdSize.MEDIUM, 85, AdUnitIds.admobNativeIds)
          .addUnits(AdNetwork.FACEBOOK, AdType.BANNER, AdSize.SMALL, 90, AdUnitIds.facebookBannerSmallIds)
          .addUnits(AdNetwork.FACEBOOK, AdType.BANNER, AdSize.MEDIUM, 90, AdUnitIds.facebookBannerMediumIds)
          .addUnits(AdNetwork.FACEBOOK, AdType.INTERSTITIAL, AdSize.FULLSCREEN, 90, AdUnitIds.facebookInterstitialIds)
          .addUnits(AdNetwork.FACEBOOK, AdType.NATIVE, AdSize.SMALL, 95, AdUnitIds.facebookNativeSmallIds)
          .addUnits(AdNetwork.FACEBOOK, AdType.NATIVE, AdSize.MEDIUM, 95, AdUnitIds.facebookNativeMediumIds)
          .setInitUnitId(AdUnitIds.mopubInterstitialIds.length>0?AdUnitIds.mopubInterstitialIds[0]:AdUnitIds.mopubNativeIds[0])
          .addUnits(AdNetwork.MOPUB, AdType.BANNER, AdSize.SMALL, 70, AdUnitIds.mopubBannerSmallIds)
          .addUnits(AdNetwork.MOPUB, AdType.BANNER, AdSize.MEDIUM, 70, AdUnitIds.mopubBannerMediumIds)
          .addUnits(AdNetwork.MOPUB, AdType.INTERSTITIAL, AdSize.FULLSCREEN, 70, AdUnitIds.mopubInterstitialIds)
          .addUnits(AdNetwork.MOPUB, AdType.NATIVE, AdSize.SMALL, 75, AdUnitIds.mopubNativeIds)
          .addUnits(AdNetwork.MOPUB, AdType.NATIVE, AdSize.MEDIUM, 75, AdUnitIds.mopubNativeIds)
          .setApiKey("YOUR_API_KEY")
          .build();
    }
    catch(Throwable ex){
      ex.printStackTrace();
    }
  }
}
