package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend configuration (gdx-backend-android: its GL surface and
 * natives can't run under Robolectric). Holds the fields that the launchers set; the headless
 * stand-in of AndroidApplication reads none of the surface ones.
 */
public class AndroidApplicationConfiguration {
    public int r = 8, g = 8, b = 8, a = 0;
    public int depth = 16, stencil = 0, numSamples = 0;
    public boolean useAccelerometer = true;
    public boolean useGyroscope = false;
    public boolean useCompass = true;
    public boolean useWakelock = false;
    public boolean useImmersiveMode = false;
    public boolean hideStatusBar = false;
    public int touchSleepTime = 0;
}
