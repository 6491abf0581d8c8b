package com.quamelio.peak.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper;
import com.quamelio.peak.app.util.SHRFirebaseApp;

import example.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * The app as it stands after the splash's start-up and the onboarding: a guest who finished the FTUE, with the
 * remote-config defaults, on the backend stand-in (HomeScreensTest, HomeBottomBarTest, GameLoopTest, InsightsScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class SignedInUserFixture {

    protected final BackendStandIn backend = new BackendStandIn();
    protected Application app;
    protected Scope scope;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signUpAndFinishOnboarding() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        backend.start();
        scope = Toothpick.openScope(app);
        com.google.android.gms.tasks.Task<Void> defaults =
                SHRFirebaseApp.Companion.getInstance().getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults);
        while (!defaults.isComplete()) {
            settle();
        }
        SHRFTUEController ftueController = scope.getInstance(SHRFTUEController.class);
        scope.getInstance(SHRFTUEHelper.class).requestAnonymousUser(ftueController);
        ftueController.completeFTUE();
        settle();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.shutdown();
        Toothpick.reset();
    }

    /** Starts an activity from its intent; tearDown destroys it, so that its background work ends with the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** An activity controller that tearDown destroys. */
    protected <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Runs the main looper a while, so that background work hands its results back. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The intent that the last opened screen started, checked to be for the given class. */
    protected Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
