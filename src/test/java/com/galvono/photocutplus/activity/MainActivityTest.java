/*
 * Checks the launcher screen. Setup creates the application and enables AdSdk, and the banner is
 * added to its holder and removed on destroy. A pick starts an image content request, and only an
 * accepted pick opens CropEditActivity. Help shows a dialog and back opens ExitActivity.
 */
package com.galvono.photocutplus.activity;

import static com.galvono.photocutplus.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ads.core.AdSdk;
import com.galvono.photocutplus.App;
import com.galvono.photocutplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startShowsBannerAndReleasesItWithTheScreen() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    assertNotNull(App.instance);
    assertTrue(AdSdk.isEnabled());
    ViewGroup holder = controller.get().findViewById(R.id.banner_holder);
    assertEquals(1, holder.getChildCount());
    controller.destroy();
    // Destroying the screen releases the banner, which takes its view out of the holder.
    assertEquals(0, holder.getChildCount());
  }

  @Test
  public void photoPickedOpensCropScreenAndCancelledPickStays() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    activity.findViewById(R.id.choose).performClick();
    Intent pick = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    // A cancelled pick comes back with null data and must leave the screen open.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
    assertFalse(activity.isFinishing());
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
    // The next started intent is the crop screen's, which also shows the cancelled pick started
    // none.
    assertEquals(PHOTO, assertOpened(activity, CropEditActivity.class).getData());
  }

  @Test
  public void backKeyOpensExitScreenAndHelpShows() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    activity.findViewById(R.id.help).performClick();
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    pressBack(activity);
    assertOpened(activity, ExitActivity.class);
  }
}
