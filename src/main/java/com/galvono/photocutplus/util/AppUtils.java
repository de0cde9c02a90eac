/*
 * The image moves between screens through one static field shared by the whole process: each
 * screen's done sets it and the next screen reads it. Only the latest image is held, and it is
 * null until first set.
 */
package com.galvono.photocutplus.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.galvono.photocutplus.R;

/**
 * Holds the PNG bytes of the image being edited while it passes from one screen to the next, and
 * shows the help.
 */
public class AppUtils {
  /**
   * getImageData hands back this same array, not a copy.
   */
  private static byte[] imageData = null;

  public static void setImageData(byte[] data){
    imageData = data;
  }

  public static byte[] getImageData(){
    return imageData;
  }

  public static void showHelp(Activity activity){
    new AlertDialog.Builder(activity)
        .setMessage(R.string.help_text)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
