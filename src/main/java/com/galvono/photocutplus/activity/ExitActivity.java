/*
 * Exit prompt. Cancel, like the back key, returns to MainActivity through an AdLauncher that may
 * show an interstitial first and then finishes this screen; exit simply finishes it. A medium
 * banner-or-native ad fills banner_holder, and both ad objects are released in onDestroy.
 */
package com.galvono.photocutplus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.ads.AdBannerHolder;
import com.galvono.photocutplus.ads.AdLauncher;
import com.galvono.photocutplus.ads.AdUnitIds;

public class ExitActivity extends AppCompatActivity {
  private final String innerTag="exitInner";
  private AdBannerHolder banner = null;
  private final String intTag="exitInt";
  private AdLauncher launcher = null;

  private void setupClickListeners(){
    findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        launcher.showActivity(MainActivity.class, true);
      }
    });
    findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Finishes directly, without the launcher, so no interstitial is shown on exit.
        ExitActivity.this.finish();
      }
    });
  }

  private void setupAds(){
    this.launcher = new AdLauncher(this, intTag);
    banner = new AdBannerHolder(findViewById(R.id.banner_holder), innerTag, AdUnitIds.bannerNativeMediumConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exit);
    // Ads are set up first, so launcher exists before any listener can fire.
    setupAds();
    setupClickListeners();
  }

  @Override
  protected void onDestroy() {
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
    if(keyCode==KeyEvent.KEYCODE_BACK){
      launcher.showActivity(MainActivity.class, true);
      // Back is handled like cancel and is not passed to super.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
