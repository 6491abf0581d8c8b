/*
 * Single-method callback that receives a SHROnRewardEventReceived once a reward event arrives.
 */
package com.quamelio.peak.app.model.advertising;

public interface IVideoRewardListener {
    void onRewardReceived(SHROnRewardEventReceived onRewardEventReceived);

}
