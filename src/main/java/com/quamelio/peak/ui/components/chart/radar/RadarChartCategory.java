package com.quamelio.peak.ui.components.chart.radar;

/**
 * Defines the properties of a category. It holds the unique id of the category along with its
 * label, order, colour and maximum value.
 */
public class RadarChartCategory {

    public String label;

    public int order;

    public int colour;

    public float maxValue;

    /**
     * The id has no setter. label stays null and order, colour and maxValue stay 0 until they are
     * assigned.
     */
    private String id;

    public RadarChartCategory(String pId) {
        this.id = pId;
    }

    public String getId() {
        return id;
    }

}
