/*
 * Draws a fixed bell-shaped distribution curve filled with a gradient, with a translucent white
 * overlay over the part left of a chosen quantile and a tooltip showing that quantile as a
 * percentage. onMeasure derives the graph rectangle from the width and the optional rotated y-axis
 * label, and onDraw paints the grid, curve, mask and tooltip in that order. The fields pointX and
 * pointY are shared scratch state: drawMask leaves them at the mask's right end, and drawTooltip
 * anchors the tooltip there. The gradient shaders are built lazily on first draw, once the graph
 * bounds are known.
 */
package com.quamelio.peak.ui.components.chart.distribution;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.chart.tooltip.ChartTooltipHelper;
import com.quamelio.peak.ui.components.typeface.Typefaces;

public class DistributionChartView extends View {
    private Paint graphPaint;
    private Paint gridPaint;
    private Paint maskPaint;
    /**
     * Number of straight segments used to sample the curve, so each path has 129 points from left
     * to right edge.
     */
    private int graphSegments = 128;
    private StaticLayout labelLayout;
    private TextPaint textPaint;

    private float graphLeft = 0;
    private float graphTop = 0;
    private float graphRight = 0;
    private float graphBottom;

    private float labelMargin;
    private Path graphPath;
    private Path maskPath;
    private Shader gradientShader;
    private int[] gradientColors;
    private ChartTooltipHelper tooltipHelper;
    private Point tooltipOrigin;
    private float pointX;
    private float pointY;
    private int stepX;
    private int quantile;
    private String yAxisLabel;

    /**
     * Indexed directly by quantile and holding 101 entries, so quantile must lie in 0..100; each
     * entry is the fraction of the graph width at which the mask ends.
     */
    private static final float[] QUANTILES_POSITIONS = new float[] {
            0.000f, 0.128f, 0.171f, 0.199f, 0.220f, 0.237f, 0.251f, 0.264f,
            0.275f, 0.285f, 0.295f, 0.304f, 0.312f, 0.320f, 0.327f, 0.334f,
            0.341f, 0.347f, 0.354f, 0.360f, 0.365f, 0.371f, 0.376f, 0.382f,
            0.387f, 0.392f, 0.397f, 0.402f, 0.407f, 0.411f, 0.416f, 0.421f,
            0.425f, 0.430f, 0.434f, 0.438f, 0.443f, 0.447f, 0.451f, 0.455f,
            0.459f, 0.464f, 0.468f, 0.472f, 0.476f, 0.480f, 0.484f, 0.488f,
            0.492f, 0.496f, 0.500f, 0.504f, 0.508f, 0.512f, 0.516f, 0.520f,
            0.524f, 0.528f, 0.532f, 0.536f, 0.541f, 0.545f, 0.549f, 0.553f,
            0.557f, 0.562f, 0.566f, 0.570f, 0.575f, 0.579f, 0.584f, 0.589f,
            0.593f, 0.598f, 0.603f, 0.608f, 0.613f, 0.618f, 0.624f, 0.629f,
            0.635f, 0.640f, 0.646f, 0.653f, 0.659f, 0.666f, 0.673f, 0.680f,
            0.688f, 0.696f, 0.705f, 0.715f, 0.725f, 0.736f, 0.749f, 0.763f,
            0.780f, 0.801f, 0.829f, 0.872f, 1.000f,};

    public DistributionChartView(Context context) {
        super(context);
        init();
    }

    public DistributionChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DistributionChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DistributionChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.barchartview_grid_thickness));

        graphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        graphPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.WHITE);
        // Math.round(71.4F) gives an alpha of 71 out of 255, so the white mask only partly
        // lightens the curve beneath it.
        maskPaint.setAlpha(Math.round(71.4F));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typefaces.get(getContext(), com.quamelio.peak.common.games.R.string.font_gotham_book));
        textPaint.setTextSize(getResources().getDimension(R.dimen.distributionchartview_label_text_size));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.light_grey_ftue_workoutsummary));

        graphPath = new Path();
        maskPath = new Path();
        tooltipOrigin = new Point(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight;

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(measuredWidth, widthSize);
        } else {
            width = measuredWidth;
        }

        float graphMargin;
        // The rotated label occupies horizontal space equal to its layout height, so that height
        // plus a margin is reserved on the left of the graph.
        if (labelLayout != null || yAxisLabel != null) {
            validateLabelLayout();

            labelMargin = getResources().getDimension(R.dimen.distributionchartview_label_horizontal_margin);
            graphMargin = labelMargin + labelLayout.getHeight();
        } else {
            graphMargin = 0;
        }

        graphLeft = getPaddingLeft() + graphMargin;
        graphRight = width - getPaddingRight();

        // The graph height keeps a fixed width-to-height ratio; for example, a width of 638 gives
        // a desired graph height of 200 before the label margin is added.
        float desiredGraphHeight = width / 3.19F;
        float desiredGraphHeightWithMargin = desiredGraphHeight + graphMargin;
        measuredHeight = getPaddingTop() + Math.round(desiredGraphHeightWithMargin) + getPaddingBottom();

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, measuredHeight);
        } else {
            height = measuredHeight;
        }

        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        // When the parent allows less height than desired, the graph shrinks to whatever remains
        // after the label margin instead of overflowing.
        float actualGraphHeight = availableHeight >= desiredGraphHeightWithMargin ? desiredGraphHeight : availableHeight - graphMargin;

        graphTop = getPaddingTop();
        graphBottom = graphTop + actualGraphHeight;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lazy shader initialization - must be called after all measures have been done, i.e., at the first onDraw call
        if (graphPaint.getShader() == null) {
            initGradient();
        }

        drawGrid(canvas);
        drawGraph(canvas);
        drawMask(canvas);
        drawTooltip(canvas);
    }

    private void drawGrid(Canvas canvas) {
        if (gridPaint == null) return;

        if (gridPaint.getShader() == null) {
            initGridGradient(gridPaint);
        }

        // The three lines get rising opacity from top to bottom, and the top and bottom lines are
        // inset by half the stroke width so their full thickness stays inside the graph rectangle.
        gridPaint.setAlpha(89);
        canvas.drawLine(graphLeft, graphTop + gridPaint.getStrokeWidth()/2,
                graphRight, graphTop + gridPaint.getStrokeWidth()/2, gridPaint);

        gridPaint.setAlpha(191);
        canvas.drawLine(graphLeft, (graphBottom + graphTop)/2,
                graphRight, (graphBottom + graphTop)/2, gridPaint);

        gridPaint.setAlpha(255);
        canvas.drawLine(graphLeft, graphBottom - gridPaint.getStrokeWidth()/2,
                graphRight, graphBottom - gridPaint.getStrokeWidth()/2, gridPaint);

        // The label is translated so its centre sits at the view's vertical centre, then rotated
        // -90 degrees so the text reads upward along the left edge.
        if (labelLayout != null || yAxisLabel != null) {
            validateLabelLayout();

            canvas.save();
            canvas.translate(0, getHeight()/2f + labelLayout.getWidth()/2f);
            canvas.rotate(-90);
            labelLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Rebuilds the label layout only when the text has changed; if a layout exists and the label
     * is null, the old layout is kept.
     */
    private void validateLabelLayout() {
        if (labelLayout != null) {
            if (yAxisLabel == null || yAxisLabel.equals(labelLayout.getText().toString())) return;
        }

        // The layout width is the text's own rounded-up width, so the label stays on one line.
        int lineWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(yAxisLabel, textPaint));

        labelLayout = StaticLayout.Builder.obtain(yAxisLabel, 0, yAxisLabel.length(), textPaint, lineWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(false)
                .build();
    }

    private void drawGraph(Canvas canvas) {
        graphPath.rewind();
        graphPath.moveTo(graphLeft, graphBottom);
        for (stepX = 0; stepX <= graphSegments; stepX++ ) {
            pointX = graphLeft + (stepX / (float) graphSegments) * (graphRight - graphLeft);
            // Curve heights run from 0 to 1 and are scaled to the graph height, so the peak at the
            // centre touches graphTop.
            pointY = graphBottom - (curveYForStep(stepX / (float) graphSegments)) * (graphBottom - graphTop);
            graphPath.lineTo(pointX, pointY);
        }

        graphPath.lineTo(graphRight, graphBottom);
        graphPath.lineTo(graphLeft, graphBottom);
        graphPath.close();

        canvas.drawPath(graphPath, graphPaint);
    }

    private void drawMask(Canvas canvas) {
        maskPath.rewind();
        // This is a width measured from graphLeft, not an absolute x; for quantile 50 the factor
        // is 0.5, so the mask covers the left half up to the curve's peak.
        float maskedGraphRightEnd = QUANTILES_POSITIONS[quantile] * (graphRight - graphLeft);
        maskPath.moveTo(graphLeft, graphBottom);
        for (stepX = 0; stepX <= graphSegments; stepX++ ) {
            pointX = graphLeft + (stepX / (float) graphSegments) * maskedGraphRightEnd;
            // The mask re-samples the same curve over only the covered fraction, so its top edge
            // matches the graph exactly while still using 129 points.
            pointY = graphBottom - (curveYForStep(stepX / (float) graphSegments * QUANTILES_POSITIONS[quantile])) * (graphBottom - graphTop);
            maskPath.lineTo(pointX, pointY);
        }

        // pointX now holds the mask's right end, so this closes the shape straight down to the
        // baseline there.
        maskPath.lineTo(pointX, graphBottom);
        maskPath.lineTo(graphLeft, graphBottom);
        maskPath.close();

        canvas.drawPath(maskPath, maskPaint);
    }

    /**
     * Relies on drawMask having just run, since pointX and pointY are read as the end of the mask
     * curve; changing the draw order would move the tooltip.
     */
    private void drawTooltip(Canvas canvas) {
        if (tooltipHelper == null) tooltipHelper = new ChartTooltipHelper(getContext());

        tooltipOrigin.set(pointX, pointY);

        // The label is the quantile followed by a percent sign, and the last four arguments are
        // the distances from the anchor point to the graph's left, top, right and bottom edges.
        tooltipHelper.draw(canvas,
                getContext(),
                quantile + "%",
                tooltipOrigin,
                pointX - graphLeft,
                pointY - graphTop,
                graphRight - pointX,
                graphBottom - pointY);
    }

    /**
     * Horizontal gradient that fades each grid line in over its first tenth and out over its last
     * tenth, using the graph edges known at the time of the first draw.
     */
    private void initGridGradient(Paint paintTarget) {
        final int[] gridColors = {
                ContextCompat.getColor(getContext(), R.color.transparent),
                ContextCompat.getColor(getContext(), R.color.lightish_grey_background),
                ContextCompat.getColor(getContext(), R.color.lightish_grey_background),
                ContextCompat.getColor(getContext(), R.color.transparent)
        };

        final float[] gridPositions = {0, 0.1f, 0.9f, 1};
        final Shader gridGradientShader = new LinearGradient(graphLeft, 0, graphRight, 0,
                gridColors, gridPositions, Shader.TileMode.MIRROR);

        paintTarget.setShader(gridGradientShader);
    }

    /**
     * Builds a diagonal gradient from the graph's top-left to bottom-right; with null positions
     * the colours are spread evenly, and a null or empty colour array falls back to the defaults.
     */
    private void initGradient() {
        if (gradientShader == null) {
            if (gradientColors == null || gradientColors.length <= 0) {
                gradientColors = getDefaultColors();
            }

            gradientShader = new LinearGradient(graphLeft, graphTop, graphRight, graphBottom,
                    gradientColors, null,Shader.TileMode.MIRROR);
        }

        if (graphPaint != null) graphPaint.setShader(gradientShader);
    }

    /**
     * Clearing both the paint's shader and the cached one makes the next onDraw rebuild the
     * gradient with the new colours.
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        graphPaint.setShader(null);
        gradientShader = null;
        invalidate();
    }

    private int[] getDefaultColors() {
        return new int[] {
            ContextCompat.getColor(getContext(), R.color.peak_blue_light),
            ContextCompat.getColor(getContext(), R.color.peak_blue_default)
        };
    }

    /**
     * Gaussian bell centred at 0.5 with width 0.16 and peak value 1; for example, 0.66 is one
     * width from the centre and gives about 0.61, while 0 gives about 0.008.
     */
    private float curveYForStep(float stepX) {
        return (float) Math.exp(-0.5 * Math.pow((stepX - 0.5) / 0.16, 2.0));
    }

    /**
     * The value is not range-checked here; it is first used as an index into QUANTILES_POSITIONS
     * during the next draw, which is why only a redraw is requested.
     */
    public void setQuantile(int quantile) {
        this.quantile = quantile;
        invalidate();
    }

    /**
     * A layout pass is requested rather than just a redraw, because the label's size changes the
     * left margin computed in onMeasure.
     */
    public void setYAxisLabel(String yAxisLabel) {
        this.yAxisLabel = yAxisLabel;
        requestLayout();
    }

}
