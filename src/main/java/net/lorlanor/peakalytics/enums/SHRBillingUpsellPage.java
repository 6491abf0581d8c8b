/*
 * One upsell page, coded 1 in value; no constant has the code 0.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRBillingUpsellPage {
  SHRBillingUpsellPage1(1);

  public final int value;
  SHRBillingUpsellPage(int val) { this.value = val; }
}
