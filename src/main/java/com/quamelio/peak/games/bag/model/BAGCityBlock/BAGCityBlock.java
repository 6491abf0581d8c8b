/*
 * Draws one tappable city tile as a single texture region taken from the shared atlas. The tile is
 * sized to its starting region, with the origin at its centre so scaling and rotation pivot around
 * the middle. Each state setter only swaps which region is held, and draw renders whatever region
 * is current, so a state change shows on the next frame with no other call.
 */
package com.quamelio.peak.games.bag.model.BAGCityBlock;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGCityBlock extends Actor {

    private SHRBaseAssetManager assetManager;
    /**
     * Set once from the constructor argument and not read anywhere in this class.
     */
    public int idNumber;
    private TextureRegion texture;

    /**
     * The size comes from the "BAG3Button" region and is never recomputed, so the later state
     * regions are stretched to these dimensions. TextureAtlas.findRegion returns null for an
     * unknown name, which would make the size lines throw.
     */
    public BAGCityBlock(SHRBaseAssetManager spriteManager, int nbr) {
        super();
        this.setTouchable(Touchable.enabled);
        TextureAtlas atlas;

        this.idNumber = nbr;

        assetManager = spriteManager;
        atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
        texture = atlas.findRegion("BAG3Button");

        this.setSize(texture.getRegionWidth(),texture.getRegionHeight());
        this.setOrigin( this.getWidth()/2.0f, this.getHeight()/2.0f);
    }

    public void setBlockSelected() {
        TextureAtlas atlas;
        atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
        texture = atlas.findRegion("BAG3ButtonSelected");
    }

    public void setBlockUnSelected() {
        TextureAtlas atlas;
        atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
        texture = atlas.findRegion("BAG3Button");
    }

    public void setBlockCorrect() {
        TextureAtlas atlas;
        atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
        texture = atlas.findRegion("BAG3ButtonCorrect");
    }

    /**
     * The flag picks between two wrong-state regions, so a tile the player had selected can look
     * different from one they had not.
     */
    public void setBlockWrong(boolean isSelected) {
        TextureAtlas atlas;
        if (isSelected) {
            atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
            texture = atlas.findRegion("BAG3ButtonWrong");
        } else {
            atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
            texture = atlas.findRegion("BAG3ButtonWrong2");
        }

    }

    /**
     * The actor's own colour and parentAlpha are not applied here, so the tile draws with whatever
     * colour the batch already holds.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture,

                this.getX(),
                this.getY(),
                getOriginX(),
                getOriginY(),
                this.getWidth(),
                this.getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation());

    }

}
