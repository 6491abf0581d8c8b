package com.quamelio.peak.app.model.advertising;

import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;
import com.quamelio.peak.app.util.annotations.Nullable;

/**
 * Callback for a rewarded video request. In grantReward, both the content type and the rewards
 * array may be null.
 */
public interface IRequestVideoListener {

	/**
	 * If for whatever reasons the ad didn't load, let the listener know.
	 */
	void onAdFailedLoading();

	/**
	 * Grant the user rewards.
	 *
	 * @param contentType              content type
	 * @param shrRewardedVideoDataType rewarded video data
	 * @param rewards                  list of reward values
	 */
	void grantReward(@Nullable String contentType, RewardedVideoData shrRewardedVideoDataType,
			@Nullable int[] rewards);
}
