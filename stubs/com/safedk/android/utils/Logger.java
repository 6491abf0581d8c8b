/* Stand-in for SafeDK's Logger (com.safedk.android.utils), which no registry serves: the call markers that SafeDK's
   instrumentation left in the code go to the Android log. */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
