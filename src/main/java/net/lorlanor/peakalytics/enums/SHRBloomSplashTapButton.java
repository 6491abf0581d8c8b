/*
 * Declares no constants, so values() is empty and only null fits this type.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRBloomSplashTapButton {
;

  public final int value;
  SHRBloomSplashTapButton(int val) { this.value = val; }
}
