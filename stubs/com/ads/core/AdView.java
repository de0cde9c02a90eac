// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
// Shown in a container it is a placeholder with the word "Ad"; alone it closes at once.
package com.ads.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView {
  private AdConfig config;
  private AdNetwork network;
  private AdType type;
  private String unitId;
  private TextView view;

  public void load(Context context, AdListener listener) {
    for (AdNetwork network : AdController.networkPriority) {
      for (AdType type : config.types) {
        String[] ids = AdSdk.getUnits(network, type, config.size);
        if (ids != null) {
          this.network = network;
          this.type = type;
          unitId = ids[0];
          view = new TextView(context);
          view.setText("Ad");
          view.setGravity(Gravity.CENTER);
          view.setBackgroundColor(Color.LTGRAY);
          if (listener != null) {
            listener.onLoaded(network, type, view);
          }
          return;
        }
      }
    }
  }

  public boolean isLoaded() {
    return view != null;
  }

  public void show(ViewGroup container, AdEventListener listener) {
    if (container != null) {
      container.addView(view);
      listener.onAdShown(network, type, unitId);
    } else {
      listener.onAdShown(network, type, unitId);
      listener.onAdClosed(network, type, unitId);
    }
  }

  public void destroy() {
    if (view != null && view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    view = null;
  }

  public static class AdViewBuilder {
    private final AdView adView = new AdView();

    public AdViewBuilder setTag(String tag) {
      return this;
    }

    public AdViewBuilder setConfig(AdConfig config) {
      adView.config = config;
      return this;
    }

    public AdView build() {
      return adView;
    }
  }
}
