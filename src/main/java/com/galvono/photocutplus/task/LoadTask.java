/*
 * Prepares the edge screen off the main thread: reads the PNG bytes from AppUtils, decodes them
 * into originalBitmap, makes an empty resultBitmap of the same size and runs applySmoothing at the
 * level the activity holds. onPostExecute then runs on the main thread, shows resultBitmap and
 * makes back and done clickable.
 */
package com.galvono.photocutplus.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvono.photocutplus.activity.EdgeEditeActivity;
import com.galvono.photocutplus.util.AppUtils;

/**
 * Decodes the eraser screen's result and smooths it at the current level, then shows it and lets
 * the back and save buttons be clicked.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {
  private final EdgeEditeActivity activity;
  private final ImageView backButton;
  private final TextView doneButton;

  public LoadTask(EdgeEditeActivity activity, ImageView backButton, TextView doneButton){
    this.activity = activity;
    this.backButton = backButton;
    this.doneButton = doneButton;
  }

  @Override
  protected Void doInBackground(Void... params){
    byte[] data = AppUtils.getImageData();
    activity.originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    // ARGB_8888 keeps an alpha channel; the edge tests read alphas such as 85 and 170 from this
    // bitmap.
    activity.resultBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(),
        activity.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    activity.applySmoothing();
    return null;
  }

  @Override
  protected void onPostExecute(Void result){
    // View work happens here on the main thread, not in doInBackground.
    activity.eraserView.setImageBitmap(activity.resultBitmap);
    backButton.setClickable(true);
    doneButton.setClickable(true);
  }
}
