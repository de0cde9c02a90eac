/*
 * Drives EraserEditActivity on a 40 by 40 white image with a red square from 10 to 29, touching
 * through the view's image matrix so each touch lands on the stated bitmap pixel. It checks the
 * brush, auto erase and extract by reading pixels of the activity's bitmap, and done, the back
 * button and the back key by the screen each one opens.
 */
package com.galvono.photocutplus.activity;

import static com.galvono.photocutplus.activity.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EraserEditActivityTest {
  /**
   * JUnit makes a new instance for every test, so each test gets its own screen and freshly handed
   * image.
   */
  private final EraserEditActivity activity = start();

  private static EraserEditActivity start() {
    handOnSquare(Color.WHITE);
    return Robolectric.buildActivity(EraserEditActivity.class, new Intent().setData(PHOTO)).setup().get();
  }

  private void touchAt(int action, int x, int y) {
    activity.eraserView.dispatchTouchEvent(touch(activity.eraserView, action, x, y));
  }

  private int pixel(int x, int y) {
    return activity.bitmap.getPixel(x, y);
  }

  @Test
  public void brushErasesWhereTouched() {
    assertTrue(activity.findViewById(R.id.erase).isSelected());
    // The brush clears a radius of 10 around each event, so (3, 3) and (3, 36) turn 0 while (36,
    // 20), far from both, stays white.
    touchAt(MotionEvent.ACTION_DOWN, 3, 3);
    touchAt(MotionEvent.ACTION_MOVE, 3, 36);
    assertEquals(0, pixel(3, 3));
    assertEquals(0, pixel(3, 36));
    assertEquals(Color.WHITE, pixel(36, 20));
  }

  @Test
  public void autoErasesTheRegionOfLikeColour() {
    activity.findViewById(R.id.auto).performClick();
    assertTrue(activity.findViewById(R.id.auto).isSelected());
    assertFalse(activity.findViewById(R.id.erase).isSelected());
    touchAt(MotionEvent.ACTION_DOWN, 20, 20);
    // The fill from (20, 20) covers the red square out to its corner (10, 29) and stops at the
    // white pixel (9, 29) beside it.
    assertEquals(0, pixel(10, 29));
    assertEquals(Color.WHITE, pixel(9, 29));
  }

  @Test
  public void extractKeepsWhatTheStrokeMarks() {
    activity.findViewById(R.id.extract).performClick();
    touchAt(MotionEvent.ACTION_DOWN, 15, 15);
    touchAt(MotionEvent.ACTION_MOVE, 25, 25);
    // Before the finger lifts only marks are collected, so nothing has changed yet.
    assertEquals(Color.WHITE, pixel(5, 5));
    touchAt(MotionEvent.ACTION_UP, 25, 25);
    // The border's erase label spreads over the white frame, so (9, 20) is cleared, while the
    // stroke's keep label holds the red square from (10, 20) to (29, 29).
    assertEquals(0, pixel(9, 20));
    assertEquals(Color.RED, pixel(10, 20));
    assertEquals(Color.RED, pixel(29, 29));
  }

  @Test
  public void doneHandsTheImageToTheEdgeScreenAndBackReturnsToCrop() {
    // Erasing a corner first makes the handed image differ from the original, so sameAs shows that
    // done sent the edited bitmap.
    touchAt(MotionEvent.ACTION_DOWN, 0, 0);
    activity.findViewById(R.id.done).performClick();
    byte[] png = AppUtils.getImageData();
    assertTrue(activity.bitmap.sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
    assertEquals(PHOTO, assertOpened(activity, EdgeEditeActivity.class).getData());
    // Fresh screens for the button and the key, since each check takes the screen's next started
    // intent.
    EraserEditActivity other = start();
    other.findViewById(R.id.back).performClick();
    assertEquals(PHOTO, assertOpened(other, CropEditActivity.class).getData());
    other = start();
    pressBack(other);
    assertEquals(PHOTO, assertOpened(other, CropEditActivity.class).getData());
  }
}
