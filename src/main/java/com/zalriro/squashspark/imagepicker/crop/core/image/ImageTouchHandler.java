/*
 * Pans and pinch-zooms an ImageView's image through its image matrix, and can keep the drawn
 * bitmap covering a bounds rectangle. onAttach switches the view to matrix scaling and, once laid
 * out, fits the image so it fills the padded area and is centred. Each touch event goes first to a
 * ScaleGestureDetector; while a pinch is running, the base class's pan handling is skipped.
 * translate and onScale both clamp their change so no bitmap edge moves inside bounds, and scale
 * accumulates the total zoom. getDisplayRect expects a BitmapDrawable.
 */
package com.zalriro.squashspark.imagepicker.crop.core.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageTouchHandler extends BaseTouchHandler<ImageView> implements ScaleGestureDetector.OnScaleGestureListener {
  private final String tag = ImageTouchHandler.class.getSimpleName();
  private ScaleGestureDetector scaleDetector;
  private boolean scaling;
  private RectF bounds;
  private double scale = 1d;

  public ImageTouchHandler(ImageView view) {
    super(view);
    scaleDetector = new ScaleGestureDetector(view.getContext(), this);
  }

  public static ImageTouchHandler create(ImageView view) {
    return new ImageTouchHandler(view);
  }

  private void fitImageToView() {
    // Posted so it runs after layout, when the view's width and height are known.
    view.post(new Runnable() {
      @Override
      public void run() {
        if (view.getDrawable() == null) {
          return;
        }
        int dWidth = view.getDrawable().getIntrinsicWidth();
        int dHeight = view.getDrawable().getIntrinsicHeight();
        int vWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int vHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float scale;
        float dx = 0, dy = 0;

        // Cross-multiplying compares aspect ratios without division. A relatively wider image is
        // scaled to fill the height, and the overflow is centred: a 200x100 image in a 100x100
        // area gets scale 1 and dx (100-200)/2 = -50.
        if (dWidth * vHeight > vWidth * dHeight) {
          scale = (float) vHeight / (float) dHeight;
          dx = (vWidth - dWidth * scale) * 0.5f;
        } else {
          scale = (float) vWidth / (float) dWidth;
          dy = (vHeight - dHeight * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        view.setImageMatrix(matrix);
        // Stores the fit scale so later pinch factors multiply onto it.
        ImageTouchHandler.this.scale= scale;
      }
    });

  }

  /**
   * Maps the bitmap's full rectangle through the current image matrix, giving where it is drawn in
   * view coordinates.
   */
  private RectF getDisplayRect() {
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    view.getImageMatrix().mapRect(rectF);
    return rectF;
  }

  @Override
  public void translate(float x, float y) {
    // startX and startY hold the previous move's point, so this is the movement since the last
    // event.
    float moveX = x - startX;
    float moveY = y - startY;
    if (bounds != null) {
      RectF displayRect = getDisplayRect();
      // Moving right must not pull the left edge inside bounds: with the left edge at -30,
      // bounds.left 0 and moveX 50, the move is cut to 30.
      if (moveX > 0) {
        if (displayRect.left + moveX > bounds.left) {
          moveX = bounds.left - displayRect.left;
        }
      } else {
        if (displayRect.right + moveX < bounds.right) {
          moveX = bounds.right - displayRect.right;
        }
      }
      if (moveY > 0) {
        if (displayRect.top + moveY > bounds.top) {
          moveY = bounds.top - displayRect.top;
        }
      } else {
        if (displayRect.bottom + moveY < bounds.bottom) {
          moveY = bounds.bottom - displayRect.bottom;
        }
      }
    }
    // Edits the matrix that getImageMatrix returns in place, then invalidate redraws with it.
    view.getImageMatrix().postTranslate(moveX, moveY);
    Log.i(tag, "moveX" + moveX + " moveY" + moveY);
    view.invalidate();
  }

  public void setBounds(RectF bounds) {
    this.bounds = bounds;
  }

  @Override
  public boolean onTouch(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    // During a pinch the base handler is not called, so the image does not pan and the start point
    // is not updated.
    if (scaling) {
      return false;
    } else {
      return super.onTouch(event);
    }
  }

  @Override
  public void onRelease(float x, float y) {

  }

  @Override
  public void onAttach() {
    view.setScaleType(ImageView.ScaleType.MATRIX);
    fitImageToView();
  }

  public double getScale() {
    return scale;
  }

  /**
   * 返回原有的偏移量
   */
  public float getVerticalOffset() {
    int top = view.getTop();
    // Half the view's height, in the view's own coordinates. For example, top 100 and bottom 500
    // give 200, so a display centre at 220 returns 20.
    double halfTop = ((view.getBottom() - top)*1d / 2d);
    return (float) (getDisplayRect().centerY() - halfTop )  ;
  }

  /**
   * Like the vertical offset, except the display centre is truncated to an int first: left 0 and
   * right 400 give 200, so a centre at 250.7 returns 50.
   */
  public float getHorizontalOffset() {
    int left = view.getLeft();
    double halfLeft = (view.getRight() - left  )*1d / 2d;
    return (float)  ((int)(getDisplayRect().centerX()) - halfLeft) ;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float focusX = detector.getFocusX();
    float focusY = detector.getFocusY();
    float scaleFactor = detector.getScaleFactor();
    // Applies the factor to a copy first to find which bitmap edges would move inside bounds; each
    // such edge moves the pivot onto that bounds edge.
    if (bounds != null) {
      Matrix matrix = new Matrix(view.getImageMatrix());
      matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
      Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
      RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
      matrix.mapRect(rectF);
      boolean outLeft = false;
      boolean outRight = false;
      boolean outTop = false;
      boolean outBottom = false;
      if (rectF.left > bounds.left) {
        outLeft = true;
        focusX = bounds.left;
      }
      if (rectF.right < bounds.right) {
        outRight = true;
        focusX = bounds.right;
      }
      if (rectF.top > bounds.top) {
        outTop = true;
        focusY = bounds.top;
      }
      if (rectF.bottom < bounds.bottom) {
        outBottom = true;
        focusY = bounds.bottom;
      }
      // Both opposite edges would leave the bounds: skip this scale step
      if ((outRight && outLeft) || (outTop && outBottom)) {
        return true;
      }
      // The ratio is the factor that puts that edge exactly on bounds about the pivot. With the
      // left edge at -100, pivot 100 and bounds.left 0 it is 0.5. Any smaller factor is raised to
      // it.
      if ((bounds.left - focusX) / (getDisplayRect().left - focusX) > scaleFactor) {
        scaleFactor =  (bounds.left - focusX) / (getDisplayRect().left - focusX);
      }
      if ((bounds.right - focusX) / (getDisplayRect().right - focusX) > scaleFactor) {
        scaleFactor = (bounds.right - focusX) / (getDisplayRect().right - focusX);
      }
      if ((bounds.top - focusY) / (getDisplayRect().top - focusY) > scaleFactor) {
        scaleFactor = (bounds.top - focusY) / (getDisplayRect().top - focusY);
      }
      if ((bounds.bottom - focusY) / (getDisplayRect().bottom - focusY) > scaleFactor) {
        scaleFactor = (bounds.bottom - focusY) / (getDisplayRect().bottom - focusY);
      }
    }
    // Running product of all applied factors, starting from the fit scale.
    scale *= scaleFactor;
    view.getImageMatrix().postScale(scaleFactor, scaleFactor, focusX, focusY);
    view.invalidate();
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    // Read by onTouch to hold off panning until onScaleEnd clears it.
    scaling = true;
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    scaling = false;
  }
}
