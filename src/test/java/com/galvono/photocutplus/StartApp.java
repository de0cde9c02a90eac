/*
 * Builds MainActivity in full, draws its window's decor view into a bitmap of the same size and
 * saves that bitmap as PNG. The test makes no assertion, so it passes whenever start-up, layout
 * and drawing throw nothing.
 */
package com.galvono.photocutplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galvono.photocutplus.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android does (App.onCreate, then MainActivity through its
 * lifecycle) and writes what the screen shows to target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    // setupActivity runs create, start and resume, so the decor view has been laid out and has a
    // size.
    View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(shot));
    // The path is relative, so the file lands under the directory the test runs from.
    try(FileOutputStream out = new FileOutputStream("target/screen.png")){
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
