/*
 * Holds an ordered run of tiles that form one word, either horizontal or vertical, and derives the
 * word's text and score from those tiles. The comparison methods relate two words by orientation,
 * letter text and grid positions. They test for an exact match, for one word lying inside another
 * along the same line, and for two crossing words that share one square. Tiles stay in the order
 * they were added, so getWord and the index comparisons assume they are added in reading order.
 */
package com.quamelio.peak.games.wpa.model;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;

import java.util.ArrayList;
import java.util.List;

public class WPAWord {

    private static final String TAG = WPAWord.class.getSimpleName();

    private List<WPAGridGroup> letters;

    public boolean isHorizontal;

    private static final int kWPAWordMultiplier = 10;

    public WPAWord() {
        letters = new ArrayList<>();
    }

    public void addLetter(WPAGridGroup letter) {
        letters.add(letter);
    }

    public WPAGridGroup getLetterAtIndex(int idx) {

        // An index past the end returns null, which compareWordWithWord treats as a mismatch.
        if (idx < letters.size() && letters.size() > 0) {
            return letters.get(idx);
        } else {
            return null;
        }
    }

    public int getWordCount() {
        return letters.size();
    }

    public String getWord() {
        StringBuilder word = new StringBuilder();

        PeakLog.debug(TAG, null, "WPA word get word letters count: " + letters.size());
        for (WPAGridGroup letter : letters) {
            // A QU tile adds two characters, so the text can be longer than getWordCount.
            word.append(letter.letter);
        }

        PeakLog.debug(TAG, null, "WPA word get word: " + word);
        return word.toString();
    }

    public List<WPAGridGroup> getLetters() {
        return letters;
    }

    public int getWordScore() {

        int letterScore = 0;
        int qCount = 0;
        int bonusScore = 0;

        for (WPAGridGroup letter : letters) {
            if (letter.letter.equals("QU")) {
                qCount++;
            }
            letterScore += letter.getLetterScore();
            bonusScore += letter.getBonusScore();
        }

        // Each QU tile counts twice toward length. For example, scores 1, 2 and 3 with one QU tile
        // and a bonus of 5 give 6 × (3 + 1) × 10 + 5 = 245.
        return letterScore * (letters.size() + qCount) * kWPAWordMultiplier + bonusScore;
    }

    public boolean compareWordWithWord(WPAWord word) {

        if (isHorizontal != word.isHorizontal) {
            PeakLog.debug(TAG, null, "WPA word compare - perpendicular");
            return false;
        }

        if (word.getWordCount() != getWordCount()) {
            PeakLog.debug(TAG, null, "WPA word compare - count: " + word.getWordCount() + " != " + getWordCount());
            return false;
        }

        int matchCount = 0;

        for (int i = 0; i < letters.size(); i++) {

            WPAGridGroup letter1 = letters.get(i);
            WPAGridGroup letter2 = word.getLetterAtIndex(i);

            if (letter2 == null) {
                PeakLog.debug(TAG, null, "WPA word compare - not enough letters");
                return false;
            }

            // A tile matches only when both its text and its grid position agree, so the same
            // spelling on other squares does not match.
            int singleMatch = 0;

            if (letter1.letter.equals(letter2.letter)) {
                PeakLog.debug(TAG, null, "WPA word compare - letters match");
                singleMatch++;
            }

            if (letter1.gridPosition.x == letter2.gridPosition.x && letter1.gridPosition.y == letter2.gridPosition.y) {
                PeakLog.debug(TAG, null, "WPA word compare - positions match");
                singleMatch++;
            }

            if (singleMatch == 2) {
                matchCount++;
            }
        }

        if (matchCount == letters.size()) {
            PeakLog.debug(TAG, null, "WPA word compare - WORD match");
            return true;
        } else {
            return false;
        }
    }

    public boolean checkIfSubstringOfWord(WPAWord wpaWord) {

        if (isHorizontal != wpaWord.isHorizontal) {
            PeakLog.debug(TAG, null, "WPA word check substring - perpendicular");
            return false;
        } else {

            int posSameInWord = checkPositionInWord(wpaWord);
            int rangeSameInWord = checkRangeInWord(wpaWord);

            // The range count is either 0 or this word's length. So this is true only when this
            // word's text lies inside the other's and the shared-square count equals that length.
            // For example, AT on (1,0),(2,0) inside CAT on (0,0),(1,0),(2,0) gives 2 and 2.
            return posSameInWord == rangeSameInWord && posSameInWord != 0;
        }
    }

    public boolean checkIfIntersectsWord(WPAWord wpaWord) {

        if (isHorizontal == wpaWord.isHorizontal) {
            PeakLog.debug(TAG, null, "WPA word check intersect - perpendicular");
            return false;
        } else {

            int posSameInWord = checkPositionInWord(wpaWord);

            // Words in different directions that share exactly one square count as crossing.
            return posSameInWord == 1;
        }
    }

    /**
     * This counts every pair of tiles, one from each word, that sit on the same square.
     */
    private int checkPositionInWord(WPAWord word) {
        int positionsInWord = 0;
        for (WPAGridGroup mainLetter : word.letters) {
            for (WPAGridGroup letter : letters) {
                if (mainLetter.gridPosition.x == letter.gridPosition.x && mainLetter.gridPosition.y == letter.gridPosition.y) {
                    PeakLog.debug(TAG, null, "WPA word check position - grid position match");
                    positionsInWord++;
                }
            }
        }

        return positionsInWord;
    }

    private int checkRangeInWord(WPAWord word) {

        int positionsInRange = 0;

        // This checks text containment only, not where the match falls; checkPositionInWord covers
        // the squares.
        if (word.getWord().contains(getWord())) {
            PeakLog.debug(TAG,
                    null,
                    "WPA word " + getWord() + " is a substring of " + word.getWord()
            );
            positionsInRange = letters.size();
        }
        return positionsInRange;
    }
}
