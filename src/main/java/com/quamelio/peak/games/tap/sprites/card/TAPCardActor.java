/*
 * Shared base for card actors. `setup` sizes the actor, stores the card and asset manager for
 * subclasses, and hides and disables cards with no colour. Subclasses assign `textureRegion` after
 * calling it. `reset` returns the actor to default state so a libGDX `Pool` can hand it out again.
 */
package com.quamelio.peak.games.tap.sprites.card;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.MovingActor;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;

public abstract class TAPCardActor extends MovingActor implements Pool.Poolable {
    protected TAPAssetManager assetManager;
    protected TAPCard card;

    public TAPCardActor() {
    }

    public TAPCardActor(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
        // Dispatches to the runtime class's three-argument `setup`, so a subclass override runs
        // here too.
        setup(card, cardSize, assetManager);
    }

    public void setup(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
        setSize(cardSize.w, cardSize.h);
        this.assetManager = assetManager;
        this.card = card;

        if (card.getCardColour() == TAPColourType.TAPNone) {
            setTouchable(Touchable.disabled);
            setVisible(false);
        }
    }

    @Override
    public String toString(){
        return card.toString();
    }

    public String toShortString(){
        return card.toShortString();
    }

    public TAPCard getCard() {
        return card;
    }

    @Override
    public void reset() {
        //Used to return the actor to a poolable state.
        clear();
        // Clears actions first so animations from the last use do not continue, then restores
        // default geometry.
        setSize(0,0);
        setPosition(0, 0);
        setScale(1);
        // Restores full opacity while keeping the current tint.
        setColor(getColor().r, getColor().g, getColor().b, 1);
        setRotation(0);
        setOrigin(0, 0);
        setVisible(true);
        setTouchable(Touchable.enabled);
        // The texture is cleared, so a reused actor needs `setup` before it is drawn.
        textureRegion = null;
    }
}
