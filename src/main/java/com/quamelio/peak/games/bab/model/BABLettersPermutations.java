/*
 * Picks one random letter set from the dictionary database and splits it into single uppercase
 * letters. It then builds every ordered arrangement of three or more of those letters, taking each
 * position at most once. The word helper filters these down to the words it knows, and the helper
 * is closed before the result is returned.
 */
package com.quamelio.peak.games.bab.model;

import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.List;

public class BABLettersPermutations {

    private static final int W_MIN_LENGTH = 3;


    public static List<String> pickRandomLetters(SHRRandom shrRandom, BABDictionary dictionary) {

        List<String> letters = new ArrayList<String>();
        List<String> letterSets = dictionary.getAllLetterSets();

        String letterSet = letterSets.get(shrRandom.nextInt(letterSets.size()));
        for (int i = 0; i < letterSet.length(); i++) {
            // "%C" formats the character in upper case, so the set "cat" becomes ["C", "A", "T"].
            letters.add(String.format("%C", letterSet.charAt(i)));
        }
        return letters;

    }

    public static List<String> solutionForLetters(final List<String> letters, SHRDictionaryPackageHelper dictionaryPackageHelper) {

        // For n distinct letters this holds the sum of n!/(n-k)! for k from 3 to n; six letters
        // give 120+360+720+720 = 1920 strings. Repeated letters give repeated strings, for example
        // "AAT" twice from A, A, T.
        List<String> allSubAndPermutations = recursivePermutations(letters, "");

        List<String> solutions = dictionaryPackageHelper.filterExistingWords(allSubAndPermutations);

        dictionaryPackageHelper.close();

        return solutions;
    }

    /**
     * Each level appends one unused letter to the prefix; strings shorter than three letters are
     * not added but are still extended, and recursion depth equals the number of letters.
     */
    private static List<String> recursivePermutations(List<String> letters, String prefix) {

        ArrayList<String> words = new ArrayList<String>();

        for (int i = 0; i < letters.size(); i++) {
            String currentWord = prefix + letters.get(i);

            if (currentWord.length() >= W_MIN_LENGTH) {
                words.add(currentWord);
            }

            // A copy is made so that removing the used letter leaves the list the loop is walking
            // untouched.
            List<String> subLetters = new ArrayList<String>(letters);
            subLetters.remove(i);

            words.addAll(recursivePermutations(subLetters, currentWord));
        }

        return words;
    }

}
