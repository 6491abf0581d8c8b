/*
 * Holds an overlay badge for a city tile that is drawn only while isSelected is true. It starts at
 * half scale. Selecting it fades it in and bounces it to full size. Unselecting it fades it out
 * and shrinks it back. The correct and wrong states play a squeeze-and-overshoot sequence that
 * swaps the texture at the smallest point. draw briefly flushes the batch so GL blending is on
 * only around this badge.
 */
package com.quamelio.peak.games.bag.model.BAGCityBlock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class BAGCityLabel extends Actor {

    private SHRBaseAssetManager assetManager;
    private boolean isSelected;
    private TextureRegion texture;

    /**
     * The badge starts with the selected region at scale 0.5 and is hidden, because isSelected is
     * false. The actor's alpha starts at 1, so the first selection shows only the scale bounce and
     * no visible fade.
     */
    public BAGCityLabel(SHRBaseAssetManager spriteManager) {
        super();
        this.setTouchable(Touchable.disabled);
        TextureAtlas atlas;

        assetManager = spriteManager;
        atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
        texture = atlas.findRegion("BAG3LabelSelected");

        this.setSize(texture.getRegionWidth(),texture.getRegionHeight());
        this.setOrigin( this.getWidth()/2.0f, this.getHeight()/2.0f);
        this.setScale(0.5f);
        isSelected = false;
    }

    public void setLabelSelected() {
        this.addAction(Actions.parallel(
                Actions.fadeIn(0.1f),
                Actions.scaleTo(1.0f,1.0f,0.2f, Interpolation.bounceIn)
        ));

        isSelected = true;
    }

    /**
     * isSelected becomes false at once, so draw stops drawing immediately and the fade and shrink
     * run unseen. Their real effect is to leave the alpha at 0, which gives the next fadeIn
     * something to fade from.
     */
    public void setLabelUnSelected() {
        this.addAction(Actions.parallel(
                Actions.fadeOut(0.3f),
                Actions.scaleTo(0.5f,0.5f,0.2f, Interpolation.bounceIn)
        ));
        isSelected = false;
    }

    /**
     * The sequence lasts 0.3 s: shrink to 0.8, swap to the correct region while small, overshoot
     * to 1.1, then settle at 1.0. Setting isSelected makes the badge appear even on tiles that
     * were never selected. Alpha is not touched, so the badge keeps whatever alpha the last fade
     * left.
     */
    public void setLabelCorrect() {
        this.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.8f,0.8f,0.1f, Interpolation.swingIn),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                TextureAtlas atlas;
                                atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas",TextureAtlas.class);
                                texture = atlas.findRegion("BAG3LabelCorrect");
                            }
                        }),
                        Actions.scaleTo(1.1f,1.1f,0.1f, Interpolation.swing),
                        Actions.scaleTo(1.0f,1.0f,0.1f, Interpolation.swing)
                )
        );
        isSelected = true;
    }

    /**
     * Only a selected tile gets the wrong badge; for an unselected tile nothing changes and the
     * badge stays hidden.
     */
    public void setLabelWrong(boolean selected) {
        if (selected) {
            this.addAction(
                    Actions.sequence(
                            Actions.scaleTo(0.8f, 0.8f, 0.1f, Interpolation.swingIn),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    TextureAtlas atlas;
                                    atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas", TextureAtlas.class);
                                    texture = atlas.findRegion("BAG3LabelWrong");
                                }
                            }),
                            Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.swing),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.swing)
                    )
            );
            isSelected = true;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isSelected) {
            // Ending the batch flushes pending sprites, so the blend state set next applies only
            // to this badge.
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);

            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.begin();
            // The RGB is forced to white and only the actor's animated alpha is used; parentAlpha
            // is not multiplied in.
            batch.setColor(1, 1, 1, this.getColor().a);
            batch.draw(texture,
                    this.getX(),
                    this.getY(),
                    this.getOriginX(),
                    this.getOriginY(),
                    this.getWidth(),
                    this.getHeight(),
                    this.getScaleX(),
                    this.getScaleY(),
                    this.getRotation());
            // The batch colour is reset to white with parentAlpha, not to whatever colour it held
            // before.
            batch.setColor(1, 1, 1, parentAlpha);

            // A second flush draws the badge while blending is still on; begin is called again so
            // later actors find the batch open.
            batch.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }
    }

}
