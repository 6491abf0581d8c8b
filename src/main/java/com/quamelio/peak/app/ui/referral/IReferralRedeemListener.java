/*
 * Callbacks for the outcomes of a redeem: no code to redeem, user already pro, success with shares
 * left and credits, an error with its code, and a reset of redeem state.
 */
package com.quamelio.peak.app.ui.referral;

public interface IReferralRedeemListener {
  void noReferralCodeToRedeem();

  void referralAlreadyPro();

  void referralCodeRedeemedByFriend(int sharesLeft, String credits);

  void referralRedeemError(String error, int errorCode);

  void resetRedeemParams();
}
