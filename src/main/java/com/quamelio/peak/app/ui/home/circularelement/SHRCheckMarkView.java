/*
 * Draws a check mark stroke that is revealed gradually as an animation progress value rises,
 * scaled to fit the view. The constructors read the starting progress and color from styled
 * attributes. setCheckMarkAnimProgress and setCheckMarkColor change those values and invalidate
 * the view, so onDraw rebuilds the scaled path and dash pattern from the current values on every
 * frame.
 */
package com.quamelio.peak.app.ui.home.circularelement;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.app.AppResources.ViewStyleables;
import com.quamelio.peak.app.R;

public class SHRCheckMarkView extends View
{

    /**
     * Reused on each frame to hold the view's current 0,0,width,height rectangle, so onDraw does
     * not allocate a new one per draw.
     */
    private RectF bounds;
    /**
     * Used as a dash-length multiplier. At 1 the dash of 40 artwork units is longer than the whole
     * path of about 26 units, so the full mark shows from roughly 0.65 upwards.
     */
    private float animProgress;
    private int color;

    public SHRCheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.SHRCheckMarkView, 0, 0);
        loadAttributes(typedArray);
    }

    public SHRCheckMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.SHRCheckMarkView, defStyle, 0);
        loadAttributes(typedArray);
    }

    /**
     * Both constructors call this. bounds is created here because onDraw writes into it. Attribute
     * index 1 gives the starting progress (default 0) and index 0 gives the stroke color (default
     * the white color resource). The array is recycled once read, so it must not be used after
     * this point.
     */
    private void loadAttributes(TypedArray typedArray)
    {
        bounds = new RectF();
        this.animProgress = typedArray.getFloat(1, 0);
        this.color = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.bounds.left = 0.0f;
        this.bounds.top = 0.0f;
        this.bounds.right = getWidth();
        this.bounds.bottom = getHeight();

        RectF frame = this.bounds;
        CheckMarkStyleKit.ResizingBehavior resizing = CheckMarkStyleKit.ResizingBehavior.ASPECT_FIT;
        float progress = this.animProgress;
        int strokeColor = this.color;

        // The visible part of the dashed stroke grows with the animation progress
        float dashLength = 40.0f * progress;

        // This save pairs with the final restore, so the translate and scale below do not leak
        // into later drawing on this canvas.
        canvas.save();

        // Map the 24x24 check mark artwork onto the view bounds
        RectF target = new RectF(0.0f, 0.0f, 24.0f, 24.0f);
        // Aspect-fit example for a 100x50 view: the scales are 100/24≈4.17 and 50/24≈2.08. The
        // smaller one wins, giving a 50x50 square centered at (50,25), so the target is
        // (25,0,75,50).
        if (!target.equals(frame) && frame != null) {
            if (resizing == CheckMarkStyleKit.ResizingBehavior.STRETCH) {
                target = frame;
            } else {
                PointF scales = new PointF();
                scales.x = Math.abs(frame.width() / target.width());
                scales.y = Math.abs(frame.height() / target.height());

                float scale;
                switch (resizing) {
                    case ASPECT_FIT:
                        scale = Math.min(scales.x, scales.y);
                        break;
                    case ASPECT_FILL:
                        scale = Math.max(scales.x, scales.y);
                        break;
                    case CENTER:
                        scale = 1.0f;
                        break;
                    default:
                        scale = 0.0f;
                        break;
                }

                PointF size = new PointF(Math.abs(target.width() * scale), Math.abs(scale * target.height()));
                // Starts from a zero-size rect at the frame's center and insets it by minus half
                // the scaled size. This grows it evenly on all sides and keeps the artwork
                // centered.
                target = new RectF(frame.centerX(), frame.centerY(), frame.centerX(), frame.centerY());
                target.inset(-size.x / 2.0f, -size.y / 2.0f);
            }
        }

        // After translating to the target's corner and scaling by target size over 24, the path
        // can be written in the 24-unit artwork coordinates.
        PointF origin = new PointF(target.left, target.top);
        canvas.translate(origin.x, origin.y);
        canvas.scale(target.width() / 24.0f, target.height() / 24.0f);

        new RectF(3.0f, 6.0f, 21.0f, 18.0f);

        // Two straight segments, about 9.4 and 16.6 units long, form the mark, from the short left
        // stroke to the long right one.
        Path path = new Path();
        path.moveTo(3.0f, 11.25f);
        path.lineTo(9.48f, 18.0f);
        path.lineTo(21.0f, 6.0f);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeMiter(10.0f);
        // Phase 0 starts the dash at the path's first point, so the mark grows from its left end.
        // The 360 gap is longer than the path, so only one dash ever appears. Stroke width and
        // dash lengths are in artwork units and scale with the canvas.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, 360.0f}, 0.0f));

        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawPath(path, paint);
        canvas.restore();

        canvas.restore();
    }

    /**
     * Progress is not clamped, and any value from about 0.65 up draws the complete mark.
     * invalidate schedules a redraw with the new dash length.
     */
    public void setCheckMarkAnimProgress(float progress) {
        this.animProgress = progress;
        invalidate();
    }

    public void setCheckMarkColor(int color) {
        this.color = color;
        invalidate();
    }
}
