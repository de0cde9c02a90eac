/*
 * Helpers the screen tests share: reading the next screen opened, pressing back, touching a given
 * bitmap pixel through an ImageView, encoding PNG, and handing a test image on through AppUtils as
 * the screen before would.
 */
package com.galvono.photocutplus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galvono.photocutplus.util.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * What the screens' tests share.
 */
class Screens {
  /**
   * The eraser and edge tests take their image from AppUtils and only check that this URI is
   * passed on.
   */
  static final Uri PHOTO = Uri.parse("file:///photo.png");

  static Intent assertOpened(Activity from, Class<?> screen) {
    // Takes the intent off the queue, so a later call sees the one after; fails unless it opens
    // the given class.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }

  static void pressBack(Activity activity) {
    // Calls onKeyDown directly, so the screen's own back handling runs without the rest of key
    // dispatch.
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
  }

  /**
   * A touch on the given pixel of the image that an ImageView shows.
   */
  static MotionEvent touch(ImageView view, int action, float x, float y) {
    float[] point = {x, y};
    // The image matrix maps bitmap pixels to view coordinates, the reverse of
    // EraserImageView.toBitmapPoint, so the screen maps the touch back to (x, y).
    view.getImageMatrix().mapPoints(point);
    // Down time, event time and meta state are all 0.
    return MotionEvent.obtain(0, 0, action, point[0], point[1], 0);
  }

  static byte[] png(Bitmap image) {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    return png.toByteArray();
  }

  /**
   * Hands a 40x40 image of the background with a red square from 10 to 29 on through AppUtils, as
   * the screen before does.
   */
  static void handOnSquare(int background) {
    Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    image.eraseColor(background);
    // Rows and columns 10 to 29, a 20 by 20 square.
    for(int y=10; y<30; y++) for(int x=10; x<30; x++) image.setPixel(x, y, Color.RED);
    AppUtils.setImageData(png(image));
  }
}
