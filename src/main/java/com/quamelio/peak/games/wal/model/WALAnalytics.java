/*
 * Collects per-round telemetry for a word game: the hint and target words, how each guess word and
 * keyboard were shown, a text log of taps, and the time spent on each word. Each touch method
 * measures the gap since lastInteractionTime and passes it to logTime, which credits it to the
 * word that was active before the touch. logWord must run before toMap, because toMap reads the
 * first three target words. logFirstTouch should come before the touch calls, since totalTouchTime
 * is measured from it; toMap then gathers everything into nested maps.
 */
package com.quamelio.peak.games.wal.model;

import android.text.TextUtils;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WALAnalytics {
    private final static String TAG = WALAnalytics.class.getSimpleName();
    /**
     * Flat list of target words in the order they were logged; logWord appends without clearing,
     * so words from an earlier call stay at the front.
     */
    private List<String> wordData;
    private List<String> tapHistory;
    /**
     * Holds "hint_word" and "target-words"; a later logWord call overwrites both keys.
     */
    private Map<String, Object> wordDictionary;
    /**
     * Guess-word layouts keyed word_1, word_2, and so on, in the order they were logged.
     */
    private Map<String, Object> guessWordDictionary;

    private long firstTouch;//first touch latency
    private long lastInteractionTime;//to work on some timings

    /**
     * The keyboardIdx of the active word; logTime only credits slots 0, 1 and 2.
     */
    private int currentWordId;
    private long wordOneTime;
    private long wordTwoTime;
    private long wordThreeTime;
    private long totalTouchTime; //Time from the first touch to the latest touch on a word or the keyboard


    public WALAnalytics()
    {
        wordData = new ArrayList<>();
        tapHistory = new ArrayList<>();
        wordDictionary = new HashMap<>();
        guessWordDictionary = new HashMap<>();
        currentWordId = 0;
        totalTouchTime = 0;
    }

    /**
     * Resets the three per-word timers and numbers the targets from 1, e.g. [cat, dog, owl] gives
     * {Word_1=cat, Word_2=dog, Word_3=owl}.
     */
    public void logWord(String hintWord, List<String> targetWords) {
        wordOneTime = 0;
        wordTwoTime = 0;
        wordThreeTime = 0;

        Map<String, String> wordDict = new HashMap<>();
        int index = 1;
        for (String word : targetWords) {
            wordDict.put(String.format(Locale.ENGLISH, "Word_%d", index), word);
            wordData.add(word);
            index++;
        }

        wordDictionary.put("hint_word", hintWord);
        wordDictionary.put("target-words", wordDict);
    }

    /**
     * Preset letters are shown as themselves and the rest as underscores. The key comes from the
     * current map size, so the first call stores word_1, the second word_2.
     */
    public void logGuessWordLayput(WALWord word, WALKeyboard keyboard){
        StringBuilder builder = new StringBuilder();
        for(WALLetter letter : word.letters){
            if(letter.preset){
                builder.append(letter.letter);
            }else{
                builder.append("_");
            }
        }

        String keyboardString = TextUtils.join(",", keyboard.letters);
        HashMap<String, String> wordDict = new HashMap<>();
        wordDict.put("word_original", word.word);
        wordDict.put("word_as_seen", builder.toString());
        wordDict.put("keyboard", keyboardString);
        PeakLog.debug(TAG, null, "WAL wordDict " + wordDict);
        guessWordDictionary.put(String.format(Locale.ENGLISH, "word_%d", guessWordDictionary.size() + 1), wordDict);
    }

    public void logFirstTouch(long time) {
        firstTouch = time;
    }

    /**
     * Switching only moves the clock and the active word; the time since the last interaction is
     * not credited to any word.
     */
    public void logSwitchWord(WALWord word, long time) {
        String history = String.format(Locale.ENGLISH, "Switch to word: " + word.word + "at time %d", time);

        lastInteractionTime = time;
        currentWordId = word.keyboardIdx;
        tapHistory.add(history);
    }

    /**
     * Credits the interval to the previously active word before making this word current. E.g. a
     * last interaction at 1000 and a tap at 1600 with word 0 active adds 600 to wordOneTime.
     */
    public void logTouchOnWord(WALWord word, long time) {
        totalTouchTime = time - firstTouch;

        String history = String.format(Locale.ENGLISH, "tap on word: " + word.word + "at time %d", time);

        logTime(time - (lastInteractionTime), currentWordId);
        currentWordId = word.keyboardIdx;
        tapHistory.add(history);
        lastInteractionTime = time;
    }

    /**
     * Leaves the active word unchanged, so the interval is credited to the word being edited.
     */
    public void logRemoveLetter(WALLetter letter, WALWord word, long time) {
        String history = String.format(Locale.ENGLISH, "remove letter: " + letter.letter + " from word: " + word.word + "at time %d", time);
        tapHistory.add(history);
        logTime(time - (lastInteractionTime), currentWordId);
        lastInteractionTime = time;
    }

    /**
     * Like a word tap, but the active word stays the same and the interval goes to it.
     */
    public void logTouchOnKeyboard(WALKeyboardLetter letter, WALWord word, long time) {
        totalTouchTime = time - firstTouch;

        String history = String.format(Locale.ENGLISH, "keyboard letter: " + letter.letter + " word: " + word.word + "at time %d", time);
        tapHistory.add(history);
        logTime(time - (lastInteractionTime), currentWordId);
        lastInteractionTime = time;
    }

    /**
     * Any id outside 0..2 matches no case, so that interval is dropped.
     */
    private void logTime(long interval, int worId) {
        switch (worId) {
            case 0:
                wordOneTime += interval;
                break;
            case 1:
                wordTwoTime += interval;
                break;
            case 2:
                wordThreeTime += interval;
                break;
        }
    }

    /**
     * Needs at least three entries in wordData. Keys are built from the word text, e.g.
     * "Word_cat_time", so two equal targets share one key and the later put wins.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> wordDict = new HashMap<>();
        wordDict.put("Word_" + wordData.get(0) + "_time", wordOneTime);
        wordDict.put("Word_" + wordData.get(1) + "_time", wordTwoTime);
        wordDict.put("Word_" + wordData.get(2) + "_time", wordThreeTime);

        Map<String, Object> returnDict = new HashMap<>();
        returnDict.put("word_data", wordDictionary);
        returnDict.put("preset_data", guessWordDictionary);
        // The raw value passed to logFirstTouch is stored unchanged.
        returnDict.put("first_touch_latency", firstTouch);
        returnDict.put("total_touch_time", totalTouchTime);
        returnDict.put("tap_history", tapHistory);
        returnDict.put("word_times", wordDict);

        return returnDict;
    }
}
