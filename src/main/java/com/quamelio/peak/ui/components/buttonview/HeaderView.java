/*
 * Draws a header of two drawables side by side across the middle half of the view's width. A white
 * label is centered over the left drawable and an optional white, struck-through value over the
 * right one. onMeasure sets the drawable bounds, so onDraw places text according to the last
 * measured size. The label comes from the header_label XML attribute and the value from
 * setHeaderValue, which triggers a redraw. Sizes and typeface come from attributes and from the
 * Toothpick-provided IAssetLoadingConfig.
 */
package com.quamelio.peak.ui.components.buttonview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.typeface.TypefaceHelper;

import toothpick.Toothpick;

public class HeaderView extends View {

    private String label;
    private String value;

    /**
     * Two paints keep the value's strike-through and stroke width from affecting the label.
     */
    private TextPaint labelPaint;
    private TextPaint valuePaint;

    private float labelSize;
    private float valueSize;

    private Drawable leftDrawable;
    private Drawable rightDrawable;

    public HeaderView(Context context) {
        // Only init runs here, so the text sizes stay 0, the label stays null and no typeface is
        // applied.
        super(context);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0);
        readAttributes(attrArray);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, defStyleAttr, 0);
        readAttributes(attrArray);
    }

    @TargetApi(21)
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, defStyleAttr, defStyleRes);
        readAttributes(attrArray);
    }

    private void init() {
        // The drawables keep empty bounds until onMeasure assigns them.
        leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.left_header);
        rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.right_header);
        labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        valuePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    }

    private void readAttributes(TypedArray attrArray) {
        // init must run first, because the typeface and strike-through below are applied to the
        // paints it creates.
        init();

        labelSize = attrArray.getDimension(R.styleable.HeaderView_header_label_size,
                getResources().getDimension(R.dimen.button_view_with_header_label_size));

        valueSize = attrArray.getDimension(R.styleable.HeaderView_header_value_size,
                getResources().getDimension(R.dimen.button_view_with_header_value_size));

        IAssetLoadingConfig config = Toothpick.openScope(getContext()).getInstance(IAssetLoadingConfig.class);
        Typeface tf = TypefaceHelper.loadTypeface(getContext(), config.getAssetSource(), R.font.font_gotham_medium);
        labelPaint.setTypeface(tf);
        valuePaint.setTypeface(tf);
        valuePaint.setStrikeThruText(true);
        valuePaint.setStrokeWidth(6);
        // onDraw lays out a missing header_label as empty text.
        label = attrArray.getString(R.styleable.HeaderView_header_label);
        attrArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawables are drawn first so the text lands on top of them.
        leftDrawable.draw(canvas);
        rightDrawable.draw(canvas);

        String text = label != null ? label : "";
        float textSize = labelSize;
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.WHITE);

        // The layout is exactly as wide as the label text, rounded up, so centering uses the
        // text's own width.
        int layoutWidth = (int) Math.ceil(labelPaint.measureText(text));
        StaticLayout staticLayout =
                new StaticLayout(text, labelPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);

        Rect bounds = leftDrawable.getBounds();
        // Centers the label on the left drawable: bounds 100..200 by 0..80 and a 40 by 20 layout
        // give textX = 130 and textY = 30.
        float textX = (((float)bounds.left + (float)bounds.right) / 2) - (float)staticLayout.getWidth() / 2;
        float textY = (((float)bounds.top + (float)bounds.bottom) / 2) - (float)staticLayout.getHeight() / 2;

        canvas.save();
        canvas.translate( textX, textY);
        staticLayout.draw(canvas);
        canvas.restore();

        if (this.value != null) {
            text = this.value;
            textSize = valueSize;

            valuePaint.setTextSize(textSize);
            valuePaint.setColor(Color.WHITE);

            // The value's width comes from StaticLayout.getDesiredWidth on the value paint; the
            // layout is then centered on the right drawable's bounds in the same way.
            layoutWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, valuePaint));
            staticLayout = new StaticLayout(text, valuePaint,
                    layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);

            bounds = rightDrawable.getBounds();
            textX = (((float)bounds.left + (float)bounds.right) / 2) - (float)staticLayout.getWidth() / 2;
            textY = (((float)bounds.top + (float)bounds.bottom) / 2) - (float)staticLayout.getHeight() / 2;

            canvas.save();
            canvas.translate( textX, textY);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement runs first, so getMeasuredWidth and getMeasuredHeight below
        // return the size it chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int lastWidth = getMeasuredWidth();
        final int lastHeight = getMeasuredHeight();

        int newWidth = parentWidth;
        int newHeight = parentHeight;
        // EXACTLY takes the parent's size, AT_MOST caps the default size at the parent's, and any
        // other mode keeps the default size; height follows the same rules.
        if(widthMode != MeasureSpec.EXACTLY) {
            if(widthMode == MeasureSpec.AT_MOST) {
                newWidth = Math.min(lastWidth, parentWidth);
            } else {
                newWidth = lastWidth;
            }
        }
        if(heightMode != MeasureSpec.EXACTLY) {
            if(heightMode == MeasureSpec.AT_MOST) {
                newHeight = Math.min(lastHeight, parentHeight);
            } else {
                newHeight = lastHeight;
            }
        }

        // With a zero width or height the bounds stay as they were and the dimensions set by
        // super.onMeasure stand.
        if(newWidth != 0 && newHeight != 0) {
            // For a width of 400, offset is 100 and center is 200, so the left drawable spans
            // 100..200 and the right one 200..300, both at full height.
            int offset = newWidth / 4;
            int center = newWidth / 2;

            leftDrawable.setBounds(offset, 0, center, newHeight);
            rightDrawable.setBounds(center, 0, 3 * offset, newHeight);

            setMeasuredDimension(newWidth, newHeight);
        }
    }

    /**
     * A null value hides the right-hand text on the next draw; the label cannot be changed after
     * construction.
     */
    public void setHeaderValue(String value) {
        this.value = value;
        invalidate();
    }
}
