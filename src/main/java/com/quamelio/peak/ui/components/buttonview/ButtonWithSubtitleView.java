/*
 * Draws a button whose label is a title near the top and an optional subtitle below it, both
 * centered horizontally and painted over the normal AppCompatButton drawing. Text sizes and color
 * come from XML attributes with resource defaults. The typeface is loaded through an
 * IAssetLoadingConfig taken from the context's Toothpick scope. The setters only store text and
 * invalidate; onDraw rebuilds both layouts on every pass and draws nothing until a title is set.
 */
package com.quamelio.peak.ui.components.buttonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.typeface.TypefaceHelper;

import toothpick.Toothpick;

public class ButtonWithSubtitleView extends AppCompatButton {

    private String title;
    private String subtitle;

    private TextPaint paint;

    private float titleSize;
    private float subtitleSize;

    private StaticLayout titleLayout;
    private int textColor;

    public ButtonWithSubtitleView(Context context) {
        // Only init runs here, so the sizes and the color keep their zero defaults and the paint
        // keeps its default typeface.
        super(context);
        init();
    }

    public ButtonWithSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonWithSubtitleView, 0, 0);
        readAttributes(attrArray);
    }

    public ButtonWithSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonWithSubtitleView, defStyleAttr, 0);
        readAttributes(attrArray);
    }

    /**
     * One paint serves both texts, so its size and color are reset on each call; the layout width
     * is the measured text width rounded up, so the text fits exactly.
     */
    private StaticLayout createLayout(String text, float textSize, int textColor) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        int layoutWidth = (int) Math.ceil(paint.measureText(text));

        return new StaticLayout(text, paint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /***
     * init drawing stuff
     */
    private void init() {
        setWillNotDraw(false);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    }

    private void readAttributes(TypedArray attrArray) {
        // init must run first because the typeface below is set on the paint it creates.
        init();

        titleSize = attrArray.getDimension(R.styleable.ButtonWithSubtitleView_button_title_size,
                getResources().getDimension(R.dimen.button_view_with_header_title_size));

        subtitleSize = attrArray.getDimension(R.styleable.ButtonWithSubtitleView_button_subtitle_size,
                getResources().getDimension(R.dimen.button_view_with_header_subtitle_size));

        textColor = attrArray.getColor(R.styleable.ButtonWithSubtitleView_button_text_color,
                ContextCompat.getColor(getContext(), R.color.peak_blue_default));
        // Recycled only after every attribute has been read; the array cannot be used afterwards.
        attrArray.recycle();

        IAssetLoadingConfig config = Toothpick.openScope(getContext()).getInstance(IAssetLoadingConfig.class);
        Typeface tf = TypefaceHelper.loadTypeface(getContext(), config.getAssetSource(), R.font.font_gotham_medium);
        paint.setTypeface(tf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (title != null) {
            titleLayout = createLayout(title, titleSize, textColor);
            // Centers horizontally: a 200 px wide view with an 80 px wide title gives x = 60; the
            // top sits at a tenth of the view height.
            float x = getWidth() / 2f - titleLayout.getWidth() / 2f;
            float y = getHeight() * 0.1f;

            canvas.save();
            canvas.translate(x, y);
            titleLayout.draw(canvas);
            canvas.restore();

            if (subtitle != null && titleLayout != null) {
                StaticLayout subtitleLayout = createLayout(subtitle, subtitleSize, textColor);
                float xSub = getWidth() / 2f - subtitleLayout.getWidth() / 2f;

                float centerBoundY = getHeight() / 2f - subtitleLayout.getHeight() / 2f;
                float ySub = centerBoundY - titleLayout.getHeight() * 0.4f;

                canvas.save();
                // The net top offset is the centered position plus 0.6 of the title height: with
                // view height 100, subtitle height 20 and title height 30, centerBoundY is 40,
                // ySub is 28 and the translation is 58.
                canvas.translate(xSub, ySub + titleLayout.getHeight());
                subtitleLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        invalidate();
    }

    public void setTitle (String title) {
        this.title = title;
        invalidate();
    }
}
