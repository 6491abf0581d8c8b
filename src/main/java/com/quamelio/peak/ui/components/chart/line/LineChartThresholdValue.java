package com.quamelio.peak.ui.components.chart.line;

/**
 * Helps define the values displayed as a reference threshold on the graph.
 */
public class LineChartThresholdValue {
    public String label;
    public float value;

    public LineChartThresholdValue(String pLabel, float pValue) {
        this.label = pLabel;
        this.value = pValue;
    }

    /**
     * With this constructor, label stays null.
     */
    public LineChartThresholdValue(float pValue) {
        this.value = pValue;
    }
}
