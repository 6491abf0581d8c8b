/*
 * Builds a display-only conveyor whose cards are pooled TAPBackgroundCardActor instances and take
 * no touches. It supplies its own pool and card creation to the base conveyor and adds no hit
 * handling.
 */
package com.quamelio.peak.games.tap.sprites.conveyor;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.conveyor.TAPConveyor;
import com.quamelio.peak.games.tap.sprites.card.TAPBackgroundCardActor;
import com.quamelio.peak.games.tap.sprites.card.TAPCardActor;
import com.quamelio.peak.games.tap.view.TAPGameManager;
import com.quamelio.peak.games.tap.view.TAPGraphicManager;

public class TAPBackgroundConveyorActor extends TAPConveyorActor {


    public TAPBackgroundConveyorActor(TAPConveyor conveyor, TAPGameManager gameManager, TAPGraphicManager graphicManager, Size parentSize, TAPAssetManager assetManager, SHREventDispatcher dispatcher) {
        super(conveyor, gameManager, graphicManager, parentSize, assetManager, dispatcher);
        // Disabled touch covers the conveyor and its children, so no card here can register a hit.
        setTouchable(Touchable.disabled);
    }

    @Override
    protected TAPCardActor generateNewCard(TAPCard card, Size cardSize, TAPAssetManager assetManager) {
        // Both branches run the same base setup, so any pooled actor is set up with only card,
        // size and assets.
        TAPCardActor cardActor = cardActorsPool.obtain();
        if (cardActor instanceof TAPBackgroundCardActor) {
            cardActor.setup(card, cardSize, assetManager);
        } else {
            cardActor.setup(card, cardSize, assetManager);
        }


        return cardActor;
    }

    /**
     * Cards obtained from this pool are created as TAPBackgroundCardActor instances.
     */
    @Override
    protected void setupPool() {

        cardActorsPool = new Pool<TAPCardActor>() {
            @Override
            protected TAPBackgroundCardActor newObject() {

                return new TAPBackgroundCardActor();
            }
        };


    }

}
