package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

/**
 * Stand-in for SafeDK's BrandSafetyUtils (the SafeDK ad-safety SDK is not served): the game
 * launchers report each activity they start to it, to tell ad clicks apart; with no ad-safety
 * service here, the reports go nowhere.
 */
public final class BrandSafetyUtils {

    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
