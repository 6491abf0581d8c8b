package com.quamelio.peak.app.ui.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.workout.WorkoutIdConstants;
import com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdHelperActivity;
import com.quamelio.peak.app.ui.gamelauncher.AndroidGameLauncher;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity;
import com.quamelio.peak.app.ui.assessments.AssessmentsActivity;
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity;
import com.quamelio.peak.app.ui.homescreen.viewcomponent.WorkoutListViewComponent;
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel;
import com.quamelio.peak.app.ui.workout.WorkoutOverviewActivity;
import com.quamelio.peak.app.util.SHRFirebaseApp;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

import example.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import toothpick.Scope;
import toothpick.Toothpick;

/** The home screen's bottom bar: each item opens its tab's screen, as the router builds it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeBottomBarTest {

    private final BackendStandIn backend = new BackendStandIn();
    private Application app;
    private Scope scope;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** As the app stands after the splash's start-up and the onboarding: a guest who finished the FTUE. */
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

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The intent that the last opened screen started, checked to be for the given class. */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a bottom bar item on a fresh home screen; returns the screen that it starts. */
    private Intent tap(int item) throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, TopNavigationRouter.getHomeIntent(app));
        settle();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachBottomBarItemOpensItsScreen() throws InterruptedException {
        assertEquals(TopNavigationRouter.getPerformanceIntent(app).getComponent(), tap(R.id.action_stats).getComponent());
        Intent assessments = tap(R.id.action_assessments);
        assertEquals(TopNavigationRouter.getAssessmentsIntent(app).getComponent(), assessments.getComponent());
        assertFalse(open(AssessmentsActivity.class, assessments).isFinishing());
        Intent profile = tap(R.id.action_profile);
        assertEquals(TopNavigationRouter.getAccountIntent(app).getComponent(), profile.getComponent());
        assertFalse(open(ProfileActivity.class, profile).isFinishing());
    }
}
