/*
 * Loads four per-language letter resources from the app's raw resources when it is constructed: a
 * weighted letter list, letter scores, letters flagged as missing, and a ligature map. Each one is
 * parsed from a property list through SHRPropertyListParser. After that the getters only read
 * these fields. Letter queries go through SHRLetterList, while scores, ligatures and missing
 * letters come straight from the parsed plist objects. The language is chosen once in the
 * constructor, and nothing here reloads the resources for another language.
 */
package com.quamelio.peak.game.core.model.game.problem;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SHRGameLettersHelper {
   /**
    * Language used when the caller passes a null or empty language.
    */
   public static final String DEFAULT_LANGUAGE = "en";
   /**
    * Resource-name prefixes that get the language code appended, looked up in res/raw; e.g.
    * letter_list_ plus fr gives letter_list_fr.
    */
   public static final String LETTER_FILE = "letter_list_";
   public static final String LIGATURE_FILE = "letter_ligature_";
   public static final String MISSING_LETTER_FILE = "letter_missing_";
   public static final String SCORE_FILE = "letter_scores_";
   /**
    * Each of these four fields stays null when neither the localized nor the English resource
    * exists, or when parsing returns null.
    */
   public SHRLetterList letterList;
   public NSDictionary letterScores;
   public NSArray missingLetters;
   public NSDictionary ligatureMap;

   public SHRGameLettersHelper(Context context, String language) {
      if (language == null || language.isEmpty()) {
         language = "en";
      }

      // Each resource falls back to the English file when no localized one exists
      int letterListId = context.getResources().getIdentifier("letter_list_" + language, "raw", context.getPackageName());
      // getIdentifier returns 0 when no resource matches, so 0 means the file is missing.
      if (letterListId == 0) {
         letterListId = context.getResources().getIdentifier("letter_list_en", "raw", context.getPackageName());
      }

      if (letterListId != 0) {
         // The cast assumes the plist root is a dictionary; SHRLetterList keeps only its Letters
         // entry.
         NSDictionary letterListDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, letterListId);
         Log.d("SHRGameLettersHelper", "getting letters list file for language : " + language);
         if (letterListDictionary != null) {
            this.letterList = new SHRLetterList(letterListDictionary);
         }
      }

      int scoresId = context.getResources().getIdentifier("letter_scores_" + language, "raw", context.getPackageName());
      if (scoresId == 0) {
         scoresId = context.getResources().getIdentifier("letter_scores_en", "raw", context.getPackageName());
      }

      if (scoresId != 0) {
         NSDictionary scoresDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, scoresId);
         Log.d("SHRGameLettersHelper", "getting letters score file for language : " + language);
         if (scoresDictionary != null) {
            // Only the Letters entry is kept; any other top-level keys in the scores file are
            // ignored.
            this.letterScores = SHRPropertyListParser.dictionaryFromDictionary(scoresDictionary, "Letters");
         }
      }

      int missingLettersId = context.getResources().getIdentifier("letter_missing_" + language, "raw", context.getPackageName());
      if (missingLettersId == 0) {
         missingLettersId = context.getResources().getIdentifier("letter_missing_en", "raw", context.getPackageName());
      }

      if (missingLettersId != 0) {
         NSDictionary missingLettersDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, missingLettersId);
         Log.d("SHRGameLettersHelper", "getting missing letters list file for language : " + language);
         if (missingLettersDictionary != null) {
            // Missing letters are stored as an array under Letters, not as a dictionary like the
            // other three files.
            this.missingLetters = SHRPropertyListParser.arrayFromDictionary(missingLettersDictionary, "Letters");
         }
      }

      int ligatureId = context.getResources().getIdentifier("letter_ligature_" + language, "raw", context.getPackageName());
      if (ligatureId == 0) {
         ligatureId = context.getResources().getIdentifier("letter_ligature_en", "raw", context.getPackageName());
      }

      if (ligatureId != 0) {
         NSDictionary ligatureDictionary = (NSDictionary)SHRPropertyListParser.parsePList(context, ligatureId);
         Log.d("SHRGameLettersHelper", "getting ligatures file for language : " + language);
         if (ligatureDictionary != null) {
            this.ligatureMap = SHRPropertyListParser.dictionaryFromDictionary(ligatureDictionary, "Letters");
         }
      }

   }

   /**
    * Weighted list built by SHRLetterList, with each letter repeated by its frequency; this needs
    * letterList to have loaded.
    */
   public List<String> getLetterFrequency() {
      return this.letterList.allLetters();
   }

   /**
    * Same weighted list, after removing lettersToRemove and then applying the replacement pairs;
    * either array may be null.
    */
   public List<String> getLetterFrequency(String[] lettersToRemove, String[][] lettersToReplace) {
      return this.letterList.allLetters(lettersToRemove, lettersToReplace);
   }

   public NSDictionary getLetterScores() {
      return this.letterScores;
   }

   /**
    * Distinct letters only, one per key of the frequency dictionary.
    */
   public List<String> getLetters() {
      return this.letterList.uniqueLetters();
   }

   public List<String> getLetters(String[] lettersToRemove, String[][] lettersToReplace) {
      return this.letterList.uniqueLetters(lettersToRemove, lettersToReplace);
   }

   /**
    * Exposes the parsed ligature dictionary as a map from key to NSObject.
    */
   public Map<String, NSObject> getLigatureMap() {
      return this.ligatureMap.getHashMap();
   }

   /**
    * Unwraps each array entry with toJavaObject; every entry must be a string, or the cast throws
    * ClassCastException.
    */
   public List<String> getMissingLetters() {
      List<String> letters = new ArrayList<>();

      for(NSObject letter : this.missingLetters.getArray()) {
         Object value = letter.toJavaObject();
         letters.add((String)value);
      }

      return letters;
   }
}
