/*
 * Declares native edge routines from the eraser library, which loads when the class initializes:
 * 1-pixel clipping, smoothing and spike removal, each called by EdgeEditeActivity.
 */
package com.ixdator.android.eraser;

import android.util.Log;

public class FeatherActivity {

  static {
    Log.d("liberaser", "init liberaser");
    System.loadLibrary("eraser");
  }

  public FeatherActivity() {
  }

  public native void nativeClip1Px(int pixels[], int pixelSrc[], int width, int height);

  public native void nativeSmooth(int pixels[], int pixelSrc[], int width, int height);

  public native void nativeRemoveSpike(int pixels[], int pixelSrc[], int width, int height);
}
