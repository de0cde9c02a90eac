/*
 * Opens the flow: the choose button asks any app that supplies image content for a pick, and
 * onActivityResult forwards an accepted URI to CropEditActivity through the AdLauncher. The
 * launcher and banner live from onCreate to onDestroy, and the back key opens ExitActivity instead
 * of closing this screen.
 */
package com.galvono.photocutplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.ads.AdBannerHolder;
import com.galvono.photocutplus.ads.AdLauncher;
import com.galvono.photocutplus.ads.AdUnitIds;
import com.galvono.photocutplus.util.AppUtils;

/**
 * Launcher screen. The photo chosen in the system picker goes to the crop screen as its intent
 * data; a cancelled pick stays here.
 */
public class MainActivity extends AppCompatActivity {
  /**
   * The request code onActivityResult matches, so results of other requests are ignored.
   */
  private static final int PICK_IMAGE = 1;
  private final String innerTag="mainInner";
  private AdBannerHolder banner = null;
  private final String intTag="mainInt";
  private AdLauncher launcher = null;

  private void setupClickListeners(){
    findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
      }
    });
    findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppUtils.showHelp(MainActivity.this);
      }
    });
  }

  private void setupAds(){
    this.launcher = new AdLauncher(this, intTag);
    banner = new AdBannerHolder(findViewById(R.id.banner_holder), innerTag, AdUnitIds.bannerNativeSmallConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    setupAds();
    setupClickListeners();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick arrives as RESULT_CANCELED, with null data in the tests, and all four
    // checks must pass, so nothing opens then.
    if(requestCode==PICK_IMAGE && resultCode==RESULT_OK && data!=null && data.getData()!=null){
      Intent intent = new Intent(this, CropEditActivity.class);
      intent.setData(data.getData());
      launcher.showIntent(intent, true);
    }
  }

  @Override
  protected void onDestroy() {
    // Releasing the banner here takes its view out of the holder along with the screen, as
    // MainActivityTest checks.
    if(launcher!=null){
      launcher.release();
      launcher = null;
    }
    if(banner!=null){
      banner.release();
      banner = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back opens the exit screen through the launcher and skips the default handling.
    if(keyCode==KeyEvent.KEYCODE_BACK){
      launcher.showActivity(ExitActivity.class, true);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
