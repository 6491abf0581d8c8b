/*
 * Builds and refreshes the player's letter rack: twelve tiles drawn at random from a shuffled copy
 * of the letter bank, laid out six per row with a background image behind each. Each drawn set is
 * adjusted so vowels and consonants each reach at least four, with the blank counting as a vowel.
 * When tiles are used, refillLetters creates new tiles at the freed positions and biases the draw
 * toward whichever kind the remaining tiles lack. The class builds and positions WPAGridGroup and
 * Image objects but adds none of them to a parent.
 */
package com.quamelio.peak.games.wpa.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WPAKeyboard extends Actor {

    public List<WPAGridGroup> letterSprites;
    /**
     * Letter list as given to the constructor; setupKeyboardLetters copies it.
     */
    private ArrayList<String> lettersArray;
    private NSDictionary letterScores;
    /**
     * The twelve letters chosen by the last fillLetterArray call, in tile order.
     */
    public ArrayList<String> letters;
    /**
     * Side length of one tile: a sixth of the keyboard width.
     */
    private float gridSize;

    public List<Image> letterBacks;

    /**
     * Tiles per fill: twelve, giving two rows of six.
     */
    private final int kWPALetterCount = 12;
    /**
     * Minimum count of vowels, and of consonants, that fills and refills aim for.
     */
    private final int kWPATypeMin = 4;
    private final String kWPABlank = "*";
    private SHRBaseAssetManager assetManager;

    private Random rand = new Random();
    /**
     * Shuffled copy of the bank that getLetter draws from, with repeats allowed.
     */
    private List<String> letterBank;

    public WPAKeyboard(SHRBaseAssetManager assetManager, ArrayList<String> letterBank, NSDictionary letterScores, float width){

        this.assetManager = assetManager;
        TextureAtlas wordAtlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);

        gridSize = width / 6;
        float spacer = DPUtil.dp2px(8);
        // The height fits two rows of tiles plus an 8dp spacer.
        setSize(width, (gridSize * 2) + spacer);

        this.lettersArray = letterBank;
        this.letterScores = letterScores;


        //// setting up array
        letterSprites = new ArrayList<WPAGridGroup>();
        letterBacks = new ArrayList<Image>();

        // setupKeyboardLetters must run first, because the fill draws from letterBank.
        setupKeyboardLetters();
        loadKeyboardWithLetters(wordAtlas);
    }

    //region Setup Keyboard
    private void setupKeyboardLetters(){

        letterBank = new ArrayList<String>();

        letterBank.addAll(lettersArray);

        Collections.shuffle(letterBank);

    }



    public void loadKeyboardWithLetters(TextureAtlas wordAtlas) {

        fillLetterArray();

        letterSprites.clear();

        TextureAtlas.AtlasRegion tex = wordAtlas.findRegion("WPATileLetterKeyboardEmpty");

        float screenWidth = Gdx.graphics.getWidth();
        // Offset that centres the keyboard's width within the screen width.
        float x = (screenWidth - this.getWidth()) / 2;
        int letterCol = 0;
        int letterRow = 0;

        for (String letter : letters) {

            Image back = new Image(tex);
            back.setSize(gridSize, gridSize);
            // Row 0 is the bottom row, and each later row sits one tile higher, all lifted 4dp
            // from the bottom.
            back.setPosition((back.getWidth()*letterCol) + x, back.getHeight()*letterRow+DPUtil.dp2px(4) );

            // The index argument is the number of tiles built so far, so tiles are numbered 0 to
            // 11.
            WPAGridGroup sprite = new WPAGridGroup(assetManager, letter, getLetterScore(letter), letterSprites.size(), gridSize);

            sprite.setPosition((sprite.getWidth()*letterCol) + x, sprite.getHeight()*letterRow+DPUtil.dp2px(4) );
            // Remembers the home position, which refillLetters reuses for replacement tiles.
            sprite.ogPosition = new Point(sprite.getX(), sprite.getY());

            // Six letters per row
            if (letterCol < 5){
                letterCol++;
            }
            else {
                letterCol = 0;
                letterRow++;
            }

            letterSprites.add(sprite);
            letterBacks.add(back);

        }

    }

    //region utlity
    private void fillLetterArray(){

        // Draws with replacement, so a letter can appear more than once.
        letters = new ArrayList<String>();

        for (int i = 0; i < kWPALetterCount; i++){
            String letter = getLetter();
            letters.add(letter);
        }

        Collections.shuffle(letters);

        int vwlCount = checkVowelQuantity(letters);
        int cnstCount = checkConsonantQuantity(letters);

        checkLetterArray(letters, vwlCount, cnstCount);

    }

    /**
     * Both counts use the same threshold of four, and with twelve letters they can't both fall
     * short, since that would total at most six. Example: two vowels takes the first branch, which
     * fills slots 0 to 3 with vowels and so leaves at least four.
     */
    private void checkLetterArray(ArrayList<String> letters, int vowelQuantity, int consonantQuantity){

        boolean vwlValid = validateVowelQuantity(vowelQuantity);
        boolean constValid = validateVowelQuantity(consonantQuantity);

        // if there are too few vowels, replace the first letters with vowels, else if there are too few consonants, replace them with consonants
        if (!vwlValid)
            replaceConsonantInArray(letters);
        else if(!constValid)
            replaceVowelsInArray(letters);

    }

    /**
     * Same lookup as in WPAGridSquare: the default score is 1, and the value is parsed from the
     * text of the dictionary entry.
     */
    private int getLetterScore(String letter) {

        int letterScoreNum = 1;

        for (String key : letterScores.allKeys()) {
            if (key.equals(letter)) {
                letterScoreNum = Integer.parseInt(letterScores.objectForKey(key).toString());
                break;
            }
        }

        return letterScoreNum;

    }

    private String getLetter() {
        int randomValue = rand.nextInt(letterBank.size());
        return letterBank.get(randomValue);
    }

    /**
     * Repeats draws until a vowel other than the blank comes up.
     */
    private String getVowel(){

        String vowel;
        do{
            vowel = getLetter();

            if (vowelCheckForLetter(vowel) && !vowel.equals(kWPABlank))
                return vowel;
        } while (true);
    }

    /**
     * Returns any non-vowel; the blank counts as a vowel, so it is never returned here.
     */
    private String getConsonant(){

        String consonant;

        do{
            consonant = getLetter();
            if (!vowelCheckForLetter(consonant))
                return consonant;

        } while (true);

    }
    // endregion

    //endregion

    //region Refill Keyboard
    public void refillLetters(ArrayList<WPAGridGroup> spritesRemoved){
        // Home positions of the used tiles become the slots for the new ones.
        ArrayList<Point> positions = new ArrayList<Point>();

        for (WPAGridGroup grp : spritesRemoved) {
            positions.add(grp.ogPosition);
        }

        letterSprites.removeAll(spritesRemoved);

        ArrayList<String> remainingLetters = new ArrayList<String>();

        for (WPAGridGroup ltSprt : letterSprites){
            remainingLetters.add(ltSprt.letter);
        }

        // An empty rack takes the vowel path with quantity four, which still puts one vowel among
        // the new letters.
        if (remainingLetters.size() == 0)
            addNewLettersToPositionsVowel(positions, kWPATypeMin);
        else {

            int vowelQuantity = checkVowelQuantity(remainingLetters);

            // Too few vowels among the remaining tiles refills toward four vowels. Otherwise
            // consonants are checked, and if both kinds are sufficient the vowel path again adds
            // one vowel.
            if (!validateVowelQuantity(vowelQuantity))
                addNewLettersToPositionsVowel(positions, vowelQuantity);
            else {
                int consonantQuantity = checkConsonantQuantity(remainingLetters);
                if (!validateVowelQuantity(consonantQuantity))
                    addNewLettersToPositionsConsonant(positions, consonantQuantity);
                else
                    addNewLettersToPositionsVowel(positions, kWPATypeMin);
            }
        }
    }

    private void addNewLettersToPositionsVowel(ArrayList<Point> positions, int vowelQuantity) {

        // The loop adds a vowel for every index up to and including this value, so one more than
        // the shortfall. Example: 2 vowels left and 3 slots gives 4 - 2 = 2, and indices 0, 1 and
        // 2 all get vowels; a value of 0 gives one vowel.
        int quantityOfVowelToAdd = kWPATypeMin - vowelQuantity;

        ArrayList<String> newLetters = new ArrayList<String>();

        for (int i = 0; i < positions.size(); i++){
            if (i <= quantityOfVowelToAdd)
                newLetters.add(getVowel());
            else
                newLetters.add(getLetter());
        }

        // Shuffling spreads the forced vowels over the slots rather than the first positions.
        Collections.shuffle(newLetters);

        for (Point pt : positions) {

            // Takes letters from the front; the list holds exactly one per position.
            String stringLetter = newLetters.get(0);
            newLetters.remove(0);

            // New tiles are numbered from the current rack size, so each gets the next index.
            WPAGridGroup sprite = makeLetterWithLetter(stringLetter);
            sprite.setPosition(pt.x, pt.y);
            sprite.ogPosition = pt;
            letterSprites.add(sprite);

        }

    }

    private void addNewLettersToPositionsConsonant(ArrayList<Point> positions, int consonantQuantity) {

        // Same counting as the vowel version: the shortfall plus one slots get consonants.
        int quantityOfConsonantToAdd = kWPATypeMin - consonantQuantity;

        ArrayList<String> newLetters = new ArrayList<String>();

        for (int i = 0; i < positions.size(); i++){
            if (i <= quantityOfConsonantToAdd)
                newLetters.add(getConsonant());
            else
                newLetters.add(getLetter());
        }

        Collections.shuffle(newLetters);

        for (Point pt : positions) {

            String stringLetter = newLetters.get(0);
            newLetters.remove(0);

            WPAGridGroup sprite = makeLetterWithLetter(stringLetter);
            sprite.setPosition(pt.x, pt.y);
            sprite.ogPosition = pt;
            letterSprites.add(sprite);

        }

    }

    private WPAGridGroup makeLetterWithLetter(String letter) {

        WPAGridGroup sprite = new WPAGridGroup(assetManager, letter, getLetterScore(letter), letterSprites.size(), gridSize);
        return sprite;
    }


    //region validation
    private int checkVowelQuantity(ArrayList<String> letterList){

        int quantity = 0;

        for (String string : letterList){
            if (vowelCheckForLetter(string))
                quantity += 1;
        }

        return quantity;
    }

    private int checkConsonantQuantity(ArrayList<String> letterList){

        int quantity = 0;

        for (String string : letterList){
            if (!vowelCheckForLetter(string))
                quantity += 1;
        }

        return quantity;
    }

    /**
     * Upper-case vowels only, plus the blank; lower-case letters count as consonants.
     */
    private boolean vowelCheckForLetter(String string){
        return (string.equals("A") || string.equals("E") || string.equals("I") || string.equals("O") || string.equals("U") || string.equals(kWPABlank));
    }

    /**
     * Used for consonant counts as well; the bar is four.
     */
    private boolean validateVowelQuantity(int quantity){
        return quantity >= kWPATypeMin;
    }
    //endregion

    //region Array Manipulation
    private void replaceConsonantInArray(ArrayList<String> letterArray) {

        // Overwrites slots 0 to 3 with vowel draws; unlike getVowel, the blank is accepted.
        for (int i = 0; i < kWPATypeMin; i++) {

            String letter;

            do {
                letter = getLetter();

                if (vowelCheckForLetter(letter)) {
                    break;
                }
            } while (true);

            letterArray.set(i, letter);
        }
    }

    private void replaceVowelsInArray(ArrayList<String> letterArray) {

        // Overwrites slots 0 to 3 with consonant draws, which never include the blank.
        for (int i = 0; i < kWPATypeMin; i++){

            String string;

            do {
                string = getLetter();

                if (!vowelCheckForLetter(string))
                    break;

            } while (true);

            letterArray.set(i, string);
        }
    }
    //endregion

    //endregion

    public void clearKeyboard(){
        // Detaches each tile from its parent and empties the list; letterBacks keeps its images.
        for (WPAGridGroup grp : letterSprites){
            grp.remove();
        }

        letterSprites.clear();
    }


}
