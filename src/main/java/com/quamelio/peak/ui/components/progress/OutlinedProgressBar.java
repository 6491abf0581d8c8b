/*
 * Draws the base progress bar, then strokes a rounded outline over it in the current progress
 * colour, two density-independent pixels wide.
 */
package com.quamelio.peak.ui.components.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The progress bar with an outline in the progress colour around its track.
 */
public class OutlinedProgressBar extends ProgressBar {

  private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public OutlinedProgressBar(Context context) {
    this(context, null);
  }

  public OutlinedProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    outlinePaint.setColor(getProgressColor());
    // A stroke is centred on the shape's edge, so insetting by half its width keeps the whole
    // outline inside the view rather than clipping its outer half. At density 2 the width is 4px
    // and the inset is 2px.
    float inset = outlinePaint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, outlinePaint);
  }
}
