/*
 * A radar chart view that takes its data, paints and styling from an existing radar chart so it
 * can redraw that chart with a larger label size for sharing. The constructor that takes a source
 * chart runs the parent constructor first and then calls copyRadarChartView, so the copied fields
 * replace whatever the parent set up.
 */
package com.quamelio.peak.ui.components.chart.radar.export;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.chart.radar.RadarChartView;

public class RadarChartViewExport extends RadarChartView {
    public RadarChartViewExport(Context context) {
        super(context);
    }

    public RadarChartViewExport(Context context, RadarChartView radarChartView) {
        super(context);
        copyRadarChartView(radarChartView);
    }

    public RadarChartViewExport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChartViewExport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void copyRadarChartView(RadarChartView radarChartView) {
        this.categories = radarChartView.getCategories();
        this.layers = radarChartView.getNotGoalLayers();
        this.linePaint = radarChartView.linePaint;
        this.ballPaint = radarChartView.ballPaint;
        this.layerPaint = radarChartView.layerPaint;
        // The text paint is copied into a new TextPaint rather than shared, so the size change
        // below does not alter the source chart's labels. The line, ball and layer paints are
        // shared references.
        this.textPaint = new TextPaint();
        this.textPaint.set(radarChartView.textPaint);
        this.maxValue = radarChartView.maxValue;
        this.deltaValue = radarChartView.deltaValue;
        this.nbOfCircles = radarChartView.nbOfCircles;
        this.startingAngle = radarChartView.startingAngle;
        this.lineStroke = radarChartView.lineStroke;
        this.nameLabelTypeface = radarChartView.nameLabelTypeface;
        this.valueLabelTypeface = radarChartView.valueLabelTypeface;
        this.referenceLayer = radarChartView.referenceLayer;
        this.compareLayer = radarChartView.compareLayer;
        this.labelStaticLayout = radarChartView.labelStaticLayout;
        // The label size comes from the share dimension, and spacing is three times it. For
        // example, a 10px label gives 30px spacing. The size is applied after the paint copy
        // because set() would otherwise overwrite it.
        this.labelTextSize = getResources().getDimension(R.dimen.radarchartview_label_size_share);
        this.spacing = 3 * this.labelTextSize;
        this.textPaint.setTextSize(this.labelTextSize);
        this.assetLoadingConfig = radarChartView.getAssetLoadingConfig();
        this.radarChartStyle = radarChartView.getRadarChartStyle();

    }
}
