/*
 * Draws one puzzle word as a scene2d group: a solid background sized to the word, with the letter
 * actors laid out left to right on top of it. Selection, keyboard picks and grading all walk the
 * same letters list in order, so input lands in the first slot that is neither preset nor guessed,
 * and the underscore flashes there. A caller fills slots with pickedLetter, asks isWordComplete,
 * grades with checkAnswer, then records the outcome with wordCompleteWithResult; dispose frees the
 * texture the group owns.
 */
package com.quamelio.peak.games.wal.model;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

import java.util.List;

public class WALWord extends Group {

    public List<WALLetter> letters;
    public String         word;
    public int            keyboardIdx;
    public boolean        isComplete;
    public boolean        isCorrect;
    public boolean        isSelected;

    private static final float kWALLetterBuffer = 0.121212125f; // 4 / 33;
    private float size;
    private Texture backgroundTexture;

    public WALWord (String word, List<WALLetter> letters, float size) {
        this.letters = letters;
        this.word = word;
        this.size = size;
        isComplete = false;
        isCorrect = false;
        isSelected = false;

        // Adjacent letters overlap by kWALLetterBuffer * size, so the width is n*size minus (n-1)
        // overlaps; for 5 letters at size 33 that is 165 - 4*4 = 149.
        float wordWidth = word.length() * size - (kWALLetterBuffer * size) * (word.length() - 1);
        float wordHeight = size;

        setSize(wordWidth, wordHeight);
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        // Pixmap sizes are truncated to whole pixels; the pixmap is only needed to build the
        // texture and is disposed at once, while the texture is kept until dispose().
        Pixmap pm = new Pixmap((int)wordWidth, (int)wordHeight, Pixmap.Format.RGBA8888);
        pm.setColor(ColourUtils.colorInRGB(35, 28, 41));
        pm.fill();
        backgroundTexture = new Texture(pm);
        pm.dispose();
        Image backgroundImage = new Image(backgroundTexture);
        backgroundImage.setName("Background");
        // Added before positionLetters so it is drawn first and sits behind every letter.
        addActor(backgroundImage);

        positionLetters();
    }

    private void positionLetters () {
        float letterBuffer = kWALLetterBuffer * size;

        int i = 0;
        for (WALLetter letter : letters) {

            // Letter i starts at i*(size - buffer); at size 33 the fifth letter starts at 4*29 =
            // 116 and ends at 149, matching the width set in the constructor.
            float letterX = i * size;
            letterX -= i * letterBuffer; // buffer

            letter.setPosition(letterX, 0);
            letter.setName("letter");
            addActor(letter);
            i++;
        }
    }

    /**
     * Starts the underscore only on the first open slot; deselectWord stops it on the slot it
     * finds the same way, so the two stay paired only if no slot changed state in between.
     */
    public void selectWord () {
        isSelected = true;
        boolean underlineFirst = false;
        for (WALLetter letter : letters) {
            letter.selectLetter(true);
            if (!letter.preset && !letter.guessed && !underlineFirst) {
                letter.flashUnderscore();
                underlineFirst = true;
            }
        }
    }

    public void deselectWord () {
        isSelected = false;
        boolean underlineFirst = false;
        for (WALLetter letter : letters) {
            letter.selectLetter(false);
            if (!letter.preset && !letter.guessed && !underlineFirst) {
                letter.stopUnderscore();
                underlineFirst = true;
            }
        }
    }

    /**
     * Matches by keyboard key index rather than by character, skipping preset letters; returns
     * null when no slot was filled from that key.
     */
    public WALLetter letterForLetter (WALKeyboardLetter keyboardLetter) {
        for (WALLetter letter : letters) {
            if (keyboardLetter.idx == letter.guessedIdx && !letter.preset) {
                return letter;
            }
        }
        return null;
    }

    /**
     * Writes the key into the first open slot, then searches again so the underscore flashes on
     * whatever slot is open after that write; with no open slot nothing happens. Both loops index
     * letters up to word.length(), so letters must hold at least that many entries.
     */
    public void pickedLetter (WALKeyboardLetter keyboardLetter) {
        WALLetter placeLetter = null;
        for (int i = 0; i < word.length(); i++) {
            placeLetter = letters.get(i);
            if (!placeLetter.preset && !placeLetter.guessed) {
                break;
            } else {
                placeLetter = null;
            }
        }
        if (placeLetter != null) {
            placeLetter.setLetterLabelText(keyboardLetter.letter, keyboardLetter.idx);
        }

        placeLetter = null;
        for (int i = 0; i < word.length(); i++) {
            placeLetter = letters.get(i);
            if (!placeLetter.preset && !placeLetter.guessed) {
                break;
            } else {
                placeLetter = null;
            }
        }
        if (placeLetter != null) {
            placeLetter.flashUnderscore();
        }

    }

    /**
     * Only guessedLetter is tested on non-preset slots; isComplete is set when the word is full
     * but never cleared here.
     */
    public boolean isWordComplete () {
        for (WALLetter letter : letters) {
            if (!letter.preset && letter.guessedLetter == null) {
                return false;
            }
        }
        isComplete = true;
        return true;
    }

    /**
     * Every letter, preset ones included, is graded by checkLetter; the word passes only when the
     * count reaches word.length().
     */
    public boolean checkAnswer () {
        int correctLetters = 0;
        for (WALLetter letter : letters) {
            if (letter.checkLetter()) {
                correctLetters++;
            }
        }

        return correctLetters == word.length();
    }

    /**
     * A wrong result leaves isSelected true and isComplete false; a right one sets isComplete and
     * isCorrect and clears isSelected.
     */
    public void wordCompleteWithResult (boolean correct) {
        isCorrect = correct;
        isComplete = correct;
        isSelected = !correct;

        for (WALLetter letter : letters) {
            letter.setResultTexture(correct);
        }
    }

    /**
     * Frees the background texture; the word must not be drawn afterwards.
     */
    public void dispose () {
        backgroundTexture.dispose();
    }
}
