/*
 * Draws one letter for a tile by wrapping a ScalableLabel in a scene2d actor, so the tile can
 * position, scale and fade the letter like any child.
 */
package com.quamelio.peak.games.wpa.model.WPAGridSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;

public class WPALetterLabel extends Actor {

    private ScalableLabel letterLabel;

    public WPALetterLabel(SHRBaseAssetManager assetManager, String letter) {

        // The letter ignores touch, so hits land on the tile.
        setTouchable(Touchable.disabled);

        float scale = DPUtil.screenScale();
        // The font size is 26 times the screen factor.
        float scaledSize = 26 * scale;

        letterLabel = new ScalableLabel(letter, new ScalableLabelStyle(
                assetManager.getFont(WPAAssetManager.WPA_SCORE_FONT, scaledSize),
                Color.WHITE,
                scaledSize
        ));
        letterLabel.setAlignment(Align.center);
        // The actor takes the label's size once here, and setLetterLabel does not resize it.
        setSize(letterLabel.getWidth(), letterLabel.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // This passes the actor's own alpha instead of parentAlpha, so setColor alpha alone
        // decides visibility.
        letterLabel.draw(batch, getColor().a);
    }

    public void setLetterLabel(String letter) {
        letterLabel.setText(letter);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Each frame, the actor's scale is copied onto the label and the label is placed so that
        // the actor's position is its centre.
        letterLabel.setScale(getScaleX());
        letterLabel.setPosition(
                getX() - letterLabel.getWidth() / 2,
                getY() - letterLabel.getHeight() / 2);
        letterLabel.act(delta);
    }
}
