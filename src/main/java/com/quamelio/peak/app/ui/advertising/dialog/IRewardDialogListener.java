/*
 * Callbacks that a reward dialog uses to request a rewarded video, report dismissal and whether
 * the reward was earned, apply a reward, and start an upgrade to Pro.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton;

public interface IRewardDialogListener {
    void requestVideo(RewardedVideoData reward);

    void onRewardDialogDismissed(RewardedVideoData reward, boolean rewardAchieved);

    void applyReward(String rewardReasonId, RewardedVideoData reward, int[] coins);

    void onUpgradeToPro(SHRBillingSource source, String sku, SHRRewardUnlockClickButton clickButton);
}
