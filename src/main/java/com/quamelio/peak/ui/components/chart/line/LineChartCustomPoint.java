/*
 * Draws a chart marker at a settable position. The marker is a filled circle, then a circle
 * outline on top, then optionally a bitmap decoded from a drawable resource. The constructors fix
 * the bitmap, size, colours and stroke width, and build one shared Paint. The first two
 * constructors size the marker from the bitmap, while the third takes the size directly and has no
 * bitmap. setPosition must be called before draw, which reuses the one Paint for each step by
 * switching its style and colour.
 */
package com.quamelio.peak.ui.components.chart.line;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;

public class LineChartCustomPoint {

    private float x;
    private float y;

    /**
     * Used as a diameter: draw halves it to get the circle radius, even though the constructor and
     * setter parameters are called pRadius.
     */
    private float size;
    private int backgroundColor;
    private int outlineColor;
    private float strokeWidth;

    private Bitmap customPointDrawable;
    private Paint paint;

    public LineChartCustomPoint(Context pContext, @DrawableRes int pDrawableId) {
        if (pDrawableId != 0) {
            this.customPointDrawable = BitmapFactory.decodeResource(pContext.getResources(),
                    pDrawableId);
            // size stays 0 when the resource id is 0 or decoding yields null, so both circles get
            // radius 0 unless setSize is called; for a 24x32 bitmap, size becomes 32.
            if(customPointDrawable != null) {
                this.size = Math.max(customPointDrawable.getWidth(), customPointDrawable.getHeight());
            }
        }
        // Converts 1 dp to pixels for the outline width, for example 2 px on a screen of density
        // 2.
        this.strokeWidth = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, pContext.getResources().getDisplayMetrics());
        this.backgroundColor = ContextCompat.getColor(pContext, R.color.even_darker_grey);
        this.outlineColor = ContextCompat.getColor(pContext, R.color.peak_blue_default);
        initPaint(strokeWidth);
    }

    public LineChartCustomPoint(Context pContext, @DrawableRes int pDrawableId, int pBackgroundColor, int pOutlineColor) {
        if (pDrawableId != 0) {
            this.customPointDrawable = BitmapFactory.decodeResource(pContext.getResources(), pDrawableId);
            if(customPointDrawable != null) {
                this.size = Math.max(customPointDrawable.getWidth(), customPointDrawable.getHeight());
            }
        }
        this.strokeWidth = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, pContext.getResources().getDisplayMetrics());
        this.backgroundColor = pBackgroundColor;
        this.outlineColor = pOutlineColor;
        initPaint(strokeWidth);
    }

    public LineChartCustomPoint(int pBackgroundColor, int pOutlineColor, float pRadius,
                                float pStrokeWidth) {
        this.backgroundColor = pBackgroundColor;
        this.outlineColor = pOutlineColor;
        this.size = pRadius;
        this.strokeWidth = pStrokeWidth;
        initPaint(strokeWidth);
    }

    private void initPaint(float pStrokeWidth) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(pStrokeWidth);
    }

    public void setPosition(float pX, float pY) {
        this.x = pX;
        this.y = pY;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float pRadius) {
        this.size = pRadius;
    }

    public void setStrokeWidth(float pStrokeWidth) {
        this.strokeWidth = pStrokeWidth;
        if (this.paint != null) {
            this.paint.setStrokeWidth(pStrokeWidth);
        }
    }

    public void setBackgroundColor(int pColor) {
        this.backgroundColor = pColor;
    }

    public void setOutlineColor(int pColor) {
        this.outlineColor = pColor;
    }

    public void draw(Canvas pCanvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(backgroundColor);
        // The fill goes first so the outline drawn next sits on top of the background colour.
        pCanvas.drawCircle(x, y, size / 2f, paint);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(outlineColor);
        pCanvas.drawCircle(x, y, size / 2f, paint);

        if (customPointDrawable != null) {
            // The bitmap's top-left corner is offset by half the size, so with size 32 at (100,
            // 50) it is drawn at (84, 34); a non-square bitmap is therefore centred only along its
            // longer side.
            pCanvas.drawBitmap(customPointDrawable, x - (size / 2f), y - (size / 2f), paint);
        }
    }

}
