/*
 * Draws one ball in the game as a shadow, the ball texture, and either a text label or an atlas
 * symbol on top, all following the actor's position, scale and rotation. The constructor chooses
 * the content from the contents mode. Number and letter modes build a ScalableLabel with a font
 * size picked from the text length or the value, while size, dice and side modes look up a
 * numbered symbol region in the atlas. act keeps the label centred on the ball and scaled with it
 * each frame before draw renders it, and removeLabel hides the label or symbol while the ball and
 * shadow remain.
 */
package com.quamelio.peak.games.lth.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.FontUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.lth.R;
import com.quamelio.peak.games.lth.asset.LTHAssetManager;

public class LTHBallSprite extends Actor {

    private static final String TAG = "LHTBallSprite";

    /**
     * Multiplier applied to font sizes, both when loading the font and when scaling the label.
     */
    private final int screenScale;
    private String ballString;
    private int value;
    private TextureRegion ballSprite;
    private TextureRegion ballTexture;
    private TextureRegion shadowTexture;
    private float shadowOffset;
    /**
     * It first holds a size chosen by the mode, then is replaced by the FontUtils.ratioFromDP
     * result, which act multiplies into the label scale.
     */
    private float fontSize;
    private ScalableLabel ballLabel;
    private boolean labelRemoved;
    /**
     * Ball width over the texture's pixel width; it scales symbol regions and shrinks fonts when
     * below 1.
     */
    private float contentRatio;

    public LTHBallSprite(int number, LTHBallContents contents, boolean trickNumbers, TextureRegion texture, float radius, int screenScale, SHRBaseAssetManager assetManager) {

        this.screenScale = screenScale;

        //Set the ball dimensions
        float diameter = 2 * radius;
        // The height is sqrt(3)/2 of the diameter, so a radius of 50 gives a ball 100 wide and
        // about 86.6 high.
        setSize(diameter, (float) Math.sqrt(3) / 2 * diameter);

        //Ball scaling points to the centre of the ball
        setOrigin(getWidth() / 2, getHeight() / 2);

        //Set the ball value
        this.value = number;

        //Set the ball texture
        ballTexture = texture;
        // It is computed once from the initial texture, and setBallTexture leaves it unchanged.
        contentRatio = getWidth() / ballTexture.getRegionWidth();

        TextureAtlas atlas = assetManager.get("drawable/LTHImages.atlas/pack.atlas", TextureAtlas.class);
        //Set the ball shadow texture
        shadowTexture = atlas.findRegion("LOWBubbleShadow");
        // The region widths are divided as floats, so 120/100 gives 1.2 and 90/100 gives 0.9.
        shadowOffset = getWidth() / 7 * ((float) shadowTexture.getRegionWidth() / ballTexture.getRegionWidth());

        // Cleared for the symbol modes so that the sprite branch below runs instead of the label
        // branch.
        boolean isString = true;

        //Edit the ball string depending on the game mode
        switch (contents) {
            case LTHBallContentsNumbers: {

                String ballValueString = null;

                // Word names are used only for 0 through 10 and for multiples of ten from 20 to
                // 100, so 37 or -5 falls through to plain digits.
                if (trickNumbers && ((value >= 0 && value <= 10) || (value % 10 == 0 && value > 10 && value <= 100))) {

                    String identifier = "lth_" + value;

                    // The string resource is found by the name "lth_" plus the value, for example
                    // lth_40.
                    ballValueString = ResUtils.getStringResource(
                            com.quamelio.peak.games.lth.R.string.class,
                            assetManager.getContext(),
                            identifier);

                    ballString = ballValueString;
                    // Longer names get smaller fonts: more than 6 characters gives 21, exactly 6
                    // gives 24 and shorter gives 30, while an empty result leaves fontSize at 0
                    // and logs a warning.
                    if (!ballValueString.isEmpty()) {
                        if (ballString.length() > 6) {
                            fontSize = 21;
                        } else if (ballString.length() > 5) {
                            fontSize = 24;
                        } else {
                            fontSize = 30;
                        }
                    } else {
                        PeakLog.warning(TAG, null, "number text identifier not found !");
                    }
                } else {
                    ballString = String.valueOf(value);
                    // For example, -150 gets 45, -7 gets 55, 250 gets 51 and 42 gets 61.
                    if (value < 0) {

                        if (value < -99) {
                            // handles negatives of three or more digits
                            fontSize = 45;
                        } else {
                            // handles negatives from -99 to -1
                            fontSize = 55;
                        }

                    } else {

                        if (value > 99) {
                            // Handles 3 digit positive numbers
                            fontSize = 51;
                        } else {
                            // handles all other positive numbers
                            fontSize = 61;
                        }
                    }
                }
            }
            break;
            case LTHBallContentsLetters: {

                // 100 shows "!", and other values map to letters by their offset from 'A', so 0 is
                // A and 2 is C.
                if (value == 100) {
                    ballString = "!";
                    fontSize = 90;

                } else {
                    ballString = Character.toString((char) (value + 'A'));
                    fontSize = 70;
                }
            }
            break;
            // The rest of modes do not use label, but a sprite image
            default: {
                isString = false;
                switch (contents) {
                    case LTHBallContentsSizes: {
                        // In these modes ballString only names the content; what is drawn is the
                        // atlas symbol.
                        ballString = "Size" + value;
                    }
                    break;
                    case LTHBallContentsDice: {
                        ballString = "Dice" + value;
                    }
                    break;
                    default: {
                        ballString = "Side" + value;
                    }
                }
            }
            break;
        }

        if (!isString) {
            StringBuilder label = new StringBuilder();
            switch (contents) {
                case LTHBallContentsSides: {
                    label.append("LTHSymbolSide");
                }
                break;
                case LTHBallContentsSizes: {
                    label.append("LTHSymbolSize");
                }
                break;
                case LTHBallContentsDice: {
                    label.append("LTHSymbolDice");
                }
                break;
            }
            // Values below 10 get a leading zero, so dice 3 looks up LTHSymbolDice03 and side 12
            // looks up LTHSymbolSide12.
            if (value < 10) {
                label.append("0");
            }

            label.append(value);
            ballSprite = atlas.findRegion(label.toString());

        } else {

            // The font is requested at the scaled size; if it is null, the unconverted size goes
            // into the label style.
            BitmapFont font = assetManager.getFont(LTHAssetManager.LTH_BALL_LABEL_FONT, fontSize * screenScale);

            // Font Calculation
            if (font != null) {
                // On balls smaller than their texture the size is first reduced by contentRatio,
                // so 61 at a ratio of 0.5 becomes 30.5 before conversion.
                if (contentRatio < 1) {
                    fontSize = FontUtils.ratioFromDP(fontSize*contentRatio, font);
                } else {
                    fontSize = FontUtils.ratioFromDP(fontSize, font);
                }
            }

            ScalableLabelStyle labelStyle = new ScalableLabelStyle(font, Color.WHITE, fontSize * screenScale);
            ballLabel = new ScalableLabel(ballString, labelStyle);
            // Putting the origin at the label's centre makes the scaling in act grow the label
            // around its middle.
            ballLabel.setOrigin(ballLabel.getPrefWidth() / 2, ballLabel.getPrefHeight() / 2);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (ballLabel != null) {
            // The label scale follows the ball's own scale each frame, so scale actions on the
            // ball resize the text too.
            ballLabel.setScale(fontSize * getScaleX() * screenScale, fontSize * getScaleY() * screenScale);
            ballLabel.setPosition(getX() + getWidth() / 2 - ballLabel.getPrefWidth() / 2,
                    getY() + getHeight() / 2 - ballLabel.getHeight() / 2);

            ballLabel.act(delta);
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, parentAlpha);

//        Draw the shadow
        batch.draw(shadowTexture, getX() + shadowOffset * 0.7f, getY() - shadowOffset, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        //Draw the ball

        batch.draw(ballTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        // The symbol is drawn at its region size times contentRatio, centred on the ball and
        // rotated about its own centre.
        if (ballSprite != null && !labelRemoved) {
            batch.draw(ballSprite, getX() + getWidth() / 2 - ballSprite.getRegionWidth() * contentRatio / 2,
                    getY() + getHeight() / 2 - ballSprite.getRegionHeight() * contentRatio / 2,
                    ballSprite.getRegionWidth() * contentRatio / 2,
                    ballSprite.getRegionHeight() * contentRatio / 2,
                    ballSprite.getRegionWidth() * contentRatio,
                    ballSprite.getRegionHeight() * contentRatio,
                    getScaleX(), getScaleY(), getRotation());
        }

        // The label is not a child actor, so it is drawn here at the place act last gave it.
        if (ballLabel != null && !labelRemoved) {
            ballLabel.draw(batch, parentAlpha);
        }
    }

    public int getValue() {
        return value;
    }

    public void setBallTexture(TextureRegion texture) {
        ballTexture = texture;
    }

    public String getBallString() {
        return ballString;
    }

    /**
     * This only sets the flag that draw checks, and the label and symbol objects are kept.
     */
    public void removeLabel() {
        labelRemoved = true;
    }
}
