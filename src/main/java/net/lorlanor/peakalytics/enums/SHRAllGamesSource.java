/*
 * An enum without constants; a constant would store its int code in value.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRAllGamesSource {
;

  public final int value;
  SHRAllGamesSource(int val) { this.value = val; }
}
