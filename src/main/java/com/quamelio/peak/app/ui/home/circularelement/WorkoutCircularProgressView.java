/*
 * Draws a circular meter of evenly spaced arc sections around a center icon. It lights up
 * completed sections and, when the workout is flagged done, fades in a check icon over a dimmed
 * center icon. Styled attributes set geometry and colors through the same setters callers use.
 * animateSections steps highlightedIndex and lastSectionsAnimated through newly completed
 * sections, while a second animator drives iconOffset. onDraw reads this shared state on each
 * frame: lastSectionsAnimated decides which sections are visible, highlightedIndex and iconOffset
 * place the popping arc, and the alpha fields set the icon paints for the next frame.
 */
package com.quamelio.peak.app.ui.home.circularelement;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.quamelio.peak.app.AppResources.ViewStyleables;
import com.quamelio.peak.app.R;

public class WorkoutCircularProgressView extends View {

	/**
	 * Gap of 10dp in pixels between the center fill circle and the ring. outerPadding is four
	 * times this value and only feeds the measured size.
	 */
	private float ringPadding;
	private float outerPadding;

	private float startAngle;
	private float sectionAngle;
	private float sectionSpacing;

	private Paint fillPaint;
	private Paint backgroundPaint;
	private Paint sectionPaint;
	private Paint iconPaint;
	private Paint checkPaint;

	private RectF outerBounds;
	private RectF innerBounds;

	private float totalSections;
	private int sectionsCompleted;
	/**
	 * Count of completed sections already revealed. Sections at or beyond this index are drawn
	 * fully transparent.
	 */
	private int lastSectionsAnimated;
	private float strokeWidth;

	private Bitmap centerIcon;
	private Bitmap checkIcon;

	private boolean workoutDone;
	private boolean pro;
	private boolean ftue;

	/**
	 * Written by the done-state logic and applied to iconPaint and checkPaint at the end of
	 * onDraw, so a change shows on the following frame.
	 */
	int centerIconAlpha = 255;
	int checkIconAlpha = 0;

	/**
	 * Index of the section currently popping. -1 means none, which suppresses the inner arc.
	 */
	private int highlightedIndex = -1;

	/**
	 * Inset of innerBounds from every edge, driven by the pop animator.
	 */
	float iconOffset;

	/**
	 * Only builds the paints and icons. No attributes are read, so angles, spacing and stroke
	 * width stay at 0 until set.
	 */
	public WorkoutCircularProgressView(Context context) {
		super(context);
		initPaints();
	}

	public WorkoutCircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.WorkoutCircularProgressView, 0, 0);
		loadAttributes(typedArray);
	}

	public WorkoutCircularProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.WorkoutCircularProgressView, defStyle, 0);
		loadAttributes(typedArray);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WorkoutCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.WorkoutCircularProgressView, defStyleAttr, defStyleRes);
		loadAttributes(typedArray);
	}

	/**
	 * initPaints must run first because the setters below write into the paints. sectionSpacing is
	 * read before setTotalSections because that method needs it. setTotalSections then replaces
	 * the sectionAngle read from index 4.
	 */
	private void loadAttributes(TypedArray typedArray) {
		initPaints();

		ringPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getContext().getResources().getDisplayMetrics());
		outerPadding = ringPadding * 4;

		sectionAngle = typedArray.getFloat(4, 2.1316895E09F);
		sectionSpacing = typedArray.getFloat(5, 2.1316895E09F);
		setTotalSections(typedArray.getFloat(2, 2.1316895E09F));
		setSectionsCompleted(typedArray.getInteger(3, 0));
		setSectionBackgroundColor(typedArray.getColor(6, ContextCompat.getColor(getContext(), R.color.white_30_alpha)));
		setSectionColor(typedArray.getColor(7, ContextCompat.getColor(getContext(), R.color.white)));

		startAngle = typedArray.getFloat(0, 2.1316895E09F);

		setStrokeWidth(typedArray.getDimension(1, getResources().getDimension(R.dimen.circular_progress_view_default_stroke_width)));

		setWorkoutDone(typedArray.getBoolean(8, false));
		typedArray.recycle();
	}

	/**
	 * Also decodes both bitmaps. centerIcon must be non-null before onMeasure or onDraw, since
	 * both read its width.
	 */
	private void initPaints() {
		outerBounds = new RectF();
		innerBounds = new RectF();

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.peak_blue_default));

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.STROKE);

		sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		sectionPaint.setStyle(Paint.Style.STROKE);

		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.meter_check_icon);
		loadCenterIcon();
	}

	/**
	 * ftue takes precedence over pro. With neither set, the third icon is used.
	 */
	private void loadCenterIcon() {
		if (ftue) {
			centerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.meter_workout_icon);
		} else if (pro) {
			centerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.meter_personalised_workout);
		} else {
			centerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.meter_random_workout);
		}
	}

	/**
	 * Example: with lastSectionsAnimated at 3, indexes 0 to 2 are opaque and index 3 onward is
	 * transparent.
	 */
	private void setSectionAlphaByIndex(int index) {
		if (index <= (lastSectionsAnimated - 1)) {
			sectionPaint.setAlpha(255);
		} else {
			sectionPaint.setAlpha(0);
		}
	}

	private static int decrementIfPositive(int value) {
		if (value > 0)
			value--;

		return value;
	}

	/**
	 * Example: lastSectionsAnimated 2 and sectionsCompleted 5 animate the index from 1 to 4. At
	 * 300 ms per section this takes 900 ms, after a 1 s delay. Nothing starts when the two counts
	 * are equal, and a smaller completed count animates downwards.
	 */
	public final void animateSections() {
		int startIndex = decrementIfPositive(lastSectionsAnimated);

		int sectionsToDraw = sectionsCompleted;
		sectionsToDraw = decrementIfPositive(sectionsToDraw);

		if (lastSectionsAnimated != sectionsCompleted) {
			ValueAnimator animation = ValueAnimator.ofInt(startIndex, sectionsToDraw);
			animation.setStartDelay(1000L);
			animation.setDuration(300 * Math.abs(getSectionsCompleted() - getLastSectionsAnimated()));
			animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public final void onAnimationUpdate(ValueAnimator animation) {
					int intValue = (int) animation.getAnimatedValue();

					// The int animator reports the same value over many frames, so this guard
					// starts one pop per new index. Setting lastSectionsAnimated to index+1 makes
					// that section opaque in onDraw.
					if (highlightedIndex != intValue) {
						highlightedIndex = intValue;
						lastSectionsAnimated = highlightedIndex + 1;

						// Pop the highlighted ring outwards from just inside its resting position
						final float initialOffset = (getWidth() / 2f) - (centerIcon.getWidth() / 2f) - strokeWidth - ringPadding;
						// Runs from ringPadding outside the ring's resting offset to the resting
						// offset itself; a smaller offset gives a larger innerBounds. The
						// overshoot interpolator briefly carries it past the end before it settles
						// on the outer ring.
						ValueAnimator iconAnimator = ValueAnimator.ofFloat(initialOffset - ringPadding, initialOffset);
						iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public final void onAnimationUpdate(ValueAnimator animation) {
								iconOffset = (Float) animation.getAnimatedValue();
								invalidate();
							}
						});
						iconAnimator.setInterpolator(new OvershootInterpolator());
						iconAnimator.start();
					}
				}
			});
			animation.start();
		}
	}

	public int getLastSectionsAnimated() {
		return lastSectionsAnimated;
	}

	public int getSectionsCompleted() {
		return sectionsCompleted;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: width 216, icon 120, stroke 8 and ringPadding 20 give 108-60-8-20 = 20. The
		// ring's centerline then has radius 88, around a center fill circle of radius 80.
		float initialOffset = (getWidth() / 2f) - (centerIcon.getWidth() / 2f) - strokeWidth - ringPadding;
		outerBounds.set(initialOffset, initialOffset, getWidth() - initialOffset, getHeight() - initialOffset);
		innerBounds.set(iconOffset, iconOffset, getWidth() - iconOffset, getHeight() - iconOffset);

		canvas.drawCircle(getWidth() /2f, getHeight() /2f, centerIcon.getWidth() /2f + ringPadding, fillPaint);
		canvas.drawBitmap(centerIcon, getWidth() /2f - centerIcon.getWidth() /2f, getHeight() /2f - centerIcon.getHeight() /2f, iconPaint);

		float angle = startAngle;
		// Steps by section plus spacing and skips any section that would pass the starting angle
		// again. Example: 10 sections with 6 degrees of spacing give 30-degree sections at offsets
		// 0, 36 … 324, and the last one ends at 354.
		for (; angle < startAngle + 360; angle += (sectionAngle + sectionSpacing)) {
			if (angle + sectionAngle < startAngle + 360) {
				canvas.drawArc(outerBounds, angle, sectionAngle, false, backgroundPaint);
			}
		}

		int i;
		for (i = 0; i < getSectionsCompleted(); i++) {
			// The highlighted arc is redrawn on innerBounds once per completed section. It uses
			// whatever alpha sectionPaint holds at that moment from the previous iteration or
			// frame.
			if (highlightedIndex != -1) {
				canvas.drawArc(innerBounds, startAngle + (sectionAngle + sectionSpacing) * highlightedIndex, sectionAngle, false, sectionPaint);
			}

			setSectionAlphaByIndex(i);
			canvas.drawArc(outerBounds, startAngle + (sectionAngle + sectionSpacing) * i, sectionAngle, false, sectionPaint);
		}

		if (workoutDone) {
			// Starts the fade only once animateSections has reached the final completed section
			// and the check is not yet fully opaque. Both animators hold constant values, so after
			// their delays they set the alphas to 76 and 255.
			if (highlightedIndex + 1 == lastSectionsAnimated && lastSectionsAnimated == sectionsCompleted && checkPaint.getAlpha() < 255) {
				ValueAnimator centerIconAnimator = ValueAnimator.ofInt(76, 76);
				centerIconAnimator.setStartDelay(200L);
				centerIconAnimator.setDuration(400L);
				centerIconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public final void onAnimationUpdate(ValueAnimator animation) {
						centerIconAlpha = (int) animation.getAnimatedValue();
					}
				});
				centerIconAnimator.start();

				ValueAnimator checkAnimator = ValueAnimator.ofInt(255, 255);
				checkAnimator.setStartDelay(300L);
				checkAnimator.setDuration(400L);
				checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public final void onAnimationUpdate(ValueAnimator animation) {
						checkIconAlpha = (int) animation.getAnimatedValue();
						invalidate();
					}
				});
				checkAnimator.start();
			} else if (sectionPaint.getAlpha() == 255 && lastSectionsAnimated == sectionsCompleted) {
				centerIconAlpha = 76;
				checkIconAlpha = 255;
			}

			canvas.drawBitmap(checkIcon, getWidth() / 2f - checkIcon.getWidth() / 2f, getHeight() / 2f - checkIcon.getHeight() / 2f, checkPaint);

		} else {
			// When not done, restores a fully opaque center icon and hides the check.
			centerIconAlpha = 255;
			checkIconAlpha = 0;
		}

		// Applied after drawing, so these values take effect on the next onDraw.
		iconPaint.setAlpha(centerIconAlpha);
		checkPaint.setAlpha(checkIconAlpha);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The view is always square, with side icon width + 2*stroke + 40dp. Example: 120+16+80 =
		// 216 at 2x density.
		int width = (int) (centerIcon.getWidth() + strokeWidth * 2 + outerPadding);
		setMeasuredDimension(width, width);
	}

	/**
	 * Reloads the bitmap but neither invalidates nor requests layout, so the new icon appears on
	 * the next draw.
	 */
	public void setFTUE(boolean ftue) {
		this.ftue = ftue;
		loadCenterIcon();
	}

	/**
	 * No redraw is scheduled here. animateSections starts from one below this value.
	 */
	public void setLastSectionsAnimated(int sections) {
		this.lastSectionsAnimated = sections;
	}

	public void setPro(boolean pro) {
		this.pro = pro;
		loadCenterIcon();
	}

	public void setSectionBackgroundColor(int color) {
		backgroundPaint.setColor(color);
	}

	public void setSectionColor(int color) {
		sectionPaint.setColor(color);
	}

	/**
	 * Invalidates so the new count is drawn, but sections beyond lastSectionsAnimated stay
	 * transparent until animateSections reveals them.
	 */
	public void setSectionsCompleted(int completed) {
		sectionsCompleted = completed;

		invalidate();
	}

	/**
	 * Both ring paints share this width, and it also feeds the ring offset and the measured size.
	 */
	public void setStrokeWidth(float width) {
		strokeWidth = width;
		backgroundPaint.setStrokeWidth(strokeWidth);
		sectionPaint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Example: 10 sections with 6 degrees of spacing give (360-60)/10 = 30 degrees each.
	 * sectionSpacing must already be set.
	 */
	public void setTotalSections(float total) {
		totalSections = total;
		sectionAngle = (360 - (totalSections * sectionSpacing)) / totalSections;

		new StringBuilder("section angle : ").append(sectionAngle).append(" (number of sections : ").append(totalSections).append(")");
	}

	/**
	 * Read only in onDraw. No redraw is scheduled here.
	 */
	public void setWorkoutDone(boolean workoutDone) {
		this.workoutDone = workoutDone;
	}
}
