/*
 * Saves the edge screen's resultBitmap off the main thread to a new PNG in the app's own pictures
 * folder, then reports the outcome in a long toast on the main thread.
 */
package com.galvono.photocutplus.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.galvono.photocutplus.R;
import com.galvono.photocutplus.activity.EdgeEditeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the result as a PNG file into the app's pictures folder, then tells where, or that it
 * failed. The file is null when saving failed.
 */
public class SaveTask extends AsyncTask<Void, Void, File> {
  private final EdgeEditeActivity activity;

  public SaveTask(EdgeEditeActivity activity){
    this.activity = activity;
  }

  @Override
  protected File doInBackground(Void... params){
    // The current time in milliseconds gives each save a new name, so earlier files are kept.
    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        "cutout_" + System.currentTimeMillis() + ".png");
    // try-with-resources closes the stream whether compress finishes or an IOException is thrown.
    try(FileOutputStream out = new FileOutputStream(file)){
      activity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      return file;
    }
    catch(IOException ex){
      // A null result is what onPostExecute reads as failure.
      return null;
    }
  }

  @Override
  protected void onPostExecute(File file){
    // R.string.saved takes the file path as its format argument.
    String message = file!=null ? activity.getString(R.string.saved, file.getPath())
        : activity.getString(R.string.save_failed);
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
