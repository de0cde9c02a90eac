/*
 * Crop screen. It loads the image named by the intent's URI into a CropImageView. On done, it
 * encodes the cropped bitmap as PNG, hands the bytes to AppUtils and moves to EraserEditActivity
 * with the same URI. Back, from the button or the hardware key, goes to MainActivity. All
 * navigation goes through an AdLauncher, which may show an interstitial before starting the next
 * screen and then finishes this one. A banner holder fills banner_holder, and both ad objects are
 * released in onDestroy.
 */
package com.galvono.photocutplus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.ads.AdBannerHolder;
import com.galvono.photocutplus.ads.AdLauncher;
import com.galvono.photocutplus.ads.AdUnitIds;
import com.galvono.photocutplus.util.AppUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class CropEditActivity extends AppCompatActivity{
  CropImageView cropImageView;
  Uri imageUri;
  private final String innerTag="cropInner";
  private AdBannerHolder banner = null;
  private final String intTag="cropInt";
  private AdLauncher launcher = null;

  private void setupClickListeners(){
    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        launcher.showActivity(MainActivity.class, true);
      }
    });
    findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bitmap cropImg = cropImageView.getCroppedImage();
        // Null while the image is loading, or when it failed to load.
        if(cropImg==null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 100 is ignored for PNG, which is lossless and keeps transparency.
        cropImg.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // The bytes travel through AppUtils, not as an intent extra; the URI is set alongside
        // them.
        AppUtils.setImageData(baos.toByteArray());
        Intent intent = new Intent(CropEditActivity.this, EraserEditActivity.class);
        intent.setData(imageUri);
        launcher.showIntent(intent, true);

      }
    });
    // help button
    findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppUtils.showHelp(CropEditActivity.this);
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
    setContentView(R.layout.activity_crop_edit);

    imageUri = getIntent().getData();
    cropImageView = findViewById(R.id.cropImageView);
    // Loading happens off the main thread. Until it finishes, getCroppedImage returns null, which
    // the done listener checks for.
    cropImageView.setImageUriAsync(imageUri);
    // Ads are set up before the listeners, so launcher is non-null whenever a listener runs.
    setupAds();
    setupClickListeners();
  }

  @Override
  protected void onDestroy() {
    // Both ad objects are released and nulled before super.onDestroy.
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
      // For back, the super call is skipped, so navigation goes only through the launcher.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
