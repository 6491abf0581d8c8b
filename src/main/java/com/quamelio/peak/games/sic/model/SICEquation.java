/*
 * Holds one answer option: its value, its display text (used as a SICButton label) and its list of
 * brackets, which are stored as given without copying.
 */
package com.quamelio.peak.games.sic.model;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.List;

public class SICEquation {

  public List<SICBracket> brackets;
  public int result;
  public String string;

  private static final String TAG = "SICEquation";

  public SICEquation(int result, String string, List<SICBracket> arr) {
    this.result = result;
    this.string = string;
    this.brackets = arr;
    PeakLog.debug(TAG, null, "EQUATION -  result: " + this.result + " String: " + this.string + " array: " + this.brackets);
  }

}
