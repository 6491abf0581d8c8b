/*
 * Draws a horizontal bar whose filled part shows currentValue as a share of totalValue, with a
 * round cap at its end, the remainder in the background colour, and an optional formatted label on
 * top. The constructors apply defaults, then styled attributes for the colours, the label format
 * string, the label colour, typeface and size. onDraw computes the bar geometry lazily and caches
 * it behind a -1 sentinel in valuePercentage, which the value setters reset. A currentValue of
 * zero or below paints the whole bar in the empty colour instead.
 */
package com.quamelio.peak.ui.components.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

/**
 * Custom view to show a horizontal bar with current value of total value
 */
public class CountdownBarView extends View {
    private int totalValue, currentValue;
    /**
     * valuePercentage doubles as a cache flag: -1 means barEnd and edgeBoundaries must be
     * recomputed before drawing.
     */
    private float valuePercentage, edgeRadius, barEnd;
    private RectF edgeBoundaries;

    private int backgroundColor, filledColor, emptyColor;
    private Paint backgroundPaint;

    /**
     * labelOffset is the vertical shift that centres the text on the middle line; it stays 0 until
     * a typeface or size is set.
     */
    private float labelLeftMargin, labelOffset;
    private String label, baseLabelString;
    private int labelColor;
    private TextPaint labelPaint;

    public CountdownBarView(Context context) {
        super(context);
        // Without attributes there is no format string, so no label is ever drawn.
        init();
    }

    public CountdownBarView(Context context, AttributeSet attributes) {
        super(context, attributes);
        init(context.getTheme().obtainStyledAttributes(attributes, R.styleable.CountdownBarView, 0, 0));
    }

    public CountdownBarView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        init(context.getTheme().obtainStyledAttributes(attributes, R.styleable.CountdownBarView, defStyleAttr, 0));
    }

    public CountdownBarView(Context context, AttributeSet attributes, int defStyleAttr,
                            int defStyleRes) {
        super(context, attributes, defStyleAttr, defStyleRes);
        init(context.getTheme().obtainStyledAttributes(attributes, R.styleable.CountdownBarView, defStyleAttr, defStyleRes));
    }

    private void init() {
        // Defaults show a full bar until the setters supply real values.
        totalValue = 10;
        currentValue = 10;
        valuePercentage = -1f;
        edgeBoundaries = new RectF();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelLeftMargin = getResources().getDimension(R.dimen.countdownbarview_left_padding);

        backgroundColor = ContextCompat.getColor(getContext(), R.color.peak_blue_dark);
        filledColor = ContextCompat.getColor(getContext(), R.color.peak_blue_default);
        emptyColor = ContextCompat.getColor(getContext(), R.color.meter_red);
        labelColor = ContextCompat.getColor(getContext(), R.color.white);
        labelPaint.setColor(labelColor);

    }

    private void init(TypedArray attributes) {
        init();

        if (attributes.hasValue(R.styleable.CountdownBarView_backgroundColor)) {
            backgroundColor = attributes.getColor(R.styleable.CountdownBarView_backgroundColor, ContextCompat.getColor(getContext(), R.color.peak_blue_dark));
        }
        if (attributes.hasValue(R.styleable.CountdownBarView_filledColor)) {
            filledColor = attributes.getColor(R.styleable.CountdownBarView_filledColor, ContextCompat.getColor(getContext(), R.color.peak_blue_default));
        }
        if (attributes.hasValue(R.styleable.CountdownBarView_emptyColor)) {
            emptyColor = attributes.getColor(R.styleable.CountdownBarView_emptyColor, ContextCompat.getColor(getContext(), R.color.meter_red));
        }

        if (attributes.hasValue(R.styleable.CountdownBarView_android_text)) {
            this.baseLabelString = attributes.getString(R.styleable.CountdownBarView_android_text);
            if (this.baseLabelString != null) {
                // The format string gets currentValue as its only argument, so "%d s" yields "10
                // s" with the default value.
                this.label = String.format(this.baseLabelString, currentValue);
            }
        }
        if (attributes.hasValue(R.styleable.CountdownBarView_android_color)) {
            labelColor = attributes.getColor(R.styleable.CountdownBarView_android_color, ContextCompat.getColor(getContext(), R.color.white));
            labelPaint.setColor(labelColor);
        }
        if (attributes.hasValue(R.styleable.CountdownBarView_typeface)) {
            String typeface = attributes.getString(R.styleable.CountdownBarView_typeface);
            setLabelTypeface(typeface);
        }
        if (attributes.hasValue(R.styleable.CountdownBarView_android_textSize)) {
            // Runs after the typeface, so the offset is measured with both the final typeface and
            // the final size.
            setLabelSize(attributes.getDimension(R.styleable.CountdownBarView_android_textSize, 12));
        }
        // The TypedArray is released here and must not be read afterwards.
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //View takes full size given by parent
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the full size offered by both specs whatever their mode; computeBarSize
        // recalculates edgeRadius from the laid-out height anyway.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        edgeRadius = getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (currentValue > 0) {
            // Geometry stays cached until a setter resets the sentinel; a size change alone does
            // not recompute it.
            if (valuePercentage == -1) {
                computeBarSize();
            }

            // Background goes first so the filled part and its cap paint over it; a full bar skips
            // it.
            if (valuePercentage != 1) {
                drawBackground(canvas);
            }
            drawForeground(canvas);
            drawLabel(canvas);
        } else {
            drawEmptyBackground(canvas);
            drawLabel(canvas);
        }
    }

    private void computeBarSize() {
        // Float division, so 4 of 10 gives 0.4. With width 200 and height 20: edgeRadius 10,
        // barEnd 70, cap box x 60..80, so the rounded end reaches exactly width × 0.4.
        valuePercentage = (float) currentValue / totalValue;
        edgeRadius = getHeight() / 2f;
        barEnd = getWidth() * valuePercentage - edgeRadius;
        edgeBoundaries.set(barEnd - edgeRadius, 0, barEnd + edgeRadius, getHeight());
    }

    private void drawEmptyBackground(Canvas canvas) {
        backgroundPaint.setColor(emptyColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }

    private void drawBackground(Canvas canvas) {
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRect(barEnd, 0, getWidth(), getHeight(), backgroundPaint);
    }

    private void drawForeground(Canvas canvas) {
        backgroundPaint.setColor(filledColor);
        if (valuePercentage != 1) {
            canvas.drawRect(0, 0, barEnd, getHeight(), backgroundPaint);
            // A 180-degree sweep from 270 degrees, filled without a centre point, paints the right
            // half of the circle centred on barEnd, forming the rounded cap.
            canvas.drawArc(edgeBoundaries, 270, 180, false, backgroundPaint);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
    }

    private void drawLabel(Canvas canvas) {
        if (label != null) {
            // ascent is negative, so labelOffset usually pushes the baseline down: ascent -28 and
            // descent 7 give -10.5, so in a 40-pixel bar the baseline sits at 30.5 and the glyphs
            // centre vertically.
            canvas.drawText(label, labelLeftMargin, (getHeight() / 2f) - labelOffset, labelPaint);
        }
    }

    /**
     * Neither setter invalidates the view, so a new value shows on the next draw.
     */
    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
        this.valuePercentage = -1;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        this.valuePercentage = -1;
        // The label is reformatted only when a format string came from the attributes.
        if (this.baseLabelString != null) {
            this.label = String.format(this.baseLabelString, currentValue);
        }
    }

    public void setLabelTypeface(String typefaceId) {
        if (this.labelPaint != null) {
            // A null id keeps the current typeface but still refreshes the offset.
            if (typefaceId != null) {
                this.labelPaint.setTypeface(Typefaces.get(getContext(), typefaceId));
            }
            Paint.FontMetrics metrics = labelPaint.getFontMetrics();
            this.labelOffset = (metrics.descent + metrics.ascent) / 2f;
        }
    }

    public void setLabelSize(float size) {
        if (this.labelPaint != null) {
            this.labelPaint.setTextSize(size);
            Paint.FontMetrics metrics = labelPaint.getFontMetrics();
            this.labelOffset = (metrics.descent + metrics.ascent) / 2f;
        }
    }
}
