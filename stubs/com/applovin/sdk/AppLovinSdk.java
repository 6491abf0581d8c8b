package com.applovin.sdk;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.content.Context;

public class AppLovinSdk {

    /** The MAX version that this stand-in answers as. */
    public static final String VERSION = "13.2.0";

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private final String sdkKey;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /** One SDK per process; its key is the app's "applovin.sdk.key" meta-data, if any. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            String key = null;
            try {
                android.os.Bundle meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
                if (meta != null) key = meta.getString("applovin.sdk.key");
            } catch (Exception ignored) {
            }
            instance = new AppLovinSdk(key);
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /** The dev console's mediation debugger: this stand-in has no mediation, so nothing opens. */
    public void showMediationDebugger() {
    }
}
