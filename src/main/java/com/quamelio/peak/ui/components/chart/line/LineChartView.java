/*
 * Draws a filled line chart of LineChartValue points, with an optional grid, axis bounds, x
 * labels, dashed threshold lines, a title and a tooltip on the last point. setValues derives the
 * vertical range from the points and thresholds. onMeasure turns the view size into the graph band
 * and the horizontal spacing, and onDraw walks the points left to right to build the area and
 * stroke paths. Drawing state lives in shared fields: the valueX/valueY cursor, one reusable
 * StaticLayout, and one TextPaint that each step reconfigures and then restores. Animation runs
 * through property setters that each invalidate, plus an Animator started on the first draw after
 * setHasAnimation.
 */
package com.quamelio.peak.ui.components.chart.line;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.utils.NbUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.typeface.Typefaces;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private static final String TAG = "LineChartView";

    /**
     * Chooses between a full layout (grid, axis labels, x labels, a title strip on top, the
     * tooltip) and a compact one with the title in the bottom-right corner; the codes are the
     * values the graphDisplayMode XML attribute stores.
     */
    public enum DisplayMode {

        COMPLETE(0),
        SIMPLIFIED(1);

        private final int code;

        DisplayMode(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to COMPLETE instead of failing, so an unexpected XML value still
         * yields a full chart.
         */
        public static DisplayMode findByCode(int displayModeCode) {
            for (DisplayMode displayMode : values()) {
                if (displayMode.getCode() == displayModeCode) {
                    return displayMode;
                }
            }

            return COMPLETE;
        }

        public int getCode() {
            return code;
        }
    }

    private Paint gridPaint;
    private Paint thresholdPaint;

    private Paint chartBackgroundPaint;

    private TextPaint textPaint;

    private Paint valueAreaPaint;

    private Paint valueStrokePaint;
    private Paint tooltipPaint;

    /**
     * Set by setHasAnimation or setAnimator and started from onDraw; only animators passed through
     * initializeAnimator get the listener that keeps animationStarted in step.
     */
    private Animator animator;

    /**
     * Multiplies every point's y coordinate in addPoint: 1 draws points in place, and smaller
     * values pull them toward the top edge of the view (y = 0).
     */
    private float animationScale;

    /**
     * Fraction of the view width left visible by the clip in onDraw; 0.5 keeps only the left half
     * of the area, stroke, custom points, title and tooltip.
     */
    private float clipAreaRatio;
    private float tooltipAlphaFactor;

    private float valueAreaAlphaFactor;

    /**
     * Holds a colour resource id, not an ARGB value; 0 means no background is drawn.
     */
    private int chartBackgroundColor;

    /**
     * Gradient ends derived from color in setColor; fromColor sits at the graph bottom and toColor
     * at the highest data point.
     */
    private int fromColor;
    private int toColor;

    /**
     * valueX and valueY are the drawing cursor. addValuesToPath advances valueX by sectionWidth
     * per point and leaves both on the last point, where closePaths and the tooltip read them
     * before reset moves them back.
     */
    private float valuePrct, valueX, valueY, sectionWidth, sectionHeight, labelMargin;
    private float labelSize;

    private String title;
    private float titleSize;
    private float titleMargin;

    /**
     * Upper bound of the vertical range; passing 0 through setMaxValue asks initializeMaxValue to
     * derive it from the data.
     */
    private float maxValue;
    private float minValue;
    /**
     * A string resource id naming the font, looked up through Typefaces each time the label style
     * is applied.
     */
    private int labelCustomFontName;

    /**
     * Multiplies every threshold value before it is placed, so values below 1 slide threshold
     * lines toward the level of value 0.
     */
    private float thresholdValueScaleFactor;

    /**
     * Colour resource ids, resolved with ContextCompat whenever textPaint is put back into label
     * style.
     */
    private int labelColor;

    private int minValueLabelColor;
    private DisplayMode displayMode;
    private int color;
    private int lineColor;

    /**
     * Points in left-to-right order; the list is held as given, and setValueAtPosition writes into
     * that same list.
     */
    private List<LineChartValue> values;

    private List<LineChartThresholdValue> thresholdValues;
    /**
     * Pixel band the values are mapped into: graphBottom is the y of startingvalue and
     * graphOffsetTop the y of maxValue, both set in onMeasure.
     */
    private float graphBottom, graphOffsetTop;

    /**
     * Lower bound of the vertical range; 0 asks initializeMinValue to derive it from the data.
     */
    private float startingvalue;
    private float maxValueY;

    /**
     * Value distance between grid lines; 0 or less makes initializeGrid fall back to five
     * sections.
     */
    private float stepValue;

    private boolean shouldDisplayGrid;

    private boolean shouldDisplayTooltip;

    /**
     * Defaults come from dimension resources in init, but measureTooltip recomputes width and
     * height from the text on every tooltip draw.
     */
    private float tooltipWidth;
    private float tooltipHeight;
    private float tooltipOffsetY;
    private float tooltipConnectorWidth;
    private float tooltipConnectorHeight;
    private int tooltipTextColor;

    private RectF tooltipRect;

    private boolean hasAnimation;
    private boolean animationStarted;

    private Path thresholdPath;
    private Path areaPath;
    private Path strokePath;
    private Path tooltipPath;
    private Path clipPath;

    private RectF animClipBounds;

    /**
     * One layout shared by every text drawing step; each buildLabelLayout call replaces it, so it
     * must be drawn before the next text is laid out.
     */
    private StaticLayout labelStaticLayout;
    private int labelWidth;

    /**
     * Value of the most recently added point, which the tooltip shows as an integer.
     */
    private float lastValue;

    public LineChartView(Context context) {
        super(context);

        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Theme-styled attributes are read and recycled by init(TypedArray), which first runs the
        // plain init defaults.
        init(context.getTheme().obtainStyledAttributes(
                attrs,
                com.quamelio.peak.ui.components.R.styleable.LineChartView,
                0, 0));
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context.getTheme().obtainStyledAttributes(
                attrs,
                com.quamelio.peak.ui.components.R.styleable.LineChartView,
                defStyle, 0));
    }

    /**
     * Sets the defaults for a view built in code, creates all paints and paths, and reads the
     * tooltip sizes; the XML constructors run this first and then override from attributes. It
     * must run before setLineStroke or setLineColor, which dereference valueStrokePaint.
     */
    private void init() {

        this.labelCustomFontName = R.string.font_gotham_light;
        this.labelColor = com.quamelio.peak.ui.components.R.color.light_grey;
        this.minValueLabelColor = com.quamelio.peak.ui.components.R.color.light_grey;
        this.shouldDisplayTooltip = false;
        this.shouldDisplayGrid = true;
        this.hasAnimation = false;
        this.animationScale = 1.0f;
        this.clipAreaRatio = 1.0f;
        this.tooltipAlphaFactor = 1.0f;
        this.valueAreaAlphaFactor = 1.0f;
        this.thresholdValueScaleFactor = 1.0f;

        // setDisplayMode also fixes titleSize and titleMargin, which onMeasure reads to place the
        // top of the band.
        setDisplayMode(DisplayMode.COMPLETE);

        labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        labelMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        // A nonzero default keeps the range from startingvalue 0 to maxValue nonempty before any
        // values arrive.
        maxValue = 1000;
        startingvalue = 0;
        stepValue = 0;

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.light_grey));
        gridPaint.setStrokeWidth(1);

        thresholdPaint = new Paint();
        thresholdPaint.setStyle(Paint.Style.STROKE);
        thresholdPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        float pathEffectLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // A dash and a gap of 3dp each give threshold lines their dashed look.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{pathEffectLength, pathEffectLength}, 0);
        thresholdPaint.setPathEffect(pathEffect);
        thresholdPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white_50_alpha));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), labelColor));
        textPaint.setTextSize(labelSize);

        valueAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueAreaPaint.setStyle(Paint.Style.FILL);

        valueStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueStrokePaint.setStyle(Paint.Style.STROKE);
        setLineStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.light_grey));

        chartBackgroundPaint = new Paint();
        chartBackgroundPaint.setStyle(Paint.Style.FILL);

        animClipBounds = new RectF();

        // Creates the five paths once; onDraw only resets them, so no Path is allocated per frame.
        initializePaths();

        tooltipWidth = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_default_tooltip_width);
        tooltipHeight = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_default_tooltip_height);
        tooltipConnectorWidth = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_tooltip_connector_width);
        tooltipConnectorHeight = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_tooltip_connector_height);

        tooltipTextColor = ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white);

    }

    /**
     * Unlike the code-only default of 1000, an absent maxValue attribute leaves 0, and absent
     * startingValue and step also leave 0. The grid then falls back to five sections. setValues
     * resets both bounds anyway and derives them from the data.
     */
    private void init(TypedArray attributes) {
        init();

        try {
            int displayModeCode = attributes.getInt(com.quamelio.peak.ui.components.R.styleable.LineChartView_graphDisplayMode, DisplayMode.COMPLETE.getCode());
            setDisplayMode(DisplayMode.findByCode(displayModeCode));

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_android_textSize)) {
                labelSize = attributes.getDimension(com.quamelio.peak.ui.components.R.styleable.LineChartView_android_textSize, 12);
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_labelMargin)) {
                labelMargin = attributes.getDimension(com.quamelio.peak.ui.components.R.styleable.LineChartView_labelMargin, 12);
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_startingValue)) {
                startingvalue = attributes.getFloat(com.quamelio.peak.ui.components.R.styleable.LineChartView_startingValue, 0);
            } else {
                startingvalue = 0;
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_maxValue)) {
                maxValue = attributes.getFloat(com.quamelio.peak.ui.components.R.styleable.LineChartView_maxValue, 1000);
            } else {
                maxValue = 0;
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_step)) {
                stepValue = attributes.getFloat(com.quamelio.peak.ui.components.R.styleable.LineChartView_step, 100);
            } else {
                stepValue = 0;
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_displayTooltip)) {
                shouldDisplayTooltip = attributes.getBoolean(com.quamelio.peak.ui.components.R.styleable.LineChartView_displayTooltip, false);
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_tooltipBackgroundColor)) {
                int tooltipBackgroundColor = attributes.getColor(com.quamelio.peak.ui.components.R.styleable.LineChartView_tooltipBackgroundColor, ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.light_grey));
                tooltipPaint.setColor(tooltipBackgroundColor);
            }

            if (attributes.hasValue(com.quamelio.peak.ui.components.R.styleable.LineChartView_lineStroke)) {
                float lineStrokeWidth = attributes.getDimension(com.quamelio.peak.ui.components.R.styleable.LineChartView_lineStroke, 1);
                setLineStroke(lineStrokeWidth);
            }

            tooltipTextColor = attributes.getColor(com.quamelio.peak.ui.components.R.styleable.LineChartView_tooltipTextColor, ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white));

            // The line colour defaults to the fill colour read just before, so one android:color
            // attribute styles both.
            int defaultColor = ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.peak_blue_default);
            setColor(attributes.getColor(com.quamelio.peak.ui.components.R.styleable.LineChartView_android_color, defaultColor));
            setLineColor(attributes.getColor(com.quamelio.peak.ui.components.R.styleable.LineChartView_lineColor, color));
        } finally {
            attributes.recycle();
        }
    }

    /**
     * With maxValue 0, this takes the largest of all point and threshold values, or 1000 if that
     * is still 0. The result is then rounded through NbUtils.roundToNextMultiplier with 50. If it
     * equals startingvalue, 50 is added so the range is not empty and computeValuePrct does not
     * divide by zero. A nonzero maxValue skips the search but is still rounded.
     */
    private void initializeMaxValue() {
        if (maxValue == 0) {
            if (values != null && !values.isEmpty()) {
                for (LineChartValue value : this.values) {
                    maxValue = Math.max(value.value, maxValue);
                }
            }

            if (thresholdValues != null && !thresholdValues.isEmpty()) {
                for (LineChartThresholdValue thresholdValue : this.thresholdValues) {
                    maxValue = Math.max(thresholdValue.value, maxValue);
                }
            }

            if (maxValue == 0) {
                maxValue = 1000;
            }
        }

        // The int cast truncates first, so 449.9 is passed as 449.
        maxValue = NbUtils.roundToNextMultiplier((int) maxValue, 50);

        if (maxValue == startingvalue) {
            maxValue += 50;
        }

    }

    /**
     * With startingvalue 0, this starts from the first point and takes the minimum over points and
     * thresholds, then rounds through NbUtils.roundToPreviousMultiplier with 50. With no points
     * the search starts from 0, so thresholds can only pull the bound below zero. A nonzero
     * startingvalue is only rounded.
     */
    private void initializeMinValue() {
        PeakLog.debug(TAG, null, "Starting initialising min value w/ : " + startingvalue);
        if (startingvalue == 0) {
            if (values != null && !values.isEmpty()) {
                startingvalue = values.get(0).value;

                for (LineChartValue value : this.values) {
                    startingvalue = Math.min(value.value, startingvalue);
                }
            }

            if (thresholdValues != null && !thresholdValues.isEmpty()) {
                for (LineChartThresholdValue thresholdValue : this.thresholdValues) {
                    startingvalue = Math.min(thresholdValue.value, startingvalue);
                }
            }
        }

        startingvalue = NbUtils.roundToPreviousMultiplier((int) startingvalue, 50);
    }

    /**
     * Called from drawGrid on every COMPLETE draw, since it depends on the band from onMeasure.
     * Example: a range of 100 to 600 with step 100 gives round(500 / 100) = 5 sections, and a
     * 400-pixel band then gives sectionHeight 80.
     */
    private void initializeGrid() {
        PeakLog.debug(TAG, null, "Initialising grid with step value : " + stepValue);
        int nbSections = 5;

        if (stepValue > 0) {
            // A range under half a step rounds to 0 sections; the float division below then gives
            // an infinite height, and the grid loop draws only the bottom line.
            nbSections = Math.round((maxValue - startingvalue) / stepValue);
        }

        PeakLog.debug(TAG, null, "Nb of sections : " + nbSections);

        sectionHeight = ((graphBottom - graphOffsetTop) / nbSections);

        PeakLog.debug(TAG, null, "Section height : " + sectionHeight);
    }

    /**
     * Creates each path only when missing, so repeated calls keep the existing instances, then
     * clears them all.
     */
    private void initializePaths() {
        if (thresholdPath == null) {
            thresholdPath = new Path();
        }

        if (areaPath == null) {
            areaPath = new Path();
        }

        if (strokePath == null) {
            strokePath = new Path();
        }

        if (tooltipPath == null) {
            tooltipPath = new Path();
        }

        if (clipPath == null) {
            clipPath = new Path();
        }

        resetPaths();
    }

    private void resetPaths() {
        thresholdPath.reset();
        areaPath.reset();
        strokePath.reset();
        tooltipPath.reset();
        clipPath.reset();
    }

    /**
     * Drops from the last point (valueX) to the graph bottom and back to the left padding, turning
     * the point polyline into a closed area for the gradient fill; strokePath stays open because
     * it is the line itself.
     */
    private void closePaths() {
        PeakLog.debug(TAG, null, "Closing paths - graphBottom : " + graphBottom);
        areaPath.lineTo(valueX, graphBottom);
        areaPath.lineTo(getPaddingLeft(), graphBottom);
        areaPath.close();
    }

    /**
     * Derives the graph band and the horizontal spacing from the measured size; setValues and
     * setDisplayMode request layout so this runs again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredHeight() > 0) {
            graphBottom = getMeasuredHeight() - getPaddingBottom();

            // COMPLETE reserves a strip below the band for x labels (labelSize plus labelMargin)
            // and a strip above for the title; SIMPLIFIED uses the full padded height because its
            // title sits in a corner.
            if (displayMode == DisplayMode.COMPLETE) {
                graphBottom = graphBottom - labelSize - labelMargin;
                graphOffsetTop = titleSize + titleMargin + getPaddingTop();
            } else {
                graphOffsetTop = getPaddingTop();
            }

            maxValueY = computeValueY(computeValuePrct(maxValue));

            PeakLog.debug(TAG, null, "On measure - graphBottom/maxValueY : " + graphBottom + " / " + maxValueY);
        }

        // With no values the band is still updated, but valueX and sectionWidth keep their
        // previous values.
        if (values == null || values.isEmpty()) {
            return;
        }

        PeakLog.debug(TAG, null, "On measure - values size : " + values.size() + " / get width : " + getMeasuredWidth());

        valueX = getPaddingLeft();
        // Spreads the points over the padded width with the first and last on the edges. For
        // example, 5 points across 400 pixels give sectionWidth 100 and x = 0, 100, 200, 300, 400.
        // A single point gets 0 and sits at the left padding.
        sectionWidth = values.size() > 1 ? ((float) getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / (values.size() - 1) : 0;

        PeakLog.debug(TAG, null, "value X : " + valueX + " - section width : " + sectionWidth);
    }

    /**
     * Order matters here. Grid and thresholds are drawn unclipped first, and addValuesToPath
     * builds the paths while drawing x labels and vertical lines. A clip then limits the rest to
     * clipAreaRatio of the width. The tooltip comes last, while valueX and valueY still hold the
     * final point.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The gradient depends on graphBottom and the highest data point, so it is built here once
        // layout has run; setValues and setColor clear the shader to force a rebuild with the new
        // data or colours.
        if (valueAreaPaint.getColor() == 0 || valueAreaPaint.getShader() == null) {
            if (graphBottom > 0) {
                PeakLog.debug(TAG, null, "Will set shader with - graphBottom : " + graphBottom + " / getHeight : " + getMeasuredHeight());
                // A vertical gradient from the graph bottom, where fromColor is transparent, up to
                // the y of the largest value; CLAMP extends toColor above it.
                Shader shader = new LinearGradient(0, graphBottom, 0, getMaxDataPoint(), fromColor, toColor, Shader.TileMode.CLAMP);
                valueAreaPaint.setShader(shader);
            }
        }

        // The first draw after setHasAnimation starts the animator, so the animation begins only
        // when the view first draws.
        if (!animationStarted) {
            if (shouldAnimate()) {
                startAnimation();
            }
        }

        if (displayMode == DisplayMode.COMPLETE) {
            drawGrid(canvas);
        }

        if (thresholdValues != null && !thresholdValues.isEmpty()) {
            drawThresholdValues(canvas);
        }

        // Clears the previous frame's paths, including the threshold path used just above, before
        // the points are walked again.
        resetPaths();

        addValuesToPath(canvas);

        clipPath.reset();
        // No save/restore surrounds this clip, so it also limits the custom points, title and
        // tooltip drawn after it in this pass.
        animClipBounds.set(0f, 0f, getWidth() * clipAreaRatio, getHeight());
        clipPath.addRect(animClipBounds, Path.Direction.CW);
        canvas.clipPath(clipPath);

        // setAlpha scales the opacity of the shader output, which lets the fill fade while its
        // gradient colours stay the same.
        valueAreaPaint.setAlpha(Math.round(valueAreaAlphaFactor * 255));
        canvas.drawPath(areaPath, valueAreaPaint);
        canvas.drawPath(strokePath, valueStrokePaint);

        drawCustomPoints(canvas);
        drawTitle(canvas);

        if (displayMode == DisplayMode.COMPLETE || shouldDisplayTooltip) {
            drawTooltip(canvas);
        }
        // Moves the cursor back to the left padding, so the next drawGrid places axis labels there
        // and the next addValuesToPath starts from the first column.
        reset();
    }

    private void reset() {
        valueX = getPaddingLeft();
        valueY = getPaddingBottom();
    }

    public void setShouldDisplayGrid(boolean shouldDisplayGrid) {
        this.shouldDisplayGrid = shouldDisplayGrid;
    }

    public void setChartBackgroundColor(int chartBackgroundColor) {
        this.chartBackgroundColor = chartBackgroundColor;
    }

    /**
     * chartBackgroundColor is a colour resource id, resolved here on each draw and painted over
     * the graph band only.
     */
    private void drawBackground(Canvas canvas) {
        if (chartBackgroundColor == 0) {
            // We don't have a background color, just return
            return;
        }

        chartBackgroundPaint.setColor(ContextCompat.getColor(getContext(), chartBackgroundColor));

        canvas.drawRect(
                getPaddingLeft(),
                graphOffsetTop,
                getWidth() - getPaddingRight(),
                graphBottom,
                chartBackgroundPaint);
    }

    /**
     * Grid lines are drawn from graphBottom upward every sectionHeight until graphOffsetTop, using
     * the valueY field as the loop variable; addPoint overwrites it later in the same draw. Axis
     * labels are drawn even when the grid itself is hidden.
     */
    private void drawGrid(Canvas canvas) {
        initializeGrid();

        drawBackground(canvas);

        if (shouldDisplayGrid) {
            canvas.drawRect(getPaddingLeft(), graphOffsetTop, getWidth() - getPaddingRight(), graphBottom, gridPaint);

            PeakLog.debug(TAG, null, "Starting drawing sections with sectionHeight : " + sectionHeight);
            for (valueY = graphBottom; valueY > graphOffsetTop; valueY -= sectionHeight) {

                canvas.drawLine(getPaddingLeft(), valueY, getWidth() - getPaddingRight(), valueY, gridPaint);
            }
        }

        drawAxisLabels(canvas);
    }

    /**
     * Each threshold gets its label centred horizontally at its y, with dashed segments on both
     * sides that stop labelRightMargin short of the text. The text paint switches to a smaller
     * medium-weight style for these labels and is restored at the end.
     */
    private void drawThresholdValues(Canvas canvas) {
        textPaint.setTypeface(Typefaces.get(getContext(), R.string.font_gotham_medium));
        textPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white_60_alpha));
        float thresholdLabelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        textPaint.setTextSize(thresholdLabelSize);

        float labelRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        for (LineChartThresholdValue thresholdValue : thresholdValues) {
            // Uses the same mapping as the points, with thresholdValueScaleFactor applied;
            // animationScale is not applied to thresholds.
            float currentY = computeValueY(computeValuePrct(thresholdValue.value * thresholdValueScaleFactor));

            canvas.save();
            buildLabelLayout(thresholdValue.label);
            canvas.translate(getWidth() / 2.0f - labelStaticLayout.getWidth() / 2.0f, currentY - labelStaticLayout.getHeight() / 2.0f);
            labelStaticLayout.draw(canvas);
            canvas.restore();

            thresholdPath.moveTo(getPaddingLeft(), currentY);
            thresholdPath.lineTo(getWidth() / 2.0f - labelStaticLayout.getWidth() / 2.0f - labelRightMargin, currentY);

            thresholdPath.moveTo(getWidth() / 2.0f + labelStaticLayout.getWidth() / 2.0f + labelRightMargin, currentY);
            thresholdPath.lineTo(getWidth() - getPaddingRight(), currentY);

            // thresholdPath keeps all earlier segments, so each iteration redraws the lines of the
            // previous thresholds as well.
            canvas.drawPath(thresholdPath, thresholdPaint);
        }

        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), labelColor));
        textPaint.setTextSize(labelSize);
    }

    /**
     * Walks the points once. Vertical lines and x labels are drawn directly, while each point is
     * appended to the area and stroke paths. The cursor advances after every point, and the final
     * step back leaves valueX on the last point for closePaths and the tooltip.
     */
    private void addValuesToPath(Canvas canvas) {
        if (values == null || values.isEmpty()) {
            PeakLog.debug(TAG, null, "Values is null ? " + (values == null));
            if (values != null) {
                PeakLog.debug(TAG, null, "Values is empty ? " + values.isEmpty());
            }
            return;
        }

        PeakLog.debug(TAG, null, "Values has " + values.size() + " elements");

        for (LineChartValue value : this.values) {

            // A vertical line needs COMPLETE mode, the point's flag and the grid all enabled.
            if (displayMode == DisplayMode.COMPLETE && value.displayVerticalLine && shouldDisplayGrid) {

                canvas.drawLine(
                        valueX,
                        graphBottom,
                        valueX,
                        graphOffsetTop,
                        gridPaint);
            }

            if (displayMode == DisplayMode.COMPLETE && value.displayLabel) {
                drawLabel(canvas, value);
            }

            addPoint(canvas, value);

            valueX += sectionWidth;
        }

        valueX -= sectionWidth;

        closePaths();

    }

    /**
     * Custom points get their positions during addPoint, so this must run after addValuesToPath in
     * the same draw.
     */
    private void drawCustomPoints(Canvas canvas) {
        if (values == null || values.isEmpty()) {
            return;
        }

        for (LineChartValue value : this.values) {
            if (value.shouldDrawCustomPoint()) {
                value.drawCustomPoint(canvas);
            }
        }
    }

    /**
     * Takes a string resource id for the font; the change applies the next time the paint is put
     * back into label style.
     */
    public void setLabelCustomFont(int labelCustomFontName) {
        this.labelCustomFontName = labelCustomFontName;
    }

    /**
     * Takes a colour resource id, not an ARGB value.
     */
    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setMinValueLabelColor(int minValueLabelColor) {
        this.minValueLabelColor = minValueLabelColor;
    }

    /**
     * Keeps each x label inside the view. If the centred text would cross the left edge it starts
     * at valueX; if it would cross the right edge it ends at valueX; otherwise it is centred.
     * Example: valueX 10 with a 40-pixel label gives 10 - 20 < 0, so the text starts at 10. Labels
     * sit on the bottom edge of the view.
     */
    private void drawLabel(Canvas canvas, LineChartValue value) {
        canvas.save();

        buildLabelLayout(value.label);

        if (valueX - labelStaticLayout.getWidth() / 2.0f < 0) {
            canvas.translate(valueX, getHeight() - labelStaticLayout.getHeight());
        } else if (valueX + labelStaticLayout.getWidth() / 2.0f > getWidth()) {
            canvas.translate(valueX - labelStaticLayout.getWidth(), getHeight() - labelStaticLayout.getHeight());
        } else {
            canvas.translate(valueX - (float) labelStaticLayout.getWidth() / 2, getHeight() - labelStaticLayout.getHeight());
        }

        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), this.labelColor));
        labelStaticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Prints startingvalue near the bottom-left of the band and maxValue near the top-left, both
     * truncated to integers and inset by 10 pixels. valueX still holds the left padding here
     * because this runs before addValuesToPath.
     */
    private void drawAxisLabels(Canvas canvas) {
        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), this.minValueLabelColor));

        // Draw minValue
        canvas.save();

        buildLabelLayout(String.valueOf((int) this.startingvalue));

        canvas.translate(valueX + 10, graphBottom - labelStaticLayout.getHeight() - 10);

        labelStaticLayout.draw(canvas);
        canvas.restore();

        textPaint.setColor(ContextCompat.getColor(getContext(), this.labelColor));

        // Draw maxValue
        canvas.save();
        buildLabelLayout(String.valueOf((int) this.maxValue));

        canvas.translate(valueX + 10, graphOffsetTop + 10);

        labelStaticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * The title uses the raw ARGB color field rather than a resource. SIMPLIFIED places it in the
     * bottom-right corner, inset by titleMargin. COMPLETE places it at the top-left origin, inside
     * the strip onMeasure reserved above the band.
     */
    private void drawTitle(Canvas canvas) {
        if (title == null || title.isEmpty()) {
            return;
        }

        textPaint.setTextSize(titleSize);
        textPaint.setColor(color);
        textPaint.setTypeface(Typefaces.get(getContext(), R.string.font_gotham_medium));

        canvas.save();
        buildLabelLayout(title);

        if (displayMode == DisplayMode.SIMPLIFIED) {
            canvas.translate(getWidth() - labelStaticLayout.getWidth() - titleMargin, getHeight() - labelStaticLayout.getHeight() - titleMargin);
        } else if (displayMode == DisplayMode.COMPLETE) {
            canvas.translate(0, 0);
        }

        labelStaticLayout.draw(canvas);
        canvas.restore();

        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), labelColor));
        textPaint.setTextSize(labelSize);
    }

    /**
     * Lays out the tooltip text (lastValue as an integer) in tooltip style and sizes the bubble as
     * that text plus the padding on each side. When the last point has a custom point,
     * tooltipOffsetY becomes half its size so the connector starts at its edge; otherwise the
     * earlier offset stays.
     */
    private void measureTooltip() {
        textPaint.setTypeface(Typefaces.get(getContext(), R.string.font_gotham_medium));
        textPaint.setColor(tooltipTextColor);
        float tooltipLabelSize = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_tooltip_text_size);
        textPaint.setTextSize(tooltipLabelSize);
        buildLabelLayout(String.valueOf((int) lastValue));

        if (values != null && !values.isEmpty()) {
            LineChartValue lastValue = this.values.get(this.values.size() - 1);

            if (lastValue != null && lastValue.shouldDrawCustomPoint() && lastValue.getCustomPoint() != null) {
                tooltipOffsetY = lastValue.getCustomPoint().getSize() / 2.0f;
            }
        }

        float tooltipPadding = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_tooltip_padding_horizontal);
        // measuring the label layout for tooltip
        tooltipWidth = labelStaticLayout.getWidth() + (tooltipPadding * 2);
        tooltipHeight = labelStaticLayout.getHeight() + (tooltipPadding * 2);
    }

    /**
     * Builds a rounded bubble whose right edge is on the last point's x, with a triangular
     * connector to the point. It goes above the point when valueY minus the connector and bubble
     * height stays positive, and below otherwise. Example: valueY 200, connector 8 and height 30
     * give 162 > 0, so the bubble spans y 162 - tooltipOffsetY to 192 - tooltipOffsetY.
     */
    private void drawTooltip(Canvas canvas) {
        if (tooltipRect == null) {
            tooltipRect = new RectF();
        }

        measureTooltip();

        float tooltipCornerRadius = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.line_chart_view_rounded_tooltip_radius);

        if (valueY - tooltipConnectorHeight - tooltipHeight > 0) {
            tooltipRect.set(
                    valueX - tooltipWidth,
                    valueY - tooltipOffsetY - tooltipConnectorHeight - tooltipHeight,
                    valueX,
                    valueY - tooltipOffsetY - tooltipConnectorHeight
            );

            tooltipPath.addRoundRect(tooltipRect, tooltipCornerRadius, tooltipCornerRadius, Path.Direction.CCW);
            tooltipPath.moveTo(valueX, valueY - tooltipOffsetY);
            // The connector runs one corner radius past the bubble edge, so the triangle overlaps
            // the rounded corner instead of leaving a gap.
            tooltipPath.lineTo(valueX, valueY - tooltipOffsetY - tooltipConnectorHeight - tooltipCornerRadius);
            tooltipPath.lineTo(valueX - tooltipConnectorWidth, valueY - tooltipOffsetY - tooltipConnectorHeight - tooltipCornerRadius);
            tooltipPath.lineTo(valueX, valueY - tooltipOffsetY);
        } else {
            tooltipRect.set(
                    valueX - tooltipWidth,
                    valueY + tooltipOffsetY + tooltipConnectorHeight,
                    valueX,
                    valueY + tooltipOffsetY + tooltipConnectorHeight + tooltipHeight
            );

            tooltipPath.addRoundRect(tooltipRect, tooltipCornerRadius, tooltipCornerRadius, Path.Direction.CW);
            tooltipPath.moveTo(valueX, valueY + tooltipOffsetY);
            tooltipPath.lineTo(valueX, valueY + tooltipOffsetY + tooltipConnectorHeight + tooltipCornerRadius);
            tooltipPath.lineTo(valueX - tooltipConnectorWidth, valueY + tooltipOffsetY + tooltipConnectorHeight + tooltipCornerRadius);
            tooltipPath.lineTo(valueX, valueY + tooltipOffsetY);
        }

        tooltipPath.close();

        // A fade factor of 0 hides the bubble; the label uses the same factor.
        tooltipPaint.setAlpha(Math.round(tooltipAlphaFactor * 255));
        canvas.drawPath(tooltipPath, tooltipPaint);

        drawTooltipLabel(canvas);
    }

    /**
     * Uses the same above/below test as drawTooltip and centres the layout built in measureTooltip
     * inside the bubble, so no other buildLabelLayout call may come in between.
     */
    private void drawTooltipLabel(Canvas canvas) {
        canvas.save();
        if (valueY - tooltipConnectorHeight - tooltipHeight > 0) {
            canvas.translate(
                    valueX - tooltipWidth / 2.0f - labelStaticLayout.getWidth() / 2.0f,
                    valueY - tooltipOffsetY - tooltipConnectorHeight - tooltipHeight / 2.0f - labelStaticLayout.getHeight() / 2.0f
            );
        } else {
            canvas.translate(
                    valueX - tooltipWidth / 2.0f - labelStaticLayout.getWidth() / 2.0f,
                    valueY + tooltipOffsetY + tooltipConnectorHeight + tooltipHeight / 2.0f - labelStaticLayout.getHeight() / 2.0f
            );
        }

        textPaint.setAlpha(Math.round(tooltipAlphaFactor * 255));

        labelStaticLayout.draw(canvas);

        canvas.restore();

        // setColor replaces the whole ARGB value, so it also undoes the alpha applied above.
        textPaint.setTypeface(Typefaces.get(getContext(), labelCustomFontName));
        textPaint.setColor(ContextCompat.getColor(getContext(), labelColor));
        textPaint.setTextSize(labelSize);
    }

    /**
     * Records the value for the tooltip, maps it to a y, and scales that y by animationScale.
     * Example: with a range of 100 to 600 and a band of 100 to 500, value 350 gives prct 0.5 and y
     * 300, and animationScale 0.5 draws it at 150. Custom points receive the same scaled position.
     */
    private void addPoint(Canvas canvas, LineChartValue value) {
        lastValue = value.value;
        valuePrct = computeValuePrct(value.value);
        valueY = computeValueY(valuePrct) * animationScale;

        PeakLog.debug(TAG, null, "Adding a point for value : " + value.value + " - prct : " + valuePrct + " -> X/Y : " + valueX + "/" + valueY);

        addPointToPath();

        if (value.shouldDrawCustomPoint()) {
            value.setCustomPointPosition(valueX, valueY);
        }
    }

    /**
     * The area path starts at the bottom-left corner so the fill reaches the graph bottom, while
     * the stroke path starts at the first point, giving an open line.
     */
    private void addPointToPath() {
        if (areaPath.isEmpty()) {
            PeakLog.debug(TAG, null, "areaPath is empty - graphBottom : " + graphBottom);
            areaPath.moveTo(getPaddingLeft(), graphBottom);
        }

        areaPath.lineTo(valueX, valueY);

        if (strokePath.isEmpty()) {
            PeakLog.debug(TAG, null, "strokePath is empty");
            strokePath.moveTo(valueX, valueY);
        } else {
            strokePath.lineTo(valueX, valueY);
        }
    }

    /**
     * Fraction of the range from startingvalue to maxValue: 0 at the lower bound, 1 at the upper,
     * and outside 0..1 for values beyond either bound.
     */
    public float computeValuePrct(float pointValue) {
        return (pointValue - startingvalue) / (maxValue - startingvalue);
    }

    /**
     * Linear map with 0 at graphBottom and 1 at graphOffsetTop, because screen y grows downward; a
     * band of 100 to 500 maps 0.25 to 400.
     */
    private float computeValueY(float valuePrct) {
        return graphBottom - ((graphBottom - graphOffsetTop) * valuePrct);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LineChartValue> getValues() {
        return values;
    }

    /**
     * Stores the list, records its minimum, and derives both bounds again. startingvalue is reset
     * before maxValue because initializeMaxValue compares against it. Bounds set earlier, from XML
     * or setters, are replaced, so fixed bounds must be set after this call. Clearing the shader
     * and requesting layout make the next pass rebuild the gradient and spacing.
     */
    public void setValues(List<LineChartValue> values) {
        this.values = values;

        int minIndex = getIndexOfMin(values);

        if (minIndex >= 0 && minIndex < values.size()) {
            this.minValue = values.get(minIndex).value;
        }

        setStartingvalue(0);
        setMaxValue(0);

        valueAreaPaint.setShader(null);
        requestLayout();
        invalidate();
    }

    /**
     * Adding a threshold requests no redraw and changes no bounds until setValues or the bound
     * setters run again.
     */
    public void addThresholdValue(LineChartThresholdValue thresholdValue) {
        if (this.thresholdValues == null) {
            this.thresholdValues = new ArrayList<>();
        }

        this.thresholdValues.add(thresholdValue);
    }

    public void setThresholdValues(List<LineChartThresholdValue> thresholdValues) {
        this.thresholdValues = thresholdValues;
    }

    /**
     * Returns -1 for an empty list. Ties keep the first index, and Float.compare orders NaN above
     * every number, so a NaN point is never picked.
     */
    public int getIndexOfMin(List<LineChartValue> values) {
        int index = -1;
        float min = Float.MAX_VALUE;

        for (int i = 0; i < values.size(); i++) {
            LineChartValue chartValue = values.get(i);
            float floatValue = chartValue.value;
            if (Float.compare(floatValue, min) < 0) {
                min = floatValue;
                index = i;
            }
        }
        return index;
    }

    /**
     * An empty list takes the value whatever the position, and an out-of-range position on a
     * non-empty list is ignored. No bounds are recomputed and no redraw is requested.
     */
    public void setValueAtPosition(LineChartValue value, int position) {

        if (values == null) {
            values = new ArrayList<>();
        }

        if (values.isEmpty()) {
            values.add(value);
        } else if (values.size() > position && position >= 0) {
            values.set(position, value);
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Passing 0 derives the bound from points and thresholds; any value is then rounded through
     * NbUtils.roundToNextMultiplier.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        initializeMaxValue();
    }

    /**
     * Returns the screen y of the largest point, which is the top end of the gradient, or 0 with
     * no values. The search starts from 0, so all-negative data yields the y of zero.
     */
    private float getMaxDataPoint() {
        if (values == null || values.isEmpty()) {
            return 0;
        }

        float maxValue = 0;

        for (LineChartValue lineChartValue : values) {
            maxValue = Math.max(maxValue, lineChartValue.value);
        }

        return computeValueY(computeValuePrct(maxValue));
    }

    public float getStartingvalue() {
        return startingvalue;
    }

    /**
     * Passing 0 derives the bound from points and thresholds. maxValue is not checked against it
     * again, so set this before setMaxValue.
     */
    public void setStartingvalue(float startingvalue) {
        this.startingvalue = startingvalue;
        initializeMinValue();
    }

    /**
     * Measures the text with the current textPaint and builds a layout of that width, so the text
     * fits as one centred line; callers set typeface, colour and size first. A null string leaves
     * the previous layout in place.
     */
    private void buildLabelLayout(String value) {
        if (value != null) {
            labelWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(value, textPaint));

            if (labelWidth < 0) {
                labelWidth = 0;
            }

            labelStaticLayout = StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, labelWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false)
                    .build();
        }
    }

    public int getColor() {
        return color;
    }

    /**
     * The fill gradient runs from this colour at alpha factor 0 to the same colour at factor 0.5
     * through ColourUtils. Any existing shader is dropped so onDraw rebuilds it with the new
     * colours. The title also uses this colour directly.
     */
    public void setColor(int color) {
        this.color = color;
        this.fromColor = ColourUtils.adjustAlpha(color, 0f);
        this.toColor = ColourUtils.adjustAlpha(color, .5f);

        if (valueAreaPaint != null && valueAreaPaint.getShader() != null) {
            valueAreaPaint.setShader(null);
            invalidate();
        }
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

        valueStrokePaint.setColor(lineColor);
    }

    public void setLineStroke(float strokeWidth) {
        valueStrokePaint.setStrokeWidth(strokeWidth);
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * Changes the title size and margin and requests layout, because onMeasure places the band
     * differently in each mode.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;

        if (displayMode == DisplayMode.COMPLETE) {
            titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
            titleMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        } else {
            titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7, getResources().getDisplayMetrics());
            titleMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        }

        requestLayout();
        invalidate();
    }

    public void setShouldDisplayTooltip(boolean shouldDisplayTooltip) {
        this.shouldDisplayTooltip = shouldDisplayTooltip;
    }

    public void setTooltipTextColor(int tooltipTextColor) {
        this.tooltipTextColor = tooltipTextColor;
    }

    public Animator getAnimator() {
        return animator;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public float getAnimationScale() {
        return animationScale;
    }

    /**
     * This setter and the other property setters below each call invalidate, so every change to
     * them produces a new frame.
     */
    public void setAnimationScale(float scale) {
        this.animationScale = scale;
        invalidate();
    }

    public float getClipAreaRatio() {
        return clipAreaRatio;
    }

    public void setClipAreaRatio(float clipAreaRatio) {
        this.clipAreaRatio = clipAreaRatio;
        invalidate();
    }

    /**
     * Reports the paint's current alpha as 0..1, which reflects the last alpha applied by a
     * tooltip draw or the initial colour, not tooltipAlphaFactor itself.
     */
    public float getTooltipPaintAlpha() {
        if (tooltipPaint == null) {
            return 0;
        }

        return tooltipPaint.getAlpha() / 255.0f;
    }

    public float getTooltipAlphaFactor() {
        return tooltipAlphaFactor;
    }

    public void setTooltipAlphaFactor(float tooltipAlphaFactor) {
        this.tooltipAlphaFactor = tooltipAlphaFactor;
        invalidate();
    }

    public float getValueAreaAlphaFactor() {
        return valueAreaAlphaFactor;
    }

    public void setValueAreaAlphaFactor(float valueAreaPaintAlphaFactor) {
        this.valueAreaAlphaFactor = valueAreaPaintAlphaFactor;
        invalidate();
    }

    public float getThresholdValueScaleFactor() {
        return thresholdValueScaleFactor;
    }

    public void setThresholdValueScaleFactor(float thresholdValueScaleFactor) {
        this.thresholdValueScaleFactor = thresholdValueScaleFactor;
        invalidate();
    }

    /**
     * Passing false only clears the flag and keeps any earlier animator; passing true installs the
     * given animator in its place.
     */
    public void setHasAnimation(boolean hasAnimation, Animator animator) {
        this.hasAnimation = hasAnimation;

        if (this.hasAnimation) {
            initializeAnimator(animator);
        }
    }

    /**
     * A running previous animator has its listeners removed before it is cancelled, so its
     * callbacks cannot change the flags for the new one. The new listener marks the start, and on
     * end it clears hasAnimation so later draws do not start the animation again.
     */
    private void initializeAnimator(Animator animator) {
        if (this.animator != null && this.animator.isStarted()) {
            this.animator.removeAllListeners();
            this.animator.cancel();
            animationStarted = false;
        }

        this.animator = animator;

        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationStarted = false;
                hasAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Not used
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Not used
            }
        });
    }

    public boolean shouldAnimate() {
        return hasAnimation && !animationStarted;
    }

    /**
     * Guards against a second start; the animationStarted flag itself is set by the listener once
     * the animator reports that it has started.
     */
    public void startAnimation() {
        if (!animationStarted && animator != null) {
            PeakLog.debug(TAG, null, "Animation hasn't started - animation will start !");
            animator.start();
        }
    }
}
