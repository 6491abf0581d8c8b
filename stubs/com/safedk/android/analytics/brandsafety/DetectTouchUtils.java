package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for SafeDK's DetectTouchUtils (the SafeDK ad-safety SDK is not served): the code reports
 * each touch to it before normal dispatch; with no ad-safety service here, the reports go nowhere.
 */
public final class DetectTouchUtils {

    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
