/*
 * Draws a pill-shaped horizontal bar in three layers: the full-width track, the progress filled
 * from the left, then a goal marker. Progress and goal become widths through fraction. Each setter
 * stores its value and invalidates, so the next onDraw shows the change.
 */
package com.quamelio.peak.ui.components.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar: a grey track, the current progress out of the maximum in the progress colour,
 * and a marker line at the goal value when there is one (goal above 0).
 */
public class ProgressBar extends View {

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint goalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * One rectangle is reused for every shape, so onDraw allocates nothing. OutlinedProgressBar
   * writes into it again after calling super.onDraw.
   */
  protected final RectF bounds = new RectF();
  private int maxProgress = 100;
  private int currentProgress;
  private int goalValue;

  public ProgressBar(Context context) {
    this(context, null);
  }

  public ProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    trackPaint.setColor(Color.LTGRAY);
    progressPaint.setColor(Color.rgb(33, 150, 243));
    goalPaint.setColor(Color.DKGRAY);
  }

  public int getMaxProgress() {
    return maxProgress;
  }

  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
    invalidate();
  }

  public int getCurrentProgress() {
    return currentProgress;
  }

  public void setCurrentProgress(int currentProgress) {
    this.currentProgress = currentProgress;
    invalidate();
  }

  public int getGoalValue() {
    return goalValue;
  }

  public void setGoalValue(int goalValue) {
    this.goalValue = goalValue;
    invalidate();
  }

  public int getProgressColor() {
    return progressPaint.getColor();
  }

  public void setProgressColor(int progressColor) {
    progressPaint.setColor(progressColor);
    invalidate();
  }

  private float fraction(int value) {
    // A maximum of zero or less gives 0 instead of dividing by it. Otherwise, with a maximum of
    // 100, a value of 150 clamps to 1 and -5 clamps to 0, so the fill never leaves the track.
    return maxProgress <= 0 ? 0f : Math.max(0f, Math.min(1f, value / (float) maxProgress));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Prefers 8 dp of height. resolveSize uses the parent's height instead when it is exact, and
    // caps the 8 dp at an at-most limit.
    int height = (int) (8 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
      resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float radius = getHeight() / 2f;
    bounds.set(0, 0, getWidth(), getHeight());
    canvas.drawRoundRect(bounds, radius, radius, trackPaint);
    // Only the right edge moves, so the fill keeps the track's top, bottom and left. With a width
    // of 200 and progress of 30 out of 100, it ends at 60.
    bounds.right = getWidth() * fraction(currentProgress);
    canvas.drawRoundRect(bounds, radius, radius, progressPaint);
    if (goalValue > 0) {
      float x = getWidth() * fraction(goalValue);
      canvas.drawRect(x - 2, 0, x + 2, getHeight(), goalPaint);
    }
  }
}
