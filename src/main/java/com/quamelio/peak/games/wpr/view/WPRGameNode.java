/*
 * Runs the word-pair game's round loop. It builds the managers, starts each round from the scene's
 * configuration for that round, and turns drag-and-drop touches on word clouds into pair checks. A
 * touch down picks the cloud under the finger, a drag moves it and marks the cloud beneath, and
 * the release asks the round manager whether the two words form the solution. A correct pair plays
 * the success animation and ends the round as solved. A wrong pair plays the error animation, then
 * either gives control back or, once the attempt limit is hit, reveals the solution and ends the
 * round unsolved. Input stays disabled while animations run, and only their completion callbacks
 * re-enable it.
 */
package com.quamelio.peak.games.wpr.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;
import com.quamelio.peak.games.wpr.model.GameData;
import com.quamelio.peak.games.wpr.model.WPRAnalytics;
import com.quamelio.peak.games.wpr.model.WPRProblem;
import com.quamelio.peak.games.wpr.model.WPRWordPair;
import com.quamelio.peak.games.wpr.model.enums.WPRPairType;
import com.quamelio.peak.games.wpr.model.sprites.WPRWordSpriteGroup;
import com.dd.plist.NSDictionary;

public class WPRGameNode extends SHRGameNode {

    /**
     * Seconds between reporting a round's result and starting the next round.
     */
    private static final float END_ROUND_DELAY_FAIL = 0.7f;
    private static final float END_ROUND_DELAY_SUCCESS = 0.4f;
    /**
     * Share of the node's width that one word cloud should span; it drives textureScalingFactor.
     */
    private static final float WORD_SPRITE_WIDTH_PERC = 0.45f;
    private static final String TAG = "WPRGameNode";

    private WPRAnimationsManager animationManager;

    /**
     * The cloud being dragged, or null. While it is set, new touch downs are refused, and drags
     * and releases go to it.
     */
    private WPRWordSpriteGroup selectedWordSprite;
    /**
     * The last touch point is kept so gameResumed can finish a drop that a pause interrupted.
     */
    private float lastTouchX;
    private float lastTouchY;
    private WPRRoundManager roundManager;
    private WPRSpritesManager spritesManager;
    private float textureScalingFactor;
    /**
     * Starts null, so the first round always shows the type label; later rounds show it only when
     * the type changes.
     */
    private WPRPairType previousType;
    private GameData gameData;
    private SHRGameProblem currentProblem;

    public WPRGameNode(SHRGameScene gameScene) {
        super(gameScene);

        assetManager = new WPRAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene
                .getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());

        setupTouchEvents();
        gameData = new GameData();
    }

    @Override
    public void startGame() {
        cacheAtlases();

        calculateScalingFactor();

        animationManager = new WPRAnimationsManager((WPRAssetManager) assetManager, this);

        spritesManager = new WPRSpritesManager(assetManager, this);

        // Input stays off until the first round's words are placed and step2 turns it back on.
        gameScene.disableUserInteraction();

        spritesManager.setBackground();

        spritesManager.addBackgroundAnimations();

        startNextRound();

    }

    @Override
    public void startNextRound() {
        // Once the scene reports the game finished, no round starts, which ends the chain that
        // endRoundRunnable keeps calling.
        if (this.gameScene.isGameFinished()) {
            return;
        }

        currentRoundIndex = gameScene.startNewRound();
        // The previous round's sprites are cleared first, and the new problem is built only inside
        // the callback after clearing is done.
        spritesManager.clearState(() -> startWithProblem(newProblem(currentRoundIndex)));
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        WPRProblem wprProblem = (WPRProblem) problem;
        currentProblem = problem;

        // A new round manager each round, so the attempt count and the solution start fresh.
        roundManager = new WPRRoundManager(wprProblem, assetManager, gameData);

        WPRPairType newType = wprProblem.getGameType().getType();

        // The steps chain through completion callbacks: an optional type label, then the word
        // sprites, then input on and pulsing started.
        Runnable step2 = () -> {
            gameScene.enableUserInteraction();
            spritesManager.startPulsingAnimation();
        };

        Runnable step1 = () -> spritesManager.setWordSprites(roundManager.getWords(), step2);

        if (!newType.equals(previousType)) {
            String description = newType.getDescription(gameScene.getAssetManager().getContext());
            spritesManager.setTypeLabel(description, newType.getColor(), step1);
            previousType = newType;
        } else
            step1.run();
    }

    private Runnable endRoundRunnable(boolean solved) {
        RunnableAction nextRound = Actions.run(this::startNextRound);
        return () -> {
            this.gameScene.disableUserInteraction();
            Point endPoint;
            float width = this.getWidth();
            float height = this.getHeight();

            // A solved round passes the point (-width, -height). A failed one passes the node's
            // centre, so width 800 and height 600 give (400, 300).
            float pointX = solved ? -width : (width / 2f);
            float pointY = solved ? -height : (height / 2f);

            endPoint = new Point(pointX, pointY);

            gameScene.finishRound(currentRoundIndex, solved, calculateScore(solved), endPoint);

            // Disposing closes this round's dictionary before the next round makes a new manager.
            roundManager.dispose();

            this.addAction(Actions.sequence(
                    Actions.delay(solved ? END_ROUND_DELAY_SUCCESS : END_ROUND_DELAY_FAIL),
                    nextRound));
        };
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        //Fix for when the user pauses and tries to resume the game with word Sprite overlayed
        if (this.selectedWordSprite != null) {
            // This treats the pause as a release at the last drag point, so the held cloud is
            // paired with whatever lies under it there.
            touchUpeAt(lastTouchX, lastTouchY);
        }
    }

    public float getTextureScalingFactor() {
        return textureScalingFactor;
    }

    public void setupTouchEvents() {

        this.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only one cloud can be dragged at a time. Returning true keeps this listener
                // receiving the drag and release events.
                if (selectedWordSprite == null) {
                    lastTouchX = x;
                    lastTouchY = y;
                    return touchDownAt(x, y);
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (selectedWordSprite != null) {
                    lastTouchX = x;
                    lastTouchY = y;
                    Vector2 vec = selectedWordSprite.stageToLocalCoordinates(new Vector2(x, y));
                    selectedWordSprite.touchDrag(vec.x, vec.y);
                    // The cloud under the finger is marked as the drop target, or the mark is
                    // cleared when the finger is over no cloud.
                    spritesManager.setOverlaidWord(findTouchedWord(x, y));
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (selectedWordSprite != null) {
                    touchUpeAt(x, y);
                }
            }

        });
    }

    private boolean touchDownAt(float x, float y) {
        WPRWordSpriteGroup touchedWord = findTouchedWord(x, y);
        selectedWordSprite = touchedWord;
        if (selectedWordSprite != null) {
            Vector2 vec = selectedWordSprite.stageToLocalCoordinates(new Vector2(x, y));
            selectedWordSprite.touchDown(vec.x, vec.y);
            //Disable touching in order to allow the touch to lead to itself
            selectedWordSprite.setTouchable(Touchable.disabled);
            return true;
        }
        return false;
    }

    /**
     * Order matters here. The dragged cloud is still untouchable when findTouchedWord runs, so the
     * hit test finds the cloud beneath it. The dragged cloud becomes touchable again only after
     * that.
     */
    private void touchUpeAt(float x, float y) {
        selectedWordSprite.touchUp();
        gameScene.disableUserInteraction();
        spritesManager.setOverlaidWord(null);
        WPRWordSpriteGroup touchedWord = findTouchedWord(x, y);
        WPRWordSpriteGroup selectedSprite = selectedWordSprite;
        selectedSprite.setTouchable(Touchable.enabled);
        selectedWordSprite = null;
        PeakLog.debug(TAG, null, "Touched word: " + (touchedWord != null ? touchedWord.getWord() : "<None>"));
        // Dropping on nothing or on the same cloud uses no attempt: the cloud just goes back. Any
        // other drop goes through isCorrectPair, which counts an attempt.
        if (touchedWord != null && touchedWord != selectedSprite) {
            spritesManager.stopPulsingAnimation();
            if (roundManager.isCorrectPair(new WPRWordPair(selectedSprite.getWord(), touchedWord.getWord()))) {
                PeakLog.debug(TAG, null, "Found Correct solution");
                animationManager.successAnimation(touchedWord, selectedSprite, endRoundRunnable(true));
            } else {
                animationManager.errorAnimation(touchedWord, selectedSprite, resetSpriteStateRunnable
                        (selectedSprite, true));
            }
        } else {
            resetSpriteStateRunnable(selectedSprite, false).run();
        }
    }

    private SHRGameProblem newProblem(int round) {
        NSDictionary config = gameScene.configurationForRound(round);
        return new WPRProblem(gameScene.getAssetManager()).fromConfig(config);
    }

    /**
     * Only touchable actors are hit-tested. A hit on a child of a word cloud returns that cloud,
     * and a hit whose parent is anything else gives null.
     */
    private WPRWordSpriteGroup findTouchedWord(float x, float y) {
        Actor hit = hit(x, y, true);
        if (hit != null && hit.getParent() instanceof WPRWordSpriteGroup) {
            return (WPRWordSpriteGroup) hit.getParent();
        }
        return null;
    }

    /**
     * The stat is 1 for a solved round and 0 otherwise, tagged as a per-round stat. The problem
     * and the analytics, built from the solved flag and the time since the round started, go in as
     * maps.
     */
    private SHRGameSessionCustomData calculateScore(boolean solved) {
        WPRAnalytics analytics = new WPRAnalytics(solved, gameScene.timeSinceRoundStarted(currentRoundIndex));
        SHRGameSessionCustomData result = new SHRGameSessionCustomData();
        result.setStat(solved ? 1 : 0);
        result.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        result.setProblem(currentProblem.toMap());
        result.setCustomAnalytics(analytics.toMap());

        return result;
    }

    /**
     * The sprite first returns to its place, and only then are attempts checked. After a failed
     * pair with the limit reached, the solution is revealed and the round ends unsolved; otherwise
     * input and pulsing resume.
     */
    private Runnable resetSpriteStateRunnable(WPRWordSpriteGroup selectedSprite, boolean afterFailedAttempt) {
        Runnable resetSpriteState = () -> {
            if (afterFailedAttempt && roundManager.maximumAttemptsReached()) {
                PeakLog.debug(TAG, null, "Exceed the maximum number of attempts");
                animationManager.failRoundAnimation(roundManager.getSolution(), spritesManager.getDisplayedWords(),
                        endRoundRunnable(false));
            } else {
                gameScene.enableUserInteraction();
                spritesManager.startPulsingAnimation();
            }
        };

        return () -> spritesManager.resetSpritePosition(selectedSprite, resetSpriteState);
    }

    private void cacheAtlases() {
        ((WPRAssetManager) assetManager).getAtlasesWithName("WPRAssets.atlas/WPRAssets");
        ((WPRAssetManager) assetManager).getAtlasesWithName("WPRCloudAnimation.atlas/WPRCloudAnim");
        ((WPRAssetManager) assetManager).getAtlasesWithName("WPRGreyCloudAnim.atlas/WPRGreyCloudAnim");
        ((WPRAssetManager) assetManager).getAtlasesWithName("WPRLightningAnim.atlas/WPRLightningAnim");
        ((WPRAssetManager) assetManager).getAtlasesWithName("WPRSunAnim.atlas/WPRSunAnim");
    }

    /**
     * A throwaway "Test" cloud gives the unscaled cloud width. A node width of 1000 and a cloud
     * width of 300 give 1000 × 0.45 / 300 = 1.5.
     */
    private void calculateScalingFactor() {
        WPRWordSpriteGroup wordTest = new WPRWordSpriteGroup(gameScene.getAssetManager(), "Test");

        textureScalingFactor = (getWidth() * WORD_SPRITE_WIDTH_PERC) / wordTest.getWidth();

        PeakLog.debug(TAG, null, "Texture Scaling Factor: " + textureScalingFactor);
    }
}
