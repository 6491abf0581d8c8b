package com.quamelio.peak.games.tap.model.conveyor;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPDirectionType;
import com.quamelio.peak.games.tap.sprites.conveyor.TAPConveyorActor;
import com.quamelio.peak.games.tap.view.TAPGameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * cardsGrid is a list of rows, each a list of cards across. Lines enter at one edge and leave at
 * the opposite edge in response to actor events.
 */
public abstract class TAPConveyor implements SHREventObserver {
	
	protected TAPGameManager gameManager;
	
	protected Size screenSize;
	protected int gridSize;
	protected List<List<TAPCard>> cardsGrid;
	
	protected SHREventDispatcher dispatcher;

	public TAPConveyor(int numberCardsHorizontal, Size screenSize, TAPGameManager gameManager, SHREventDispatcher dispatcher){
		this.gameManager = gameManager;
		this.screenSize = screenSize;
		this.gridSize = numberCardsHorizontal;
		this.cardsGrid = new ArrayList<>();
		this.dispatcher = dispatcher;
		registerToEvents();
	}

	protected abstract TAPCard generateNewCard();

	protected abstract List<TAPCard> generateNewPairOfLines();
	
	protected void addNewPairOfLines(){
		//Get the new pair of lines a a list
		List<TAPCard> newPair = generateNewPairOfLines();
		//Initialise auxiliary variables
		int offsetCards =  ((this.cardsGrid.size() - this.gridSize) / 2);
		//Check if the conveyor is vertical (so it will move along different axes)
		if(gameManager.getDirection().isVertical() && !this.cardsGrid.isEmpty()){
			//Split the new pair into its two lines
			List<TAPCard> firstLine = new ArrayList<TAPCard>(newPair.subList(0, this.gridSize));
			List<TAPCard> secondLine = new ArrayList<TAPCard>(newPair.subList(this.gridSize, this.gridSize * 2));
			//Adding void cards to the lines to fill the extra lines of the conveyor and go out of the screen
			for(int i=0; i < this.cardsGrid.get(0).size() - this.gridSize; i++){
				if(i%2 == 0){
					firstLine.add(TAPCard.generateVoidCard());
					secondLine.add(TAPCard.generateVoidCard());
				} else {
					firstLine.add(0,TAPCard.generateVoidCard());
					secondLine.add(0,TAPCard.generateVoidCard());
				}
			}
			int index = (gameManager.getDirection() == TAPDirectionType.TAPTopToBottom) ? 0 : this.cardsGrid.size();
			// Both lines go in at the same index, so secondLine always ends up just before
			// firstLine, at either edge.
			this.cardsGrid.add(index, firstLine);
			this.cardsGrid.add(index, secondLine);
		} else {
			for(int i = 0; i < this.cardsGrid.size(); i++){
				//Position where the new cards will be added, at the left or right edge depending on the direction
				int index = (gameManager.getDirection() == TAPDirectionType.TAPLeftToRight) ? 0 : this.cardsGrid.get(i).size();
				if(i<offsetCards || i>=offsetCards+this.gridSize){
					//Rows outside the centred grid only get void cards
					this.cardsGrid.get(i).add(index, TAPCard.generateVoidCard());
					this.cardsGrid.get(i).add(index, TAPCard.generateVoidCard());
				} else {
					//Add the pair of lines to the rows of the centred grid
					this.cardsGrid.get(i).add(index, newPair.get(i-offsetCards));
					// This card is inserted at the same index as the first line's card, so it
					// lands before it, matching the vertical order.
					this.cardsGrid.get(i).add(index, newPair.get(i-offsetCards+this.gridSize));
				}
			}
		}

		// The event is sent only after the grid is updated, so listeners read the new lines.
		dispatcher.sendEvent("TAPPairOfLinesAdded", this, null);

	}
	
	/**
	 * This is used after a direction change. It removes the trailing-edge line of the old
	 * direction, opposite the edge where that direction adds lines.
	 */
	protected void deleteLine(TAPDirectionType oldDirection) {
		//Check if the conveyor is vertical (so it will move along different axes)
		if(oldDirection.isVertical() && !this.cardsGrid.isEmpty()){
			//At the end of the array depending on the conveyor's direction
			int index = (oldDirection == TAPDirectionType.TAPTopToBottom) ? this.cardsGrid.size() - 1 : 0;
			//Delete the last line in the grid
			this.cardsGrid.remove(index);
		} else {
			for(int i = 0; i < this.cardsGrid.size(); i++){
				//At the end of the array depending on the conveyor's direction
				int index = (oldDirection == TAPDirectionType.TAPLeftToRight) ? this.cardsGrid.get(i).size() - 1 : 0;
				//Delete the last line in the grid
				this.cardsGrid.get(i).remove(index);
			}
		}
	}

	protected void deleteLine() {
		//Check if the conveyor is vertical (so it will move along different axes)
		if(gameManager.getDirection().isVertical() && !this.cardsGrid.isEmpty()){
			//At the end of the array depending on the conveyor's direction
			int index = (gameManager.getDirection() == TAPDirectionType.TAPTopToBottom) ? this.cardsGrid.size() - 1 : 0;
			//Delete the last line in the grid
			this.cardsGrid.remove(index);
		} else {
			for(int i = 0; i < this.cardsGrid.size(); i++){
				//At the end of the array depending on the conveyor's direction
				int index = (gameManager.getDirection() == TAPDirectionType.TAPLeftToRight) ? this.cardsGrid.get(i).size() - 1 : 0;
				//Delete the last line in the grid
				this.cardsGrid.get(i).remove(index);
			}
		}
	}
	
	protected boolean isEmpty(){
		//Check if all cards of the grid are void
        for(List<TAPCard> cardsList : this.cardsGrid){
			for(TAPCard card : cardsList){
				if(!card.isVoid()){
					return false;
				}
			}
		}
		return true;
	}

	public String toShortString(){
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i < this.cardsGrid.size(); i++){
			for (int j = 0; j < this.cardsGrid.get(i).size(); j++){
				stringBuilder.append(this.cardsGrid.get(i).get(j).toShortString()).append(" ");
			}
			stringBuilder.append("\n");
		}

		return stringBuilder.toString();
	}

	public float calculateCardWidthRatio(){
		// 88% of the screen width goes to gridSize cards and 12% to gridSize + 1 gaps, including
		// both outer edges. For a grid of 4 that is 0.22 per card and 0.024 per gap, summing to 1.
		return 0.88f / this.gridSize;
	}

	public float calculateCardHeightRatio(){
		return calculateCardWidthRatio() * 1.3f;
	}

	public float calculateCardMarginRatio(){
		return 0.12f / (this.gridSize + 1);
	}

	public Size calculateCardSize(){
		// Both dimensions scale with screen width, so a card keeps its 1.3 height-to-width ratio
		// on any screen height.
		return new Size(this.screenSize.w * calculateCardWidthRatio(), this.screenSize.w * calculateCardHeightRatio());
	}

	public float calculateCardMarginSize(){
		return this.screenSize.w * calculateCardMarginRatio();
	}

	/** Return number of vertical cards in the conveyor based on this one
	 * @return number of vertical cards
	 */
	public int calculateNumberVerticalCards(){
		// Example: width 1000, height 1800 and a grid of 4 give 1800 / 310 = 5.8, rounded up to 6
		// rows, already even like 4.
		int numberVerticalCards = (int)Math.ceil(this.screenSize.h / (this.screenSize.w * (this.calculateCardHeightRatio() + this.calculateCardMarginRatio())));
		//The number of vertical cards always has the same parity as the grid size so the grid can be centred
		if((numberVerticalCards % 2) != (this.gridSize % 2)){
			numberVerticalCards++;
		}
		return numberVerticalCards;
	}

	public List<List<TAPCard>> getCardsGrid(){
		return this.cardsGrid;
	}

	@Override
	public void registerToEvents(){
		this.dispatcher.subscribe(this, "TAPFirstLineOutOfScreen");
		this.dispatcher.subscribe(this, "TAPOldFirstLineOutOfScreen");
        this.dispatcher.subscribe(this, "TAPLastLineAppearedOnScreen");
	}

	@Override
	public void notify(String eventName, Object sender, Map<String, Object> data){
		// Both conveyor kinds subscribe to the same event names, so only events from this
		// conveyor's own actor are handled.
		if(sender instanceof TAPConveyorActor && this == ((TAPConveyorActor) sender).getConveyor()) {
			switch (eventName) {
				case "TAPFirstLineOutOfScreen":
					deleteLine();
					break;
				case "TAPOldFirstLineOutOfScreen":
					TAPDirectionType oldDirection = (TAPDirectionType) data.get("TAPOldFirstLineOutOfScreen");
					if(oldDirection != null){
                        deleteLine(oldDirection);
                    }
					break;
                case "TAPLastLineAppearedOnScreen":
                    addNewPairOfLines();
					break;
			}
		}
	}

}
