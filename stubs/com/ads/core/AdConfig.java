// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public class AdConfig {
  AdType[] types = {};
  AdSize size;

  public static class AdConfigBuilder {
    private final AdConfig config = new AdConfig();

    public AdConfigBuilder setTypes(AdType... types) {
      config.types = types;
      return this;
    }

    public AdConfigBuilder setSize(AdSize size) {
      config.size = size;
      return this;
    }

    public AdConfig build() {
      return config;
    }
  }
}
