/*
 * Holds one round's state: the word list and the solution, drawn lazily from a dictionary, and a
 * count of pair checks against a limit of three. The game node creates one per round and disposes
 * it when the round ends, which closes the dictionary.
 */
package com.quamelio.peak.games.wpr.view;

import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.games.wpr.model.GameData;
import com.quamelio.peak.games.wpr.model.RoundData;
import com.quamelio.peak.games.wpr.model.WPRDictionary;
import com.quamelio.peak.games.wpr.model.WPRProblem;
import com.quamelio.peak.games.wpr.model.WPRWordPair;

import java.util.List;

public class WPRRoundManager implements Disposable {

    private static final int MAX_ATTEMPTS = 3;
    private static final String TAG = "WPRRoundManager";

    private WPRDictionary dictionary;
    private int numberOfAttempts;
    private WPRProblem problem;
    private WPRWordPair solution;
    private List<String> chosenWords;
    private GameData gameData;

    /**
     * Builds the dictionary from the problem; the other constructor takes one already built.
     */
    public WPRRoundManager(WPRProblem problem, SHRBaseAssetManager assetManager, GameData gameData) {
        this(problem, new WPRDictionary(problem, assetManager), gameData);

    }

    public WPRRoundManager(WPRProblem problem, WPRDictionary dictionary, GameData gameData){
        this.problem = problem;
        this.numberOfAttempts = 0;
        this.dictionary = dictionary;
        this.gameData = gameData;
    }

    public List<String> getWords() {
        // Words are generated only on the first call, and later calls return the same list. Until
        // then solution stays null.
        if (chosenWords == null) {
            RoundData data = dictionary.generateWordList(problem.getGameType(), problem.getNumberOfWords(), gameData);
            solution = data.wordPair;
            chosenWords = data.allWords;
        }

        return chosenWords;
    }

    public boolean isCorrectPair(WPRWordPair wordPair) {
        // Every check counts as an attempt, right or wrong. A null solution makes every pair
        // wrong.
        this.numberOfAttempts++;
        return (solution != null && solution.equals(wordPair));
    }

    public WPRWordPair getSolution() {
        return solution;
    }

    public boolean maximumAttemptsReached() {
        // With a limit of 3, this turns true after the third check.
        return this.numberOfAttempts >= MAX_ATTEMPTS;
    }

    @Override
    public void dispose() {
        // Any failure to close is swallowed, so ending the round still goes on.
        try {
            this.dictionary.close();
        } catch (Exception ignore){
        }
    }
}
