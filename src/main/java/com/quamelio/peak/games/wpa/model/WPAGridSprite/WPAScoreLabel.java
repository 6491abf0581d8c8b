/*
 * Draws a small score number for a tile by wrapping a ScalableLabel in a scene2d actor. The tile
 * uses two of these, one for the letter score and one for the bonus, and changeScore replaces the
 * text.
 */
package com.quamelio.peak.games.wpa.model.WPAGridSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;

public class WPAScoreLabel extends Actor {

    private static final String TAG = WPAScoreLabel.class.getSimpleName();
    private ScalableLabel scoreLabel;

    public WPAScoreLabel(SHRBaseAssetManager assetManager, String score) {

        setTouchable(Touchable.disabled);

        float scale = DPUtil.screenScale();
        // At 12 times the screen factor, the number is less than half the letter's size of 26, so
        // it fits in a corner.
        float scaledSize = 12 * scale;

        scoreLabel = new ScalableLabel(score, new ScalableLabelStyle(
                assetManager.getFont(WPAAssetManager.WPA_SCORE_FONT, scaledSize),
                Color.WHITE,
                scaledSize
        ));
        setSize(scoreLabel.getWidth(), scoreLabel.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        PeakLog.debug(TAG, null, "Score Label size: " + getWidth() + " : " + getHeight());
    }

    public void changeScore(String newScore) {
        scoreLabel.setText(newScore);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawing with the actor's own alpha is what lets showBonus hide the bonus label with
        // alpha 0.
        scoreLabel.draw(batch, getColor().a);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        scoreLabel.setScale(getScaleX());
        // Here x becomes the centre of the scaled text: a width of 20 at scale 0.5 starts the text
        // 5 units left of x.
        scoreLabel.setPosition(
                getX() - scoreLabel.getWidth() * getScaleX() / 2,
                getY() - scoreLabel.getHeight() / 2);
        scoreLabel.act(delta);
    }
}
