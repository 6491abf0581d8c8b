/*
 * Builds the entry animations of a LineChartView. One is a standalone overshooting scale. The
 * other is a set that trims in the line, fades in the value area, sweeps the threshold values from
 * -1 to 1, and finally fades in the tooltip. Each ObjectAnimator drives a view property by name,
 * so the view needs matching public setters such as setClipAreaRatio, and renaming one breaks that
 * animation at run time. Both methods put the view into the start values before returning, so the
 * caller only has to start the animator.
 */
package com.quamelio.peak.ui.components.chart.line.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.quamelio.peak.ui.components.chart.line.LineChartView;

public abstract class LineChartViewAnimatorUtil {

    private static final long GRAPH_SCALE_DURATION = 600l;

    private static final long STROKE_CLIP_DURATION = 1367l;
    private static final long STROKE_CLIP_START_DELAY = 300l;

    private static final long AREA_FADE_DURATION = 177l;

    private static final long RANK_ENTRY_DURATION = 667l;

    private static final long TOOLTIP_FADE_IN_DURATION = 400l;


    public static Animator getGraphScaleAnimator(LineChartView pView) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(pView, "animationScale", 0f, 1f);
        scaleAnimator.setDuration(GRAPH_SCALE_DURATION);
        scaleAnimator.setInterpolator(new OvershootInterpolator());
        // OvershootInterpolator carries the scale past 1 before it settles back, and presetting 0
        // keeps the graph collapsed until the animator starts.
        pView.setAnimationScale(0f);
        return scaleAnimator;
    }

    public static Animator getTrimPathAnimator(LineChartView pView, float pNewTooltipAlpha) {
        Interpolator interpolator = getDefaultInterpolator();

        ObjectAnimator trimPathAnimator =
                ObjectAnimator.ofFloat(pView, "clipAreaRatio", 0f, 1f);
        trimPathAnimator.setInterpolator(interpolator);
        trimPathAnimator.setDuration(STROKE_CLIP_DURATION);
        trimPathAnimator.setStartDelay(STROKE_CLIP_START_DELAY);

        ObjectAnimator areaAlphaAnimator =
                ObjectAnimator.ofFloat(pView, "valueAreaAlphaFactor", 0f, 1f);
        areaAlphaAnimator.setInterpolator(interpolator);
        // getDuration excludes the trim's own 300 ms start delay, so, measured from the set's
        // start, the area fades from 1190 ms (1367 minus 177) to 1367 ms.
        areaAlphaAnimator.setStartDelay(trimPathAnimator.getDuration() - AREA_FADE_DURATION);
        areaAlphaAnimator.setDuration(AREA_FADE_DURATION);

        ObjectAnimator thresholdAnimator =
                ObjectAnimator.ofFloat(pView, "thresholdValueScaleFactor", -1f, 1f);
        thresholdAnimator.setInterpolator(interpolator);
        thresholdAnimator.setStartDelay(trimPathAnimator.getDuration());
        thresholdAnimator.setDuration(RANK_ENTRY_DURATION);

        ObjectAnimator tooltipAlphaAnimator =
                ObjectAnimator.ofFloat(pView, "tooltipAlphaFactor", 0f, pNewTooltipAlpha);
        tooltipAlphaAnimator.setInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
        // Starts at 2034 ms (1367 plus 667), right after the threshold animation that runs from
        // 1367 ms, and ends at 2434 ms.
        tooltipAlphaAnimator.setStartDelay(
                trimPathAnimator.getDuration() + thresholdAnimator.getDuration());
        tooltipAlphaAnimator.setDuration(TOOLTIP_FADE_IN_DURATION);


        AnimatorSet animators = new AnimatorSet();
        // play().with() starts all four animators together, so the staggering comes only from the
        // start delays set above.
        animators.play(trimPathAnimator)
                .with(areaAlphaAnimator)
                .with(thresholdAnimator)
                .with(tooltipAlphaAnimator);

        // Reset states
        pView.setClipAreaRatio(0f);
        pView.setValueAreaAlphaFactor(0f);
        pView.setThresholdValueScaleFactor(-1f);
        pView.setTooltipAlphaFactor(0f);

        return animators;
    }

    private static Interpolator getDefaultInterpolator() {
        return PathInterpolatorCompat.create(0.23f, 0.8f, 0.42f, 1f);
    }

}
