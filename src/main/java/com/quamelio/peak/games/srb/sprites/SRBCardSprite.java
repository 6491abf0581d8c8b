/*
 * An actor that shows one card image from an atlas, scaled and centred on a fixed point. The
 * constructor indexes the atlas regions by name suffix. configureWithCard then picks a region from
 * the card's colour and shape, sizes it and rotates it by quarter turns around its middle. draw
 * wraps its drawing in alpha blending, and the two action helpers let card changes and moves run
 * in action sequences.
 */
package com.quamelio.peak.games.srb.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.srb.model.SRBCard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SRBCardSprite extends Actor {

    /**
     * If two regions share a suffix, the later one overwrites the earlier one.
     */
    private Map<String, TextureAtlas.AtlasRegion> reverseIndex;
    private final Point center;
    private final float scalingFactor;
    private TextureRegion currentTexture;

    public SRBCardSprite(TextureAtlas atlas, float scalingFactor, Point center) {
        this.scalingFactor = scalingFactor;
        this.center = center;

        reverseIndex = new HashMap<>();

        // regions are indexed by the last four characters of their name, e.g. "C1S2"
        Iterator<TextureAtlas.AtlasRegion> it = atlas.getRegions().iterator();
        while(it.hasNext()) {
            TextureAtlas.AtlasRegion r = it.next();
            // A region name shorter than four characters throws StringIndexOutOfBoundsException.
            reverseIndex.put(r.name.substring(r.name.length() - 4), r);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        // Ending the batch flushes pending draws, so the blend state change applies to this
        // sprite's draws.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();
        super.draw(batch, parentAlpha);

        // The tint is reset to white with the parent's alpha, so fades of parent actors apply to
        // the card.
        batch.setColor(1f, 1f, 1f,parentAlpha);

        if (currentTexture != null) {
            batch.draw(currentTexture,
                       getX(), getY(),
                       getOriginX(), getOriginY(),
                       getWidth(), getHeight(),
                       getScaleX(), getScaleY(),
                       getRotation());
        }

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    public void configureWithCard(SRBCard card){
        String key = "C" + card.getColour() + "S" + card.getShape();

        // An unknown key gives null, and the next line then throws NullPointerException.
        currentTexture = reverseIndex.get(key);

        float width  = currentTexture.getRegionWidth()  * scalingFactor;
        float height = currentTexture.getRegionHeight() * scalingFactor;

        setSize(width, height);

        // Example: centre (100,200), region 40x60 and scale 2 give size 80x120 and position
        // (60,140).
        setPosition(center.x - (width / 2), center.y - (height / 2));

        setOrigin(getWidth() / 2, getHeight() / 2);
        // A rotation id of 3 gives 270 degrees, turned about the centre origin set above.
        setRotation(card.getRotation() * 90);
    }

    public RunnableAction changeCardAction(final SRBCard card) {
        // Reconfiguring is deferred until the action runs, so the card swap can be timed within a
        // sequence.
        return Actions.run(() -> configureWithCard(card));
    }

    public MoveToAction moveCenterTo(float x, float y, float duration) {
        // Uses the current size, so the target stays centred only if the card's size does not
        // change before the move ends.
        return Actions.moveTo(x - (getWidth() / 2), y - (getHeight() / 2), duration);
    }
}
