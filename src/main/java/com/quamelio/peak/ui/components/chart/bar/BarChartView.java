/*
 * Draws a bar chart as a custom Android view. Values are appended with addValue, and maxValue sets
 * the vertical scale. Three gradient grid lines, labelled 0, half and max, frame rounded-top bars
 * that have wrapped text labels beneath them. onMeasure computes the graph rectangle, bar width,
 * spacing and side margin that every draw method reads, so drawing is only correct after a layout
 * pass. Grid and bar shaders are built lazily during the first draw and then cached.
 */
package com.quamelio.peak.ui.components.chart.bar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.NbUtils;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    /**
     * Graph rectangle in view pixels, set by onMeasure. graphLeft leaves room on the left for the
     * value labels.
     */
    private float graphLeft = 0, graphTop = 0, graphRight = 0, graphBottom;

    private float barWidth;

    /**
     * totalWidthNeeded is n*barWidth plus (n-1)*spaceBetweenBars, and spaceOnEachSide is half the
     * leftover width, which centres the row of bars.
     */
    private float barCornerRadius, spaceBetweenBars, spaceOnEachSide, totalWidthNeeded;

    private float labelTextSize, valueTextSize;

    private int labelTypeface, valueTypeface;

    private float labelVerticalMargin;

    private int labelTextColor;

    private float labelHorizontalMargin;

    /**
     * Top of the vertical scale. computeValueY divides by it, and a value equal to it reaches
     * graphTop.
     */
    private float maxValue = 1;

    private Paint barPaint, gridPaint;

    private TextPaint textPaint;

    /**
     * Shared scratch layout: drawValueLabel and buildBarLabel each overwrite it before drawing it.
     */
    private StaticLayout labelLayout;

    private List<BarChartValue> values;

    /**
     * One gradient per bar, with the same index as in values.
     */
    private List<Shader> barsShaders;

    private Path barPath;

    public BarChartView(Context context) {
        super(context);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all constructors. It only loads resources and creates paints; geometry waits for
     * onMeasure.
     */
    private void init() {

        Resources resources = getResources();

        // barWidth and spaceBetweenBars are reset to these dimensions by onMeasure, then halved
        // to fit.
        barCornerRadius = resources.getDimension(R.dimen.barchartview_bar_corner_radius);
        barWidth = resources.getDimension(R.dimen.barchartview_bar_width);
        spaceBetweenBars = resources.getDimension(R.dimen.barchartview_bar_space);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(resources.getDimension(R.dimen.barchartview_grid_thickness));

        labelTextColor = ContextCompat.getColor(getContext(), R.color.light_grey_ftue_workoutsummary);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(labelTextColor);

        barPath = new Path();
        barsShaders = new ArrayList<>();

        // Typefaces are kept as string resource ids and resolved through Typefaces.get each time
        // text is measured or drawn.
        labelTypeface = com.quamelio.peak.common.games.R.string.font_gotham_book;
        valueTypeface = com.quamelio.peak.common.games.R.string.font_gotham_medium;

        labelTextSize = resources.getDimension(R.dimen.barchartview_label_text_size);
        valueTextSize = resources.getDimension(R.dimen.barchartview_value_text_size);

        labelVerticalMargin = resources.getDimension(R.dimen.barchartview_label_vertical_margin);
        labelHorizontalMargin = resources.getDimension(R.dimen.barchartview_value_horizontal_margin);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Retrieve the dimensions of the view
        int w;
        int h;
        // After super.onMeasure this is the default width, which is used when the parent does not
        // force a size.
        int originalWidth = getMeasuredWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Wants a specific size.
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(originalWidth, widthSize);
        } else {
            w = originalWidth;
        }

        // first calculate the height of the graph, based on width
        float labelAreaHeight = ((labelTextSize+labelVerticalMargin)*2) ;
        // Fixed aspect ratio: a width of 319 gives a graph 100 high.
        float graphHeight = w / 3.19f;

        // calculate max value width
        textPaint.setTypeface(Typefaces.get(getContext(), valueTypeface));
        textPaint.setTextSize(valueTextSize);
        // Reserves at least the width of "9.99". For example, a maxValue of 5 prints as "5.0" and
        // still gets the 9.99 width, while 100 prints "100.0" and uses its own width.
        String maxValueText = String.valueOf(maxValue).length()>"9.99".length()
                ? String.valueOf(maxValue) : "9.99";
        float maxValueWidth = StaticLayout.getDesiredWidth(maxValueText, textPaint);

        graphLeft = maxValueWidth + labelHorizontalMargin;
        graphRight = w;

        if (values != null && !values.isEmpty()) {
            // Starts again from the resource sizes on each measure, so bars can grow back when
            // more width is available.
            barWidth = getResources().getDimension(R.dimen.barchartview_bar_width);
            spaceBetweenBars = getResources().getDimension(R.dimen.barchartview_bar_space);
            totalWidthNeeded = values.size()*barWidth
                    + (values.size()-1)*spaceBetweenBars;
            // readjust the bars width and spacing if needed to fit them to the screen
            while (graphRight > graphLeft && totalWidthNeeded > (graphRight-graphLeft)) {
                spaceBetweenBars /= 2;
                barWidth /= 2;
                totalWidthNeeded = values.size()*barWidth
                        + (values.size()-1)*spaceBetweenBars;
            }
            spaceOnEachSide = (graphRight-graphLeft-totalWidthNeeded)/2;

            // calculate label area height

            textPaint.setTypeface(Typefaces.get(getContext(), labelTypeface));
            textPaint.setTextSize(labelTextSize);

            StaticLayout label;
            for (BarChartValue value : this.values) {
                if (value.label != null) {
                    // Labels are wrapped at barWidth+spaceBetweenBars, the widest buildBarLabel
                    // allows, so the height reserved here covers the label drawn later.
                    label = StaticLayout.Builder.obtain(
                            value.label,
                            0, value.label.length(), textPaint,
                            Math.round(barWidth + spaceBetweenBars))
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setLineSpacing(0, 0.8f)
                            .setIncludePad(false).build();
                    labelAreaHeight = Math.max(labelAreaHeight,
                            label.getHeight() + 2 * labelVerticalMargin);
                }
            }
        }

        // Preferred height: graph plus label area plus vertical padding.
        int hForGraphHeight = Math.round(graphHeight + labelAreaHeight) + getPaddingTop() + getPaddingBottom();
        // Decide how to fit this within the allocated space
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            h = Math.min(heightSize, hForGraphHeight);
        } else {
            h = hForGraphHeight;
        }
        // we resize the graph deppending on the available space left
        if (h < (graphHeight + labelAreaHeight + getPaddingTop() + getPaddingBottom())) {
            graphHeight = h - labelAreaHeight - getPaddingTop() - getPaddingBottom();
        }

        graphTop = getPaddingTop();
        graphBottom = graphTop + graphHeight;

        setMeasuredDimension(w, h);
    }

    /**
     * The horizontal gradient is transparent at both ends and solid from 10% to 90% of the graph
     * width, which fades the grid lines out at their edges.
     */
    private void initGridGradient() {
        if (gridPaint != null) {
            int[] colors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.transparent),
                    ContextCompat.getColor(getContext(), R.color.lightish_grey_background),
                    ContextCompat.getColor(getContext(), R.color.lightish_grey_background),
                    ContextCompat.getColor(getContext(), R.color.transparent) };
            float[] positions =
                    new float[]{ 0, 0.1f, 0.9f, 1 };
            LinearGradient shader = new LinearGradient(
                    graphLeft, 0, graphRight, 0,
                    colors, positions, Shader.TileMode.MIRROR);
            gridPaint.setShader(shader);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawBars(canvas);
    }

    private void drawGrid(Canvas canvas) {
        // Built once from the graphLeft and graphRight in effect at the first draw, and kept
        // through later layouts.
        if (gridPaint.getShader() == null) initGridGradient();

        // Alphas of 89, 191 and 255 make the top line faintest and the bottom line solid. The top
        // and bottom lines are inset by half the stroke width so they stay inside the graph.
        gridPaint.setAlpha(89);
        canvas.drawLine(graphLeft, graphTop+gridPaint.getStrokeWidth()/2
                , graphRight, graphTop+gridPaint.getStrokeWidth()/2
                , gridPaint);

        gridPaint.setAlpha(191);
        canvas.drawLine(graphLeft, (graphBottom+graphTop)/2
                , graphRight, (graphBottom+graphTop)/2
                , gridPaint);

        gridPaint.setAlpha(255);
        canvas.drawLine(graphLeft, graphBottom-gridPaint.getStrokeWidth()/2
                , graphRight, graphBottom-gridPaint.getStrokeWidth()/2
                , gridPaint);

        // Sets the typeface and text size once for all three value labels drawn below.
        textPaint.setTypeface(Typefaces.get(getContext(), valueTypeface));
        textPaint.setTextSize(valueTextSize);
        drawValueLabel(canvas, 0);
        drawValueLabel(canvas, maxValue/2);
        drawValueLabel(canvas, maxValue);
    }

    private void drawBars(Canvas canvas) {
        if (values!=null) {
            textPaint.setTypeface(Typefaces.get(getContext(), labelTypeface));
            textPaint.setTextSize(labelTextSize);

            float barLabelX, value;
            for (int i = 0; i < values.size(); i++) {
                BarChartValue barChartValue = values.get(i);
                value = barChartValue.value;

                barLabelX = computeOffsetXForBarCenter(i);
                // If the cache has no shader for this bar, for example after addValue, every bar's
                // shader is rebuilt from the current geometry.
                if (barsShaders == null || barsShaders.size() <= i) {
                    createBarShaders();
                }
                barPaint.setShader(barsShaders.get(i));
                buildBarPath(value, barLabelX);
                canvas.drawPath(barPath, barPaint);

                // DRAW BOTTOM LABEL
                buildBarLabel(barChartValue);

                canvas.save();
                // Centres the label horizontally under the bar, with its top one margin below the
                // baseline.
                canvas.translate(barLabelX - labelLayout.getWidth() / 2f, graphBottom + labelVerticalMargin);
                labelLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * The outline starts at the bottom-left, rises to one corner radius below the value's y,
     * curves over both top corners and returns down the right side. A value of zero or less skips
     * the top, leaving a flat shape along the baseline.
     */
    private void buildBarPath(float value, float barLabelX) {
        barPath.rewind();
        barPath.moveTo(barLabelX - barWidth/2, graphBottom);

        if (value > 0) {
            barPath.lineTo(barLabelX - barWidth/2
                    , computeValueY(value) + barCornerRadius);
            barPath.rQuadTo(0, -barCornerRadius, barCornerRadius, -barCornerRadius);
            barPath.rLineTo(barWidth-2*barCornerRadius, 0);
            barPath.rQuadTo(barCornerRadius, 0, barCornerRadius, barCornerRadius);
        }

        barPath.lineTo(barLabelX + barWidth/2, graphBottom);
        barPath.rLineTo(-barWidth, 0);
        barPath.close();
    }

    private void buildBarLabel(BarChartValue barChartValue) {
        // A null label produces an empty plain layout. A non-null label is rebuilt with the
        // builder, without font padding and at 0.8 line spacing.
        CharSequence labelText = barChartValue.label != null ? barChartValue.label : "";
        float labelDesiredWidth = StaticLayout.getDesiredWidth(labelText, textPaint);
        // Width is capped at the bar slot. A label 80 wide with barWidth 40 and a 20 gap gets 60
        // and wraps.
        int labelFinalWidth = (int) Math.ceil(Math.min(labelDesiredWidth, barWidth + spaceBetweenBars));

        labelLayout = new StaticLayout(
                labelText, textPaint, labelFinalWidth, Layout.Alignment.ALIGN_CENTER, 0.8f, 0, false);


        if (barChartValue.label!=null) {
            labelLayout = StaticLayout.Builder.obtain(
                    barChartValue.label, 0, barChartValue.label.length(), textPaint,
                    labelFinalWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 0.8f)
                    .setIncludePad(false)
                    .build();
        }
    }

    /**
     * The value text is right-aligned so it ends at graphLeft and is centred on the value's y.
     * Clamping keeps it from rising above graphTop or dropping more than half its height below
     * graphBottom. The label for maxValue is pushed down to graphTop.
     */
    private void drawValueLabel(Canvas canvas, float value) {
        // CALC DESIRED WIDTH AND FINAL WIDTH
        float labelDesiredWidth = StaticLayout.getDesiredWidth(String.valueOf(value), textPaint);
        int labelFinalWidth = (int) Math.ceil(labelDesiredWidth);

        labelLayout = StaticLayout.Builder.obtain(
                String.valueOf(value), 0, String.valueOf(value).length(), textPaint,
                labelFinalWidth)
                .setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                .setLineSpacing(0, 1)
                .setIncludePad(false)
                .build();
        float textY = computeValueY(value) - labelLayout.getHeight()/2f;

        if (textY < graphTop) textY = graphTop;
        else if (textY > graphBottom - labelLayout.getHeight()/2f)
            textY = graphBottom - labelLayout.getHeight()/2f;

        canvas.save();
        canvas.translate(graphLeft - labelLayout.getWidth(), textY);
        labelLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Linear map from value to y. With top 0, bottom 200 and maxValue 10, a value of 5 gives 100
     * and 0 gives the baseline.
     */
    private float computeValueY(float value) {
        return graphBottom - Math.abs(graphTop-graphBottom) * value / maxValue;
    }

    /**
     * With graphLeft 30, side space 10, barWidth 40 and gaps of 20, bar 2 is centred at
     * 30+10+120+20 = 180.
     */
    private float computeOffsetXForBarCenter(int i) {
        return graphLeft + spaceOnEachSide + i*(barWidth+spaceBetweenBars) + barWidth/2;
    }

    /**
     * requestLayout makes onMeasure recompute bar sizes and the label height for the new count.
     */
    public void addValue(BarChartValue value) {
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(value);
        requestLayout();
    }

    /**
     * Each gradient runs diagonally from the bar's top-left at its value to its bottom-right at
     * the baseline. Null colorPositions spread the colors evenly.
     */
    private void createBarShaders() {
        if (values != null) {
            barsShaders = new ArrayList<>();
            LinearGradient shader;
            BarChartValue entry;
            float barLabelX;
            int[] colors;

            for (int i = 0; i < values.size(); i++) {
                entry = values.get(i);

                barLabelX = computeOffsetXForBarCenter(i);

                colors = entry.colors != null ? entry.colors : getDefaultColors();
                shader = new LinearGradient(
                        barLabelX - barWidth / 2, computeValueY(entry.value),
                        barLabelX + barWidth / 2, graphBottom,
                        colors, entry.colorPositions,
                        Shader.TileMode.MIRROR);

                barsShaders.add(shader);
            }
        }
    }

    private int[] getDefaultColors() {
        return new int[] {
                ContextCompat.getColor(getContext(), R.color.peak_blue_default),
                ContextCompat.getColor(getContext(), R.color.peak_blue_dark) };
    }

    /**
     * The new maxValue is read by computeValueY at the next draw and by the value-label width at
     * the next measure.
     */
    public void setMaxValue(float value) {
        this.maxValue = value;
    }

    /**
     * maxValue never decreases here. It is rounded up to an int, then passed with multiplier 1 below
     * 5 and 5 otherwise.
     */
    public void computeMinAndMaxValues() {
        if (values != null) {
            for (BarChartValue value : values) {
                // maxValue only grows: it ends at least as large as its previous value and every
                // bar value.
                maxValue = Math.max(value.value, maxValue);
            }

            // For example, a maximum of 3.2 becomes 4 with multiplier 1, and 12.3 becomes 13,
            // which is passed with multiplier 5.
            int multiplier = maxValue < 5 ? 1 : 5;
            maxValue = NbUtils.roundToNextMultiplier((int) Math.ceil(maxValue), multiplier);

            requestLayout();
        }
    }
}
