/*
 * Runs a session of sliding-piece puzzles. startGame reads the round configuration, and each round
 * draws a random unused puzzle, slides a new board in from the right while the old board slides
 * out to the left, and starts a countdown. The score begins at base_score and falls by
 * decrement_per_second each second and by move_cost on each pieceMoved call. finishRoundWithCount
 * reports the result to the scene after a delay and starts the next round while puzzles remain; a
 * nonzero count marks success. currentScore, timer, boardNode and the puzzles list are shared by
 * all of these steps.
 */
package com.quamelio.peak.games.sli.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sli.asset.SLIAssetManager;
import com.quamelio.peak.games.sli.model.SLIProblem;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SLIGameNode extends SHRGameNode {
    private static final String TAG = SLIGameNode.class.getSimpleName();

    private SLIBoardNode boardNode;
    private ParticleEffect emitter;
    private Sound boardSwipeSound;


    //Preferences
    private int currentScore;
    /**
     * Read from the round configuration in startGame; currentScore starts at zero, so the first
     * resetTimer sets it to baseScore.
     */
    private int baseScore;
    private int moveCost;
    private int decrement;
    private int finalSeconds;

    private SLIProblem problem;
    private int runningRoundIndex;
    /**
     * Both start at 0.2 seconds for the first board; later boards use a 1 second delay and a 0.5
     * second slide so the old board has left first.
     */
    private float boardSwipeDelay;
    private float boardSwipeDuration;

    private RepeatAction timerAction;
    private SHRTimer timer;
    /**
     * Puzzles not yet played; each chosen puzzle is removed from this list.
     */
    private List<NSDictionary> puzzles;

    public SLIGameNode(SHRGameScene gameScene) {
        super(gameScene);
        this.assetManager = new SLIAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
        boardSwipeDelay = 0.2f;
        boardSwipeDuration = 0.2f;
    }

    @Override
    public void startGame() {
        loadParticle();
        loadSounds();

        // The returned index selects the configuration and is kept so the round can be finished
        // later.
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary configuration = gameScene.configurationForRound(runningRoundIndex);
        puzzles = SHRPropertyListParser.listOfTypeFromDictionary(configuration, "puzzles", NSDictionary.class);
        baseScore = SHRPropertyListParser.intFromDictionary(configuration, "base_score", 0);
        moveCost = SHRPropertyListParser.intFromDictionary(configuration, "move_cost", 0);
        decrement = SHRPropertyListParser.intFromDictionary(configuration, "decrement_per_second", 0);
        // For example, a decrement of 10 gives 50; the value is only exposed through
        // getFinalSeconds.
        finalSeconds = decrement * 5;
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Once the scene reports the game as finished, no new problem or board is created.
        if (gameScene.isGameFinished()) {
            return;
        }

        SLIProblem problem = new SLIProblem((SLIAssetManager)assetManager);
        startWithProblem(problem);
    }

    private void setupTimer() {
        // The timer is 95% of the board width, centred on the node and placed 5 dp above the
        // board's top edge, since scene2d y grows upward.
        timer = new SHRTimer(assetManager, boardNode.getWidth() * 0.95f, DPUtil.screenScaleFor(getHeight()));
        timer.setPosition(getWidth()/2f- timer.getWidth()/2f, boardNode.getY()+boardNode.getHeight()+DPUtil.dp2px(5));
        timer.updateScoreText(currentScore);
        addActor(timer);
    }

    private void resetTimer() {
        // Skips the bar reset when the score is already at its base value.
        if (currentScore!=baseScore) {
            currentScore = baseScore;
            timer.updateScoreText(currentScore);
            timer.resetBar(1f);
        }
    }

    private void restartTimer() {
        // Subtracts decrement once each second; with a base of 1000 and a decrement of 10, 30 idle
        // seconds leave 700.
        timerAction = Actions.forever(Actions.sequence(Actions.delay(1f), Actions.run(() -> setCurrentScore(currentScore-decrement))));
        timer.addAction(timerAction);
    }

    public void stopTimer() {
        // Must come after restartTimer, because timerAction is null before its first run.
        timerAction.finish();
        timer.removeAction(timerAction);
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
        problem = (SLIProblem) gameProblem;
        Random rand = new Random();
        // nextInt throws when the list is empty, so this may only run while puzzles remain.
        int newPuzzleIndex = rand.nextInt(puzzles.size());
        NSDictionary nextConfig = puzzles.get(newPuzzleIndex);
        problem.fromConfig(nextConfig);
        // Removing the entry keeps a puzzle from appearing twice in one session.
        puzzles.remove(newPuzzleIndex);

        // The outgoing board waits one second, slides to an x of minus the node width, and is then
        // removed.
        if (boardNode!=null) {
            boardSwipeDelay = 1;
            boardSwipeDuration = 0.5f;
            boardNode.addAction(Actions.sequence(Actions.delay(1f), Actions.moveTo(-1f*getWidth(), getHeight() / 2f - boardNode.getHeight() / 2f, boardSwipeDuration), Actions.removeActor()));
        }

        boardNode = new SLIBoardNode(this, problem, 0.85f * getWidth(), 0.85f * getWidth());
        // Starts two widths to the right, off screen, and is moved to the centre by the action
        // below.
        boardNode.setPosition(2*getWidth(),  getHeight()/2f-boardNode.getHeight()/2f);
        boardNode.addAction(Actions.sequence(
                Actions.delay(boardSwipeDelay),
                Actions.run(() -> {
                    SHRBaseGameScene.playSound(boardSwipeSound);
                }),
                Actions.moveTo(getWidth() / 2f - boardNode.getWidth() / 2f, getHeight()/2f-boardNode.getHeight()/2f, boardSwipeDuration),
                Actions.run(() -> {
                    // Input and the countdown begin only after the slide ends, and the reset comes
                    // first so the countdown starts from baseScore.
                    resetTimer();
                    gameScene.enableUserInteraction();
                    restartTimer();
                })
        ));

        addActor(boardNode);
        // The timer is created once and then reused; it needs boardNode to exist because its size
        // and position come from the board.
        if (timer==null) {
            setupTimer();
        }
    }

    public void pieceMoved() {
        // Each move costs moveCost points and goes through the same end-of-round check as the
        // countdown.
        setCurrentScore(currentScore-moveCost);
    }

    public void finishRoundWithCount(int count) {
        PeakLog.debug(TAG, null, "In finishRoundWithCount: "+count);
        // The report waits 0.025 seconds per counted item; a count of 8 gives 0.2 seconds.
        float finishingTotalTime = count * 0.025f;
        // Captured before a new round can overwrite runningRoundIndex, so the delayed report names
        // the round that ended.
        int finishingRoundIndex = runningRoundIndex;
        Map<String, Object> customAnalytics = new HashMap<String, Object>();
        customAnalytics.put("outcome", count!=0);
        customAnalytics.put("reactionTime", gameScene.timeSinceRoundStarted(finishingRoundIndex));
        customAnalytics.put("score", 1);

        SHRGameSessionCustomData sessionData = new SHRGameSessionCustomData();
        sessionData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        sessionData.setStat(count!=0 ? 1 : 0);
        sessionData.setProblem(problem.toMap());
        // Recorded before resetTimer, so the report carries the score that was reached rather than
        // the base.
        sessionData.setCustomScore(currentScore);
        sessionData.setCustomAnalytics(customAnalytics);

        resetTimer();

        // The next board starts sliding in at once, while the report below waits.
        if (puzzles!=null && !puzzles.isEmpty()) {
            runningRoundIndex = gameScene.startNewRound();
            startNextRound();
        }

        addAction(Actions.sequence(Actions.delay(finishingTotalTime), Actions.run(() -> {
            // boardNode is read when the action runs, so the point is the top centre of whichever
            // board is current at that time.
            gameScene.finishRound(finishingRoundIndex, count!=0, sessionData, new Point(getWidth()/2f, boardNode.getY()+boardNode.getHeight()), true);
        })));
    }

    public int getCurrentScore() {
        return currentScore;
    }

    private void setCurrentScore(int currentScore) {
        synchronized (this) {
            // When the stored score is already zero or below, the countdown stops, the score is
            // clamped to 0, the board is marked finished and the round ends as a failure.
            if (this.currentScore<=0) {
                stopTimer();
                this.currentScore = 0;
                boardNode.setFinished(true);
                finishRoundWithCount(0);
            } else {
                this.currentScore = currentScore;
            }
            timer.updateScoreText(this.currentScore);
            // The bar shows the fraction of the base score left; 700 of 1000 gives 0.7.
            timer.refreshScore((float)this.currentScore/(float)baseScore, true);
        }
    }

    //getters
    public int getBaseScore() {
        return baseScore;
    }

    public int getMoveCost() {
        return moveCost;
    }

    public int getDecrement() {
        return decrement;
    }

    public int getFinalSeconds() {
        return finalSeconds;
    }

    public SLIBoardNode getBoardNode() {
        return boardNode;
    }

    public ParticleEffect getEmitter() {
        return emitter;
    }

    public void flashBackgroundWhite(float totalTime) {
        // Half of totalTime goes to each of the two durations passed to the scene.
        gameScene.flashBackgroundWhite(0, totalTime / 2f, totalTime / 2f);
    }

    //loaders
    private void loadParticle() {
        emitter = gameScene.getAssetManager().get(SLIAssetManager.SLI_PARTICLE, ParticleEffect.class);
        // Scale factor taken from the node width: a width of 1280 gives 1280 / 10 / 64 = 2, which
        // doubles the effect's size and speed.
        float scaleRef = (getWidth()/10f)/64f;

        // Only the first emitter is scaled; the high and low of each range are set to that range's
        // maximum times the factor.
        float originalHigh = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(originalHigh * scaleRef);
        float originalLow = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(originalLow * scaleRef);
        originalHigh = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(originalHigh * scaleRef);
        originalLow = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(originalLow * scaleRef);
        originalHigh = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(originalHigh * scaleRef);
        originalLow = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(originalLow * scaleRef);
    }

    private void loadSounds() {
        // The sound must already be loaded under this key by the asset manager.
        boardSwipeSound = gameScene.getAssetManager().get(SLIAssetManager.SLI_SOUND_BOARD_SWIPE, Sound.class);
    }
}
