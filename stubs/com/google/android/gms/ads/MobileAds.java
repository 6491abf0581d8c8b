package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK (an ads service, not rebuilt): only the ad inspector that
// the dev console opens. No inspector is shown; its closed callback runs at once.

import android.content.Context;

public class MobileAds {

    /** Called when the ad inspector closes. */
    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed();
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed();
    }
}
