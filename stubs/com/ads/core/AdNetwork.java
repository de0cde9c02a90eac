// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
package com.ads.core;

public enum AdNetwork { FACEBOOK, ADMOB, MOPUB }
