/*
 * Holds one radar chart layer: its value per category, the Path outlining it, optional gradient
 * colours, and an overshooting entry animation. getValue scales each stored value by
 * animationScale, so while the animator moves that scale from 0 to 1, every value grows from 0 and
 * briefly overshoots. The caller builds the path in order: initializePath, then addPointToPath
 * once per vertex, then closePath. initializeAnimator must run before startAnimation, and its
 * listener keeps the flags that shouldAnimate reads.
 */
package com.quamelio.peak.ui.components.chart.radar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.animation.OvershootInterpolator;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A layer of the radar chart: its values per category, its path and its entry animation.
 */
public class RadarChartLayer {

    // Logs
    private static final String TAG = "RadarChartLayer";

    public LayerType layerType = LayerType.GENERAL;

    public int colour;

    public int order;

    private Path path;

    /**
     * Set to 1 in the constructor, so values read before any animation runs are unscaled.
     */
    private float animationScale;
    private boolean animationStarted;
    private ObjectAnimator animator;

    private int[] gradientColors;
    private float[] gradientPositions;

    private boolean hasAnimation = false;

    private static final long DEFAULT_ANIMATION_DURATION = 400l;

    public boolean hasAnimation() {
        return hasAnimation;
    }

    // Categories values
    private Map<String, Float> values;

    public RadarChartLayer() {
        super();
        animationScale = 1f;
        // LinkedHashMap keeps categories in insertion order, and getValues, toString and the debug
        // listing follow that order.
        values = new LinkedHashMap<>();
        initializePath();
    }

    public Map<String, Float> getValues() {
        return values;
    }

    public void setValues(Map<String, Float> pValues) {
        // Stores the caller's map instance itself, so later changes made through either reference
        // are shared.
        this.values = pValues;
    }

    public float getValue(String pCategory) {
        if (values.containsKey(pCategory)) {
            Float value = values.get(pCategory);
            if (value != null) {
                return value * animationScale;
            }
        }

        // A missing key or a null value falls back to 0, after logging every stored category
        // together with its hash code.
        PeakLog.debug(TAG, null, "No value found for " + pCategory + " (" + pCategory.hashCode() + ") - categories are : ");

        for (String category : values.keySet()){
            PeakLog.debug(TAG, null, category + " (" + category.hashCode() + ")");
        }
        return 0;
    }

    public void addValue(String pCategory, float pValue) {
        values.put(pCategory, pValue);
    }

    public Path getPath() {
        return path;
    }

    public void initializePath() {
        if (path == null) {
            path = new Path();
        }
        path.reset();
    }

    public void initializeAnimator() {
        initializeAnimator(DEFAULT_ANIMATION_DURATION);
    }

    public void initializeAnimator(long pDuration) {
        this.hasAnimation = true;
        // The property name resolves to setAnimationScale, so that setter must keep its name; by
        // default the scale runs from 0 to 1 over 400 ms.
        animator = ObjectAnimator.ofFloat(this, "animationScale", 0f, 1f);
        animator.setDuration(pDuration);
        animator.setInterpolator(new OvershootInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator pAnimation) {
                animationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator pAnimation) {
                animationStarted = false;
                hasAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator pAnimation) {

            }

            @Override
            public void onAnimationRepeat(Animator pAnimation) {

            }
        });
    }

    public void addPointToPath(PointF pPoint) {
        PeakLog.debug(TAG, null, "addPointToPath : " + pPoint.x + "/" + pPoint.y);
        // The first point starts a new contour and each later one adds a straight edge, so
        // initializePath must reset the path before it is rebuilt, or the points are appended to
        // the old outline.
        if (path.isEmpty()) {
            path.moveTo(pPoint.x, pPoint.y);
        } else {
            path.lineTo(pPoint.x, pPoint.y);
        }
    }

    public void closePath() {
        path.close();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RadarChartLayer : ");
        // Lists only the values, in map order, without their category keys.
        for (String label : values.keySet()) {
            builder.append(values.get(label)).append(", ");
        }
        return builder.toString();
    }

    public float getAnimationScale() {
        return animationScale;
    }

    public void setAnimationScale(float pScale) {
        PeakLog.debug(TAG, null, "setting animation scale : " + pScale);
        this.animationScale = pScale;
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(ObjectAnimator pAnimator) {
        this.animator = pAnimator;
    }

    public boolean shouldAnimate() {
        // True only between initializeAnimator and the animation's start; after the animation
        // ends, both flags are false again.
        return hasAnimation && !animationStarted;
    }

    public void startAnimation(long pDelay) {
        // A second call while the animation runs does nothing; animator stays null until
        // initializeAnimator has run.
        if (!animationStarted) {
            PeakLog.debug(TAG, null, "Animation hasn't started - animation will start !");
            animator.setStartDelay(pDelay);
            animator.start();
        }
    }

    public void setGradientParameters(int[] pGradientColor, float[] pGradientPositions) {
        gradientColors = pGradientColor;
        gradientPositions = pGradientPositions;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }

    public boolean hasGradient() {
        // Only the colours are checked, so the positions array may still be null.
        return gradientColors != null;
    }

    public enum LayerType {
        GENERAL, REFERENCE, COMPARE, GOAL
    }

}
