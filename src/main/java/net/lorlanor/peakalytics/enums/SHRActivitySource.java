/*
 * An int-coded enum that declares no constants, so only null is assignable.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRActivitySource {
;

  public final int value;
  SHRActivitySource(int val) { this.value = val; }
}
