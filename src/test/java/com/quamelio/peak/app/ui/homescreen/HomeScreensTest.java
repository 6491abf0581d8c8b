package com.quamelio.peak.app.ui.homescreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper;
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent;
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel;
import com.quamelio.peak.app.util.SHRFirebaseApp;
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent;

import example.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * The screens that a signed-in user reaches after onboarding, each opened from the intent that
 * TopNavigationRouter builds, under the real PeakApplication and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreensTest {

    private final BackendStandIn backend = new BackendStandIn();
    private Application app;
    private Scope scope;

    /** As the app stands after the splash's start-up and the onboarding: a guest who finished the FTUE. */
    @Before
    public void signUpAndFinishOnboarding() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        backend.start();
        scope = Toothpick.openScope(app);
        SHRFirebaseApp.Companion.getInstance().getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults);
        SHRFTUEController ftueController = scope.getInstance(SHRFTUEController.class);
        scope.getInstance(SHRFTUEHelper.class).requestAnonymousUser(ftueController);
        ftueController.completeFTUE();
        settle();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Toothpick.reset();
    }

    /** Runs the main looper a while, so that background work hands its results back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void homeListShowsTheUsersHeaderAndTheWorkouts() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TopNavigationRouter.getHomeIntent(app))
                .setup().get();
        settle();

        assertNotNull(home.findViewById(R.id.home_header));
        Fragment list = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG);
        HomeListViewModel viewModel = new ViewModelProvider(list).get(HomeListViewModel.class);
        WorkoutListViewComponent workouts = null;
        for (ListViewComponent<?, ?> component : viewModel.getViewComponents().getValue()) {
            if (component instanceof WorkoutListViewComponent) {
                workouts = (WorkoutListViewComponent) component;
            }
        }
        assertFalse(workouts.data().getWorkouts().isEmpty());
    }
}
