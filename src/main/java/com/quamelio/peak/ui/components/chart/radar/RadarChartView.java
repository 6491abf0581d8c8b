/*
 * Draws a radar chart on a custom View: concentric guide circles, one spoke per category ending in
 * a coloured ball, a value label and a name label at each ball, and one filled polygon per layer.
 * The mutators only store categories and layers and clear the order flags; onDraw sorts both lists
 * lazily by their order field before drawing. onMeasure must have run first, because it sets
 * center, lineLength and the derived radii that every drawing step reads. onDraw walks the
 * categories once, advancing the shared lineAngle; at each spoke it draws the line and ball, adds
 * one point to every layer path and lays out the labels. Each layer's path goes through
 * initializePath, one addPointToPath per category, then closePath before it is filled. textPaint
 * and labelStaticLayout are shared scratch state, so the order of the layout, translate and draw
 * calls matters.
 */
package com.quamelio.peak.ui.components.chart.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.typeface.Typefaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * RadarChartView class implements a Radar Chart.
 * <p>
 * In order to use it, it is necessary to first create an instance,
 * then fill the categories and finally fill the layers with values
 * keyed by those categories' id.
 */
public class RadarChartView extends View {

    private static final String TAG = "RadarChartView";
    /**
     * Number of guide circles, derived as maxValue / deltaValue truncated to an int; with the
     * defaults, 1000 / 100 gives 10.
     */
    public int nbOfCircles;
    public float labelTextSize;
    public float spacing;
    /**
     * Value that maps onto outermostRadius; each layer value is divided by it to get the fraction
     * of the radius where its point sits.
     */
    public float maxValue;
    public float deltaValue;
    public Paint linePaint;
    public Paint categoryLinePaint;
    public Paint ballPaint;
    public Paint layerPaint;
    public Paint layerWithGradientPaint;
    /**
     * Layer whose values fill the main value label at each ball; addLayer picks it.
     */
    public RadarChartLayer referenceLayer;
    public RadarChartLayer compareLayer;
    /**
     * Shared layout rebuilt by every buildLabelLayout call; the translations in onDraw and
     * drawValues read its width and height, so they depend on which text was laid out last.
     */
    public StaticLayout labelStaticLayout;
    public TextPaint textPaint;
    public float lineStroke;
    public float startingAngle;
    /**
     * Width used for the last built label layout, after clamping to the view's edges.
     */
    public int labelWidth;
    public RadarChartViewLayout layoutType;
    public String nameLabelTypeface;
    public String valueLabelTypeface;
    /**
     * Fill alpha for layers out of 255, about 80% opacity.
     */
    protected static final int LAYER_ALPHA = 204;
    protected IAssetLoadingConfig assetLoadingConfig;
    protected List<RadarChartCategory> categories;
    protected List<RadarChartLayer> layers;
    /**
     * Gap between two neighbouring guide circles.
     */
    protected float radiusDelta;
    protected float outermostRadius;
    protected PointF center;
    protected float lineLength;
    protected float ballRadius;
    /**
     * Cleared whenever a category is set or added, so that the next onDraw sorts the list again
     * before drawing.
     */
    protected boolean categoriesAreInOrder;
    protected boolean layersAreInOrder;
    protected Style radarChartStyle;
    /**
     * Scratch values reused for each category during onDraw, so that no objects are allocated
     * while drawing.
     */
    private float currentValuePercentage;
    private float lineAngle;
    private PointF linePoint;
    private PointF ballPoint;
    private PointF valuePoint;
    private float categoryAngle;

    /**
     * Default constructor
     */
    public RadarChartView(final Context context) {
        super(context);

        maxValue = 1000;
        deltaValue = 100;
        // Same derivation as in the XML path: 1000 / 100 gives 10 circles.
        nbOfCircles = (int) (maxValue / deltaValue);
        startingAngle = (float) (-Math.PI / 2);
        radarChartStyle = Style.DARK;
        categoriesAreInOrder = false;
        layersAreInOrder = false;

        // init must run before initPaints, because initPaints reads labelTextSize, which init
        // loads from the dimension resource.
        init();
        // Default typefaces; the XML constructors load the same defaults when the attributes are
        // absent.
        nameLabelTypeface = ResUtils.getStringResource(getContext(), R.string.font_gotham_light);
        valueLabelTypeface = ResUtils.getStringResource(getContext(), R.string.font_gotham_medium);

        initPaints();
    }

    /**
     * XML-based constructor
     */
    public RadarChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The typed array is recycled inside init(TypedArray), in its finally block.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.quamelio.peak.ui.components.R.styleable.RadarChartView, 0, 0);
        init(array);
    }

    /**
     * XML-based constructor
     */
    public RadarChartView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.quamelio.peak.ui.components.R.styleable.RadarChartView, defStyleAttr, 0);
        init(array);
    }

    public IAssetLoadingConfig getAssetLoadingConfig() {
        return this.assetLoadingConfig;
    }

    /**
     * Sets the IAssetLoadingConfig instance and reapplies the name label typeface
     */
    public void setAssetLoadingConfig(IAssetLoadingConfig assetLoadingConfig) {
        // The name typeface is applied again, so that textPaint is left in the state the category
        // labels expect.
        this.assetLoadingConfig = assetLoadingConfig;
        if (nameLabelTypeface != null) {
            textPaint.setTypeface(Typefaces.get(getContext(), nameLabelTypeface));
        }
    }

    /**
     * Initialize the models composing this instance.
     */
    private void initializeData() {
        // Fresh lists, so that any list handed in earlier through setCategories is no longer
        // referenced.
        this.categories = new ArrayList<>();
        this.layers = new ArrayList<>();
        this.categoriesAreInOrder = false;
        this.layersAreInOrder = false;
        this.referenceLayer = null;
        this.compareLayer = null;
    }

    /**
     * Default initialization
     */
    private void init() {
        initializeData();
        center = new PointF();
        linePoint = new PointF();
        ballPoint = new PointF();
        valuePoint = new PointF();
        layoutType = RadarChartViewLayout.SingleValues;
        // Default label size; init(TypedArray) may override it with the XML text size.
        labelTextSize = getResources().getDimension(com.quamelio.peak.ui.components.R.dimen.radarchartview_label_size);
    }

    /**
     * Overriden initialization, that first calls default initialization befors setting XML attributes
     */
    private void init(final TypedArray array) {
        // Default init runs first, so the labelTextSize it loads serves as the fallback for the
        // XML text size.
        init();

        try {
            startingAngle = array.getFloat(com.quamelio.peak.ui.components.R.styleable.RadarChartView_startingAngle, (float) (-Math.PI / 2));
            // Stroke width for circles, spokes and balls; falls back to 1 pixel when the attribute
            // is not set.
            lineStroke = array.getDimension(com.quamelio.peak.ui.components.R.styleable.RadarChartView_stroke, 1);
            labelTextSize = array.getDimension(com.quamelio.peak.ui.components.R.styleable.RadarChartView_android_textSize, labelTextSize);

            // Retrieve font config if present. Otherwise use default Gotham Light / Gotham Medium.
            nameLabelTypeface = array.getString(com.quamelio.peak.ui.components.R.styleable.RadarChartView_typeface);
            if (nameLabelTypeface == null) {
                nameLabelTypeface = ResUtils.getStringResource(getContext(), R.string.font_gotham_light);
            }
            valueLabelTypeface = array.getString(com.quamelio.peak.ui.components.R.styleable.RadarChartView_valueTypeface);
            if (valueLabelTypeface == null) {
                valueLabelTypeface = ResUtils.getStringResource(getContext(), R.string.font_gotham_medium);
            }

            // nbOfCircles must be recomputed after both values are read, since it is derived from
            // their ratio.
            maxValue = array.getFloat(com.quamelio.peak.ui.components.R.styleable.RadarChartView_maxValue, 1000);
            deltaValue = array.getFloat(com.quamelio.peak.ui.components.R.styleable.RadarChartView_deltaValue, 100);
            nbOfCircles = (int) (maxValue / deltaValue);

            // An index with no matching Style falls back to DARK.
            radarChartStyle = Style.byIndex(array.getInt(com.quamelio.peak.ui.components.R.styleable.RadarChartView_radarChartStyle, 0));

            // Paints are built only after every attribute is read, because they use lineStroke,
            // labelTextSize and radarChartStyle.
            initPaints();

        } finally {
            // Recycled in finally, so the array is returned even if reading an attribute throws.
            array.recycle();
        }
    }

    /**
     * Initialize paints
     */
    private void initPaints() {

        // Paint for the guide circles; onDraw rewrites its alpha for every circle.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStroke);

        // Paint for the spokes; in LIGHT and BRIGHT styles drawCategoryLine recolours it per
        // category.
        categoryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        categoryLinePaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white));
        categoryLinePaint.setStyle(Paint.Style.STROKE);
        categoryLinePaint.setStrokeWidth(lineStroke);

        // Ball paint strokes by default, giving a ring in DARK style; LIGHT and BRIGHT switch it
        // to a filled disc below.
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setStyle(Paint.Style.STROKE);
        ballPaint.setStrokeWidth(lineStroke);

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint.setStyle(Paint.Style.FILL);

        layerWithGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerWithGradientPaint.setStyle(Paint.Style.FILL);

        // Single text paint shared by the value and name labels; drawValues swaps its typeface and
        // colour and restores them afterwards.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white));
        textPaint.setTextSize(labelTextSize);

        // Style overrides are applied after the shared defaults, so only the differing properties
        // are set here.
        if (radarChartStyle == Style.LIGHT) {
            linePaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.grey));
            ballPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.dark_grey));
        } else if (radarChartStyle == Style.BRIGHT) {
            ballPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Draw the whole chart: circles, category lines, labels, then the layers
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        final long timestamp = TimeUtils.currentTimeMillis();
        super.onDraw(canvas);

        // Sorting is deferred to draw time, so any number of adds triggers one sort.
        if (!categoriesAreInOrder) {
            orderCategories();
        }
        if (!layersAreInOrder) {
            orderLayers();
        }

        // One equal slice of the full circle per category; with 5 categories this is 2π / 5 ≈
        // 1.2566 rad (72°).
        categoryAngle = 2 * (float) Math.PI / categories.size();

        PeakLog.debug(TAG, null, "Category angle is : " + categoryAngle + " rad");

        // the line circles
        for (int i = 1; i <= nbOfCircles; i++) {

            // The alpha alternates so that the outermost circle always gets 32: with 10 circles,
            // odd i get 16 and i = 10 gets 32; with 9 circles, even i get 16 and i = 9 gets 32.
            if ((nbOfCircles % 2 == 1 && i % 2 == 0) || (nbOfCircles % 2 == 0 && i % 2 == 1)) {
                linePaint.setAlpha(16);
            } else {
                linePaint.setAlpha(32);
            }
            // If the style is bright, the circles are drawn fully opaque
            if (radarChartStyle == Style.BRIGHT) {
                linePaint.setAlpha(255);
            }

            // Because radiusDelta is lineLength / (nbOfCircles + 1), the last circle lands exactly
            // on outermostRadius, and the spokes run one radiusDelta beyond it.
            canvas.drawCircle(center.x, center.y, i * radiusDelta, linePaint);
        }
        // Reset for each draw; the default -π/2 puts the first category straight up.
        lineAngle = startingAngle;

        // Paths are reset before the category loop appends one point per category to each of them.
        initiliazeLayers();

        // the category lines
        for (RadarChartCategory category : categories) {

            // before drawing, we need to compute the layers' paths
            // so we use the same line angle loop
            drawCategoryLine(category, canvas);
            // Uses the same lineAngle as the spoke just drawn, so each layer vertex lies on its
            // category's spoke.
            buildLayersPaths(category);

            // save/restore keeps the translations made for this category's labels from leaking
            // into the next category.
            canvas.save();

            // Balls in the lower half get the value below the ball and the name below the value;
            // otherwise both sit above the ball, with the name on top.
            if (ballPoint.y > center.y) {
                drawValues(canvas, category.getId(), false);

                // drawValues leaves the canvas x at the ball's x minus half the width of the last
                // layout it built, so adding that half-width returns to the ball's x; this holds
                // in both value layouts.
                canvas.translate(labelStaticLayout.getWidth() / 2.0f, ballRadius + labelStaticLayout.getHeight());

                buildLabelLayout(category.label);

                // Width of the newly built name layout, which centres the name on the ball's x.
                canvas.translate(0 - labelStaticLayout.getWidth() / 2.0f, 0);
            } else {
                drawValues(canvas, category.getId(), true);

                canvas.translate(labelStaticLayout.getWidth() / 2.0f, 0);

                buildLabelLayout(category.label);

                // Moves up by the name's height plus a gap, so the name ends just above the value
                // label.
                canvas.translate(0 - labelStaticLayout.getWidth() / 2.0f, 0 - labelStaticLayout.getHeight() - ballRadius);
            }

            labelStaticLayout.draw(canvas);
            canvas.restore();

            // Advances to the next spoke only after the layers have received their point for this
            // one.
            lineAngle += categoryAngle;
        }

        // Closed after the loop, so each path has exactly one vertex per category in sorted order.
        closeLayersPaths();
        drawLayers(canvas);
        PeakLog.debug(TAG, null, "Drawing took : " + (TimeUtils.currentTimeMillis() - timestamp));
    }

    /**
     * Perform measurement. We try not to be too eager to take all the space.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reserves three text sizes around the chart for the labels.
        spacing = labelTextSize * 3;

        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int computedWidth = getMeasuredWidth();
        int computedHeight = getMeasuredHeight();

        // EXACTLY keeps the spec sizes; AT_MOST caps them by the size super.onMeasure computed;
        // UNSPECIFIED uses that computed size directly.
        if (hSpecMode == MeasureSpec.EXACTLY) {
            PeakLog.debug(TAG, null, "Height spec mode is EXACTLY and size is w : " + width + " / h : " + height);
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            PeakLog.debug(TAG, null, "Height spec mode is AT_MOST and size is w : " + width + " / h : " + height);
            height = Math.min(height, computedHeight);
            width = Math.min(width, computedWidth);
        } else { // MeasureSpec.UNSPECIFIED
            height = computedHeight;
            width = computedWidth;
        }
        setMeasuredDimension(width, height);

        PeakLog.debug(TAG, null, "defined width : " + width + " / height : " + height);
        PeakLog.debug(TAG, null, "real width : " + getWidth() + " / height : " + getHeight());

        // Radius of the spokes: half the smaller side minus spacing, divided by 1.25. For example,
        // 600x800 with 30 px text gives spacing 90 and (300 - 90) / 1.25 = 168.
        lineLength = (Math.min(height, width) / 2.0f - spacing) / 1.25f;

        // Must follow lineLength, because every relative measure is derived from it.
        computeRelativeMeasures();

        center.x = width / 2.0f;
        center.y = height / 2.0f;
        PeakLog.debug(TAG, null, "center x : " + center.x + " / y : " + center.y);
    }

    /**
     * Compute the relative measures based on the calculated linelength.
     */
    protected void computeRelativeMeasures() {
        // With lineLength 168 and 10 circles: radiusDelta ≈ 15.27, outermostRadius ≈ 152.73 and
        // ballRadius ≈ 7.64.
        radiusDelta = lineLength / (nbOfCircles + 1.0f);
        outermostRadius = lineLength - radiusDelta;
        ballRadius = outermostRadius * 0.05f;
    }

    /**
     * Draw the category line and its ball.
     */
    private void drawCategoryLine(final RadarChartCategory category, final Canvas canvas) {
        // The spoke end sits at the full lineLength, beyond the outermost circle.
        linePoint.x = center.x + (float) Math.cos(lineAngle) * lineLength;
        linePoint.y = center.y + (float) Math.sin(lineAngle) * lineLength;

        if ((radarChartStyle == Style.LIGHT) || (radarChartStyle == Style.BRIGHT)) {
            categoryLinePaint.setColor(category.colour);
        }

        canvas.drawLine(center.x, center.y, linePoint.x, linePoint.y, categoryLinePaint);

        // The ball centre is pushed out one ballRadius further, so the ball touches the spoke end
        // instead of covering it.
        ballPoint.x = center.x + (float) Math.cos(lineAngle) * (lineLength + ballRadius);
        ballPoint.y = center.y + (float) Math.sin(lineAngle) * (lineLength + ballRadius);

        ballPaint.setColor(category.colour);
        canvas.drawCircle(ballPoint.x, ballPoint.y, ballRadius, ballPaint);
    }

    /**
     * Initialize the layers and their paths
     */
    private void initiliazeLayers() {
        for (RadarChartLayer layer : layers) {
            layer.initializePath();
        }
    }

    /**
     * Creates and fills layers paths
     */
    private void buildLayersPaths(final RadarChartCategory category) {
        PeakLog.debug(TAG, null, "Starting building layers' path for category " + category.label);

        for (RadarChartLayer layer : layers) {
            // Fraction of the outermost radius; for example, 500 with maxValue 1000 gives 0.5, so
            // the point lands halfway to the outermost circle.
            currentValuePercentage = layer.getValue(category.getId()) / maxValue;

            valuePoint.x = center.x + (float) Math.cos(lineAngle) * outermostRadius * currentValuePercentage;
            valuePoint.y = center.y + (float) Math.sin(lineAngle) * outermostRadius * currentValuePercentage;

            PeakLog.debug(TAG, null, "Point : " + valuePoint.x + ", " + valuePoint.y);
            PeakLog.debug(TAG, null, "For value : "
                            + currentValuePercentage
                            + " / with line angle : "
                            + lineAngle
                            + " and radius : "
                            + outermostRadius);
            // Each layer gets its point in category order, which is the order in which its polygon
            // is traced.
            layer.addPointToPath(valuePoint);
        }
    }

    /**
     * Closes the layers path
     */
    private void closeLayersPaths() {
        for (RadarChartLayer layer : layers) {
            layer.closePath();
        }
    }

    /**
     * Fill the label with the right value with the following way :
     * - if above, centered above the ball
     * - else, centered below the ball
     */
    private void drawValues(final Canvas canvas, final String categoryId, boolean isAbove) {
        // Values are laid out and drawn with the value typeface; the name typeface is restored
        // at the end.
        if (valueLabelTypeface != null) {
            // Values are laid out with the value typeface, so it must be set before any
            // buildLabelLayout call below.
            textPaint.setTypeface(Typefaces.get(getContext(), valueLabelTypeface));
        }
        // addLayer sets referenceLayer once any layer exists. Until then an empty value is shown.
        String valueLabel = referenceLayer != null ? formatValueLabel(referenceLayer.getValue(categoryId)) : "";
        // The two-value layout is used only in ComparedValues mode and when there is more than one
        // layer; otherwise a single centred value is drawn.
        if ((layoutType != RadarChartViewLayout.SingleValues) && (layers.size() > 1)) {
            // Left-aligned layout for the reference value, which is drawn so that it ends to the
            // left of the ball's x.
            buildLabelLayout(valueLabel, Layout.Alignment.ALIGN_NORMAL, ballPoint.x);
            // Offset that ends the reference value half a ballRadius left of the ball's x.
            float translateDistance = labelStaticLayout.getWidth() + ballRadius / 2;
            PeakLog.debug(TAG, null, "Translate distance: " + translateDistance);

            if (isAbove) {
                // Above: the label's bottom sits 2 ballRadius over the ball centre. Below: its top
                // sits 2 ballRadius under it.
                canvas.translate(ballPoint.x - translateDistance, ballPoint.y - labelStaticLayout.getHeight() - 2 * ballRadius);
            } else {
                canvas.translate(ballPoint.x - translateDistance, ballPoint.y + 2 * ballRadius);
            }
            drawValueLabel(canvas);

            // Moves to the ball's x minus half a ballRadius, where the grey separator is drawn.
            canvas.translate(translateDistance - ballRadius / 2, 0);
            // The current colour is kept, so the name label can restore it after the grey
            // separator and the compare colour.
            int nameColour = textPaint.getColor();
            textPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.grey));
            buildLabelLayout("|");
            drawValueLabel(canvas);
            // Steps past the separator; the compare value starts half a ballRadius right of the
            // ball's x.
            canvas.translate(ballRadius, 0);

            if (compareLayer != null) {
                buildLabelLayout(formatValueLabel(compareLayer.getValue(categoryId)), Layout.Alignment.ALIGN_NORMAL, ballPoint.x);
                // The compare value is drawn in the compare layer's own colour.
                textPaint.setColor(compareLayer.colour);
                drawValueLabel(canvas);
                if (radarChartStyle == Style.DARK) {
                    textPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.ui.components.R.color.white));
                }
            }
            textPaint.setColor(nameColour);

            // Leaves x at the ball's x minus half the width of the last layout, which onDraw
            // relies on when it adds that half-width back.
            canvas.translate(-ballRadius / 2 - labelStaticLayout.getWidth() / 2.0f, 0);
        } else {
            // Single-value mode: the reference value is centred on the ball's x.
            buildLabelLayout(valueLabel);
            if (isAbove) {
                canvas.translate(ballPoint.x - labelStaticLayout.getWidth() / 2.0f, ballPoint.y - labelStaticLayout.getHeight() - 2 * ballRadius);
            } else {
                canvas.translate(ballPoint.x - labelStaticLayout.getWidth() / 2.0f, ballPoint.y + 2 * ballRadius);
            }
            drawValueLabel(canvas);
        }
        // The name typeface is restored for the category label that onDraw lays out next.
        if (nameLabelTypeface != null) {
            textPaint.setTypeface(Typefaces.get(getContext(), nameLabelTypeface));
        }
    }

    /**
     * Builds the labels' layout
     */
    private void buildLabelLayout(final String text) {
        // Name and separator labels are centred on the current ball's x.
        buildLabelLayout(text, Layout.Alignment.ALIGN_CENTER, ballPoint.x);
    }

    /**
     * Builds the label's layout to fill a StaticLayout
     */
    private void buildLabelLayout(final String text, final Layout.Alignment alignment, final float ballX) {
        // With null text the previous labelStaticLayout is kept, so later size reads use the old
        // layout.
        if (text != null) {

            // Natural one-line width, rounded up to whole pixels.
            labelWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint));
            switch (alignment) {
                case ALIGN_CENTER:
                    // A centred label that crosses an edge is narrowed to twice the distance from
                    // the ball to that edge. For example, in a 600 px view with ballX 550, a 120
                    // px label gives 110 > 50, so the width becomes 100.
                    if ((labelWidth / 2f + ballX) > getWidth()) {
                        labelWidth = (int) Math.floor((getWidth() - ballX) * 2);
                    } else if ((ballX - labelWidth / 2f) < 0) {
                        labelWidth = (int) Math.floor(ballX * 2);
                    }
                    // shrink labels wider than the outermost radius to 90%
                    if (labelWidth > outermostRadius) {
                        // A further 10% cut for wide labels; for example, 200 against a radius of
                        // about 152.7 becomes 180. The text then wraps onto more lines.
                        labelWidth = Math.round(labelWidth * 0.9f);
                    }
                    break;

                case ALIGN_NORMAL:
                    // A left-aligned label starting at ballX is narrowed so that it stops at the
                    // right edge.
                    if ((labelWidth + ballX) > getWidth()) {
                        labelWidth = (int) Math.floor(getWidth() - ballX);
                    }
                    break;

                case ALIGN_OPPOSITE:
                    if ((ballX - labelWidth) < 0) {
                        labelWidth = (int) Math.floor(ballX * 2);
                    }
                    break;

                default:
                    break;
            }
            // Keeps the width non-negative when ballX lies beyond the view's width.
            if (labelWidth < 0) {
                labelWidth = 0;
            }
            // Line spacing multiplier 1 with no extra padding, so the layout height is just its
            // lines, which the vertical offsets in onDraw and drawValues rely on.
            StaticLayout.Builder textLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, labelWidth).setAlignment(alignment).setLineSpacing(0f, 1f)
                    .setIncludePad(false);
            labelStaticLayout = textLayoutBuilder.build();
        }
    }

    private String formatValueLabel(float value) {
        // Floors before truncating, so 749.9 shows "749" and -0.5 shows "-1".
        return String.valueOf((int) Math.floor(value));
    }

    /**
     * Draws the values text label; drawValues sets the value typeface before laying it out.
     */
    private void drawValueLabel(final Canvas canvas) {
        labelStaticLayout.draw(canvas);
    }

    /**
     * Draws the layers
     */
    private void drawLayers(final Canvas canvas) {
        for (RadarChartLayer layer : layers) {
            // Animated layers are started from the draw pass; the update listener added in
            // addLayer then redraws each frame.
            if (layer.shouldAnimate()) {
                layer.startAnimation(250L);
            }

            if (layer.hasGradient()) {
                // The fill alpha is set together with the gradient shader built just below.
                layerWithGradientPaint.setAlpha(LAYER_ALPHA);
                initGradient(layerWithGradientPaint, layer);

                canvas.drawPath(layer.getPath(), layerWithGradientPaint);
            } else {
                layerPaint.setColor(layer.colour);
                layerPaint.setAlpha(LAYER_ALPHA);
                // BRIGHT style overrides the alpha to draw layers fully opaque.
                if (radarChartStyle == Style.BRIGHT) {
                    layerPaint.setAlpha(255);
                }
                canvas.drawPath(layer.getPath(), layerPaint);
            }
        }
    }

    /**
     * Initialize the gradient of the given paint depending on the given layer
     */
    private void initGradient(final Paint paint, final RadarChartLayer layer) {
        // The gradient spans the square around the center whose half-side matches the layer's
        // largest value.
        float rp = calculateGradientRadius(layer);

        // Diagonal gradient from the top-left to the bottom-right corner of that square; CLAMP
        // extends the end colours beyond it.
        LinearGradient shader = new LinearGradient(center.x - rp, center.y - rp, center.x + rp, center.y + rp, layer.getGradientColors(), layer.getGradientPositions(), Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        shader.getLocalMatrix(matrix);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    private float calculateGradientRadius(final RadarChartLayer layer) {
        // This local shadows the field, which is reached through this.maxValue below.
        float maxValue = 0.0f;
        for (float value : layer.getValues().values()) {
            if (maxValue < value) {
                maxValue = value;
            }
        }
        // For example, a top value of 800 with maxValue 1000 and radius 152.73 gives about 122.2.
        return outermostRadius * (maxValue / this.maxValue);
    }

    /**
     * Returns The list of categories to be displayed on the chart.
     */
    public List<RadarChartCategory> getCategories() {
        return categories;
    }

    /**
     * Fills the categories list
     */
    public void setCategories(final List<RadarChartCategory> givenCategories) {
        // The given list is stored as is, and onDraw later sorts this same list in place.
        categories = givenCategories;
        categoriesAreInOrder = false;
    }

    /**
     * Adds one category
     */
    public void addCategory(final RadarChartCategory category) {
        // Adds to the current list, which setCategories may have replaced with the caller's list.
        categories.add(category);
        categoriesAreInOrder = false;
    }

    /**
     * Remove all categories from this chart.
     */
    public void removeAllCategories() {
        // This also drops all layers and the reference and compare layers.
        initializeData();
    }

    /**
     * Orders the categories using the "order" field in each category of the
     * list
     */
    private void orderCategories() {
        // Ascending by order; Collections.sort is stable, so categories with equal order keep
        // their insertion order.
        Collections.sort(categories, new Comparator<RadarChartCategory>() {
            @Override
            public int compare(final RadarChartCategory c1, final RadarChartCategory c2) {
                return c1.order - c2.order;
            }
        });
        categoriesAreInOrder = true;
    }

    /**
     * Returns the list of the {@link RadarChartLayer} to be displayed on the chart.
     */
    public List<RadarChartLayer> getLayers() {
        return layers;
    }

    /**
     * Return the list of all layers except GOAL
     */
    public List<RadarChartLayer> getNotGoalLayers() {
        // Builds a new list, so the chart's own layers list is not changed.
        List<RadarChartLayer> notGoalLayers = new ArrayList<>();
        for (RadarChartLayer layer : layers) {
            if (layer.layerType != RadarChartLayer.LayerType.GOAL) {
                notGoalLayers.add(layer);
            }
        }
        return notGoalLayers;
    }

    /**
     * Adds the given layer in the layers list
     */
    public void addLayer(final RadarChartLayer givenLayer) {
        // An explicit REFERENCE or COMPARE layer takes that role. If there is still no reference,
        // the layer just added becomes the reference; for example, a COMPARE layer added first is
        // both compare and reference until a REFERENCE layer arrives.
        layers.add(givenLayer);
        layersAreInOrder = false;
        if (givenLayer.layerType == RadarChartLayer.LayerType.REFERENCE) {
            referenceLayer = givenLayer;
        } else if (givenLayer.layerType == RadarChartLayer.LayerType.COMPARE) {
            compareLayer = givenLayer;
        }
        if (referenceLayer == null) {
            referenceLayer = givenLayer;
        }
        // Animated layers start at scale 0, and every animator update invalidates the view, so
        // onDraw rebuilds their paths each frame.
        if (givenLayer.hasAnimation()) {
            givenLayer.setAnimationScale(0f);
            givenLayer.getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    invalidate();
                }
            });
        }
    }

    /**
     * Orders the layers using the "order" field in each layer of the list
     */
    private void orderLayers() {
        // Same stable ascending sort as for categories, using each layer's order field.
        Collections.sort(layers, new Comparator<RadarChartLayer>() {
            @Override
            public int compare(final RadarChartLayer l1, final RadarChartLayer l2) {
                return l1.order - l2.order;
            }
        });
        layersAreInOrder = true;
    }

    /**
     * Remove all layers from this chart.
     */
    public void cleanAllLayers() {
        // The list is replaced, and referenceLayer and compareLayer are cleared.
        layers = new ArrayList<>();
        // Categories are kept; the next addLayer picks a new reference layer.
        referenceLayer = null;
        compareLayer = null;
    }

    public Style getRadarChartStyle() {
        return radarChartStyle;
    }

    /**
     * Each constant's index matches the integer read from the radarChartStyle XML attribute.
     */
    public enum Style {

        DARK(0),
        LIGHT(1),
        BRIGHT(2);

        int index;

        Style(int index) {
            this.index = index;
        }

        /**
         * Linear scan over the constants; an unknown index is logged and falls back to DARK.
         */
        static Style byIndex(int index) {
            for (Style s : values()) {
                if (s.index == index) {
                    return s;
                }
            }
            PeakLog.debug(TAG, null, "Style: No value was found for index: " + index);
            return Style.DARK;
        }
    }
}
