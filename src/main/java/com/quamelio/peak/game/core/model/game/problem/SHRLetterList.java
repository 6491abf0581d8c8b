/*
 * Expands a letter-to-frequency dictionary, taken from the Letters entry of a plist, into either a
 * weighted list or a list of distinct letters. Either list can have letters removed and others
 * substituted.
 */
package com.quamelio.peak.game.core.model.game.problem;

import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SHRLetterList {
   /**
    * Maps each letter to a count; allLetters requires every value to unwrap to an Integer.
    */
   public NSDictionary letterFrequencies;

   public SHRLetterList(NSDictionary dictionary) {
      this.letterFrequencies = SHRPropertyListParser.dictionaryFromDictionary(dictionary, "Letters");
   }

   /**
    * Changes the given list in place and returns it. Removal runs before replacement, so a letter
    * that is both removed and named in a pair is already gone. removeAll drops every occurrence,
    * e.g. removing Q from [A, Q, Q] leaves [A].
    */
   private List<String> removeAndReplaceLetters(List<String> letters, String[] lettersToRemove, String[][] lettersToReplace) {
      if(lettersToRemove != null) {
         List<String> removed = Arrays.asList(lettersToRemove);
         letters.removeAll(removed);
      }

      if(lettersToReplace != null) {
         // Each pair is {letter to replace, replacement}
         for(String[] pair : lettersToReplace) {
            // Pairs of any other length are skipped without error.
            if(pair.length == 2) {
               String oldLetter = pair[0];
               String newLetter = pair[1];
               Collections.replaceAll(letters, oldLetter, newLetter);
            }
         }
      }

      return letters;
   }

   public List<String> allLetters() {
      String[] keys = this.letterFrequencies.allKeys();
      List<String> letters = new ArrayList<>();

      // Each letter is repeated as many times as its frequency
      for(String letter : keys) {
         NSObject frequencyObject = this.letterFrequencies.objectForKey(letter);
         // The cast needs an Integer frequency; e.g. {A: 3, B: 1} yields three A entries and one B
         // entry.
         Integer frequency = (Integer)frequencyObject.toJavaObject();

         for(int i = 0; i < frequency.intValue(); ++i) {
            letters.add(letter);
         }
      }

      return letters;
   }

   public List<String> allLetters(String[] lettersToRemove, String[][] lettersToReplace) {
      List<String> letters = this.allLetters();
      return this.removeAndReplaceLetters(letters, lettersToRemove, lettersToReplace);
   }

   public List<String> uniqueLetters() {
      String[] keys = this.letterFrequencies.allKeys();
      // Copied into an ArrayList because Arrays.asList is fixed-size, and removeAndReplaceLetters
      // calls removeAll on the result.
      return new ArrayList<>(Arrays.asList(keys));
   }

   public List<String> uniqueLetters(String[] lettersToRemove, String[][] lettersToReplace) {
      List<String> letters = this.uniqueLetters();
      return this.removeAndReplaceLetters(letters, lettersToRemove, lettersToReplace);
   }
}
