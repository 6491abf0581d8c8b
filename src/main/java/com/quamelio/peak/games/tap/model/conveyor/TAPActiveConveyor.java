package com.quamelio.peak.games.tap.model.conveyor;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.model.TAPProblem;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.view.TAPGameManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the playable conveyor. It counts runs of matching and non-matching cards so
 * TAPCard.generateNewCard can break runs that reach the problem's limits.
 */
public class TAPActiveConveyor extends TAPConveyor {

    private TAPProblem problem;
    private int consecutiveCorrectCards;
    private int consecutiveIncorrectCards;

    public TAPActiveConveyor(int numberCardsHorizontal, Size screenSize, TAPGameManager gameManager, SHREventDispatcher dispatcher){
        super(numberCardsHorizontal, screenSize, gameManager, dispatcher);
        this.problem = gameManager.getProblem();
        this.consecutiveCorrectCards = 0;
        this.consecutiveIncorrectCards = 0;
        
        // The grid starts fully void, with calculateNumberVerticalCards rows, each
        // numberCardsHorizontal cards wide.
        for(int i = 0; i < this.calculateNumberVerticalCards(); i++){
        	this.cardsGrid.add(new ArrayList<TAPCard>());
    		for(int j = 0; j < numberCardsHorizontal; j++){
    			this.cardsGrid.get(i).add(TAPCard.generateVoidCard());
    		}
    	}
    }

    @Override
    protected List<TAPCard> generateNewPairOfLines(){
        SHRRandom random = new SHRDefaultRandom();
        int numOfNewCards;
        do {
            //ADD CARDS: Get the number of cards for new pair of lines
            int minNumberNewCards = (int) (this.problem.getSpawnRateMin() * 2.0f);
            int maxNumberNewCards = (int) (this.problem.getSpawnRateMax() * 2.0f);

            numOfNewCards = random.nextIntInRange(minNumberNewCards, maxNumberNewCards + 1);
        }
        //Can't create a new void line if there are no other cards on screen
        while(numOfNewCards == 0 && isEmpty());
        //Create new pair of lines as an ArrayList of cards
        List<TAPCard> newPair = new ArrayList<>();
        for(int i = 0; i < numOfNewCards; i++){
            newPair.add(generateNewCard());
        }
        //Adding void cards to the pair to fill the rest of the lines
        while (newPair.size() < this.gridSize * 2){
        	// Voids go in at random positions among the real cards. Index 0 is used while the list
        	// is empty, since there is no range to draw from.
        	int index = newPair.size() == 0 ? 0 : random.nextInt(newPair.size() + 1);
        	newPair.add(index, TAPCard.generateVoidCard());
        }
        //Can't create a new void line if there are no other cards on screen
        if(isEmpty()){
            boolean existsCard = false;
            for(int i = 0; i < this.gridSize; i++){
                // Only the first gridSize entries, which form the first line of the pair, are
                // checked.
                if(!newPair.get(i).isVoid()) {
                    existsCard = true;
                    break;
                }
            }
            if(!existsCard){
                //Before calling itself recursively, we reset the consecutive correct and incorrect cards
                consecutiveCorrectCards = 0;
                consecutiveIncorrectCards = 0;
                return generateNewPairOfLines();
            }
        }
        return newPair;
    }
    
    @Override
    protected TAPCard generateNewCard(){
        //Generate a new card for this conveyor based on the number of consecutive correct and incorrect cards
        TAPCard newCard = TAPCard.generateNewCard(this.problem, this.gameManager.getTarget(),
                this.consecutiveCorrectCards, this.consecutiveIncorrectCards);
        //Update the information of the number of consecutive correct and incorrect cards
        if(newCard.matches(this.gameManager.getTarget())){
            this.consecutiveCorrectCards++;
            this.consecutiveIncorrectCards = 0;
        }
        else {
            this.consecutiveIncorrectCards++;
            this.consecutiveCorrectCards = 0;
        }
        //Return the generated card
        return newCard;
    }

}
