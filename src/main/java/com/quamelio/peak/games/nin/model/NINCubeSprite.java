/*
 * Draws one numbered square tile as a scene2d Actor: a texture region scaled and rotated about its
 * centre, with a centred label showing the tile's value. The label is never added to a stage.
 * Instead, act and draw drive it by hand, so it follows the tile's position and scale. value, idx
 * and touched are public state for the game code to read and set.
 */
package com.quamelio.peak.games.nin.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.nin.asset.NINAssetManager;

import java.util.Locale;

public class NINCubeSprite extends Actor {

    public TextureRegion texture;
    public ScalableLabel numberLabel;
    public int value;
    public boolean touched;
    public int idx;

    public NINCubeSprite(int baseValue, int idx, TextureRegion texture, float boxSize, SHRBaseAssetManager assetManager) {
        this.setSize(boxSize, boxSize);
        // The origin sits at the centre so that the scale and rotation passed in draw pivot around
        // the tile's middle.
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        this.value = baseValue;
        this.idx = idx;
        this.texture = texture;
        this.touched = false;
        // NINAssetManager.loadFonts must already have run, because NIN_TILE_FONT is null before
        // that. Font and label are sized at 60 times the screen scale.
        BitmapFont numberFont = assetManager.getFont(NINAssetManager.NIN_TILE_FONT, 60 * DPUtil.screenScale());
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(numberFont, Color.WHITE, 60 * DPUtil.screenScale());
        this.numberLabel = new ScalableLabel(String.format(Locale.ENGLISH,"%d", baseValue), labelStyle);
        this.numberLabel.setOrigin(numberLabel.getWidth() / 2, numberLabel.getHeight() / 2);
        this.numberLabel.setAlignment(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Only the X scale is copied, and it is applied to both axes of the label, so the number
        // grows and shrinks with the tile's scale animations.
        this.numberLabel.setScale(this.getScaleX());
        // Centres the label on the tile using its preferred width and its height. This runs every
        // frame, so the label keeps up with tile movement.
        this.numberLabel.setPosition(this.getX() + this.getWidth() / 2 - this.numberLabel.getPrefWidth() / 2, this.getY() + this.getHeight() / 2 - this.numberLabel.getHeight() / 2);
        this.numberLabel.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture,
                this.getX(), this.getY(),
                this.getOriginX(), this.getOriginY(),
                this.getWidth(), this.getHeight(),
                this.getScaleX(), this.getScaleY(),
                this.getRotation());
        // The label is drawn after the texture so the number stays on top.
        this.numberLabel.draw(batch, parentAlpha);
    }
}
