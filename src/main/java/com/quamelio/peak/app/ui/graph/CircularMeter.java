/*
 * Draws a square ring meter split into equal sections with one-degree gaps. A track is drawn in
 * the empty color, and over it a sweep-gradient progress arc covers value/totalValue of the full
 * turn. The XML constructors read styled attributes through applyAttributes, which builds the
 * paints before any setter writes to them. onMeasure keeps width and height equal, which the
 * drawing math relies on. The gradient shader is built lazily in onDraw once the size is known,
 * and setColors and setPositions drop it so the next draw rebuilds it.
 */
package com.quamelio.peak.app.ui.graph;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.app.R;

public class CircularMeter extends View {

    private RectF arcBounds;

    /**
     * border stroke width
     */
    private float stroke;
    /**
     * Outer radius of the ring in pixels; the stroke is drawn inward from it (see arcInset in
     * onDraw).
     */
    private float radius;
    /**
     * Value that maps to a full 360-degree turn; it is also divided into sections of sectionSize
     * each.
     */
    private float totalValue;
    /**
     * Current progress, capped at totalValue by setValue.
     */
    private float value;

    /**
     * value to set 1 section size (in the total value of the meter)
     */
    private float sectionSize;
    /**
     * Degrees on the canvas arc scale, where 0 points right and angles grow clockwise; the default
     * 270 starts the ring at the top.
     */
    private float startingAngle;
    private float segmentAngle;
    /**
     * Sweep of the progress in degrees, value/totalValue of 360, kept in step by updateValueAngle.
     */
    private float valueAngle;
    /**
     * Sweep of one section, leaving one degree of gap per section so that sections and gaps add up
     * to 360.
     */
    private float sectionAngle;

    /**
     * Color of the empty section (not filled by progress)
     */
    private int emptyColor;

    /**
     * gradient colors
     */
    private int[] colors;

    /**
     * relative positions of the gradient colors (0.0 to 1.0)
     */
    private float[] positions;

    /**
     * used to rotate the sweep gradient angle
     */
    private Matrix gradientMatrix;

    /**
     * the drawn paint
     */
    private Paint progressPaint;
    private Paint trackPaint;

    /**
     * Distance from each edge of the view to the stroke's center line, recomputed on every draw.
     */
    float arcInset;

    public CircularMeter(Context context) {
        super(context);
        // Only the paints and default gradient are set up here; section size, total, radius and
        // stroke stay zero until set.
        initialize();
    }

    public CircularMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(attrs, R.styleable.CircularMeter, 0, 0);
        // applyAttributes also calls initialize, so the paints exist before the attribute setters
        // use them.
        applyAttributes(arr);
    }

    public CircularMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources.Theme theme = context.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(attrs, R.styleable.CircularMeter, defStyle, 0);
        applyAttributes(arr);
    }


    /**
     * Initialize the complete progress bar
     */
    private void initialize() {
        // initiate bounds and paints
        arcBounds = new RectF();

        // default colors
        colors = new int[4];
        colors[0] = getResources().getColor(R.color.meter_red);
        colors[1] = getResources().getColor(R.color.meter_orange);
        colors[2] = getResources().getColor(R.color.meter_yellow);
        colors[3] = getResources().getColor(R.color.meter_green);

        // gradient stops for the colors
        positions = new float[4];
        // Red to orange over the first quarter, orange to yellow over the second, yellow to green
        // over the last half of the turn.
        positions[0] = 0f;
        positions[1] = .25f;
        positions[2] = .5f;
        positions[3] = 1f;

        segmentAngle = (360.0f / colors.length);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Initialize the custom attributes from XML
     */
    private void applyAttributes(TypedArray arr) {
        // Must run first, because setEmptyColor and setStroke below write to the paints it
        // creates.
        initialize();
        try {
            // Read before setTotalValue, which divides the total by it; the default 10 with total
            // 360 gives 36 sections of (360 - 36) / 36 = 9 degrees.
            sectionSize = arr.getFloat(4, 10);
            setTotalValue(arr.getFloat(3, 360));
            // Set after the total because setValue caps the value at it.
            setValue(arr.getFloat(2, 0));
            setEmptyColor(getResources().getColor(arr.getResourceId(6,
                    R.color.meter_clear)));
            // getDimension returns pixels, so the fallback 102 is taken as 102 px.
            radius = arr.getDimension(5,
                    102);
            startingAngle = arr.getFloat(0, 270f);
            setStroke(arr.getDimension(1, 10));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            arr.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //update gradient
        if (this.progressPaint.getShader() == null) {
            Shader shader;
            shader = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, positions);
            gradientMatrix = new Matrix();
            shader.getLocalMatrix(gradientMatrix);
            // start the gradient at the top
            gradientMatrix.postRotate(-90, getWidth() / 2f, getHeight() / 2f);
            shader.setLocalMatrix(gradientMatrix);
            this.progressPaint.setShader(shader);
        }

        // set rectangle bounds
        arcInset = stroke / 2 + getWidth() / 2f - radius;
        arcBounds.set(arcInset, arcInset, getWidth() - arcInset, getHeight() - arcInset);

        // draw background below, sections separated by 1 degree
        float angle = startingAngle + 1;
        // Each pass draws one section, then skips a one-degree gap; the last section is cut short
        // so the track never passes startingAngle + 360.
        while (angle < startingAngle + 360) {
            if ((angle + sectionAngle) < startingAngle + 360) {
                canvas.drawArc(arcBounds, angle, sectionAngle, false, this.trackPaint);
            } else {
                canvas.drawArc(arcBounds, angle, startingAngle + 360 - angle, false, this.trackPaint);
            }
            // With alpha 0 the progress arcs are skipped entirely.
            if (progressPaint.getAlpha() > 0) {
                // Progress fills whole sections up to the value's end angle and fills the section
                // containing it only partly. For example, with start 270, 9-degree sections and
                // valueAngle 36, the sections at 271, 281 and 291 are full, the one at 301 gets
                // 306 - 301 = 5 degrees, and later ones get none.
                if (startingAngle + valueAngle > angle) {
                    if ((startingAngle + valueAngle) > (angle + sectionAngle)) {
                        canvas.drawArc(arcBounds, angle, sectionAngle, false, this.progressPaint);
                    } else {
                        canvas.drawArc(arcBounds, angle, (startingAngle + valueAngle) - angle, false, this.progressPaint);
                    }
                }
            }
            // Advance past this section and its one-degree gap.
            angle += sectionAngle + 1;
        }
    }


    // regulate to always pick matching width and height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The smaller measured side wins, e.g. 300 x 400 becomes 300 x 300.
        int size = width < height ? width : height;
        new StringBuilder("Width : ").append(width).append(" / Height : ").append(height)
                .append(" / Picked size : ").append(size);
        setMeasuredDimension(size, size);
    }

    /*
    *********************************
    *
    * GETTER / SETTER
    *
    *********************************
     */

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
        // Both paints share the width so the progress lies exactly over the track.
        this.progressPaint.setStrokeWidth(stroke);
        this.trackPaint.setStrokeWidth(stroke);
        invalidate();
        requestLayout();
    }

    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
        // valueAngle is refreshed against the new total; the stored value is left as it is.
        updateValueAngle();
        float nb_sections = this.totalValue / sectionSize;
        // Each section gives up one degree for its gap: with total 100 and sectionSize 10 there
        // are 10 sections of (360 - 10) / 10 = 35 degrees.
        sectionAngle = (360f - nb_sections) / nb_sections;
        new StringBuilder("section angle : ").append(sectionAngle).append(" (number of sections : ").append(nb_sections).append(")");
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Only the upper bound is enforced; e.g. with total 200, a value of 250 is stored as 200
        // and sweeps the full 360.
        this.value = value > totalValue ? totalValue : value;
        updateValueAngle();
        invalidate();
    }

    public float getStartingAngle() {
        return startingAngle;
    }

    public void setStartingAngle(float startingAngle) {
        // Stored as given; onDraw adds one degree before the first section.
        this.startingAngle = startingAngle;
    }

    private void updateValueAngle() {
        // With a zero total the previous valueAngle is kept rather than dividing by zero.
        if (totalValue != 0) {
            valueAngle = (value / totalValue) * 360;
        }
    }

    public Point getCenter() {
        // The result is in the parent's coordinates, since it offsets by the view's left and top.
        return new Point(getLeft() + getWidth() / 2, getTop() + getHeight() / 2);
    }

    public float getScale() {
        // Reports the smaller of the two axis scales.
        return Math.min(getScaleX(), getScaleY());
    }

    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    public int getValueAlpha() {
        return progressPaint.getAlpha();
    }

    public void setValueAlpha(int valueAlpha) {
        this.progressPaint.setAlpha(valueAlpha);
        invalidate();
    }

    public int getBackgroundAlpha() {
        return trackPaint.getAlpha();
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.trackPaint.setAlpha(backgroundAlpha);
        invalidate();
    }

    public final void setLightGreenBackground() {
        // Changes only the track paint; emptyColor keeps its value and no redraw is requested.
        trackPaint.setColor(this.getResources().getColor(R.color.meter_light_green));
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        // The track paint draws the unfilled sections in this color.
        trackPaint.setColor(emptyColor);
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        // The shader is rebuilt from these on the next draw; the length must match positions.
        this.colors = colors;
        progressPaint.setShader(null);
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
        // Cleared so onDraw rebuilds the gradient with the new stops.
        progressPaint.setShader(null);
    }
}
