/*
 * Draws a circular progress meter with a filled background circle and a workout icon bitmap at its
 * centre, with the inherited section rings from CircularProgressView layered on top. The icon
 * chosen by loadMeterImage sets the view's minimum size in onMeasure and the radii used by onDraw
 * and computeSectionBounds, so each geometry step depends on meterIcon being loaded first. setFTUE
 * and setPro swap the icon, and the FTUE flag takes precedence. Once every section has animated,
 * drawCheckWithAnimation dims the icon and starts the check mark, which is drawn over the full
 * square frame set in setupCheckFrame.
 */
package com.quamelio.peak.app.ui.home.circularprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;

public class CircularProgressViewWithImage extends CircularProgressView {

    private static final String TAG = "WorkoutCircularProgress";

    private Paint backgroundPaint;
    private Paint meterIconPaint;
    private Bitmap meterIcon;
    /**
     * Alpha applied to meterIconPaint; it starts fully opaque at 255 and drops to 76 when the
     * check animation begins.
     */
    private int meterAlpha = 255;
    /**
     * Flags that select the icon in loadMeterImage; both start false, so the random-workout icon
     * is the one loaded at construction.
     */
    private boolean isPro;
    private boolean isFTUE;

    public CircularProgressViewWithImage(Context context) {
        super(context);
        init();
    }

    public CircularProgressViewWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read against the base CircularProgressView styleable, so the same XML
        // attributes apply to this subclass.
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0));
    }

    public CircularProgressViewWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0));
    }

    public CircularProgressViewWithImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, defStyleRes));
    }

    @Override
    protected void init() {
        super.init();
        // Filled paint for the circle behind the icon; its colour is fixed here and is not read
        // from attributes.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), com.quamelio.peak.app.R.color.peak_blue_default));
        meterIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Loads the icon during initialisation so that onDraw and computeSectionBounds, which read
        // its width directly, have a bitmap; with both flags still false this is the
        // random-workout icon.
        loadMeterImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the view square and large enough to hold the meter icon plus the stroke
        int minimum = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (meterIcon != null) {
            // Example: an icon 200 px wide with strokeWidth 10 and viewOffset 5 gives 200 + 20 + 5
            // = 225, so a 200 x 250 measurement grows to 225 x 225, while 300 x 400 stays 300 x
            // 300.
            int minWidth = Math.round(meterIcon.getWidth() + strokeWidth * 2 + viewOffset);
            if (minWidth > minimum) {
                minimum = minWidth;
            }
        }
        setMeasuredDimension(minimum, minimum);
    }

    /**
     * The background circle's radius is half the icon width plus radiusOffset, e.g. 100 + 5 = 105
     * for a 200 px icon, centred in the square view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw background circle first
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, meterIcon.getWidth() / 2f + radiusOffset, backgroundPaint);

        // Draw the meter icon centred in the view
        canvas.drawBitmap(meterIcon, (getWidth() / 2f - meterIcon.getWidth() / 2f), (getHeight() / 2f - meterIcon.getHeight() / 2f), meterIconPaint);
        // The base class draws the section rings after the circle and icon, so the rings appear
        // over them.
        super.onDraw(canvas);
        // Because the alpha is set after drawBitmap, a change to meterAlpha shows from the
        // following frame.
        meterIconPaint.setAlpha(meterAlpha); // Use to fade the meter icon out

    }

    @Override
    protected void computeSectionBounds() {
        // Adjust the bounds so that they fit outside of the background circle
        float sectionOffset = getWidth() /2f - meterIcon.getWidth() / 2f - strokeWidth - radiusOffset;
        // Example: width 300, icon 200, strokeWidth 10 and radiusOffset 5 give an offset of 150 -
        // 100 - 10 - 5 = 35, a 230-wide square whose half size of 115 is the 105 background radius
        // plus one stroke width.
        sectionBackgroundBounds.set(sectionOffset, sectionOffset,
                getWidth() - sectionOffset, getHeight() - sectionOffset);
        // The value ring is inset only by valueOffset, so it starts at the view edge and moves
        // inward as startBounceAnimation raises that offset.
        sectionBounds.set(valueOffset, valueOffset, getWidth() - valueOffset,
                getHeight() - valueOffset);
    }

    @Override
    protected void drawCheckWithAnimation(Canvas canvas) {
        // Starts the dimming and check animations only when checkAnimProgressValue is -1 and the
        // count of animated sections has reached totalSectionsForCompletion.
        if (checkAnimProgressValue == -1 && lastSectionsAnimated == totalSectionsForCompletion) {
            // 255 * 0.30 = 76.5, truncated to 76, the same value the fade animator uses.
            meterAlpha = (int) ((float) 255 * 0.30);
            startMeterFadeOutAnimation();
            startCheckAnimation();
        }

        // The check is drawn on every call, in white, using the current checkAnimProgressValue and
        // the frame from setupCheckFrame.
        CheckAnimationDrawerKit.drawCheckMedium(
                canvas,
                frameRect,
                CheckAnimationDrawerKit.ResizingBehavior.AspectFit,
                checkAnimProgressValue,
                ContextCompat.getColor(getContext(), com.quamelio.peak.app.R.color.white)
        );
    }

    @Override
    protected void startBounceAnimation() {
        // Animates valueOffset from 0 to strokeWidth and invalidates on each frame; the overshoot
        // interpolator briefly carries the inset past one stroke width before it settles.
        ValueAnimator animator = ValueAnimator.ofFloat(0, strokeWidth);
        animator.addUpdateListener(animation -> {
            valueOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }

    @Override
    protected void startMeterFadeOutAnimation() {
        ValueAnimator opacityAnimator = ValueAnimator.ofInt(76, 76); // 76 corresponds to 30% opacity
        // Waits 200 ms, then runs for 400 ms, writing each animated value into meterAlpha without
        // invalidating; onDraw picks the value up on its next pass.
        opacityAnimator.setStartDelay(200);
        opacityAnimator.setDuration(400);
        opacityAnimator.addUpdateListener(animation -> meterAlpha = (int) animation.getAnimatedValue());
        opacityAnimator.start();
    }

    public void setPro(boolean pro) {
        isPro = pro;
        loadMeterImage();
    }

    /**
     * FTUE overrides pro: when FTUE is true the workout icon is used; otherwise pro selects the
     * personalised icon and non-pro the random one. Each call decodes a new bitmap.
     */
    private void loadMeterImage() {
        if(isFTUE) {
            meterIcon = BitmapFactory.decodeResource(getResources(), com.quamelio.peak.app.R.drawable.meter_workout_icon);
        } else {
            if (isPro) {
                meterIcon = BitmapFactory.decodeResource(getResources(), com.quamelio.peak.app.R.drawable.meter_personalised_workout);
            } else {
                meterIcon = BitmapFactory.decodeResource(getResources(), com.quamelio.peak.app.R.drawable.meter_random_workout);
            }
        }
    }

    /**
     * Reloads at once, so calling setFTUE after setPro still follows the precedence in
     * loadMeterImage.
     */
    public void setFTUE(boolean FTUE) {
        isFTUE = FTUE;
        loadMeterImage();
    }

    @Override
    protected void setupCheckFrame() {
        float size = getWidth(); // The widths and heights always match so doesn't matter which we use.
        // The check frame fills the whole view, starting from the origin.
        frameRect.set(0, 0, size, size);
    }

}
