/*
 * Draws a badge: a background bitmap scaled to the view, a localized label near its top and a day
 * count below it, both in white in a display typeface. The background is decoded once at a fixed
 * size when the view is built. It is scaled to the view size on the first draw and taken from the
 * cache after that. The day count comes from setDays and has to be set before the view draws.
 */
package com.quamelio.peak.games.wiz.dashboard.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapCache;
import com.quamelio.peak.games.wiz.dashboard.util.ScalingUtilities;
import com.quamelio.peak.ui.components.typeface.Typefaces;

public class WIZDaysLabelView extends View {

	
	/**
	 * Pixel size the background is decoded to before it is scaled to the view.
	 */
	private static final int kWIZDaysLabelHeight = 123;
	private static final int kWIZDaysLabelWidth = 95;

	private Bitmap daysContainer;
	private TextPaint paint;
	private String days;
	private BitmapCache cache;
	
	public WIZDaysLabelView(Context context) {
		super(context);
		init(context);
	}
	
	public WIZDaysLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public WIZDaysLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		paint = new TextPaint();

		Typeface tf = Typefaces.get(context, R.string.font_berry_rotunda);
		paint.setTypeface(tf);
		paint.setColor(Color.WHITE);

		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);

		cache = new BitmapCache();
		daysContainer = ScalingUtilities.decodeResource(this.getResources(), com.quamelio.peak.games.wiz.R.drawable.wiz_dashboard1_days_container, kWIZDaysLabelWidth, kWIZDaysLabelHeight, ScalingUtilities.ScalingLogic.FIT);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		drawDaysLabel(canvas);
	}

	private void drawDaysLabel(Canvas canvas) {

		// The first draw scales the decoded bitmap to the view's width and height and caches it;
		// later draws take the cached copy.
		if(cache.get("daysContainer") == null){
			daysContainer = ScalingUtilities.createScaledBitmap(daysContainer, getWidth(), getHeight(), ScalingUtilities.ScalingLogic.FIT);
			cache.put("daysContainer",daysContainer);
		} else {
			daysContainer = cache.get("daysContainer");
		}

		if (daysContainer != null) {
			canvas.drawBitmap(daysContainer, 0, 0, null);

			String dayLabel = getContext().getString(com.quamelio.peak.games.wiz.R.string.wiz_days_label);
			// Labels longer than four characters use the long-label size, and shorter ones use the
			// short size.
			int textSize = dayLabel.length() > 4 ? getResources().getDimensionPixelSize(com.quamelio.peak.games.wiz.R.dimen.long_label_text_size) :getResources().getDimensionPixelSize(com.quamelio.peak.games.wiz.R.dimen.short_label_text_size);
			paint.setTextSize(textSize);

			Rect daysLabelBounds = new Rect();
			paint.getTextBounds(dayLabel, 0, dayLabel.length(), daysLabelBounds);

			canvas.save();
			{
				// Shifts the origin left by half the measured text width and up by half its height
				// from the point at 50% width and 20% height. Example: a 190-wide background and a
				// 60-wide label give x = 95 - 30 = 65.
				canvas.translate(0.5f * daysContainer.getWidth() - .5f * daysLabelBounds.width(), 0.2f * daysContainer.getHeight() - .5f * daysLabelBounds.height());
				// The layout is given twice the measured text width as its width.
				StaticLayout daysLabelLayout = new StaticLayout(dayLabel, paint, daysLabelBounds.width() * 2, Layout.Alignment.ALIGN_CENTER, 1.f, 0.f, false);
				daysLabelLayout.draw(canvas);
			}
			canvas.restore();

			// The count uses its own text size and the same centring, at 60% of the height
			// instead.
			textSize = getResources().getDimensionPixelSize(com.quamelio.peak.games.wiz.R.dimen.day_value_text_size);
			paint.setTextSize(textSize);
			Rect daysValueBounds = new Rect();

			// days must be set by now, because its length is read here.
			paint.getTextBounds(days, 0, days.length(), daysValueBounds);

			canvas.save();
			{
				canvas.translate(0.5f * daysContainer.getWidth() - .5f * daysValueBounds.width(), 0.6f * daysContainer.getHeight() - .5f * daysValueBounds.height());
				StaticLayout daysValueLayout = new StaticLayout(days, paint, daysValueBounds.width() * 2, Layout.Alignment.ALIGN_CENTER, 1.f, 0.f, false);
				daysValueLayout.draw(canvas);
			}
			canvas.restore();
		}
	}
	
	public void setDays(String days) {
		this.days = days;
	}
}
