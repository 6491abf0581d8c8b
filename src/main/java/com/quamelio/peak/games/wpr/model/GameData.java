/*
 * Remembers which dictionary entries have already been used, keeping separate lists for antonyms
 * and synonyms.
 */
package com.quamelio.peak.games.wpr.model;

import com.quamelio.peak.games.wpr.model.enums.WPRPairType;

import java.util.ArrayList;
import java.util.List;

public class GameData {

  private List<String> antonymEntries = new ArrayList<>();
  private List<String> synonymEntries = new ArrayList<>();

  /**
   * Any type other than ANTONYMS, including NONE, is recorded as a synonym.
   */
  public void addEntry(String entry, WPRPairType pairType) {

    if (pairType == WPRPairType.ANTONYMS) {
      antonymEntries.add(entry);
    }
    else {
      synonymEntries.add(entry);
    }

  }

  /**
   * Returns the live list, not a copy.
   */
  public List<String> getList(WPRPairType pairType) {

    return pairType == WPRPairType.ANTONYMS ? antonymEntries : synonymEntries;

  }

  public void clearEntries(WPRPairType pairType) {
    if (pairType == WPRPairType.ANTONYMS) {
      antonymEntries.clear();
    }
    else {
      synonymEntries.clear();
    }
  }

}
