/*
 * Loads up to four per-language letter tables from raw property-list resources, all in the
 * constructor: letter frequencies, letter scores, missing letters and ligatures. Each table is
 * looked up by a file prefix plus the language code, falling back to the English file. A table
 * stays null when neither resource exists or parsing returns null. Nothing loads later, so each
 * getter reads only what the constructor stored. Letter lists come through SHRLetterList, and the
 * other getters read the stored plist objects.
 */
package com.quamelio.peak.common.games.model.game.problem;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class that manages all the tasks related to letters in a game language configuration.
 * For words based games, usually any game related to reading or writing, a letters helper is created to know everything about letters of the specific language configuration.
 */
public class SHRGameLettersHelper {

    /**
     * Each prefix gets the language code appended and is looked up as a raw resource, e.g.
     * "letter_list_" + "fr" gives "letter_list_fr".
     */
    private static final String LETTER_FILE = "letter_list_";
    private static final String SCORE_FILE = "letter_scores_";
    private static final String MISSING_LETTER_FILE = "letter_missing_";
    private static final String LIGATURE_FILE = "letter_ligature_";
    /**
     * Used both when no language is given and when a per-language resource is not found.
     */
    private static final String DEFAULT_LANGUAGE = "en";

    // -------------------------------------------------------------------------
    // Instance Variables
    // -------------------------------------------------------------------------

    private SHRLetterList letterList;
    /**
     * Only the "Letters" sub-dictionary of the score file.
     */
    private NSDictionary letterScores;
    /**
     * The "Letters" array of the missing-letters file.
     */
    private NSArray missingLetters;
    /**
     * The "Letters" sub-dictionary of the ligature file.
     */
    private NSDictionary ligatureMap;

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------

    public SHRGameLettersHelper(Context context, String language) {
        // A null or empty language is treated as English.
        if(language == null || language.isEmpty())
            language  = DEFAULT_LANGUAGE;

        // A result of 0 is treated as not found.
        int letterResource = ResUtils.getResourceIdentifier(context, LETTER_FILE + language, "raw", context.getPackageName());

        // Example: language "fr" with no letter_list_fr resource falls back to letter_list_en.
        if(letterResource == 0)
            letterResource = ResUtils.getResourceIdentifier(context, LETTER_FILE + DEFAULT_LANGUAGE, "raw", context.getPackageName());
        // If the English file is also missing, letterList stays null.
        if(letterResource != 0) {
            NSDictionary letterList = (NSDictionary) SHRPropertyListParser.parsePList(context, letterResource);
            // The logged language is the requested one, even when the English fallback was the
            // file loaded.
            Log.d("SHRGameLettersHelper", "getting letters list file for language : " + language);
            if(letterList != null)
                this.letterList = new SHRLetterList(letterList);
        }

        // The score table follows the same lookup and fallback as the letter list.
        letterResource = ResUtils.getResourceIdentifier(context, SCORE_FILE + language, "raw", context.getPackageName());
        if(letterResource == 0)
            letterResource = ResUtils.getResourceIdentifier(context, SCORE_FILE + DEFAULT_LANGUAGE, "raw", context.getPackageName());
        if(letterResource != 0) {
            NSDictionary letterScores = (NSDictionary) SHRPropertyListParser.parsePList(context, letterResource);
            Log.d("SHRGameLettersHelper", "getting letters score file for language : " + language);
            if(letterScores != null)
                this.letterScores = SHRPropertyListParser.dictionaryFromDictionary(letterScores, "Letters");
        }

        // The missing-letters table follows the same lookup and fallback.
        letterResource = ResUtils.getResourceIdentifier(context, MISSING_LETTER_FILE + language, "raw", context.getPackageName());
        if(letterResource == 0)
            letterResource = ResUtils.getResourceIdentifier(context, MISSING_LETTER_FILE + DEFAULT_LANGUAGE, "raw", context.getPackageName());
        if(letterResource != 0) {
            NSDictionary missingLetterList = (NSDictionary) SHRPropertyListParser.parsePList(context, letterResource);
            Log.d("SHRGameLettersHelper", "getting missing letters list file for language : " + language);
            if(missingLetterList != null)
                this.missingLetters = SHRPropertyListParser.arrayFromDictionary(missingLetterList, "Letters");

        }

        // The ligature table follows the same lookup and fallback.
        letterResource = ResUtils.getResourceIdentifier(context, LIGATURE_FILE + language, "raw", context.getPackageName());
        if(letterResource == 0)
            letterResource = ResUtils.getResourceIdentifier(context, LIGATURE_FILE + DEFAULT_LANGUAGE, "raw", context.getPackageName());
        if(letterResource != 0) {
            NSDictionary ligatureList = (NSDictionary) SHRPropertyListParser.parsePList(context, letterResource);
            Log.d("SHRGameLettersHelper", "getting ligatures file for language : " + language);
            if(ligatureList != null)
                this.ligatureMap = SHRPropertyListParser.dictionaryFromDictionary(ligatureList, "Letters");
        }
    }

    /**
     * Requires letterList to have loaded. There is no null check here or in the other letter-list
     * getters.
     */
    public List<String> getLetters(){
        return letterList.uniqueLetters();

    }

    /**
     * Each letter is repeated by its frequency, giving a bag of letters.
     */
    public List<String> getLetterFrequency() {
        return letterList.allLetters();
    }

    /**
     * The list is filtered by the removal array and rewritten by the fusion pairs, as
     * SHRLetterList describes.
     */
    public List<String> getLetters (String[] lettersToRemove, String[][] lettersToFusion){
        return letterList.uniqueLetters(lettersToRemove, lettersToFusion);
    }

    public List<String> getLetterFrequency (String[] lettersToRemove, String[][] lettersToFusion){
        return letterList.allLetters(lettersToRemove, lettersToFusion);
    }

    public NSDictionary getLetterScores() {
        return letterScores;
    }

    /**
     * Requires missingLetters to have loaded. Every array entry is cast to String, so each one
     * must be a plist string.
     */
    public List<String> getMissingLetters() {
        List<String> result = new ArrayList<String>();
        for(NSObject letter : missingLetters.getArray()) {
            result.add((String) letter.toJavaObject());
        }
        return result;
    }

    /**
     * Requires the ligature table to have loaded. The result is the ligature dictionary's
     * key-to-object map.
     */
    public Map<String, NSObject> getLigatureMap() {
        return ligatureMap.getHashMap();
    }
}
