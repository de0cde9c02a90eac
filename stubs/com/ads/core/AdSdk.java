// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
// The unit ids registered by the last build() are kept per network, type and size.
package com.ads.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdSdk {
  private static Map<String, String[]> units = new HashMap<>();

  public static boolean isEnabled() {
    return !units.isEmpty();
  }

  static String[] getUnits(AdNetwork network, AdType type, AdSize size) {
    return units.get(key(network, type, size));
  }

  private static String key(AdNetwork network, AdType type, AdSize size) {
    return network + "/" + type + "/" + size;
  }

  public static class AdSdkBuilder {
    private final Map<String, String[]> units = new HashMap<>();

    public AdSdkBuilder setup(Context context, boolean testMode) {
      return this;
    }

    public AdSdkBuilder addUnits(AdNetwork network, AdType type, AdSize size, int priority, String[] ids) {
      if (ids.length > 0) {
        units.put(key(network, type, size), ids);
      }
      return this;
    }

    public AdSdkBuilder setInitUnitId(String unitId) {
      return this;
    }

    public AdSdkBuilder setApiKey(String apiKey) {
      return this;
    }

    public void build() {
      AdSdk.units = units;
    }
  }
}
