/*
 * Keeps its own reference to the bitmap it shows, so handleTouch can draw on it directly and the
 * clearing lands in the caller's pixels. Touches are mapped through the inverse of the image
 * matrix, so a view that scales or centres the image still hits the right pixel.
 */
package com.galvono.photocutplus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a mutable bitmap, and erases a round brush where it is touched.
 */
public class EraserImageView extends ImageView {
  /**
   * In bitmap pixels, since the circle is drawn on the bitmap's own canvas; a touch at (3, 3)
   * clears every pixel within 10 of it.
   */
  private static final float BRUSH_RADIUS = 10;
  private Bitmap bitmap = null;
  private final Paint brush = new Paint();

  public EraserImageView(Context context, AttributeSet attrs){
    super(context, attrs);
    // CLEAR writes transparent zero into every pixel the circle covers, whatever colour the paint
    // has.
    brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  @Override
  public void setImageBitmap(Bitmap bitmap){
    // Stored before the super call, so the brush always draws on the bitmap now shown.
    this.bitmap = bitmap;
    super.setImageBitmap(bitmap);
  }

  /**
   * The touch point in the bitmap's pixels, through the view's image matrix.
   */
  public float[] toBitmapPoint(MotionEvent event){
    float[] point = {event.getX(), event.getY()};
    Matrix inverse = new Matrix();
    getImageMatrix().invert(inverse);
    inverse.mapPoints(point);
    return point;
  }

  public boolean handleTouch(MotionEvent event){
    int action = event.getActionMasked();
    // Only down and move erase, each with one circle at that event's point rather than a line from
    // the last one; up and other actions change nothing but are still consumed.
    if(bitmap!=null && (action==MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_MOVE)){
      float[] point = toBitmapPoint(event);
      new Canvas(bitmap).drawCircle(point[0], point[1], BRUSH_RADIUS, brush);
      invalidate();
    }
    return true;
  }
}
