/*
 * Defines the three outcomes of a workout warning, each paired with a fixed integer code that can
 * be turned back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRWorkoutWarningResult {
  /**
   * User cancelled warning.<br>
   */
  SHRWorkoutWarningResultCancel(1),

  /**
   * User started a new workout.<br>
   */
  SHRWorkoutWarningResultStart(2),

  /**
   * User resumed old workout.<br>
   */
  SHRWorkoutWarningResultResume(3);

  public final int value;

  SHRWorkoutWarningResult(final int value) {
    this.value = value;
  }

  public static SHRWorkoutWarningResult fromValue(final int value) {
    for (SHRWorkoutWarningResult v : SHRWorkoutWarningResult.values()) {
      if (v.value == value) {
        return v;
      }
    }
    // Any unmatched code, such as 0 or 4, is read as Cancel instead of raising an error.
    return SHRWorkoutWarningResultCancel;
  }
}
