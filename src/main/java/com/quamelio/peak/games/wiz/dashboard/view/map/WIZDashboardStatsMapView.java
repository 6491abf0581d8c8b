/*
 * Draws a character stats panel: a column of loot icons with wrapped labels beside it, and a frame
 * holding a wizard picture, three stat icons, their localized titles and their values. Source
 * bitmaps are decoded at fixed pixel sizes when the view is built and again on each size change.
 * On draw they are scaled to fractions of the view size and kept in a cache by name, so most of
 * the geometry follows the current width and height. The draw pass computes shared offsets into
 * fields first, and the helper methods read them, so the helpers must run in the order shown.
 * Items, item labels and stat values come from the setters and must be set before the first draw.
 */
package com.quamelio.peak.games.wiz.dashboard.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.util.BitmapCache;
import com.quamelio.peak.games.wiz.dashboard.util.ScalingUtilities;
import com.quamelio.peak.ui.components.typeface.Typefaces;

import java.util.ArrayList;
import java.util.List;

public class WIZDashboardStatsMapView extends View {

	/**
	 * Sizes of the scaled container, frame and wizard as fractions of the view width and height.
	 * The stat icon pair is also a fraction of the view, while the loot icon height is a fraction
	 * of the container height.
	 */
	private static final float scaleFactorXContainer = 0.14f;
	private static final float scaleFactorYContainer = 0.76f;
	private static final float scaleFactorXFrame = 0.39f;
	private static final float scaleFactorYFrame = 0.81f*1f;
	private static final float scaleFactorXStatIcon = 0.04f;
	private static final float scaleFactorYStatIcon = 0.05f;
	private static final float scaleFactorLootIcon = 0.2f;
	private static final float scaleFactorXWizard = 0.35f;
	private static final float scaleFactorYWizard = 0.58f;

	/**
	 * Positions as fractions of the stats frame size, except the label column width, which is a
	 * fraction of the view width, and the label margin, which is a fraction of the container
	 * width. The icon rows at 0.035, 0.11 and 0.185 are spaced by 0.075, the same step used
	 * between text rows.
	 */
	private static final float wizardOffsetX = 0.05f;
	private static final float wizardOffsetY = 0.29f;
	private static final float statLabelOffsetY = 0.075f;
	private static final float statIconOffsetX = 0.11f;
	private static final float attackStatIconOffsetY = 0.035f;
	private static final float spellStatIconOffsetY = 0.11f;
	private static final float luckStatIconOffsetY = 0.185f;
	private static final float valueOffsetX = 0.05f;
	private static final float additiveValueOffsetX = 0.208f;
	private static final float labelOffsetX = 0.15f;
	private static final float lootsLabelsRatio = 0.3f;
	private static final float lootLabelXOffset = 0.08f;

	/**
	 * Holds the scaled container, frame and wizard under the names container, statsFrame and
	 * wizard; loadResources looks up the same names.
	 */
	private BitmapCache cache;

	private Bitmap lootsContainer;
	private float containerTopOffset;
	private float containerLeft;
	private float statsFrameTopOffset;
	private float statsFrameLeft;
	private Bitmap statsFrame;
	private Bitmap statsLuck;
	private Bitmap statsAttack;
	private Bitmap statsMagic;
	private TextPaint textPaint;

	private String attackValue;
	private String magicValue;
	private String luckValue;

	/**
	 * Last loot icon drawn; its height is the row pitch for the loot labels, so drawItemLabel
	 * needs drawItems to have run first.
	 */
	private Bitmap item;

	private List<Integer> itemsList;
	private List<String> itemsListLabels;

	private int textColor;
	private Bitmap wizard;
	private int lootsLabelsWidth;
	private int lootsLabelsMarginLeft;

	public WIZDashboardStatsMapView(Context context) {
		super(context);
		init(context);
		loadResources();
	}

	public WIZDashboardStatsMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		loadResources();
	}

	public WIZDashboardStatsMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		loadResources();
	}


	/**
	 * The text colour read here reaches textPaint only in drawItemLabel, and the stat text drawn
	 * afterwards reuses that paint and colour.
	 */
	private void init(Context context) {
		cache = new BitmapCache();
		Paint mPaint = new Paint();
		textPaint = new TextPaint();

		textColor = ContextCompat.getColor(getContext(), R.color.wiz_dashboard_text_color);
		Typeface tf = Typefaces.get(context, com.quamelio.peak.app.R.string.font_gotham_book);
		mPaint.setTypeface(tf);
		mPaint.setColor(textColor);
		mPaint.setAntiAlias(true);

		textPaint.setTypeface(tf);
		textPaint.setAntiAlias(true);
	}

	private void loadResources() {
		// A bitmap already cached under this name is taken as is; otherwise the resource is
		// decoded to fit the fixed pixel size given.
		lootsContainer = cache.get("container");

		if (lootsContainer == null) {
			lootsContainer = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_dashboard2_item_container, 99, 460, ScalingUtilities.ScalingLogic.FIT);
		}

		statsFrame = cache.get("statsFrame");
		if(statsFrame == null) {
			statsFrame = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_dashboard2_stats_frame, 282, 463, ScalingUtilities.ScalingLogic.FIT);
		}

		wizard = cache.get("wizard");
		if(wizard == null){
			wizard = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_dashboard2_wizard, 254, 311, ScalingUtilities.ScalingLogic.FIT);
		}

		statsAttack = cache.get("statsAttack");
		if(statsAttack == null){
			statsAttack = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_stats_icon_attack, 54, 54, ScalingUtilities.ScalingLogic.FIT);
		}

		statsLuck = cache.get("statsLuck");
		if(statsLuck == null){
			statsLuck = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_stats_icon_luck, 54, 54, ScalingUtilities.ScalingLogic.FIT);
		}

		statsMagic = cache.get("statsMagic");
		if(statsMagic == null){
			statsMagic = ScalingUtilities.decodeResource(getResources(), R.drawable.wiz_stats_icon_magic, 54, 54, ScalingUtilities.ScalingLogic.FIT);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new cache drops the bitmaps scaled for the old size, and reloading replaces the
		// fields, so the next draw scales from the decoded resources rather than from the previous
		// scaled copies.
		cache = new BitmapCache();
		loadResources();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Each field keeps the scaled copy returned; on a cache hit the bitmap passed in is
		// ignored.
		lootsContainer = resizedBitmap("container", lootsContainer ,scaleFactorXContainer, scaleFactorYContainer);
		statsFrame = resizedBitmap("statsFrame", statsFrame, scaleFactorXFrame, scaleFactorYFrame);
		wizard = resizedBitmap("wizard", wizard, scaleFactorXWizard, scaleFactorYWizard);

		int left = lootsContainer.getWidth() + statsFrame.getWidth();

		// The label column starts 8% of the container width past the container and is 30% of the
		// view wide.
		lootsLabelsMarginLeft = (int)(lootLabelXOffset * lootsContainer.getWidth());
		lootsLabelsWidth = (int)(lootsLabelsRatio * getWidth());
		// Int arithmetic halves the leftover height. Example: height 800, container 608 gives 96.
		containerTopOffset = (getHeight() - lootsContainer.getHeight()) / 2;
		statsFrameTopOffset = (getHeight() - statsFrame.getHeight()) / 2;
		// Centres the block of container, frame and label column horizontally, using int division.
		// Example: view 1000 wide, container 140, frame 390, labels 300, margin 11: (1000
		// - 841) / 2 = 79.
		containerLeft = (getWidth() - (left + lootsLabelsWidth + lootsLabelsMarginLeft)) / 2;
		// Places the frame so its right margin equals containerLeft. With the example above: 1000
		// - (79 + 390) = 531.
		statsFrameLeft = getWidth() - (containerLeft + statsFrame.getWidth());

		canvas.drawBitmap(lootsContainer, containerLeft, containerTopOffset, null);
		canvas.drawBitmap(statsFrame, statsFrameLeft, statsFrameTopOffset, null);
		// The wizard sits 5% of the frame width in from the frame's left edge and 29% of its
		// height down from its top.
		canvas.drawBitmap(wizard, statsFrameLeft + statsFrame.getWidth() * wizardOffsetX, statsFrameTopOffset + statsFrame.getHeight() * wizardOffsetY, null);


		// These helpers read item, the offsets and the scaled bitmaps set above, so their order
		// matters.
		drawItems(canvas);
		drawItemLabel(canvas);
		drawStatsIcons(canvas);
		drawStatsLabelsAndValues(canvas);
	}

	private void drawItems(Canvas canvas){
		for (int i = 0; i < itemsList.size(); i++) {
			// Decodes each icon for the container width and 20% of the container height; a 140 by
			// 608 container gives a 140 by 121 target. It is then scaled again to that box.
			item = ScalingUtilities.decodeResource(getContext().getResources(), itemsList.get(i), lootsContainer.getWidth(), (int) (lootsContainer.getHeight() * scaleFactorLootIcon), ScalingUtilities.ScalingLogic.FIT);
			item = ScalingUtilities.createScaledBitmap(item, lootsContainer.getWidth(), (int) (lootsContainer.getHeight() * scaleFactorLootIcon), ScalingUtilities.ScalingLogic.FIT);
			// Icons are centred across the container and stacked from its top, row i starting at i
			// times the current icon height.
			canvas.drawBitmap(item, containerLeft + (lootsContainer.getWidth() / 2) - (item.getWidth() / 2), containerTopOffset + item.getHeight() * i, null);
		}
	}

	private void drawItemLabel(Canvas canvas){
		textPaint.setColor(textColor);
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.stats_text_regular_size));
		textPaint.setTextAlign(Paint.Align.LEFT);

		canvas.save();
		// Moves the origin to the label column, right of the container plus the margin and level
		// with the container top. The translations below accumulate, and restore undoes them all.
		canvas.translate(containerLeft + lootsContainer.getWidth() + lootsLabelsMarginLeft, containerTopOffset);
		List<StaticLayout> labelsArray = new ArrayList<>();

		for (int i = 0; i < itemsListLabels.size(); i++) {
			StaticLayout label = new StaticLayout("" + itemsListLabels.get(i), textPaint, lootsLabelsWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			labelsArray.add(i, label);

			// The first label is centred on the first icon row. Each later label first swaps the
			// previous half-height for its own, then moves down one row, so it stays centred on
			// its row. Example: row 121 and a one-line label 30 high give 60 - 15 = 45; a next
			// label 60 high moves 15 - 30 = -15, then 121, so its top is 151 and its centre 181 =
			// 121 + 60.
			if (i == 0) {
				canvas.translate(0, item.getHeight() / 2 - label.getHeight() / 2);
			} else {
				if((labelsArray.get(i-1).getHeight() / 2) != label.getHeight() / 2){
					canvas.translate(0, labelsArray.get(i-1).getHeight() / 2 - label.getHeight() / 2);
				}

				canvas.translate(0, item.getHeight());
			}

			label.draw(canvas);
		}

		canvas.restore();
	}

	private void drawStatsIcons(Canvas canvas){

		// Each icon is rescaled on every draw to 4% of the view width and 5% of its height and
		// stored back in its field. It is then placed 11% of the frame width in, at its own
		// fraction of the frame height.
		statsAttack = ScalingUtilities.createScaledBitmap(statsAttack, (int) (getWidth() * scaleFactorXStatIcon), (int) (getHeight() * scaleFactorYStatIcon), ScalingUtilities.ScalingLogic.FIT);
		canvas.drawBitmap(statsAttack, statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX), statsFrameTopOffset + statsFrame.getHeight() * attackStatIconOffsetY, null);

		statsMagic = ScalingUtilities.createScaledBitmap(statsMagic, (int) (getWidth() * scaleFactorXStatIcon), (int) (getHeight() * scaleFactorYStatIcon), ScalingUtilities.ScalingLogic.FIT);
		canvas.drawBitmap(statsMagic, statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX), statsFrameTopOffset + statsFrame.getHeight() * spellStatIconOffsetY, null);

		statsLuck = ScalingUtilities.createScaledBitmap(statsLuck, (int) (getWidth() * scaleFactorXStatIcon), (int) (getHeight() * scaleFactorYStatIcon), ScalingUtilities.ScalingLogic.FIT);
		canvas.drawBitmap(statsLuck, statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX), statsFrameTopOffset + statsFrame.getHeight() * luckStatIconOffsetY, null);

	}

	private void drawStatsLabelsAndValues(Canvas canvas){

		// Titles are read in the order attack, magic, luck, matching the icon rows.
		List<String> statLabels = new ArrayList<>();
		statLabels.add(ResUtils.getStringResource(getContext(), R.string.wiz_stat_title_attack));
		statLabels.add(ResUtils.getStringResource(getContext(), R.string.wiz_stat_title_magic));
		statLabels.add(ResUtils.getStringResource(getContext(), R.string.wiz_stat_title_luck));

		canvas.save();
		// Titles start 15% of the frame width right of the icon column, level with the attack
		// icon's top.
		canvas.translate(statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX) + (statsFrame.getWidth() * labelOffsetX), statsFrameTopOffset + statsFrame.getHeight() * attackStatIconOffsetY);
		for(int i = 0 ; i < statLabels.size() ; i++){

			// Only the magic title switches to the small size, and only when it is longer than 10
			// characters. The luck row sets the regular size, so the loop ends with textPaint at
			// that size.
			if (i == 1 && statLabels.get(i).length() > 10) {
				textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.stats_text_small_size));
			}
			else {
				textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.stats_text_regular_size));
			}
			// The wrap width is the frame's left edge plus the icon offset plus the attack icon
			// width, all measured from the view origin.
			StaticLayout label = new StaticLayout("" + statLabels.get(i), textPaint, (int)(statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX) + statsAttack.getWidth()), Layout.Alignment.ALIGN_NORMAL,1.0f, 0.0f, false);

			if(i == 0) {
				// This shift adds to the one above, so the first title is centred 7% of the frame
				// height below the frame top; each later title moves down a further 7.5%.
				canvas.translate(0, statsFrame.getHeight() * attackStatIconOffsetY - label.getHeight() / 2);
			} else {
				canvas.translate(0, statsFrame.getHeight() * statLabelOffsetY);
			}
			label.draw(canvas);
		}
		canvas.restore();


		List<String> statValues = new ArrayList<>();
		statValues.clear();
		statValues.add(attackValue);
		statValues.add(magicValue);
		statValues.add(luckValue);

		canvas.save();
		// Values begin after the attack title's width plus 5% of the frame width. That width is
		// measured at the regular size left by the title loop.
		canvas.translate(statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX) + (statsFrame.getWidth() * labelOffsetX) + textPaint.measureText(statLabels.get(0)) + (statsFrame.getWidth() * valueOffsetX), statsFrameTopOffset + statsFrame.getHeight() * attackStatIconOffsetY);
		for(int i = 0 ; i < statValues.size() ; i++){
			// Concatenating with an empty string turns an unset value into the text null.
			StaticLayout label = new StaticLayout("" + statValues.get(i), textPaint, (int)(statsFrameLeft + (statsFrame.getWidth() * statIconOffsetX) + statsAttack.getWidth()), Layout.Alignment.ALIGN_NORMAL,1.0f, 0.0f, false);

			if(i == 0) {
				canvas.translate(0, statsFrame.getHeight() * attackStatIconOffsetY - label.getHeight() / 2);
			} else {
				canvas.translate(0, statsFrame.getHeight() * statLabelOffsetY);
				// Only the magic value moves a further 20.8% of the frame width right. This shift
				// is saved and restored around its row, so the luck value returns to the shared
				// column.
				if(i == 1) {
					canvas.save();
					canvas.translate(statsFrame.getWidth()*additiveValueOffsetX, 0);
				}
			}
			label.draw(canvas);
			if(i == 1) {
				canvas.restore();
			}
		}
		canvas.restore();

	}

	/**
	 * Returns the bitmap scaled to the given ratios of the view size, cached by name.
	 */
	private Bitmap resizedBitmap(String bitmapName, Bitmap bitmap, float ratioX, float ratioY){
		// On a miss it scales the given bitmap to fit the ratios of the current size and stores
		// the result. Example: a 1000 by 800 view with ratios 0.14 and 0.76 gives a 140 by 608
		// target.
		if(cache.get(bitmapName) == null){
			Bitmap tempBitmap =  ScalingUtilities.createScaledBitmap(bitmap, (int) (getWidth() * ratioX), (int)(getHeight() * ratioY), ScalingUtilities.ScalingLogic.FIT);
			cache.put(bitmapName, tempBitmap);
			return tempBitmap;
		}
		else {
			return cache.get(bitmapName);
		}
	}

	/**
	 * The setters only store values and none of them redraws, so a change shows at the next draw.
	 */
	public void setAttackValue(String attackValue) {
		this.attackValue = attackValue;
	}

	public void setSpellValue(String spellValue) {
		this.magicValue = spellValue;
	}

	public void setLuckValue(String luckValue) {
		this.luckValue = luckValue;
	}

	/**
	 * The list is stored by reference, and drawItems reads it afresh on each draw.
	 */
	public void setItemsList(ArrayList<Integer> itemsList) {
		this.itemsList = itemsList;
	}

	public void setItemsListLabels(List<String> itemsListLabels) {
		this.itemsListLabels = itemsListLabels;
	}

	/**
	 * The colour is applied when drawItemLabel runs, and it also reaches the stat titles and
	 * values drawn with the same paint.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

}
