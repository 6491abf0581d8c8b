/*
 * Draws a rounded-rectangle tooltip with a pointed connector beside a chart point, with the label
 * text centred inside it. Each draw call first makes sure the cached StaticLayout matches the
 * label. Then layout sizes the bubble from that text plus padding and picks the first quadrant
 * around the anchor that fits the given clip distances. The chosen quadrant drives both the
 * outline path and the translation used for the text; when no quadrant fits, nothing is drawn. The
 * path, paints and cached layout are fields reused by every call.
 */
package com.quamelio.peak.ui.components.chart.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;

public class ChartTooltipHelper {

    /**
     * Single-line layout of the last label, rebuilt only when the text changes.
     */
    private StaticLayout labelLayout;
    private TextPaint textPaint;

    /**
     * Quadrant chosen by the latest draw call, relative to the anchor point.
     */
    private TooltipPosition positionFromOrigin;
    private Path tooltipPath;
    private Paint tooltipPaint;

    /**
     * The constructor's resource values are replaced by layout on every draw with the label size
     * plus padding.
     */
    private float rectangleWidth, rectangleHeight;
    private float paddingLeft, paddingRight, paddingTop, paddingBottom;
    /**
     * connectorHeight is the vertical gap between anchor and bubble; connectorWidth sets where the
     * bubble's near edge stops before the slanted line back to the anchor.
     */
    private float connectorWidth, connectorHeight;
    private float radius;

    private enum TooltipPosition {
        UNKNOWN, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, TOP_LEFT
    }

    public ChartTooltipHelper(Context context) {

        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(context.getResources().getDimension(R.dimen.chart_tooltip_helper_text_size));
        this.textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        this.textPaint.setTypeface(Typefaces.get(context, com.quamelio.peak.common.games.R.string.font_gotham_medium));

        this.tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tooltipPaint.setStyle(Paint.Style.FILL);
        this.tooltipPaint.setColor(ContextCompat.getColor(context, R.color.dark_grey));
        this.tooltipPath = new Path();

        this.rectangleWidth = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_min_width);
        this.rectangleHeight = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_min_height);
        this.connectorWidth = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_connector_width);
        this.connectorHeight = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_connector_height);
        this.radius = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_radius);
        this.paddingLeft = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_padding);
        this.paddingRight = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_padding);
        this.paddingTop = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_padding);
        this.paddingBottom = context.getResources().getDimension(R.dimen.chart_tooltip_helper_tooltip_padding);
    }

    /**
     * tooltipLabel must be non-null, since validateLabelLayout calls contentEquals on it. The clip
     * thresholds act as the free space from location to each side, and location becomes the
     * connector tip.
     */
    public void draw(Canvas canvas, Context context, String tooltipLabel, Point location, float clipThresholdLeft, float clipThresholdTop, float clipThresholdRight, float clipThresholdBottom) {
        validateLabelLayout(tooltipLabel);
        positionFromOrigin = layout(clipThresholdLeft, clipThresholdTop, clipThresholdRight, clipThresholdBottom);
        // rewind clears the previous outline but keeps the path's storage for reuse.
        tooltipPath.rewind();
        if (positionFromOrigin != TooltipPosition.UNKNOWN) {
            // Each case starts at the anchor, runs straight along the bubble side in line with it,
            // rounds three corners and stops short of the anchor, so the corner nearest the anchor
            // becomes the slanted connector. TOP_RIGHT with w=100, h=40, r=8, connectorHeight=10,
            // connectorWidth=20 at (200,300): up to (200,258), around a box spanning x 200..300
            // and y 250..290, ending at (212,290).
            tooltipPath.moveTo(location.x, location.y);
            switch (positionFromOrigin) {
                case TOP_RIGHT: {
                    tooltipPath.rLineTo(0, -connectorHeight - (rectangleHeight - radius));
                    tooltipPath.rQuadTo(0, -radius, radius, -radius);
                    tooltipPath.rLineTo(rectangleWidth - (radius * 2), 0);
                    tooltipPath.rQuadTo(radius, 0, radius, radius);
                    tooltipPath.rLineTo(0, rectangleHeight - (radius * 2));
                    tooltipPath.rQuadTo(0, radius, -radius, radius);
                    tooltipPath.rLineTo(-(rectangleWidth - connectorWidth), 0);
                    break;
                }
                // Bottom cases mirror the top ones vertically, so the box starts connectorHeight
                // below the anchor.
                case BOTTOM_RIGHT: {
                    tooltipPath.rLineTo(0, (connectorHeight) + (rectangleHeight - radius));
                    tooltipPath.rQuadTo(0, radius, radius, radius);
                    tooltipPath.rLineTo(rectangleWidth - (radius * 2), 0);
                    tooltipPath.rQuadTo(radius, 0, radius, -radius);
                    tooltipPath.rLineTo(0, -(rectangleHeight - (radius * 2)));
                    tooltipPath.rQuadTo(0, -radius, -radius, -radius);
                    tooltipPath.rLineTo(-(rectangleWidth - connectorWidth), 0);
                    break;
                }
                // Left cases mirror the right ones horizontally, placing the box between
                // location.x - rectangleWidth and location.x.
                case BOTTOM_LEFT: {
                    tooltipPath.rLineTo(0, (connectorHeight) + (rectangleHeight - radius));
                    tooltipPath.rQuadTo(0, radius, -radius, radius);
                    tooltipPath.rLineTo(-(rectangleWidth - (radius * 2)), 0);
                    tooltipPath.rQuadTo(-radius, 0, -radius, -radius);
                    tooltipPath.rLineTo(0, -(rectangleHeight - (radius * 2)));
                    tooltipPath.rQuadTo(0, -radius, radius, -radius);
                    tooltipPath.rLineTo(rectangleWidth - connectorWidth, 0);
                    break;
                }
                case TOP_LEFT: {
                    tooltipPath.rLineTo(0, -connectorHeight - (rectangleHeight - radius));
                    tooltipPath.rQuadTo(0, -radius, -radius, -radius);
                    tooltipPath.rLineTo(-(rectangleWidth - (radius * 2)), 0);
                    tooltipPath.rQuadTo(-radius, 0, -radius, radius);
                    tooltipPath.rLineTo(0, rectangleHeight - (radius * 2));
                    tooltipPath.rQuadTo(0, radius, radius, radius);
                    tooltipPath.rLineTo(rectangleWidth - connectorWidth, 0);
                    break;
                }
            }
            // Closing back to the anchor draws the slanted connector edge.
            tooltipPath.lineTo(location.x, location.y);
            tooltipPath.close();
            canvas.drawPath(tooltipPath, tooltipPaint);
            // save and restore limit the translation to the label, so later drawing on this canvas
            // keeps its origin.
            canvas.save();
            switch (positionFromOrigin) {
                case TOP_RIGHT: {
                    // Centres the text in the box: with equal padding, x works out to location.x +
                    // paddingLeft, since rectangleWidth is the label width plus both paddings.
                    canvas.translate(location.x + (rectangleWidth / 2) - (labelLayout.getWidth() / 2f),
                            location.y - connectorHeight - (rectangleHeight / 2) - (labelLayout.getHeight() / 2f));
                    break;
                }
                case BOTTOM_RIGHT: {
                    canvas.translate(location.x + (rectangleWidth / 2) - (labelLayout.getWidth() / 2f),
                            location.y + connectorHeight + (rectangleHeight / 2) - (labelLayout.getHeight() / 2f));
                    break;
                }
                case BOTTOM_LEFT: {
                    canvas.translate(location.x - (rectangleWidth / 2) - (labelLayout.getWidth() / 2f),
                            location.y + connectorHeight + (rectangleHeight / 2) - (labelLayout.getHeight() / 2f));
                    break;
                }
                case TOP_LEFT: {
                    canvas.translate(location.x - (rectangleWidth / 2) - (labelLayout.getWidth() / 2f),
                            location.y - connectorHeight - (rectangleHeight / 2) - (labelLayout.getHeight() / 2f));
                    break;
                }
            }
            labelLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void validateLabelLayout(String label) {
        if (labelLayout == null || !label.contentEquals(labelLayout.getText())) {
            // The unwrapped text width rounded up, so a label without line breaks stays on one
            // line exactly as wide as its text.
            int maxWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(label, textPaint));
            labelLayout = StaticLayout.Builder.obtain(label, 0, label.length(), textPaint, maxWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(true)
                    .build();
        }
    }

    private TooltipPosition layout(float clipThresholdLeft, float clipThresholdTop, float clipThresholdRight, float clipThresholdBottom) {
        // Size comes from the current label, so this must run after validateLabelLayout.
        rectangleWidth = paddingLeft + labelLayout.getWidth() + paddingRight;
        rectangleHeight = paddingTop + labelLayout.getHeight() + paddingBottom;
        float requiredHorizontalSpace = rectangleWidth;
        float requiredVerticalSpace = rectangleHeight + connectorHeight;
        // Above is preferred to below, and right to left; if there is room above but neither side
        // fits, below is not tried and UNKNOWN results. With w=100, h=40 and connectorHeight=10 it
        // needs 50 vertically and 100 horizontally: top=60, right=80, left=120 gives TOP_LEFT.
        if (clipThresholdTop >= requiredVerticalSpace) {
            if (clipThresholdRight >= requiredHorizontalSpace) {
                return TooltipPosition.TOP_RIGHT;
            } else if (clipThresholdLeft >= requiredHorizontalSpace) {
                return TooltipPosition.TOP_LEFT;
            }
        } else if (clipThresholdBottom >= requiredVerticalSpace) {
            if (clipThresholdRight >= requiredHorizontalSpace) {
                return TooltipPosition.BOTTOM_RIGHT;
            } else if (clipThresholdLeft >= requiredHorizontalSpace) {
                return TooltipPosition.BOTTOM_LEFT;
            }
        }
        return TooltipPosition.UNKNOWN;
    }
}
