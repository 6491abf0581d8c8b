/*
 * Draws a radar chart made of concentric rings, one axis per category with a coloured marker, a
 * value label and a title, and a filled polygon per layer. onMeasure fixes the centre and radii.
 * Each onDraw sorts categories and layers by order if needed, walks the categories clockwise from
 * startAngle, draws each axis and its labels, and appends a point to every layer's path; the
 * closed paths are filled last. Labels read referenceLayer, which addLayer sets from the first
 * layer added.
 */
package com.quamelio.peak.app.ui.graph.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.typeface.TypefaceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RadarChartView extends View {

    // Paints
    public Paint axisPaint;
    public TextPaint labelPaint;
    public Paint fillPaint;
    public Paint markerPaint;

    public int ringCount;
    public int textWidth;

    public float labelSize;
    public float labelPadding;
    /**
     * The value that reaches radius; ringCount is maxValue / step, so the defaults give 10 rings.
     */
    public float maxValue = 1000f;
    public float step = 100f;
    /**
     * In radians; since the canvas y axis points down, -PI/2 puts the first axis straight above
     * the centre.
     */
    public float startAngle = (float) (-Math.PI / 2);
    public float strokeWidth;

    public String lightFontName;
    public String mediumFontName;

    public RadarValueMode valueMode;
    public RadarChartLayer referenceLayer;

    protected float labelOffset;
    protected float ringStep;
    protected float radius;
    protected float outerRadius;
    protected PointF center;

    protected List<RadarCategory> categories;
    protected boolean categoriesSorted = false;

    protected List<RadarChartLayer> layers;
    protected boolean layersSorted = false;

    private float currentAngle;
    private float categoryAngle;

    /**
     * Holds the text laid out most recently; onDraw uses its size right after drawLabel to place
     * the title.
     */
    public StaticLayout textLayout;
    /**
     * Reused points, so drawing allocates no PointF per category. drawAxis writes labelPoint, and
     * drawLabel and layoutText read it afterwards for the same category.
     */
    private PointF lineEnd;
    private PointF labelPoint;
    private PointF layerPoint;
    private float valueRatio;

    public RadarChartView(Context context) {
        super(context);
        initDefaults();

        lightFontName = "font_gotham_light";
        mediumFontName = "font_gotham_medium";

        initPaints();
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadarChartView, 0, 0);
        applyAttributes(a);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RadarChartView, defStyle, 0);
        applyAttributes(a);
    }

    private void initLists() {
        categories = new ArrayList<RadarCategory>();
        layers = new ArrayList<RadarChartLayer>();
        categoriesSorted = false;
        layersSorted = false;
        referenceLayer = null;
    }

    private void initDefaults(){
        initLists();
        center = new PointF();
        lineEnd = new PointF();
        labelPoint = new PointF();
        layerPoint = new PointF();

        // Default configuration
        valueMode = RadarValueMode.SingleValues;
        labelSize = getResources().getDimension(R.dimen.radarchartview_label_size);

    }

    private void applyAttributes(TypedArray a) {
        // initDefaults runs first, so labelSize already holds the dimension that getDimension(0,
        // ...) falls back to.
        initDefaults();

        try{
            startAngle = a.getFloat(2, (float) (-Math.PI / 2)); // Defaults to north
            strokeWidth = a.getDimension(3, 1f);
            labelSize = a.getDimension(0, labelSize);
            lightFontName = a.getString(4);
            if(lightFontName == null){
                lightFontName = "font_gotham_light";
            }
            mediumFontName = a.getString(5);
            if(mediumFontName == null){
                mediumFontName = "font_gotham_medium";
            }
            maxValue = a.getFloat(1, 1000);
            step = a.getFloat(6, 100);
            // Truncated: maxValue 1000 and step 300 give 3 rings. Rings split radius evenly, so
            // they mark multiples of step only when step divides maxValue.
            ringCount = (int)(maxValue / step);
            // Paints are built after the attributes are read so they pick up strokeWidth,
            // labelSize and the font names.
            initPaints();
        } finally {
            a.recycle();
        }
    }

    private void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(getResources().getColor(R.color.white));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(strokeWidth);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(TypefaceLoader.load(getContext(), lightFontName));
        labelPaint.setColor(getResources().getColor(R.color.white));
        labelPaint.setTextSize(labelSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        long drawStart = System.currentTimeMillis();

        super.onDraw(canvas);

        // Sorting is deferred to onDraw; adding or replacing items only clears the flag.
        if(!categoriesSorted){
            sortCategories();
        }

        if(!layersSorted){
            sortLayers();
        }

        // Draw rings
        categoryAngle = (float)(Math.PI * 2) / categories.size();
        Log.d("RadartChartView", "Category angle is : " + categoryAngle + " rad");

        for (int i=1;i<=ringCount;i++){

            // Alpha alternates between 16 and 32 from ring to ring, and the parity test gives the
            // outermost ring (i == ringCount) 32. With ringCount 10, odd i gets 16 and even i gets
            // 32.
            if((ringCount % 2 == 1 && i % 2 == 0) || (ringCount % 2 == 0 && i % 2 == 1)) {
                axisPaint.setAlpha(16);
            } else {
                axisPaint.setAlpha(32);
            }
            // Ring i has radius i * ringStep, so the last ring lands on radius, one step inside
            // the axis ends at outerRadius.
            canvas.drawCircle(center.x, center.y, i * ringStep, axisPaint);
        }

        // Each category advances currentAngle by categoryAngle, which is 2*PI over the category
        // count; 4 categories give PI/2 steps, so the axes point north, east, south and west.
        currentAngle = startAngle;

        // Paths are rebuilt each draw, so an animating layer's changing scale shows up on every
        // frame.
        resetLayerPaths();

        for (RadarCategory category : categories){

            drawAxis(category, canvas);

            buildLayerPaths(category);

            canvas.save();

            // Below the centre, value and title stack downward from the marker; otherwise they
            // stack upward, with the value nearest the marker. drawLabel leaves the canvas at the
            // value's top-left corner and textLayout holding its last text, whose width and height
            // these translations use; save/restore keeps them to this category.
            if(labelPoint.y > center.y){
                drawLabel(canvas, category.getKey(), false);

                // Offset for text drawing
                canvas.translate(textLayout.getWidth() / 2.0f, textLayout.getHeight() + labelOffset);
                layoutCenteredText(category.title);
                canvas.translate(0.0f - (textLayout.getWidth() / 2.0f), 0.0f);
            } else {
                drawLabel(canvas, category.getKey(), true);

                // Offset for text drawing
                canvas.translate(textLayout.getWidth() / 2.0f, 0.0f);
                layoutCenteredText(category.title);
                canvas.translate(0.0f - (textLayout.getWidth() / 2.0f), 0.0f - textLayout.getHeight() - labelOffset);
            }

            textLayout.draw(canvas);

            canvas.restore();

            currentAngle += categoryAngle;
        }

        // Closing joins the last category's point back to the first.
        closeLayerPaths();

        // Draw layers
        drawLayers(canvas);

        Log.d("RadarChartView", "Drawing took : " + (System.currentTimeMillis() - drawStart));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three label sizes are reserved on each side for markers and text.
        labelPadding = labelSize * 3;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int originalWidth = getMeasuredWidth();
        int originalHeight = getMeasuredHeight();

        int measuredWidth = originalWidth;
        int measuredHeight = originalHeight;

        // An exact height takes both spec sizes as they are. AT_MOST caps super's measured size by
        // the spec, and UNSPECIFIED keeps super's size.
        if (heightSpecMode == MeasureSpec.EXACTLY){
            measuredWidth = w;
            measuredHeight = h;
            Log.d("RadarChartView","Height spec mode is EXACTLY and size is " + "w : " + w + " / h : " + h);
        } else if(heightSpecMode == MeasureSpec.AT_MOST){
            measuredWidth = Math.min(w, originalWidth);
            measuredHeight = Math.min(h, originalHeight);
            Log.d("RadarChartView","Height spec mode is AT_MOST and size is " + "w : " + w + " / h : " + h);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        Log.d("RadarChartView", "defined width : " + measuredWidth + " / height : " + measuredHeight);
        Log.d("RadarChartView", "real width : " + getWidth() + " / height : " + getHeight());

        // Worked through: a 600 x 800 view with labelSize 20 reserves 60 px, so outerRadius is
        // (300 - 60) / 1.25 = 192 px.
        outerRadius = ((Math.min(measuredHeight, measuredWidth) / 2.0f) - labelPadding) / 1.25f;

        computeRadii();

        center.x = measuredWidth  / 2.0f;
        center.y = measuredHeight / 2.0f;

        Log.d("RadarChartView", "center x : " + center.x + " / y : " + center.y);
    }

    protected void computeRadii(){
        // With outerRadius 192 and 10 rings, ringStep is 192 / 11 ≈ 17.45. radius ≈ 174.5, which
        // is where a value equal to maxValue lands, and labelOffset ≈ 8.7.
        ringStep = outerRadius / (ringCount + 1.0f);
        radius = outerRadius - ringStep;
        labelOffset = radius * 0.05f;
    }

    /**
     * Draws the axis out to outerRadius and, just beyond it, a marker circle of radius labelOffset
     * in the category's colour. It stores the marker centre in labelPoint for the labels.
     */
    private void drawAxis(RadarCategory category, Canvas canvas){

        // Line
        lineEnd.x = center.x + ((float)Math.cos(currentAngle) * outerRadius);
        lineEnd.y = center.y + ((float)Math.sin(currentAngle) * outerRadius);
        canvas.drawLine(center.x, center.y, lineEnd.x, lineEnd.y, axisPaint);

        // Label point
        labelPoint.x = center.x + ((float)Math.cos(currentAngle) * (outerRadius + labelOffset));
        labelPoint.y = center.y + ((float)Math.sin(currentAngle) * (outerRadius + labelOffset));

        markerPaint.setColor(category.color);
        canvas.drawCircle(labelPoint.x, labelPoint.y, labelOffset, markerPaint);
    }

    private void resetLayerPaths(){

        for (RadarChartLayer layer : layers){
            layer.resetPath();
        }
    }

    private void buildLayerPaths(RadarCategory category){
        Log.d("RadarChartView", "Starting building layers' path for category " + category.title);

        for (RadarChartLayer layer : layers){
            // Values are scaled to radius by maxValue: 500 of 1000 puts the point at half of
            // radius, about 87 px in the example above. Values over maxValue reach past radius.
            valueRatio = layer.getValue(category.getKey()) / maxValue;
            layerPoint.x = center.x + (float)Math.cos(currentAngle) * radius * valueRatio;
            layerPoint.y = center.y + (float) Math.sin(currentAngle) * radius * valueRatio;

            Log.d("RadarChartLayer", "Point : " + layerPoint.x + ", " + layerPoint.y);
            Log.d("RadarChartLayer", "For value : " + valueRatio + " / with line angle : " + currentAngle + " and radius : " + radius);

            // addPoint reads the coordinates out at once, so layerPoint can be overwritten for the
            // next layer.
            layer.addPoint(layerPoint);
        }

    }

    private void closeLayerPaths(){
        for(RadarChartLayer layer : layers){
            layer.closePath();
        }
    }

    /**
     * Draws the category's value from referenceLayer beside the marker at labelPoint: above it
     * when drawAfter is true, below it otherwise. The canvas is left translated to the placed
     * text.
     */
    private void drawLabel(Canvas canvas, String category, boolean drawAfter){
        // Values use the medium font for both layout and drawing. The light font is restored for
        // titles at the end.
        labelPaint.setTypeface(TypefaceLoader.load(getContext(), mediumFontName));
        String value = formatValue(referenceLayer.getValue(category));

        // In compare mode the label reads "reference | second layer". Only the first layer other
        // than the reference is shown besides it.
        if(valueMode == RadarValueMode.SingleValues || layers.size() <= 1){
            layoutCenteredText(value);
            if(drawAfter){
                canvas.translate(labelPoint.x - (textLayout.getWidth() / 2.0f), labelPoint.y - textLayout.getHeight() - (labelOffset * 2));
            } else {
                canvas.translate(labelPoint.x - (textLayout.getWidth() / 2.0f), labelPoint.y + (labelOffset * 2));
            }
            drawText(canvas);
        } else {

            // Compare mode lays the reference value out left-aligned so that it ends half a
            // labelOffset left of the marker. It then draws a grey bar near the marker's x and, to
            // its right, the other layer's value in that layer's colour.
            layoutText(value, Layout.Alignment.ALIGN_NORMAL, labelPoint.x);
            float translate = textLayout.getWidth() + (labelOffset / 2);
            Log.d("RadarChartView", "Translate distance: " + translate);

            if(drawAfter){
                canvas.translate(labelPoint.x - translate, labelPoint.y - textLayout.getHeight() - (labelOffset * 2));
            } else {
                canvas.translate(labelPoint.x - translate, labelPoint.y + (labelOffset * 2));
            }

            drawText(canvas);
            canvas.translate(translate - (labelOffset / 2), 0);

            labelPaint.setColor(getResources().getColor(R.color.grey));
            layoutCenteredText("|");
            drawText(canvas);
            canvas.translate(labelOffset, 0);

            // Is it necessary to support more than 2 layers ?
            RadarChartLayer otherLayer = layers.get(layers.get(0) == referenceLayer ? 1 : 0);
            String referenceValue = formatValue(otherLayer.getValue(category));
            layoutText(referenceValue, Layout.Alignment.ALIGN_NORMAL, labelPoint.x);
            labelPaint.setColor(otherLayer.color);
            drawText(canvas);
            labelPaint.setColor(getResources().getColor(R.color.white));

            canvas.translate(-(labelOffset / 2) - textLayout.getWidth() / 2.0f, 0);
        }
        labelPaint.setTypeface(TypefaceLoader.load(getContext(), lightFontName));
    }

    private void layoutCenteredText(String label){
        layoutText(label, Layout.Alignment.ALIGN_CENTER, labelPoint.x);
    }

    /**
     * Builds textLayout at the text's natural width, narrowed when the text would run past the
     * view edges from x, so StaticLayout wraps the text instead of letting it be cut off. Null
     * text leaves the previous layout in place.
     */
    private void layoutText(String text, Layout.Alignment alignment, float x){
        if(text != null){
            textWidth = (int)Math.ceil(StaticLayout.getDesiredWidth(text, labelPaint));

            switch (alignment){
                case ALIGN_CENTER:
                    // Prevent crop of the text
                    if(x + (textWidth / 2.0f) > getWidth()){
                        textWidth = (int)Math.floor((getWidth() - x) * 2.0f);
                    } else if(x - (textWidth / 2.0f) < 0){
                        textWidth = (int)Math.floor(x * 2.0f);
                    }
                    break;
                case ALIGN_NORMAL:
                    if(x + textWidth > getWidth()){
                        textWidth = (int)Math.floor((getWidth() - x) * 2.0f);
                    }
                    break;
                case ALIGN_OPPOSITE:
                    if(x - textWidth < 0){
                        textWidth = (int)Math.floor(x * 2.0f);
                    }
                default:
                    break;
            }

            // A point outside the view gives a negative width, which StaticLayout rejects, so it
            // is clamped to 0.
            if(textWidth < 0){
                textWidth = 0;
            }

            textLayout = new StaticLayout(text, labelPaint, textWidth, alignment, 1, 0, false);
        }
    }

    private String formatValue(float value){
        // Floors before the int cast, so 99.7 shows as 99 and -0.5 as -1.
        return String.valueOf((int) Math.floor(value));
    }

    private void drawText(Canvas canvas){

        // The typeface is chosen by the caller before layout, so drawing matches the measured widths.
        textLayout.draw(canvas);
    }

    /**
     * Fills each layer in its own colour at alpha 204 of 255, in sorted order, so a higher order
     * draws on top. A pending animation starts here after a 250 ms delay.
     */
    private void drawLayers(Canvas canvas){

        for (RadarChartLayer layer : layers){
            if(layer.needsAnimation()){
                layer.startAnimation(250);
            }

            fillPaint.setColor(layer.color);
            fillPaint.setAlpha(204);

            canvas.drawPath(layer.getPath(), fillPaint);
        }
    }

    public List<RadarCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<RadarCategory> categories) {
        this.categories = categories;
        categoriesSorted = false;
    }

    public void addCategory(RadarCategory category){
        categories.add(category);
        categoriesSorted = false;
    }

    /**
     * Swaps in new empty lists and clears the reference layer; lists returned earlier by the
     * getters are no longer used by the view.
     */
    public void reset(){
        initLists();
    }

    private void sortCategories(){
        // Sorts by ascending order; Collections.sort is stable, so equal orders keep their
        // insertion order.
        Collections.sort(categories, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareCategories((RadarCategory) lhs, (RadarCategory) rhs);
            }

            public int compareCategories(RadarCategory object1, RadarCategory object2)
            {
                return object1.order - object2.order;
            }
        });
        categoriesSorted = true;
    }

    public List<RadarChartLayer> getLayers() {
        return layers;
    }

    public void addLayer(RadarChartLayer layer){
        layers.add(layer);
        layersSorted = false;

        // The first layer added becomes the reference whose values the labels show.
        if(referenceLayer == null){
            setReferenceLayer(0);
        }
    }

    /**
     * With animation, the scale starts at 0, so the layer is drawn collapsed at the centre until
     * its animator runs. Each frame then invalidates the view so onDraw rebuilds the path at the
     * new scale. drawLayers starts the animator only once the layer is marked pending, and
     * setAnimationPending(true) replaces the animator, so mark the layer before calling this.
     */
    public void addLayerAnimated(RadarChartLayer layer, boolean withAnimation){
        if(withAnimation){
            layer.setAnimationScale(0.0f);
            layer.getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
        }
        addLayer(layer);
    }

    private void sortLayers(){
        Collections.sort(layers, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareLayers((RadarChartLayer) lhs, (RadarChartLayer) rhs);
            }

            public int compareLayers(RadarChartLayer object1, RadarChartLayer object2)
            {
                return object1.order - object2.order;
            }
        });
        layersSorted = true;
    }

    /**
     * With a single layer left, drawLabel falls back to single values.
     */
    public void keepReferenceLayerOnly() {
        layers = new ArrayList<RadarChartLayer>();
        layers.add(referenceLayer);
    }

    public void setReferenceLayer(int layerIndex){
        // The index must lie in 0..size-1. The RadarChartLayer overload relies on this to reject a
        // layer not in the list, for which indexOf gives -1.
        if(layerIndex > layers.size() - 1 || layerIndex < 0){
            throw new RuntimeException("Reference layer index provided " + layerIndex + " does not exist - length " + layers.size());
        }
        referenceLayer = layers.get(layerIndex);
    }

    public void setReferenceLayer(RadarChartLayer layer){
        setReferenceLayer(layers.indexOf(layer));
    }
}
