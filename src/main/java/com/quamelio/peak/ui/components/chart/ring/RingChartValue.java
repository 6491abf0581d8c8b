/*
 * One ring's caption, its value as a percentage, and optional gradient colour stops for the ring
 * and for its background track.
 */
package com.quamelio.peak.ui.components.chart.ring;

public class RingChartValue {
    public String label;
    /**
     * A percentage. RingChartView sweeps value × totalValue / 100 degrees, so 50 fills half of the
     * full ring.
     */
    public double value;
    // Fromto gradient for the ring.
    public int[] colors;
    // Fromto gradient for the background.
    public int[] backgroundColors;

    /**
     * Null colour arrays make RingChartView fall back to its default gradients.
     */
    public RingChartValue(String label, double value) {
        this(label, value, null, null);
    }

    public RingChartValue(String label, double value, int[] colors, int[] backgroundColors) {
        this.label = label;
        this.value = value;
        this.colors = colors;
        this.backgroundColors = backgroundColors;
    }
}
