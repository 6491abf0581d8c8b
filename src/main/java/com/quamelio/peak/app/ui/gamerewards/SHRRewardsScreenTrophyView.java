/*
 * Draws an animated trophy reward in three stages, each driven by a progress value set from
 * outside. Shapes are laid out in a 64 by 64 unit box, which RectMapper.resize maps onto the
 * view's current bounds at the start of each stage. A star first shrinks and fades in. Once phase
 * 1 progress is exactly 1, the cup, a pulsing circle and a white star appear. Once phase 2
 * progress is exactly 1, the handles, stem, band and base are added. Each phase setter stores its
 * value and invalidates, so the next onDraw redraws every stage from the stored fields.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

import a0.ColorResources;

import e1.PaintStyler;

import e5.RewardsStyleables;

import java.util.Stack;

import mu.PriceFormatter;

import nd.ColourShades;
import nd.RectMapper;

/**
 * Custom view with no child views; everything it shows comes from onDraw, and its state lives in
 * the public fields below.
 */
public class SHRRewardsScreenTrophyView extends View {

    /**
     * Single reusable rectangle rewritten by getTargetFrame on every draw. It is created in
     * loadAttributes, so a draw cannot happen before a constructor has run.
     */
    public RectF frame;
    /**
     * Fill colour of the star, cup, stem and base. The band colour in phase 3 is also derived from
     * it.
     */
    public int categoryColour;
    /**
     * Drives the stage 1 scale and layer alpha; stage 2 draws only when this equals exactly 1.0f.
     */
    public float phase1Progress;
    /**
     * Handle colour, kept in step with categoryColour by loadAttributes and setCategoryColour
     * through ColourUtils.adjustAlpha with 102.
     */
    public int dimmedColour;
    /**
     * Drives the stage 2 alpha and circle pulse; stage 3 draws only when this equals exactly 1.0f,
     * whatever phase1Progress is.
     */
    public float phase2Progress;
    /**
     * Drives handle spread, stem drop and base width in stage 3.
     */
    public float phase3Progress;
    /**
     * Returns the shared frame set to the view's full bounds in local coordinates, with left and
     * top always 0. Callers get the same instance each time, not a copy.
     */
    private RectF getTargetFrame() {
        this.frame.top = 0.0f;
        this.frame.left = 0.0f;
        this.frame.right = (float) this.getWidth();
        this.frame.bottom = (float) this.getHeight();
        return this.frame;
    }

    /**
     * Called from both constructors. It reads styled attributes at indices 0, 2, 3 and 4 and then
     * recycles the TypedArray, so the array must not be touched after this method.
     */
    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        this.frame = new RectF();
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, RewardsStyleables.RewardsScreenTrophyView, defStyleAttr, 0);
        Context context = this.getContext();
        Object lock = ColorResources.lock;
        // A missing colour attribute falls back to the peak_blue_default colour resource.
        this.categoryColour = typedArray.getColor(0, ColorResources.ColorResolver.getColor(context, R.color.peak_blue_default));
        this.dimmedColour = ColourUtils.adjustAlpha(this.categoryColour, 102.0f);
        // Each progress value defaults to 0 when the attribute is absent. With all at 0, stage 1
        // draws fully transparent and stages 2 and 3 are skipped.
        this.phase1Progress = typedArray.getFloat(2, 0.0f);
        this.phase2Progress = typedArray.getFloat(3, 0.0f);
        this.phase3Progress = typedArray.getFloat(4, 0.0f);
        typedArray.recycle();
    }

    public SHRRewardsScreenTrophyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.loadAttributes(attributeSet, 0);
    }

    public SHRRewardsScreenTrophyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.loadAttributes(attributeSet, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF targetFrame = getTargetFrame();
        int colour = categoryColour;
        float progress = phase1Progress;
        // Phase 1: the star fades in while shrinking into place
        Stack stack = new Stack();
        stack.push(new Matrix());
        // Linear shrink from 3.5 at progress 0 to 1.0 at progress 1; for example, 0.5 gives 3.5 -
        // 1.25 = 2.25.
        float starScale = 3.5f - 2.5f * progress;
        canvas.save();
        // Maps the 64 by 64 design box onto the view frame; the translate and scale below put
        // design units into view pixels.
        RectF resizedFrame = RectMapper.resize(1, new RectF(0.0f, 0.0f, 64.0f, 64.0f), targetFrame);
        canvas.translate(new PointF(resizedFrame.left, resizedFrame.top).x, new PointF(resizedFrame.left, resizedFrame.top).y);
        canvas.scale(resizedFrame.width() / 64.0f, resizedFrame.height() / 64.0f);
        // Everything until the matching restore is composited at this opacity, for example
        // progress 0.5 gives (int) 127.5 = 127.
        canvas.saveLayerAlpha(null, (int) (0xFF * progress));
        canvas.save();
        // The star path is centred on the origin (about -9 to 9 on each axis), so moving to 32,32
        // puts it at the middle of the design box before scaling.
        canvas.translate(32.0f, 32.0f);
        ((Matrix)stack.peek()).postTranslate(32.0f, 32.0f);
        canvas.scale(starScale, starScale);
        ((Matrix)stack.peek()).postScale(starScale, starScale);
        Path path = new Path();
        path.moveTo(5.45f, 2.28f);
        path.lineTo(6.29f, 7.01f);
        path.cubicTo(6.29f, (float) 7.06f, (float) 6.3f, (float) 7.1f, (float) 6.3f, (float) 7.15f);
        path.cubicTo((float) 6.3f, (float) 7.62f, (float) 5.9f, (float) 8.0f, (float) 5.4f, (float) 8.0f);
        path.cubicTo((float) 5.25f, (float) 8.0f, (float) 5.12f, (float) 7.96f, (float) 5.0f, (float) 7.9f);
        path.lineTo(0.0f, 5.55f);
        path.lineTo(-5.0f, 7.91f);
        path.cubicTo((float) -5.12f, (float) 7.96f, (float) -5.25f, (float) 8.0f, (float) -5.4f, (float) 8.0f);
        path.cubicTo((float) -5.9f, (float) 8.0f, (float) -6.3f, (float) 7.62f, (float) -6.3f, (float) 7.15f);
        path.cubicTo((float) -6.3f, (float) 7.1f, (float) -6.29f, (float) 7.06f, (float) -6.28f, (float) 7.01f);
        path.lineTo(-5.45f, 2.28f);
        path.lineTo(-8.8f, -1.67f);
        path.cubicTo((float) -8.92f, (float) -1.82f, (float) -9.0f, (float) -2.0f, (float) -9.0f, (float) -2.2f);
        path.cubicTo((float) -9.0f, (float) -2.67f, (float) -8.6f, (float) -3.05f, (float) -8.1f, (float) -3.05f);
        path.lineTo(-3.29f, -3.05f);
        path.lineTo(-0.83f, -8.48f);
        path.cubicTo((float) -0.69f, (float) -8.79f, (float) -0.37f, (float) -9.0f, (float) 0.0f, (float) -9.0f);
        path.cubicTo((float) 0.37f, (float) -9.0f, (float) 0.69f, (float) -8.79f, (float) 0.83f, (float) -8.48f);
        path.cubicTo((float) 0.83f, (float) -8.48f, (float) 3.29f, (float) -3.05f, (float) 3.29f, (float) -3.05f);
        path.lineTo(8.1f, -3.05f);
        path.cubicTo((float) 8.6f, (float) -3.05f, (float) 9.0f, (float) -2.67f, (float) 9.0f, (float) -2.2f);
        path.cubicTo((float) 9.0f, (float) -2.0f, (float) 8.92f, (float) -1.82f, (float) 8.79f, (float) -1.68f);
        path.lineTo(5.45f, 2.28f);
        path.close();
        Paint paint = new Paint();
        path.setFillType(Path.FillType.EVEN_ODD);
        PaintStyler.apply(paint, Paint.Style.FILL, colour, true, true);
        canvas.drawPath(path, paint);
        // The three restores pop the inner save, the alpha layer and the outer save in that order,
        // leaving the canvas as it was before stage 1.
        canvas.restore();
        canvas.restore();
        canvas.restore();
        // Exact float comparison, so stage 2 appears only when the animator lands on 1.0 exactly.
        if (this.phase1Progress == 1.0f) {
            // Phase 2: the cup fades in with a pulsing circle behind a white star
            int phase2Colour = this.categoryColour;
            float phase2 = this.phase2Progress;
            Stack phase2Stack = new Stack();
            phase2Stack.push(new Matrix());
            int white = Color.argb(255, 255, 255, 255);
            // Half a sine wave over phase2: 0 gives 2.4, 0.5 gives 2.4 + 5.6 = 8.0, and 1 returns
            // to about 2.4. With the circle's radius of 4, that is 9.6 units at rest and 32 units
            // at the peak, filling the whole box.
            float circleScale = 2.4f + 5.6f * (float) Math.sin(phase2 * 180.0f * 3.1415927f / 180.0f);
            canvas.save();
            RectF phase2Frame = RectMapper.resize(1, new RectF(0.0f, 0.0f, 64.0f, 64.0f), targetFrame);
            canvas.translate(new PointF(phase2Frame.left, phase2Frame.top).x, new PointF(phase2Frame.left, phase2Frame.top).y);
            canvas.scale(phase2Frame.width() / 64.0f, phase2Frame.height() / 64.0f);
            // Only the cup is inside this alpha layer; the two restores after it close the layer
            // before the circle and star are drawn.
            canvas.saveLayerAlpha(null, (int) (phase2 * 255.0f));
            canvas.save();
            Path cupPath = new Path();
            cupPath.moveTo(46.89f, 18.0f);
            cupPath.lineTo(46.89f, 32.5f);
            cupPath.cubicTo(46.89f, 40.51f, 40.45f, 47.0f, 32.52f, 47.0f);
            cupPath.lineTo(31.48f, 47.0f);
            cupPath.cubicTo(23.54f, 47.0f, 17.11f, 40.51f, 17.11f, 32.5f);
            cupPath.lineTo(17.11f, 18.0f);
            cupPath.lineTo(46.89f, 18.0f);
            cupPath.close();
            Paint cupPaint = new Paint();
            cupPath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(cupPaint, Paint.Style.FILL, phase2Colour, true, true);
            canvas.drawPath(cupPath, cupPaint);
            canvas.restore();
            canvas.restore();
            // The circle is drawn after the alpha layer is closed, so it is at full opacity
            // whatever phase2 is.
            canvas.save();
            canvas.translate(32.0f, 32.0f);
            ((Matrix)phase2Stack.peek()).postTranslate(32.0f, 32.0f);
            canvas.scale(circleScale, circleScale);
            ((Matrix)phase2Stack.peek()).postScale(circleScale, circleScale);
            RectF circleRect = new RectF(-4.0f, -4.0f, 4.0f, 4.0f);
            Path circlePath = new Path();
            circlePath.addOval(circleRect, Path.Direction.CW);
            Paint circlePaint = new Paint();
            PaintStyler.apply(circlePaint, Paint.Style.FILL, phase2Colour, true, true);
            canvas.drawPath(circlePath, circlePaint);
            canvas.restore();
            // White star in design-box coordinates, drawn over the circle. Its bounds, 23 to 41
            // across, fit inside the resting circle's 19.2-unit diameter centred at 32.
            Path starPath = new Path();
            starPath.moveTo(37.45f, 34.28f);
            starPath.lineTo(38.29f, 39.01f);
            starPath.cubicTo(38.29f, 39.06f, 38.3f, 39.1f, 38.3f, 39.15f);
            starPath.cubicTo(38.3f, 39.62f, 37.9f, 40.0f, 37.4f, 40.0f);
            starPath.cubicTo(37.25f, 40.0f, 37.12f, 39.96f, 37.0f, 39.9f);
            starPath.lineTo(32.0f, 37.55f);
            starPath.lineTo(27.0f, 39.91f);
            starPath.cubicTo(26.88f, 39.96f, 26.75f, 40.0f, 26.6f, 40.0f);
            starPath.cubicTo(26.1f, 40.0f, 25.7f, 39.62f, 25.7f, 39.15f);
            starPath.cubicTo(25.7f, 39.1f, 25.71f, 39.06f, 25.72f, 39.01f);
            starPath.lineTo(26.55f, 34.28f);
            starPath.lineTo(23.2f, 30.33f);
            starPath.cubicTo(23.08f, 30.18f, 23.0f, 30.0f, 23.0f, 29.8f);
            starPath.cubicTo(23.0f, 29.33f, 23.4f, 28.95f, 23.9f, 28.95f);
            starPath.lineTo(28.71f, 28.95f);
            starPath.lineTo(31.17f, 23.52f);
            starPath.cubicTo(31.31f, 23.21f, 31.63f, 23.0f, 32.0f, 23.0f);
            starPath.cubicTo(32.37f, 23.0f, 32.69f, 23.21f, 32.83f, 23.52f);
            starPath.cubicTo(32.83f, 23.52f, 35.29f, 28.95f, 35.29f, 28.95f);
            starPath.lineTo(40.1f, 28.95f);
            starPath.cubicTo(40.6f, 28.95f, 41.0f, 29.33f, 41.0f, 29.8f);
            starPath.cubicTo(41.0f, 30.0f, 40.92f, 30.18f, 40.79f, 30.32f);
            starPath.lineTo(37.45f, 34.28f);
            starPath.close();
            Paint starPaint = new Paint();
            starPath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(starPaint, Paint.Style.FILL, white, true, true);
            canvas.drawPath(starPath, starPaint);
            // Pops the outer save from the start of stage 2, the only one still open at this
            // point.
            canvas.restore();
        }
        // Stage 3 is drawn after stage 2, so when both run it paints over the stage 2 cup and
        // star.
        if (this.phase2Progress == 1.0f) {
            // Phase 3: handles slide out, the stem grows and the base widens
            int handleColour = this.dimmedColour;
            int trophyColour = this.categoryColour;
            float phase3 = this.phase3Progress;
            Stack phase3Stack = new Stack();
            phase3Stack.push(new Matrix());
            int white = Color.argb(255, 255, 255, 255);
            int baseShade = ColourShades.base;
            float[] hsv = new float[3];
            // Keeps the colour's hue and saturation but fixes its HSV value at 0.8 for the stem
            // band, keeping the original alpha.
            Color.RGBToHSV(Color.red(trophyColour), Color.green(trophyColour), Color.blue(trophyColour), hsv);
            hsv[2] = 0.8f;
            int stemBandColour = Color.HSVToColor(Color.alpha(trophyColour), hsv);
            // The stem moves down from top 30 to top 45 as phase3 goes from 0 to 1; with its
            // height of 16, it then ends at 61, level with the bottom of the base.
            float stemTop = 30.0f + 15.0f * phase3;
            // Handles spread outward by up to 4 units each: the left one from x 17 to 13, the
            // right one from x 36 to 40.
            float handleOffset = 4.0f * phase3;
            float leftHandleX = 17.0f - handleOffset;
            float rightHandleX = 36.0f + handleOffset;
            canvas.save();
            RectF phase3Frame = RectMapper.resize(1, new RectF(0.0f, 0.0f, 64.0f, 64.0f), targetFrame);
            canvas.translate(new PointF(phase3Frame.left, phase3Frame.top).x, new PointF(phase3Frame.left, phase3Frame.top).y);
            canvas.scale(phase3Frame.width() / 64.0f, phase3Frame.height() / 64.0f);
            // Handles are drawn before the cup, which spans x 17.11 to 46.89 down to y 47. The cup
            // therefore covers whatever part of each handle overlaps it, and they seem to slide
            // out from behind it.
            canvas.save();
            canvas.translate(leftHandleX, 22.1f);
            ((Matrix)phase3Stack.peek()).postTranslate(leftHandleX, 22.1f);
            Path leftHandlePath = new Path();
            leftHandlePath.moveTo(4.11f, 0.0f);
            leftHandlePath.lineTo(0.0f, 0.0f);
            leftHandlePath.lineTo(0.0f, 11.26f);
            leftHandlePath.cubicTo(0.0f, 17.41f, 4.93f, 22.4f, 11.07f, 22.52f);
            leftHandlePath.cubicTo(6.9f, 20.01f, 4.11f, 15.45f, 4.11f, 10.24f);
            leftHandlePath.lineTo(4.11f, 0.0f);
            leftHandlePath.lineTo(4.11f, 0.0f);
            leftHandlePath.close();
            Paint leftHandlePaint = new Paint();
            leftHandlePath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(leftHandlePaint, Paint.Style.FILL, handleColour, true, true);
            canvas.drawPath(leftHandlePath, leftHandlePaint);
            canvas.restore();
            canvas.save();
            canvas.translate(rightHandleX, 22.1f);
            ((Matrix)phase3Stack.peek()).postTranslate(rightHandleX, 22.1f);
            Path rightHandlePath = new Path();
            rightHandlePath.moveTo(6.96f, 0.0f);
            rightHandlePath.lineTo(11.07f, 0.0f);
            rightHandlePath.lineTo(11.07f, 11.26f);
            rightHandlePath.cubicTo(11.07f, 17.41f, 6.14f, 22.4f, 0.0f, 22.52f);
            rightHandlePath.cubicTo(4.17f, 20.01f, 6.96f, 15.45f, 6.96f, 10.24f);
            rightHandlePath.lineTo(6.96f, 0.0f);
            rightHandlePath.lineTo(6.96f, 0.0f);
            rightHandlePath.close();
            Paint rightHandlePaint = new Paint();
            rightHandlePath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(rightHandlePaint, Paint.Style.FILL, handleColour, true, true);
            canvas.drawPath(rightHandlePath, rightHandlePaint);
            canvas.restore();
            // The stem is also drawn before the cup, so only the part below y 47 stays visible. At
            // phase3 0 the stem runs from 30 to 46 and is fully hidden.
            canvas.save();
            canvas.translate(30.0f, stemTop);
            ((Matrix)phase3Stack.peek()).postTranslate(30.0f, stemTop);
            RectF stemRect = new RectF(0.0f, 0.0f, 4.0f, 16.0f);
            Path stemPath = new Path();
            stemPath.addRoundRect(stemRect, 1.5f, 1.5f, Path.Direction.CW);
            Paint stemPaint = new Paint();
            PaintStyler.apply(stemPaint, Paint.Style.FILL, trophyColour, true, true);
            canvas.drawPath(stemPath, stemPaint);
            // The band sits 2 to 6 units below the stem's current top and moves with it.
            RectF bandRect = new RectF(0.0f, 2.0f, 4.0f, 6.0f);
            Path bandPath = new Path();
            bandPath.addRect(bandRect, Path.Direction.CW);
            Paint bandPaint = new Paint();
            PaintStyler.apply(bandPaint, Paint.Style.FILL, stemBandColour, true, true);
            canvas.drawPath(bandPath, bandPaint);
            canvas.restore();
            // The cup and star repeat the stage 2 shapes, but here they are drawn with no alpha
            // layer, so they are fully opaque.
            Path cupPath = new Path();
            cupPath.moveTo(46.89f, 18.0f);
            cupPath.lineTo(46.89f, 32.5f);
            cupPath.cubicTo(46.89f, 40.51f, 40.45f, 47.0f, 32.52f, 47.0f);
            cupPath.lineTo(31.48f, 47.0f);
            cupPath.cubicTo(23.54f, 47.0f, 17.11f, 40.51f, 17.11f, 32.5f);
            cupPath.lineTo(17.11f, 18.0f);
            cupPath.lineTo(46.89f, 18.0f);
            cupPath.close();
            Paint cupPaint = new Paint();
            cupPath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(cupPaint, Paint.Style.FILL, trophyColour, true, true);
            canvas.drawPath(cupPath, cupPaint);
            Path starPath = new Path();
            starPath.moveTo(37.45f, 34.28f);
            starPath.lineTo(38.29f, 39.01f);
            starPath.cubicTo(38.29f, 39.06f, 38.3f, 39.1f, 38.3f, 39.15f);
            starPath.cubicTo(38.3f, 39.62f, 37.9f, 40.0f, 37.4f, 40.0f);
            starPath.cubicTo(37.25f, 40.0f, 37.12f, 39.96f, 37.0f, 39.9f);
            starPath.lineTo(32.0f, 37.55f);
            starPath.lineTo(27.0f, 39.91f);
            starPath.cubicTo(26.88f, 39.96f, 26.75f, 40.0f, 26.6f, 40.0f);
            starPath.cubicTo(26.1f, 40.0f, 25.7f, 39.62f, 25.7f, 39.15f);
            starPath.cubicTo(25.7f, 39.1f, 25.71f, 39.06f, 25.72f, 39.01f);
            starPath.lineTo(26.55f, 34.28f);
            starPath.lineTo(23.2f, 30.33f);
            starPath.cubicTo(23.08f, 30.18f, 23.0f, 30.0f, 23.0f, 29.8f);
            starPath.cubicTo(23.0f, 29.33f, 23.4f, 28.95f, 23.9f, 28.95f);
            starPath.lineTo(28.71f, 28.95f);
            starPath.lineTo(31.17f, 23.52f);
            starPath.cubicTo(31.31f, 23.21f, 31.63f, 23.0f, 32.0f, 23.0f);
            starPath.cubicTo(32.37f, 23.0f, 32.69f, 23.21f, 32.83f, 23.52f);
            starPath.cubicTo(32.83f, 23.52f, 35.29f, 28.95f, 35.29f, 28.95f);
            starPath.lineTo(40.1f, 28.95f);
            starPath.cubicTo(40.6f, 28.95f, 41.0f, 29.33f, 41.0f, 29.8f);
            starPath.cubicTo(41.0f, 30.0f, 40.92f, 30.18f, 40.79f, 30.32f);
            starPath.lineTo(37.45f, 34.28f);
            starPath.close();
            Paint starPaint = new Paint();
            starPath.setFillType(Path.FillType.EVEN_ODD);
            PaintStyler.apply(starPaint, Paint.Style.FILL, white, true, true);
            canvas.drawPath(starPath, starPaint);
            canvas.save();
            canvas.translate(32.0f, 59.42f);
            ((Matrix)phase3Stack.peek()).postTranslate(32.0f, 59.42f);
            // Horizontal-only scale about x 32. The 18-unit base becomes 18 times phase3 wide, for
            // example 9 units (27.5 to 36.5) at 0.5, and has no width at 0.
            canvas.scale(phase3, 1.0f);
            ((Matrix)phase3Stack.peek()).postScale(phase3, 1.0f);
            // Spans y 58 to 61 after the translate to 59.42.
            RectF baseRect = new RectF(-9.0f, -1.42f, 9.0f, 1.58f);
            Path basePath = new Path();
            basePath.addRoundRect(baseRect, 1.5f, 1.5f, Path.Direction.CW);
            Paint basePaint = new Paint();
            PaintStyler.apply(basePaint, Paint.Style.FILL, trophyColour, true, true);
            canvas.drawPath(basePath, basePaint);
            canvas.restore();
            // Closes the save from the start of stage 3.
            canvas.restore();
        }
        // Runs on every draw, whatever the stage. It passes a tag, null and a summary of frame,
        // size, visibility, alpha, the three progress values and the colour to PriceFormatter.log.
        PriceFormatter.log("GameRewardsAnimation", null,
                new StringBuilder("frame right: ").append(targetFrame.right).append("frame left: ")
                .append(targetFrame.left).append(" width: ").append(this.getWidth()).append(" height: ").append(this.getHeight())
                .append(" visibility:").append(this.getVisibility()).append(" alpha: ").append(this.getAlpha())
                .append(" progress1: ").append(this.phase1Progress).append(" progress2: ").append(this.phase2Progress).append(" progress3: ")
                .append(this.phase3Progress).append(" categoryColor: ").append(this.categoryColour).toString());
    }

    /**
     * Updates both colours together so the handle colour stays derived from the category colour.
     * It does not invalidate, so the change shows on the next draw, for example after a progress
     * setter runs.
     */
    public void setCategoryColour(int colour) {
        this.categoryColour = colour;
        this.dimmedColour = ColourUtils.adjustAlpha(colour, 102.0f);
    }

    /**
     * The stage formulas reach their end states at 0 and 1. Invalidate schedules onDraw, which
     * redraws all stages from the stored fields.
     */
    public void setPhase1Progress(float progress) {
        this.phase1Progress = progress;
        this.invalidate();
    }

    /**
     * Reaching exactly 1.0f here turns on stage 3 in the next draw.
     */
    public void setPhase2Progress(float progress) {
        this.phase2Progress = progress;
        this.invalidate();
    }

    /**
     * Only the stage 3 geometry reads this value, and that stage draws only while phase2Progress
     * is exactly 1.
     */
    public void setPhase3Progress(float progress) {
        this.phase3Progress = progress;
        this.invalidate();
    }
}
