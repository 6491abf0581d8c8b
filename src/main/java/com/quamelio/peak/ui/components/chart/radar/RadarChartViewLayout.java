package com.quamelio.peak.ui.components.chart.radar;

/**
 * Indicates which type values will be displayed below each category ball
 */
public enum RadarChartViewLayout {
    /**
     * With more than one layer, any value other than SingleValues shows reference and compare
     * values side by side.
     */
    SingleValues, ComparedValues
}
