package com.quamelio.peak.app.ui.general;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quamelio.peak.app.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher from the manifest runs through the splash to the first screen after it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    private static final String SPLASH = "com.quamelio.peak.app.ui.general.SplashActivity";

    @Test
    public void launcherRunsThroughSplashToFirstScreen() throws Exception {
        StartApp.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.quamelio.peak.app.PeakApplication", app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SPLASH, launch.getComponent().getClassName());

        Robolectric.buildActivity(Class.forName(SPLASH).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash started no screen", next);
        assertNotEquals(SPLASH, next.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup();
    }
}
