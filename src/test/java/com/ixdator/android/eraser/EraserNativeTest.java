/*
 * Calls the native eraser routines on small hand-built pixel rows: flood fill from a seed,
 * watershed from keep and erase labels, and spike removal. NEAR is close enough to A to be filled
 * with it and FAR is not, while 0 is a transparent pixel.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native library binds to the sandbox's class loader, so these run in Robolectric too.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserNativeTest {
  private static final int A = 0xFF204060, NEAR = 0xFF406080, FAR = 0xFF61A1C1;

  @Test
  public void floodFillErasesJoinedPixelsOfLikeColour() {
    int[] pixels = {A, NEAR, FAR, A, 0, A};
    // From (0, 0) in this 6 by 1 row the fill takes A and NEAR, stops at FAR, and leaves the A at
    // indexes 3 and 5, which FAR and the transparent pixel cut off.
    new EraserActivity().nativeFloodFill(pixels, 6, 1, 0, 0);
    assertArrayEquals(new int[]{0, 0, FAR, A, 0, A}, pixels);
    // x 6 is past the last column, so nothing changes.
    new EraserActivity().nativeFloodFill(pixels, 6, 1, 6, 0);
    assertArrayEquals(new int[]{0, 0, FAR, A, 0, A}, pixels);
  }

  @Test
  public void waterShedLabelsEveryPixelFromTheMarkers() {
    int[] pixels = {A, A, A, FAR, FAR, FAR, A, A, A, FAR, FAR, FAR};
    int[] labels = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // With only a keep label it returns false and leaves the labels alone.
    assertFalse(new EraserActivity().nativeWaterShed(pixels, labels, 6, 2));
    assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, labels);
    labels[11] = 2;
    // With an erase label on the last pixel as well, every pixel takes the label of the marker its
    // colour region holds: the A columns 1, the FAR columns 2.
    assertTrue(new EraserActivity().nativeWaterShed(pixels, labels, 6, 2));
    assertArrayEquals(new int[]{1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2}, labels);
  }

  @Test
  public void removeSpikeKeepsPixelsWithTwoOpaqueNeighbours() {
    int[] result = new int[4];
    // Only index 1 has opaque pixels on both sides; indexes 0 and 2 have one each and index 3 is
    // transparent, so only the A at 1 reaches result.
    new FeatherActivity().nativeRemoveSpike(new int[]{A, A, A, 0}, result, 4, 1);
    assertArrayEquals(new int[]{0, A, 0, 0}, result);
  }
}
