/*
 * Draws a square, circular progress indicator straight onto a Canvas. Each pass draws a filled
 * background circle, an optional outer ring, and a pie-shaped progress wedge that grows clockwise
 * from the top. On top of these it draws either a logo icon built from rectangles and paths or a
 * centered check bitmap. Every drawing step shares one Paint and one Path, so each step sets its
 * own color, alpha and style first. Setters store a value and invalidate, and the three animator
 * factories drive those setters by property name.
 */
package com.quamelio.peak.app.ui.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;

/**
 * Progress indicator drawn entirely with {@link Canvas} and {@link Path}.
 *
 * The View has these components:
 * - Background: A filled circle, with an optional stroke.
 * - Meter: A pie-shaped arc inside this background, filled with blue_darker and stroked with blue_default.
 * - Icon: The peak logo drawn on a rounded rectangle. This can be disabled.
 * - Check: A check mark bitmap, drawn instead of the meter and the icon.
 */
public class SHRPeakLogoProgressView extends View {

    /**
     * ObjectAnimator finds the setter by putting "set" before the capitalized property name, so
     * these strings must keep matching setBackgroundStrokeWidth, setProgressAlpha and
     * setForegroundAlpha, or the animations stop updating the view.
     */
    private static final String BACKGROUND_STROKE_WIDTH_PROPERTY_NAME = "backgroundStrokeWidth";
    private static final String PROGRESS_ALPHA_PROPERTY_NAME = "progressAlpha";
    private static final String FOREGROUND_ALPHA_PROPERTY_NAME = "foregroundAlpha";
    /**
     * Durations are in milliseconds, as ObjectAnimator.setDuration expects.
     */
    private static final int BACKGROUND_STROKE_WIDTH_ANIM_DURATION = 400;
    private static final int PROGRESS_ALPHA_ANIM_DURATION = 500;
    private static final int FOREGROUND_ALPHA_ANIM_DURATION = 500;
    
    /**
     * Shared by every draw step, so each step must set color, alpha and style again; a stroke
     * width left from an earlier step only matters in STROKE style.
     */
    private Paint paint;
    private Path path;

    //Background
    private int backgroundFillColor;
    private int backgroundStrokeColor;
    /**
     * Alpha values run from 0 to 255 and are applied after setColor, replacing the alpha that the
     * color itself carries.
     */
    private int backgroundAlpha = 255;
    /**
     * In pixels. Zero hides both the outer ring and the wedge outline, and it also sets how far
     * the wedge bounds are inset.
     */
    private float backgroundStrokeWidth;

    //Meter
    private int progressArcFillColor;
    private int progressArcStrokeColor;
    private int progressAlpha = 255;
    /**
     * Reused on every frame to avoid allocating during onDraw; its coordinates are recomputed on
     * each access.
     */
    private RectF progressArcBounds;

    //Icon
    private boolean shouldDrawIcon;
    private int iconColor;
    private RectF iconBounds;

    //Foreground
    private boolean shouldDrawCheck;
    private Bitmap checkBitmap;
    private int foregroundColor;
    private int foregroundAlpha = 255;

    //Progress
    private float progress;

    public SHRPeakLogoProgressView(Context context) {
        super(context);
        init();
    }

    public SHRPeakLogoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SHRPeakLogoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SHRPeakLogoProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        backgroundFillColor = ContextCompat.getColor(getContext(), R.color.peak_blue_default);
        backgroundStrokeColor = ContextCompat.getColor(getContext(), R.color.peak_blue_lighter);

        progressArcFillColor = ContextCompat.getColor(getContext(), R.color.peak_blue_darker);
        progressArcStrokeColor = ContextCompat.getColor(getContext(), R.color.peak_blue_default);

        iconColor = ContextCompat.getColor(getContext(), R.color.peak_blue_dark);
        foregroundColor = ContextCompat.getColor(getContext(), R.color.white);

        backgroundStrokeWidth = 0.0f;
        progress = 0.0f;

        // Decoded once at its resource resolution and never scaled to the view size.
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.meter_check_icon);
        shouldDrawCheck = false;
        shouldDrawIcon = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size that super.onMeasure records becomes the desired size for the modes
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        int desiredHeight = getMeasuredHeight();

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //Must be a square view
        height = Math.min(width, height);
        // The circle radius comes from the width and the icon fractions scale each axis
        // separately, so equal sides keep the circle inside the view and the icon undistorted.
        width = height;

        //MUST call this
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBackgroundCircle(canvas);

        // The wedge is skipped at zero progress and whenever the check replaces the meter.
        if (progress > 0.0f && !shouldDrawCheck) {
            drawProgressArc(canvas);
        }

        // The check wins over the icon; with neither flag set, only the background and wedge are
        // drawn.
        if (!shouldDrawCheck && shouldDrawIcon) {
            drawIcon(canvas);
        } else if (shouldDrawCheck) {
            drawCheck(canvas);
        }
    }

    private void drawBackgroundCircle(Canvas canvas) {
        //Painting the background fill
        paint.setColor(backgroundFillColor);
        // Alpha must follow setColor, because setColor resets it to the color's own alpha.
        paint.setAlpha(backgroundAlpha);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);

        drawBackgroundStrokeIfNeeded(canvas);
    }

    private void drawBackgroundStrokeIfNeeded(Canvas canvas) {
        // The ring is hidden while the check is shown, even with a positive width.
        if (backgroundStrokeWidth > 0 && !shouldDrawCheck) {
            paint.setColor(backgroundStrokeColor);
            paint.setAlpha(backgroundAlpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(backgroundStrokeWidth);

            // The radius is cut by half the stroke so the stroke, centered on its radius, stays
            // inside the view; width 200 and stroke 10 give radius 95, so the ring spans 90 to
            // 100.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - backgroundStrokeWidth / 2f, paint);
        }
    }

    private void drawProgressArc(Canvas canvas) {
        paint.setColor(progressArcFillColor);
        paint.setAlpha(progressAlpha);
        paint.setStyle(Paint.Style.FILL);

        // Canvas angles run clockwise from three o'clock, so 270 is twelve o'clock; progress 0.25
        // sweeps 90 degrees to three o'clock, and useCenter true closes the wedge through the
        // center.
        canvas.drawArc(getProgressArcBounds(), 270, 360 * progress, true, paint);

        drawProgressArcStroke(canvas);
    }

    private void drawProgressArcStroke(Canvas canvas) {
        // With useCenter false only the curved edge is stroked, using the ring's width, so the
        // outline appears and disappears together with the ring.
        if (backgroundStrokeWidth > 0) {
            paint.setColor(progressArcStrokeColor);
            paint.setAlpha(progressAlpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(backgroundStrokeWidth);

            canvas.drawArc(getProgressArcBounds(), 270, 360 * progress, false, paint);
        }
    }

    private RectF getProgressArcBounds() {
        if (progressArcBounds == null) {
            progressArcBounds = new RectF();
        }

        // The inset of half the stroke lines the wedge up with the ring; a 200 pixel view with
        // stroke 10 gives bounds from 5 to 195.
        progressArcBounds.set(backgroundStrokeWidth / 2f, backgroundStrokeWidth / 2f, getWidth() - backgroundStrokeWidth / 2f, getHeight() - backgroundStrokeWidth / 2f);

        return progressArcBounds;
    }

    private void drawIcon(Canvas canvas) {

        drawIconBackground(canvas);

        // The rounded rectangle is drawn first in the icon color so the bars, arrow and bracket
        // land on top of it; all of them use foregroundAlpha, so the whole icon fades together.
        paint.setColor(foregroundColor);
        paint.setAlpha(foregroundAlpha);
        paint.setStyle(Paint.Style.FILL);

        drawIconBars(canvas);

        drawIconArrow(canvas);

        drawIconSquareBracket(canvas);
    }

    private void drawIconBackground(Canvas canvas) {
        paint.setColor(iconColor);
        paint.setAlpha(foregroundAlpha);
        paint.setStyle(Paint.Style.FILL);

        // The corner radius is 9% of the width, so 18 pixels on a 200 pixel view.
        canvas.drawRoundRect(getIconBounds(), 0.09f * getWidth(), 0.09f * getWidth(), paint);
    }

    private RectF getIconBounds() {
        if (iconBounds == null) {
            iconBounds = new RectF();
        }

        // On a 200 pixel view this gives left 57.2, top 32.6, right 142.8, bottom 118.2.
        iconBounds.set(0.286f * getWidth(), 0.163f * getHeight(), getWidth() - 0.286f * getWidth(), getHeight() - 0.409f * getHeight());

        return iconBounds;
    }

    private void drawIconBars(Canvas canvas) {
        // The three bars share the span from 41.3% to 58.7% of the width; each is about 4% tall,
        // starting at 25.5%, 35.5% and 45.7% of the height.
        canvas.drawRect(0.413f * getWidth(), 0.255f * getHeight(), getWidth() - 0.413f * getWidth(), getHeight() - 0.706f * getHeight(), paint);
        canvas.drawRect(0.413f * getWidth(), 0.355f * getHeight(), getWidth() - 0.413f * getWidth(), getHeight() - 0.605f * getHeight(), paint);
        canvas.drawRect(0.413f * getWidth(), 0.457f * getHeight(), getWidth() - 0.413f * getWidth(), getHeight() - 0.503f * getHeight(), paint);
    }

    private void drawIconArrow(Canvas canvas) {
        // The shared path must be cleared, or the previous shape would be drawn again.
        path.reset();
        // The outline runs down a stem from 55.3% to 61.7% of the height, widens by 5% of the
        // width on each side, meets the tip at center x and 71.1% of the height, then returns
        // along the left side.
        path.moveTo(0.413f * getWidth(), 0.553f * getHeight());
        path.lineTo(getWidth() - 0.413f * getWidth(), 0.553f * getHeight());
        path.rLineTo(0, 0.064f * getHeight());
        path.rLineTo(0.05f * getWidth(), 0);
        //Peak
        path.lineTo(getWidth() / 2f, getHeight() - 0.289f * getHeight());
        path.lineTo(0.363f * getWidth(), 0.617f * getHeight());
        path.rLineTo(0.05f * getWidth(), 0);
        path.lineTo(0.413f * getWidth(), 0.553f * getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    private void drawIconSquareBracket(Canvas canvas) {
        path.reset();
        // The outline traces a U from 28.6% to 71.4% of the width and 73.2% to 82.8% of the
        // height, with arms and base 4.8% thick.
        path.moveTo(0.286f * getWidth(), 0.732f * getHeight());
        path.rLineTo(0.048f * getWidth(), 0);
        path.rLineTo(0, 0.048f * getHeight());
        path.lineTo(getWidth() - 0.334f * getWidth(), 0.780f * getHeight());
        path.rLineTo(0, -0.048f * getHeight());
        path.rLineTo(0.048f * getWidth(), 0);
        path.rLineTo(0, 0.096f * getHeight());
        path.lineTo(0.286f * getWidth(), getHeight() - 0.172f * getHeight());
        path.lineTo(0.286f * getWidth(), 0.732f * getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }

    private void drawCheck(Canvas canvas) {
        // Drawn at the bitmap's own pixel size and centered; the null paint means no alpha field
        // here affects the check.
        canvas.drawBitmap(checkBitmap, getWidth() / 2f - checkBitmap.getWidth() / 2f, getHeight() / 2f - checkBitmap.getHeight() / 2f, null);
    }

    /**
     * Each setter invalidates so the change shows on the next draw.
     */
    public void setBackgroundFillColor(int color) {
        this.backgroundFillColor = color;
        invalidate();
    }

    public void setBackgroundStrokeColor(int color) {
        this.backgroundStrokeColor = color;
        invalidate();
    }

    public void setProgressArcFillColor(int color) {
        this.progressArcFillColor = color;
        invalidate();
    }

    public void setProgressArcStrokeColor(int color) {
        this.progressArcStrokeColor = color;
        invalidate();
    }

    public void setIconColor(int color) {
        this.iconColor = color;
        invalidate();
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        invalidate();
    }

    /**
     * Alpha is expected to lie between 0 and 255, the range Paint.setAlpha uses.
     */
    public void setProgressAlpha(int alpha) {
        this.progressAlpha = alpha;
        invalidate();
    }

    public void setForegroundAlpha(int alpha) {
        this.foregroundAlpha = alpha;
        invalidate();
    }

    /**
     * This setter is also the target of getBackgroundStrokeWidthAnimation, so its name must stay
     * in step with the property constant.
     */
    public void setBackgroundStrokeWidth(float width) {
        this.backgroundStrokeWidth = width;
        invalidate();
    }

    /**
     * A fraction of a full turn: 0.5 sweeps 180 degrees and 1.0 closes the circle.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShouldDrawCheck(boolean drawCheck) {
        this.shouldDrawCheck = drawCheck;
        invalidate();
    }

    public void setShouldDrawIcon(boolean shouldDrawIcon) {
        this.shouldDrawIcon = shouldDrawIcon;
        invalidate();
    }

    public ObjectAnimator getBackgroundStrokeWidthAnimation(final float value) {
        // The animation starts from the width at creation time, so a later change before start
        // makes it jump back; the overshoot interpolator briefly pushes the width past the target,
        // for example above 10 when animating from 0 to 10.
        ObjectAnimator backgroundStrokeWidthAnimator = ObjectAnimator.ofFloat(this, BACKGROUND_STROKE_WIDTH_PROPERTY_NAME, backgroundStrokeWidth, value);
        backgroundStrokeWidthAnimator.setDuration(BACKGROUND_STROKE_WIDTH_ANIM_DURATION);
        backgroundStrokeWidthAnimator.setInterpolator(new OvershootInterpolator());

        return backgroundStrokeWidthAnimator;
    }

    public ObjectAnimator getProgressAlphaAnimation(int value) {
        // This uses ofInt because setProgressAlpha takes an int; the fade starts from the alpha
        // held when the animator is created.
        ObjectAnimator progressAlphaAnimator = ObjectAnimator.ofInt(this, PROGRESS_ALPHA_PROPERTY_NAME, progressAlpha, value);
        progressAlphaAnimator.setDuration(PROGRESS_ALPHA_ANIM_DURATION);
        progressAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return progressAlphaAnimator;
    }

    public ObjectAnimator getForegroundAlphaAnimation(int value) {
        // Drives setForegroundAlpha, so the icon fades while the check bitmap does not.
        ObjectAnimator progressAlphaAnimator = ObjectAnimator.ofInt(this, FOREGROUND_ALPHA_PROPERTY_NAME, foregroundAlpha, value);
        progressAlphaAnimator.setDuration(FOREGROUND_ALPHA_ANIM_DURATION);
        progressAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return progressAlphaAnimator;
    }
}
