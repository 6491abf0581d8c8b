/*
 * Wraps a ScalableLabel in a scene2d actor so the text follows this actor's position and scale.
 * The actor's size and origin are taken once from the label's unscaled size. Each act copies the
 * actor's scale into the label and centres the label on the actor's x and y. Drawing then uses the
 * parent's alpha, so fading the enclosing group fades the text.
 */
package com.quamelio.peak.games.zag.model.ZAGFeedbackObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.zag.asset.ZAGAssetManager;

public class ZAGFeedbackLabel extends Actor {


    private ScalableLabel label;

    public ZAGFeedbackLabel(SHRBaseAssetManager assetManager, String message, Color color) {
        label = new ScalableLabel(message,
                new ScalableLabelStyle(assetManager.getFont(ZAGAssetManager.ZAG_FEEDBACK_FONT, 16f), color, 16f));

        setSize(label.getWidth(), label.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The parent's color alpha is used instead of parentAlpha, so this actor must have a
        // parent whenever it is drawn.
        label.draw(batch, getParent().getColor().a);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        label.setScale(getScaleX());
        // The x offset uses the scaled width, but the y offset uses the unscaled height. For
        // example, with width 100, scale 0.5 and x 200, the label's left edge is at 175.
        label.setPosition(getX()-label.getWidth()*getScaleX()/2, getY()-label.getHeight()/2);
        label.act(delta);

    }



}
