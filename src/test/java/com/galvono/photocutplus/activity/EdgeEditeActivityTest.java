/*
 * Starts EdgeEditeActivity on a 40 by 40 transparent image with an opaque red square from 10 to
 * 29, with its tasks run synchronously. The tests read alpha along row 20, which crosses the
 * square's left edge at x 10, to see how each smoothing level shapes that edge. They also check
 * save, back, the backdrop toggle, and that level and backdrop survive recreation.
 */
package com.galvono.photocutplus.activity;

import static com.galvono.photocutplus.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import com.galvono.photocutplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class EdgeEditeActivityTest {
  private ActivityController<EdgeEditeActivity> controller;

  @Before
  public void start() {
    // The tasks' background work runs at once, and their results when the main looper idles.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // A transparent background makes the smoothing visible as alpha at the square's edge.
    handOnSquare(Color.TRANSPARENT);
    controller = Robolectric.buildActivity(EdgeEditeActivity.class, new Intent().setData(PHOTO)).setup();
  }

  /**
   * Idling the main looper lets the task the click started finish its onPostExecute before the
   * test reads the screen.
   */
  private EdgeEditeActivity click(int id) {
    controller.get().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  private int alpha(int x) {
    return Color.alpha(controller.get().resultBitmap.getPixel(x, 20));
  }

  /**
   * The drawable resource that frameLayout's background was built from.
   */
  private int backdrop() {
    return shadowOf(controller.get().frameLayout.getBackground()).getCreatedFromResId();
  }

  @Test
  public void loadShowsTheResultSmoothedAtLevelOne() {
    EdgeEditeActivity activity = controller.get();
    assertSame(activity.resultBitmap, ((BitmapDrawable) activity.eraserView.getDrawable()).getBitmap());
    assertTrue(activity.findViewById(R.id.save).isClickable());
    // At level one alpha climbs in equal steps of 85 over x 8 to 11, two pixels outside and two
    // inside the square's edge at 10.
    assertArrayEquals(new int[]{0, 85, 170, 255}, new int[]{alpha(8), alpha(9), alpha(10), alpha(11)});
  }

  @Test
  public void levelButtonRerunsTheSmoothing() {
    EdgeEditeActivity activity = click(R.id.smoothButton_3);
    assertTrue(activity.findViewById(R.id.smoothButton_3).isSelected());
    assertFalse(activity.findViewById(R.id.smoothButton_1).isSelected());
    // At level three the same ramp sits at x 10 to 13, wholly inside the square.
    assertArrayEquals(new int[]{0, 85, 170, 255}, new int[]{alpha(10), alpha(11), alpha(12), alpha(13)});
    click(R.id.smoothButton_0);
    // Level zero keeps the hard edge: 0 at x 9, 255 at x 10.
    assertArrayEquals(new int[]{0, 255}, new int[]{alpha(9), alpha(10)});
  }

  @Test
  public void saveWritesPngAndBackReturnsToEraser() throws Exception {
    EdgeEditeActivity activity = click(R.id.save);
    // This save is the only file in the folder, so it is at index 0.
    File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
    assertTrue(activity.resultBitmap.sameAs(BitmapFactory.decodeStream(new FileInputStream(saved[0]))));
    assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
    click(R.id.back);
    assertEquals(PHOTO, assertOpened(activity, EraserEditActivity.class).getData());
  }

  @Test
  public void bgcolorFlipsTheBackdropAndBothSurviveRecreation() {
    assertEquals(R.drawable.transparent_repeat_dark, backdrop());
    click(R.id.bgcolor);
    assertEquals(R.drawable.transparent_repeat_bright, backdrop());
    click(R.id.smoothButton_4);
    // Recreation builds a new activity, so level and backdrop must come back from saved state.
    controller.recreate();
    assertEquals(4, controller.get().smoothValue);
    assertTrue(controller.get().findViewById(R.id.smoothButton_4).isSelected());
    assertEquals(R.drawable.transparent_repeat_bright, backdrop());
  }
}
