/*
 * Edge-smoothing screen for the cut-out image. It shows the image in an EraserImageView over a
 * checkered background that can be toggled bright or dark, and lets the user pick one of six
 * smoothing levels. Background tasks do the work: LoadTask starts at the end of setup with the
 * back and done buttons, SmoothTask reruns smoothing after a level change, and SaveTask saves on
 * done. They reach this activity through its public fields. applySmoothing reads originalBitmap
 * and writes resultBitmap, so both must be set before it runs. The level and background choice
 * survive recreation through the saved-state bundle.
 */
package com.galvono.photocutplus.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.android.eraser.FeatherActivity;
import com.galvono.photocutplus.R;
import com.galvono.photocutplus.ads.AdBannerHolder;
import com.galvono.photocutplus.ads.AdLauncher;
import com.galvono.photocutplus.ads.AdUnitIds;
import com.galvono.photocutplus.task.LoadTask;
import com.galvono.photocutplus.task.SaveTask;
import com.galvono.photocutplus.task.SmoothTask;
import com.galvono.photocutplus.util.AppUtils;
import com.galvono.photocutplus.widget.EraserImageView;

public class EdgeEditeActivity extends AppCompatActivity {
  public EraserImageView eraserView;
  public Uri imageUri;
  FrameLayout frameLayout;
  Button bgColorButton, smoothButtons[];
  public Bitmap originalBitmap;
  public Bitmap resultBitmap;
  private final String innerTag="smoothInner";
  private AdBannerHolder banner = null;
  private final String intTag="smoothInt";
  public AdLauncher launcher = null;
  /**
   * Selected smoothing level, 0 to 5, matching the index in smoothButtons. Any other value is
   * reset to 1 by updateSmoothSelection.
   */
  int smoothValue=1;
  private boolean isBright = true;
  /**
   * Its native methods do the smoothing. Creating it initializes the class, which loads the native
   * library.
   */
  FeatherActivity feather = new FeatherActivity();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edge_edite);
    setupAds();
    initViews(savedInstanceState);
  }

  private void initViews(Bundle savedInstanceState){
      imageUri = getIntent().getData();

      ImageView backButton = findViewById(R.id.back);
      TextView doneButton = findViewById(R.id.save);

      frameLayout = findViewById(R.id.frameLayout);
      bgColorButton = findViewById(R.id.bgcolor);
      smoothButtons = new Button[6];
      smoothButtons[0] = findViewById(R.id.smoothButton_0);
      smoothButtons[1] = findViewById(R.id.smoothButton_1);
      smoothButtons[2] = findViewById(R.id.smoothButton_2);
      smoothButtons[3] = findViewById(R.id.smoothButton_3);
      smoothButtons[4] = findViewById(R.id.smoothButton_4);
      smoothButtons[5] = findViewById(R.id.smoothButton_5);
      eraserView = findViewById(R.id.erimageView);

    // The default is dark; after recreation, the saved value replaces it.
    isBright = false;
    if(savedInstanceState!=null){
      isBright = savedInstanceState.getBoolean("KEY_OF_IS_BRIGHT");
    }
    updateBackground();
      backButton.setClickable(false);
      doneButton.setClickable(false);

      backButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              openEraser();
          }
      });
      bgColorButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isBright = !isBright;
            updateBackground();
          }
      });

      findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              AppUtils.showHelp(EdgeEditeActivity.this);
          }
      });

      doneButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              new SaveTask(EdgeEditeActivity.this).execute();
          }
      });
      eraserView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              return eraserView.handleTouch(event);
          }
      });

      for(int i=0; i< smoothButtons.length; i++){
       final int index = i;
        smoothButtons[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the level already selected does nothing, so smoothing is not rerun
                // for the same value.
                if(!v.isSelected()){
                    smoothValue=index;
                    updateSmoothSelection();
                    // smoothValue is set before the task starts, so the task reads the new level.
                    new SmoothTask(EdgeEditeActivity.this).execute();
                }
            }
        });
    }

    // The level is restored after the listeners are set. updateSmoothSelection then clamps it and
    // marks the matching button.
    if(savedInstanceState!=null) {
      smoothValue = savedInstanceState.getInt("KEY_OF_SMOOTH_VALUE");
    }
    updateSmoothSelection();
    // Started last, once the views, listeners and saved state are in place.
    new LoadTask(this, backButton, doneButton).execute();
  }

  /**
   * The swatch on the toggle shows the opposite shade, the one a click would switch to: a bright
   * background shows the dark swatch.
   */
  private void updateBackground(){
    Resources res = getResources();
    if(isBright){
      frameLayout.setBackgroundDrawable(res.getDrawable(R.drawable.transparent_repeat_bright));
      bgColorButton.setCompoundDrawablesWithIntrinsicBounds(
        0, R.drawable.transparent_2x2_r_dark, 0, 0);
    }
    else{
      frameLayout.setBackgroundDrawable(res.getDrawable(R.drawable.transparent_repeat_dark));
      bgColorButton.setCompoundDrawablesWithIntrinsicBounds(
        0, R.drawable.transparent_2x2_r_bright, 0, 0);
    }
  }

  private void setupAds(){
    this.launcher = new AdLauncher(this, intTag);
    banner = new AdBannerHolder(findViewById(R.id.banner_holder), innerTag, AdUnitIds.bannerNativeSmallConfig);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // These keys match the ones read in initViews. The values come back in the bundle passed to
    // onCreate after recreation.
    outState.putInt("KEY_OF_SMOOTH_VALUE", smoothValue);
    outState.putBoolean("KEY_OF_IS_BRIGHT", isBright);
    super.onSaveInstanceState(outState);
  }

  /**
   * Back, from the button or the key, goes to the eraser screen for the same URI rather than to
   * the previous activity.
   */
  private void openEraser(){
    Intent  intent = new Intent(EdgeEditeActivity.this, EraserEditActivity.class);
    intent.setData(imageUri);
    launcher.showIntent(intent, true);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode==KeyEvent.KEYCODE_BACK){
      openEraser();
      return false;
    }
    return super.onKeyDown(keyCode, event);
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

  /**
   * Level 0 copies originalBitmap into resultBitmap unchanged. A level n above 0 runs spike
   * removal then a 1-pixel clip n−1 times, then one more spike removal and a final smooth. For n=3
   * the order is spike, clip, spike, clip, spike, smooth. resultBitmap must be mutable and the
   * same size as originalBitmap, because setPixels writes the full width by height.
   */
  public final void applySmoothing(){
    int width = this.originalBitmap.getWidth();
    int height = this.originalBitmap.getHeight();
    int pixel[] = null;
    if(smoothValue==0){
      pixel = new int[width*height];
      // The stride equals width, so row y starts at index y*width in the array.
      this.originalBitmap.getPixels(pixel,0,width,0,0,width,height);
      this.resultBitmap.setPixels(pixel, 0, width, 0, 0, width, height);
    }
    else{
      pixel = new int[width*height];
      this.originalBitmap.getPixels(pixel,0,width,0,0,width,height);
      // result starts as a copy of pixel. Each native call writes into result, and that is
      // copied back so the next call reads the latest pixels.
      int result[] = pixel.clone();
      // For level 1 the loop body never runs, leaving only the final spike removal and smooth.
      for(int i=smoothValue; i>1; --i){
        this.feather.nativeRemoveSpike(pixel, result, width, height);
        System.arraycopy(result, 0, pixel, 0, result.length);
        this.feather.nativeClip1Px(pixel, result, width, height);
        System.arraycopy(result, 0, pixel, 0, result.length);
      }
      this.feather.nativeRemoveSpike(pixel, result, width, height);
      System.arraycopy(result, 0, pixel, 0, result.length);
      this.feather.nativeSmooth(pixel, result, width, height);
      // The bitmap takes result, because pixel still holds the state from before smoothing.
      this.resultBitmap.setPixels(result, 0, width, 0, 0, width, height);
    }
  }

  final void updateSmoothSelection(){
    // Any value outside 0 to length−1 falls back to 1 before the buttons are marked.
    if(smoothValue<0 || smoothValue>=smoothButtons.length){
      smoothValue=1;
    }
    // Exactly one button ends up selected. The click listeners rely on this to ignore repeat
    // clicks.
    for(int i =0; i<smoothButtons.length; i++) {
      if(i==smoothValue){
        smoothButtons[i].setSelected(true);
      }
      else{
        smoothButtons[i].setSelected(false);
      }
    }
  }

}
