/*
 * Exercises the stats screens of a signed-in user under Robolectric. Most tests open a screen from
 * a router intent and drive it with clicks and pager moves, then follow each started activity by
 * opening it in turn. A @Before hook marks the active network as validated. playGame records a
 * finished game through the game controller for the tests that need a score. The helpers texts and
 * text read rendered text for the assertions. One test forwards the TimeUtils clock and restores
 * it in a finally block.
 */
package com.quamelio.peak.app.ui.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository;
import com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity;
import com.quamelio.peak.app.ui.insights.brainmap.BrainmapCompareSelectionActivity;
import com.quamelio.peak.app.ui.insights.percentile.PercentileCompareSelectionActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.SHRGameScoreTrendActivity;
import com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationActivity;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHREditPBSGoalActivity;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone.SHRSetPBSGoalConfirmation;
import com.quamelio.peak.app.ui.performancev2.PerformanceTabActivity;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.chart.horizontalbar.HorizontalBarChartView;
import com.quamelio.peak.ui.components.chart.radar.RadarChartLayer;
import com.quamelio.peak.ui.components.chart.radar.RadarChartView;
import com.google.android.material.tabs.TabLayout;

import com.quamelio.peak.app.ui.SignedInUserFixture;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;



/**
 * The stats screens of a signed-in user after onboarding: the performance tab from the bottom bar's intent, the
 * PBS goal and explanation screens and the game score trend, each opened from the intent that its caller builds.
 */
public class InsightsScreensTest extends SignedInUserFixture {

    /** The device is online (the rewarded video and the stats check for a validated network). */
    @Before
    public void online() {
        // Gives the active network a capability set with INTERNET and VALIDATED through
        // Robolectric's shadows. It runs before each test, so every screen below sees a validated
        // connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Walks the view tree depth first, in child order, and wraps each TextView's text in brackets.
     * A group holding a TextView "5000" and a nested group with "PBS" gives "[5000][PBS]"; a group
     * with no text views gives an empty string. The brackets let a caller match a whole text, so
     * "[5000]" does not match "15000".
     */
    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Ends a game as the game launcher does: the game controller stores the session's score. */
    private SHRGameSession playGame(int score) throws InterruptedException {
        // Keeps the first game that the factory lists: once game is set, the condition is false
        // for every later game.
        SHRGame game = null;
        for (SHRGame each : scope.getInstance(SHRGameFactory.class).getAllGames()) {
            if (game == null && true) {
                game = each;
            }
        }
        SHRGameSession session = scope.getInstance(IGameService.class).createGameSession(game);
        session.setSource(SHRGamePlaySource.SHRGamePlaySourceGamesList);
        session.setCurrentScore(score);
        // The session is built as a games-list play with the given score, then handed to the game
        // controller, which stores it as a game end would.
        scope.getInstance(IGameController.class).finishGame(app, session, true);
        settle();
        // Returns a new session of the same game, not the finished one. Callers use it for its
        // game, and the trend test uses it to build the trend intent; its score is not set.
        return scope.getInstance(IGameService.class).createGameSession(game);
    }

    @Test
    public void performanceTabShowsTheUsersPbsAndEachTabsStats() throws InterruptedException {
        SHRGame game = playGame(5000).getGame();
        PerformanceTabActivity performance = open(PerformanceTabActivity.class, TopNavigationRouter.getPerformanceIntent(app));
        settle();

        TabLayout tabs = performance.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(app.getString(R.string.performance_games_tab), tabs.getTabAt(3).getText().toString());
        // The expected value comes from the statistics controller for the "BPI" category and is
        // compared as a string. The maximum shown beside it is fixed at "/1000".
        int pbs = scope.getInstance(SHRStatisticsController.class).getPBSForCategory(
                scope.getInstance(SHRCategoryFactory.class).categoryForID("BPI"));
        assertEquals(String.valueOf(pbs), text(performance, R.id.performance_tab_pbs_item_value));
        assertEquals("/1000", text(performance, R.id.performance_tab_pbs_item_max_value));
        performance.findViewById(R.id.performance_tab_explain_pbs_button).performClick();
        settle();
        assertEquals(SHRPBSExplanationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ViewPager2 pager = performance.findViewById(R.id.performanceViewPager);
        // Passing false jumps straight to the page with no scroll animation, so one settle is
        // enough before reading the page.
        pager.setCurrentItem(1, false);
        settle();
        assertEquals(app.getString(R.string.stats_title_last_week_progress), text(performance, R.id.stats_title_textview));
        performance.findViewById(R.id.floating_button_4).performClick();
        settle();
        // The expected title fills the one-week format with "4" and the plural of weeks for a
        // quantity of 4, the same values that the fourth floating button selects.
        assertEquals(String.format(app.getString(R.string.stats_title_one_week_progress), "4", app.getResources().getQuantityString(R.plurals.weeks, 4)),
                text(performance, R.id.stats_title_textview));
        pager.setCurrentItem(3, false);
        settle();
        ViewGroup games = performance.findViewById(R.id.games_insights_values_linearlayout);
        // The games page starts with a header naming the played game's category. It is compared
        // ignoring case, so a header shown in capitals still matches.
        int category = scope.getInstance(SHRCategoryFactory.class).categoryForID(game.getCategoryId()).getCategoryNameID();
        assertTrue(app.getString(category).equalsIgnoreCase(((TextView) games.getChildAt(0)).getText().toString()));
        // The game's bar shows the PBS that the backend computed from the score that the game stored; it opens the game's insights.
        assertEquals(game.normalizeScore(app, 5000), scope.getInstance(IGameService.class).getScoreCard(game).getPbs());
        HorizontalBarChartView bar = (HorizontalBarChartView) games.getChildAt(1);
        assertEquals(game.getName(), bar.getTitle());
        bar.performClick();
        // Clicking the bar starts the insights screen; opening that intent shows the raw score
        // 5000 in the header grid.
        SHRAdvancedInsightsActivity insights = open(SHRAdvancedInsightsActivity.class, shadowOf(app).getNextStartedActivity());
        GridView header = insights.findViewById(R.id.advanced_insights_header_gridview);
        assertTrue(texts(header).contains("[5000]"));
    }

    @Test
    public void setGoalsFromThePbsCardSavesTheGoalsAndShowsThemOnTheCard() throws InterruptedException {
        ActivityController<PerformanceTabActivity> performanceTab =
                Robolectric.buildActivity(PerformanceTabActivity.class, TopNavigationRouter.getPerformanceIntent(app)).setup();
        keep(performanceTab);
        PerformanceTabActivity performance = performanceTab.get();
        settle();
        performance.findViewById(R.id.performance_tab_set_goals_button).performClick();
        settle();
        Intent setGoals = shadowOf(app).getNextStartedActivity();
        assertEquals(SHREditPBSGoalActivity.class.getName(), setGoals.getComponent().getClassName());

        SHREditPBSGoalActivity edit = open(SHREditPBSGoalActivity.class, setGoals);
        RecyclerView categories = edit.findViewById(R.id.set_pbs_goal_categories_recycler_view);
        // The categories list has one row more than the repository has category goals; with 5
        // goals it shows 6 rows.
        assertEquals(1 + scope.getInstance(PBSGoalRepository.class).retrieveCategoryGoalMap().size(), categories.getAdapter().getItemCount());
        // Confirming without edits saves the screen's starting goals. The controller then reports
        // a goal set with a PBS goal of 250, and the screen finishes with RESULT_OK.
        edit.findViewById(R.id.set_pbs_goal_confirm_changes_button).performClick();
        settle();
        PBSGoalController goals = scope.getInstance(PBSGoalController.class);
        assertTrue(goals.isGoalSet());
        assertEquals(250, goals.getPbsGoal());
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        Intent confirmation = shadowOf(app).getNextStartedActivity();
        SHRSetPBSGoalConfirmation confirm = open(SHRSetPBSGoalConfirmation.class, confirmation);
        assertTrue(text(confirm, R.id.set_pbs_goal_confirmation_title).contains("6"));
        confirm.findViewById(R.id.set_pbs_goal_confirmation_ok_button).performClick();
        assertTrue(confirm.isFinishing());

        // Pausing and resuming the kept tab makes it show the goal that was just saved on the PBS
        // card.
        performanceTab.pause().resume();
        settle();
        assertEquals("250", text(performance, R.id.performance_tab_pbs_goal_value));
    }

    @Test
    public void scoreTrendShowsTheGamesScoresAndOpensThePbsExplanationOnItsNewGamePage() throws InterruptedException {
        SHRGameSession session = playGame(5000);
        SHRGameScoreTrendActivity trend = open(SHRGameScoreTrendActivity.class, TopNavigationRouter.getGameScoreTrendIntent(app, session));
        settle();
        assertEquals(1, ((RecyclerView) trend.findViewById(R.id.pregame_content_recycler_view)).getAdapter().getItemCount());

        trend.findViewById(R.id.pbs_graph_card_pbs_explanation_button).performClick();
        SHRPBSExplanationActivity explanation = open(SHRPBSExplanationActivity.class, shadowOf(app).getNextStartedActivity());
        settle();
        // Opened from the trend's card, the explanation starts at the page whose title is
        // pbs_explanation_page3_title.
        assertEquals(app.getString(R.string.pbs_explanation_page3_title), text(explanation, R.id.pbs_explanation_page_title));
        Button next = explanation.findViewById(R.id.pbs_explanation_next_button);
        // Four clicks of next turn its label into the start button's text, and a fifth click
        // finishes the screen.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            settle();
        }
        assertEquals(app.getString(R.string.welcome_pro_start_button), next.getText().toString());
        next.performClick();
        assertTrue(explanation.isFinishing());
    }

    /** A watched rewarded video unlocks the stats for the day: the brain map's and the percentile's compare buttons open their selections. */
    @Test
    public void aWatchedVideoUnlocksTheStatsAndTheirComparisons() throws InterruptedException {
        ActivityController<PerformanceTabActivity> performanceTab =
                Robolectric.buildActivity(PerformanceTabActivity.class, TopNavigationRouter.getPerformanceIntent(app)).setup();
        keep(performanceTab);
        PerformanceTabActivity performance = performanceTab.get();
        settle();
        View compare = performance.findViewById(R.id.performance_brainmap_compare_button);
        // Before the video is watched, the brain map's compare button is hidden.
        assertEquals(View.GONE, compare.getVisibility());

        performance.findViewById(R.id.performance_watch_video).performClick();
        settle();
        // Clicks each touchable Button labelled exactly "Close" in the latest dialog. If there is
        // none, nothing is clicked and the visibility check below fails.
        for (View close : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (close instanceof Button && "Close".contentEquals(((Button) close).getText())) {
                close.performClick();
            }
        }
        settle();
        // Back from the ad's screen.
        performanceTab.pause().resume();
        settle();
        assertEquals(View.VISIBLE, compare.getVisibility());
        compare.performClick();
        settle();
        BrainmapCompareSelectionActivity selection = open(BrainmapCompareSelectionActivity.class, shadowOf(app).getNextStartedActivity());
        TabLayout groups = selection.findViewById(R.id.brainmap_compare_selection_tabs_strip);
        // The brain map selection opens on the profession tab.
        assertEquals(app.getString(R.string.brainmap_profession), groups.getTabAt(groups.getSelectedTabPosition()).getText().toString());

        ((ViewPager2) performance.findViewById(R.id.performanceViewPager)).setCurrentItem(2, false);
        settle();
        performance.findViewById(R.id.percentile_fragment_compare_button).performClick();
        PercentileCompareSelectionActivity ages = open(PercentileCompareSelectionActivity.class, shadowOf(app).getNextStartedActivity());
        settle();
        ListView list = ages.findViewById(R.id.age_compare_fragment_age_listview);
        assertEquals(SHRAgeGroup.values().length, list.getAdapter().getCount());
        // Taps the third age group, at position 2 with id 2. The screen must finish and return
        // that group's key in its result extra; the 0 default applies only when the extra is
        // missing.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(ages.isFinishing());
        assertEquals(((SHRAgeGroup) list.getAdapter().getItem(2)).key,
                shadowOf(ages).getResultIntent().getIntExtra(PercentileCompareSelectionActivity.PERCENTILE_AGE_GROUP_EXTRA, 0));
    }

    /** Six months after the goals were set, the performance tab concludes them and its button leads to new goals. */
    @Test
    public void aGoalPastItsDeadlineIsConcludedAndResetFromThePerformanceTab() throws InterruptedException {
        open(SHREditPBSGoalActivity.class, TopNavigationRouter.getEditPBSGoalIntent(app, false))
                .findViewById(R.id.set_pbs_goal_confirm_changes_button).performClick();
        TimeUtils clock = scope.getInstance(TimeUtils.class);
        // Moves the clock forward by the goal's whole duration, so the goals confirmed above are
        // at their deadline when the tab opens.
        clock.setDaysForwarded(scope.getInstance(PBSGoalRepository.class).getGoalTotalDurationInDays());
        try {
            PerformanceTabActivity performance = open(PerformanceTabActivity.class, TopNavigationRouter.getPerformanceIntent(app));
            settle();
            // The tab shows the conclusion as a dialog fragment tagged GoalConclusionDialogTag.
            // requireView throws if it has no view yet.
            DialogFragment conclusion = (DialogFragment) performance.getSupportFragmentManager().findFragmentByTag("GoalConclusionDialogTag");
            View dialog = conclusion.requireView();
            assertEquals(app.getString(R.string.pbs_goal_not_achieved_title),
                    ((TextView) dialog.findViewById(R.id.tv_pbs_goal_achievement_title)).getText().toString());
            assertTrue(scope.getInstance(PBSGoalRepository.class).hasSeenResetGoalPrompt());

            shadowOf(app).clearNextStartedActivities();
            dialog.findViewById(R.id.btn_pbs_goal_achievement_reset_goal).performClick();
            assertEquals(SHREditPBSGoalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so the forwarded clock does not carry into later
            // tests.
            clock.setDaysForwarded(0);
        }
    }

    /** The first-time goal invitation, shown on the performance tab, closes from its cancel button. */
    @Test
    public void theGoalInvitationClosesFromItsCancelButton() throws InterruptedException {
        PerformanceTabActivity performance = open(PerformanceTabActivity.class, TopNavigationRouter.getPerformanceIntent(app));
        settle();
        // Shows the invitation through the controller directly, on the tab's fragment manager,
        // under the tag setGoalDialog.
        scope.getInstance(PBSGoalController.class).showSetGoalDialog(performance.getSupportFragmentManager());
        settle();
        DialogFragment invitation = (DialogFragment) performance.getSupportFragmentManager().findFragmentByTag("setGoalDialog");
        invitation.requireView().findViewById(R.id.set_pbs_goal_invitation_cancel_button).performClick();
        settle();
        // After cancel and a settle, the fragment is gone from the manager.
        assertNull(performance.getSupportFragmentManager().findFragmentByTag("setGoalDialog"));
    }

    /** The brain map's layers are cleared for the goals, as SHRStatisticsController does after a comparison: its compare layer goes too. */
    @Test
    public void theBrainmapsClearedLayersTakeTheCompareLayer() {
        RadarChartView brainmap = new RadarChartView(app);
        RadarChartLayer compare = new RadarChartLayer();
        compare.layerType = RadarChartLayer.LayerType.COMPARE;
        brainmap.addLayer(compare);
        // Clearing takes the compare layer along. The plain layer added afterwards leaves
        // compareLayer null, so adding a layer of the default type does not set it again.
        brainmap.cleanAllLayers();
        brainmap.addLayer(new RadarChartLayer());
        assertNull(brainmap.compareLayer);
    }
}
