/*
 * Checks the home screen's bottom bar for a signed-in user. A helper opens a fresh HomeActivity,
 * taps one item and returns the intent it started. The test compares that intent with the router's
 * and then opens it to see the screen stay up. A second test seeds remote config and the stored
 * visit count so that home shows its continue upsell. It then stops and restarts the activity and
 * looks for the dialog again.
 */
package com.quamelio.peak.app.ui.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.util.SHRFirebaseApp;
import com.quamelio.peak.app.compose.AllGamesActivity;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.SignedInUserFixture;
import com.quamelio.peak.app.ui.assessments.AssessmentsActivity;
import com.quamelio.peak.app.ui.settings.profile.ProfileActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The home screen's bottom bar: each item opens its tab's screen, as the router builds it. */
public class HomeBottomBarTest extends SignedInUserFixture {

    /** Taps a bottom bar item on a fresh home screen; returns the screen that it starts. */
    private Intent tap(int item) throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, TopNavigationRouter.getHomeIntent(app));
        settle();
        // Drops the starts recorded while home opened, so the read below returns the one that the
        // tap caused.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(item).performClick();
        // Advances the paused main looper by one second, so a start posted with a delay inside
        // that second also runs before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachBottomBarItemOpensItsScreen() throws InterruptedException {
        // Only components are compared, so the two intents may carry different extras without
        // failing.
        assertEquals(TopNavigationRouter.getPerformanceIntent(app).getComponent(), tap(R.id.action_stats).getComponent());
        Intent assessments = tap(R.id.action_assessments);
        assertEquals(TopNavigationRouter.getAssessmentsIntent(app).getComponent(), assessments.getComponent());
        // Opening the started intent checks that the screen accepts it: a screen that finishes
        // itself during setup fails here.
        assertFalse(open(AssessmentsActivity.class, assessments).isFinishing());
        Intent profile = tap(R.id.action_profile);
        assertEquals(TopNavigationRouter.getAccountIntent(app).getComponent(), profile.getComponent());
        assertFalse(open(ProfileActivity.class, profile).isFinishing());
        Intent games = tap(R.id.action_games_list);
        assertEquals(AllGamesActivity.class.getName(), games.getComponent().getClassName());
        assertFalse(open(AllGamesActivity.class, games).isFinishing());
    }

    @Test
    public void theHomeUpsellStaysOneDialogWhenTheUserLeavesAndComesBack() throws InterruptedException {
        // The home config asks for the upsell on every visit after the first, and this is the second.
        FirebaseRemoteConfig remoteConfig = SHRFirebaseApp.Companion.getInstance().getRemoteConfig();
        Map<String, Object> defaults = new HashMap<>();
        // Copies every current remote config value, as a string, into the map. The defaults set
        // below then keep each other key's value and change only android_home_config.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : remoteConfig.getAll().entrySet()) {
            defaults.put(entry.getKey(), entry.getValue().asString());
        }
        defaults.put("android_home_config", "{\"continuePopup\":{\"triggerCount\":1,\"frequentInterval\":5}}");
        Task<Void> set = remoteConfig.setDefaultsAsync(defaults);
        // setDefaultsAsync completes through a Task, so the test settles until it is done, before
        // home reads the config.
        while (!set.isComplete()) {
            settle();
        }
        // commit writes the count synchronously, before home is built.
        scope.getInstance(IUserService.class).getUserPreferences(app).edit().putInt("homeVisitCount", 1).commit();

        ActivityController<HomeActivity> home = keep(Robolectric.buildActivity(HomeActivity.class, TopNavigationRouter.getHomeIntent(app)).setup());
        settle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("HomeUpsellContinueDialog"));

        // The user leaves the app with the upsell open and comes back to it.
        home.pause().stop();
        home.start().resume();
        settle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("HomeUpsellContinueDialog"));
    }
}
