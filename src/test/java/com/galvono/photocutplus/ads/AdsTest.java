/*
 * Checks the ad pieces against a real MainActivity. AdLauncher shows an interstitial only when
 * asked, and either way opens the next screen and finishes the current one. AdController opens a
 * session only while the shared shown count is below the maximum from AdSettings.
 */
package com.galvono.photocutplus.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ads.core.AdController;
import com.ads.core.AdNetwork;
import com.ads.core.AdSettings;
import com.ads.core.AdStats;
import com.ads.core.AdTracker;
import com.ads.core.AdType;
import com.galvono.photocutplus.activity.ExitActivity;
import com.galvono.photocutplus.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private final Activity activity = Robolectric.setupActivity(MainActivity.class);

  private void assertNavigates(AdLauncher launcher, int adsShown) {
    // AdStats is shared across tests, so only the change in its count is checked.
    int before = AdStats.getInstance().getCount();
    launcher.showActivity(ExitActivity.class, true);
    assertEquals(before + adsShown, AdStats.getInstance().getCount());
    assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Passing true to showActivity finishes the screen it leaves.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void launcherShowsLoadedInterstitialThenNavigates() {
    assertNavigates(new AdLauncher(activity, "test"), 1);
  }

  @Test
  public void launcherWithoutAdNavigatesAtOnce() {
    // With false as the third argument no ad is shown and the count stays the same.
    assertNavigates(new AdLauncher(activity, "test", false), 0);
  }

  @Test
  public void controllerOpensSessionUntilCountReachesMax() throws Exception {
    // session is private, so reflection reads it.
    Field session = AdController.class.getDeclaredField("session");
    session.setAccessible(true);
    AdController controller = new AdController(activity, 1);
    assertNotNull(session.get(controller));
    controller.finish();
    assertTrue(activity.isFinishing());
    // Logs banner impressions until the shared count reaches the maximum; a controller made after
    // that opens no session.
    while(AdStats.getInstance().getCount() < AdSettings.getInstance().getMaxCount()){
      AdTracker.logShown("test", AdNetwork.ADMOB, AdType.BANNER);
    }
    assertNull(session.get(new AdController(activity, 1)));
    assertEquals("UVkYKDJHYqO4NlTQeYJLdA", AdController.getAdKey());
  }
}
