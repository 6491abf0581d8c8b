/*
 * Holds one data series of the radar chart: values keyed by category label, the Path built from
 * them and a grow-in animation. RadarChartView resets the path, adds one point per category
 * through addPoint, closes it and fills it. getValue multiplies every value by animationScale, so
 * driving that scale from 0 to 1 makes the shape expand from the centre.
 */
package com.quamelio.peak.app.ui.graph.radar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.view.animation.OvershootInterpolator;

import java.util.LinkedHashMap;
import java.util.Map;

public class RadarChartLayer {

    public int color;
    public int order;

    private boolean animationPending = false;
    private boolean animating;
    private float animationScale = 1.0f;
    private ObjectAnimator animator;

    /**
     * LinkedHashMap keeps insertion order, which toString follows.
     */
    private Map<String, Float> values = new LinkedHashMap<String, Float>();
    private Path path;

    public RadarChartLayer(){
        createAnimator();
        resetPath();
    }

    /**
     * Setting the flag builds a new animator, so listeners attached to the previous one, such as a
     * view's invalidate listener, no longer fire.
     */
    public void setAnimationPending(boolean animationPending) {
        this.animationPending = animationPending;
        if(this.animationPending){
            createAnimator();
        }
    }

    /**
     * A missing or null entry yields 0, after logging each stored key with its hash code.
     */
    public float getValue(String label){
        if(values.containsKey(label)){
            Float localValue = values.get(label);
            if (localValue != null){
                return localValue * animationScale;
            }
        }
        Log.d("RadarChartLayer", "No value found for " + label + " (" + label.hashCode() + ") - categories are : ");
        for(String category : values.keySet()){
            Log.d("RadarChartLayer", category + " (" + category.hashCode() + ")");
        }
        float value = 0;
        return value;
    }

    public void setValue(String label, float value){
        values.put(label, value);
    }

    public Path getPath() {
        return path;
    }

    public void resetPath(){
        if(path == null){
            path = new Path();
        }
        path.reset();
    }

    private void createAnimator() {
        // ObjectAnimator finds setAnimationScale through the property name, so that public setter
        // must keep its name. The overshoot interpolator pushes the scale briefly past 1.0 before
        // it settles at 1.0.
        animator = ObjectAnimator.ofFloat(this,"animationScale", 0.0f, 1.0f);
        animator.setDuration(400);
        animator.setInterpolator(new OvershootInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Clearing the pending flag makes the animation run once; needsAnimation stays
                // false until setAnimationPending(true) is called again.
                animationPending = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    public void addPoint(PointF point){
        Log.d("RadarChartLayer", "addPointToPath : " + point.x + "/" + point.y);
        // After resetPath the path is empty, so the first category starts a new contour and each
        // later one adds a line to it.
        if(path.isEmpty()){
            path.moveTo(point.x, point.y);
        } else {
            path.lineTo(point.x, point.y);
        }
    }

    public void closePath(){
        path.close();
    }

    @Override
    public String toString() {
        String values = "RadarChartLayer : ";
        for(String key : this.values.keySet()){
            values += this.values.get(key) + ", ";
        }
        return values;
    }

    public void setAnimationScale(float animationScale){
        Log.d("RadarChartLayer", "setting animation scale : " + animationScale);
        this.animationScale = animationScale;
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    /**
     * True only while a requested animation has not begun, so repeated draws don't restart it.
     */
    public boolean needsAnimation(){
        return animationPending && !animating;
    }

    public void startAnimation(long delay) {
        if(!animating){
            Log.d("RadarChartLayer", "Animation hasn't started - animation will start !");
            animator.setStartDelay(delay);
            animator.start();
        }
    }
}
