/*
 * One slot of the target word. A preset slot shows its letter in the preset box. Any other slot
 * starts with an empty box, an invisible label and an underscore. Guesses go in through
 * setLetterLabelText, which marks the slot guessed and shows the text. checkLetter compares the
 * guess with the answer, and deselectLetter(true) clears it. setResultTexture and revealLetter
 * switch to the right or wrong box. The actor's colour alpha only affects the underscore, so
 * flashUnderscore's fade loop and the alpha-0 result states show or hide just the underscore.
 */
package com.quamelio.peak.games.wal.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wal.asset.WALAssetManager;

public class WALLetter extends Actor {

    public boolean preset;
    public boolean guessed;
    public boolean isActive;

    /**
     * This is the label's alpha, separate from the actor colour alpha that draw applies to the
     * underscore.
     */
    public float letterAlpha;

    public int guessedIdx;

    public String letter;
    /**
     * Null means no guess. For a non-preset slot, checkLetter is then false because equals(null)
     * is false.
     */
    public String guessedLetter = null;

    private TextureRegion underscoreTexture;
    private TextureRegion texture;

    private boolean isUSFlashing;
    private float underscoreScale;

    private SHRBaseAssetManager assetManager;
    private ScalableLabel letterLabel;

    public WALLetter(String letter, boolean preset, SHRBaseAssetManager assetManager, float letterSize, float fontScale) {

        this.assetManager = assetManager;
        this.letter = letter;
        this.preset = preset;

        setSize(letterSize, letterSize);

        letterAlpha = 1f;
        float letterFontSize = 28 * fontScale;
        // The label starts with the correct letter even for a slot to be filled. letterAlpha 0
        // keeps it invisible until a guess replaces the text or revealLetter shows it.
        letterLabel = new ScalableLabel(letter, new ScalableLabelStyle(assetManager.getFont(WALAssetManager.WAL_REGULAR_FONT, letterFontSize), Color.WHITE, letterFontSize));
        String drawableName;

        if(!preset) {

            letterAlpha = 0;
			// Preset slots leave underscoreTexture null, and draw reads it only when preset is
			// false.
			underscoreTexture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(WALAssetManager.WAL_UNDERSCORE);
            drawableName = WALAssetManager.WAL_LETTER_BOX_EMPTY;
        } else {
            drawableName = WALAssetManager.WAL_LETTER_BOX_PRESET;
        }

        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(drawableName);
        // The underscore is scaled by the ratio that fits the box region into letterSize. For
        // letterSize 80 and a region 160 wide the ratio is 0.5, so a 120-wide underscore draws 60
        // wide.
        underscoreScale = letterSize / texture.getRegionWidth();
        isUSFlashing = false;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        float alpha = parentAlpha;
        // The batch is ended and restarted so the blend state set here applies to this slot's
        // drawing.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        {
            // The box and label use parentAlpha and letterAlpha, not the actor's alpha. Fades and
            // setColor therefore change only the underscore.
            batch.setColor(1f,1f,1f,alpha);

            batch.draw(texture,
                    getX(), getY(),
                    getOriginX(), getOriginY(),
                    getWidth(),
                    getHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());

            letterLabel.draw(batch, letterAlpha);

            batch.setColor(1f, 1f, 1f, getColor().a);

            if (!preset) {
                // The underscore is centred horizontally, with its bottom a quarter of the slot's
                // height up from its base.
                batch.draw(underscoreTexture,
                        getX() + (getWidth() / 2) - ((underscoreTexture.getRegionWidth() * underscoreScale) / 2), getY() + (getHeight() / 4),
                        getOriginX(), getOriginY(),
                        underscoreTexture.getRegionWidth() * underscoreScale,
                        underscoreTexture.getRegionHeight() * underscoreScale,
                        getScaleX(), getScaleY(),
                        getRotation());
            }

            batch.setColor(1f,1f,1f,alpha);
        }
        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The label follows the y scale. It is centred using its preferred width, so the label's
        // current text sets the offset.
        letterLabel.setScale(getScaleY());
        letterLabel.setPosition(getX() + getWidth() / 2 * getScaleX() - letterLabel.getPrefWidth() / 2, getY() + getHeight() / 2 * getScaleY() - letterLabel.getHeight() / 2);
        letterLabel.act(delta);
    }

    /**
     * playClick only chooses between the selected and plain variants. Preset slots always stay in
     * the preset pair, and other slots in the empty pair.
     */
    public void selectLetter(boolean playClick) {

        String drawableName = playClick ? WALAssetManager.WAL_LETTER_BOX_SELECTED_EMPTY : WALAssetManager.WAL_LETTER_BOX_EMPTY;
        drawableName = preset ? (playClick ? WALAssetManager.WAL_LETTER_BOX_SELECTED_PRESET : WALAssetManager.WAL_LETTER_BOX_PRESET) : drawableName;

        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(drawableName);
    }

    /**
     * The texture is chosen with the same four-way mapping as selectLetter, keyed on resetLabel
     * instead.
     */
    public void deselectLetter(boolean resetLabel) {

        String drawableName = resetLabel ? WALAssetManager.WAL_LETTER_BOX_SELECTED_EMPTY : WALAssetManager.WAL_LETTER_BOX_EMPTY;
        drawableName = preset ? (resetLabel ? WALAssetManager.WAL_LETTER_BOX_SELECTED_PRESET : WALAssetManager.WAL_LETTER_BOX_PRESET) : drawableName;

        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(drawableName);
        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(drawableName);

        // When resetLabel is set, clears the guess of a non-preset slot so checkLetter() is false
        // until the next guess. letterAlpha is left as it was.
        if (resetLabel && !preset) {
            guessed = false;
            guessedLetter = null;
            letterLabel.setText("");
        }
    }

    /**
     * A correct result also sets the actor alpha to 0, which hides only the underscore. A wrong
     * result leaves the alpha unchanged.
     */
    public void setResultTexture(boolean isCorrect) {
        if (isCorrect) {
            texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(WALAssetManager.WAL_LETTER_BOX_RIGHT);

            setColor(1f, 1f, 1f, 0f);
        } else {
            texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(WALAssetManager.WAL_LETTER_BOX_WRONG);
        }
    }

    /**
     * stopUnderscore runs first because it sets alpha back to 1. The setColor alpha 0 that follows
     * then hides the underscore for good.
     */
    public void revealLetter() {
        stopUnderscore();

        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(WALAssetManager.WAL_LETTER_BOX_WRONG);
        letterAlpha = 1;
        setColor(1f, 1f, 1f, 0f);
        letterLabel.setText(letter);
    }

    /**
     * The flag keeps repeated calls from stacking extra forever actions. Each cycle lasts 1.2 s:
     * fade out, fade in, then a pause.
     */
    public void flashUnderscore() {
        if (!isUSFlashing) {

            addAction(Actions.forever(Actions.sequence(Actions.fadeOut(.5f), Actions.fadeIn(.5f), Actions.delay(.2f))));
            isUSFlashing = true;
        }
    }

    public void stopUnderscore() {
        if (isUSFlashing) {
            // This removes every action on this actor, not just the flash. Alpha is reset because
            // the fade may stop partway.
            clearActions();
            setColor(1f, 1f, 1f, 1f);
            isUSFlashing = false;
        }
    }

    /**
     * Guessing stops any flashing, which also restores the underscore to full alpha, and makes the
     * label visible.
     */
    public void setLetterLabelText(String letter, int guessedIdx) {

        guessed = true;
        guessedLetter = letter;
        this.guessedIdx = guessedIdx;
        letterLabel.setText(letter);
        letterAlpha = 1;
        stopUnderscore();
    }

    public boolean checkLetter() {
        if (preset) {
            return true;
        }
        return letter.equals(guessedLetter);
    }
}
