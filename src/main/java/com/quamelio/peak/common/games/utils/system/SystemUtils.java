package com.quamelio.peak.common.games.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only. The private constructor on an abstract class stops both instantiation and
 * subclassing outside this file.
 */
public abstract class SystemUtils {

    public static final String KEY_FEATURE_MULTITOUCH_NONE = "none";
    public static final String KEY_FEATURE_MULTITOUCH_TWO_TOUCHES = "multitouch";
    public static final String KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT = "multitouch_distinct";
    public static final String KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES = "jazz_hands";


    private SystemUtils() {
    }

    /**
     * Lists the keys from fewest to most touch points and leaves out the "none" key. A new list is
     * built on each call, so callers may change it.
     */
    public static List<String> getAllMultitouchSupportLevels() {
        List<String> multiTouchFeatures = new ArrayList<String>();

        multiTouchFeatures.add(KEY_FEATURE_MULTITOUCH_TWO_TOUCHES);
        multiTouchFeatures.add(KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT);
        multiTouchFeatures.add(KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES);

        return multiTouchFeatures;
    }

    /**
     * Returns a {@link String} that represents the best multi touch level
     * supported by the device.
     * @param context Application context.
     * @return {@link String} that can be used as the multi touch support level.
     */
    public static String getDeviceMultitouchSupportKey(final Context context) {
        // Starts at "none" so that a device with no multitouch feature still gets a usable key.
        String supportLevelKey = KEY_FEATURE_MULTITOUCH_NONE;

        // Checks run from the richest level down so that the best level wins. A five-point device
        // also declares the lesser features, so testing plain multitouch first would always report
        // two touches.
        if (deviceSupportsJazzHands(context)) {
            supportLevelKey = KEY_FEATURE_MULTITOUCH_FIVE_TOUCHES;
        } else if (deviceSupportsMultitouchDistinct(context)) {
            supportLevelKey = KEY_FEATURE_MULTITOUCH_TWO_TOUCHES_DISTINCT;
        } else if (deviceSupportsMultitouch(context)) {
            supportLevelKey = KEY_FEATURE_MULTITOUCH_TWO_TOUCHES;
        }

        return supportLevelKey;
    }

    /**
     * Returns <code>true</code> if the device supports multi touch, <code>false</code> otherwise.
     * @param context Context of the application.
     * @return <code>true</code> if the device supports multi touch, <code>false</code> otherwise.
     */
    public static boolean deviceSupportsMultitouch(final Context context) {
        return hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    /**
     * Returns <code>true</code> if the device supports multi touch distinct, <code>false</code> otherwise.
     * @param context Context of the application.
     * @return <code>true</code> if the device supports multi touch distinct, <code>false</code> otherwise.
     */
    public static boolean deviceSupportsMultitouchDistinct(final Context context) {
        return hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
    }

    /**
     * Returns <code>true</code> if the device supports jazz hands, <code>false</code> otherwise.
     * @param context Context of the application.
     * @return <code>true</code> if the device supports jazz hands, <code>false</code> otherwise.
     */
    public static boolean deviceSupportsJazzHands(final Context context) {
        return hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
    }

    /**
     * Returns <code>true</code> if the device has the required features, <code>false</code> otherwise.
     * @param context Context of the application.
     * @param systemFeature Feature that will be searched.
     * @return <code>true</code> if the device has the required features, <code>false</code> otherwise.
     */
    public static boolean hasSystemFeature(final Context context, final String systemFeature) {
        // The context must be non-null. A feature name the device does not declare gives false.
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(systemFeature);
    }
}
