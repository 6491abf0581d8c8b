/*
 * Draws a square view holding a ring split into equal arc sections separated by gaps, with a
 * background colour, a gradient-filled arc for the main value, an optional second arc that
 * continues from where the main arc ends up to the second value, and optional centred text. Values
 * are turned into sweep angles out of 360 degrees relative to the total, and onDraw walks the ring
 * one section at a time, clipping each coloured arc at the value ends. Setters store state and
 * call invalidate, while onMeasure forces equal width and height so the bounding oval is a circle.
 * The no-argument init must run before any setter that touches the paints, which init(TypedArray)
 * ensures by calling it first.
 */
package com.quamelio.peak.ui.components.chart.circularmeter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

/**
 * Class used to display a stylized circular bar graph (also known as a meter)
 */
public class CircularMeter extends View {

    private static final String TAG = "CircularMeter";

    // the total arc value is divided in sections - this is their length
    private float sectionValue;
    /**
     * Degrees of one drawn section, derived by computeSectionAngle from totalValue, sectionValue
     * and sectionSpacing, all as they are at the moment it runs.
     */
    private float sectionAngle;

    // the space between arc sections
    private float sectionSpacing;

    // margin for drawing
    private float offset;

    // radius of the circular meter
    private float radius;

    // meter total value
    private float totalValue;
    /**
     * Both values are capped at totalValue by their setters but have no lower bound.
     */
    private float value;
    private float secondValue;

    // shader color parameters
    private int[] colors;
    private float[] positions;
    /**
     * By default these hold the same array objects as colors and positions, so the second arc uses
     * the main palette until setSecondValueGradientParameters replaces them.
     */
    private int[] secondValueColors;
    private float[] secondValueColorPositions;

    // stroke width
    private float stroke;

    // arc starting angle and sweep angle for each graph
    private float startingAngle;
    /**
     * Sweep angles are measured from startingAngle; the second one is also measured from
     * startingAngle, not from the end of the main arc.
     */
    private float valueSweepAngle;
    private float secondValueSweepAngle;

    // bounds for drawing the arcs
    private RectF boundsOval;

    // paint that will draw the two graph arcs and the background circle
    private Paint valuePaint;
    private Paint secondValuePaint;
    private Paint backgroundPaint;

    // empty dial color
    private int emptyColor;

    // text info
    private String fontName;
    private String text;
    private TextPaint textPaint;
    private StaticLayout textStaticLayout;
    private float textSize;
    private int textColor;
    private float textPositionOffset;

    public CircularMeter(Context context)
    {
        super(context);
        init();
    }

    /**
     * The two-argument form reads attributes with no default style.
     */
    public CircularMeter(Context context,  @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircularMeter,
                0, 0
        );
        init(attributes);
    }

    public CircularMeter(Context context,  @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircularMeter,
                defStyleAttr, 0
        );
        init(attributes);
    }

    private void init() {
        boundsOval = new RectF();

        // With these defaults and sectionSpacing still 0, the ring has 360/10 = 36 sections of 10
        // degrees each.
        sectionValue = 10;
        setTotalValue(360f);

        colors = new int[4];
        colors[0] = ContextCompat.getColor(getContext(), R.color.meter_red);
        colors[1] = ContextCompat.getColor(getContext(), R.color.meter_orange);
        colors[2] = ContextCompat.getColor(getContext(), R.color.meter_yellow);
        colors[3] = ContextCompat.getColor(getContext(), R.color.meter_green);

        positions = new float[4];
        positions[0] = 0;
        positions[1] = 0.25f;
        positions[2] = 0.5f;
        positions[3] = 1.0f;

        // Assigns references, not copies, so both gradients point at the same arrays here.
        secondValueColors = colors;
        secondValueColorPositions = positions;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStyle(Paint.Style.STROKE);
        secondValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondValuePaint.setStyle(Paint.Style.STROKE);

        fontName = ResUtils.getStringResource(getContext(), com.quamelio.peak.common.games.R.string.font_gotham_light);
        textSize = getResources().getDimension(R.dimen.radarchartview_label_size);
        textColor = ContextCompat.getColor(getContext(), R.color.workout_summary_meter_clear);

        textPositionOffset = 0;
    }

    /**
     * Initializes basic properties based on the xml attrs file
     */
    private void init(TypedArray attributes) {
        init();

        try {
            // sectionValue and sectionSpacing must be read before setTotalValue, because that call
            // computes sectionAngle from them.
            sectionValue = attributes.getFloat(R.styleable.CircularMeter_sectionValue, 10);
            sectionSpacing = attributes.getFloat(R.styleable.CircularMeter_sectionSpacing, 1);

            setTotalValue(attributes.getFloat(R.styleable.CircularMeter_total, 360f));
            setValue(attributes.getFloat(R.styleable.CircularMeter_value, 0f));
            setEmptyColor(ContextCompat.getColor(getContext(), attributes.getResourceId(R.styleable.CircularMeter_emptyColor, R.color.meter_clear)));

            // A value of -1 or any non-positive radius makes onDraw fall back to half the view
            // width.
            radius = attributes.getDimension(R.styleable.CircularMeter_graphRadius, -1);

            // 270 degrees in drawArc's clockwise-from-three-o'clock system is the top of the
            // circle.
            startingAngle = attributes.getFloat(R.styleable.CircularMeter_startingAngle, 270);
            // Runs after init, which created the paints that setStroke writes the width to.
            setStroke(attributes.getDimension(R.styleable.CircularMeter_stroke, 10));

            // text
            text = attributes.getString(R.styleable.CircularMeter_android_text);
            // Font, size and colour attributes are only read when text is set in XML; otherwise
            // the defaults from init stay.
            if (text != null && !text.isEmpty()) {
                String font = attributes.getString(R.styleable.CircularMeter_typeface);
                if (font != null && !font.isEmpty()) {
                    fontName = font;
                }
                textSize = attributes.getDimension(R.styleable.CircularMeter_android_textSize, textSize);
                textColor = attributes.getColor(R.styleable.CircularMeter_android_textColor, textColor);
                initTextPaint();
            }

            // Read whether or not text is present; a positive value moves the text up from the
            // vertical centre.
            textPositionOffset = attributes.getDimension(R.styleable.CircularMeter_textPositionOffset, 0);

        } finally {
            attributes.recycle();
        }
    }

    /**
     * The paint is created lazily and refreshed with the current font, colour and size; drawText
     * calls this on every draw, so text setters take effect on the next draw even before a paint
     * exists.
     */
    private void initTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        }
        if (fontName != null) {
            textPaint.setTypeface(Typefaces.get(getContext(), fontName));
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the value shader is created when missing, the second value shader is rebuilt from the current values
        if (valuePaint.getShader() == null) {
            // Rotating by -90 moves the sweep gradient's zero point from three o'clock to twelve
            // o'clock; setColors and setPositions clear the shader so it is rebuilt here.
            initGradient(valuePaint, colors, positions, -90);
        }

        if (secondValue > 0) {
            // The second gradient starts where the main arc ends, e.g. start 270 with main sweep
            // 90 gives 360 % 360 = 0.
            float secondValueRotation = (startingAngle + valueSweepAngle) % 360;

            // Squeezes the whole second palette into the angle between the two value ends; with
            // positions 0, 0.25, 0.5, 1 and sweeps 90 and 180 the span is 90 degrees, giving 0,
            // 0.0625, 0.125, 0.25.
            float[] secondValueChangedColorPositions = changeGradientPositions(secondValueColorPositions, secondValueSweepAngle - valueSweepAngle);

            initGradient(secondValuePaint, secondValueColors, secondValueChangedColorPositions, secondValueRotation);
        }

        if (radius <= 0) {
            // The fallback is stored in the field, so later draws keep it rather than recomputing
            // from a new width.
            radius = (float)getWidth()/2;
        }
        // inset the bounds so the stroke fits inside the view
        offset = stroke/2 + ((float)getWidth()/2 - radius);
        boundsOval.set(offset, offset, getWidth() - offset, getHeight() - offset);

        // draw a section, then spacing
        float sectionStartingAngle = startingAngle + sectionSpacing;
        // Each pass handles one section: background, then main value, then second value, all
        // limited to one full turn from startingAngle.
        while (sectionStartingAngle < startingAngle + 360) {
            // The last section is cut short if it would cross the full turn, so it never overlaps
            // the first one.
            if (sectionStartingAngle + sectionAngle < startingAngle + 360) {
                canvas.drawArc(boundsOval, sectionStartingAngle, sectionAngle, false, backgroundPaint);
            } else {
                canvas.drawArc(boundsOval, sectionStartingAngle, startingAngle + 360 - sectionStartingAngle, false, backgroundPaint);
            }
            // A value paint alpha of 0 skips both the main arc and the second-value overlap drawn
            // inside the same section.
            if (valuePaint.getAlpha() > 0 && startingAngle + valueSweepAngle > sectionStartingAngle) {
                if (startingAngle + valueSweepAngle > sectionStartingAngle + sectionAngle) {
                    canvas.drawArc(boundsOval, sectionStartingAngle, sectionAngle, false, valuePaint);
                } else {
                    // draw the color section until the progress value and overlap
                    canvas.drawArc(boundsOval, sectionStartingAngle, startingAngle + valueSweepAngle - sectionStartingAngle, false, valuePaint);

                    // Fills the rest of the section where the main arc stops, from the main end to
                    // whichever comes first, the section end or the second value end.
                    if (secondValue > 0 && secondValuePaint.getAlpha() > 0 && secondValueSweepAngle > valueSweepAngle)
                        canvas.drawArc(boundsOval, startingAngle + valueSweepAngle, Math.min(sectionStartingAngle + sectionAngle, startingAngle + secondValueSweepAngle) - (startingAngle + valueSweepAngle), false, secondValuePaint);
                }
            }
            if (secondValue > 0 && secondValuePaint.getAlpha() > 0) {
                // Only sections starting at or after the main value end belong to the second arc;
                // the section containing the main end was handled above.
                if (sectionStartingAngle >= startingAngle + valueSweepAngle && sectionStartingAngle < startingAngle + secondValueSweepAngle) {
                    if (startingAngle + secondValueSweepAngle > sectionStartingAngle + sectionAngle) {
                        canvas.drawArc(boundsOval, sectionStartingAngle, sectionAngle, false, secondValuePaint);
                    } else {
                        // draw the color section until the second value
                        canvas.drawArc(boundsOval, sectionStartingAngle, startingAngle + secondValueSweepAngle - sectionStartingAngle, false, secondValuePaint);
                    }
                }
            }

            // Section starts step by angle plus gap; with start 270, spacing 1 and sectionAngle 35
            // they fall at 271, 307, 343 and so on.
            sectionStartingAngle += sectionAngle + sectionSpacing;
        }

        if (text != null) {
            drawText(canvas);
        }
    }

    private void drawText(Canvas canvas) {
        initTextPaint();
        if (getWidth() > 0) {
            // The layout spans the full view width with centred lines and is rebuilt on every draw
            // once the view has a width, so text changes show up without extra state.
            textStaticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, getWidth())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build();
        }

        if (textStaticLayout != null) {
            canvas.save();
            // Centres the layout vertically and lifts it by textPositionOffset; height 200, layout
            // height 40 and offset 10 translate by 70.
            canvas.translate(0, getHeight() / 2f - textStaticLayout.getHeight() / 2f - textPositionOffset);
            textStaticLayout.draw(canvas);
            // Restores the canvas so the translation does not leak into later drawing.
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Chooses the smaller non-zero measured side as both sides, e.g. 300 by 200 becomes 200 by
        // 200; if the smaller side is 0 the other one is used.
        int size = width;
        if (width < height) {
            if (width > 0) {
                size = width;
            } else {
                size = height;
            }
        } else {
            if (height > 0) {
                size = height;
            }
        }

        PeakLog.debug(TAG, null, "Width : " + width + " / Height : " + height + " / Picked size : " + size);
        setMeasuredDimension(size, size);
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = stroke;
        // All three paints share one width so background and value arcs line up.
        valuePaint.setStrokeWidth(this.stroke);
        secondValuePaint.setStrokeWidth(this.stroke);
        backgroundPaint.setStrokeWidth(this.stroke);
        invalidate();
        // requestLayout accompanies the width change, and onDraw recomputes the oval inset from
        // the new stroke.
        requestLayout();
    }

    public float getTotalValue() {
        return this.totalValue;
    }

    public void setTotalValue(float totalValue) {
        // Recomputes both sweep angles and the section angle, but does not re-clamp value or
        // secondValue to the new total.
        this.totalValue = totalValue;
        setValueSweepAngle();
        setSecondValueSweepAngle();
        computeSectionAngle();
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        // Values above the total are capped, e.g. 150 out of 100 becomes 100, a full 360-degree
        // sweep.
        this.value = value > totalValue ? totalValue : value;
        setValueSweepAngle();
        invalidate();
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue > totalValue ? totalValue : secondValue;
        setSecondValueSweepAngle();
        invalidate();
    }

    public float getStartingAngle() {
        return startingAngle;
    }

    public void setStartingAngle(float startingAngle) {
        // No invalidate here, so the new angle shows on the next draw triggered by something else.
        this.startingAngle = startingAngle;
    }

    public void computeSectionAngle() {
        // The section count can be fractional; total 100, section 10 and spacing 1 give 10
        // sections, 10 degrees of gaps and 350/10 = 35 degrees per section.
        float totalSectionsNumber = totalValue/sectionValue;
        float sectionTotalSpacing = sectionSpacing*totalSectionsNumber;
        sectionAngle = (360f - sectionTotalSpacing)/totalSectionsNumber;
        PeakLog.debug(TAG, null, "section angle : " + sectionAngle + " (number of sections : " + totalSectionsNumber + ")");
    }

    public void setValueSweepAngle() {
        // With a zero total the previous sweep angle is kept rather than dividing by zero.
        if (totalValue != 0) {
            valueSweepAngle = value/totalValue*360f;
        }
    }

    public void setSecondValueSweepAngle() {
        if (totalValue != 0) {
            // Same rule as the main sweep: 30 out of 120 gives 90 degrees.
            secondValueSweepAngle = secondValue/totalValue*360f;
        }
    }

    public Point getCenter() {
        // The centre is in the parent's coordinates, since it adds the view's left and top
        // offsets.
        return new Point(this.getLeft() + this.getWidth()/2, this.getTop() + this.getHeight()/2);
    }

    private void initGradient(Paint painter, int[] colors, float[] positions, float rotation) {
        // The gradient is centred on the view and spans a full turn before rotation.
        Shader gradient = new SweepGradient(getWidth()/2f, getHeight()/2f, colors, positions);
        Matrix rotationMatrix = new Matrix();
        gradient.getLocalMatrix(rotationMatrix);
        // Rotation is applied around the view centre so the gradient spins in place.
        rotationMatrix.postRotate(rotation, getWidth()/2f, getHeight()/2f);
        gradient.setLocalMatrix(rotationMatrix);
        painter.setShader(gradient);
    }

    private float[] changeGradientPositions(float[] positionSource, float setValueAngle) {
        float[] newPositions = new float[positionSource.length];
        // Index 0 keeps the array's default 0 so the gradient always starts at its origin; later
        // positions are scaled by the arc span over 360.
        for (int i = 1; i < positionSource.length; i++) {
            newPositions[i] = positionSource[i]*setValueAngle/360f;
        }
        return newPositions;
    }

    /********** Animation **********/

    public float getScale() {
        float scale;
        // Returns the smaller of the two scale factors, while setScale sets both to the same
        // value.
        if (getScaleX() < getScaleY()) {
            scale = getScaleX();
        } else {
            scale = getScaleY();
        }
        return scale;
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public int getValueAlpha() {
        return valuePaint.getAlpha();
    }

    public void setValueAlpha(int alpha) {
        // The alpha is kept on the paint itself, and onDraw checks it before drawing value arcs.
        valuePaint.setAlpha(alpha);
        invalidate();
    }

    public int getBackgroundAlpha() {
        return backgroundPaint.getAlpha();
    }

    public void setBackgroundAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        invalidate();
    }

    public void setFull() {
        // Replaces the background colour but leaves emptyColor unchanged, so getEmptyColor still
        // returns the earlier value.
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.meter_light_green));
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        // The background paint draws every section behind the value arcs.
        backgroundPaint.setColor(emptyColor);
    }

    public float getSectionValue() {
        return sectionValue;
    }

    public void setSectionValue(float sectionValue) {
        // Changing this alone does not recompute sectionAngle; that happens in computeSectionAngle
        // or setTotalValue.
        this.sectionValue = sectionValue;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Clearing the shader makes onDraw build a new gradient from the new colours.
        valuePaint.setShader(null);
    }

    public void setSecondValueGradientParameters(int[] secondValueColors, float[] secondValueColorPositions) {
        this.secondValueColors = secondValueColors;
        // The second gradient is rebuilt on every draw while secondValue is positive, so no shader
        // reset is needed here.
        this.secondValueColorPositions = secondValueColorPositions;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
        // Same reset as setColors, so the next draw uses the new stops.
        valuePaint.setShader(null);
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
        // When no text paint exists yet, the font is applied later by initTextPaint.
        if (textPaint != null) {
            textPaint.setTypeface(Typefaces.get(getContext(), fontName));
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // A null text skips drawText entirely.
        this.text = text;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // drawText also reapplies this size on each draw through initTextPaint.
        if (textPaint != null) {
            textPaint.setTextSize(textSize);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Like size and font, the colour is also reapplied on each draw.
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
    }
}
