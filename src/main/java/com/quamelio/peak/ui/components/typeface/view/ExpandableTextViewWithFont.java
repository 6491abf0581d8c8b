/*
 * Text view that shows a limited number of lines when collapsed and animates its max line count to
 * the full line count on tap, painting a gradient over the last two visible lines until fully
 * expanded. After the first layout a posted task records the full line count and applies the
 * collapsed limit; each click then calls toggle, which routes to expand or collapse. Both run a
 * ValueAnimator that feeds setMaxLines and flip the shared expanded and animationRunning flags,
 * which onDraw reads to decide whether to paint the fade.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.quamelio.peak.ui.components.R;

/**
 * A TextView that can be expanded and collapsed.
 * The number of lines shown in the collapsed state can be configured in XML.
 */

public class ExpandableTextViewWithFont extends TextViewWithFont {

    /**
     * A listener that can be set to receive notifications when the ExpandableTextView gets expanded/collapsed.
     */
    public interface OnExpandListener {
        void onExpand();

        void onCollapse();
    }

    private OnExpandListener listener;

    /**
     * Lines shown when collapsed; 5 unless the collapsedMaxLine attribute says otherwise.
     */
    private int collapsedMaxLines;
    /**
     * Full line count of the text, measured once by the posted task in init; it stays 0 until
     * then, which keeps expand and collapse from doing anything.
     */
    private int actualMaxLines;
    private boolean expanded;
    /**
     * True from the start of an expand or collapse animation until its end callback, so a tap
     * during an animation is ignored.
     */
    private boolean animationRunning;

    private Interpolator animationInterpolator;
    private int animationDuration;
    private boolean showFadingOverlay;
    private GradientDrawable fadingBitmap;

    public ExpandableTextViewWithFont(Context context) {
        this(context, null);
    }

    public ExpandableTextViewWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewWithFont, defStyle, 0);
        collapsedMaxLines = typedArray.getInt(R.styleable.ExpandableTextViewWithFont_collapsedMaxLine, 5);
        // The default of 0 still runs the animator, so the end callback updates the flags and
        // notifies the listener.
        animationDuration = typedArray.getInt(R.styleable.ExpandableTextViewWithFont_animationDuration, 0);
        showFadingOverlay = typedArray.getBoolean(R.styleable.ExpandableTextViewWithFont_showFadingOverlay, true);
        typedArray.recycle();

        animationInterpolator = new AccelerateDecelerateInterpolator();
        fadingBitmap = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.expandable_text_view_fade);
        init();
    }

    private void init() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the view has been laid out, when getLineCount reflects
                // the text at the current width; read earlier it would be 0.
                actualMaxLines = getLineCount();
                setMaxLines(collapsedMaxLines);
                postInvalidate();
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExpandableTextViewWithFont) v).toggle();
            }
        });
    }

    /**
     * Collapse or expand the ExpandableTextView depending on its current state.
     */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Collapse the ExpandableTextView.
     */
    public void collapse() {
        if (expanded && !animationRunning && actualMaxLines > 0) {
            animationRunning = true;
            // Steps the max line count down one integer at a time, for example from 12 to 5, so
            // the view shrinks line by line; expanded flips only when the animation ends.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(actualMaxLines, collapsedMaxLines);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    setMaxLines((Integer) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    expanded = false;
                    animationRunning = false;
                    if (listener != null) {
                        listener.onCollapse();
                    }
                }
            });

            valueAnimator.setInterpolator(animationInterpolator);
            valueAnimator.setDuration(animationDuration).start();
        }
    }

    /**
     * Expand the ExpandableTextView.
     */
    public void expand() {
        if (!expanded && !animationRunning && actualMaxLines > 0) {
            animationRunning = true;
            // Runs the reverse range, for example 5 to 12, ending at the full line count so no
            // line is cut off once expanded.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedMaxLines, actualMaxLines);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    setMaxLines((Integer) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    expanded = true;
                    animationRunning = false;
                    if (listener != null) {
                        listener.onExpand();
                    }
                }
            });
            valueAnimator.setInterpolator(animationInterpolator);
            valueAnimator.setDuration(animationDuration).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The fade is as wide as the right edge of the view and two lines high, matching the two
        // lines onDraw covers.
        fadingBitmap.setBounds(0, 0, this.getRight(), getLineHeight() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fade shows while collapsed and during either animation, but not once fully expanded.
        if (showFadingOverlay && (!expanded || animationRunning)) {
            canvas.save();
            // Moves the fade onto the last two visible lines: with 5 max lines and a 40 px line
            // height it is drawn from 120 px to 200 px.
            canvas.translate(0, (TextViewCompat.getMaxLines(this) - 2) * getLineHeight());
            fadingBitmap.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Define the listener that will be notified when the ExpandableTextView is expanded/collapsed.
     */
    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }
}
