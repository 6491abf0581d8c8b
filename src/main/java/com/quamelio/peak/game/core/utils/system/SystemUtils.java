/*
 * Answers touchscreen capability questions by asking the Android PackageManager of the given
 * Context for system features, and maps the answers onto one of four string keys. The three
 * boolean checks each delegate to hasSystemFeature, and getDeviceMultitouchSupportKey combines
 * them into a single key.
 */
package com.quamelio.peak.game.core.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public abstract class SystemUtils {
    public static final String KEY_FEATURE_MULTITOUCH_NONE = "none";
    public static final String KEY_FEATURE_MULTITOUCH_TWO_TOUCHES = "multitouch";
    public static final String KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT = "multitouch_distinct";
    public static final String KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES = "jazz_hands";

    public static boolean deviceSupportsJazzHands(Context c) {
        return hasSystemFeature(c, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
    }

    public static boolean deviceSupportsMultitouch(Context c) {
        return hasSystemFeature(c, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static boolean deviceSupportsMultitouchDistinct(Context c) {
        return hasSystemFeature(c, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
    }

    /**
     * Builds a new list on every call holding three keys, in the order two touches, distinct, five
     * touches; the none key is left out.
     */
    public static List<String> getAllMultitouchSupportLevels() {
        ArrayList<String> allMultiTouch = new ArrayList<>();
        allMultiTouch.add(KEY_FEATURE_MULTITOUCH_TWO_TOUCHES);
        allMultiTouch.add(KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT);
        allMultiTouch.add(KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES);
        return allMultiTouch;
    }

    public static String getDeviceMultitouchSupportKey(Context c) {
        // Tests from the five-touch feature down and the first match wins: a device reporting both
        // the jazzhand and the distinct feature gets the five-touches key, and only a device
        // reporting none of the three gets none.
        if (SystemUtils.deviceSupportsJazzHands(c)) {
            return KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES;
        }
        if (SystemUtils.deviceSupportsMultitouchDistinct(c)) {
            return KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT;
        }
        if (SystemUtils.deviceSupportsMultitouch(c)) {
            return KEY_FEATURE_MULTITOUCH_TWO_TOUCHES;
        }
        return KEY_FEATURE_MULTITOUCH_NONE;
    }

    public static boolean hasSystemFeature(Context c, String FEATURE) {
        PackageManager manager = c.getPackageManager();
        boolean hasFeature = manager.hasSystemFeature(FEATURE);
        return hasFeature;
    }
}
