/*
 * Builds the twelve-key on-screen keyboard for one word and animates it in and out. The
 * construction path runs from the constructor to fillKeyboard to makeKeyboard. The keys are the
 * word's non-preset letters plus random letters from the bank, shuffled, then laid out in rows of
 * six with one WALKeyboardLetter actor per letter. showKeyboard and hideKeyboard squash or restore
 * each key's horizontal scale and toggle touch on the group. A separate group action flips
 * isHidden once the 0.32 s animation has finished.
 */
package com.quamelio.peak.games.wal.model;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WALKeyboard extends Group {

    private SHRBaseAssetManager assetManager;

    /**
     * Both lists are in the same display order, so a key's idx indexes either one.
     */
    public List<String> letters;
    public List<WALKeyboardLetter> letterSprites;

    private List<String> letterBank;

    public boolean isHidden;
    /**
     * This field is only read in debug logs here.
     */
    public int wordIndex;

    private float keySize;

    private float screenBuffer;
    private float letterScale;
    private float fontScale;

    private int navBarPadding;

    private Random rand = new Random();

    private static final String TAG = WALKeyboard.class.getSimpleName();
    private static final int kLetterCount = 12;
    private static final float kWALKeyboardfps = 0.04f;
    /**
     * The gap between keys and at the outer edges, converted from dp to pixels once when the class
     * loads.
     */
    private static final float kWALKeyboardBuffer = DPUtil.dp2px(5f);

    public WALKeyboard(SHRBaseAssetManager assetManager, WALWord word, List<String> letterBank, float keySize, float screenBuffer, float letterScale, int navBarPadding, float fontScale) {
        this.screenBuffer = screenBuffer;
        this.letterScale = letterScale;
        this.fontScale = fontScale;
        this.assetManager = assetManager;
        this.keySize = keySize;
        this.navBarPadding = navBarPadding;
        this.letterBank = letterBank;

        letters = new ArrayList<String>();
        letterSprites = new ArrayList<WALKeyboardLetter>();

        // Counts the letters the player must type. For a five-letter word with two presets, that
        // gives 3, so fillKeyboard adds 9 random letters. With more than 12 such letters the fill
        // count goes negative, nothing is added, and the keyboard gets one key per letter.
        int letterSpritesCount = 0;
        for(WALLetter letter : word.letters) {
            if(!letter.preset) {
                letters.add(letter.letter);
                letterSpritesCount++;
            }
        }

        fillKeyboard(kLetterCount - letterSpritesCount);
        makeKeyboard();
    }

    /**
     * Filler letters can repeat each other or the word's letters. The shuffle covers the whole
     * list, so the word's letters do not stay at the front.
     */
    private void fillKeyboard(int letterSpritesCount) {
        for (int i = 0; i < letterSpritesCount; i++) {
            letters.add(getLetter());
        }

        Collections.shuffle(letters);
    }

    private String getLetter() {
        // Random.nextInt throws IllegalArgumentException when the bank is empty.
        int index = rand.nextInt(letterBank.size());

        return letterBank.get(index);
    }

    private void makeKeyboard() {

        int idx = 0;
        int x = 0;
        int y = 0;

        for (String letter : letters) {

            // The second argument is the list size before the add, which is the key's own index in
            // letterSprites and letters.
            WALKeyboardLetter keyboardLetter = new WALKeyboardLetter(letter, letterSprites.size(), assetManager, keySize, letterScale, fontScale);

            // Column x and row y map to pixels with gap g as (keySize + g) * x + g + screenBuffer.
            // With keySize 100 and g 10, column 2 starts at 230 + screenBuffer. Rows stack upward
            // from navBarPadding because scene2d's y axis points up.
            keyboardLetter.setPosition((keySize + kWALKeyboardBuffer) * x + kWALKeyboardBuffer + screenBuffer, (keySize + kWALKeyboardBuffer) * y + kWALKeyboardBuffer + navBarPadding);
            addActor(keyboardLetter);

            letterSprites.add(keyboardLetter);

            // Six keys per row
            if (idx < kLetterCount / 2 - 1) {
                // kLetterCount / 2 - 1 is 5, so idx runs 0 to 5. The sixth key takes the else
                // branch, and the next key starts a new row at x = 0.
                x++;
                idx++;
            } else {
                x = 0;
                y++;
                idx = 0;
            }
        }
    }

    /**
     * Each key waits 0.16 s and then scales back over 0.16 s. Its x target is its current scaleY,
     * which stays 1 because hide only changes x, so the width returns to full. Touch is re-enabled
     * on the whole keyboard group once per key. isHidden turns false at 0.32 s, when the keys
     * finish.
     */
    public void showKeyboard() {

        PeakLog.debug(TAG, null, "show keyboard: " + wordIndex);

        for(WALKeyboardLetter letterSprite : letterSprites) {
            letterSprite.addAction(
                Actions.sequence(
                        Actions.delay(0.16f),
                        Actions.scaleTo(letterSprite.getScaleY(), 1f, 0.16f),
                        Actions.run(() -> setTouchable(Touchable.enabled))
                )
            );
        }

        addAction(Actions.sequence(
                Actions.delay(0.32f),
                Actions.run(() -> {
                    PeakLog.debug(TAG, null, "keyboard: " + wordIndex + " is NOT hidden");
                    isHidden = false;
                }))
        );
    }

    /**
     * Touch is disabled immediately, before the 0.16 s delay, so taps during the squash animation
     * are ignored. isHidden stays false until the 0.32 s group action runs.
     */
    public void hideKeyboard() {

        PeakLog.debug(TAG, null, "hide keyboard: " + wordIndex);

        for(WALKeyboardLetter letterSprite : letterSprites) {
            letterSprite.addAction(
                Actions.sequence(
                        Actions.run(() -> setTouchable(Touchable.disabled)),
                        Actions.delay(0.16f),
                        Actions.scaleTo(0, 1f, 0.16f)
                )
            );
        }

        addAction(Actions.sequence(
                Actions.delay(0.32f),
                Actions.run(() -> {
                    PeakLog.debug(TAG, null, "keyboard: " + wordIndex + " is hidden");
                    isHidden = true;
                }))
        );
    }
}
