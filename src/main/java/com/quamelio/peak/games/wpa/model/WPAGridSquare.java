/*
 * Models one board square as an actor that draws its own texture and, on bonus squares, a "+N"
 * score label. A square can be made a target, a rock, a preplaced letter or a bonus square, and it
 * holds at most one WPAGridGroup letter through addLetter and clearLetter. Bonus squares pass
 * their score to a letter group when it lands and withdraw it when it leaves, hiding and reshowing
 * the label. act sizes and places the label, and draw renders it over the square.
 */
package com.quamelio.peak.games.wpa.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class WPAGridSquare extends Actor {

    private SHRBaseAssetManager assetManager;
    private ScalableLabel bonusLabel;
    /**
     * Same point passed to the constructor; gridX and gridY hold its coordinates as ints.
     */
    public Point gridPosition;

    public boolean isTarget;
    /**
     * Set on rocks and preplaced letters, which clearLetter then leaves in place.
     */
    public boolean isLocked;
    public boolean isPreplaced;
    public int gridX;
    public int gridY;

    private Random rand = new Random();
    private WPAGridSquareType gridType;

    public boolean hasLetter;
    public String letter;

    private boolean showBonusLabel;
    /**
     * Points given to a letter placed here; zero unless setGridAsScore ran.
     */
    private int bonusScore;
    private WPAGridGroup sqGroup;
    /**
     * Texture drawn for the square; replaced by the target, rock and bonus textures.
     */
    private TextureRegion tex;

    private static final String TAG = "WPAGridSquare";
    /**
     * Letter text that marks a blank tile.
     */
    private static final String kWPABlank = "*";

    public WPAGridSquare(SHRBaseAssetManager mng, Size size, Point point){
        this.assetManager = mng;
        gridType = WPAGridSquareType.WPAGridSquareTypeNone;

        TextureAtlas wordAtlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);
        // Starts with the plain square texture from the shared atlas.
        tex = wordAtlas.findRegion("WPAGridSquare");

        setSize(size.w, size.h);

        gridX = (int)point.x;
        gridY = (int)point.y;
        gridPosition = point;

        isLocked = false;
        isTarget = false;
        isPreplaced = false;
        showBonusLabel = false;
        bonusScore = 0;
    }

    /**
     * Accepts the letter when the square is empty or unlocked. On a bonus square the group is told
     * the bonus score, and the label is hidden while the letter covers it.
     */
    public void addLetter(WPAGridGroup gridGrp){

        if (!hasLetter || !isLocked) {
            sqGroup = gridGrp;
            letter = gridGrp.letter;
            hasLetter = true;

            if (gridType == WPAGridSquareType.WPAGridSquareTypeScore) {
                gridGrp.letterPlacedOnBonusScore(bonusScore);
                showBonusLabel = false;
            }
        }
    }

    public WPAGridGroup getGridLetter() {
        return sqGroup;
    }

    /**
     * Does nothing on locked squares. Otherwise a letter must be present, since sqGroup is used
     * without a null check. Blank tiles are reset, and bonus squares take the bonus back and show
     * the label again before the group itself is reset.
     */
    public void clearLetter() {

        if (!isLocked) {
            if (sqGroup.isBLank) {
                PeakLog.debug(TAG, null, "clear letter (blank)");
                sqGroup.resetBlankLetter();
            }
            if (gridType == WPAGridSquareType.WPAGridSquareTypeScore) {
                sqGroup.letterRemovedFromBonus();
                showBonusLabel = true;
            }

            sqGroup.resetLetter();
            isLocked = false;
            letter = null;
            hasLetter = false;
            sqGroup = null;
        }
    }

    /**
     * Asks the letter group rather than reading isLocked; an empty square reports false.
     */
    public boolean isSquareLocked() {
        if (sqGroup != null) {
            return sqGroup.checkLetterLocked();
        }

        return false;
    }

    public void setAsTarget(TextureRegion target){
        tex = target;

        isTarget = true;
    }

    /**
     * True only for squares set by setGridAsLetter, not for rocks or bonus squares.
     */
    public boolean isPreplacedLetter() {

        if (gridType == WPAGridSquareType.WPAGridSquareTypeLetter) {
            return true;
        }

        return false;
    }

    public void setAsRock(TextureRegion rock){
        isPreplaced = true;
        isLocked = true;
        gridType = WPAGridSquareType.WPAGridSquareTypeRock;
        tex = rock;
    }

    public void setGridAsLetter(ArrayList<String> letters, NSDictionary scores){

        isPreplaced = true;
        // Locked before addLetter, which still accepts the letter because the square holds none
        // yet.
        isLocked = true;
        gridType = WPAGridSquareType.WPAGridSquareTypeLetter;

        String letter = getRandomLetter(letters);
        // Preplaced letters score double: a letter worth 3 in the dictionary gives a group worth
        // 6.
        WPAGridGroup sprite = new WPAGridGroup(assetManager, letter, getLetterScore(letter, scores) * 2, 0, this.getWidth());

        sprite.gridPosition = new Point(gridX, gridY);
        addLetter(sprite);

        sprite.makeLetterPreplaced();
    }

    public void setGridAsScore(TextureRegion bonusTex, ArrayList<Integer> scoreRange){

        isPreplaced = true;
        tex = bonusTex;
        gridType = WPAGridSquareType.WPAGridSquareTypeScore;

        // scoreRange needs at least two entries, the first no greater than the second.
        int minimum = scoreRange.get(0).intValue();
        int maximum = scoreRange.get(1).intValue();

        // Draws from the first entry to the second inclusive, then scales by 10. For [2, 5] the
        // bonus is 20 to 50.
        int setScore = rand.nextInt(maximum - minimum + 1) + minimum;
        bonusScore = setScore * 10;

        // Font and size scale with the screen; the text is the bonus, such as "+30".
        bonusLabel = new ScalableLabel(String.format(Locale.ENGLISH, "+%d", bonusScore), new ScalableLabelStyle(assetManager.getFont(WPAAssetManager.WPA_SCORE_FONT, 30 * DPUtil.screenScale()), Color.WHITE, DPUtil.screenScale() * 30));
        showBonusLabel = true;
    }

    /**
     * Works on a shuffled copy, so the caller's bank keeps its order, and draws until the pick is
     * not the blank marker.
     */
    private String getRandomLetter(ArrayList<String> letterBank) {

        // We re-shuffle the letters to give some more randomness
        ArrayList<String> bank = new ArrayList<String>(letterBank);
        Collections.shuffle(bank);
        String letter;

        do {
            int gridValue = rand.nextInt(bank.size());
            letter = bank.get(gridValue);

            if (letter.equals(kWPABlank)) {
                // No preplacing blanks
                letter = null;
            }
        } while (letter == null);

        return letter;
    }

    /**
     * Finds the letter among the dictionary's keys and parses the text of its value as an int;
     * letters not present score 1. Non-numeric text throws NumberFormatException.
     */
    private int getLetterScore(String letter, NSDictionary letterScoreDic) {

        int letterScoreNum = 1;

        for (String key : letterScoreDic.allKeys()) {
            if (key.equals(letter)) {
                letterScoreNum = Integer.parseInt(letterScoreDic.objectForKey(key).toString());
                break;
            }
        }

        return letterScoreNum;

    }

    /**
     * Needs a letter on the square; the new texture and scale go to that letter group.
     */
    public void setGridAsPath(TextureRegion texture, float scale){
        sqGroup.changeLetterTexture(texture);
        sqGroup.scaleLetterToSize(scale);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Passes origin, scale and rotation, so the centred 1.13 scale set on targets shows here.
        batch.draw(tex, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        if (showBonusLabel) {
            bonusLabel.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (showBonusLabel) {

            // Fits the label to 80% of the square's width. Example: a 100px square and a 40px
            // label give scale 2.
            float setScale = (getWidth() * 0.8f) / bonusLabel.getWidth();
            bonusLabel.setScale(setScale);

            // Starts the label half of the spare 20%, that is 10%, in from the left edge so it
            // sits centred across the square; y centres on the label's height.
            float scoreBonusXPosition = getX() + (getWidth() * 0.2f) / 2;
            float scoreBonusYPosition = getY() + getHeight() / 2 - bonusLabel.getHeight() / 2;

            bonusLabel.setPosition(scoreBonusXPosition, scoreBonusYPosition);
            bonusLabel.act(delta);
        }
    }
}
