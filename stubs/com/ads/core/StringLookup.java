// Stand-in for the ad SDK com.ads.core, which no registry serves: only what the app calls.
// It decodes nothing: the value is given back as it is stored.
package com.ads.core;

public class StringLookup {
  public static String decode(String value) {
    return value;
  }
}
