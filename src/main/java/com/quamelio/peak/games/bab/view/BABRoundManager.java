/*
 * Runs one round of a word-building game: it picks a random set of letters, works out their valid
 * words on a background thread, tracks the word the player builds from the remaining letters, and
 * checks and scores each submission. Callers must pass the async result of generateWords to
 * generatedWords, and call setProblem before asking for the multiplier, its remaining time or a
 * score. The per-letter counts in availableLetters and the text in partialSolution always change
 * together, so a letter leaves the pool when appended and returns when removed. Each check writes
 * a fresh round dictionary that roundScore and wrongWord read afterwards.
 */
package com.quamelio.peak.games.bab.view;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.bab.model.BABDictionary;
import com.quamelio.peak.games.bab.model.BABLettersPermutations;
import com.quamelio.peak.games.bab.model.BABProblem;
import com.google.common.base.Joiner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BABRoundManager {
    private static final String TAG = "BABRoundManager";
    
    private static final String AVAILABLE_WORDS_DICT_KEY = "found_words";
    private static final String TOTAL_WORDS_DICT_KEY = "total_words";
    private static final String LETTERS_DICT_KEY = "letters";
    private static final String MULTIPLIER_DICT_KEY = "multiplier";
    private static final String SOLUTION_DICT_KEY = "word";
    
    /**
     * The score factor equals the multiplier cap, so both are 10.
     */
    private static final int MAX_MULTIPLIER = 10;
    private static final int SCORE_MULTIPLIER_FACTOR = MAX_MULTIPLIER;
    
    private SHRRandom rndGenerator;
    private List<String> letters;
    private Map<String, Integer> availableLetters; // letters frequency count
    
    private Set<String> words;
    private Set<String> usedWords;
    
    private StringBuilder partialSolution;
    
    private int currentMultiplier;

    /**
     * Time of the last checkSolution, in milliseconds; the multiplier drops to 1 once the
     * problem's bonus duration (in seconds) has passed since then, and resumeGame shifts it
     * forward by the paused time.
     */
    private long bonusTimeStamp;
    private long pauseTimeStamp;

    private Map<String, Object> roundDict;
    
    private BABProblem problem;
    /**
     * Only generatedWords sets this and nothing clears it, so every later round dictionary also
     * carries the letters and the total word count.
     */
    private boolean newProblemGenerated;
    
    private AsyncExecutor executor;
    
    public BABRoundManager(SHRRandom rndGenerator) {
        this.rndGenerator = rndGenerator;
        initialState();
    }
    
    private void initialState() {
        partialSolution = new StringBuilder();
        usedWords = new HashSet<>();
        words = new HashSet<>();
        currentMultiplier = 1;
    }
    
    /**
     * The loop re-picks until the list differs from the previous one; the comparison is by order,
     * so the same letters in another order count as new, and on the first call (letters null) it
     * picks once.
     */
    public AsyncResult<List<String>> generateWords(SHRBaseAssetManager assetManager, BABDictionary dictionary) {
        PeakLog.debug(TAG, null, "Problem generation: STARTED");

        List<String> chosenLetters = null;
        do {
            chosenLetters = BABLettersPermutations.pickRandomLetters(rndGenerator, dictionary);
        } while (this.letters != null && this.letters.equals(chosenLetters));
        
        this.letters = chosenLetters;
        availableLetters = frequency(this.letters);
        PeakLog.debug(TAG, null, "Problem generation: LETTERS CHOSEN");

        // The lambda reads this.letters when it runs on the executor thread, not when it is
        // created.
        AsyncTask<List<String>> task = () ->  BABLettersPermutations.solutionForLetters(this.letters, assetManager.getDictionaryHelper());

        executor = new AsyncExecutor(5);

        return executor.submit(task);
        
    }
    
    /**
     * Adds to the existing set rather than replacing it, then disposes the executor created by
     * generateWords.
     */
    public void generatedWords(List<String> allWords){
        words.addAll(allWords);
        newProblemGenerated = true;
        PeakLog.debug("BAB", null, "Problem generation: COMPLETED");
        if(executor != null){
            executor.dispose();
        }
    }
    
    /**
     * Letters with no remaining count are ignored: with letters [A, B, A] the pool is {A=2, B=1};
     * appending A gives {A=1, B=1}, a second A gives {B=1}, and a third A changes nothing.
     */
    public void appendLetter(String letter) {
        if (availableLetters.containsKey(letter)) {
            int count = availableLetters.get(letter);
            if (count > 1) {
                availableLetters.put(letter, --count);
            } else {
                availableLetters.remove(letter);
            }
            
            partialSolution.append(letter);
        }
    }
    
    /**
     * Takes the last character as a one-character string, so this assumes each letter is a single
     * character; the letter goes back into the pool, recreating its entry if it had been removed.
     */
    public void removeLastLetter() {
        if (partialSolution.length() > 0) {
            String letter = partialSolution.substring(partialSolution.length() - 1);
            partialSolution.deleteCharAt(partialSolution.length() - 1);
            
            availableLetters.put(letter, availableLetters.containsKey(letter) ? 1 + availableLetters.get(letter) : 1);
        }
    }
    
    /**
     * Rebuilds the pool from the full letter list instead of undoing letters one by one.
     */
    public void removeAllLetters() {
        partialSolution = new StringBuilder();
        availableLetters = frequency(this.letters);
    }
    
    /**
     * Shuffles the list in place and returns that same list; the pool counts are unaffected
     * because they do not depend on order.
     */
    public List<String> shuffleLetters() {
        rndGenerator.shuffle(letters);
        return letters;
    }
    
    /**
     * A word counts only if it is a known solution not already submitted; the round dictionary
     * records the multiplier that applied before this check, then a right word raises the
     * multiplier by one up to 10 and a wrong or repeated word resets it to 1, and the word is
     * cleared either way.
     */
    public boolean checkSolution() {
        String solution = partialSolution.toString();
        
        boolean rightWord = false;
        
        if (!usedWords.contains(solution) && words.contains(solution)) {
            rightWord = true;
        } 
        
        if (rightWord) {
            usedWords.add(solution);
        }
        
        updateRoundDictionary(solution, this.currentMultiplier);
        
        if (rightWord) {
            currentMultiplier = currentMultiplier < MAX_MULTIPLIER ? 1 + currentMultiplier : MAX_MULTIPLIER;
        } else {
            currentMultiplier = 1;
        }
        
        bonusTimeStamp = TimeUtils.currentTimeMillis();
        
        removeAllLetters();
        
        return rightWord;
    }
    
    /**
     * With an empty word set this is already true.
     */
    public boolean solutionsFinished() {
        return usedWords.size() >= words.size();
    }
    
    /**
     * Only words outside the solution set count as wrong, so a repeated valid word returns false
     * here even though checkSolution rejected it.
     */
    public boolean wrongWord() {
        if (roundDict != null && roundDict.containsKey(SOLUTION_DICT_KEY)) {
            String word = (String) roundDict.get(SOLUTION_DICT_KEY);
            return !words.contains(word);
        }
        return false;
    }
    
    public Set<String> submittedSolutions() {
        return new HashSet<>(usedWords);
    }
    
    /**
     * Goes through getCurrentMultiplier, so an expired bonus first resets to 1 and returns 0;
     * otherwise with a 5 s duration and 2000 ms elapsed the result is 1 - 2/5 = 0.6.
     */
    public float remainingMultiplierTimePercentage() {
        if(getCurrentMultiplier() <= 1) {
            return 0;
        }
        long elapsed = TimeUtils.currentTimeMillis() - bonusTimeStamp;
        return 1f - (elapsed / 1000f) / problem.getBonusTimeDuration();
    }
    
    public int getCurrentMultiplier() {
        // The bonus duration is in seconds and is scaled by 1000 to compare with the millisecond
        // difference.
        if (currentMultiplier > 1 && TimeUtils.currentTimeMillis() - bonusTimeStamp > problem.getBonusTimeDuration() * 1000) {
            currentMultiplier = 1;
        }
        return currentMultiplier;
    }
    
    /**
     * Sums the score of each upper-cased character, then multiplies by word length, 10 and the
     * recorded multiplier: "CAT" with C=3, A=1, T=1 and multiplier 2 gives 5 × 3 × 10 × 2 = 300.
     */
    public int roundScore(BABGameNode gameScene) {
        if (roundDict != null) {
            int score = 0;
            String word = (String) roundDict.get(SOLUTION_DICT_KEY);
            Integer multiplier = (Integer) roundDict.get(MULTIPLIER_DICT_KEY);
            
            for (int i = 0; i < word.length(); i++) {
                try {
                    // A character with no entry makes the unboxing throw NullPointerException; it
                    // is logged with context and that character adds nothing.
                    score += problem.getLetterScores().get(String.format("%c", Character.valueOf(word.charAt(i))).toUpperCase());
                } catch (NullPointerException nullPointerException){
                    String lastSubmission = word;
                    int lastSubmissionIndex = i;
                    String lastSubmissionCharacter = String.format("%c", Character.valueOf(word.charAt(i))).toUpperCase();
                    int letterScoreSize = problem.getLetterScores() != null ? problem.getLetterScores().size() : -1;
                    String gameStatus = "null";
                    if(gameScene.getGameScene() != null && gameScene.getGameScene().getStatus() != null){
                        gameStatus = gameScene.getGameScene().getStatus().name();
                    }

                    PeakLog.error(TAG, nullPointerException, "bab_letter_scores_size = %s, bab_last_submission = %s, bab_last_submission_index = %s, bab_last_submission_character = %s, bab_game_status = %s", letterScoreSize, lastSubmission, lastSubmissionIndex, lastSubmissionCharacter, gameStatus);
                }

            }
            
            score *= word.length() * SCORE_MULTIPLIER_FACTOR * multiplier;
            return score;
        }
        return 0;
    }
    
    /**
     * Each call replaces the whole map, so only the latest submission is kept.
     */
    public void updateRoundDictionary(String solution, int multiplier) {
        roundDict = new HashMap<>();
        roundDict.put(SOLUTION_DICT_KEY, solution);
        roundDict.put(MULTIPLIER_DICT_KEY, multiplier);
        roundDict.put(AVAILABLE_WORDS_DICT_KEY, usedWords.size());
        if (newProblemGenerated) {
            roundDict.put(LETTERS_DICT_KEY, Joiner.on(", ").join(letters));
            roundDict.put(TOTAL_WORDS_DICT_KEY, words.size());
        }
    }
    
    public void pauseGame() {
        pauseTimeStamp = TimeUtils.currentTimeMillis();
    }
    
    /**
     * Pushing the bonus timestamp forward by the pause length keeps paused time from using up the
     * multiplier window; it relies on pauseGame having run first.
     */
    public void resumeGame() {
        final long elapsed = TimeUtils.currentTimeMillis() - pauseTimeStamp;
        bonusTimeStamp += elapsed;
    }
    
    public List<String> getLetters() {
        return letters;
    }
    
    public Set<String> getWords() {
        return words;
    }
    
    public String getPartialSolution() {
        return partialSolution.toString();
    }
    
    public Map<String, Object> getRoundDict() {
        return roundDict;
    }
    
    public void setProblem(BABProblem problem) {
        this.problem = problem;
    }
    
    /**
     * Counts occurrences, e.g. [A, B, A] becomes {A=2, B=1}.
     */
    private Map<String, Integer> frequency(List<String> sequence) {
        Map<String, Integer> result = new HashMap<>();
        for (String item : sequence) {
            result.put(item, result.containsKey(item) ? 1 + result.get(item) : 1);
        }
        return result;
    }
}
