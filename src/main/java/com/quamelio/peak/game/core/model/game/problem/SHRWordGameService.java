/*
 * Facade for word games that sends word checks to the asset manager's dictionary helper and every
 * letter query to a language-specific letters helper. Both helpers are fetched once in the
 * constructor. Each method forwards directly to one of them, so results and null handling are
 * decided by those helpers.
 */
package com.quamelio.peak.game.core.model.game.problem;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.List;
import java.util.Map;

public class SHRWordGameService {
   public SHRDictionaryPackageHelper dictionaryHelper;
   public SHRGameLettersHelper lettersHelper;

   /**
    * The letters helper is tied to the language given here; working in another language needs a
    * new service.
    */
   public SHRWordGameService(SHRGeneralAssetManager assetManager, String language) {
      this.dictionaryHelper = assetManager.getDictionaryHelper();
      SHRGameLettersHelper helper = assetManager.getLettersHelper(language);
      this.lettersHelper = helper;
   }

   /**
    * Returns the dictionary helper's filtered list of the given words.
    */
   public List<String> filterExistingWords(List<String> words) {
      return this.dictionaryHelper.filterExistingWords(words);
   }

   public List<String> getLetterFrequency() {
      return this.lettersHelper.getLetterFrequency();
   }

   /**
    * Weighted letter list after removals, then replacement pairs; either array may be null.
    */
   public List<String> getLetterFrequency(String[] lettersToRemove, String[][] lettersToReplace) {
      return this.lettersHelper.getLetterFrequency(lettersToRemove, lettersToReplace);
   }

   public NSDictionary getLetterScores() {
      return this.lettersHelper.getLetterScores();
   }

   public List<String> getLetters() {
      return this.lettersHelper.getLetters();
   }

   /**
    * Distinct letters after removals, then replacement pairs; either array may be null.
    */
   public List<String> getLetters(String[] lettersToRemove, String[][] lettersToReplace) {
      return this.lettersHelper.getLetters(lettersToRemove, lettersToReplace);
   }

   public Map<String, NSObject> getLigatureMap() {
      return this.lettersHelper.getLigatureMap();
   }

   public List<String> getMissingLetters() {
      return this.lettersHelper.getMissingLetters();
   }

   /**
    * Existence check against the dictionary helper's word data.
    */
   public boolean wordExists(String word) {
      return this.dictionaryHelper.wordExists(word);
   }
}
