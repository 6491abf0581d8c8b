/*
 * Int-coded enum with an empty constant list, so no instance exists.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAdSource {
;

  public final int value;
  SHRAdSource(int val) { this.value = val; }
}
