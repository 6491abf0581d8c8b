/*
 * Declares zero constants; a reference of this enum type can only be null.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAdError {
;

  public final int value;
  SHRAdError(int val) { this.value = val; }
}
