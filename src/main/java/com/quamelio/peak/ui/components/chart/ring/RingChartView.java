/*
 * Draws concentric rings, each a full background arc with a partial value arc on top, both painted
 * with rotated linear gradients, plus a percentage and caption beside each ring. Styled attributes
 * read in init(TypedArray) set the radii, stroke widths, full sweep, start angle, fonts and text
 * sizes. onMeasure shrinks the radii to fit and fills ringsBounds. onDraw builds shaders lazily
 * and then draws each value in list order. Values come through addValue, outermost first, and a
 * value's list index picks its ring bounds, its shaders and the side its text sits on.
 */
package com.quamelio.peak.ui.components.chart.ring;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

import java.util.ArrayList;
import java.util.List;

public class RingChartView extends View {

    /**
     * This value correspond to transparency for the background color.
     */
    public static final float BACKGROUND_COLOR_ATTENUATION = 0.30f;

    private static final String TAG = "RingChartView";

    private TextPaint labelPaint;
    private TextPaint valuePaint;

    private Paint backgroundRingPaint;
    private Paint valueRingPaint;

    private List<RingChartValue> values;
    /**
     * Index 0 holds the outer oval bounds and index 1 the inner ones. Arcs and gradients are
     * looked up here by value index.
     */
    private List<RectF> ringsBounds;

    /**
     * Rebuilt for each value just before it is drawn, so these hold only the most recently drawn
     * value's text.
     */
    private StaticLayout labelLayout;
    private StaticLayout valueLayout;

    private float outerRadius;
    private float innerRadius;
    private float outerOvalStroke;
    private float innerOvalStroke;

    private RectF outerOvalBounds;
    private RectF innerOvalBounds;

    /**
     * startAngle is where every arc begins, in canvas degrees. totalValue is the sweep of a full
     * ring, which a value of 100 reaches.
     */
    private float startAngle;
    private float totalValue;

    /**
     * Horizontal gap in pixels between the outer ring edge and the centre of a value's text.
     */
    float distanceFromCenter;

    /**
     * These lists run parallel to values and are rebuilt in onDraw whenever they are shorter than
     * the current index requires.
     */
    private List<Shader> valueRingShaders;
    private List<Shader> backgroundRingShaders;


    private static final float DEFAULT_TOTAL_VALUE = 360;
    private static final int DEFAULT_START_ANGLE = 270;

    /**
     * The smaller of the measured sides, or the other side when the smaller one is zero.
     */
    private int graphSize;


    /**
     * Only paints and bounds are created here. Radii, strokes, angles and the full sweep stay zero
     * until the attribute constructors set them.
     */
    public RingChartView(Context context) {
        super(context);
        init();
    }

    public RingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        // No default style applies here. init(a) recycles the array after reading it.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.RingChartView, 0, 0);
        init(a);
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.RingChartView, defStyleAttr, 0);
        init(a);
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.RingChartView, defStyleAttr, defStyleRes);
        init(a);
    }


    /**
     * Round caps and joins give the arcs rounded ends. Stroke widths are set later from
     * attributes.
     */
    private void init() {
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ringsBounds = new ArrayList<>();

        outerOvalBounds = new RectF();
        innerOvalBounds = new RectF();

        backgroundRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRingPaint.setStyle(Paint.Style.STROKE);
        backgroundRingPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundRingPaint.setStrokeCap(Paint.Cap.ROUND);

        valueRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueRingPaint.setStyle(Paint.Style.STROKE);
        valueRingPaint.setStrokeJoin(Paint.Join.ROUND);
        valueRingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void init(final TypedArray a) {
        init();

        // Each dimension uses the attribute when present and otherwise a dimension resource.
        outerRadius = a.getDimension(R.styleable.RingChartView_outer_radius, getContext()
                .getResources()
                .getDimension(R.dimen.ringchartview_outer_radius));
        innerRadius = a.getDimension(R.styleable.RingChartView_inner_radius, getContext()
                .getResources()
                .getDimension(R.dimen.ringchartview_inner_radius));

        outerOvalStroke = a.getDimension(R.styleable.RingChartView_outer_oval_stroke, getContext()
                .getResources()
                .getDimension(R.dimen.ringchartview_outer_oval_stroke));
        innerOvalStroke = a.getDimension(R.styleable.RingChartView_inner_oval_stroke, getContext()
                .getResources()
                .getDimension(R.dimen.ringchartview_inner_oval_stroke));

        // totalValue is read as a float, but startAngle is read as an integer, so the start angle
        // is whole degrees.
        totalValue = a.getFloat(R.styleable.RingChartView_total_value, DEFAULT_TOTAL_VALUE);
        startAngle = a.getInteger(R.styleable.RingChartView_start_angle, DEFAULT_START_ANGLE);

        final float labelTextSize = a.getDimension(R.styleable.RingChartView_label_text_size,
                getContext().getResources().getDimension(R.dimen.ringchartview_label_text_size));

        final float valueTextSize = a.getDimension(R.styleable.RingChartView_value_text_size,
                getContext().getResources().getDimension(R.dimen.ringchartview_value_text_size));

        String labelFont = a.getString(R.styleable.RingChartView_label_font);
        // A missing or empty font attribute falls back to a font name string resource.
        if (labelFont == null || labelFont.isEmpty()){
            labelFont = ResUtils.getStringResource(getContext(),
                    com.quamelio.peak.common.games.R.string.font_gotham_book);
        }
        String valueFont = a.getString(R.styleable.RingChartView_value_font);
        if (valueFont == null || valueFont.isEmpty()){
            valueFont = ResUtils.getStringResource(getContext(),
                    com.quamelio.peak.common.games.R.string.font_gotham_medium);
        }

        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.light_grey_ftue_workoutsummary));
        labelPaint.setTypeface(Typefaces.get(getContext(), labelFont));
        labelPaint.setTextSize(labelTextSize);

        valuePaint.setTypeface(Typefaces.get(getContext(), valueFont));
        valuePaint.setTextSize(valueTextSize);

        // The background arcs of all rings share the outer stroke width, and the value arcs share
        // the inner stroke width.
        backgroundRingPaint.setStrokeWidth(outerOvalStroke);
        valueRingPaint.setStrokeWidth(innerOvalStroke);
        // 47dp converted to pixels. At a display density of 2 this gives 94px.
        distanceFromCenter =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getContext()
                        .getResources()
                        .getDisplayMetrics());
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computes is the starting point. It is kept for UNSPECIFIED and capped by
        // the spec size for AT_MOST.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int chosenWidth = getMeasuredWidth();
        if (widthMode == MeasureSpec.EXACTLY) {
            chosenWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            chosenWidth = Math.min(chosenWidth, widthSize);
        }

        int chosenHeight = getMeasuredHeight();
        if (heightMode == MeasureSpec.EXACTLY) {
            chosenHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            chosenHeight = Math.min(heightSize, chosenHeight);
        }
        // For a 400×300 view this picks 300. For 300×0 it picks 300, because a zero side is
        // skipped.
        graphSize = chosenWidth < chosenHeight ? (chosenWidth > 0 ? chosenWidth : chosenHeight) :
                (chosenHeight > 0 ? chosenHeight : chosenWidth);
        // If the outer ring plus its stroke does not fit, the radii shrink. With graphSize 300 and
        // stroke 20, outerRadius becomes 140 and innerRadius 103.6. The radii are never enlarged
        // again, so a later, larger measure keeps the smaller rings.
        if (graphSize < 2 * outerRadius + outerOvalStroke) {
            outerRadius = (graphSize - outerOvalStroke) / 2;
            innerRadius = outerRadius * 0.74f;
        }


        PeakLog.debug(TAG, null,
                "Width : " + chosenWidth + " / Height : " + chosenHeight + " / Picked size : " + graphSize);

        // The ovals are centred on the view's centre, not on graphSize, so a non-square view keeps
        // the rings in the middle.
        outerOvalBounds.set((chosenWidth / 2f) - outerRadius,
                (chosenHeight / 2f) - outerRadius,
                (chosenWidth / 2f) + outerRadius,
                (chosenHeight / 2f) + outerRadius);
        innerOvalBounds.set((chosenWidth / 2f) - innerRadius,
                (chosenHeight / 2f) - innerRadius,
                (chosenWidth / 2f) + innerRadius,
                (chosenHeight / 2f) + innerRadius);

        // Each measure pass appends the same two RectF objects again. Because those objects are
        // updated in place, every entry reflects the latest bounds, and indices 0 and 1 stay outer
        // and inner.
        ringsBounds.add(outerOvalBounds);
        ringsBounds.add(innerOvalBounds);

        setMeasuredDimension(chosenWidth, chosenHeight);
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first addValue call.
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                RingChartValue value = values.get(i);
                // Shaders depend on the view size and ring bounds, so they are created on the
                // first draw after layout. Adding a value lengthens values past the list and
                // forces a full rebuild.
                if (backgroundRingShaders == null || backgroundRingShaders.size() <= i){
                    createBackgroundShaders();
                }
                backgroundRingPaint.setShader(backgroundRingShaders.get(i));
                // The background sweeps the full totalValue. The value arc sweeps the percentage
                // converted to degrees.
                canvas.drawArc(ringsBounds.get(i), startAngle, totalValue, false, backgroundRingPaint);

                if (valueRingShaders == null || valueRingShaders.size() <= i){
                    createValueRingsShader();
                }
                valueRingPaint.setShader(valueRingShaders.get(i));
                canvas.drawArc(ringsBounds.get(i), startAngle, normaliseRateValue(value.value), false,
                        valueRingPaint);

                drawRingValue(canvas, value);
            }
        }
    }

    /**
     * Builds both text layouts for this value and then draws the percentage with the caption
     * directly beneath it, both horizontally centred on computeLabelX.
     */
    private void drawRingValue(final Canvas canvas, final RingChartValue ringChartValue) {
        buildRingValue(ringChartValue);
        buildRingLabel(ringChartValue);

        // RingChartValue does not override equals, so this matches by identity. The same object
        // added twice resolves to its first index.
        int index = values.indexOf(ringChartValue);

        // Only the first value's own colours tint its text, using the middle gradient stop, so
        // colors needs at least two entries. Every other value uses the default middle stop.
        if (index == 0 && ringChartValue.colors != null){
            valuePaint.setColor(ringChartValue.colors[1]);
        }
        else{
            valuePaint.setColor(getDefaultColors()[1]);
        }

        canvas.save();
        // The percentage is centred vertically on the view's midline. The caption is placed below
        // it, offset by the percentage layout's height.
        canvas.translate(computeLabelX(index) - valueLayout.getWidth() / 2f,
                this.getHeight() / 2 - valueLayout.getHeight() / 2);
        valueLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(computeLabelX(index) - labelLayout.getWidth() / 2f,
                this.getHeight() / 2 - labelLayout.getHeight() / 2 + valueLayout.getHeight());
        labelLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Index 0 puts text left of the outer ring, and every other index puts it to the right. With
     * width 600, outerRadius 140 and a 94px gap, this gives 66 and 534.
     */
    private float computeLabelX(final int ringIndex) {
        float backgroundRingCenterX = this.getWidth() / 2f;
        float x;

        if (ringIndex == 0) {
            x = backgroundRingCenterX - outerRadius - distanceFromCenter;
        } else {
            x = backgroundRingCenterX + outerRadius + distanceFromCenter;
        }
        return x;
    }

    /**
     * Converts a percentage to degrees. 75 with totalValue 360 gives 270.
     */
    private float normaliseRateValue(final double value) {
        return (float) (value * totalValue / 100);
    }

    private void buildRingValue(final RingChartValue ringChartValue) {
        // String.valueOf on a double always shows a decimal, so 75 becomes "75.0%".
        final String percentage = String.valueOf(ringChartValue.value).concat("%");
        // The layout width is the text's exact desired width, rounded up, so the percentage stays
        // on one line.
        final int valueWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(percentage, valuePaint));

        valueLayout = StaticLayout.Builder.obtain(
                percentage, 0, percentage.length(),
                valuePaint, valueWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false).build();
    }

    private void buildRingLabel(final RingChartValue ringChartValue) {
        int labelWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(ringChartValue.label, labelPaint));

        // Keep the second label within the space right of the rings.
        if(values.indexOf(ringChartValue) == 1 && labelWidth > getWidth() - outerOvalBounds.right) {
            // The caption wraps within the width from the outer oval's right edge to the view
            // edge. A 600px view with a right edge at 440 leaves 160px.
            labelWidth = (int) (getWidth() - outerOvalBounds.right);
        }

        labelLayout = StaticLayout.Builder.obtain(
                ringChartValue.label, 0, ringChartValue.label.length(),
                labelPaint, labelWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false).build();
    }

    /**
     * This function is to add values to the chart, they should be added in order from largest to
     * smallest (Outside to inside - start outside).
     *
     * @param value ChartValue to be drawn.
     */
    public void addValue(final RingChartValue value) {
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(value);
        // Triggers a new measure and draw. The next onDraw finds the shader lists too short and
        // rebuilds them for every value.
        requestLayout();
    }

    /**
     * Replaces the whole value-shader list, using default colours for values that have none.
     */
    private void createValueRingsShader() {
        if(values != null){
            valueRingShaders = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                RingChartValue value = values.get(i);
                int[] colors = value.colors;
                if (colors == null){
                    colors = getDefaultColors();
                }
                Shader shader = initGradient(value, colors);
                valueRingShaders.add(shader);
            }
        }
    }

    /**
     * Same as createValueRingsShader but for the background tracks, falling back to the attenuated
     * default colours.
     */
    private void createBackgroundShaders() {
        if (values != null){
            backgroundRingShaders = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                RingChartValue value = values.get(i);
                int[] colors = value.backgroundColors;
                if (colors == null){
                    colors = getDefaultAlphaColors();
                }
                Shader shader = initGradient(value, colors);
                backgroundRingShaders.add(shader);
            }
        }
    }

    /**
     * The gradient runs from the bottom-right to the top-left of the ring's bounds, spreads the
     * colours evenly because positions are null, and holds the end colours beyond the line. It is
     * then rotated by startAngle about the view centre.
     */
    private LinearGradient initGradient(final RingChartValue value, int[] colors) {
        int index = values.indexOf(value);

        LinearGradient linearGradient = new LinearGradient(
                ringsBounds.get(index).right, ringsBounds.get(index).bottom,
                ringsBounds.get(index).left, ringsBounds.get(index).top,
                colors,
                null,
                Shader.TileMode.CLAMP);

        Matrix gradientMatrix = new Matrix();
        linearGradient.getLocalMatrix(gradientMatrix);

        float centerX = this.getWidth() / 2f;
        float centerY = this.getHeight() / 2f;

        gradientMatrix.postRotate(startAngle, centerX, centerY);
        linearGradient.setLocalMatrix(gradientMatrix);

        return linearGradient;
    }

    private int[] getDefaultColors(){
        // A three-stop gradient for the named colour. onDraw and drawRingValue use its middle stop
        // for value text.
        return ColourUtils.threeStopsGradient(getContext(), "peak_blue");
    }

    private int[] getDefaultAlphaColors(){
        // The same gradient with BACKGROUND_COLOR_ATTENUATION applied, used for background tracks
        // that have no colours of their own.
        return ColourUtils.threeStopsGradient(getContext(), "peak_blue", BACKGROUND_COLOR_ATTENUATION);

    }

}
