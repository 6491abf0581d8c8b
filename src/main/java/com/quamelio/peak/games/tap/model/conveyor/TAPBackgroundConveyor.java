/*
 * Fills a background conveyor with shapeless cards that carry only a random card colour, and thins
 * each new pair of lines as the session's time runs out. The constructor fills the grid once; the
 * base class calls generateNewPairOfLines whenever it needs another pair.
 */
package com.quamelio.peak.games.tap.model.conveyor;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.view.TAPGameManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TAPBackgroundConveyor extends TAPConveyor {

    private SHRGameSession gameSession;
    /**
     * Session time left at construction, used as the denominator for scaling card counts.
     */
    private long totalTime;


    public TAPBackgroundConveyor(int numberCardsHorizontal, Size screenSize, TAPGameManager gameManager, SHRGameSession gameSession, SHREventDispatcher dispatcher){
        super(numberCardsHorizontal, screenSize, gameManager, dispatcher);
        this.gameSession = gameSession;
        this.totalTime = gameSession.timeLeft();

        // For horizontal directions only the middle gridSize rows get cards; e.g. 7 rows and grid
        // 3 give offset 2, so rows 2 to 4 are filled.
        int offsetCards =  ((this.calculateNumberVerticalCards() - numberCardsHorizontal) / 2);
        for(int i = 0; i < this.calculateNumberVerticalCards(); i++){
        	this.cardsGrid.add(new ArrayList<TAPCard>());
    		for(int j = 0; j < numberCardsHorizontal; j++){
    			if(!gameManager.getDirection().isVertical() && (i < offsetCards || i >= offsetCards + numberCardsHorizontal)){
    				this.cardsGrid.get(i).add(TAPCard.generateVoidCard());
    			} else {
    				this.cardsGrid.get(i).add(generateNewCard());
    			}
    		}
    	}
    }

    @Override
    protected TAPCard generateNewCard() {
        TAPCard card = new TAPCard();
        card.setCardColour(TAPColourType.generateType());
        return card;
    }

    @Override
    protected List<TAPCard> generateNewPairOfLines(){
        int numberCards = this.gridSize * 2;
        // Scales by the fraction of time left; e.g. grid 4 gives 8 slots, and with half the time
        // left round(8 * 0.5) = 4 coloured cards.
        numberCards = Math.round(numberCards * (this.gameSession.timeLeft() / (float) this.totalTime));
        List<TAPCard> newPair = new ArrayList<>();
        for(int i = 0; i < numberCards; i++){
            newPair.add(generateNewCard());
        }
        while (newPair.size() < this.gridSize * 2){
        	newPair.add(TAPCard.generateVoidCard());
        }
        // Void cards were appended at the end, so shuffling spreads them among the coloured cards.
        Collections.shuffle(newPair);
        return newPair;
    }
}
