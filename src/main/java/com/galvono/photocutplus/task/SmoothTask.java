/*
 * Runs applySmoothing off the main thread, then only invalidates eraserView, because the view
 * still shows resultBitmap and the new pass appears there.
 */
package com.galvono.photocutplus.task;

import android.os.AsyncTask;

import com.galvono.photocutplus.activity.EdgeEditeActivity;

/**
 * Reruns the smoothing at the level just chosen, then redraws the image.
 */
public class SmoothTask extends AsyncTask<Void, Void, Void> {
  private final EdgeEditeActivity activity;

  public SmoothTask(EdgeEditeActivity activity){
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params){
    activity.applySmoothing();
    return null;
  }

  @Override
  protected void onPostExecute(Void result){
    activity.eraserView.invalidate();
  }
}
