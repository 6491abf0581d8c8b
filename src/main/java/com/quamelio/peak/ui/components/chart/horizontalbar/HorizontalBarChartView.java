/*
 * A custom Android view that draws one horizontal bar: a translucent full-width background, a
 * solid ribbon of width offset at the left, and a fill in the same colour whose width is
 * value/maxValue of the remaining width, times an animation factor. The title (left) and the value
 * (right) are drawn twice. The back colour pass is unclipped, and the front colour pass is clipped
 * to the fill, so the text changes colour where the fill covers it. XML attributes set the
 * colours, text and mode, and setters supply the value, icons and animation. After
 * setHasAnimation(true), the first onDraw starts an ObjectAnimator that drives animationScale from
 * 0 to 1, and each frame invalidates the view.
 */
package com.quamelio.peak.ui.components.chart.horizontalbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

public class HorizontalBarChartView extends View {

    private static final String TAG = "HorizontalBarChartView";
    /**
     * Alpha out of 255, so 76 gives roughly 30% opacity for the background rectangle.
     */
    private static final int BACKGROUND_ALPHA = 76;
    private float value = 0;
    private int colour;
    private String title;
    private int textFrontColour;
    private int textBackColour;
    private DisplayMode displayMode;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    private Paint backgroundIconPaint;
    private int filledColour;
    private Bitmap backgroundIcon;
    private int backgroundColour;
    private float textWidth;
    private float textSize;
    /**
     * Width of the left colour ribbon. It is also the left text inset and the unit for the default
     * valuePos.
     */
    private float offset;
    /**
     * Distance from the right edge where the value text begins. It is 5 * offset by default, and
     * setIcon widens it to leave room for the icon.
     */
    private float valuePos;
    /**
     * Fraction value / maxValue. It is recomputed by both setValue and setMaxValue, so either can
     * be called first; with maxValue 0, Java float division gives Infinity or NaN.
     */
    private float prct;
    private float maxValue = 100;
    private float availableWidth;
    private float filledWidth;
    private RectF backgroundIconRect;
    private boolean hasAnimation = false;
    /**
     * Defaults to 1 so that without animation the bar is drawn at full length.
     */
    private float animationScale = 1;
    private float iconY;
    private Bitmap iconBitmap;
    private float iconX;
    private float iconRightMargin;
    private float iconLeftMargin;
    private Bitmap iconWithCircle;
    private ObjectAnimator animator;
    private boolean animationStarted;
    private ValueAnimator.AnimatorUpdateListener animationUpdateListener;

    public HorizontalBarChartView(Context context) {
        super(context);
        init();
    }

    public HorizontalBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled inside init(TypedArray).
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChartView, 0, 0);
        init(a);
    }

    public HorizontalBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChartView, defStyle, 0);
        init(a);
    }

    private void init() {
        displayMode = DisplayMode.PERCENTAGE;
        offset = getResources().getDimension(R.dimen.horizontalbarchartview_color_ribbon_width);
        textSize = getResources().getDimension(R.dimen.horizontalbarchartview_label_size);
        iconLeftMargin = getResources().getDimension(R.dimen.horizontalbarchartview_color_ribbon_width);
        iconRightMargin = getResources().getDimension(R.dimen.horizontalbarchartview_color_ribbon_width);
        // With an offset of 8px, for example, the value text starts 40px from the right edge.
        valuePos = offset * 5;

        backgroundColour = ContextCompat.getColor(getContext(), R.color.light_grey);
        textFrontColour = ContextCompat.getColor(getContext(), R.color.white);
        filledColour = ContextCompat.getColor(getContext(), R.color.white);
        textBackColour = ContextCompat.getColor(getContext(), R.color.white);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        backgroundIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundIconPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        setTypeface(ResUtils.getStringResource(getContext(), com.quamelio.peak.common.games.R.string.font_gotham_light));
        textPaint.setTextSize(this.textSize);
    }

    private void init(TypedArray a) {
        // Runs the defaults first so the paints exist before the attributes override colours and
        // sizes. The text size is reapplied because init() already set the default one.
        init();
        try {
            displayMode = DisplayMode.findByCode(a.getInt(R.styleable.HorizontalBarChartView_displayMode, 0));
            title = a.getString(R.styleable.HorizontalBarChartView_android_text);
            textSize = a.getDimension(R.styleable.HorizontalBarChartView_android_textSize, textSize);
            setTypeface(a.getString(R.styleable.HorizontalBarChartView_typeface));
            textPaint.setTextSize(this.textSize);
            int backgroundColourId = a.getResourceId(R.styleable.HorizontalBarChartView_backgroundColor, R.color.dark_grey);
            backgroundColour = ContextCompat.getColor(getContext(), backgroundColourId);
            int filledColourId = a.getResourceId(R.styleable.HorizontalBarChartView_filledColor, R.color.white);
            filledColour = ContextCompat.getColor(getContext(), filledColourId);
            int textBackColourId = a.getResourceId(R.styleable.HorizontalBarChartView_backgroundTextColor, R.color.white);
            textBackColour = ContextCompat.getColor(getContext(), textBackColourId);
            int frontTextColorId = a.getResourceId(R.styleable.HorizontalBarChartView_frontTextColor, R.color.white);
            textFrontColour = ContextCompat.getColor(getContext(), frontTextColorId);
            // Assigning the field directly does not set the colour filter that setColour applies
            // to the background icon paint.
            int colorId = a.getResourceId(R.styleable.HorizontalBarChartView_android_color, R.color.peak_blue_default);
            colour = ContextCompat.getColor(getContext(), colorId);
        } finally {
            a.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // isStarted() is already true during the 500 ms start delay, which stops later frames from
        // starting the animator again. The scale is reset to 0 so the bar grows from empty.
        if (!animationStarted && shouldAnimate() && !getAnimator().isStarted()) {
            setAnimationScale(0);
            getAnimator().addUpdateListener(animationUpdateListener);
            startAnimation(500);
        }

        backgroundPaint.setColor(backgroundColour);
        // The alpha must come after setColor, because setColor replaces the paint's alpha as well.
        backgroundPaint.setAlpha(BACKGROUND_ALPHA);
        canvas.drawRect(0,0,getWidth(),getHeight(),backgroundPaint);

        drawText(canvas, title, textBackColour);
        // Integer.MAX_VALUE makes the clip effectively unlimited. With width 300, offset 8 and
        // valuePos 40, start is 252, and the translation in drawText puts the text at x=260.
        drawText(canvas, getValueText(), textBackColour, Integer.MAX_VALUE, (this.getWidth() - this.offset - this.valuePos));

        // Must run before the fill and the front-colour text, because both read filledWidth.
        calculateFilledWidth();

        backgroundPaint.setColor(colour);
        canvas.drawRect(this.offset, 0, this.offset + filledWidth, this.getHeight(), this.backgroundPaint);
        backgroundPaint.setColor(colour);
        canvas.drawRect(0, 0, this.offset, this.getHeight(), this.backgroundPaint);

        drawBackgroundIcon(canvas, this.offset + filledWidth);
        drawIcon(canvas);

        // Front pass: the value text is visible only where the fill reaches past its start. With
        // the numbers above and prct 0.9, filledWidth is 262.8 and the clip width is 10.8px.
        drawText(canvas, title, textFrontColour, filledWidth);
        drawText(canvas, getValueText(), textFrontColour, filledWidth, this.getWidth() - this.offset - this.valuePos);

    }

    /**
     * Uses the raw value rather than the animated width. For example, 37.4 out of 80 gives 46.75,
     * shown as "47%"; ABSOLUTE shows 37.
     */
    private String getValueText() {
        // calculate value text
        String valueText;
        if (this.displayMode == DisplayMode.PERCENTAGE)
            valueText = (Math.round(value / maxValue * 100)) + "%";
        else
            valueText = String.valueOf(Math.round(value));
        return valueText;
    }

    private void calculateFilledWidth() {
        availableWidth = this.getWidth() - this.offset;
        // With width 300 and offset 8, prct 0.5 gives 146px at full scale. The overshoot
        // interpolator briefly pushes the scale above 1, so the bar can pass its target.
        filledWidth = prct * availableWidth * animationScale;

        if (backgroundIconRect == null
                && backgroundIcon != null)
            backgroundIconRect = new RectF(filledWidth - backgroundIcon.getWidth(), 0, filledWidth, backgroundIcon.getHeight());
    }

    private void drawBackgroundIcon(Canvas canvas, float endValuePercentage) {
        // The icon's right edge sits on the fill's end, and the icon is raised by 30% of the view
        // height.
        if (backgroundIcon != null)
            canvas.drawBitmap(backgroundIcon, (this.offset + filledWidth) - backgroundIcon.getWidth(), 0 - this.getHeight() * 0.3f, backgroundIconPaint);
    }

    private void drawIcon(Canvas canvas) {
        if (iconBitmap != null) {
            if (iconWithCircle == null)
                initIconWithCircle();
            // Centres the icon vertically. The circle bitmap is 1.2 times the icon's size, so
            // shifting it left and up by 10% of the icon's size centres the circle behind the
            // icon.
            iconY = (this.getHeight() - iconBitmap.getHeight()) / 2.0f;
            canvas.drawBitmap(iconWithCircle, this.getWidth() - iconX - (iconBitmap.getWidth() * 0.1f), iconY - (iconBitmap.getHeight() * 0.1f), null);
            canvas.drawBitmap(iconBitmap, this.getWidth() - iconX, iconY, null);
        }
    }

    /**
     * Built once and cached, so the circle keeps the colour it had at its first draw. Its radius
     * is half the icon width, which leaves a margin in the 1.2x bitmap for the 1px shadow.
     */
    private void initIconWithCircle() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.colour);
        paint.setShadowLayer(1f, 0.0f, 0.0f, Color.BLACK);

        iconWithCircle = Bitmap.createBitmap((int) (iconBitmap.getWidth() * 1.2f),(int) (iconBitmap.getHeight() * 1.2f), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(iconWithCircle);
        canvas.drawCircle(iconWithCircle.getWidth() / 2f, iconWithCircle.getHeight() / 2f, iconBitmap.getWidth() / 2f, paint);
    }

    /**
     * The clip width is endValuePercentage - start, and the translation adds offset to start, so
     * the clip always ends at offset + endValuePercentage. For example, with offset 10, start 10
     * and filledWidth 100, the text begins at x=20 with clip width 90 and is cut at x=110, the
     * bar's end. If the clip width is zero or negative, nothing is drawn. A null text draws nothing.
     */
    private void drawText(Canvas canvas, String text, int colour, float endValuePercentage, float start) {
        if (text == null)
            return;
        this.textPaint.setColor(colour);
        // The clip is limited to the text's own width, or the space up to the end point if that is
        // smaller.
        textWidth = Math.min(StaticLayout.getDesiredWidth(text, this.textPaint), endValuePercentage - start);
        // A layout width of Integer.MAX_VALUE keeps the text from wrapping.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), this.textPaint, Integer.MAX_VALUE).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(false).build();
        // save/restore keeps the translation and clip from affecting later draws on the same
        // canvas.
        canvas.save();
        canvas.translate(start + this.offset, ((this.getHeight() / 2.0f) - (staticLayout.getHeight() / 2.0f)));
        canvas.clipRect(0, 0, textWidth, getHeight());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private void drawText(Canvas canvas, String text, int colour, float endPercent) {
        drawText(canvas, text, colour, endPercent, this.offset);
    }

    private void drawText(Canvas canvas, String text, int colour) {
        // Unclipped back-colour pass starting at the ribbon.
        drawText(canvas, text, colour, Integer.MAX_VALUE, this.offset);
    }

    // Public api
    public void setValue(float value) {
        this.value = value;
        // Nothing is invalidated here, so the new value appears only on the next redraw.
        this.prct = value / maxValue;
    }

    public void setColour(int colour) {
        this.colour = colour;
        // SRC_ATOP paints the adjusted colour only where the icon already has pixels, which keeps
        // its shape.
        this.backgroundIconPaint.setColorFilter(new PorterDuffColorFilter(ColourUtils.adjustBrightness(this.colour, 0.15f), PorterDuff.Mode.SRC_ATOP));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeface(String path) {
        // A null path keeps the current typeface, so a missing XML typeface attribute leaves the
        // font set in init().
        if (path != null)
            this.textPaint.setTypeface(Typefaces.get(getContext(), path));
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        this.prct = value / maxValue;
    }

    public void setHasAnimation(boolean hasAnimation) {
        // The animator exists only after this call. onDraw reaches getAnimator() only when
        // shouldAnimate() is true, which needs hasAnimation. A second call with true creates a new
        // animator.
        this.hasAnimation = hasAnimation;
        if (hasAnimation)
            initializeAnimator();
    }

    private void initializeAnimator() {
        // ObjectAnimator updates the property through setAnimationScale, so the name must match
        // that setter.
        animator = ObjectAnimator.ofFloat(this, "animationScale", 0, 1);
        animator.setDuration(600);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationStarted = false;
                // Clearing hasAnimation means later redraws do not replay the animation.
                hasAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Attached to the animator in onDraw, not here. Each frame's invalidate() re-runs onDraw
        // with the new scale.
        animationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }};
    }


    public float getAnimationScale() {
        return animationScale;
    }

    public void setAnimationScale(float animationScale) {
        PeakLog.debug(TAG, null, "setting animation scale : " + animationScale);
        this.animationScale = animationScale;
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public boolean shouldAnimate() {
        return hasAnimation && !animationStarted;
    }

    public void startAnimation(long delay) {
        // Needs initializeAnimator to have run, through setHasAnimation(true).
        if (!animationStarted) {
            PeakLog.debug(TAG, null, "Animation hasn't started - animation will start !");
            animator.setStartDelay(delay);
            animator.start();
        }
    }

    public void setBackgroundIcon(int resource, float height) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resource);
        int originalWidth = bmp.getWidth();
        float originalHeight = bmp.getHeight();
        // Scales to 1.6 times the given height and keeps the aspect ratio. A 50x100 bitmap with
        // height 40 has scale 0.64 and becomes 32x64.
        float scale = (height * 1.6f) / originalHeight;
        int newWidth = Math.round(originalWidth * scale);
        int newHeight = Math.round(originalHeight * scale);
        RectF targetRect;
        targetRect = new RectF(0, 0, newWidth, newHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, bmp.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(bmp, null, targetRect, null);
        backgroundIcon = dest;
    }

    public void setIcon(int icon) {
        this.iconBitmap = BitmapFactory.decodeResource(getResources(), icon);
        // With offset 8, margins of 8 and a 24px icon, valuePos is 24 + 16 + 24 = 64. iconX is 32,
        // so the icon spans from 32px to 8px from the right edge.
        this.valuePos = offset * 3 + iconLeftMargin + iconRightMargin + iconBitmap.getWidth();
        this.iconX = iconRightMargin + iconBitmap.getWidth();
    }

    public enum DisplayMode {
        /**
         * The codes match the integer values read from the displayMode attribute.
         */
        PERCENTAGE(0), ABSOLUTE(1);

        private final int code;

        DisplayMode(int code) {
            this.code = code;
        }

        /**
         * Linear scan of the constants. Any unknown code falls back to PERCENTAGE.
         */
        public static DisplayMode findByCode(int code) {
            for (DisplayMode type : DisplayMode.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            // default
            return PERCENTAGE;
        }

        public int getCode() {
            return code;
        }
    }
}
