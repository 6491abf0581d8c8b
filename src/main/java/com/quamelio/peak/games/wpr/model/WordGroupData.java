/*
 * Carries one group's lowercase words and the entry ids blacklisted alongside it.
 */
package com.quamelio.peak.games.wpr.model;

import java.util.List;

public class WordGroupData {

  public final List<String> words;
  public final List<String> blacklistIds;

  public WordGroupData(List<String> words, List<String> blacklistIds) {
    this.words = words;
    this.blacklistIds = blacklistIds;
  }

}
