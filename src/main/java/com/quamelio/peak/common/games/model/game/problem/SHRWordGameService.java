package com.quamelio.peak.common.games.model.game.problem;

import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.List;
import java.util.Map;

/**
 * Class that provides a usual service to manage the lexical contents of a word based game.
 */
public class SHRWordGameService {

    // -------------------------------------------------------------------------
    // Instance Variables
    // -------------------------------------------------------------------------

    private SHRDictionaryPackageHelper dictionaryHelper;
    /**
     * Both helpers come from the asset manager. The language only selects the letters helper.
     */
    private SHRGameLettersHelper lettersHelper;

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------


    public SHRWordGameService(SHRGeneralAssetManager gamePackage, String language){
        this.dictionaryHelper = gamePackage.getDictionaryHelper();
        this.lettersHelper = gamePackage.getLettersHelper(language);
    }

    /**
     * Query proxy method. Checks if a word exists in the current dictionary.
     * @param word
     * @return true if the word exists
     */
    public boolean wordExists(String word){
        return dictionaryHelper.wordExists(word);
    }

    /**
     * Query proxy method. Removes any non existing words from the provided list, in the current language dictionary.
     * @param wordList
     * @return Filtered list containing only valid words.
     */
    public List<String> filterExistingWords(List<String> wordList){
        return dictionaryHelper.filterExistingWords(wordList);
    }

    /**
     * Query proxy method. Returns the current language letter list.
     */
    public List<String> getLetters(){
        // One entry per letter, with no repeats.
        return lettersHelper.getLetters();
    }

    /**
     * Query proxy method. Returns the letter frequency in a given bag of letters.
     */
    public List<String> getLetterFrequency(){
        // Each letter is repeated by its count, e.g. counts {a:2, b:1} give [a, a, b]. This is a
        // bag of letters, not a list of numbers.
        return lettersHelper.getLetterFrequency();
    }

    /**
     *
     * @param lettersToRemove List of letters that need to be removed from the bag.
     * @param lettersToFusion List of letter pairs to be fused: {{'a', 'b'},{'c','d'}}
     * @return List of letters from the bag.
     */
    public List<String> getLetters (String[] lettersToRemove, String[][] lettersToFusion){
        // Removal runs before fusion. With remove {"b"} and fuse {{"a","b"}}, the original b's are
        // gone, but the a's then become b's and stay.
        return lettersHelper.getLetters(lettersToRemove, lettersToFusion);
    }

    /**
     *
     * @param lettersToRemove List of letters that need to be removed from the bag.
     * @param lettersToFusion List of letter pairs to be fused: {{'a', 'b'},{'c','d'}}
     * @return List of letter frequency in a given bag of letters.
     */
    public List<String> getLetterFrequency (String[] lettersToRemove, String[][] lettersToFusion){
        // The same removal and fusion applied to the repeated bag. Fusing {"a","e"} with counts
        // a:2 and e:3 yields five "e" entries.
        return lettersHelper.getLetterFrequency(lettersToRemove, lettersToFusion);
    }

    /**
     * Query proxy method. Returns a dictionary with the scores assigned by each letter in a given configuration.
     */
    public NSDictionary getLetterScores() {
        return lettersHelper.getLetterScores();
    }

    /**
     * Query proxy method. Returns a list of all the letters that are not going to be used by the puzzle engine
     * in the current language configuration.
     */
    public List<String> getMissingLetters() {
        // Builds a new String list from the stored array on every call.
        return lettersHelper.getMissingLetters();
    }

    /**
     * Query proxy method. Returns a map that specifies which pairs of ligatures exist in a given language.
     */
    public Map<String, NSObject> getLigatureMap() {
        // The map comes from the "Letters" entry of the ligature file.
        return lettersHelper.getLigatureMap();
    }
}
