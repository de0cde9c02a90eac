// Stand-in for the image cropper library's CropImageView, which no registry serves: it shows the
// photo whole and a crop window over it, which a drag sets, in the photo's own pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
  private Bitmap bitmap;
  private final Rect window = new Rect();
  private final Paint paint = new Paint();
  private float downX, downY;

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3);
    paint.setColor(Color.RED);
  }

  /**
   * Decodes on the calling thread and only logs a failure, unlike the library, which loads in the
   * background and reports to its OnSetImageUriCompleteListener.
   */
  public void setImageUriAsync(Uri uri) {
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      bitmap = BitmapFactory.decodeStream(in);
      window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      setImageBitmap(bitmap);
    } catch (IOException e) {
      Log.e("CropImageView", "cannot load " + uri, e);
    }
  }

  public Bitmap getCroppedImage() {
    if (bitmap == null) return null;
    return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null) return false;
    float[] point = {event.getX(), event.getY()};
    Matrix toPhoto = new Matrix();
    getImageMatrix().invert(toPhoto);
    toPhoto.mapPoints(point);
    float x = Math.max(0, Math.min(point[0], bitmap.getWidth()));
    float y = Math.max(0, Math.min(point[1], bitmap.getHeight()));
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = x;
      downY = y;
    }
    // Each drag replaces the whole window, unlike the library, where handles move its edges.
    Rect drag = new Rect(Math.round(Math.min(downX, x)), Math.round(Math.min(downY, y)),
        Math.round(Math.max(downX, x)), Math.round(Math.max(downY, y)));
    if (!drag.isEmpty()) {
      window.set(drag);
      invalidate();
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    RectF shown = new RectF(window);
    getImageMatrix().mapRect(shown);
    canvas.drawRect(shown, paint);
  }
}
