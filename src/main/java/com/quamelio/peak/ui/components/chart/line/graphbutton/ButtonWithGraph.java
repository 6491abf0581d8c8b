/*
 * Wraps a LineChartView in a RelativeLayout. The chart is shown in simplified mode, and one colour
 * is used for both its fill and its line. The XML constructors read android:color from the
 * ButtonWithGraph styleable before the chart is created. Every constructor ends by adding the
 * chart, so the title, values and colour setters can forward to it.
 */
package com.quamelio.peak.ui.components.chart.line.graphbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.chart.line.LineChartValue;
import com.quamelio.peak.ui.components.chart.line.LineChartView;

import java.util.List;

public class ButtonWithGraph extends RelativeLayout {

    private int color;
    private LineChartView chartView;

    public ButtonWithGraph(Context pContext) {
        super(pContext);
        init();
    }

    public ButtonWithGraph(Context pContext, AttributeSet pAttributeSet) {
        super(pContext, pAttributeSet);
        init(pContext.getTheme().obtainStyledAttributes(pAttributeSet, R.styleable.ButtonWithGraph, 0, 0));
    }

    public ButtonWithGraph(Context pContext, AttributeSet pAttributeSet, int pStyle) {
        super(pContext, pAttributeSet, pStyle);
        init(pContext.getTheme().obtainStyledAttributes(pAttributeSet, R.styleable.ButtonWithGraph, pStyle, 0));
    }

    private void init() {
        // Zero counts as no colour read, so an XML colour of exactly 0 (fully transparent) is also
        // replaced by the peak blue default.
        if (color == 0) {
            color = ContextCompat.getColor(getContext(), R.color.peak_blue_default);
        }
        addLineChart();
    }

    private void init(TypedArray pTypedArray) {
        try {
            if (pTypedArray.hasValue(R.styleable.ButtonWithGraph_android_color)) {
                color = pTypedArray.getColor(R.styleable.ButtonWithGraph_android_color,
                        ContextCompat.getColor(getContext(), R.color.peak_blue_default));
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            pTypedArray.recycle();
        }
        init();
    }

    private void addLineChart() {
        chartView = new LineChartView(getContext());
        chartView.setColor(color);
        chartView.setLineColor(color);
        chartView.setDisplayMode(LineChartView.DisplayMode.SIMPLIFIED);
        addView(chartView);
    }

    /**
     * Set title above chart
     *
     * @param pTitle new title
     * @see LineChartView#setTitle(String)
     */
    public void setTitle(String pTitle) {
        chartView.setTitle(pTitle);
        chartView.invalidate();
    }

    /**
     * Set entries for the chart
     *
     * @param pValues the values to set
     */
    public void setValues(List<LineChartValue> pValues) {
        chartView.setValues(pValues);
        // New values can change the chart's measured size, so a layout pass is requested before
        // the redraw; setTitle only redraws.
        chartView.requestLayout();
        chartView.invalidate();
    }

    /**
     * Set the required color for the chart, default is peak blue
     *
     * @param pColor new color for the chart.
     */
    public void setColor(int pColor) {
        color = pColor;
        if (chartView != null) {
            chartView.setColor(pColor);
            chartView.setLineColor(pColor);
        }
    }


}
