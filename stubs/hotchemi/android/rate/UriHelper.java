package hotchemi.android.rate;

// Stand-in for the UriHelper of the android-rate library (hotchemi), not served: the store page of
// a package and whether a package is installed. Only the members that the app calls.

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class UriHelper {

    private UriHelper() {
    }

    public static Uri getGooglePlay(String packageName) {
        return packageName == null ? null : Uri.parse("market://details?id=" + packageName);
    }

    public static boolean isPackageExists(Context context, String targetPackage) {
        try {
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
