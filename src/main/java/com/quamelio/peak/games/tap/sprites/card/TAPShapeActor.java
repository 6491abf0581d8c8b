/*
 * A textured shape that spins around its centre, one full turn every five seconds, without end.
 * `setup` makes it a square of 0.87 times the card width, and `reset` strips it back for pool
 * reuse.
 */
package com.quamelio.peak.games.tap.sprites.card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

public class TAPShapeActor extends TexturedActor implements Pool.Poolable {

    //Empty constructor for pooling.
    public TAPShapeActor() {
        super();
    }

    //Classic constructor to be used when not pooling.
    public TAPShapeActor(TextureRegion textureRegion, Size size) {
        super();
        setup(textureRegion, size);
    }

    public void setup(TextureRegion textureRegion, Size size) {
        setTextureRegion(textureRegion);
        setSize(size.w * 0.87f, size.w * 0.87f);
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Each `setup` adds another forever rotation, so `reset` (whose `clear` removes actions)
        // must run before the actor is set up again or the spin speeds stack.
        addAction(Actions.forever(Actions.rotateBy(360f, 5f)));
    }

    @Override
    public void reset() {
        //Used to return the actor to a poolable state.
        clear();
        setSize(0,0);
        setPosition(0, 0);
        setScale(1);
        setColor(getColor().r, getColor().g, getColor().b, 1);
        setRotation(0);
        setOrigin(0, 0);
        setVisible(true);
        setTouchable(Touchable.enabled);
        textureRegion = null;
    }
}
