/*
 * Runs the tap game's rounds. startGame sets the flags and calls startNextRound, which builds a
 * problem from the scene's configuration for the new round index and passes it to the game manager
 * and then the graphic manager; both are created on first use. firstRound stays true until the
 * first startWithProblem finishes, so the managers can tell the initial setup from later rounds.
 * finishRound reports the round and at once starts the next one, so rounds chain until the scene
 * reports the game finished.
 */
package com.quamelio.peak.games.tap.view;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.TAPAnalytics;
import com.quamelio.peak.games.tap.model.TAPColor;
import com.quamelio.peak.games.tap.model.TAPProblem;
import com.quamelio.peak.games.tap.model.conveyor.TAPConveyor;
import com.quamelio.peak.games.tap.sprites.card.TAPCardActor;
import com.quamelio.peak.games.tap.sprites.conveyor.TAPConveyorActor;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAPGameNode extends SHRGameNode {

    private TAPAssetManager assetManager;

    /**
     * The game graphic manager
     */
    private TAPGraphicManager graphicManager;

    /**
     * The game sound manager
     */
    private TAPSoundManager soundManager;

    /**
     * The game logic manager
     */
    private TAPGameManager gameManager;

    /**
     * Booleans to check what the game node is doing
     */
    private boolean firstRound;
    private boolean showBackgroundConveyor;

    private TAPAnalytics analytics;

    private SHREventDispatcher dispatcher;

    /**
     * Builds the asset manager from the scene's context, loading config and package resolver, plus
     * the identifier of the session's game.
     */
    public TAPGameNode(SHRGameScene gameScene) {
        this(gameScene, new TAPAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()));
    }

    public TAPGameNode(SHRGameScene gameScene, TAPAssetManager assetManager) {
        super(gameScene);
        // Sets the inherited field as well as the typed one, so base-class code and this class use
        // the same asset manager.
        super.assetManager = assetManager;
        this.assetManager = assetManager;
        // Created before any manager exists, because the TAPGameManager constructor reads it
        // through getDispatcher and subscribes to it.
        this.dispatcher = new SHREventDispatcher();
    }

    @Override
    public void preStartGame() {
        super.preStartGame();

        // Set the background color of the scene
        this.gameScene.setBackgroundImage(TAPColor.TAP_LIGHT_PURPLE);

        // Get texture regions for assets
        this.assetManager.loadTextureRegions();
    }

    @Override
    public void startGame() {
        // Set before startNextRound because the game manager's startRound reads isFirstRound and
        // isBackgroundConveyorShown to decide whether to build the conveyors.
        this.showBackgroundConveyor = true;
        this.firstRound = true;
        this.soundManager = new TAPSoundManager(this);
        this.startNextRound();
    }

    @Override
    public void startNextRound() {
        // finishRound always calls back into this method, so this check is the only thing that
        // stops new rounds once the scene says the game is over.
        if (this.gameScene.isGameFinished()) {
            return;
        }

        // This index is reused later by finishRound and addMidRoundAction to address the same
        // round in the scene.
        currentRoundIndex = this.gameScene.startNewRound();
        NSDictionary roundConfig = gameScene.configurationForRound(currentRoundIndex);
        TAPProblem problem = new TAPProblem();
        problem.fromConfig(roundConfig);
        this.startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // The game manager runs before the graphics start their round.
        this.getGameManager().startRound(problem);
        this.getGraphicManager().startRound();

        // A new analytics object is made for each round, and finishRound sends its map with that
        // round.
        this.analytics = new TAPAnalytics(this);
        // Cleared only after the first setup. In round one the game manager therefore builds the
        // target, direction and conveyors; later rounds only merge the new problem into the
        // existing one.
        this.firstRound = false;
    }

    @Override
    public void act() {
        super.act();

        // Null until the first startWithProblem creates it through getGraphicManager.
        if (this.graphicManager != null) {
            this.graphicManager.scroll();
        }
    }

    public void finishRound() {
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        customData.setStat(1);
        customData.setProblem(this.getGameManager().getProblem().toMap());
        customData.setCustomAnalytics(analytics.toMap());
        // Records an attempt with stat 1, the current problem's map and the round's analytics.
        this.gameScene.finishRound(this.currentRoundIndex, true, customData, false);


        // The game manager calls finishRound when a wave ends after the first round, so a wave
        // change closes one round and opens the next.
        this.startNextRound();
    }

    /**
     * Add mid-round behaviours (adding points or extra time on the round), based on the number of cards cleared in the action.
     *
     * @param addPoints    Is it points (or time otherwise)
     * @param numberOfCards The number of cards cleared in the action
     */
    public void addMidRoundAction(boolean addPoints, int numberOfCards) {
        // Both branches put the same card count under "number_of_cards". Only the scene call
        // differs: one adds points, the other adds extra time.
        Map<String, Object> extraTimeForRound = new HashMap<String, Object>();

        if (addPoints) {
            extraTimeForRound.put("number_of_cards", numberOfCards);

            this.gameScene.addMidPointsToRound(this.currentRoundIndex, extraTimeForRound);
        } else {
            extraTimeForRound.put("number_of_cards", numberOfCards);

            this.gameScene.addMidRoundExtraTimeForRound(this.currentRoundIndex, extraTimeForRound);
        }
    }

    /**
     * Pairs index 0 with the active conveyor and its actor, and index 1 with the background pair.
     * For each pair it checks the column count, then the card count per column, then each card.
     */
    public boolean areGridsValid() {
        List<TAPConveyor> gameConveyors = new ArrayList<TAPConveyor>();
        List<TAPConveyorActor> actorConveyors = new ArrayList<TAPConveyorActor>();
        gameConveyors.add(this.getGameManager().getActiveConveyor());
        gameConveyors.add(this.getGameManager().getBackgroundConveyor());
        actorConveyors.add(this.getGraphicManager().getActiveConveyorActor());
        actorConveyors.add(this.getGraphicManager().getBackgroundConveyorActor());

        for (int i = 0; i < gameConveyors.size(); i++) {
            List<? extends List<?>> gameCardsGrid = gameConveyors.get(i).getCardsGrid();
            List<List<TAPCardActor>> actorCardsGrid = actorConveyors.get(i).getCardActorsGrid();

            if (gameCardsGrid.size() != actorCardsGrid.size()) {
                return false;
            }

            // Compare each column and its cards with the actors
            for (int j = 0; j < gameCardsGrid.size(); j++) {
                if (gameCardsGrid.get(j).size() != actorCardsGrid.get(j).size()) {
                    return false;
                }

                for (int k = 0; k < gameCardsGrid.get(j).size(); k++) {
                    // Compares by reference, so each actor must hold the very card object in the
                    // model grid, not an equal copy.
                    if (gameCardsGrid.get(j).get(k) != actorCardsGrid.get(j).get(k).getCard()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Created on first call; its constructor casts this node and subscribes the manager to
     * "TAPCardsScrolled" on the node's dispatcher.
     */
    public TAPGameManager getGameManager() {
        if (this.gameManager == null) {
            this.gameManager = new TAPGameManager(this);
        }

        return this.gameManager;
    }

    private TAPGraphicManager getGraphicManager() {
        if (this.graphicManager == null) {
            this.graphicManager = new TAPGraphicManager(this);
        }

        return this.graphicManager;
    }

    @Override
    public TAPAssetManager getAssetManager() {
        return this.assetManager;
    }

    public SHREventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Returns a new Size from the current width and height on each call; the conveyors read it
     * when the first round creates them.
     */
    public Size getSize() {
        return new Size(super.getWidth(), super.getHeight());
    }

    public boolean isFirstRound() {
        return this.firstRound;
    }

    public boolean isBackgroundConveyorShown() {
        return this.showBackgroundConveyor;
    }
}
