package com.quamelio.peak.app.ui.gamerewards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.app.R;

import e5.RewardsStyleables;

import java.util.Stack;

import nd.RectMapper;

/**
 * Draws either four dashed flares or three pulsing bubbles in one colour. A 375x375 drawing is
 * scaled to the view, and the float progress drives the animation.
 */
public class SHRRewardsFlaresBubblesView extends View {

    /**
     * Public fields are read directly by onDraw; the colour and progress setters also redraw the
     * view.
     */
    public int colour;
    public RectF bounds;
    public float progress;
    public boolean flares;

    public SHRRewardsFlaresBubblesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public SHRRewardsFlaresBubblesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * Styleable index 0 is the colour, defaulting to the peak blue resource, and index 1 is the
     * progress, defaulting to 0.
     */
    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        this.bounds = new RectF();
        TypedArray array = getContext().obtainStyledAttributes(attrs, RewardsStyleables.RewardsFlaresBubblesView, defStyleAttr, 0);
        this.colour = array.getColor(0, a0.a_2.d_2.a(getContext(), R.color.peak_blue_default));
        this.progress = array.getFloat(1, 0f);
        // The TypedArray has to be recycled once both values have been read.
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // bounds always starts at the view's origin and spans its measured width and height.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getMeasuredWidth();
        bounds.bottom = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // flares starts false, so bubbles are drawn until setFlares(true) is called.
        if (this.flares) {
            drawFlares(canvas, this.bounds, this.colour, this.progress);
        } else {
            drawBubbles(canvas, this.bounds, this.colour, this.progress);
        }
    }

    public void setColour(int colour) {
        this.colour = colour;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * This setter does not call invalidate(); the new mode shows on the next draw.
     */
    public void setFlares(boolean flares) {
        this.flares = flares;
    }

    /**
     * Each flare is one straight dashed stroke, 8 units wide in drawing units with round caps. The
     * dash phase makes the visible dash slide along the line as progress grows.
     */
    private static void drawFlares(Canvas canvas, RectF frame, int colour, float progress) {
        Stack<Matrix> sketchMatrixStack = new Stack<>();
        sketchMatrixStack.push(new Matrix());

        // dash phases that move the dashes along the lines as progress grows
        float progressOffset0 = 200 - 400 * progress;
        // Worked numbers: at progress 0 the phases are 200, 180 and 480; at progress 1 they are
        // -200, -180 and -420.
        float progressOffset1 = 180 - 360 * progress;
        float progressOffset2 = 480 - progress * 900;

        canvas.save();

        // scale the 375x375 drawing to the frame
        RectF scaledBounds = RectMapper.map(1, new RectF(0, 0, 75 * 5, 75 * 5), frame);
        // For example, if scaledBounds is 750x750, both scale factors are 2, so drawing unit 187
        // lands at pixel 374 plus the origin.
        PointF origin = new PointF(scaledBounds.left, scaledBounds.top);
        canvas.translate(origin.x, origin.y);
        canvas.scale(scaledBounds.width() / (75 * 5), scaledBounds.height() / (75 * 5));

        // flares
        {

            // flare 1
            canvas.save(); // flare 1
            {
                // Flare 1 alone is drawn relative to the centre (187,187). Its line runs from
                // (128,127) to (18,17) in drawing units.
                canvas.translate(187, 187);
                sketchMatrixStack.peek().postTranslate(187, 187);

                // (flare 1) draw line path
                Path path = new Path();
                path.moveTo(-59, -60);
                path.lineTo(-169, -170);

                // (flare 1) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(8);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeMiter(10);
                paint.setPathEffect(new DashPathEffect(new float[]{200, 360}, progressOffset0));

                canvas.save(); // (flare 1) line path
                {
                    // (flare 1) (line path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (flare 1) line path
            }
            // This restore undoes the centre translate, so flares 2 to 4 use absolute drawing
            // coordinates.
            canvas.restore(); // flare 1

            // flare 2
            {

                // (flare 2) draw line path
                Path path = new Path();
                path.moveTo(252, 127);
                path.lineTo(337, 42);

                // (flare 2) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(8);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeMiter(10);
                // Flare 2 uses the third phase (480 - 900*progress) and the longest gap, 450.
                paint.setPathEffect(new DashPathEffect(new float[]{200, 450}, progressOffset2));

                canvas.save(); // (flare 2) line path
                {
                    // (flare 2) (line path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (flare 2) line path
            }

            // flare 3
            {

                // (flare 3) draw line path
                Path path = new Path();
                path.moveTo(249, 247);
                path.lineTo(359, 357);

                // (flare 3) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(8);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeMiter(10);
                paint.setPathEffect(new DashPathEffect(new float[]{50, 300}, progressOffset1));

                canvas.save(); // (flare 3) line path
                {
                    // (flare 3) (line path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (flare 3) line path
            }

            // flare 4
            {

                // (flare 4) draw line path
                Path path = new Path();
                path.moveTo(125, 247);
                path.lineTo(40, 332);

                // (flare 4) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(8);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeMiter(10);
                // Flare 4 shares flare 1's phase but uses the short 50-unit dash of flare 3.
                paint.setPathEffect(new DashPathEffect(new float[]{50, 300}, progressOffset0));

                canvas.save(); // (flare 4) line path
                {
                    // (flare 4) (line path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (flare 4) line path
            }

        }
        // This pops the save taken before scaling, so the caller's canvas matrix is restored.
        canvas.restore(); // flares
    }

    /**
     * Each bubble is a 14.33-radius circle outline in its own alpha layer. It is scaled about its
     * centre by a multiple of progress.
     */
    private static void drawBubbles(Canvas canvas, RectF frame, int colour, float progress) {
        Stack<Matrix> sketchMatrixStack = new Stack<>();
        sketchMatrixStack.push(new Matrix());

        // progress drives the bubbles' opacity (via sine and cosine) and their scale
        float progressOffset0 = progress * 180.0f * 3.1415927f / 180.0f;
        // progressOffset0 is progress*π because the two 180 factors cancel. Worked numbers: at
        // progress 0.5 it is π/2, so sin0 = 1 and cos0 = 0.
        float cos0 = (float) Math.cos(progressOffset0);
        // Scale factors are 8*progress for B, 4*progress for C and 3*progress for A. At progress
        // 0.5 the radii are about 57.3, 28.7 and 21.5.
        float progressOffset1 = 4 * 2 * progress;
        // Bubble C's alpha comes from this value times 255. At progress 0.5 it is 0.5, giving
        // alpha 127.
        float progressOffset2 = (float) Math.sin(progressOffset0) + -0.5f;
        float progressOffset3 = 2 * 2 * progress;
        float sin0 = (float) Math.sin(progressOffset0);
        float progressOffset4 = 3 * progress;

        canvas.save();

        // scale the 375x375 drawing to the frame
        RectF scaledBounds = RectMapper.map(1, new RectF(0, 0, 75 * 5, 75 * 5), frame);
        PointF origin = new PointF(scaledBounds.left, scaledBounds.top);
        canvas.translate(origin.x, origin.y);
        canvas.scale(scaledBounds.width() / (75 * 5), scaledBounds.height() / (75 * 5));

        // bubbles
        {

            // bubble A layer, opacity follows the sine
            canvas.saveLayerAlpha(null, (int) (sin0 * 255));

            // bubble row 1
            canvas.save(); // bubble row 1
            {

                // bubble A
                canvas.save(); // bubble A
                {
                    // Translating before scaling keeps each bubble centred on its point while it
                    // grows.
                    canvas.translate(284, 84);
                    sketchMatrixStack.peek().postTranslate(284, 84);
                    // The canvas scale also multiplies the 1.5 stroke width. At progress 0 the
                    // scale is 0, so bubble A draws nothing.
                    canvas.scale(progressOffset4, progressOffset4);
                    sketchMatrixStack.peek().postScale(progressOffset4, progressOffset4);

                    // (bubble A) draw circle path
                    RectF rect = new RectF(-14.33f, -14.33f, 14.33f, 14.33f);
                    Path path = new Path();
                    path.addOval(rect, Path.Direction.CW);

                    // (bubble A) create paint
                    Paint paint = new Paint();
                    paint.setStrokeWidth(1.5f);
                    paint.setStrokeMiter(10);

                    canvas.save(); // (bubble A) circle path
                    {
                        // (bubble A) (circle path) paint stroke
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(colour);
                        canvas.drawPath(path, paint);
                    }
                    canvas.restore(); // (bubble A) circle path
                }
                canvas.restore(); // bubble A
            }
            canvas.restore(); // bubble row 1
        }
        canvas.restore(); // bubble A layer

        // bubble B layer, opacity follows the cosine
        canvas.saveLayerAlpha(null, (int) (cos0 * 255));

        // bubble row 2
        canvas.save(); // bubble row 2
        {
            // bubble B
            canvas.save(); // bubble B
            {
                canvas.translate(118, 125);
                sketchMatrixStack.peek().postTranslate(118, 125);
                // Bubble B's layer is fully opaque at progress 0 (cos0 = 1), but its scale of 0
                // hides it then.
                canvas.scale(progressOffset1, progressOffset1);
                sketchMatrixStack.peek().postScale(progressOffset1, progressOffset1);

                // (bubble B) draw circle path
                RectF rect = new RectF(-14.33f, -14.33f, 14.33f, 14.33f);
                Path path = new Path();
                path.addOval(rect, Path.Direction.CW);

                // (bubble B) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(1.5f);
                paint.setStrokeMiter(10);

                canvas.save(); // (bubble B) circle path
                {
                    // (bubble B) (circle path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (bubble B) circle path
            }
            canvas.restore(); // bubble B
        }
        canvas.restore(); // bubble row 2
        canvas.restore(); // bubble B layer

        // bubble C layer, opacity follows the sine shifted down by a half
        canvas.saveLayerAlpha(null, (int) (progressOffset2 * 255));

        // bubble row 3
        canvas.save(); // bubble row 3
        {
            // bubble C
            canvas.save(); // bubble C
            {
                canvas.translate(224, 283);
                sketchMatrixStack.peek().postTranslate(224, 283);
                // Bubble C uses the sine alpha shifted down by a half, so it peaks at half of
                // bubble A's opacity.
                canvas.scale(progressOffset3, progressOffset3);
                sketchMatrixStack.peek().postScale(progressOffset3, progressOffset3);

                // (bubble C) draw circle path
                RectF rect = new RectF(-14.33f, -14.33f, 14.33f, 14.33f);
                Path path = new Path();
                path.addOval(rect, Path.Direction.CW);

                // (bubble C) create paint
                Paint paint = new Paint();
                paint.setStrokeWidth(1.5f);
                paint.setStrokeMiter(10);

                canvas.save(); // (bubble C) circle path
                {
                    // (bubble C) (circle path) paint stroke
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(colour);
                    canvas.drawPath(path, paint);
                }
                canvas.restore(); // (bubble C) circle path
            }
            canvas.restore(); // bubble C
        }
        canvas.restore(); // bubble row 3
        canvas.restore(); // bubble C layer
        // This pops the save taken before scaling; every save and layer above is matched by its
        // own restore.
        canvas.restore();
    }
}
