package com.quamelio.peak.games.flp.model;

import android.content.Context;

import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader;
import com.quamelio.peak.games.flp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to load the language words. This specialized word loader uses a custom model
 * and is simply used to define the words that appear in the game. The shared word dictionary is still used for
 * checking if the words exist in the language.
 *
 */
public class FLPDictionary {
    private FLPJSONObject jsonObject;
    private SHRDictionaryPackageHelper dictionaryHelper;

    public FLPDictionary(Context context, SHRBaseAssetManager assetManager) {
        this.dictionaryHelper = assetManager.getDictionaryHelper();
        // The word lists are read once from the raw resource when the dictionary is constructed.
        this.jsonObject = SHRJSONResourceReader.fromJson(context.getResources(), R.raw.flpwords, FLPJSONObject.class);
    }

    /**
     * Only sizes 3 and 4 have lists. Any other size gets a new empty list. For 3 and 4 the backing
     * list itself is returned, so a caller's edits change the dictionary.
     */
    public List<String> getAllWordsOfSize(int size) {
        List<String> words;
        switch (size) {
            case 3:
                words = jsonObject.getThreeLetterWords();
                break;
            case 4:
                words = jsonObject.getFourLetterWords();
                break;
            default:
                words = new ArrayList<String>();
        }

        return words;
    }

    /**
     * Check if the word exists in the proper dictionary
     *
     * @param word current word to check
     * @return returns whether word exists in the language
     */
    public boolean runWord(String word) {
        // Checks the shared language dictionary, not the game word lists loaded here.
        return this.dictionaryHelper.wordExists(word);
    }

    public static class FLPJSONObject {
        /**
         * Starts empty, so the getters return a list, not null, unless a setter is given null.
         */
        private List<String> threeLetterWords = new ArrayList<>();
        private List<String> fourLetterWords = new ArrayList<>();

        public List<String> getThreeLetterWords() {
            return threeLetterWords;
        }

        public void setThreeLetterWords(List<String> threeLetterWords) {
            this.threeLetterWords = threeLetterWords;
        }

        public List<String> getFourLetterWords() {
            return fourLetterWords;
        }

        public void setFourLetterWords(List<String> fourLetterWords) {
            this.fourLetterWords = fourLetterWords;
        }
    }
}
