/*
 * Draws a rounded rectangle for a showcase overlay, sized from a target's bounds or from given
 * dimensions. The constructors and updateTarget set width and height and then call init, which
 * rebuilds rect centred on the origin. Draw shifts that rect to the given x and y and grows it by
 * the padding on each side.
 */
package com.quamelio.peak.app.ui.onboarding.mask;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * Rounded rectangle shape for highlighting an onboarding target.
 */
public class SHROnboardingRoundedRectShape implements Shape {
	private int width = 0;
	private int height = 0;
	private int padding;

	/**
	 * Must be rebuilt by init after width or height change, or draw keeps using the old size.
	 */
	private Rect rect;
	private boolean fullWidth = false;
	private boolean adjustToTarget = true;
	private int radius = 0;

	public SHROnboardingRoundedRectShape(int width, int height, int radius) {
		this.width = width;
		this.height = height;
		this.radius = radius;

		init();
	}

	public SHROnboardingRoundedRectShape(View targetView, int radius) {
		// Takes the view's bounds through ViewTarget and never uses full width.
		this(new ViewTarget(targetView).getBounds(), radius);
	}

	public SHROnboardingRoundedRectShape(Rect targetRect, int radius) {
		this(targetRect, false, radius);
	}

	public SHROnboardingRoundedRectShape(Rect targetRect, boolean fullWidth, int radius) {
		this.fullWidth = fullWidth;
		this.height = targetRect.height();
		if (fullWidth) {
			// Full width makes init span about -1073741823 to 1073741823 horizontally, covering
			// any canvas.
			this.width = Integer.MAX_VALUE;
		} else {
			this.width = targetRect.width();
		}
		this.radius = radius;

		init();
	}

	public boolean isAdjustToTarget() {
		return adjustToTarget;
	}

	public void setAdjustToTarget(boolean adjustToTarget) {
		this.adjustToTarget = adjustToTarget;
	}

	private void init() {
		// Integer division halves each side, so width 101 gives -50 to 50 and drops a pixel.
		rect = new Rect(-width / 2, -height / 2, width / 2, height / 2);
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int x, int y) {
		// A zero width or height makes rect empty, and then nothing is drawn.
		if (!rect.isEmpty()) {
			// For example, rect -50,-20,50,20 at x 200, y 100 with padding 8 draws from 142,72 to
			// 258,128.
			canvas.drawRoundRect(rect.left + x - padding, rect.top + y - padding,
					rect.right + x + padding, rect.bottom + y + padding,
					radius, radius, paint);
		}
	}

	@Override
	public void updateTarget(Target target) {
		// When false, the size from construction is kept and the target's bounds are ignored.
		if (adjustToTarget) {
			Rect bounds = target.getBounds();
			height = bounds.height();
			if (fullWidth) {
				width = Integer.MAX_VALUE;
			} else {
				width = bounds.width();
			}
			init();
		}
	}

	@Override
	public int getTotalRadius() {
		// Depends on height only, so height 40 with padding 8 gives 28 whatever the width.
		return height / 2 + padding;
	}

	/**
	 * Sets the padding.
	 */
	@Override
	public void setPadding(int value) {
		padding = value;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
