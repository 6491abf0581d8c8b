/*
 * Integer ids for the bindable names, one per name, that a binding's setVariable receives as
 * variableId; _all is 0 and the rest run 1 to 14 in alphabetical order.
 */
package com.quamelio.peak.app;

public class BR {
  public static final int _all = 0;

  public static final int color = 1;

  public static final int favoriteIcon = 2;

  public static final int fbID = 3;

  public static final int gameName = 4;

  public static final int item = 5;

  public static final int obj = 6;

  public static final int position = 7;

  public static final int score = 8;

  public static final int scorePosition = 9;

  public static final int showSeparator = 10;

  public static final int skill = 11;

  public static final int topScore = 12;

  public static final int userName = 13;

  public static final int viewModel = 14;
}
