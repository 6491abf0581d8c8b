/*
 * Builds one square letter tile as a scene2d group. The group holds a tile image, a centred
 * letter, a letter score in the bottom-right corner and a bonus score in the bottom-left that
 * starts hidden. Callers move the tile through placing, locking, rescaling and resetting by way of
 * its public flags and methods. WPAWord reads the tile's letter, gridPosition and both scores to
 * build words and score them.
 */
package com.quamelio.peak.games.wpa.model.WPAGridSprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;

public class WPAGridGroup extends Group {

    private static final String TAG = WPAGridGroup.class.getSimpleName();
    /**
     * A tile whose starting letter equals this marker is a blank, and setBlankLetter can later
     * give it any letter.
     */
    private static final String kWPABlank = "*";

    private static final float kWPALetterScale = 0.6f;
    private static final float kWPAScoreScale = 0.2f;
    private static final float kWPAScoreHBuffer = 0.15f;
    private static final float kWPAScoreVBuffer = 0.125f;

    private Image letterGrid;
    private WPALetterLabel letterLabel;

    private WPAScoreLabel scoreLabel;
    private WPAScoreLabel bonusLabel;

    public String letter;
    private int letterScore;
    public int idx;

    public int location;

    public boolean setAsInvalid;
    public boolean isFloating;
    public boolean setOnSquare;
    public boolean isPreplacedLetter;

    public Point gridPosition;
    /**
     * This is set once from the starting letter and never cleared, so a blank keeps it after
     * setBlankLetter and can still be reset.
     */
    public boolean isBLank;

    /**
     * This is always 1.0, and resetLetter returns the group to it after scaleLetterToSize or
     * scaleLetters.
     */
    private float initialScale;

    private int bonusScore;

    private boolean isLocked, isPrePlacedLocked;

    private boolean bonusIsShowing;

    private SHRBaseAssetManager assetManager;

    public Point ogPosition;

    public WPAGridGroup(SHRBaseAssetManager assetManager, String letter, int letterScore, int idx, float gridSize) {

        // The size is set before the origin so the origin lands at the centre, and later setScale
        // calls grow and shrink the tile about its middle.
        setSize(gridSize, gridSize);
        setOrigin(getWidth() / 2, getHeight() / 2);

        this.assetManager = assetManager;
        isBLank = letter.equals(kWPABlank);

        this.idx = idx;
        this.letter = letter;
        isLocked = false;
        bonusScore = 0;
        isPrePlacedLocked = false;
        bonusIsShowing = false;
        setOnSquare = false;
        initialScale = 1.0f;

        this.letterScore = letterScore;

        letterGrid = new Image(assetManager.get("drawable/WPAAssets/WPAAssets.atlas",
                TextureAtlas.class).findRegion("WPATileLetterKeyboard"));
        letterGrid.setSize(gridSize, gridSize);
        addActor(letterGrid);

        letterLabel = new WPALetterLabel(assetManager, letter);
        letterLabel.setPosition(gridSize / 2, gridSize / 2);
        // Dividing by the label's unscaled height makes the letter 0.6 of the tile high whatever
        // its font size is.
        letterLabel.setScale(kWPALetterScale * gridSize / letterLabel.getHeight());
        addActor(letterLabel);

        float vbuffer = kWPAScoreVBuffer * gridSize;
        float hbuffer = kWPAScoreHBuffer * gridSize;
        float scoreScale = kWPAScoreScale * gridSize;
        PeakLog.debug(TAG, null, "gridsize: " + gridSize + "vbuffer: " + vbuffer + " hbuffer: " + hbuffer);

        scoreLabel = new WPAScoreLabel(assetManager, String.format(Locale.ENGLISH, "%d", letterScore));
        // Positions are label centres. With gridSize 100, the score sits 15 units in from the
        // right edge and 12.5 up from the bottom, and its text is scaled to 20 units high.
        scoreLabel.setPosition(gridSize - hbuffer - scoreLabel.getWidth() / 2, vbuffer + scoreLabel.getHeight() / 2);
        scoreLabel.setScale(scoreScale / scoreLabel.getHeight());
        addActor(scoreLabel);

        bonusLabel = new WPAScoreLabel(assetManager, "0");
        bonusLabel.setPosition(hbuffer + bonusLabel.getWidth() / 2, vbuffer + bonusLabel.getHeight() / 2);
        bonusLabel.setScale(scoreScale / bonusLabel.getHeight());
        // The bonus label is hidden with zero alpha rather than removed, because WPAScoreLabel
        // draws with its own alpha; letterPlacedOnBonusScore shows it again.
        showBonus("0", false);
        addActor(bonusLabel);
    }

    public void changeGroupAlpha(float alpha) {
        letterGrid.setColor(1, 1, 1, alpha);
        letterLabel.setColor(1, 1, 1, alpha);
        scoreLabel.setColor(1, 1, 1, alpha);
    }

    public void showBonus(String bonus, boolean shouldShow) {
        bonusLabel.changeScore(bonus);

        float alpha = shouldShow ? 1 : 0;
        bonusLabel.setColor(1, 1, 1, alpha);
    }

    /**
     * letterGrid keeps its unscaled width, so the factor is relative to gridSize: gridSize 100 and
     * target 50 give 1.13 × 0.5 = 0.565.
     */
    public void scaleLetterToSize(float targetSize) {

        float currentSize = letterGrid.getWidth();

        float lockScale = 1.13f * (targetSize / currentSize);
        PeakLog.debug(TAG, null, "set lockscale: " + lockScale);
        setScale(lockScale);
    }

    /**
     * makeLetterPreplaced already sets isLocked, so a preplaced tile gets its new texture once
     * through the second branch. Any other tile changes texture only on its first call.
     */
    public void makeLetterLocked(TextureRegion region, boolean isScored) {

        if (!isLocked) {
            isLocked = true;
            letterGrid.setDrawable(new SpriteDrawable(new Sprite(region)));
        } else {
            if (isPreplacedLetter && !isPrePlacedLocked) {
                isPrePlacedLocked = true;
                letterGrid.setDrawable(new SpriteDrawable(new Sprite(region)));
            }
        }
    }

    public boolean checkLetterLocked() {
        return isLocked;
    }

    /**
     * Only blanks change, and the chosen letter becomes what WPAWord reads.
     */
    public void setBlankLetter(String blankLetter) {

        if (isBLank) {
            PeakLog.debug(TAG, null, "Blank letter set to " + blankLetter);
            letter = blankLetter;
            letterLabel.setLetterLabel(letter);
        }
    }

    public void resetBlankLetter() {

        if (isBLank) {
            PeakLog.debug(TAG, null, "reset blank letter");
            letter = kWPABlank;
            letterLabel.setLetterLabel(kWPABlank);
        }
    }

    /**
     * This restores the default tile texture and scale but leaves isLocked as it is; preplaced
     * tiles keep their isFloating value.
     */
    public void resetLetter() {
        letterGrid.setDrawable(new SpriteDrawable(new Sprite(assetManager.get(
                "drawable/WPAAssets/WPAAssets.atlas",
                TextureAtlas.class).findRegion("WPATileLetterKeyboard"))));
        setScale(initialScale);
        setOnSquare = false;
        if (!isPreplacedLetter) {
            isFloating = false;
        }
    }

    public void scaleLetters(float scale) {
        setScale(scale);
    }

    public void changeLetterTexture(TextureRegion region) {
        letterGrid.setDrawable(new SpriteDrawable(new Sprite(region)));
    }

    public void makeLetterPreplaced() {
        isPreplacedLetter = true;
        isLocked = true;
    }

    /**
     * WPAWord adds the stored value to the word score, so letterRemovedFromBonus must clear it
     * when the tile leaves the bonus square.
     */
    public void letterPlacedOnBonusScore(int bonusScore) {
        this.bonusScore = bonusScore;
        bonusIsShowing = true;
        showBonus(String.format(Locale.ENGLISH, "%d", this.bonusScore), true);
    }

    public void letterRemovedFromBonus() {
        bonusScore = 0;
        bonusIsShowing = false;
        showBonus(String.format(Locale.ENGLISH, "%d", bonusScore), false);
    }

    public int getLetterScore() {
        return letterScore;
    }

    public int getBonusScore() {
        return bonusScore;
    }
}
