package com.quamelio.peak.games.wiz.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRAdvGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRAdvGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.wiz.asset.WIZAssetManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleUserManager;
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleWizardManager;
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager;
import com.quamelio.peak.games.wiz.model.WIZAnalytics;
import com.quamelio.peak.games.wiz.model.WIZProblem;
import com.quamelio.peak.games.wiz.model.fight.WIZFightDTO;
import com.quamelio.peak.games.wiz.model.fight.WIZFightWinner;
import com.quamelio.peak.games.wiz.sprites.WIZBox;
import com.quamelio.peak.games.wiz.sprites.WIZSpritesManager;
import com.quamelio.peak.games.wiz.sprites.WIZSymbol;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The WIZGameNode class is a logical node used to add behavior and functionalities to the main Game.
 */
public class WIZGameNode extends SHRAdvGameNode {
    private final String TAG = "WIZGameNode";
    private WIZAssetManager assetManager;
    /**
     * Instance of the {@link WIZSpritesManager} class used by the node to create, manage and animate the different game objects(e.g. {@link WIZSymbol} and {@link WIZBox}).
     */
    private WIZSpritesManager spritesManager;

    private WIZModuleManager moduleManager;
    
    private WIZModuleUserManager userManager;

    private WIZModuleWizardManager wizardManager;
    
    private WIZModuleLootManager lootManager;
    
    private WIZAnalytics wizAnalytics;
    private Vector2 currentTouch;
    /**
     * Instance of the current {@link WIZBox} draggable object.
     */
    private WIZBox currentSymbolBox;
    /**
     * Instance of the current problem WIZProblem
     */
    private WIZProblem problem;
    /**
     * Boolean used to check the results.
     */
    private boolean previousRoundResult;
    /**
     * Boolean used to check is the current {@link WIZSymbol} object is active/selected.
     */
    private boolean currentSymbolActive;

    private boolean firstAttempt;
    /**
     * Array containing all the {@link WIZBox} objects used in each round.
     */
    private ArrayList<WIZBox> boxArray;
    /**
     * Array containing all the {@link WIZSymbol} objects used in each round.
     */
    private ArrayList<WIZSymbol> symbolsArray;
    /**
     * Boolean checking if the current {@link WIZSymbol} is intersecting a {@link WIZBox} or not
     */
    private boolean boxIntersecting;
    /**
     * Instance of the {@link WIZBox} hit by the current WIZSymbol dragged over an {@link WIZBox}
     */
    private WIZBox hitBox;


    /**
     * This constructor calls the super with the scene and gets the managers used to play the game.
     *
     * @param scene the current `Scene`
     */
    public WIZGameNode(SHRAdvGameScene scene) {
        super(scene);
        assetManager = new WIZAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier());		//Get the instance of the manager class
        // All four managers are shared instances, not owned by this node.
        moduleManager = WIZModuleManager.getInstance(null);
    	userManager = WIZModuleUserManager.getInstance(moduleManager);
        wizardManager = WIZModuleWizardManager.getInstance();
        lootManager = WIZModuleLootManager.getInstance(null);
        scene.getGameSession().setModuleManagerInterface(moduleManager);
        wizAnalytics = new WIZAnalytics();
        boxArray = new ArrayList<WIZBox>();
        symbolsArray = new ArrayList<WIZSymbol>();
    }

    /**
     * Each call builds a new problem from the current difficulty config and resets firstAttempt,
     * so it must run only when a fresh problem is wanted.
     */
    private WIZProblem gameSetup() {
        //create configuration dictionary for difficulty and load problem using that configuration.
        NSDictionary difficultyDictionary = gameScene.configForDifficulty();
        problem = new WIZProblem();
        problem.fromConfig(difficultyDictionary);
        firstAttempt = true;
        return problem;
    }

    @Override
    public void startGame() {
        //Check if the user is playing for the first time.
        if (userManager.currentDifficulty() == 0) {
            //show tutorial
            gameScene.displayTutorial();
        }
        //Start the game sound as background sound.
        startBackgroundSound();
        //define configuration for the game, getting the problem instance
        WIZProblem problem = gameSetup();
        //set up the game graphics
        getSpritesManager().setupGraphic(problem);
        //disable user interaction.
        gameScene.disableUserInteraction();
        //start the first round of the game
        startNewRound(problem);
    }

    @Override
    public void startNextRound() {
        // Nothing happens once the game is finished, so no round starts after the final fight.
        if (gameScene.isGameFinished()) {
            return;
        }
        // After a successful round, analytics are reset and a new problem is generated. After a
        // failed one, the same problem and boxes are kept and only the reveal is replayed,
        // recording the replay time.
        if (previousRoundResult) {
            wizAnalytics.initAnalytics();
            startNewRound(gameSetup());
        } else {
            if (!wizAnalytics.isRevealSequenceSet()) {
                wizAnalytics.setRevealSequenceSet(true);
            }
            wizAnalytics.replayRound(gameScene.getElapsedGameTime());
            startRevealPhase();
        }
    }

    /**
     * Private method starting a new round and creating the scene with all the required nodes.
     * @param problem current {@link WIZProblem} instance used in the game.
     */
    private void startNewRound (WIZProblem problem) {
        //call startnewround to build up the new box and symbols
        gameScene.startNewRound();
        // The box and symbol lists are shared across rounds and filled here by the sprites
        // manager.
        getSpritesManager().buildBoxesScene(problem, boxArray, symbolsArray);
        //start reveal phase
        startRevealPhase();
    }

    /**
     * Private method to call the sprites manager to build the reveal phase
     */
    private void startRevealPhase() {
        this.getSpritesManager().startRevealPhase(getBoxArray(), getProblem());
    }

    /**
     * Public method starting the recall phase
     */
    public void startRecallPhase() {
        ArrayList<WIZSymbol> randomSymbolsArray = new ArrayList<WIZSymbol>();
        // The empty list is passed for the sprites manager to fill.
        this.getSpritesManager().startRecallPhase(this.getSymbolsArray(), randomSymbolsArray);
    }

    public void startResultPhase() {
        this.getGameScene().disableUserInteraction();
        // firstAttempt is replaced by the value the result phase returns, so later result phases
        // depend on it.
        firstAttempt = this.getSpritesManager().startResultPhase(this.getBoxArray(), firstAttempt);
    }

    public void startFightPhase(int fightPower) {
        // A round counts as fully successful only when fightPower equals the symbol count, for
        // example 3 of 3.
        WIZFightDTO fightData = this.getSpritesManager().getFightModel().updateWithSuccess(fightPower, this.getSpritesManager().getSymbolCount());
        this.getSpritesManager().getDungeonNode().animateFightData(fightData, () -> {
            // When the fight ends, finish callbacks run first and the victory sprite appears 1.1 s
            // later. The round is still ended below in either case.
            if (fightData.isFightOver()) {
                this.addAction(Actions.sequence(
                        Actions.run(() -> {
                            gameScene.gameFinishedWithSuccess();
                            lootManager.finishedGame();
                            moduleManager.eventFinishGame();
                        }),
                        Actions.delay(1.1f),
                        Actions.run(() -> this.getSpritesManager().showVictorySprite(fightData.getFightVictor() == WIZFightWinner.WIZFightWinnerPlayer))
                ));
            }
            this.endRoundWithSuccess(fightPower == this.getSpritesManager().getSymbolCount());
        });
    }

    @Override
    public void gamePaused()
    {
        super.gamePaused();
        pauseBackgroundSound();
    }

    @Override
    public void stopGame() {
        for (WIZBox box : boxArray) {
            box.remove();
        }
        stopBackgroundSound();
    }

    @Override
    public void endGame() {
        super.endGame();
        gameScene.exitGame();
    }

    @Override
    public void gameResumed()
    {
        super.gameResumed();
        resumeBackgroundSound();
    }

    @Override
    public void preFinishGame()
    {
        //hide hud
        getGameScene().hideHUD(true);
    }
    /**
     * Ends the current round after the fight animation, removing the boxes and reporting the result to the scene.
     * @param result true if the fight power matched the number of symbols
     */
    private void endRoundWithSuccess(boolean result) {
        //disable user interaction.
        this.gameScene.disableUserInteraction();
        currentSymbolBox = null;
        boxIntersecting = false;
        hitBox = null;

        // Read by startNextRound to decide between a new problem and replaying the reveal.
        previousRoundResult = result;
        // Successful rounds spiral boxes out with the removal flag true, failed ones with false.
        // The scene is told the result only when the spiral completes.
        if (result) {
            this.cleanUpRoundWithCompletion(() -> gameScene.finishRoundWithSuccess(true));
        } else {
            this.getSpritesManager().spiralBoxesOutWithRemoval(this.getBoxArray(),false ,() -> gameScene.finishRoundWithSuccess(false));
        }
        // Runs immediately, without waiting for the spiral animation to complete.
        resetRound(result);
    }

    private void cleanUpRoundWithCompletion(Runnable completion) {
        this.getSpritesManager().spiralBoxesOutWithRemoval(this.getBoxArray(), true, completion);
    }

    private void resetRound(boolean roundCompleted) {
        //reinitialize the currentSymbol active
        currentSymbolActive = false;
        currentSymbolBox = null;
        this.getSpritesManager().cleanRound(roundCompleted, this.getBoxArray(), this.getSymbolsArray());
    }

    @Override
    public boolean touchDown (int x, int y, int pointer, int button) {
        // Only the first pointer is handled, and only while no box is being dragged, so a second
        // finger cannot grab another box.
        if (currentSymbolBox == null && pointer == 0) {
            //Loop through all children
            for (Actor child : getActors()) {
                //Convert the touch coord to the coord inside the child node
                currentTouch = child.screenToLocalCoordinates(new Vector2(x, y));
                //Get the clicked actor.
                Actor touchedActor = child.hit(currentTouch.x, currentTouch.y, false);
                // A hit counts only when the touched actor's grandparent is a WIZBox; the touched
                // image sits two levels below its box.
                if (touchedActor != null && touchedActor.getParent().getParent() instanceof WIZBox) {
                    //Get the box related with the image.
                    WIZBox touchedActorParentBox = (WIZBox)touchedActor.getParent().getParent();
                    //if the actor is a symbol
                    if (touchedActorParentBox.isCentralBox()) {
                        //Play symbol touch
                        Sound symbolTouchSound = assetManager.get("audio/wiz_symbol_touch.m4a", Sound.class);
                        SHRGameScene.playSound(symbolTouchSound);
                        currentSymbolBox = touchedActorParentBox;
                        //increase its scale by 1.1x the default scale
                        currentSymbolBox.setScale((float) (getProblem().getBoxScaleFactor() * 1.1f), (float) (getProblem().getBoxScaleFactor() * 1.1f));
                        currentSymbolActive = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged (int x, int y, int pointer) {
        //Check if the current actor is a symbol, then if it's active and pointer == 0
        if (currentSymbolBox != null && pointer == 0 && currentSymbolActive) {
            // The touch is converted to stage coordinates here, unlike the per-child local
            // coordinates used in touchDown.
            currentTouch = screenToStageCoordinates(new Vector2(x, y));
            ScaleToAction scaleAction = Actions.scaleTo(0.8f, 0.8f);
            Point currentTouchPoint = new Point(currentTouch.x, currentTouch.y);
            this.getSpritesManager().moveCentralBoxAtPoint(currentSymbolBox, currentTouchPoint, scaleAction, false);
            //call the method to define the hit box
            hitBoxHandler();
            return true;
        }
        return false;
    }

    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {
        //Check if the current actor is a symbol, then if it's active and pointer == 0
        if (currentSymbolBox != null && pointer == 0 && currentSymbolActive) {
            currentSymbolActive = false;
            // Placement uses hitBox and boxIntersecting as left by the last drag event.
            this.getSpritesManager().centralSymbolPlaced(this.hitBox, this.boxIntersecting);
            hitBox = null;
            boxIntersecting = false;
            // Clearing this lets the next touchDown pick a box again.
            currentSymbolBox = null;
            return true;
        }
        return false;
    }

    @Override
    public void handlePopupClick(int index){
        super.handlePopupClick(index);
        this.getSpritesManager().handlePopupClick(index);
    }

    /**
     * Private method starting the background sound, getting it from the {@link WIZAssetManager}.
     */
    private void startBackgroundSound(){
        // All four background-sound methods must use the same asset path so pause, resume and stop
        // act on the sound started here. It plays looped at 0.8 volume.
        Sound backgroundSound = assetManager.get("audio/amb_wizard_memory_lp.m4a", Sound.class);
        SHRGameScene.playSound(backgroundSound, 0.80f, true);
    }

    private void pauseBackgroundSound(){
        Sound backgroundSound = assetManager.get("audio/amb_wizard_memory_lp.m4a", Sound.class);
        SHRGameScene.pauseSound(backgroundSound);
    }

    private void resumeBackgroundSound(){
        Sound backgroundSound = assetManager.get("audio/amb_wizard_memory_lp.m4a", Sound.class);
        SHRGameScene.resumeSound(backgroundSound);
    }

    private void stopBackgroundSound(){
        Sound backgroundSound = assetManager.get("audio/amb_wizard_memory_lp.m4a", Sound.class);
        SHRGameScene.stopSound(backgroundSound);
    }

    /**
     * Checks whether the dragged central box intersects one of the {@link WIZBox} objects and highlights the one it hits.
     */
    private void hitBoxHandler() {
        if (getBoxArray() != null && getBoxArray().size() != 0) {
            // Both flags are recomputed on every drag. If several boxes overlap the dragged box,
            // hitBox ends as the last one in list order.
            boxIntersecting = false;
            hitBox = null;
            //play hit box sound
            Sound symbolTouchSound = assetManager.get("audio/wiz_symbol_touch_box.m4a", Sound.class);
            //Loop through all available boxes of the current row
            Iterator<WIZBox> iterator = getBoxArray().iterator();
            while (iterator.hasNext()) {
                WIZBox box = iterator.next();
                Rectangle intersectingRectangle = new Rectangle();
                Color boxColor = box.getBackActor().getColor();
                //check if this node intersects the current node
                if (Intersector.intersectRectangles(box.getBounds(), this.getSpritesManager().getCurrentSymbolBox().getBounds(), intersectingRectangle)) {
                    boxIntersecting = true;
                    // A hovered box is highlighted with alpha 0.7 and scale 1.2; boxes not
                    // overlapped are restored to alpha 1 and scale 1.
                    boxColor.a = (float) 0.7;
                    //update the backActor color
                    box.getBackActor().setColor(boxColor);
                    //update the scale of the backImage for the box
                    box.setScale(1.20f, 1.20f);
                    hitBox = box;
                    // The touch sound plays once per entry into a box. Leaving the box re-arms it.
                    if (!box.isSoundPlayed()) {
                    	//play sound when touching a box
                    	SHRGameScene.playSound(symbolTouchSound);
                    	box.setSoundPlayed(true);
                    }			
                } else {
                    boxColor.a = 1;
                    //update the backActor color
                    box.getBackActor().setColor(boxColor);
                    //update the scale of the backImage for the box
                    box.setScale(1, 1);
                    box.setSoundPlayed(false);
                }
            }
        }
    }

    /**
     * Returns a Map with the analytics data of this game node.
     *
     * @return a Map containing the WIZ problem WIZAnalytics
     */
    @Override
    public Map<String, Object> getGameAnalytics() {
        Map<String, Object> problemMap =  new HashMap<String, Object>();
        // Requires a problem, which exists only after gameSetup has run in startGame.
        problemMap.put("problem", this.problem.toMap());
        problemMap.put("analytics", this.wizAnalytics.toMap());
        return problemMap;
    }

    /**
     * @return the current {@link WIZProblem} instance
     */
    public WIZProblem getProblem(){
        return problem;
    }

    /**
     * @return the current Array of {@link WIZBox} instances.
     */
    private ArrayList<WIZBox> getBoxArray() {
        return boxArray;
    }

    /**
     * @return the current Array of {@link WIZSymbol} instances.
     */
    private ArrayList<WIZSymbol> getSymbolsArray() {
        return symbolsArray;
    }

    /**
     * @return the current instance of the {@link WIZSpritesManager}.
     */
    private WIZSpritesManager getSpritesManager() {
        // Created lazily on first use and kept for the life of this node.
        if (this.spritesManager == null) {
            this.spritesManager = new WIZSpritesManager(this);
        }
        return this.spritesManager;
    }

    @Override
    public WIZAssetManager getAssetManager() {
        return this.assetManager;
    }

    public WIZModuleWizardManager getWizardManager(){
        return wizardManager;
    }

    public WIZAnalytics getWizAnalytics() { return this.wizAnalytics; }
}
