/*
 * Draws a tooltip from three pieces: a background region from the SHP atlas scaled to a requested
 * width, a small arrow inset at its left and centred vertically, and a white localized label
 * centred over both. The label is not a child actor, so the tooltip passes act and draw on to it
 * itself. act works out the label's position from the tooltip's current position, size and scale,
 * so act must run before draw for the label to follow a moved tooltip.
 */
package com.quamelio.peak.games.shp.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.shp.R;
import com.quamelio.peak.games.shp.asset.SHPAssetManager;

public class SHPToolTip extends Actor{

    private TextureRegion texture;
    private TextureRegion arrow;
    private float scale;
    private ScalableLabel label;

    public SHPToolTip(SHRBaseAssetManager assetManager, float width, float ratio){

        TextureAtlas atlas = assetManager.get("drawable/SHPAssets/SHPAssets.atlas", TextureAtlas.class);
        texture = atlas.findRegion("SHPTip");
        arrow = atlas.findRegion("SHPSmallArrow");

        // One factor scales both regions and keeps the background's aspect ratio: a 600×100 region
        // asked for width 300 gives scale 0.5 and height 50.
        scale = width/texture.getRegionWidth();
        setSize(width, texture.getRegionHeight() * scale);

        float fontSize = 14f * ratio;
        BitmapFont font = assetManager.getFont(SHPAssetManager.SHP_TIP_FONT, fontSize);

        label = new ScalableLabel(assetManager.getContext().getResources().getString(R.string.tooltip), new ScalableLabelStyle(font, Color.WHITE, fontSize));

    }

    @Override
    public void draw(Batch batch, float alpha) {

        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // The arrow's left edge is inset by half its own scaled width, and its scaled height is
        // centred within the background's scaled height.
        batch.draw(arrow, getX() + arrow.getRegionWidth() * scale/2, getY() +  texture.getRegionHeight() * scale/2 - arrow.getRegionHeight() * scale/2, getOriginX(), getOriginY(),
                arrow.getRegionWidth() * scale, arrow.getRegionHeight() * scale, getScaleX(), getScaleY(), getRotation());

        label.draw(batch, alpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Centring uses the label's preferred width and the tooltip's scaled half-size, so a
        // tooltip scaled around its bottom-left corner still centres the text.
        label.setPosition(getX() + getWidth() / 2f * getScaleX() - label.getPrefWidth() / 2f, getY() + getHeight() / 2f * getScaleY() - label.getHeight() / 2f);
        label.act(delta);

    }
}
