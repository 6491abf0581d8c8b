/*
 * Wraps a LineChartView in a RelativeLayout as a compact chart drawn in simplified mode, with its
 * colour optionally taken from XML. Every constructor ends in initialize(), which fills in a
 * default colour and adds the one chart child. The public setters then forward title, values and
 * colour to that chart.
 */
package com.quamelio.peak.app.ui.graph.line.graphbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.graph.line.ChartValueMode;
import com.quamelio.peak.app.ui.graph.line.LineChartView;

import java.util.List;

public class ButtonWithGraph extends RelativeLayout {

    /**
     * Zero means no colour chosen yet; initialize() then substitutes peak_blue.
     */
    private int color;
    private LineChartView chart;

    public ButtonWithGraph(Context context) {
        super(context);
        initialize();
    }

    public ButtonWithGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonWithGraph, 0, 0);
        applyAttributes(a);
    }

    public ButtonWithGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonWithGraph, defStyle, 0);
        applyAttributes(a);
    }

    private void initialize(){
        if (color == 0){
            color = getResources().getColor(R.color.peak_blue);
        }
        createChart();
    }

    /**
     * Reads index 0 of the ButtonWithGraph styleable as a colour resource and recycles the array
     * even if reading throws. Only after that does it build the chart, so the chart gets the XML
     * colour.
     */
    private void applyAttributes(TypedArray a) {
        try{
            if (a.hasValue(0)){
                color = getResources().getColor(a.getResourceId(0, R.color.peak_blue));
            }
        } finally {
            a.recycle();
        }
        initialize();
    }

    private void createChart(){
        chart = new LineChartView(getContext());
        chart.setColor(color);
        chart.setDisplayMode(LineChartView.DisplayMode.SIMPLIFIED);
        addView(chart);
    }

    public void setTitle(String title){
        chart.setTitle(title);
        chart.invalidate();
    }

    /**
     * New values trigger a layout pass as well as a redraw; setTitle only redraws.
     */
    public void setValues(List<ChartValueMode> values){
        chart.setValues(values);
        chart.requestLayout();
        chart.invalidate();
    }

    /**
     * The null check lets the colour be set before the chart exists; createChart then applies the
     * stored value.
     */
    public void setColor(int newColor) {
        color = newColor;
        if(chart!=null){
            chart.setColor(color);
        }
    }
}
