/*
 * Java side of native image routines in the eraser library, which is loaded once when the class
 * initializes: a watershed pass and a flood fill from a point.
 */
package com.ixdator.android.eraser;

import android.util.Log;

public class EraserActivity {

  static {
    Log.d("liberaser", "init liberaser");
    System.loadLibrary("eraser");
  }

  public native boolean nativeWaterShed(
      int[] pixels,
      int[] pixeldata,
      int width, int height);

  public native void nativeFloodFill(
      final int[] pixels,
      final int width, final int height,
      final int px, final int py);
}
