/*
 * Custom view that paints two concentric filled circles centred in the view. The first is white
 * and its radius is half the view's width. The second, drawn on top in the fill colour at 0.9375
 * of that radius, leaves a thin white ring. Each constructor ends with setupPaint, which sets the
 * fill colour to the default blue, and setFillColor can change that colour later.
 */
package com.quamelio.peak.app.ui.referral;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;

public class ReferralCircleView extends View {

  /**
   * Ratio of the inner radius to the outer radius; for example, a view 160 pixels wide gets an
   * outer radius of 80 and an inner radius of 75.
   */
  private static final float BLUE_CIRCLE_FACTOR = (float) 0.9375;

  private int fillColor;
  private Paint drawPaint;

  public ReferralCircleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    fillColor = Color.WHITE;
    setupPaint();
  }

  public ReferralCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillColor = Color.WHITE;
    setupPaint();
  }

  public ReferralCircleView(Context context) {
    super(context);
    fillColor = Color.WHITE;
    setupPaint();
  }

  @Override public void draw(Canvas canvas) {
    super.draw(canvas);
    // The radius comes from the width alone, so in a view that is wider than it is tall the
    // circles extend past the top and bottom edges.
    float outerRadius = getWidth() / 2.0F;
    drawPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    // The centre uses integer division while the radius uses float division; for a width of 161
    // the centre x is 80 and the radius is 80.5.
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, drawPaint);

    // The fill-coloured circle is drawn second, so it covers the white one except for the outer
    // band.
    drawPaint.setColor(fillColor);
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius * BLUE_CIRCLE_FACTOR, drawPaint);
  }

  private void setupPaint() {
    this.fillColor = ContextCompat.getColor(getContext(), R.color.peak_blue_default);
    drawPaint = new Paint();
    drawPaint.setAntiAlias(true);
    drawPaint.setStyle(Paint.Style.FILL);
  }

  /**
   * invalidate is not called here, so the new colour appears only when the view is next redrawn.
   */
  public void setFillColor(int color) {
    this.fillColor = color;
  }
}
