/*
 * Holds a letter-to-frequency dictionary taken from the "Letters" entry of a parsed letter-list
 * plist. uniqueLetters gives each letter once, while allLetters repeats each one by its frequency.
 * The variants with arguments take one of those lists and pass it through removeAndReplaceLetters,
 * which drops letters and rewrites fused pairs in place.
 */
package com.quamelio.peak.common.games.model.game.problem;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SHRLetterList {

    // -------------------------------------------------------------------------
    // Instance Variables
    // -------------------------------------------------------------------------

    private NSDictionary letterFrequencies;

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------

    public SHRLetterList(NSDictionary letterList){
        this.letterFrequencies = SHRPropertyListParser.dictionaryFromDictionary(letterList, "Letters");
    }

    /**
     * Get the list of all possible letters in this language.
     */
    public List<String> uniqueLetters(){
        // Copied into an ArrayList because Arrays.asList is fixed-size, and
        // removeAndReplaceLetters removes from the list it gets.
        return new ArrayList<String>(Arrays.asList(letterFrequencies.allKeys()));
    }

    public List<String> uniqueLetters(String[] lettersToRemove, String[][] lettersToFusion) {
        List<String> allLetters = this.uniqueLetters();
        List<String> finalLetters = removeAndReplaceLetters(allLetters, lettersToRemove, lettersToFusion);
        return finalLetters;
    }

    /**
     * Get all the letters of this language, each repeated as often as its frequency says.
     */
    public List<String> allLetters(){
        String[] keys = letterFrequencies.allKeys();
        List<String> allLetters = new ArrayList<String>();
        for(String letter : keys){
            // Each value must convert to an Integer. A frequency of 0 or less adds nothing.
            // Example: {"A":3,"B":1} gives A, A, A, B, in the key order allKeys returns.
            Integer frequency = (Integer) letterFrequencies.objectForKey(letter).toJavaObject();
            for(Integer index = 0; index < frequency; ++index){
                allLetters.add(letter);
            }
        }
        return allLetters;
    }

    public List<String> allLetters(String[] lettersToRemove, String[][] lettersToFusion){
        List<String> allLetters = this.allLetters();
        List<String> finalLetters = removeAndReplaceLetters(allLetters, lettersToRemove, lettersToFusion);

        return finalLetters;
    }

    private List<String> removeAndReplaceLetters(List<String> letters, String[] lettersToRemove, String[][] lettersToFusion) {
        if (lettersToRemove != null) {
            // removeAll drops every occurrence, so in the frequency bag all copies of a removed
            // letter go.
            letters.removeAll(Arrays.asList(lettersToRemove));
        }
        if (lettersToFusion != null) {
            for (String[] fusionPair : lettersToFusion) {
                // Pairs whose length is not exactly 2 are skipped.
                if(fusionPair.length == 2) {
                    // Every occurrence of the first letter becomes the second. Example: pair
                    // {"I","J"} on a unique list containing both leaves "J" twice.
                    Collections.replaceAll(letters, fusionPair[0], fusionPair[1]);
                }
            }
        }
        // The same list passed in is modified and returned.
        return letters;
    }

}
