/*
 * Holds one round: the solution pair and every word to show, with that pair included.
 */
package com.quamelio.peak.games.wpr.model;

import java.util.List;

public class RoundData {

  public final WPRWordPair wordPair;
  public final List<String> allWords;

  public RoundData(WPRWordPair wordPair, List<String> allWords) {
    this.wordPair = wordPair;
    this.allWords = allWords;
  }

}
