package com.quamelio.peak.ui.components.chart.line;

import android.graphics.Canvas;

import androidx.annotation.ColorInt;

/**
 * Helps define the values displayed by the line chart. The value is the vertical position of the
 * point, and the label refers to the title of the point (i.e. this point on the graph represents
 * level X), and the position refers to the horizontal position percentage (% of the graph's total
 * width). Typically will be used like this:
 * <p>
 * <code>
 * LineChartValue val1 = new LineChartValue("Label 1", 5.24f, 60);
 * <p>
 * </code>
 * <p>
 * The displayed label will be computed according to the displayLabel flag, i.e. it will only be
 * accounted for if this flag is set to true.
 */
public class LineChartValue {

    public String label;
    public float value;
    public int position;
    public boolean displayLabel;
    public boolean displayVerticalLine;
    /**
     * The custom point may be null; every helper below checks for that.
     */
    private LineChartCustomPoint customPoint;

    /**
     * The default is an empty label, value 0 and position 0, with no label, no vertical line and
     * no custom point.
     */
    public LineChartValue() {
        this("", 0f);
    }

    public LineChartValue(String pLabel, float pValue) {
        this(pLabel, pValue, 0);
    }

    public LineChartValue(String pLabel, float pValue, int pPosition) {
        this(pLabel, pValue, pPosition, false, false);
    }

    public LineChartValue(String pLabel, float pValue, int pPosition, boolean pDisplayLabel,
                          boolean pDisplayVerticalLine) {
        this(pLabel, pValue, pPosition, pDisplayLabel, pDisplayVerticalLine, null);
    }

    public LineChartValue(String pLabel, float pValue, int pPosition, boolean pDisplayLabel,
                          boolean pDisplayVerticalLine, LineChartCustomPoint pCustomPoint) {
        this.label = pLabel;
        this.value = pValue;
        this.position = pPosition;
        this.displayLabel = pDisplayLabel;
        this.displayVerticalLine = pDisplayVerticalLine;
        this.customPoint = pCustomPoint;
    }

    /**
     * These package-private helpers do nothing when no custom point is set.
     */
    boolean shouldDrawCustomPoint() {
        return customPoint != null;
    }

    public LineChartCustomPoint getCustomPoint() {
        return customPoint;
    }

    public void setCustomPoint(LineChartCustomPoint pCustomPoint) {
        customPoint = pCustomPoint;
    }

    /**
     * The coordinates go straight to the custom point as canvas coordinates. The position field is
     * left unchanged.
     */
    void setCustomPointPosition(float pX, float pY) {
        if (customPoint != null) {
            customPoint.setPosition(pX, pY);
        }
    }

    /**
     * This changes only the custom point's outline colour. Its background stays as it was, and
     * without a custom point nothing happens.
     */
    void setColor(@ColorInt int pColor) {
        if (customPoint != null) {
            customPoint.setOutlineColor(pColor);
        }
    }

    void drawCustomPoint(Canvas pCanvas) {
        if (customPoint != null) {
            customPoint.draw(pCanvas);
        }
    }

}
