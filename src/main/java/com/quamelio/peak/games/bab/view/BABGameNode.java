/*
 * Runs a word-building game in rounds. Word lists come from an asynchronous generator, started in
 * the constructor and again whenever the current letters' solutions run out. act() polls that
 * result each frame, hands it to the round manager and starts the next round. The round manager
 * holds the letters, the partial answer, the submitted solutions and the multiplier timer, while
 * the sprites manager owns the buttons and animations; this node links the two through button
 * listeners and animation callbacks. The base pre-start is deferred until the first word list
 * arrives, and startGame pauses the scene for loading if it has not arrived yet.
 */
package com.quamelio.peak.games.bab.view;

import com.badlogic.gdx.utils.async.AsyncResult;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButton;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonListener;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameLetterButton;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bab.asset.BABAssetManager;
import com.quamelio.peak.games.bab.model.BABAnalytics;
import com.quamelio.peak.games.bab.model.BABDictionary;
import com.quamelio.peak.games.bab.model.BABErrorCause;
import com.quamelio.peak.games.bab.model.BABProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;

public class BABGameNode extends SHRGameNode {

    private BABSpritesManager spritesManager;

    private BABRoundManager roundManager;

    /**
     * True only while startGame has paused the scene to wait for the first word list; both
     * asyncTaskEnded and startNextRound read it.
     */
    private boolean isDictionaryLoading = false;

    private final BABAssetManager assetManager;

    private final BABDictionary dictionary;

    private SHRRandom rndGenerator;

    /**
     * Pending word generation, null once its result has been handled; the paired handler runs once
     * when that result is handled and is then cleared.
     */
    private AsyncResult<List<String>> asyncWordResult;
    private Runnable asyncCompletionHandler;

    /**
     * Gates the per-frame timer display update in act(float).
     */
    private boolean roundRunning;

    public BABGameNode(SHRGameScene scene) {
        super(scene);
        assetManager = new BABAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier());
        dictionary = new BABDictionary(assetManager);
        // Calling getRoundManager here creates the round manager with the random generator current
        // at this point, so a generator passed to setRndGenerator later is not used by it.
        asyncWordResult = getRoundManager().generateWords(assetManager, dictionary);
        // The base pre-start runs from asyncTaskEnded once the first word list is ready, because
        // the preStartGame override below does nothing.
        asyncCompletionHandler = () -> super.preStartGame();
    }

    private void asyncTaskEnded() {
        // Resumes the scene only if startGame paused it for loading.
        if (isDictionaryLoading) {
            gameScene.resumeGame();
        }

        List<String> filteredResult = asyncWordResult.get();

        getRoundManager().generatedWords(filteredResult);
        // Clearing the result stops act() from handling the same result again on the next frame.
        asyncWordResult = null;

        if (asyncCompletionHandler != null) {
            asyncCompletionHandler.run();
        }
        asyncCompletionHandler = null;

        startNextRound();
        // The flag is cleared only after startNextRound, which reads it to remove the loading
        // animation.
        isDictionaryLoading = false;
    }

    @Override
    public void act() {
        super.act();

        if (asyncWordResult != null && asyncWordResult.isDone()) {
            asyncTaskEnded();
        }
    }

    @Override
    public void preStartGame() {
    }

    @Override
    public void startGame() {
        PeakLog.debug("BAB", null, "Problem generation: Start game started");
        // If the words are already done, no pause happens; act() calls asyncTaskEnded on its next
        // poll.
        isDictionaryLoading = asyncWordResult != null && !asyncWordResult.isDone();

        if (isDictionaryLoading) {
            gameScene.pauseGameForLoading();
            getSpritesManager().setUpLoadingGraphic();
        }
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
    }

    @Override
    public void startNextRound() {
        if (gameScene.isGameFinished())
            return;

        currentRoundIndex = gameScene.startNewRound();

        // Only the first round builds the problem and the letter graphics. The button listeners
        // are wired only after the setup animation completes. Later rounds just mark the round
        // running, since the letters stay on screen.
        if (currentRoundIndex == 0) {
            NSDictionary gameProblemConfig = gameScene.configurationForRound(currentRoundIndex);
            BABProblem gameProblem = new BABProblem(dictionary);
            gameProblem.fromConfig(gameProblemConfig);
            getRoundManager().setProblem(gameProblem);

            if (isDictionaryLoading) {
                getSpritesManager().clearLoadingScreenAnimation();
            }

            getSpritesManager().setupGraphic(getRoundManager().getLetters(), () -> {
                initializeActions();
                roundRunning = true;
            });
        }
        else {
            roundRunning = true;
        }

        startWithProblem(null);
    }

    private void finishRound(boolean actionMade) {
        // Stops timer display updates while the result animation plays.
        roundRunning = false;
        getGameScene().finishRound(currentRoundIndex, actionMade, calculateScore(actionMade), false);

        // Moves on to the next round once the animation, and any change of problem, is done.
        final Runnable animationCompletion = this::startNextRound;
        Runnable actionCompletion = () -> {
            updateMultiplier();
            getSpritesManager().resetLetterState();
            getSpritesManager().updateDisplayedText(getRoundManager().getPartialSolution());

            // When every solution for the current letters has been found, a new word list is
            // generated before play continues.
            if (getRoundManager().solutionsFinished()) {
                updateGameProblem(animationCompletion);
            }
            else {
                animationCompletion.run();
            }
        };

        // A false result counts as a wrong word when wrongWord() says so; otherwise the word was
        // already submitted. The same split sets the analytics error cause in calculateScore.
        if (actionMade) {
            getSpritesManager().correctWordAnimation(actionCompletion);
        }
        else if (getRoundManager().wrongWord()) {
            getSpritesManager().wrongWordAnimation(actionCompletion);
        }
        else {
            getSpritesManager().alreadySubmittedAnimation(actionCompletion);
        }
    }

    @Override
    public void gamePaused() {
        super.gamePaused();
        // Pausing the round manager and clearing roundRunning keep the multiplier timer and its
        // display still; gameResumed turns both back on.
        getRoundManager().pauseGame();
        roundRunning = false;
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        getRoundManager().resumeGame();
        roundRunning = true;
    }

    @Override
    public void preFinishGame() {
        getGameScene().hideHUD(true);

        BABPostGameManager postGameManager = new BABPostGameManager(this);
        // Copies the word list so the post-game manager gets a list of its own.
        postGameManager.setAllSolutions(new ArrayList<>(getRoundManager().getWords()));
        postGameManager.setUserSolutions(getRoundManager().submittedSolutions());
        postGameManager.setRobots(getSpritesManager().getRobots());

        // The post-game graphics are set up only after the screen-clearing animation finishes.
        getSpritesManager().clearScreenAnim(postGameManager::setupGraphic);
    }

    private void initializeActions() {
        // Every listener here acts on touchUp; touchDown is left empty.
        getSpritesManager().getSubmitButton().setClickListener(new GameButtonListener<GameButton>() {
            @Override
            public void touchUp(GameButton button) {
                submitSolution(button);
            }

            @Override
            public void touchDown(GameButton button) {

            }
        });

        getSpritesManager().getRemoveButton().setClickListener(new GameButtonListener<GameButton>() {
            @Override
            public void touchUp(GameButton button) {
                removeLetter();
            }

            @Override
            public void touchDown(GameButton button) {

            }
        });

        getSpritesManager().getShuffleButton().setClickListener(new GameButtonListener<GameButton>() {
            @Override
            public void touchUp(GameButton button) {
                shuffleLetters();
            }

            @Override
            public void touchDown(GameButton button) {

            }
        });

        List<GameLetterButton> letterButtons = getSpritesManager().getGameLetterButtons();
        for (final GameLetterButton letterButton : letterButtons) {
            letterButton.setClickListener(new GameButtonListener<GameButton>() {

                @Override
                public void touchDown(GameButton button) {

                }

                @Override
                public void touchUp(GameButton button) {
                    getSpritesManager().letterPressed();
                    addLetter(letterButton);
                }
            });
        }
    }

    private void addLetter(GameButton letterButton) {
        // Each letter button's user object must be an Integer index into the round manager's
        // current letter list.
        int letterIndex = (Integer) letterButton.getUserObject();
        String letter = getRoundManager().getLetters().get(letterIndex);
        getRoundManager().appendLetter(letter);
        // Disabling the button lets each letter be used once per word; removeLetter re-enables the
        // last one used.
        getSpritesManager().disableLetter(letterButton);

        getSpritesManager().updateDisplayedText(getRoundManager().getPartialSolution());
    }

    private void shuffleLetters() {
        // Copies the order before shuffling so moveLetters can animate from the old positions to
        // the new ones, even if the shuffle reorders the same list.
        List<String> oldLetters = new ArrayList<>(getRoundManager().getLetters());
        getRoundManager().shuffleLetters();
        getSpritesManager().moveLetters(oldLetters, getRoundManager().getLetters());
    }

    private void removeLetter() {
        getRoundManager().removeLastLetter();
        getSpritesManager().letterRemoved();
        getSpritesManager().enableLastUsedLetter();

        getSpritesManager().updateDisplayedText(getRoundManager().getPartialSolution());
    }

    private void submitSolution(GameButton button) {
        // Submits are ignored once solutionsFinished() reports true. The roundManager field read
        // below is non-null because getRoundManager() in this condition creates it if needed.
        if (!getRoundManager().solutionsFinished()) {
            if (button != null) {
                // The button is disabled before the check so it cannot be pressed again while the
                // result animates.
                button.setEnabled(false);
            }

            boolean actionMade = roundManager.checkSolution();
            finishRound(actionMade);
        }
    }

    private SHRGameSessionCustomData calculateScore(boolean actionCorrect) {
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        // A correct word counts 1 toward the round stat and scores roundScore; a rejected one
        // counts 0 and scores 0.
        customData.setStat(actionCorrect ? 1 : 0);
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setCustomScore(actionCorrect ? getRoundManager().roundScore(this) : 0);
        customData.setProblem(getRoundManager().getRoundDict());

        BABAnalytics analytics = new BABAnalytics();

        if (!actionCorrect) {
            analytics.setErrorCause(getRoundManager().wrongWord() ? BABErrorCause.WRONG : BABErrorCause.ALREADYUSED);
        }

        customData.setCustomAnalytics(analytics.toMap());

        return customData;
    }

    private void updateMultiplier() {
        int currentMultiplier = getRoundManager().getCurrentMultiplier();
        getSpritesManager().showMultiplier(currentMultiplier);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (roundRunning) {
            // Runs every frame while a round is running, passing the multiplier's remaining time
            // fraction to the timer display.
            float timePercentage = getRoundManager().remainingMultiplierTimePercentage();
            getSpritesManager().updateDisplayedTimer(timePercentage);
        }
    }

    private void updateGameProblem(Runnable finishedUpdate) {
        // The sprites manager's transition starts at once with finishedUpdate. The new letters are
        // shown only when act() sees the new word list done and asyncTaskEnded runs the handler
        // below, after which startNextRound is also called.
        getSpritesManager().updateGameProblemStart(finishedUpdate);

        asyncWordResult = getRoundManager().generateWords(assetManager, dictionary);

        asyncCompletionHandler = () -> {
            getSpritesManager().updateGameProblemCompletion(getRoundManager().getLetters());
        };
    }

    /**
     * Created lazily on first use, so a manager passed to setSpritesManager before then replaces
     * the default.
     */
    public BABSpritesManager getSpritesManager() {
        if (spritesManager == null)
            spritesManager = new BABSpritesManager(this);

        return spritesManager;
    }

    public void setSpritesManager(BABSpritesManager spritesManager) {
        this.spritesManager = spritesManager;
    }

    public BABRoundManager getRoundManager() {
        if (roundManager == null)
            roundManager = new BABRoundManager(getRndGenerator());
        return roundManager;
    }

    public void setRoundManager(BABRoundManager roundManager) {
        this.roundManager = roundManager;
    }

    /**
     * Created lazily; as with the other getters, a value set beforehand through the setter is used
     * instead.
     */
    public SHRRandom getRndGenerator() {
        if (rndGenerator == null)
            rndGenerator = new SHRDefaultRandom();
        return rndGenerator;
    }

    public void setRndGenerator(SHRRandom rndGenerator) {
        this.rndGenerator = rndGenerator;
    }

    @Override
    public BABAssetManager getAssetManager() {
        return assetManager;
    }

}
