package com.quamelio.peak.games.tap.sprites.conveyor;

import com.badlogic.gdx.utils.Pool;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.MovingActor;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.TAPProblem;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.conveyor.TAPConveyor;
import com.quamelio.peak.games.tap.model.enums.TAPDirectionType;
import com.quamelio.peak.games.tap.sprites.card.TAPCardActor;
import com.quamelio.peak.games.tap.view.TAPGameManager;
import com.quamelio.peak.games.tap.view.TAPGraphicManager;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract class for generating conveyors and manage the conveyor tape behaviour.
 * Conveyor is a very important elements on the UI and the goal is to move cards around to execute move,
 * and in 2 dimensions a conveyor is the perfect answer for the added complexity.
 *
 */
public abstract class TAPConveyorActor extends MovingActor implements SHREventObserver {
	
	protected TAPConveyor conveyor;
	protected List<List<TAPCardActor>> cardActorsGrid;
	
	protected TAPProblem problem;
	protected TAPGameManager gameManager;
	protected TAPGraphicManager graphicManager;
	protected TAPAssetManager assetManager;

	protected SHREventDispatcher dispatcher;
	
	protected Pool<TAPCardActor> cardActorsPool;

	/**
	 * Creates a Conveyor actor with a conveyor model object, a game manager, the graphic manager, size, assets manager and event dispatcher.
	 *
	 * @param conveyor A TAPConveyor object.
	 * @param gameManager A reference to the game manager.
	 * @param graphicManager A reference to the graphic manager.
	 * @param size The size of the conveyor tape.
	 * @param assetManager A reference to the assets manager.
	 * @param dispatcher The dispatcher used to send and receive events.
	 */
	public TAPConveyorActor(TAPConveyor conveyor, TAPGameManager gameManager, TAPGraphicManager graphicManager, Size size, TAPAssetManager assetManager, SHREventDispatcher dispatcher) {
		setSize(size.w, size.h);
		setPosition(0, 0);
		this.gameManager = gameManager;
		this.conveyor = conveyor;
		this.assetManager = assetManager;
		// The problem is read once here; a later change in the game manager is not seen.
		this.problem = gameManager.getProblem();
		this.graphicManager = graphicManager;
		this.dispatcher = dispatcher;
		
		// Subscribes before any grid exists, so a TAPPairOfLinesAdded event must not arrive before
		// generateInitialGrid has finished.
		registerToEvents();
		
		// Both calls reach abstract methods from the constructor, so subclass field initialisers
		// have not run yet when setupPool and generateNewCard execute.
		setupPool();
		generateInitialGrid();
	}

	/**
	 * Generates the initial grid of TAPCardActor objects with the correct positions and everything
	 */
	public void generateInitialGrid() {
		
		// Initialize the grid
		cardActorsGrid = new ArrayList<List<TAPCardActor>>();
		List<List<TAPCard>> cardsGrid = conveyor.getCardsGrid();
		Size cardSize = conveyor.calculateCardSize();
		
		// Create the cards gradually!
		for(int lineLoop = 0 ; lineLoop < cardsGrid.size() ; lineLoop++) {
			// The actor grid mirrors the model grid line for line and column for column.
			cardActorsGrid.add(new ArrayList<TAPCardActor>());
			for(int columnLoop = 0 ; columnLoop < cardsGrid.get(lineLoop).size() ; columnLoop++) {
				TAPCardActor cardActor = generateNewCard(cardsGrid.get(lineLoop).get(columnLoop), cardSize, assetManager);
				Point cardPosition = calculateCardPosition(lineLoop, columnLoop);
				cardActor.setPosition(cardPosition.x, cardPosition.y);
				addListener(cardActor);
				addActor(cardActor);
				cardActorsGrid.get(lineLoop).add(cardActor);
			}
		}
	}

	/**
	 * Generates the TAPCardActor implementation matching the given card.
	 */
	protected abstract TAPCardActor generateNewCard(TAPCard card, Size cardSize, TAPAssetManager assetManager);
	protected abstract void setupPool();

	
	/**
	 * This method adds two line of cards to the conveyor tape.
	 */
	protected void addNewPairOfLines() {
		
		// Loop to generate the 2 lines
		List<TAPCardActor> newLineCardActors;
		int cardIndex[] = new int[2];
		Size cardSize = conveyor.calculateCardSize();

		if(gameManager.getDirection().isVertical() && !cardActorsGrid.isEmpty()) {

			// The conveyor model already holds the two new lines, at its front for TopToBottom and
			// at its end otherwise. Each is inserted at grid index 0 or appended, so after both
			// loops the actor grid keeps the model's line order.
			cardIndex[0] = (gameManager.getDirection() == TAPDirectionType.TAPTopToBottom ? 1 : conveyor.getCardsGrid().size() - 2);
			cardIndex[1] = (gameManager.getDirection() == TAPDirectionType.TAPTopToBottom ? 0 : conveyor.getCardsGrid().size() - 1);
			
			for(int loop = 0 ; loop < 2 ; loop++) {
				
				int cardLineIndex = cardIndex[loop];
				
				// Create the new line and add the card actors to it
				newLineCardActors = new ArrayList<TAPCardActor>();
				for (int columnLoop = 0; columnLoop < conveyor.getCardsGrid().get(cardLineIndex).size(); columnLoop++) {
					
					// Create the card models
					TAPCardActor cardActor = generateNewCard(conveyor.getCardsGrid().get(cardLineIndex).get(columnLoop), cardSize, assetManager);
					// Each new card is placed one step beyond the current edge line, so the second
					// new line lands outside the first.
					Point cardPosition = calculateCardPosition(columnLoop);					
					
					// Add the corresponding listeners to the card
					cardActor.setPosition(cardPosition.x, cardPosition.y);
					addListener(cardActor);
					addActor(cardActor);
					newLineCardActors.add(cardActor);
				}
				
				// Find out where we add these new line cards
				int newLineIndex = (gameManager.getDirection() == TAPDirectionType.TAPTopToBottom ? 0 : cardActorsGrid.size());
				cardActorsGrid.add(newLineIndex, newLineCardActors);
			}
			
		} else { 
			
			for(int loop2 = 0 ; loop2 < 2 ; loop2++) {
				newLineCardActors = new ArrayList<TAPCardActor>();
				
				// Loop through the lines to create one new card per line
				for(int lineLoop = 0 ; lineLoop < conveyor.getCardsGrid().size() ; lineLoop++) {

					// Recomputed per line because lines may differ in length; for RightToLeft the
					// new cards are the last two of each line.
					cardIndex[0] = (gameManager.getDirection() == TAPDirectionType.TAPLeftToRight ? 1 : conveyor.getCardsGrid().get(lineLoop).size() - 2);
					cardIndex[1] = (gameManager.getDirection() == TAPDirectionType.TAPLeftToRight ? 0 : conveyor.getCardsGrid().get(lineLoop).size() - 1);
					
					// Create the card models
					TAPCardActor cardActor = generateNewCard(conveyor.getCardsGrid().get(lineLoop).get(cardIndex[loop2]), cardSize, assetManager);
					Point cardPosition = calculateCardPosition(lineLoop);
					
					// Add the corresponding listeners to the card
					cardActor.setPosition(cardPosition.x, cardPosition.y);
					addListener(cardActor);
					
					addActor(cardActor);
					newLineCardActors.add(cardActor);
				}
				
				// Every line of the grid must receive exactly one new card
				if(cardActorsGrid.size() != newLineCardActors.size()) {
					throw new AssertionError("This shouldn't happen");
				} else {
					for(int loop = 0 ; loop < cardActorsGrid.size() ; loop++) {
						int newLineIndex = (gameManager.getDirection() == TAPDirectionType.TAPLeftToRight ? 0 : cardActorsGrid.get(loop).size());
						cardActorsGrid.get(loop).add(newLineIndex, newLineCardActors.get(loop));
					}
				}
			}
		}
		
	}
	
	/**
	 * Centers the grid on the screen, which is especially useful on the first launch of the problem.
	 * @param animate Set to true if the movement should be animated, in which case you get the time needed for the animation
	 * @return Time needed for the animation, if any
	 */
	public float centerGrid(boolean animate) {
		
		float sceneTime = 0;
		Size cardSize = conveyor.calculateCardSize();
		float cardMargins = conveyor.calculateCardMarginSize();
		
		// Example: 5 vertical cards of height 100 with margin 10 give 540; with a height of 600
		// the difference is -30, so the grid sits 30 px inside each edge.
		float totalHeight = conveyor.calculateNumberVerticalCards() * cardSize.h + (conveyor.calculateNumberVerticalCards()-1) * cardMargins;
		float heightDifference = (totalHeight - getHeight()) / 2;
		float yDifference = 0;
		// Only vertical directions are centered here; for horizontal ones nothing moves and 0 is
		// returned.
		if(gameManager.getDirection().isVertical()) {
			if(gameManager.getDirection() == TAPDirectionType.TAPTopToBottom) {
				yDifference = -(cardActorsGrid.get(0).get(0).getY() + cardSize.h - (getHeight() + heightDifference));
			} else if(gameManager.getDirection() == TAPDirectionType.TAPBottomToTop) {
				yDifference = -cardActorsGrid.get(cardActorsGrid.size()-1).get(0).getY() - heightDifference;
			}
			
			if(animate) {
				float cardScrollDuration = graphicManager.calculateCardScrollDuration();
				// One card height of travel takes one scroll duration, e.g. 200 px with cards 100
				// high and a 0.3 s duration gives 0.6 s.
				sceneTime = (Math.abs(yDifference) / cardSize.h) * cardScrollDuration;
				for(List<TAPCardActor> cardsActorLine : cardActorsGrid) {
					for(TAPCardActor cardActor : cardsActorLine) {
						// Offsets are rounded so cards stay on whole pixel positions.
						cardActor.moveBy(0, Math.round(yDifference), sceneTime);
					}
				}
			} else {
				for(List<TAPCardActor> cardsActorLine : cardActorsGrid) {
					for(TAPCardActor cardActor : cardsActorLine) {
						cardActor.moveBy(0, Math.round(yDifference));
					}
				}
			}
			
		}
		
		return sceneTime;
		
	}
		
	/**
	 * Scroll the grid by the factor of one card on the conveyor. In addition to this you can add a callback
	 * method that you want to execute when the animation ends.
	 * @param callback The callback that will get called when the screen scrolling animation is finished.
	 */
	public void scrollGrids(Runnable callback) {
		
		// Calculate the x or y value with a card's size and margin
		float newValue;
		Size cardSize = conveyor.calculateCardSize();
		// BottomToTop and LeftToRight move cards toward positive y or x; the other two directions
		// move them toward negative values.
		float direction = (gameManager.getDirection() == TAPDirectionType.TAPBottomToTop || gameManager.getDirection() == TAPDirectionType.TAPLeftToRight ? 1 : -1);
		if(gameManager.getDirection().isVertical()) {
			newValue = direction * (cardSize.h + conveyor.calculateCardMarginSize());
		} else {
			newValue = direction * (cardSize.w + conveyor.calculateCardMarginSize());
		}
		
		// Actually moves the whole grid (along with the grid position)
		float xMove = 0;
		float yMove = 0;
		if(gameManager.getDirection().isVertical()) {
			yMove = Math.round(newValue);
			// The group first jumps back by the step while every card is shifted forward by the
			// same step, so nothing moves on screen yet. The animated move that follows returns
			// the group to its place and the cards slide one step. Example: card height 100 and
			// margin 10 give a 110 px step.
			moveBy(0, -Math.round(newValue));
		} else {
			xMove = Math.round(newValue);
			moveBy(-Math.round(newValue), 0);
		}
		
		if(callback == null) {
			moveBy(xMove, yMove, graphicManager.calculateCardScrollDuration());
		} else {
			moveBy(xMove, yMove, graphicManager.calculateCardScrollDuration(), callback);
		}
		
		// Moves every children of the grid
		for(List<TAPCardActor> cardActorsLine : cardActorsGrid) {
			for(TAPCardActor cardActor : cardActorsLine) {
				if(gameManager.getDirection().isVertical()) {
					cardActor.moveBy(0, Math.round(newValue));
				} else {
					cardActor.moveBy(Math.round(newValue), 0);
				}
			}
		}
	}

	/**
	 * Scrolls the grid over the given duration, by a distance proportional to that duration
	 * relative to the duration of a one card scroll.
	 * @param xOrYDifference the duration of the scroll animation
	 */
	public void scrollGrids(float xOrYDifference) {
		
		// Calculate the x or y value with a card's size and margin
		float newValue;
		Size cardSize = conveyor.calculateCardSize();
		float newXOrYDifference;
		float sceneTime = graphicManager.calculateCardScrollDuration();

		float direction = (gameManager.getDirection() == TAPDirectionType.TAPBottomToTop || gameManager.getDirection() == TAPDirectionType.TAPLeftToRight ? 1 : -1);
		
		newXOrYDifference = Math.abs(xOrYDifference) / sceneTime;
		if(gameManager.getDirection().isVertical()) {
			newValue = direction * (cardSize.h + conveyor.calculateCardMarginSize()) * newXOrYDifference;
		} else {
			newValue = direction * (cardSize.w + conveyor.calculateCardMarginSize()) * newXOrYDifference;
		}
		
		// Actually moves the whole grid (along with the grid position)
		float xMove = 0;
		float yMove = 0;
		if(gameManager.getDirection().isVertical()) {
			yMove = Math.round(newValue);
			// Card positions are not shifted here, so the grid jumps back by the distance and then
			// slides into its current place. The distance is one step times duration / scroll
			// duration, e.g. 110 px * 0.15 / 0.3 = 55 px.
			moveBy(0, -Math.round(newValue));
		} else {
			xMove = Math.round(newValue);
			moveBy(-Math.round(newValue), 0);
		}

		moveBy(xMove, yMove, xOrYDifference);
	}
	
	/**
	 * Update the grid to check if any line or card need to be removed from the view
	 */
	public void updateGrid() {
		
		boolean cardsRemoved = false;
		
		// Several lines may be off screen after a long scroll, so this repeats until a pass
		// removes nothing. TAPLastLineAppearedOnScreen can therefore be sent more than once per
		// call.
		do {
			Size cardSize = conveyor.calculateCardSize();
			
			cardsRemoved = false;
			
			// Do not even check somethign if there is no cards...
			if(cardActorsGrid.isEmpty() || cardActorsGrid.get(0).isEmpty() || cardActorsGrid.get(cardActorsGrid.size() - 1).isEmpty()) {
				break;
			}
			
			// Check to see if we are getting out or getting in of the screen (i.e. removing or adding a card from the tape)
			switch(gameManager.getDirection()) {
			case TAPTopToBottom:
				
				// Remove a line if it is completely not visible
				if(Math.round(cardActorsGrid.get(cardActorsGrid.size()-1).get(0).getY()) <= -Math.round(cardSize.h)) {
					List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(cardActorsGrid.get(cardActorsGrid.size()-1));
					// Sent before removal, with a copy of the line, while the actors are still on
					// stage. They go back to the pool right after sendEvent returns and may be
					// reused, so listeners should not keep them.
					dispatcher.sendEvent("TAPFirstLineOutOfScreen", this, ImmutableMap.of("TAPFirstLineOutOfScreen", cardActors));
					cardActorsGrid.remove(cardActorsGrid.size()-1);
					removeLineOfCardActorsFromStage(cardActors);
					cardsRemoved = true;
				}
	
				// Callback for the animation part when the last element actually appeared
				if(Math.round(cardActorsGrid.get(0).get(0).getY()) < Math.round(getHeight())) {
					dispatcher.sendEvent("TAPLastLineAppearedOnScreen", this, null);
				}
				break;
				
			case TAPBottomToTop:
				
				// Remove a line if it is completely not visible
				if(Math.round(cardActorsGrid.get(0).get(0).getY()) >= Math.round(getHeight())) {
					List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(cardActorsGrid.get(0));
					dispatcher.sendEvent("TAPFirstLineOutOfScreen", this, ImmutableMap.of("TAPFirstLineOutOfScreen", cardActors));
					cardActorsGrid.remove(0);
					removeLineOfCardActorsFromStage(cardActors);
					cardsRemoved = true;
				}
	
				// Callback for the animation part when the last element actually appeared
				if(Math.round(cardActorsGrid.get(cardActorsGrid.size()-1).get(0).getY()) > -Math.round(cardSize.h)) {
					dispatcher.sendEvent("TAPLastLineAppearedOnScreen", this, null);
				}
				break;
				
			case TAPLeftToRight:
				
				// Remove a line if it is completely not visible
				if(Math.round(cardActorsGrid.get(0).get(cardActorsGrid.get(0).size()-1).getX()) >= Math.round(getWidth())) {
					List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(getCardActorsGridColumn(cardActorsGrid.get(0).size()-1));
					dispatcher.sendEvent("TAPFirstLineOutOfScreen", this, ImmutableMap.of("TAPFirstLineOutOfScreen", cardActors));
					removeCardActorsGridColumn((cardActorsGrid.get(0).size()-1));
					removeLineOfCardActorsFromStage(cardActors);
					cardsRemoved = true;
				}
					
				// Callback for the animation part when the last element actually appeared
				if(Math.round(cardActorsGrid.get(0).get(0).getX()) > -Math.round(cardSize.w)) {
					dispatcher.sendEvent("TAPLastLineAppearedOnScreen", this, null);
				}
				break;
				
			case TAPRightToLeft:
				
				// Remove a line if it is completely not visible
				if(Math.round(cardActorsGrid.get(0).get(0).getX()) <= -Math.round(cardSize.w)) {
					List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(getCardActorsGridColumn(0));
					dispatcher.sendEvent("TAPFirstLineOutOfScreen", this, ImmutableMap.of("TAPFirstLineOutOfScreen", cardActors));
					removeCardActorsGridColumn(0);
					removeLineOfCardActorsFromStage(cardActors);
					cardsRemoved = true;
				}
					
				// Callback for the animation part when the last element actually appeared
				if(Math.round(cardActorsGrid.get(0).get(cardActorsGrid.get(0).size()-1).getX()) < Math.round(getWidth())) {
					dispatcher.sendEvent("TAPLastLineAppearedOnScreen", this, null);
				}
				break;
				
			}
		} while(cardsRemoved);
	}
	
	/**
	 * Removes the lines of cards that left the screen, for each direction given by TAPDirectionType.getDirections.
	 * @param op The direction used to find the directions to check
	 */
	public void updateGridForRemoval(TAPDirectionType op) {
		
		// Checks every direction returned for op. The events carry the direction, not the removed
		// actors.
		for(TAPDirectionType direction : TAPDirectionType.getDirections(op)) {
			Size cardSize = conveyor.calculateCardSize();
			
			// Do not even check somethign if there is no cards...
			removalLoop:
			while(!cardActorsGrid.isEmpty() && !cardActorsGrid.get(0).isEmpty() && !cardActorsGrid.get(cardActorsGrid.size()-1).isEmpty()) {
				
				// Check to see if we are getting out or getting in of the screen (i.e. removing or adding a card from the tape)
				switch(direction) {
				case TAPTopToBottom:
					// Remove a line if it is completely not visible
					if(Math.round(cardActorsGrid.get(cardActorsGrid.size()-1).get(0).getY()) <= Math.round(-cardSize.h)) {
						List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(cardActorsGrid.get(cardActorsGrid.size()-1));
						dispatcher.sendEvent("TAPOldFirstLineOutOfScreen", this, ImmutableMap.of("TAPOldFirstLineOutOfScreen", direction));
						cardActorsGrid.remove(cardActorsGrid.size()-1);
						removeLineOfCardActorsFromStage(cardActors);
					} else {
						break removalLoop;
					}
					break;
				case TAPBottomToTop:
					// Remove a line if it is completely not visible
					if(Math.round(cardActorsGrid.get(0).get(0).getY()) >= Math.round(getHeight())) {
						List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(cardActorsGrid.get(0));
						dispatcher.sendEvent("TAPOldFirstLineOutOfScreen", this, ImmutableMap.of("TAPOldFirstLineOutOfScreen", direction));
						cardActorsGrid.remove(0);
						removeLineOfCardActorsFromStage(cardActors);
					} else {
						break removalLoop;
					}
					break;
				case TAPLeftToRight:
					// Remove a line if it is completely not visible
					if(Math.round(cardActorsGrid.get(0).get(cardActorsGrid.get(0).size()-1).getX()) >= Math.round(getWidth())) {
						List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(getCardActorsGridColumn(cardActorsGrid.get(0).size()-1));
						dispatcher.sendEvent("TAPOldFirstLineOutOfScreen", this, ImmutableMap.of("TAPOldFirstLineOutOfScreen", direction));
						removeCardActorsGridColumn((cardActorsGrid.get(0).size()-1));
						removeLineOfCardActorsFromStage(cardActors);
					} else {
						break removalLoop;
					}
					break;
				case TAPRightToLeft:
					// Remove a line if it is completely not visible
					if(Math.round(cardActorsGrid.get(0).get(0).getX()) <= Math.round(-cardSize.w)) {
						List<TAPCardActor> cardActors = new ArrayList<TAPCardActor>(getCardActorsGridColumn(0));
						dispatcher.sendEvent("TAPOldFirstLineOutOfScreen", this, ImmutableMap.of("TAPOldFirstLineOutOfScreen", direction));
						removeCardActorsGridColumn(0);
						removeLineOfCardActorsFromStage(cardActors);
					} else {
						break removalLoop;
					}
					break;
				default:
					// Directions not handled stop the check for this direction instead of looping
					// forever.
					break removalLoop;
				}
			}
		}
	}
	
	/**
	 * Calculate on what cards should placed on the screen by taking into account the cards margin and card size
	 */
	protected Point calculateCardPosition(int currentLine, int currentColumn) {
		
		float cardX = 0;
		float cardY = 0;
		List<List<TAPCard>> cardsGrid = conveyor.getCardsGrid();
		Size cardSize = conveyor.calculateCardSize();
		float cardMarginSize = conveyor.calculateCardMarginSize();
		
		float totalHeight = conveyor.calculateNumberVerticalCards() * cardSize.h + (conveyor.calculateNumberVerticalCards()-1) * cardMarginSize;
		float heightDifference = (totalHeight - getHeight()) / 2;
		
		switch(gameManager.getDirection()) {
		case TAPTopToBottom:
			cardX = currentColumn * (cardSize.w + cardMarginSize) + cardMarginSize;
			// Line 0 is always the highest line. Example: height 800, card 100, margin 10 give y
			// 690 for line 0 and 580 for line 1.
			cardY = getHeight() - ((cardSize.h + cardMarginSize) + currentLine * (cardSize.h + cardMarginSize));
			break;
		case TAPBottomToTop:
			cardX = currentColumn * (cardSize.w + cardMarginSize) + cardMarginSize;
			// The last line sits one margin above the bottom edge, and each earlier line sits one
			// step higher.
			cardY = (cardsGrid.size() - 1 - currentLine) * (cardSize.h + cardMarginSize) + cardMarginSize;
			break;
		case TAPLeftToRight:
			cardX = currentColumn * (cardSize.w + cardMarginSize) + cardMarginSize;
			// Horizontal layouts are centered vertically here through heightDifference; vertical
			// layouts are centered later by centerGrid.
			cardY = getHeight() + heightDifference - (cardSize.h + currentLine * (cardSize.h + cardMarginSize));
			break;
		case TAPRightToLeft:
			// Columns are laid out leftwards from the right edge, so the last column starts at
			// width - (cardWidth + margin).
			cardX = getWidth() - ((cardSize.w + cardMarginSize) + (cardsGrid.get(currentLine).size() - 1 - currentColumn) * (cardSize.w + cardMarginSize));
			cardY = getHeight() + heightDifference - (cardSize.h + currentLine * (cardSize.h + cardMarginSize));
			break;
		}
		
		// Positions are rounded so later integer comparisons against the screen edges line up.
		return new Point(Math.round(cardX), Math.round(cardY));
	}
	
	/**
	 * Calculate on what cards should placed on the screen by taking into account the cards margin and card size
	 */
	protected Point calculateCardPosition(int column) {
		
		float cardX = 0;
		float cardY = 0;
		Size cardSize = conveyor.calculateCardSize();
		float cardMarginSize = conveyor.calculateCardMarginSize();
				
		switch(gameManager.getDirection()) {
		case TAPTopToBottom:
			cardX = cardActorsGrid.get(0).get(column).getX();
			cardY =  cardActorsGrid.get(0).get(column).getY() + (cardSize.h + cardMarginSize);
			break;
		case TAPBottomToTop:
			cardX = cardActorsGrid.get(cardActorsGrid.size()-1).get(column).getX();
			cardY = cardActorsGrid.get(cardActorsGrid.size()-1).get(column).getY() - (cardSize.h + cardMarginSize);
			break;
		case TAPLeftToRight:
			// For horizontal directions the argument is a line index, not a column. The grid must
			// not be empty, since the edge card is read from it.
			cardX = cardActorsGrid.get(column).get(0).getX() - (cardSize.w + cardMarginSize);
			cardY = cardActorsGrid.get(column).get(0).getY();
			break;
		case TAPRightToLeft:
			cardX = cardSize.w + cardMarginSize + cardActorsGrid.get(column).get(cardActorsGrid.get(column).size()-1).getX();
			cardY = cardActorsGrid.get(column).get(cardActorsGrid.get(column).size()-1).getY();
			break;
		}
		
		return new Point(Math.round(cardX), Math.round(cardY));
	}
	
	/**
	 * Removes a line of cards from the stage and returns them to the pool.
	 */
	protected void removeLineOfCardActorsFromStage(List<TAPCardActor> cards) {
		// Each actor is detached from its parent before it returns to the pool, so a reused actor
		// is never still attached to this conveyor.
		for(TAPCardActor card : cards) {
			card.remove();
			cardActorsPool.free(card);
		}
	}
	
	/**
	 * Gets a column from the card grid grid, useful for when changing directions
	 */
	protected List<TAPCardActor> getCardActorsGridColumn(int index) {
		List<TAPCardActor> returnValue = new ArrayList<TAPCardActor>();
		
		for(int loop = 0 ; loop < cardActorsGrid.size() ; loop++) {
			if(!cardActorsGrid.get(loop).isEmpty()) {
				// Lines with no card at this index are skipped, so the result can be shorter than
				// the number of lines.
				if(index < 0 || index >= cardActorsGrid.get(loop).size()) {
					continue;
				} else {
					returnValue.add(cardActorsGrid.get(loop).get(index));
				}
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Removes a column from the card grid, useful for when changing directions
	 */
	protected boolean removeCardActorsGridColumn(int index) {
		
		for(int loop = 0 ; loop < cardActorsGrid.size() ; loop++) {
			if(!cardActorsGrid.get(loop).isEmpty()) {
				if(index >= 0 && index < cardActorsGrid.get(loop).size()) {
					cardActorsGrid.get(loop).remove(index);
				} else {
					// Stops at the first empty or too short line, after earlier lines have already
					// lost their card. False means not every line was trimmed.
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Hook for subclasses to attach listeners to a newly created card actor.
	 */
	protected void addListener(TAPCardActor cardActor) {

	}

	@Override
	public void registerToEvents() {
		dispatcher.subscribe(this, "TAPPairOfLinesAdded");
	}

	@Override
	public void notify(String eventId, Object sender, Map<String, Object> data) {
		if(eventId.equals("TAPPairOfLinesAdded") && sender instanceof TAPConveyor) {
			TAPConveyor conveyorModel = (TAPConveyor)sender;
			// Only reacts to the conveyor this actor was built for; the comparison is by identity.
			if(getConveyor() == conveyorModel) {
				addNewPairOfLines();
			}
		}
	}
	
	public String toShortString() {
		StringBuilder sb = new StringBuilder();
		// One text line per grid line, with cards separated by spaces.
		for(int loop1 = 0 ; loop1 < cardActorsGrid.size() ; loop1++) {
			for(TAPCardActor cardActor : cardActorsGrid.get(loop1)) {
				sb.append(cardActor.getCard().toShortString() + " ");
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	public TAPConveyor getConveyor() {
		return conveyor;
	}

	public List<List<TAPCardActor>> getCardActorsGrid() {
		return cardActorsGrid;
	}
}
