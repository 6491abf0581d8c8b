/*
 * Holds one bar's label, its value and optional gradient colors with their stop positions. The
 * two-argument constructor leaves colors and positions null, so the chart falls back to its
 * default colors.
 */
package com.quamelio.peak.ui.components.chart.bar;

public class BarChartValue {

    public String label;

    public float value;

    public int[] colors;

    public float[] colorPositions;

    public BarChartValue(String label, float value) {
        this(label, value, null, null);
    }

    public BarChartValue(String label, float value, int[] colors, float[] colorPositions) {
        this.label = label;
        this.value = value;
        this.colors = colors;
        this.colorPositions = colorPositions;
    }

}
