package com.quamelio.peak.app.ui.home.circularprogressview;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Draws a stroked check mark whose visible length follows a progress value. It is drawn in a fixed
 * design square that is scaled into a target frame.
 */
public class CheckAnimationDrawerKit {

  /**
   * Defines strategies for fitting one rectangle into another
   */
  public static enum ResizingBehavior {
    /**
     * Preserves aspect ratio, fits source rectangle to destination rectangle preserving the fitting part of the contents
     */
    AspectFit,
    /**
     * Preserves aspect ratio, fits source rectangle to destination rectangle preserving the filling part of the contents
     */
    AspectFill,
    /**
     * Stretch source rectangle to cover destination rectangle
     */
    Stretch,
    /**
     * Don't do any resizing, just put the rectangles middles at same location
     */
    Center,
  }

  public static void drawCheckMedium(Canvas g, float progress, int color) {
    // This default frame equals the design square, so it is returned unchanged and no scaling
    // happens.
    drawCheckMedium(g, new RectF(0f, 0f, 168f, 168f), ResizingBehavior.AspectFit, progress, color);
  }

  public static void drawCheckMedium(Canvas g, RectF targetFrame, ResizingBehavior resizing, float progress, int color) {
    // General Values
    RectF checkRect = new RectF();
    Path checkPath = new Path();

    // Not a time: this is the dash length at progress 1. The path is about 107 units long, so at 1
    // the dash stops about 2 short, within the radius-5 round cap.
    int shapeAnimationDuration = 105;


    //// *checkbase-resizing component check
    g.save();

    RectF checkbaseResizingBehavior = resizingBehaviorApply(resizing, new RectF(0, 0f, 168f, 168f), targetFrame);
    // Translate, then scale, maps the 168-unit design coordinates onto the fitted rect. The outer
    // save/restore undoes both.
    g.translate(new PointF(checkbaseResizingBehavior.left, checkbaseResizingBehavior.top).x, new PointF(checkbaseResizingBehavior.left, checkbaseResizingBehavior.top).y);
    g.scale(checkbaseResizingBehavior.width() / 168.0f, checkbaseResizingBehavior.height() / 168.0f);


    //// *checkfinal* Drawing
    checkRect.set(48.0f, 58.0f, 48.0f + 73.5f, 58.0f + 50.0f);

    checkPath.reset();
    checkPath.moveTo(48.0f, 79.88f);
    checkPath.lineTo(74.46f, 108.0f);
    checkPath.lineTo(121.5f, 58.0f);

    Paint checkFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    checkFillPaint.setStrokeWidth(10.0f);
    checkFillPaint.setStrokeJoin(Paint.Join.ROUND);
    checkFillPaint.setStrokeCap(Paint.Cap.ROUND);
    checkFillPaint.setStrokeMiter(10.0f);
    // The dash length grows with progress, revealing the check stroke
    PathEffect pathEffect = new DashPathEffect(new float[]{progress * shapeAnimationDuration, 360.0f}, 0);
    checkFillPaint.setPathEffect(pathEffect);
    g.save();
    checkFillPaint.setStyle(Paint.Style.STROKE);
    checkFillPaint.setColor(color);
    g.drawPath(checkPath, checkFillPaint);
    g.restore();


    //// *checkbase-resizing component end check
    g.restore();

  }

  public static void drawCheckSmall(Canvas g, float progress, int color) {
    drawCheckSmall(g, new RectF(0f, 0f, 24f, 24f), ResizingBehavior.AspectFit, progress, color);
  }

  public static void drawCheckSmall(Canvas g, RectF targetFrame, ResizingBehavior resizing, float progress, int color) {
    // General Values
    RectF checkRect = new RectF();
    Path checkPath = new Path();

    // Dash length at progress 1. The path is about 26 units long, so the check is fully drawn from
    // a progress of about 0.65.
    int shapeAnimationDuration = 40;

    //// *checkbase-resizing component check
    g.save();

    RectF checkbaseResizingBehavior = resizingBehaviorApply(resizing, new RectF(0, 0f, 24f, 24f), targetFrame);
    g.translate(new PointF(checkbaseResizingBehavior.left, checkbaseResizingBehavior.top).x, new PointF(checkbaseResizingBehavior.left, checkbaseResizingBehavior.top).y);
    g.scale(checkbaseResizingBehavior.width() / 24.0f, checkbaseResizingBehavior.height() / 24.0f);


    //// *checkfinal* Drawing
    checkRect.set(3.0f, 6.0f, 3.0f + 18.0f, 6.0f + 12.0f);

    checkPath.reset();
    checkPath.moveTo(3.0f, 11.25f);
    checkPath.lineTo(9.48f, 18.0f);
    checkPath.lineTo(21.0f, 6.0f);

    Paint checkFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    checkFillPaint.setStrokeWidth(3.0f);
    checkFillPaint.setStrokeJoin(Paint.Join.ROUND);
    checkFillPaint.setStrokeCap(Paint.Cap.ROUND);
    checkFillPaint.setStrokeMiter(10.0f);
    // The dash length grows with progress, revealing the check stroke
    PathEffect pathEffect = new DashPathEffect(new float[]{progress * shapeAnimationDuration, 360.0f}, 0);
    checkFillPaint.setPathEffect(pathEffect);
    g.save();
    checkFillPaint.setStyle(Paint.Style.STROKE);
    checkFillPaint.setColor(color);
    g.drawPath(checkPath, checkFillPaint);
    g.restore();


    //// *checkbase-resizing component end check
    g.restore();
  }

  /**
   * Returns rect unchanged when target is null or equal to it, and returns target itself for
   * Stretch. Otherwise it builds a rect of rect's size times the chosen scale, centred on target.
   * Example: rect 168x168 and target (0,0,336,200) with AspectFit give scale 200/168 and
   * (68,0,268,200).
   */
  public static RectF resizingBehaviorApply(ResizingBehavior resizingBehavior, RectF rect, RectF target) {
    if (rect.equals(target) || target == null) {
      return rect;
    }
    if (resizingBehavior == ResizingBehavior.Stretch) {
      return target;
    }

    PointF result = new PointF();
    result.x = Math.abs(target.width() / rect.width());
    result.y = Math.abs(target.height() / rect.height());

    float scales = 0.0f;

    switch (resizingBehavior) {
      case AspectFit:
        scales = Math.min(result.x, result.y);
        break;
      case AspectFill:
        scales = Math.max(result.x, result.y);
        break;
      case Center:
        scales = 1.0f;
        break;
      default:
        break;
    }

    // Center keeps scale 1, so only the position changes.
    PointF newSize = new PointF(Math.abs(rect.width() * scales), Math.abs(rect.height() * scales));
    RectF newRect = new RectF(target.centerX(), target.centerY(), target.centerX(), target.centerY());
    newRect.inset(-newSize.x / 2f, -newSize.y / 2f);

    return newRect;

  }
}
