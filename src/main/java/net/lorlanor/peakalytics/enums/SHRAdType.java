/*
 * With no constants, values() returns an empty array for this enum.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAdType {
;

  public final int value;
  SHRAdType(int val) { this.value = val; }
}
