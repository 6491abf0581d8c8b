/*
 * Callbacks reporting either a retrieved referral code with its maximum and remaining shares, or a
 * retrieval error code.
 */
package com.quamelio.peak.app.ui.referral;

public interface IReferralRequestCodeListener {
  void referralCodeRetrieved(String referralCode, int maxShares, int sharesLeft);

  void referralCodeRetrieveError(int errorCode);
}
