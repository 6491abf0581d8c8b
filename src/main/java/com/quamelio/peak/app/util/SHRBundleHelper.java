/*
 * Static Bundle readers that return the caller's default when a key is absent; the bundle itself
 * must not be null.
 */
package com.quamelio.peak.app.util;

import android.os.Bundle;

public class SHRBundleHelper {

    public static int getInt(Bundle bundle, String key, int defValue) {
        // containsKey is checked because getInt returns 0 for a missing key, which can't be told
        // apart from a stored 0.
        if (bundle.containsKey(key)) {
            return bundle.getInt(key);
        } else {
            return defValue;
        }
    }

    public static float getFloat(Bundle bundle, String key, float defValue) {
        if (bundle.containsKey(key)) {
            return bundle.getFloat(key);
        } else {
            return defValue;
        }
    }

    public static int[] getIntArray(Bundle bundle, String key, int[] defValue) {
        if (bundle.containsKey(key)) {
            return bundle.getIntArray(key);
        } else {
            return defValue;
        }
    }

    public static String getString(Bundle bundle, String key, String defValue) {
        // A key that is present but holds null returns null rather than defValue, since only the
        // key's presence is tested; getIntArray behaves the same way.
        if (bundle.containsKey(key)) {
            return bundle.getString(key);
        } else {
            return defValue;
        }
    }
}
