/*
 * Loads a banner or native ad for a container and shows it there once loaded, logging shows and
 * clicks under the given tag. When AdSdk reports ads as disabled, nothing is loaded; banner then
 * stays null and release does nothing. The view and the context are held only through weak
 * references. release destroys the ad view and drops it.
 */
package com.galvono.photocutplus.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.ads.core.AdConfig;
import com.ads.core.AdEventListener;
import com.ads.core.AdListener;
import com.ads.core.AdNetwork;
import com.ads.core.AdSdk;
import com.ads.core.AdTracker;
import com.ads.core.AdType;
import com.ads.core.AdView;

import java.lang.ref.WeakReference;

public class AdBannerHolder {
  private WeakReference<AdView> banner = null;
  private WeakReference<Context> contextRef=null;
  private String adTag="";
  public AdBannerHolder(final ViewGroup container, String tag, AdConfig config){
    Context context = container.getContext();
    contextRef = new WeakReference<>(context);
    this.adTag = tag;
    if(!AdSdk.isEnabled()){
      return;
    }
    // The built view is held only weakly, so it may be collected at any point; every use checks
    // get() first.
    banner = new WeakReference<>(new AdView.AdViewBuilder().setTag(tag).setConfig(config).build());
    if(banner.get()!=null) {
      banner.get().load(context, new AdListener(){
        @Override
        public void onLoaded(AdNetwork network, AdType type, Object adView, Object... extras) {
          super.onLoaded(network, type, adView, extras);
          // By the time loading ends, release may have nulled banner or the context may be gone.
          // In either case showing is skipped.
          if(AdBannerHolder.this.banner!=null && AdBannerHolder.this.banner.get()!=null && contextRef!=null && contextRef.get()!=null) {
            AdBannerHolder.this.banner.get().show(container, new AdEventListener() {
              @Override
              public void onAdShown(AdNetwork network, AdType type, String unitId, Object... extras) {
                AdTracker.logShown(AdBannerHolder.this.adTag, network, type);
              }

              @Override
              public void onAdClicked(AdNetwork network, AdType type, String unitId, Object... extras) {
                AdTracker.logClicked(AdBannerHolder.this.adTag, network, type);
              }
            });
          }
        }
      });
    }
  }

  public void release() {
    // Once banner is null, calling this again does nothing.
    if(banner!=null && banner.get()!=null){
      banner.get().destroy();
      banner = null;
    }
  }
}
