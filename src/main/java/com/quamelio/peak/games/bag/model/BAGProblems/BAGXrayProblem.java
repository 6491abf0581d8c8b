package com.quamelio.peak.games.bag.model.BAGProblems;

import com.quamelio.peak.common.games.model.game.problem.SHRGameLettersHelper;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.model.BAGDictionary;
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayLetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BAGXrayProblem {

    private static final String TAG = "BAGXrayProblem";

    public int letterPerBag; // total letters in an XRAY Bag
    public int letterBagPercentage; // Percentage of letters in the Bag that match the word being checked
    public int wordLength; // Length of the target word
    public float conveyorSpeed;
    /**
     * Stays 0 until setxRayScale is called, and getXrayLetters passes it to each BAGXrayLetter.
     */
    private float xRayScale;

    public String targetWord;
    public List<String> targetLetters;
    private static final String kBAGSpaceString = " ";

    private SHRBaseAssetManager assetManager;
    private List<String> fillers;
    private List<String> allCities;


    public BAGXrayProblem(String configString, SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
        // Put config string into individual items
        String[] configArray = configString.split(";");
        for (String str : configArray)
            PeakLog.debug(TAG, null, "Xray config array str: " + str);

        // format array
        String[] fLetters = configArray[0].split("\\|");
        String[] fPercentage = configArray[1].split("\\|");
        String[] fLength = configArray[2].split("\\|");
        String[] fSpeed = configArray[3].split("\\|");

        // check the first strings in the components
        if (fLetters[0].contentEquals("letters_per_bag"))
            letterPerBag = Integer.valueOf(fLetters[1]);
        if (fPercentage[0].contentEquals("percent_letters_bag"))
            letterBagPercentage = Integer.valueOf(fPercentage[1]);
        if (fLength[0].contentEquals("word_length"))
            wordLength = Integer.valueOf(fLength[1]);
        if (fSpeed[0].contentEquals("conveyor_speed"))
            conveyorSpeed = Float.valueOf(fSpeed[1]);

        PeakLog.debug(TAG, null, " letters: " + letterPerBag + " percent: " + letterBagPercentage +
                " length: " + wordLength + " speed: " + conveyorSpeed );

        // Setup the fillers set
        SHRGameLettersHelper helper = assetManager.getLettersHelper(assetManager.getContext().getResources().getString(R.string.bag_xray_code));
        fillers = new ArrayList<String>(helper.getLetters(new String[] {"*", "QU"}, null));

        PeakLog.debug(TAG, null, "All keys " + fillers.size());

        // Set up the set of all possible target words
        String xrayCode = assetManager.getContext().getResources().getString(R.string.bag_xray_code);

        String cityName;
        // Only the "ja" code has its own city file; every other code uses the shared BAGCities
        // list.
        if (xrayCode.equals("ja"))
            cityName = "BAGCities" + xrayCode;
        else
            cityName = "BAGCities";

        BAGDictionary dictionary = new BAGDictionary(assetManager, cityName);
        allCities = dictionary.getWords("Cities", 0, wordLength);
        dictionary.close();
    }

    public void pickTarget(List<String> alreadyUsedWords) {
        // Get a random selection from the word array of the correct length
        allCities.removeAll(alreadyUsedWords);
        Collections.shuffle(allCities);
        targetWord = allCities.get(0);
        allCities.remove(0);

        // Break up the word into individual strings to match the "strings"in the keys
        targetLetters = new ArrayList<String>();
        // One entry per char, so a space in the target becomes its own " " entry.
        for(int i = 0; i < targetWord.length(); i++) {
            String key = String.valueOf(targetWord.charAt(i));
            targetLetters.add(key);
        }
        PeakLog.debug(TAG, null, "Target " + targetWord + " array: " + targetLetters);
    }

    public List<BAGXrayLetter> getXrayLetters(List<String> usedKeyList) {

        PeakLog.debug(TAG, null, "Get Xray Letters for Word: " + targetWord);

        List<BAGXrayLetter> xLettersList = new ArrayList<BAGXrayLetter>();

        // 1. Get the target letters not guessed yet
        List<String> remainingTargetWordKeysArray = getTargetLettersExcluding(usedKeyList);
        PeakLog.debug(TAG, null, "target letters: " + remainingTargetWordKeysArray + " guessed: " + usedKeyList);

        // 2. Calculate the number of word letters to add to the xray
        int placeInArray = 0;
        // Dividing by 100.0 lets the result round up instead of truncating. For example, 12
        // letters at 30% gives 3.6, so 4 word letters and 8 fillers.
        int wordKeysToAdd = (int)Math.ceil(letterPerBag * letterBagPercentage / 100.0);

        // If fewer letters remain than wordKeysToAdd, the index wraps and letters repeat. At least
        // one letter must remain or get throws.
        for (int i = 0; i < wordKeysToAdd; i++) {
            // 3. Add the letters from the words array in order until the total number have been added
            BAGXrayLetter xObject = new BAGXrayLetter(assetManager, remainingTargetWordKeysArray.get(placeInArray), true, xRayScale);
            placeInArray++;

            // Check that there are still more letters in the array and reset if needed
            if (placeInArray == remainingTargetWordKeysArray.size()) {
                PeakLog.debug(TAG, null, "Reset count to zero");
                placeInArray = 0;
            }

            xLettersList.add(xObject);
        }

        // 4. Get x number of filler keys based on the number of keys required
        int fillerKeysToAdd = letterPerBag - wordKeysToAdd;
        List<String> fillerLetter = getFillerLetter(fillerKeysToAdd);
        PeakLog.debug(TAG, null, "filler letters: " + fillerLetter);

        for (String filler : fillerLetter) {
            // 5. Add filler letters to the xray bag until the total number have been added
            BAGXrayLetter xObject = new BAGXrayLetter(assetManager, filler, false, xRayScale);
            xLettersList.add(xObject);
        }

        // 6. Shuffle the letters in the bag
        Collections.shuffle(xLettersList);

        return xLettersList;
    }

    private List<String> getTargetLettersExcluding(List<String> guessedLetters) {
        List<String> remainingTargetWordKeys = new ArrayList<String>(targetLetters);

        // Strip out the first space
        remainingTargetWordKeys.remove(BAGXrayProblem.kBAGSpaceString);

        // Remove one matching target letter for each guessed letter
        for (String guessedLetter : guessedLetters) {

            // Each guess removes at most one matching letter, so guessing "a" twice removes two
            // a's. The break is needed because continuing the for-each after a removal would throw
            // ConcurrentModificationException.
            for (String remainingKey : remainingTargetWordKeys) {

                if (guessedLetter.contentEquals(remainingKey)) {
                    int idx = remainingTargetWordKeys.indexOf(remainingKey);
                    remainingTargetWordKeys.remove(idx); // Remove from the list of "unguessed" letters.
                    break;
                }
            }
        }

        PeakLog.debug(TAG, null, "Letters: " + remainingTargetWordKeys);
        // Shuffled so the wrap-around in getXrayLetters draws a varied set when only part of the
        // letters fit.
        Collections.shuffle(remainingTargetWordKeys);
        return remainingTargetWordKeys;
    }

    private List<String> getFillerLetter(int fillerLettersToAddCount) {

        List<String> fillerKeyCopy = new ArrayList<String>(fillers);
        // Check that filler letter does not match target letter
        fillerKeyCopy.removeAll(targetLetters);
        Collections.shuffle(fillerKeyCopy);

        // The copy must still hold fillerLettersToAddCount keys or subList throws. The result is a
        // view of that copy.
        List<String> fillerLetterArray =  fillerKeyCopy.subList(0, fillerLettersToAddCount);

        return fillerLetterArray;
    }

    public boolean checkGuesses(List<String> guessedLetters) {
        List<Integer> sequencePositions = new ArrayList<Integer>();
        List<Integer> sequenceGuesses = new ArrayList<Integer>();
        boolean wordGuessed = false;

        List<String> guessesCopy = new ArrayList<String>(guessedLetters);

        for (int i = 0; i < targetLetters.size(); i++) {
            String targetLetter = targetLetters.get(i);
            for (int j = 0; j < guessesCopy.size(); j++) {
                String guessedLetter = guessesCopy.get(j);
                // Each target position and each guess index is used at most once, so a doubled
                // letter needs two matching guesses. Guess order is ignored, and extra guesses do
                // not fail the check.
                if (targetLetter.contentEquals(guessedLetter) && !sequencePositions.contains(i) && !sequenceGuesses.contains(j)) {
                    sequenceGuesses.add(j);
                    sequencePositions.add(i);

                    PeakLog.debug(TAG, null, "target " + targetLetter +" equals " + guessedLetter + " at index " + i + " removed: " +j );
                }
            }
        }
        PeakLog.debug(TAG, null, "Counts: index: " + sequencePositions.size() + "target: " + targetLetters.size());
        // The word is guessed once every target position has been matched
        if (sequencePositions.size() == targetLetters.size())
            wordGuessed = true;

        return wordGuessed;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> problemDictionary = new HashMap<String, Object>();

        problemDictionary.put("word_length", wordLength);
        problemDictionary.put("letter_per_bag_percentage", letterBagPercentage);
        problemDictionary.put("conveyor_speed", conveyorSpeed);
        problemDictionary.put("target_word", targetWord);

        return problemDictionary;
    }

    public float getxRayScale() {
        return xRayScale;
    }

    public void setxRayScale(float xRayScale) {
        this.xRayScale = xRayScale;
    }
}
