/*
 * Has no constants, so a variable of this type can hold only null.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAchievementDetailSource {
;

  public final int value;
  SHRAchievementDetailSource(int val) { this.value = val; }
}
