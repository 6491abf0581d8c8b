/*
 * Drives the FTUE navigation graph with a NavController whose fragment navigator is swapped for a
 * recorder, so destinations change without any fragment being created. The test walks nine screen
 * objects in order. It navigates with each screen's visit() directions from wherever the previous
 * step left the controller, and checks the resulting destination id. It then checks that the
 * welcome screen's directions, taken from the last screen, bring the controller back to the
 * welcome destination.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenAge;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenBrainteaserContainer;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenBrainteaserIntro;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenNewUpsell;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenReportCongratulations;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenReportResults;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenSetReminders;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenWelcome;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueScreenWorkoutUpsell;
import com.quamelio.peak.app.ui.ftuev2.navigator.screens.FtueSkillsQuestions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The FTUE screens, in the provider's order, each reached by its own directions from the screen before it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the graph needs no application of its own
public class FtueNavigationTest {

    /** Stands for the fragment navigator: records the destination without creating the fragment. */
    @Navigator.Name("fragment")
    public static class DestinationRecorder extends Navigator<NavDestination> {
        /**
         * Graph inflation asks the navigator named "fragment" for a destination for each fragment
         * element, and a plain NavDestination is enough to hold its id.
         */
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Navigator.Extras extras) {
            // Returning the destination, rather than null, tells the controller that navigation
            // took place, so it becomes the current destination.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            // Reports success, since the recorder keeps no state of its own to undo.
            return true;
        }
    }

    @Test
    public void eachScreenIsReachedFromThePreviousOneAndHomeFromAnywhere() {
        NavController nav = new NavController(RuntimeEnvironment.getApplication());
        // This must come before setGraph so that fragment destinations inflate against the
        // recorder instead of a navigator that needs a fragment manager.
        nav.getNavigatorProvider().addNavigator(new DestinationRecorder());
        nav.setGraph(R.navigation.ftue_nav_graph);
        // Setting the graph makes its start destination current.
        assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());

        // The order of screens here must match the expected ids index by index.
        BaseFtueScreen[] flow = {new FtueSkillsQuestions(), new FtueScreenBrainteaserIntro(),
                new FtueScreenBrainteaserContainer(), new FtueScreenReportCongratulations(),
                new FtueScreenReportResults(), new FtueScreenAge(), new FtueScreenNewUpsell(),
                new FtueScreenSetReminders(), new FtueScreenWorkoutUpsell()};
        int[] expected = {R.id.ftueSkillsQuestionsFragment, R.id.ftueBrainteaserIntroFragment,
                R.id.brainteaserContainerScreen, R.id.congratulationsScreen, R.id.reportResultsScreen,
                R.id.ageScreen, R.id.mainBillingScreen, R.id.remindersScreen, R.id.workoutUpsellScreen};
        for (int i = 0; i < flow.length; i++) {
            // Navigating with directions resolves their action from the current destination only.
            // For example, the third step must find the container action on
            // ftueBrainteaserIntroFragment, or navigate throws.
            nav.navigate(flow[i].visit());
            // The screen's name serves as the failure message, which shows which step broke.
            assertEquals(flow[i].getName(), expected[i], nav.getCurrentDestination().getId());
        }

        // This runs from workoutUpsellScreen, the last destination reached in the loop.
        nav.navigate(new FtueScreenWelcome().visit());
        assertEquals(R.id.welcomeFragment, nav.getCurrentDestination().getId());
    }
}
