package com.quamelio.peak.games.wof.model.letters;

/**
 * A letter (one or more characters, as the language's letter list gives it) and its score.
 */
public class WOFAlphabetLetter extends WOFLetter {

    private final String letter;
    private final int value;

    public WOFAlphabetLetter(String letter, int value) {
        this.letter = letter;
        this.value = value;
    }

    public String getLetter() {
        return letter;
    }

    public int getValue() {
        return value;
    }
}
