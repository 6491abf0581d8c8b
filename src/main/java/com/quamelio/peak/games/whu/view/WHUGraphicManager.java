/*
 * Lays out and drives the round's UI. startRound sizes a timer, selected-word box, grid, separator
 * and word list, stacks them in a Table, and attaches a touch listener to the grid. The public
 * selection methods take start and end cell indexes, have the game manager rebuild and check the
 * selected word, then animate highlights, grid, word list and particles and play sounds. A
 * repeating one-second action on the timer drains the bonus and, at zero, stops grid input,
 * reveals unfound words and ends the round as lost.
 */
package com.quamelio.peak.games.whu.view;

import android.util.Pair;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButton;
import com.quamelio.peak.common.games.view.widget.shape.RectShapeActor;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;
import com.quamelio.peak.games.whu.asset.WHUSoundManager;
import com.quamelio.peak.games.whu.config.WHUColor;
import com.quamelio.peak.games.whu.config.WHUConstants;
import com.quamelio.peak.games.whu.listener.WHUListener;
import com.quamelio.peak.games.whu.sprites.WHUGridActor;
import com.quamelio.peak.games.whu.sprites.WHUGridParticlesActor;
import com.quamelio.peak.games.whu.sprites.WHUSelectedWordActor;
import com.quamelio.peak.games.whu.sprites.WHUWordHighlightsActor;
import com.quamelio.peak.games.whu.sprites.WHUWordsListActor;

import java.util.List;

public class WHUGraphicManager implements Disposable {
    protected WHUGameNode gameNode;
    protected WHUGameManager gameManager;
    protected WHUAssetManager assetManager;
    protected WHUSoundManager soundManager;

    private WHUListener touchListener;

    protected WHUGridActor gridActor;
    protected WHUSelectedWordActor selectedWordActor;
    protected WHUWordsListActor wordsListActor;
    protected WHUWordHighlightsActor wordsHighlightsActor;
    protected WHUGridParticlesActor gridParticlesActor;

    protected SHRTimer timer;

    public WHUGraphicManager(WHUGameNode gameNode, WHUGameManager gameManager) {
        this.gameNode = gameNode;
        this.gameManager = gameManager;

        assetManager = (WHUAssetManager) gameNode.getAssetManager();
        soundManager = new WHUSoundManager(assetManager);
    }

    public void startRound(List<String> words, String[][] grid, int gridSize) {
        // The top box is 90% of the width (boxHeight / 0.045 restores that width), and the grid is
        // first tried as a full-width square.
        float boxHeight = gameNode.getWidth() * 0.9f * 0.045f;
        float wordsBoxHeight = boxHeight * 1.5f;
        float maxGridBoxHeight = gameNode.getWidth();
        float padTop = gameNode.getHeight() * 0.01f;
        float separatorHeight = gameNode.getHeight() * 0.002f;

        // padTop * 7 matches the table padding below: 2 above the timer plus 1 below each of the 5
        // rows.
        float maxWordListHeight = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - boxHeight - wordsBoxHeight - maxGridBoxHeight - separatorHeight - padTop * 7;
        float minWordListHeight = gameNode.getHeight() * 0.13f;
        // If the word list would get under 13% of the height, the box shrinks to 60% of the width
        // and the grid yields space. E.g. 1000x1500 with a 150 HUD leaves 140.75 < 195, so
        // boxHeight becomes 27, the list 195 and the grid 979.5.
        if (maxWordListHeight < minWordListHeight) {
            float buttonWidth =  gameNode.getWidth() * 0.6f;
            boxHeight = buttonWidth * 0.045f;
            wordsBoxHeight = boxHeight * 1.5f;

            maxWordListHeight = Math.max(minWordListHeight, gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - boxHeight - wordsBoxHeight - maxGridBoxHeight - separatorHeight - padTop * 7);
            maxGridBoxHeight = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - boxHeight - wordsBoxHeight - maxWordListHeight - separatorHeight - padTop * 7;
        }

        Size boxSize = new Size(boxHeight / 0.045f, boxHeight);
        Size wordsBoxSize = new Size(boxSize.w, wordsBoxHeight);
        Size gridBoxSize = new Size(maxGridBoxHeight, maxGridBoxHeight);
        Size wordsListSize = new Size(gameNode.getWidth(), maxWordListHeight);
        Size separatorSize = new Size(gameNode.getWidth() * 0.9f, separatorHeight);

        Table table = new Table();
        table.setSize(gameNode.getWidth(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
        // The table itself takes no touches; only its children, such as the grid, receive them.
        table.setTouchable(Touchable.childrenOnly);
        table.center();
        gameNode.addActor(table);

        table.add(setupTimer(boxSize)).padTop(padTop * 2).padBottom(padTop).row();
        table.add(setupSelectedWord(gridSize, wordsBoxSize)).padBottom(padTop).row();
        table.add(setupGrid(grid, gridSize, gridBoxSize)).padBottom(padTop).row();
        table.add(setupSeparator(separatorSize)).padBottom(padTop).row();
        table.add(setupWordsList(words, wordsListSize)).padBottom(padTop);
        setupListener(gridSize);
    }

    /**
     * Adds a HUD button that, on its first touch, removes itself and reveals every unfound word.
     */
    protected void setupCheatButton() {
        final GameButton cheatButton = new GameButton(assetManager, WHUColor.SELECTED_WORD_BACKGROUND_COLOR, WHUColor.INCORRECT_SELECTED_WORD_TEXT_COLOR, WHUConstants.SELECTED_WORD_FONT, "Show words");
        cheatButton.setSize(gameNode.getWidth() / 2, gameNode.getGameScene().getHUDHeight());
        cheatButton.setPosition(gameNode.getGameScene().getHUDHeight(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
        cheatButton.setTouchable(Touchable.enabled);
        cheatButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // Removing the button first means it can fire only once.
                cheatButton.remove();
                revealWords();

                return true;
            }
        });
        gameNode.getGameScene().getHudNode().addActor(cheatButton);
    }

    private RectShapeActor setupSeparator(Size separatorSize) {
        RectShapeActor separator = new RectShapeActor();
        separator.setColor(WHUColor.SEPARATOR_COLOR);
        separator.setSize(separatorSize.w, separatorSize.h);
        separator.setTouchable(Touchable.disabled);
        return separator;
    }

    protected Group setupTimer(Size size) {
        timer = new SHRTimer(assetManager, size.w, SHRTimer.SHRTimerStyle.ROUNDED_CORNERS);
        timer.setTouchable(Touchable.disabled);
        timer.changeBackgroundColorTo(Color.CLEAR);
        timer.changeBarColorTo(WHUColor.BONUS_BAR_FRONT_COLOR);
        timer.changeBarBackgroundColorTo(WHUColor.BONUS_BAR_BACK_COLOR);
        timer.changeTextColorTo(WHUColor.BONUS_TEXT_COLOR);

        // Shows the starting bonus and time before the first tick.
        timer.updateScoreText(gameManager.getBonusScore());
        timer.refreshScore(gameManager.getBonusPercentage(), false);
        gameNode.getGameScene().setCustomText(Formatter.formatTime(gameManager.getBonusTime()), true);
        // Every second the bonus drops by 10 and the bar, score text and HUD time are refreshed.
        timer.addAction(Actions.forever(Actions.delay(1.0f, Actions.run(() -> {
            gameManager.decreaseBonusScore();
            timer.updateScoreText(gameManager.getBonusScore());
            timer.refreshScore(gameManager.getBonusPercentage(), true);
            gameNode.getGameScene().setCustomText(Formatter.formatTime(gameManager.getBonusTime()), true);
            if (gameManager.isBonusScoreNil()) {
                // At zero: clear the current drag, drop the grid listeners so no more input
                // arrives, stop this loop, show the missed words, then end the round as lost with
                // score 0 after 0.34 s.
                resetSelection();
                gridActor.clearListeners();
                timer.clearActions();
                revealWords();
                gameNode.addAction(Actions.delay(0.34f, Actions.run(() -> gameManager.finishRound(false, 0))));
            }
        }))));
        return timer;
    }

    protected Group setupSelectedWord(int gridSize, Size size) {
        selectedWordActor = new WHUSelectedWordActor(gridSize, size, assetManager);
        return selectedWordActor;
    }

    protected Group setupGrid(String[][] grid, int gridSize, Size size) {
        Group gridGroup = new Group();
        gridGroup.setSize(size.w, size.h);
        gridGroup.setTouchable(Touchable.childrenOnly);

        wordsHighlightsActor = new WHUWordHighlightsActor(size.w);
        gridActor = new WHUGridActor(grid, gridSize, size.w, assetManager);
        gridParticlesActor = new WHUGridParticlesActor(size.w, assetManager);

        // Adding order sets drawing order: highlights under the letters, particles above them.
        gridGroup.addActor(wordsHighlightsActor);
        gridGroup.addActor(gridActor);
        gridGroup.addActor(gridParticlesActor);

        gridActor.animateInitialGrid();
        soundManager.playSound("audio/WOFTileAppear01.wav");

        return gridGroup;
    }

    protected Group setupWordsList(List<String> words, Size size) {
        Group gridGroup = new Group();
        gridGroup.setSize(size.w, size.h);

        wordsListActor = new WHUWordsListActor(words, size, assetManager);
        gridGroup.addActor(wordsListActor);

        return gridGroup;
    }

    private void setupListener(int gridSize) {
        // Needs gridActor, so it runs after setupGrid in startRound.
        touchListener = new WHUListener(gridSize, gridActor, this);
        gridActor.addListener(touchListener);
    }

    public void startSelection(Index touchIndex) {
        wordsHighlightsActor.startSelectionHighlight(touchIndex, gridActor.getCellSize());
    }

    /**
     * Acts only when the spanned text changed. If it is an unfound word not already highlighted,
     * the selection completes at once without waiting for release and true is returned. Otherwise
     * the highlight follows the drag and a select sound plays, pitched by word length.
     */
    public boolean updateValidSelection(Index startIndex, Index endIndex) {
        boolean validSelection = false;

        if (gameManager.updateSelectedWord(startIndex, endIndex)) {
            selectedWordActor.updateWord(gameManager.getSelectedWord());

            // Correct means the word is in the puzzle, still unfound and not already highlighted
            // on these cells.
            boolean correctWordCondition = gameManager.isWordCorrect() && gameManager.isWordNotFound() && ! wordsHighlightsActor.isHighlighted(startIndex, endIndex);

            if (correctWordCondition) {
                validSelection = true;
                endValidSelection(startIndex, endIndex);
            } else {
                wordsHighlightsActor.updateValidSelectionHighlight(endIndex, gridActor.getCellSize());
                gridActor.animateSelection(startIndex, endIndex);

                soundManager.playSound("audio/WOFSelect.wav", getSoundPitch());
            }
        }

        return validSelection;
    }

    public void endValidSelection(Index startIndex, Index endIndex) {
        // Refreshes the word in case the end cell moved since the last update.
        if (gameManager.updateSelectedWord(startIndex, endIndex)) {
            selectedWordActor.updateWord(gameManager.getSelectedWord());
        }

        boolean correctWordCondition = gameManager.isWordCorrect() && gameManager.isWordNotFound() && ! wordsHighlightsActor.isHighlighted(startIndex, endIndex);

        Runnable onFinish;
        if (correctWordCondition) {
            onFinish = () -> gridActor.resetSelection();

            gridActor.animateWordFound(startIndex, endIndex);
            wordsListActor.animateWordFound(gameManager.getSelectedWord());
            gridParticlesActor.animateWordFound(startIndex, endIndex, gridActor.getCellSize());
            selectedWordActor.animateWord(true);

            soundManager.playSound("audio/sfx_wordFresh_correct_3letter.m4a");

            // The timer's current score is passed on as the round score if this was the last word.
            gameManager.endWithCorrectWord(startIndex, endIndex, timer.getScore());
        } else {
            onFinish = () -> gridActor.resetSelection();

            selectedWordActor.animateWord(false);

            soundManager.playSound("audio/WOFIncorrect.wav");
            gameManager.endWithIncorrectWord(startIndex, endIndex);
        }

        // The highlight actor receives onFinish, which resets the grid selection in both branches.
        wordsHighlightsActor.endValidSelectionHighlight(startIndex, endIndex, gridActor.getCellSize(), correctWordCondition, onFinish);
        soundManager.playSound("audio/WOFSelect.wav", getSoundPitch());

        // Cleared last because endWithCorrectWord and endWithIncorrectWord still read the selected
        // word.
        gameManager.resetSelectedWord();
    }

    public void updateInvalidSelection(Point touchPoint) {
        selectedWordActor.resetWord();
        gameManager.resetSelectedWord();
        wordsHighlightsActor.updateInvalidSelectionHighlight(touchPoint);
        gridActor.resetSelection();
    }

    public void endInvalidSelection(Point touchPoint, Index startIndex, Index endIndex) {
        selectedWordActor.resetWord();
        gameManager.resetSelectedWord();

        wordsHighlightsActor.endInvalidSelectionHighlight(touchPoint);
        gridActor.resetSelection();

        // A null word records a selection that spelled nothing.
        gameManager.getAnalytics().addIncorrectWord(null, startIndex, endIndex);
    }

    public void resetSelection() {
        gridActor.resetSelection();
        wordsHighlightsActor.removeSelectionHighlight();
        selectedWordActor.resetWord();
        gameManager.resetSelectedWord();
    }

    protected void revealWords() {
        // The stored pairs may include found words, so isWordNotFound filters them before
        // animating.
        for (Pair<Index, Index> wordIndexes : gameManager.getWordsToFindIndexes()) {
            String word = gameManager.generateWord(wordIndexes.first, wordIndexes.second);
            if (gameManager.isWordNotFound(word)) {
                gridActor.animateWordNotFound(wordIndexes.first, wordIndexes.second);
                wordsHighlightsActor.animateWordNotFound(wordIndexes.first, wordIndexes.second, gridActor.getCellSize());
            }
        }
    }

    private float getSoundPitch() {
        // The float cast avoids integer division; with grid size 10, a 5-letter word gives 0.5 +
        // 1.5 * 0.5 = 1.25, and up to grid-size letters stay within 0.5 to 2.0.
        return 0.5f + 1.5f * ((float)gameManager.getSelectedWord().length() / gameManager.getProblem().getGridSize());
    }

    @Override
    public void dispose() {
        if (wordsHighlightsActor != null) {
            wordsHighlightsActor.dispose();
        }
    }

    public void gamePaused() {
        // Drops any drag in progress and resets the listener's touch state, so a resumed game
        // starts with no selection.
        resetSelection();
        touchListener.resetTouch();
    }
}
