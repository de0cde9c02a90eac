/*
 * Static ad unit ID arrays for each network, type and size, which App registers with the SDK, plus
 * prebuilt AdConfig objects that screens pass to AdBannerHolder and AdLauncher. An empty array
 * registers no units of that kind. Each config pairs one or two ad types with one size.
 */
package com.galvono.photocutplus.ads;

import com.ads.core.AdConfig;
import com.ads.core.AdSize;
import com.ads.core.AdType;

public class AdUnitIds {
  public static String[] admobBannerIds = new String[]{
      "YOUR_ADMOB_BANNER_UNIT_ID_1",
      "YOUR_ADMOB_BANNER_UNIT_ID_2"
    };
  public static String[] admobInterstitialIds = new String[]{
      "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1",
      "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2",
      "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3"
    };
  /**
   * Empty, so no ADMOB native units are registered. The same holds for the other empty arrays
   * below.
   */
  public static String[] admobNativeIds = new String[]{};
  public static String[] facebookBannerSmallIds = new String[]{};
  public static String[] facebookBannerMediumIds = new String[]{};
  public static String[] facebookInterstitialIds = new String[]{
    "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1",
    "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2"
  };
  public static String[] facebookNativeSmallIds = new String[]{
    "YOUR_FACEBOOK_NATIVE_SMALL_PLACEMENT_ID"
  };
  public static String[] facebookNativeMediumIds = new String[]{
    "YOUR_FACEBOOK_NATIVE_MEDIUM_PLACEMENT_ID"
  };

  public static String[] mopubBannerSmallIds = new String[]{};
  public static String[] mopubBannerMediumIds = new String[]{};
  /**
   * App uses the first entry here as the SDK init unit, or the first native ID if this array is
   * empty.
   */
  public static String[] mopubInterstitialIds = new String[]{"YOUR_MOPUB_INTERSTITIAL_UNIT_ID"};
  public static String[] mopubNativeIds = new String[]{"YOUR_MOPUB_NATIVE_UNIT_ID"};

  public static AdConfig bannerSmallConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.BANNER).setSize(AdSize.SMALL).build();
  public static AdConfig bannerMediumConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.BANNER).setSize(AdSize.MEDIUM).build();
  public static AdConfig nativeSmallConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.NATIVE).setSize(AdSize.SMALL).build();
  public static AdConfig nativeMediumConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.NATIVE).setSize(AdSize.MEDIUM).build();
  /**
   * Names both banner and native types in one config. The crop and edge screens use it, and the
   * exit screen uses the medium variant below.
   */
  public static AdConfig bannerNativeSmallConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.BANNER, AdType.NATIVE).setSize(AdSize.SMALL).build();
  public static AdConfig bannerNativeMediumConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.BANNER, AdType.NATIVE).setSize(AdSize.MEDIUM).build();
  /**
   * Every AdLauncher that loads an interstitial uses this config.
   */
  public static AdConfig interstitialConfig = new AdConfig.AdConfigBuilder().setTypes(AdType.INTERSTITIAL).setSize(AdSize.FULLSCREEN).build();
}
