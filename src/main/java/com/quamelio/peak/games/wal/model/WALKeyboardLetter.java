/*
 * One key of the on-screen keyboard: an atlas button image with a centred white letter label on
 * top. Both are drawn at the actor's own colour alpha, so keySelected dims the whole key to 0.2
 * and keyUnselected restores it. Each frame, act keeps the label scaled and centred on the key as
 * its scale animates.
 */
package com.quamelio.peak.games.wal.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wal.asset.WALAssetManager;

public class WALKeyboardLetter extends Actor {

    public String letter;
    public int location;
    /**
     * Set by WALKeyboard to this key's index in its letterSprites list.
     */
    public int idx;
    public boolean isSelected;

    private TextureRegion texture;
    private ScalableLabel letterLabel;

    private float letterScale;

    private static final String TAG = WALKeyboardLetter.class.getSimpleName();

    public WALKeyboardLetter(String letter, int idx, SHRBaseAssetManager assetManager, float keySize, float letterScale, float fontScale) {
        this.letterScale = letterScale;
        this.letter = letter;
        this.idx = idx;

        setSize(keySize, keySize);
        // A centred origin makes the scale and rotation passed to batch.draw in draw() pivot about
        // the key's centre.
        setOrigin(getWidth() / 2, getHeight() / 2);

        texture = assetManager.get(WALAssetManager.WAL_TEXTURE_ATLAS, TextureAtlas.class).findRegion(WALAssetManager.WAL_LETTER_BUTTON);

        // The base size 28 is multiplied by fontScale. The same value picks the font and is passed
        // to the label style.
        float letterFontSize = 28 * fontScale;
        letterLabel = new ScalableLabel(letter, new ScalableLabelStyle(assetManager.getFont(WALAssetManager.WAL_REGULAR_FONT, letterFontSize), Color.WHITE, letterFontSize));
        letterLabel.setAlignment(Align.center);

        PeakLog.debug(TAG, null, "WAL letterscale " + letterScale);

        letterLabel.setOrigin(letterLabel.getWidth() / 2, letterLabel.getHeight() / 2);
    }

    /**
     * Alpha 0.2 is read in draw for both the button and the label. isSelected is only a flag for
     * callers.
     */
    public void keySelected() {
        setColor(1f, 1f, 1f, 0.2f);
        isSelected = true;
    }

    public void keyUnselected() {
        setColor(1f, 1f, 1f, 1.0f);
        isSelected = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float alpha = parentAlpha;
        // The batch is ended so the blend state applies only to what follows, then restarted for
        // this key's drawing.
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        {
            // The actor's own alpha is used here instead of parentAlpha. The saved parentAlpha is
            // put back on the batch after drawing so later actors are not dimmed.
            batch.setColor(1f, 1f, 1f, getColor().a);

            batch.draw(texture,
                    getX(), getY(),
                    getOriginX(), getOriginY(),
                    getWidth(),
                    getHeight(),
                    getScaleX(), getScaleY(),
                    getRotation());

            letterLabel.draw(batch, getColor().a);

            batch.setColor(1f,1f,1f,alpha);
        }
        batch.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The label scales with the key's x scale times letterScale, so it narrows with the key
        // during hide. It is centred on the scaled key: at x 0, width 100 and scaleX 0.5 the
        // centre is at 25, minus half the label's width.
        letterLabel.setScale(getScaleX() * letterScale);
        letterLabel.setPosition(getX() + getWidth() / 2 * getScaleX() - letterLabel.getWidth() / 2, getY() + getHeight() / 2 * getScaleY() - letterLabel.getHeight() / 2);
        letterLabel.act(delta);
    }
}
