/*
 * A scene2d actor for one playing card: it draws an atlas image sized to a requested width, with a
 * text label centred on top. The label is not added to the stage; the card sizes, positions,
 * updates and draws it itself each frame.
 */
package com.quamelio.peak.games.tcr.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.tcr.asset.TCRAssetManager;

public class TCRCard extends Actor {
    private TextureRegion texture;
    private ScalableLabel label;

    public TCRCard(SHRBaseAssetManager manager, String labelString, Color color, float cardWidth) {
        TextureAtlas atlas = manager.get(TCRAssetManager.TCR_TEXTURE_ATLAS, TextureAtlas.class);
        texture = atlas.findRegion(TCRAssetManager.TCR_CARD);

        // Keeps the image's aspect ratio: a 400 by 200 region asked to be 800 wide gets scale 2
        // and height 400.
        float scale = cardWidth / texture.getRegionWidth();

        float height = scale * texture.getRegionHeight();

        setSize(cardWidth, height);

        BitmapFont font = manager.getFont(TCRAssetManager.TCR_CARD_FONT, DPUtil.screenScale() * 60);
        ScalableLabelStyle style = new ScalableLabelStyle(font, color, DPUtil.screenScale() * 60);
        label = new ScalableLabel(labelString, style);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        label.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // This runs before label.act so the label follows the card's current scale and position,
        // including during move animations; the text uses 80% of the card's scale and is centred
        // using its preferred width.
        label.setScale(getScaleX() * 0.8f);
        label.setPosition(
                getX() + getWidth() / 2 - label.getPrefWidth() / 2,
                getY() + getHeight() / 2 - label.getHeight() / 2
        );
        label.act(delta);
    }
}
