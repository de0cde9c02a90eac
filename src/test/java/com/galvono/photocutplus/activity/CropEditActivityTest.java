/*
 * Checks the crop screen with a real PNG of a colour gradient opened through a file URI. A drag
 * and done must leave exactly the dragged region in AppUtils and open EraserEditActivity with the
 * same URI. Done with no image loaded must open nothing, and the back button and key must return
 * to MainActivity.
 */
package com.galvono.photocutplus.activity;

import static com.galvono.photocutplus.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropEditActivityTest {
  private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
  private Uri uri;

  private CropEditActivity start() throws Exception {
    // Red is x*6 and green y*8, at most 234 and 232 at this 40 by 30 size, so no two pixels match
    // and a crop off by one pixel fails sameAs.
    for(int y=0; y<30; y++) for(int x=0; x<40; x++) photo.setPixel(x, y, Color.rgb(x*6, y*8, 100));
    // The screen reads the photo through its URI, so it is written as a real file in the app's
    // cache.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    Files.write(file.toPath(), png(photo));
    uri = Uri.fromFile(file);
    return Robolectric.buildActivity(CropEditActivity.class, new Intent().setData(uri)).setup().get();
  }

  @Test
  public void dragThenDoneHandsTheRegionToTheEraser() throws Exception {
    CropEditActivity activity = start();
    ImageView crop = activity.findViewById(R.id.cropImageView);
    crop.dispatchTouchEvent(touch(crop, MotionEvent.ACTION_DOWN, 25, 20));
    // Dragging from (25, 20) to (5, 4) gives the region from x 5 and y 4, 20 wide and 16 high.
    crop.dispatchTouchEvent(touch(crop, MotionEvent.ACTION_MOVE, 5, 4));
    activity.findViewById(R.id.done).performClick();
    byte[] png = AppUtils.getImageData();
    assertTrue(Bitmap.createBitmap(photo, 5, 4, 20, 16).sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
    assertEquals(uri, assertOpened(activity, EraserEditActivity.class).getData());
  }

  @Test
  public void doneBeforeAnImageLoadsStaysHere() {
    // PHOTO names a file this test never writes, so the screen has no image when done is clicked.
    CropEditActivity activity = Robolectric.buildActivity(CropEditActivity.class, new Intent().setData(PHOTO)).setup().get();
    activity.findViewById(R.id.done).performClick();
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void backButtonAndKeyReturnToMainScreen() throws Exception {
    CropEditActivity activity = start();
    activity.findViewById(R.id.back).performClick();
    assertOpened(activity, MainActivity.class);
    // A fresh screen for the key, since the back button's click already had the first one start
    // MainActivity.
    activity = start();
    pressBack(activity);
    assertOpened(activity, MainActivity.class);
  }
}
