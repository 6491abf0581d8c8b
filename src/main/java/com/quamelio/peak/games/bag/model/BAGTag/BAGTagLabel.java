/*
 * Wraps a black, density-scaled label in an actor that takes no touches; act copies the actor's
 * position and horizontal scale onto the label each frame, and setCorrect hides the label by
 * dropping its alpha to zero.
 */
package com.quamelio.peak.games.bag.model.BAGTag;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

public class BAGTagLabel extends Actor
{
    private ScalableLabel label;

    public BAGTagLabel(SHRBaseAssetManager assetManager, String text)
    {
        setTouchable(Touchable.disabled);

        // The base size of 12 grows with screen density, for example to 24 at a screen scale of 2.
        float fontSize = 12*DPUtil.screenScale();
        label = new ScalableLabel(text, new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_HEADER_FONT, fontSize), Color.BLACK, fontSize));

        setSize(label.getWidth(), label.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

    }

    public void setCorrect()
    {
        setColor(1f, 1f, 1f, 0f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Multiplying by this actor's alpha is what lets setCorrect make the label invisible.
        label.draw(batch, parentAlpha * getColor().a);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        label.setScale(getScaleX());
        label.setPosition(getX(), getY());
        label.act(delta);
    }
}
