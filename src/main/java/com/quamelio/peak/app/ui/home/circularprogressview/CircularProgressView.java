/*
 * Draws a ring split into equal arcs with gaps between them, and paints completed arcs on top of
 * the faint background ring. When the count of revealed arcs reaches the completion target, it
 * animates a check mark in the middle. startSectionsAnimation() reveals arcs one at a time. Each
 * step updates sectionIndex and lastSectionsAnimated, then starts a bounce that moves valueOffset.
 * onDraw reads all of this shared state on every frame. The view always measures itself as a
 * square, and setupCheckFrame() depends on that.
 */
package com.quamelio.peak.app.ui.home.circularprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.R;

public class CircularProgressView extends View {

    private static final String TAG = "CircularProgress";

    protected static final float TOTAL_ANGLE = 360;
    protected static final int ALPHA_30_PERCENT = 76;
    protected static final int MIN_ALPHA_VALUE = 0;
    protected static final int MAX_ALPHA_VALUE = 255;
    protected static final int BASE_SECTIONS_ANIM_DURATION = 300;
    protected static final int SECTIONS_ANIM_DELAY = 1000;
    protected static final int FADE_ANIM_DURATION = 400;
    protected static final int FADE_ANIM_DELAY = 200;
    protected static final int FADE_IN_OFFSET = 300;

    protected RectF sectionBounds;
    protected RectF sectionBackgroundBounds;
    protected Paint sectionPaint;
    protected Paint sectionBackgroundPaint;
    protected float totalSections;
    protected float totalSectionsForCompletion;
    /**
     * Index of the arc the reveal animation reached last, or -1 before any step has run.
     */
    protected int sectionIndex = -1;
    protected int sectionsCompleted;
    /**
     * Number of arcs already revealed. Completed arcs at or past this count are drawn fully
     * transparent.
     */
    protected int lastSectionsAnimated;
    protected float strokeWidth;

    protected float startingAngle;
    protected float sectionAngle;
    protected float sectionSpacing;

    protected float radiusOffset;
    protected float viewOffset;
    /**
     * Inset of the foreground ring. The bounce animates it from 0 to half the stroke width.
     */
    protected float valueOffset;

    /**
     * -1 means the check animation has not started. After that it holds its 0 to 1 progress.
     */
    protected float checkAnimProgressValue = -1;
    protected RectF frameRect;

    /**
     * This constructor reads no attributes, so angles and counts stay 0 and
     * drawSectionsBackground() returns at once.
     */
    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0));
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyle, 0));
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, defStyleRes));
    }

    protected void init() {
        sectionBackgroundBounds = new RectF();
        sectionBounds = new RectF();
        frameRect = new RectF();
        sectionBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectionBackgroundPaint.setStyle(Paint.Style.STROKE);
        sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectionPaint.setStyle(Paint.Style.STROKE);
    }

    @SuppressWarnings("ResourceType")
    protected void init(TypedArray typedArray) {
        init();
        radiusOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        viewOffset = radiusOffset * 4;
        // sectionAngle read here is replaced by setTotalSections() below. sectionSpacing must be
        // read first because that computation uses it.
        sectionAngle = typedArray.getFloat(R.styleable.CircularProgressView_sectionAngle, 2.1314273E9F);
        sectionSpacing = typedArray.getFloat(R.styleable.CircularProgressView_sectionSpacing, 2.1314273E9F);
        setTotalSections(typedArray.getFloat(R.styleable.CircularProgressView_totalSections, 2.1314273E9F));
        setTotalSectionsForCompletion(totalSections);
        setSectionsCompleted(typedArray.getInteger(R.styleable.CircularProgressView_sectionsCompleted, 0));
        setSectionBackgroundColor(typedArray.getColor(R.styleable.CircularProgressView_sectionBackgroundColor, ContextCompat.getColor(getContext(), com.quamelio.peak.app.R.color.white_30_alpha)));
        setSectionColor(typedArray.getColor(R.styleable.CircularProgressView_sectionColor,  ContextCompat.getColor(getContext(), com.quamelio.peak.app.R.color.white)));
        // Adding half a gap means the first arc begins half a gap after the configured angle, so
        // the gaps fall evenly around the ring.
        startingAngle = typedArray.getFloat(R.styleable.CircularProgressView_startingAngle, 2.1314273E9F) + sectionSpacing / 2;
        setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_strokeWidth, getResources().getDimension(R.dimen.circular_progress_view_default_stroke_width)));
        // The TypedArray must be recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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
            chosenHeight = Math.min(chosenHeight, heightSize);
        }
        // Both sides become the smaller size, so a width of 300 and a height of 200 give 200 by
        // 200.
        chosenWidth = Math.min(chosenWidth, chosenHeight);
        chosenHeight = chosenWidth;
        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adjusting bounds here to ensure a correct drawing during animation.
        computeSectionBounds();

        drawSections(canvas);

        // A completion target of 0 or less never counts as complete, so no check is drawn in that
        // case.
        if (sectionsCompleted >= totalSectionsForCompletion && totalSectionsForCompletion > 0) {
            drawCompleteState(canvas);
        }
    }

    protected void computeSectionBounds() {
        // Insetting by half the stroke keeps the whole stroke inside the view. The foreground ends
        // the bounce at the same inset, on top of the background ring.
        sectionBackgroundBounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        sectionBounds.set(valueOffset, valueOffset, getWidth() - valueOffset, getHeight() - valueOffset);
    }

    /**
     * First draw background, then foreground (section(s) completion(s)).
     */
    protected void drawSections(Canvas canvas) {
        drawSectionsBackground(canvas);
        drawSectionsForeground(canvas);
    }

    protected void drawSectionsBackground(Canvas canvas) {
        float currAngle = startingAngle;
        // The loop advances by sectionAngle + sectionSpacing. A step of zero or less would never
        // end, so nothing is drawn.
        if (sectionAngle + sectionSpacing <= 0) {
            return;
        }
        while (currAngle < startingAngle + CircularProgressView.TOTAL_ANGLE) {
            // Only arcs that end before the first gap are drawn. With a start of 5, an arc of 80
            // and a spacing of 10, arcs start at 5, 95, 185 and 275. The last one ends at 355,
            // which is below 360, and the next step of 365 leaves the loop.
            if (currAngle + sectionAngle < startingAngle + CircularProgressView.TOTAL_ANGLE - sectionSpacing / 2) {
                // Drawing arcs one by one.

                // REST BG
                //(arc's bounds rectangle, start angle (in degrees), sweepAngle (in degrees), useCenter ?, paint)
                canvas.drawArc(sectionBackgroundBounds, currAngle, sectionAngle, false, sectionBackgroundPaint);

            }
            currAngle += sectionAngle + sectionSpacing;
        }
    }

    protected void drawSectionsForeground(Canvas canvas) {
        // FILL
        for (int i = 0; i < getSectionsCompleted(); i++) {

            if (sectionIndex != -1) {
                // Draws the arc at the animated index on the inset foreground bounds, and the
                // bounce moves it.
                canvas.drawArc(sectionBounds, startingAngle + (sectionAngle + sectionSpacing) * sectionIndex, sectionAngle, false, sectionPaint);
            }

            // The alpha must be set before each arc is drawn, so arcs not yet revealed are painted
            // with alpha 0.
            setSectionAlphaByIndex(i);

            //Background painting
            canvas.drawArc(sectionBackgroundBounds, startingAngle + (sectionAngle + sectionSpacing) * i, sectionAngle, false, sectionPaint);
        }
    }

    protected void drawCheckWithAnimation(Canvas canvas) {

        // This starts only once, when the progress is still -1 and every arc needed for completion
        // is revealed. The int count is compared with the float target.
        if (checkAnimProgressValue == -1 && lastSectionsAnimated == totalSectionsForCompletion) {

            startMeterFadeOutAnimation();

            startCheckAnimation();
        }

        if (checkAnimProgressValue != -1) {
            // The check is fitted into frameRect, which startCheckAnimation() has set up before
            // progress leaves -1.
            CheckAnimationDrawerKit.drawCheckSmall(canvas, frameRect, CheckAnimationDrawerKit.ResizingBehavior.AspectFit, checkAnimProgressValue, ContextCompat.getColor(getContext(), com.quamelio.peak.app.R.color.white));
        }
    }

    protected void startMeterFadeOutAnimation() {


    }

    protected void drawCompleteState(Canvas canvas) {
        drawCheckWithAnimation(canvas);
    }

    protected void setSectionAlphaByIndex(int index) {
        // With a count of 2, indices 0 and 1 are opaque and index 2 is transparent.
        if (index <= lastSectionsAnimated - 1) {
            sectionPaint.setAlpha(MAX_ALPHA_VALUE);
        } else {
            sectionPaint.setAlpha(MIN_ALPHA_VALUE);
        }
    }

    public void setTotalSections(float totalSections) {
        this.totalSections = totalSections;
        computeSectionAngle();
    }

    public void setTotalSectionsForCompletion(float totalSectionsForCompletion) {
        this.totalSectionsForCompletion = totalSectionsForCompletion;
    }

    protected void computeSectionAngle() {
        // The gaps are taken out of the full circle and the rest is shared equally: 4 sections
        // with a spacing of 10 give (360 - 40) / 4 = 80 degrees. This is float division, so 0
        // sections gives no exception.
        sectionAngle = (TOTAL_ANGLE - sectionSpacing * totalSections) / totalSections;
        PeakLog.debug(TAG, null, "section angle : " + sectionAngle + " (number of sections : " + this.totalSections + ")");
    }

    public int getSectionsCompleted() {
        return sectionsCompleted;
    }

    public void setSectionsCompleted(int sectionsCompleted) {
        this.sectionsCompleted = sectionsCompleted;
        // Redraws right away. setLastSectionsAnimated() does not call invalidate().
        invalidate();
    }

    public int getLastSectionsAnimated() {
        return lastSectionsAnimated;
    }

    public void setLastSectionsAnimated(int lastSectionsAnimated) {
        this.lastSectionsAnimated = lastSectionsAnimated;
    }

    public void setSectionBackgroundColor(int sectionBackgroundColor) {
        this.sectionBackgroundPaint.setColor(sectionBackgroundColor);
    }

    public void setSectionColor(int sectionColor) {
        this.sectionPaint.setColor(sectionColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.sectionBackgroundPaint.setStrokeWidth(strokeWidth);
        this.sectionPaint.setStrokeWidth(strokeWidth);
    }

    public void startSectionsAnimation() {
        // Counts become zero-based indices. Going from 1 to 4 completed animates indices 0 to 3
        // over 300 * 3 = 900 ms, after a 1000 ms delay.
        final int startValue = getIntervalValue(lastSectionsAnimated);
        final int endValue = getIntervalValue(sectionsCompleted);

        if (lastSectionsAnimated != sectionsCompleted) {
            ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
            animator.setStartDelay(SECTIONS_ANIM_DELAY);
            // The duration uses the absolute difference, so a count that goes down is animated
            // too.
            animator.setDuration(BASE_SECTIONS_ANIM_DURATION * Math.abs(getSectionsCompleted() - getLastSectionsAnimated()));
            animator.addUpdateListener(animation -> {
                int value = (Integer) animation.getAnimatedValue();

                // The animator reports the same integer over many frames. This check makes each
                // new index update the state and bounce only once.
                if (sectionIndex != value) {
                    sectionIndex = value;
                    lastSectionsAnimated = sectionIndex + 1;
                    startBounceAnimation();
                }
            });
            animator.start();
        }
    }

    protected int getIntervalValue(int sectionsValue) {
        // Converts a count to the index of its last section. 0 and negative values are returned
        // unchanged.
        if (sectionsValue > 0) return sectionsValue - 1;
        else return sectionsValue;
    }

    /**
     * Only when a section's animation ended.
     */
    protected void startBounceAnimation() {
        // The overshoot carries the offset past half the stroke and then settles there, which
        // gives the bounce.
        ValueAnimator animator = ValueAnimator.ofFloat(0, strokeWidth / 2);
        animator.addUpdateListener(animation -> {
            valueOffset = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }

    protected void startCheckAnimation() {
        // The frame must be set before progress changes, because every redraw after that draws the
        // check into it.
        setupCheckFrame();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Waits 300 ms, then animates the progress from 0 to 1 over 400 ms. Each update redraws
        // the view.
        animator.setStartDelay(FADE_IN_OFFSET);
        animator.setDuration(FADE_ANIM_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            checkAnimProgressValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Setting a frame to be able to place the check always at the same spot inside the dot.
     */
    protected void setupCheckFrame() {
        float left, right;
        // Only the width is used for both axes, which relies on the square measure. A width of 200
        // gives a frame from 40 to 160.
        left = getWidth() * 0.2f;
        right = getWidth() * 0.8f;
        frameRect.set(left, left, right, right);
    }

}
