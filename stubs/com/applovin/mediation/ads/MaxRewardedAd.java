package com.applovin.mediation.ads;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/** Closing the ad earns the reward. */
public class MaxRewardedAd extends FullscreenStandIn {

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return getInstance(adUnitId);
    }

    @Override
    void onClosed(MaxAd ad) {
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                @Override public String getLabel() { return "reward"; }
                @Override public int getAmount() { return 1; }
            });
        }
    }
}
