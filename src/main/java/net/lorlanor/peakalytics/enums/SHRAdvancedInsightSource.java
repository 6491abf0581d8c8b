/*
 * Empty enum: the one value a reference of this type can take is null.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAdvancedInsightSource {
;

  public final int value;
  SHRAdvancedInsightSource(int val) { this.value = val; }
}
