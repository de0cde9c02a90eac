/*
 * Checks both ways out of the exit screen: cancel and the back key each open MainActivity, and
 * exit finishes the screen. A new screen is set up for each step, because each check takes that
 * screen's next started intent.
 */
package com.galvono.photocutplus.activity;

import static com.galvono.photocutplus.activity.Screens.*;
import static org.junit.Assert.*;

import com.galvono.photocutplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
  @Test
  public void cancelAndBackKeyReturnToMainScreenAndExitEnds() {
    ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
    activity.findViewById(R.id.cancel).performClick();
    assertOpened(activity, MainActivity.class);
    activity = Robolectric.setupActivity(ExitActivity.class);
    pressBack(activity);
    assertOpened(activity, MainActivity.class);
    activity = Robolectric.setupActivity(ExitActivity.class);
    activity.findViewById(R.id.exit).performClick();
    assertTrue(activity.isFinishing());
  }
}
