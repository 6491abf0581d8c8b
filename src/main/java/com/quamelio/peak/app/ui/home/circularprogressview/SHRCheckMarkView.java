/*
 * Custom view that draws a small check mark filling its bounds, scaled to fit, at a given
 * animation progress and colour. Both values can come from XML attributes or from the setters, and
 * each setter triggers a redraw.
 */
package com.quamelio.peak.app.ui.home.circularprogressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;

public class SHRCheckMarkView extends View {

    private float checkMarkAnimProgress; // 0-1
    private int checkMarkColor;
    /**
     * Allocated once in init and rewritten in every onDraw.
     */
    private RectF frameRect;

    public SHRCheckMarkView(Context context) {
        super(context);
        // Construction from code reads no attributes, so progress and colour stay 0; a colour of 0
        // is fully transparent until setCheckMarkColor is called.
        init();
    }

    public SHRCheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.SHRCheckMarkView, 0, 0));
    }

    public SHRCheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.SHRCheckMarkView, defStyleAttr, 0));
    }

    public SHRCheckMarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context.getTheme().obtainStyledAttributes(attrs, R.styleable.SHRCheckMarkView, defStyleAttr, defStyleRes));
    }

    private void init() {
        frameRect = new RectF();
    }

    private void init(TypedArray attributes) {
        init();
        // Indices 1 and 0 are positions within R.styleable.SHRCheckMarkView; progress defaults to
        // 0 and colour to white.
        checkMarkAnimProgress = attributes.getFloat(1, 0f);
        checkMarkColor = attributes.getColor(0, ContextCompat.getColor(getContext(),
                com.quamelio.peak.app.R.color.white));
        // The TypedArray is recycled here, so it must not be read after this call.
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on each draw so the check follows size changes.
        frameRect.left = 0;
        frameRect.top = 0;
        frameRect.right = getWidth();
        frameRect.bottom = getHeight();

        // AspectFit keeps the check's proportions inside a view that is not square.
        CheckAnimationDrawerKit.drawCheckSmall(canvas, frameRect, CheckAnimationDrawerKit.ResizingBehavior.AspectFit,
                checkMarkAnimProgress, checkMarkColor);
    }

    /**
     * invalidate schedules the redraw that shows the new animation stage.
     */
    public void setCheckMarkAnimProgress(float checkMarkAnimProgress) {
        this.checkMarkAnimProgress = checkMarkAnimProgress;
        invalidate();
    }

    public void setCheckMarkColor(int checkMarkColor) {
        this.checkMarkColor = checkMarkColor;
        invalidate();
    }
}
