package com.quamelio.peak.app.ui.tooltip.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Dark overlay of NewFeatureTooltip with a clear circle over the target view. With only the
 * target's size (setViewDims), the circle sits back from the bottom-right corner by that size, as
 * the tooltip's reveal does; with full dimensions, it is centred on the target.
 */
public class CircleOverlayView extends LinearLayout {

  private static final int OVERLAY_COLOR = Color.argb(200, 0, 0, 0);

  private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private int[] viewDims;

  private NewFeatureTooltipViewDimensions viewDimensions;

  public CircleOverlayView(Context context) {
    this(context, null);
  }

  public CircleOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  public void setViewDims(int[] viewDims) {
    this.viewDims = viewDims;
    invalidate();
  }

  public void setViewDimensions(NewFeatureTooltipViewDimensions viewDimensions) {
    this.viewDimensions = viewDimensions;
    invalidate();
  }

  public void updateViewDimensions(NewFeatureTooltipViewDimensions viewDimensions) {
    setViewDimensions(viewDimensions);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(OVERLAY_COLOR);
    if (viewDimensions != null) {
      float radius = Math.max(viewDimensions.getWidth(), viewDimensions.getHeight()) / 2f;
      canvas.drawCircle(viewDimensions.getCenterX(), viewDimensions.getCenterY(), radius, clearPaint);
    } else if (viewDims != null && viewDims.length >= 2) {
      float radius = Math.max(viewDims[0], viewDims[1]) / 2f;
      canvas.drawCircle(getWidth() - viewDims[0], getHeight() - viewDims[1], radius, clearPaint);
    }
    super.onDraw(canvas);
  }
}
