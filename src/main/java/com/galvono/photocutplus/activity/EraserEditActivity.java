/*
 * Lets the user clear background pixels from the image the crop screen left in AppUtils, working
 * on one mutable ARGB_8888 copy that every tool edits in place. One touch listener routes events
 * by the chosen tool. The brush goes to EraserImageView, which clears circles straight in that
 * bitmap. Auto and extract map the touch into bitmap pixels, copy the pixels out, run a native
 * call on the array and write it back. Done encodes the bitmap as PNG into AppUtils and opens
 * EdgeEditeActivity, back reopens CropEditActivity, and both pass the image URI on.
 */
package com.galvono.photocutplus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdator.android.eraser.EraserActivity;
import com.galvono.photocutplus.R;
import com.galvono.photocutplus.ads.AdBannerHolder;
import com.galvono.photocutplus.ads.AdLauncher;
import com.galvono.photocutplus.ads.AdUnitIds;
import com.galvono.photocutplus.util.AppUtils;
import com.galvono.photocutplus.widget.EraserImageView;

import java.io.ByteArrayOutputStream;

/**
 * Erases the background of the crop from AppUtils with one of three tools: the brush, auto erase
 * of a region of like colour, and extract of what strokes mark to keep. Done hands the result on
 * to the edge screen the same way.
 */
public class EraserEditActivity extends AppCompatActivity {
  /**
   * The values are also the indexes of toolButtons, in the order erase, auto, extract, since a
   * button's click stores its index in tool.
   */
  static final int TOOL_ERASE=0, TOOL_AUTO=1, TOOL_EXTRACT=2;
  /**
   * Shows bitmap itself, so brush strokes land in the same pixels that auto, extract and Done
   * read.
   */
  EraserImageView eraserView;
  /**
   * Only passed on in the intents this screen starts, so the crop and edge screens get the URI
   * this screen was opened with.
   */
  Uri imageUri;
  Bitmap bitmap;
  View toolButtons[];
  int tool=TOOL_ERASE;
  /**
   * Labels of the extract stroke under way: 0 unknown, 1 keep, 2 erase.
   */
  private int labels[];
  private final String innerTag="eraserInner";
  private AdBannerHolder banner = null;
  private final String intTag="eraserInt";
  private AdLauncher launcher = null;
  /**
   * Used here only for its native flood fill and watershed calls; this screen never starts it as
   * an activity.
   */
  EraserActivity eraser = new EraserActivity();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_eraser_edit);
    imageUri = getIntent().getData();
    // AppUtils must already hold the PNG bytes when this screen is created; the screen before sets
    // them.
    byte[] data = AppUtils.getImageData();
    // A decoded bitmap is immutable, so this mutable copy is what lets setPixels and the brush
    // canvas write to it.
    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
    eraserView = findViewById(R.id.erimageView);
    eraserView.setImageBitmap(bitmap);
    setupAds();
    setupClickListeners();
  }

  private void setupClickListeners(){
    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openCrop();
      }
    });
    findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // PNG at quality 100 is lossless and keeps alpha, so pixels cleared here stay transparent
        // when LoadTask decodes them on the next screen.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        AppUtils.setImageData(baos.toByteArray());
        Intent intent = new Intent(EraserEditActivity.this, EdgeEditeActivity.class);
        intent.setData(imageUri);
        launcher.showIntent(intent, true);
      }
    });
    findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppUtils.showHelp(EraserEditActivity.this);
      }
    });
    // The order here must follow TOOL_ERASE, TOOL_AUTO and TOOL_EXTRACT.
    toolButtons = new View[]{findViewById(R.id.erase), findViewById(R.id.auto), findViewById(R.id.extract)};
    for(int i=0; i<toolButtons.length; i++){
      final int index = i;
      toolButtons[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tool = index;
          updateToolSelection();
        }
      });
    }
    updateToolSelection();
    eraserView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if(tool==TOOL_ERASE){
          return eraserView.handleTouch(event);
        }
        // The point can lie outside the bitmap when the touch misses the image; the int casts
        // truncate toward zero, so -0.5 becomes 0 and counts as inside.
        float[] point = eraserView.toBitmapPoint(event);
        // Auto runs once per touch, on its ACTION_DOWN, so a drag does not refill region after
        // region.
        if(tool==TOOL_AUTO && event.getActionMasked()==MotionEvent.ACTION_DOWN){
          autoErase((int)point[0], (int)point[1]);
        }
        else if(tool==TOOL_EXTRACT){
          // Extract needs every action: down starts the labels, each event adds a mark, up runs
          // the watershed.
          extract(event.getActionMasked(), (int)point[0], (int)point[1]);
        }
        // Consuming every event from ACTION_DOWN on is what makes Android send the later MOVE and
        // UP of the gesture to this listener.
        return true;
      }
    });
  }

  private void updateToolSelection(){
    for(int i=0; i<toolButtons.length; i++){
      toolButtons[i].setSelected(i==tool);
    }
  }

  private int[] getPixels(){
    // Row-major with stride width: pixel (x, y) sits at y*width+x, the same indexing extract uses
    // for labels.
    int pixels[] = new int[bitmap.getWidth()*bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return pixels;
  }

  private void showPixels(int pixels[]){
    bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    // The view draws this same bitmap, so a redraw is all it takes to show the change.
    eraserView.invalidate();
  }

  /**
   * Erases the region of like colour around the tapped pixel.
   */
  private void autoErase(int x, int y){
    // The flood fill changes this copy in place; a tap outside the bitmap leaves it as it was, as
    // the native tests show.
    int pixels[] = getPixels();
    eraser.nativeFloodFill(pixels, bitmap.getWidth(), bitmap.getHeight(), x, y);
    showPixels(pixels);
  }

  /**
   * A stroke marks what to keep, and the bitmap's border what to erase. When the finger lifts the
   * watershed labels every pixel, and those labelled to erase become transparent.
   */
  private void extract(int action, int x, int y){
    int width = bitmap.getWidth(), height = bitmap.getHeight();
    if(action==MotionEvent.ACTION_DOWN){
      // Each new stroke starts fresh labels, dropping the marks of the stroke before.
      labels = new int[width*height];
      for(int i=0; i<labels.length; i++){
        // Labels the first row, last row, first column and last column 2; for a 40 by 40 bitmap
        // that is indexes 0 to 39, 1560 to 1599, and every i with i%40 of 0 or 39.
        if(i<width || i>=labels.length-width || i%width==0 || i%width==width-1){
          labels[i] = 2;
        }
      }
    }
    // Only the pixel under each delivered event becomes 1, not the path between events; touches
    // outside the bitmap add nothing, and a touch on the border overrides its 2.
    if(x>=0 && y>=0 && x<width && y<height){
      labels[y*width+x] = 1;
    }
    // Down and move only collect marks; the pixels are read and labelled once, when the finger
    // lifts.
    int pixels[] = action==MotionEvent.ACTION_UP ? getPixels() : null;
    // nativeWaterShed rewrites labels in place, and when it returns false nothing is written back.
    if(pixels!=null && eraser.nativeWaterShed(pixels, labels, width, height)){
      for(int i=0; i<pixels.length; i++){
        // Pixels labelled 2 become 0, fully transparent; those labelled 1 keep their colour.
        if(labels[i]==2){
          pixels[i] = 0;
        }
      }
      showPixels(pixels);
    }
  }

  private void setupAds(){
    this.launcher = new AdLauncher(this, intTag);
    banner = new AdBannerHolder(findViewById(R.id.banner_holder), innerTag, AdUnitIds.bannerNativeSmallConfig);
  }

  private void openCrop(){
    Intent intent = new Intent(EraserEditActivity.this, CropEditActivity.class);
    intent.setData(imageUri);
    launcher.showIntent(intent, true);
  }

  @Override
  protected void onDestroy() {
    // Released before super.onDestroy and set to null, so a second pass finds nothing to release.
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
    // Back returns to the crop screen through the launcher and skips the default handling.
    if(keyCode==KeyEvent.KEYCODE_BACK){
      openCrop();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
