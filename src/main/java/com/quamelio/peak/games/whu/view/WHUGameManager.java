/*
 * Runs the word-search round logic: it builds a grid and word list from a generator sized by the
 * problem, turns a start/end cell pair into the string it spans, and checks that string against
 * the words still to find. The node creates this manager, and the manager creates the graphic
 * manager, which feeds it selections and reports the outcome through endWithCorrectWord or
 * endWithIncorrectWord. Found words are removed from wordsToFind and wordsToFindIndexes, and a won
 * round ends once the list is empty. selectedWord is shared between these calls and goes back to
 * "" after each finished selection. startRoundWithProblem must run before startGraphics, which
 * reads the grid and word list it fills.
 */
package com.quamelio.peak.games.whu.view;

import android.util.Pair;

import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.whu.model.WHUAnalytics;
import com.quamelio.peak.games.whu.model.WHUGenerator;
import com.quamelio.peak.games.whu.model.WHUProblem;

import java.util.ArrayList;
import java.util.List;

public class WHUGameManager extends SHRBaseGameManager implements Disposable {
    protected WHUGameNode gameNode;

    protected WHUProblem problem;
    protected WHUGenerator generator;

    protected List<String> wordsToFind;
    protected List<Pair<Index, Index>> wordsToFindIndexes; //used for missed words
    protected String[][] grid;
    protected String selectedWord;

    protected WHUGraphicManager graphicManager;
    protected int bonusScore;

    public WHUGameManager(SHRBaseGameNode gameNodeParam) {
        super(gameNodeParam);
        gameNode = (WHUGameNode) gameNodeParam;
        graphicManager = new WHUGraphicManager(gameNode, this);
    }

    /**
     * Leaves gameNode and graphicManager null; dispose tolerates that through its null check.
     */
    public WHUGameManager() {
        super(null);
    }
    
    public void startRoundWithProblem(SHRGameProblem problem) {
        this.problem = (WHUProblem) problem;

        generator = new WHUGenerator(this.problem.getNumberOfWords(), this.problem.getGridSize(), gameNode.getAssetManager());
        grid = generator.getGrid();
        // Copies the lists so later removals of found words leave the generator's own lists whole,
        // which isWordCorrect still reads.
        wordsToFind = new ArrayList<>(generator.getWords());
        wordsToFindIndexes = new ArrayList<>(generator.getWordIndexes());
        selectedWord = "";
        // The bonus starts at the problem's base and is lowered by decreaseBonusScore, 10 points
        // per call.
        bonusScore = this.problem.getBaseBonusScore();
    }

    public void startGraphics() {
        graphicManager.startRound(wordsToFind, grid, problem.getGridSize());
    }

    public void endWithCorrectWord(Index startIndex, Index endIndex, int score) {
        String word = selectedWord;
        //discard special characters from word in order to help the users find the correct words in the list
        //since the words we find in the grid may have some special characters removed (eg O'Neill -> ONeill)
        for (String wordToFindPart : wordsToFind) {
            // Grid words have spaces, apostrophes and hyphens stripped, so "O'Neill" matches a
            // selection of "ONeill"; the loop does not break, so the last matching entry wins.
            String processedWordPart = wordToFindPart.replaceAll("[ '-]", "");
            if (word.equals(processedWordPart)) {
                word = wordToFindPart;
            }
        }
        // Removes the list's original spelling, so the word list and analytics get "O'Neill"
        // rather than the stripped form.
        wordsToFind.remove(word);
        // Pair.equals compares both indexes in order, so only a pair stored with the same start
        // and end is removed.
        wordsToFindIndexes.remove(new Pair<>(startIndex, endIndex));

        gameNode.getGameScene().addMidPointsToRound(gameNode.getCurrentRoundIndex());
        getAnalytics().addCorrectWord(word, startIndex, endIndex);

        // A won round ends with the score passed in by the caller.
        if (areAllWordsFound()) {
            finishRound(true, score);
        }
    }

    public void endWithIncorrectWord(Index startIndex, Index endIndex) {
        getAnalytics().addIncorrectWord(selectedWord, startIndex, endIndex);
    }

    public boolean isWordCorrect() {
        // Checks against every generated word, found or not; whether it was already found is left
        // to isWordNotFound.
        for (String wordToFindPart : generator.getWords()) {
            String processedWordPart = wordToFindPart.replaceAll("[ '-]", "");
            if (selectedWord.equals(processedWordPart)) {
                return true;
            }
        }
        return false;
    }

    public boolean isWordNotFound() {
        return isWordNotFound(selectedWord);
    }

    /**
     * Returns true when the word still waits to be found, comparing with the same stripping as
     * above.
     */
    public boolean isWordNotFound(String word) {
        for (String wordToFind : wordsToFind) {
            String processedWordPart = wordToFind.replaceAll("[ '-]", "");
            if (word.equals(processedWordPart)) {
                return true;
            }
        }
        return false;
    }

    public boolean areAllWordsFound() {
        return wordsToFind.isEmpty();
    }

    /**
     * Rows are i and columns j; a straight line gives its letters in drag order, e.g. (2,1)->(2,4)
     * reads columns 1 to 4 and (2,4)->(2,1) reads them backwards. Any other shape returns "", and
     * equal start and end give one cell via the horizontal branch.
     */
    public String generateWord(Index startIndex, Index endIndex) {
        StringBuilder newWord = new StringBuilder();
        //horizontal
        if (startIndex.i == endIndex.i) {
            //left to right
            int i = startIndex.i;
            boolean left2Right = startIndex.j < endIndex.j;
            for (int j = startIndex.j; left2Right ? j <= endIndex.j : j >= endIndex.j; j += left2Right ? 1 : -1) {
                newWord.append(grid[i][j]);
            }
        }
        //vertical
        else if (startIndex.j == endIndex.j) {
            //top to bottom
            int j = startIndex.j;
            boolean top2Down = startIndex.i < endIndex.i;
            for (int i = startIndex.i; top2Down ? i <= endIndex.i : i >= endIndex.i; i += top2Down ? 1 : -1) {
                newWord.append(grid[i][j]);
            }
        }
        //diagonal
        else if (Math.abs(startIndex.i - endIndex.i) == Math.abs(startIndex.j - endIndex.j)) {
            int i = startIndex.i;
            int j = startIndex.j;
            // The bound is inclusive, so a span of 3 reads 4 cells, each step moving one row and
            // one column toward the end.
            for (int k = 0; k <= Math.abs(startIndex.i - endIndex.i); ++k) {
                newWord.append(grid[i][j]);
                i += startIndex.i < endIndex.i ? 1 : -1;
                j += startIndex.j < endIndex.j ? 1 : -1;
            }
        }

        return newWord.toString();
    }

    public boolean updateSelectedWord(Index startIndex, Index endIndex) {
        String word = generateWord(startIndex, endIndex);

        // Reports a change only when the spanned text differs, so dragging inside the same word
        // does not trigger redraws or sounds.
        boolean changed = !selectedWord.equals(word);
        if (changed) {
            selectedWord = word;
        }

        return changed;
    }

    public void resetSelectedWord() {
        selectedWord = "";
    }

    public String getSelectedWord() {
        return selectedWord;
    }

    public void finishRound(boolean won, int score) {
        if(!won) {
            // On a loss, every stored pair whose word is still unfound is logged as missed.
            for (Pair<Index, Index> wordIndexes : wordsToFindIndexes) {
                String word = generateWord(wordIndexes.first, wordIndexes.second);
                if (isWordNotFound(word)) {
                    getAnalytics().addMissedWord(word, wordIndexes.first, wordIndexes.second);
                }
            }
        }

        // Recorded on wins and losses alike, before the node packs the analytics.
        getAnalytics().addBonusPercentage(getBonusPercentage());

        gameNode.finishRound(won, score);
    }

    public boolean isBonusScoreNil() {
        return bonusScore == 0;
    }

    public void decreaseBonusScore() {
        // Floored at 0, so e.g. a base of 95 reaches 0 after 10 calls (95, 85, ... 5, 0).
        bonusScore = Math.max(0, bonusScore - 10);
    }

    public float getBonusPercentage() {
        // Float division, so 300 of a 600 base gives 0.5.
        return bonusScore / (float)problem.getBaseBonusScore();
    }

    public long getBonusTime() {
        // At 10 points lost per second, each point is 100 ms: a bonus of 250 gives 25000 ms.
        return (long)(bonusScore * 1000f / 10f);
    }
    
    public WHUProblem getProblem() {
        return problem;
    }

    public WHUAnalytics getAnalytics() {
        return gameNode.getAnalytics();
    }

    public List<Pair<Index, Index>> getWordsToFindIndexes() {
        return wordsToFindIndexes;
    }

    public int getBonusScore() { return bonusScore; }

    @Override
    public void dispose() {
        if (graphicManager != null) {
            graphicManager.dispose();
        }
    }

    @Override
    public void gamePaused() {
        graphicManager.gamePaused();
    }
}
