package com.quamelio.peak.games.tap.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.FlashObject;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tap.R;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.TAPColor;
import com.quamelio.peak.games.tap.model.TAPConstants;
import com.quamelio.peak.games.tap.model.enums.TAPDirectionType;
import com.quamelio.peak.games.tap.sharedComponents.ScalableBigHint;
import com.quamelio.peak.games.tap.sprites.card.TAPActiveCardActor;
import com.quamelio.peak.games.tap.sprites.conveyor.TAPActiveConveyorActor;
import com.quamelio.peak.games.tap.sprites.conveyor.TAPBackgroundConveyorActor;
import com.quamelio.peak.games.tap.sprites.conveyor.TAPConveyorActor;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class responsible for refreshing of the UI elements for the TAP game.
 * Refreshing is triggered by observing different game events (subscribing to the TAPGameNode's event dispatcher, which broadcasts game events).
 */
public class TAPGraphicManager implements SHREventObserver {
	private TAPGameManager gameManager;
	private SHREventDispatcher dispatcher;
	private Runnable gameUpdateCallback;

	// Node
	private TAPGameNode gameNode;

	// Actors
	private TAPActiveConveyorActor activeConveyorActor;
	private TAPBackgroundConveyorActor backgroundConveyorActor;
	private FlashObject flashActor;
	private TexturedActor multiplierActor;
	private TexturedActor missedFlashActor;
	private ScalableBigHint targetHint;
	private ColoredActor shadeActor;

	// Game check
	private boolean scrolling;

	// Some assets
	private TAPAssetManager assetManager;
	private String gamePackageName;

	// **************************************
	// Initialization
	// **************************************

	public TAPGraphicManager(TAPGameNode gameNode) {
		this.gameNode = gameNode;
		gameManager = this.gameNode.getGameManager();
		assetManager = this.gameNode.getAssetManager();
		dispatcher = this.gameNode.getDispatcher();

		// Starts true so that scroll() is ignored until setupScrolling() clears it after the
		// centering animation. This also guarantees that gameUpdateCallback is set before any
		// scroll uses it.
		this.scrolling = true;

		registerToEvents();

		gamePackageName = gameNode.getGamePackageName(assetManager.getContext());
	}

	// **************************************
	// Public methods
	// **************************************

	/**
	 * Starts the UI of the round.
	 */
	public void startRound() {
		// First round? Then set the target deactivated. It gets activated again once the target hint has been shown.
		if(gameNode.isFirstRound()) {
			gameManager.getTarget().setActivated(false);

			// If it's the first round, set up the active conveyor actor. The background one only if it's required.
			activeConveyorActor = new TAPActiveConveyorActor(gameManager.getActiveConveyor(), gameNode, gameManager, this, gameNode.getSize(), assetManager, gameNode.getDispatcher());
			if(gameNode.isBackgroundConveyorShown()) {
				backgroundConveyorActor = new TAPBackgroundConveyorActor(gameManager.getBackgroundConveyor(), gameManager, this, gameNode.getSize(), assetManager, gameNode.getDispatcher());
			}

			// Simply call the setup methods on each UI element.
			setupFlashActor();
			setupMissedFlashActor();
			setupTargetHintActor();
			setupShadeActor();
			setupMultiplierActor();

			// Add all the actors (order does matter).
			if(gameNode.isBackgroundConveyorShown()) {
				gameNode.addActor(backgroundConveyorActor);
			}
			gameNode.addActor(flashActor);
			gameNode.addActor(missedFlashActor);
			gameNode.addActor(activeConveyorActor);
			gameNode.addActor(multiplierActor);
			gameNode.addActor(shadeActor);
			gameNode.addActor(targetHint);

			// Bring the grids into their initial position.
			centerGrids();
		}
	}

	// **************************************
	// Setup actors
	// **************************************

	/**
	 * Sets up the popup fired when the user got the good answer 7 times in a row.
	 * @param callback
	 *            Runnable which will be run at the end of the popup.
	 */
	private void setupPopup(Runnable callback) {
		// Compute popup size.
		float h = gameNode.getWidth() * 0.95f;
		// Both sides use the node width, so the popup is square: 684×684 on a 720-wide node.
		float w = gameNode.getWidth() * 0.95f;
		// Build the style maps.
		Map<String, Color> colors = new HashMap<>();
		colors.put("title", TAPColor.TAP_YELLOW2);
		colors.put("subtitle", TAPColor.TAP_WHITE);
		colors.put("background", TAPColor.TAP_TRANSPARENT_BLACK);
		colors.put("button_background", TAPColor.TAP_WHITE);
		colors.put("button_text", TAPColor.TAP_BLACK);

		// Some texts
		Map<String, String> texts = new HashMap<>();
		texts.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.tap_popup_title));
		texts.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.tap_instructions_2));
		texts.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.tap_popup_button));

		// Get the right region
		TextureAtlas.AtlasRegion region = assetManager.findRegion("TAP2FingersPopup");

		// At last, send the show popup message.
		gameNode.getGameScene().showPopup(w, h, colors, texts, region, callback);
	}

	/**
	 * Sets up the multiplier actor, hidden (scale 0 and transparent) in the middle of the node.
	 */
	private void setupMultiplierActor() {
		// Init the actor.
		multiplierActor = new TexturedActor(assetManager.findRegion("TAPBonus2x"));

		// Get texture region height and width to size the actor with the correct ratio.
		int regionHeight = multiplierActor.getTextureRegion().getRegionHeight();
		int regionWidth = multiplierActor.getTextureRegion().getRegionWidth();
		float ratio = (float) regionHeight / (float) regionWidth;
		// On a 720-wide node the actor is 122.4 wide. A 200×100 region gives a ratio of 0.5, so it
		// is 61.2 tall.
		multiplierActor.setSize(gameNode.getWidth() * 0.17f, gameNode.getWidth() * 0.17f * ratio);

		// Setup actor position with respect to the gamenode's height and width.
		multiplierActor.setOrigin(multiplierActor.getWidth() / 2, multiplierActor.getHeight() / 2);
		multiplierActor.setScale(0f);
		multiplierActor.setPosition((gameNode.getWidth() - multiplierActor.getWidth()) / 2,
				(gameNode.getHeight() - multiplierActor.getHeight()) / 2);

		multiplierActor.setTouchable(Touchable.disabled);
		// It stays fully transparent until animateMultiplier() sets alpha to 1.
		multiplierActor.setColor(multiplierActor.getColor().r, multiplierActor.getColor().g, multiplierActor.getColor().b, 0f);
	}

	/**
	 * Sets up the shade actor.
	 */
	private void setupShadeActor() {
		shadeActor = new ColoredActor(TAPColor.TAP_PURPLE);
		shadeActor.setColor(shadeActor.getColor().r, shadeActor.getColor().g, shadeActor.getColor().b, 0.75f);
		shadeActor.setSize(gameNode.getWidth(), gameNode.getHeight());
		shadeActor.setPosition(0f, 0f);
		// The action sequence fades the shade from its alpha level (0.75f) to 0 and makes it invisible at the end.
		// No need to make it visible when firing the animation, it is already the case.
		shadeActor.addAction(Actions.sequence(Actions.delay(2f), Actions.alpha(0f, 0.45f), Actions.visible(false)));
	}

	/**
	 * Sets up the FlashObject actor.
	 */
	private void setupFlashActor() {
		flashActor = new FlashObject();

		flashActor.setSize(gameNode.getWidth(), gameNode.getHeight());
		flashActor.setPosition(0, 0);

		flashActor.setTouchable(Touchable.disabled);
	}

	/**
	 * Sets up the missed-card flashing image.
	 */
	private void setupMissedFlashActor() {
		missedFlashActor = new TexturedActor();
		missedFlashActor.setColor(TAPColor.TAP_RED.r, TAPColor.TAP_RED.g, TAPColor.TAP_RED.b, 0f);
		missedFlashActor.setTouchable(Touchable.disabled);
	}

	/**
	 * Sets up the target hint and schedules its first switch of view.
	 */
	private void setupTargetHintActor() {
		// Set the target as deactivated while the hint is being shown.
		gameManager.getTarget().setActivated(false);

		/* Title, then the target texts for both views of the hint. */
		targetHint = new ScalableBigHint ( ResUtils.getStringResource(assetManager.getContext(), R.string.tap_new_target) + " :",
				gameManager.getTarget().buildTargetString(false, assetManager, gamePackageName),
				gameManager.getTarget().buildTargetString(true, assetManager, gamePackageName),
				ScalableBigHint.BigHintStyle.DefaultBigHint,
				assetManager
		);

		// The hint takes 90% of the node's width; its two heights are 10% and 40% of the node's height.
		targetHint.setSize(gameNode.getWidth() * 0.9f, gameNode.getHeight() * 0.1f, gameNode.getHeight() * 0.4f);
		// The hint is centred vertically on its larger second height. On a 1000-tall node the
		// heights are 100 and 400, so y = (1000 - 400) / 2 = 300.
		targetHint.setPosition((gameNode.getWidth() - targetHint.getWidth()) / 2, (gameNode.getHeight() - targetHint.getHeights()[1]) / 2);
		targetHint.setIconActor(assetManager.findRegion("TAPTargetIcon"));

		// Disable touch
		targetHint.setTouchable(Touchable.disabled);

		// After 2 seconds the hint switches view and the target is activated, then the hint moves out of the middle.
		targetHint.addAction(
				Actions.sequence(
						Actions.delay(2),
						Actions.run(() -> {
								targetHint.switchView();
								gameManager.getTarget().setActivated(true);
						}),
						Actions.delay(0.25f),
						Actions.moveTo(targetHint.getX(), (gameNode.getWidth() - targetHint.getWidth()) / 2, 0.2f)
				)
		);
	}

	// **************************************
	// Grids
	// **************************************

	/**
	 * Initial refresh of the grids, followed by the centering animation and the setup of the scrolling.
	 */
	private void centerGrids() {
		// Current direction of the game
		TAPDirectionType directionType = gameManager.getDirection();

		// Initial refresh:
		updateGrids();
		updateCardsAppearanceTime(false);

		// Then we should center the grids.
		if(gameNode.isBackgroundConveyorShown()){
			backgroundConveyorActor.centerGrid(false);
		}
		// The duration returned by the active conveyor times both the background scroll and the
		// delayed refresh below.
		float animationDuration = activeConveyorActor.centerGrid(true);

		if(gameNode.isBackgroundConveyorShown()) {
			backgroundConveyorActor.scrollGrids(animationDuration);
		}

		// At the end of the centering animation, refresh the grids and enable scrolling.
		gameNode.addAction(
				Actions.sequence(
						Actions.delay(animationDuration),
						Actions.run(() -> {
							// Only vertical directions need the removal update before the
							// post-centering refresh.
							if(directionType.isVertical()){
								updateGridsForRemoval(directionType);
							}
							updateGrids();
							updateCardsAppearanceTime(false);
							setupScrolling();
						})
				)
		);
	}

	/**
	 * Sets scrolling boolean to false and defines the callback run at the end of each scroll.
	 */
	private void setupScrolling() {
		scrolling = false;

		// Define the callback which will happen each time a grid ends scrolling.
		gameUpdateCallback = new Runnable() {
			@Override
			public void run() {
				// Send event saying cards have scrolled, along with duration of that scroll.
				dispatcher.sendEvent("TAPCardsScrolled", this, ImmutableMap.of("TAPCardsScrolled", calculateCardScrollDuration()));
				// Update the grids.
				updateGrids();
				updateCardsAppearanceTime(false);
				// On low enough initial ranks, if the user gets 7 single hits in a row, fire the popup!
				if(gameNode.getGameScene().getGameSession().getInitialRank() <= TAPConstants.TAP_MAX_RANK_POPUP.value && activeConveyorActor.getConsecutiveSingleHits() >= 7) {
					animatePopup();
				}
				// If not firing popup, automatically re-set scrolling to false to allow another scroll immediately after this one.
				else{
					// Clearing the flag here is what lets the next scroll() start right after this
					// one.
					scrolling = false;
				}
			}
		};
	}

	// **************************************
	// Conveyors actor management
	// **************************************

	/**
	 * Scrolls the conveyor with a specialized, pre-defined callback.
	 */
	public void scroll(){
		if (!scrolling) {
			scrolling = true;
			scrollGrids(gameUpdateCallback);
		}
	}

	/**
	 * Updates the conveyors grid so that updates occur in the actors displayed. See {@link TAPConveyorActor#updateGrid()}.
	 */
	private void updateGrids(){
		activeConveyorActor.updateGrid();
		if(gameNode.isBackgroundConveyorShown()) {
			backgroundConveyorActor.updateGrid();
		}
	}

	/**
	 * Updates the conveyors grid for removal. See {@link TAPConveyorActor#updateGridForRemoval(TAPDirectionType)}.
	 */
	private void updateGridsForRemoval(TAPDirectionType directionType){
		activeConveyorActor.updateGridForRemoval(directionType);
		if(gameNode.isBackgroundConveyorShown()){
			backgroundConveyorActor.updateGridForRemoval(directionType);
		}
	}

	/**
	 * Scrolls the grids; only the active conveyor gets the callback. See {@link TAPConveyorActor#scrollGrids(Runnable)}.
	 */
	private void scrollGrids(Runnable callback) {
		activeConveyorActor.scrollGrids(callback);
		if(gameNode.isBackgroundConveyorShown()){
			// The background gets no callback, so the game-update callback runs once per scroll,
			// driven by the active conveyor.
			backgroundConveyorActor.scrollGrids(null);
		}
	}

	/**
	 * Tells the active conveyor whether its cards appear when updating grids or not.
	 * @param appearing The boolean that tells if the new grid will be appearing flashing.
	 */
	private void updateCardsAppearanceTime(boolean appearing) {
		activeConveyorActor.updateCardsAppearanceTime(appearing);
	}

	/**
	 * Returns the cards scrolling duration.
	 * This duration can be used to time actions with one or more scrolls.
	 *
	 * @return the scrolling duration, taking into account the current scrolling speed and the target display (activated or inactivated).
	 */
	public float calculateCardScrollDuration(){
		// Compute the duration of the scrolling, based on the width of a card (ratio per 1), its margin (ratio as well), and scroll speed.
		float val = gameManager.getProblem().getScrollSpeed();
		if (!gameManager.getTarget().isActivated()){
			// While the target is inactive, dividing by 0.2 makes each scroll five times slower.
			val = val / 0.2f;
		}
		float cardWidthOrHeight, spacing;
		if(gameManager.getDirection().isHorizontal()){
			cardWidthOrHeight = activeConveyorActor.getConveyor().calculateCardWidthRatio();
			spacing = activeConveyorActor.getConveyor().calculateCardMarginRatio();
		}
		else{
			// For vertical scrolling the height ratio is multiplied by w/h. On a 720×1280 node, a
			// height ratio of 0.1 becomes 0.05625.
			cardWidthOrHeight = activeConveyorActor.getConveyor().calculateCardHeightRatio() * (gameNode.getSize().w / gameNode.getSize().h);
			spacing = activeConveyorActor.getConveyor().calculateCardMarginRatio();
		}
		// The result is the time to move one card plus its margin. With a speed of 0.6, a card
		// ratio of 0.2 and a margin of 0.05, the result is 0.6 × 0.25 = 0.15. With the target
		// inactive it is 3 × 0.25 = 0.75.
		return val * (cardWidthOrHeight + spacing);
	}

	// **************************************
	// Animation helpers
	// **************************************

	/**
	 * Handles the animation of the popup when user hits 7 times in a row.
	 */
	private void animatePopup(){
		// Show the shade immediately with its alpha value.
		shadeActor.setVisible(true);
		// Alpha is reset because earlier shade actions may have faded it to 0.
		shadeActor.setColor(shadeActor.getColor().r, shadeActor.getColor().g, shadeActor.getColor().b, 0.75f);

		// Swap the z-indexes of the shade and the target hint.
		final int zIdx = shadeActor.getZIndex();
		shadeActor.setZIndex(targetHint.getZIndex());
		targetHint.setZIndex(zIdx);

		// Show the popup...
		setupPopup(() -> {
			// Reset the consecutive hits counter.
			activeConveyorActor.resetConsecutiveSingleHits();

			// Hide the shade, restore the z-indexes and allow scrolling again.
			shadeActor.setColor(shadeActor.getColor().r, shadeActor.getColor().g, shadeActor.getColor().b, 0f);
			shadeActor.setVisible(false);
			// After the swap, the shade holds the hint's original index, so this returns both
			// actors to their first order.
			targetHint.setZIndex(shadeActor.getZIndex());
			shadeActor.setZIndex(zIdx);

			scrolling = false;
		});
	}

	/**
	 * Schedules the visibility and alpha actions to display the shade actor.
	 */
	private void animateShade(){
		shadeActor.addAction(
				Actions.sequence(
					Actions.visible(true),
					Actions.alpha(0.75f, 0.45f),
					Actions.delay(2f),
					Actions.alpha(0f, 0.45f),
					Actions.visible(false)
				));
	}

	/**
	 * Schedules the size and alpha actions to display the multiplier actor.
	 */
	private void animateMultiplier() {
		// Clearing first restarts the animation from scale 0 when another multi hit arrives
		// mid-animation.
		multiplierActor.clearActions();
		multiplierActor.addAction(
				Actions.sequence(
						Actions.scaleTo(0, 0),
						Actions.alpha(1f),
						Actions.scaleTo(1.2f, 1.2f, 0.13f),
						Actions.scaleTo(1f, 1f, 0.1f),
						// Hold it a moment, then fade it out.
						Actions.delay(0.5f),
						Actions.fadeOut(0.15f)
					));
	}

	/**
	 * Schedules the flash animation corresponding to correct/incorrect hit.
	 * @param blue If blue, the actor will do the blue animation. Otherwise it will do the red one.
	 */
	public void animateHit(boolean blue){
		// Just do the animation corresponding to the correct status of the hit.
		if(blue){
			flashActor.flashBlue(0);
		} else {
			flashActor.flashRed(0);
		}
	}

	/**
	 * Will be triggered when a correct card has been missed.
	 */
	public void animateMiss() {
		// Set the texture region depending on the horizontal or vertical direction type.
		// Resize the actor depending on the direction type.
		// Reset the angle of the actor depending on the direction type.
		// Place the actor at the good initial position depending on the direction type (top of the screen, bottom of the screen, ...)
		switch(gameManager.getDirection()){
			case TAPTopToBottom:
				missedFlashActor.setTextureRegion(assetManager.findRegion("TAPCardMissed1"));
				missedFlashActor.setSize(gameNode.getWidth(), gameNode.getWidth() * 0.2f);
				missedFlashActor.setOrigin(missedFlashActor.getWidth()/2, missedFlashActor.getHeight()/2);
				missedFlashActor.setRotation(0);
				missedFlashActor.setPosition(0, 0);
				break;
			case TAPBottomToTop:
				missedFlashActor.setTextureRegion(assetManager.findRegion("TAPCardMissed1"));
				missedFlashActor.setSize(gameNode.getWidth(), gameNode.getWidth() * 0.2f);
				missedFlashActor.setOrigin(missedFlashActor.getWidth()/2, missedFlashActor.getHeight()/2);
				missedFlashActor.setRotation(180f);
				missedFlashActor.setPosition(0, gameNode.getHeight() - missedFlashActor.getHeight());
				break;
			case TAPLeftToRight:
				missedFlashActor.setTextureRegion(assetManager.findRegion("TAPCardMissed2"));
				missedFlashActor.setSize(gameNode.getWidth() * 0.2f, gameNode.getHeight());
				missedFlashActor.setOrigin(missedFlashActor.getWidth()/2, missedFlashActor.getHeight()/2);
				missedFlashActor.setRotation(0);
				missedFlashActor.setPosition(gameNode.getWidth() - missedFlashActor.getWidth(), 0);
				break;
			case TAPRightToLeft:
				missedFlashActor.setTextureRegion(assetManager.findRegion("TAPCardMissed2"));
				missedFlashActor.setSize(gameNode.getWidth() * 0.2f, gameNode.getHeight());
				missedFlashActor.setOrigin(missedFlashActor.getWidth()/2, missedFlashActor.getHeight()/2);
				missedFlashActor.setRotation(180f);
				missedFlashActor.setPosition(0, 0);
				break;
			default:
				break;
		}

		// We just have to do fade in / out actions to perform the animation of the missed flash.
		missedFlashActor.addAction(Actions.sequence(Actions.fadeIn(0.15f), Actions.fadeOut(0.15f)));
	}

	/**
	 * Animates the hint so that it displays the new target, then moves it back out of the middle.
	 */
	private void animateTargetHintbox() {
		// The whole sequence takes about 2.9 s (0.25 + 0.2 + 2 + 0.25 + 0.2). The target stays
		// inactive until the final step.
		targetHint.addAction(Actions.sequence(
				// Deactivate the target and switch the hint's view.
				Actions.run(() -> {
					gameManager.getTarget().setActivated(false);
					targetHint.switchView();
				}),

				Actions.delay(0.25f),

				Actions.run(() -> targetHint.setTexts(gameManager.getTarget().buildTargetString(false, assetManager, gamePackageName),
						gameManager.getTarget().buildTargetString(true, assetManager, gamePackageName))),

				// Move it back to the center, position computed with the height of the 2nd view.
				Actions.moveTo(targetHint.getX(), (gameNode.getHeight() - targetHint.getHeights()[1]) / 2, 0.2f),

				// Do nothing for 2 secs,
				Actions.delay(2f),

				// then switch the view back.
				Actions.run(() -> targetHint.switchView()),

				Actions.delay(0.25f),

				// Move it out of the middle again.
				Actions.moveTo(targetHint.getX(), (gameNode.getWidth() - targetHint.getWidth()) / 2, 0.2f),

				Actions.run(new Runnable() {
					@Override
					public void run() {
						// Set target as activated and inform other classes that the hint has been updated.
						gameManager.getTarget().setActivated(true);
						// Here too the sender is the anonymous Runnable, not this manager.
						dispatcher.sendEvent("TAPTargetHintboxUpdated", this, null);
					}
				})
		));
	}

	// **************************************
	// Event observing
	// **************************************

	@Override
	public void registerToEvents() {
		dispatcher.subscribe(this, "TAPTargetChanged");
		dispatcher.subscribe(this, "TAPMultiCorrectCardHit");
		dispatcher.subscribe(this, "TAPDirectionUpdated");
		dispatcher.subscribe(this, "TAPFirstLineOutOfScreen");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void notify(String eventType, Object sender, Map<String, Object> data) {
		switch (eventType) {

			/*
			* TARGET CHANGED --> Show the new target with the shade
			*/
			case "TAPTargetChanged":
				// Cards in the grid built after a target change appear flashing.
				updateCardsAppearanceTime(true);
				animateTargetHintbox();
				animateShade();
				break;

			/*
			 * MULTIPLE CORRECT CARDS HIT --> Perform the multiplier animation
			 */
			case "TAPMultiCorrectCardHit":
				animateMultiplier();
				break;

			/*
			 * DIRECTION UPDATED --> Update the grids for removal
			 */
			case "TAPDirectionUpdated":
				TAPDirectionType directionType = (TAPDirectionType) data.get("TAPDirectionUpdated");
				// A payload without a direction is ignored.
				if(directionType != null){
					updateGridsForRemoval(directionType);
				}
				break;

			/*
			 * CARDS LEAVING THE SCREEN ARE NOT HIT AND MATCH THE CURRENT TARGET --> Perform the miss flash animation
			 */
			case "TAPFirstLineOutOfScreen":
				// Only lists sent by the active conveyor are checked; other senders or payloads
				// are ignored.
				if(sender instanceof TAPActiveConveyorActor && data.get("TAPFirstLineOutOfScreen") instanceof List<?>) {
					// Target not activated so it's not important to compare matches.
					if (!gameManager.getTarget().isActivated()) {
						// This break leaves the switch, so no miss is counted while the target is
						// inactive.
						break;
					}
					List<TAPActiveCardActor> firstLineCardActors = (List<TAPActiveCardActor>) data.get("TAPFirstLineOutOfScreen");
					List<TAPActiveCardActor> missedCards = new ArrayList<>();
					for (TAPActiveCardActor cardActor : firstLineCardActors) {
						// A card counts as missed only if it matches the target and was never hit.
						if (!cardActor.getCard().matches(gameManager.getTarget())) continue;
						if (!cardActor.hasBeenHit()) {
							missedCards.add(cardActor);
						}
					}
					// A single flash, event and mid-round action are produced per line, carrying
					// the number of missed cards.
					if(missedCards.size() > 0){
						dispatcher.sendEvent("TAPCorrectCardMissed", this, ImmutableMap.of("TAPCards", missedCards, "TAPTarget", gameManager.getTarget()));
						animateMiss();
						gameNode.addMidRoundAction(false, missedCards.size());
					}
				}
				break;

			/*
			 * ALL OTHER CASES --> Do nothing
			 */
			default:
				break;
		}
	}

	// **************************************
	// Getters
	// **************************************

	/**
	 * Getter for the active conveyor actor.
	 * @return The active conveyor actor.
	 */
	public TAPConveyorActor getActiveConveyorActor() {
		return activeConveyorActor;
	}

	/**
	 * Getter for the background conveyor actor.
	 * @return The background conveyor actor.
	 */
	public TAPConveyorActor getBackgroundConveyorActor() {
		return backgroundConveyorActor;
	}
}
