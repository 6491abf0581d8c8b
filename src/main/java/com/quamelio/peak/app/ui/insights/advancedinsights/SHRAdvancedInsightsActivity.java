/*
 * Builds a per-game statistics screen. The header shows the best score, the rank and up to two
 * metrics from the first insight. The body depends on whether the statistics service reports an
 * unlocked advanced-insights statistic: if unlocked, a 30-day score chart and a top-scores list;
 * otherwise, preview cards and an upgrade button. onCreate rebuilds the game from the intent,
 * builds the header first so tintColor is set, picks a body, then asks the statistics service for
 * insights with this activity as listener. The answer arrives in onAdvancedInsightsAvailable,
 * which checks the game id before refreshing the header metrics and top scores, or in
 * onAdvancedInsightsNotAvailable, which hides the top scores.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.flowcontroller.statistics.advancedinsights.IAdvancedInsightsListener;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.statistic.advancedinsights.AdvancedInsights;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.insights.advancedinsights.adapter.InsightResponseAdapter;
import com.quamelio.peak.app.ui.insights.advancedinsights.adapter.MetricAdapter;
import com.quamelio.peak.app.ui.insights.advancedinsights.adapter.PagerPreviewCardAdapter;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.chart.line.LineChartCustomPoint;
import com.quamelio.peak.ui.components.chart.line.LineChartValue;
import com.quamelio.peak.ui.components.chart.line.LineChartView;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

/**
 * Receives insight results through IAdvancedInsightsListener, and handles clicks from both the
 * play button and the upgrade button in one onClick that tells them apart by view id.
 */
public class SHRAdvancedInsightsActivity extends SHRBaseActivity implements IAdvancedInsightsListener, View.OnClickListener {
    
    private static final String TAG = "SHRAdvInsightsActivity";
    /**
     * Extra key shared by getIntent, which writes the parcel, and onCreate, which reads it back.
     */
    private static final String GAME_KEY = "GameKey";

    /**
     * Number of leading metrics taken from the first insight into the header grid; the same count
     * is passed to the adapter's resetData on each refresh.
     */
    private static final int SPECIFIC_METRICS_TO_SHOW = 2;

    /**
     * Cap on top-score cards; longer insight lists are cut with subList, shorter ones are shown
     * whole.
     */
    private static final int BEST_SCORES_TO_SHOW = 5;

    /**
     * Only the game's identifier matters after launch, because initHeader replaces the unwrapped
     * game with the factory's instance for that identifier.
     */
    public static Intent getIntent(Context context, SHRGame game) {
        Intent intent = new Intent(context, SHRAdvancedInsightsActivity.class);
        intent.putExtra(GAME_KEY, ParcelableUtils.toParcel(game));
        return intent;
    }

    @BindView(R.id.advanced_insights_toolbar)
    Toolbar toolbar;

    @BindView(R.id.advanced_insights_toolbarlayout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.advanced_insights_header_imageview)
    ImageView headerImageView;

    @BindView(R.id.advanced_insights_header_gridview)
    GridView gridView;

    @BindView(R.id.advanced_insights_header_fading_view)
    View headerFadingView;

    @BindView(R.id.advanced_insights_header_relativelayout)
    RelativeLayout headerRelativeLayout;

    @BindView(R.id.advanced_insights_header_play_button)
    Button playButton;

    @BindView(R.id.advanced_insights_preview_upgrade_button_relativelayout)
    RelativeLayout upgradeToProButtonContainer;

    @BindView(R.id.advanced_insights_preview_upgrade_button)
    Button upgradeToProButton;

    @BindView(R.id.advanced_insights_appbarlayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.advanced_insights_pro_user_body_linearlayout)
    LinearLayout proUserBodyLinearLayout;

    @BindView(R.id.topscores_title_textview)
    TextView topScoresTitleTextview;

    @BindView(R.id.topscores_subtitle_textview)
    TextView topScoresSubtitleTextview;

    @BindView(R.id.topscores_recyclerview)
    RecyclerView topScoresRecyclerView;

    @BindView(R.id.game_history_grap_linechartview)
    LineChartView gameHistoryLineChartView;

    @BindView(R.id.advanced_insights_non_pro_user_body_linearlayout)
    LinearLayout nonProUserBodyLinearLayout;

    @BindView(R.id.locked_stat_preview_viewpager)
    ViewPager2 advancedInsightsPreviewViewPager;

    @Inject
    SHRStatisticsController statisticsController;
    @Inject
    IGameService gameService;
    @Inject
    SHRGameFactory gameFactory;
    @Inject
    IGameController gameController;
    @Inject
    IStatisticsService statisticsService;
    @Inject
    SHRGameColorHelper gameColorHelper;
    @Inject
    SHRGameAvailabilityRuleEngine gameAvailabilityEngine;
    @Inject
    ISHRGameScoreCardService scoreCardService;
    @Inject
    SHRBillingController billingController;
    private SHRGame game;
    private InsightResponseAdapter topScoresAdapter;
    private MetricAdapter headerStatsAdapter;
    /**
     * Category colour of the game, zero until initHeader runs; the window insets, toolbar, play
     * button, chart and top-scores adapter all read it afterwards.
     */
    private int tintColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_insights);

        game = (SHRGame) ParcelableUtils.unwrapParcel(getIntent().getExtras().getParcelable(GAME_KEY));

        // The header must run before setupWindowInsets and initBody because both use tintColor,
        // which initHeader assigns.
        initHeader();

        // The lock check is read fresh from the service here and again in initHeaderButton and
        // displayGameSpecificStats, so each place decides for itself.
        if (statisticsService.getAdvancedInsightsStatistic() != null && !statisticsService.getAdvancedInsightsStatistic().isLocked()) {
            initBody();
        } else {
            displayNonProLayout();
        }

        // Asynchronous request; its outcome comes back through the two listener callbacks below,
        // using the application context rather than the activity.
        statisticsService.queryAdvancedInsights(getApplicationContext(), game, this);

        // The app bar takes the status-bar padding and the upgrade-button container takes the
        // navigation-bar padding.
        View statusBar = appBarLayout;
        View navBar = findViewById(R.id.advanced_insights_preview_upgrade_button_relativelayout);
        setupWindowInsets(statusBar, navBar);
    }
    
    /**
     * The status-bar view gets the tint background and a top padding equal to the status-bar
     * inset. When a nav-bar view is given, the content scroll view and that view both get a bottom
     * padding equal to the navigation-bar inset. Each listener returns the insets unconsumed, so
     * other views still receive them.
     */
    @Override
    public void setupWindowInsets(View statusBar, View navBar) {
        View v = findViewById(R.id.advanced_insights_content_scrollview);
        if (statusBar != null) {
            statusBar.setBackgroundColor(tintColor);
            ViewCompat.setOnApplyWindowInsetsListener(statusBar, (view, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsets;
            });
        }
        if (navBar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(v, (view, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
                return windowInsets;
            });
            ViewCompat.setOnApplyWindowInsetsListener(navBar, (view, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
                return windowInsets;
            });
        }
    }

    /**
     * Derives the header image name from the identifier: for an identifier "Rush" the lookup is
     * "pre_game_header_rush". Locale.ENGLISH keeps the lowercase mapping independent of the device
     * language. When getIdentifier returns 0, the image and the fading gradient are left
     * untouched.
     */
    private void initHeader() {
        // Initialising header UI
        game = gameFactory.gameForIdentifier(game.getIdentifier());
        tintColor = gameColorHelper.getCategoryColor(game.getCategoryId());

        int resourceId = getResources().getIdentifier("pre_game_header_" + game.getIdentifier().toLowerCase(Locale.ENGLISH), "drawable", getPackageName());

        if (resourceId != 0) {
            headerImageView.setImageResource(resourceId);
            headerImageView.setColorFilter(ColourUtils.adjustBrightness(tintColor, 0.12f));

            int colorTransparent = getResources().getColor(android.R.color.transparent);
            // The gradient runs from transparent at the top to the tint at the bottom, blending
            // the image into the tinted area below it.
            int colors[] = new int[]{colorTransparent, tintColor};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            headerFadingView.setBackground(drawable);
        }

        // These three steps all read tintColor, so they must stay after its assignment above.
        initHeaderStats();
        initHeaderButton();
        initToolbar();

    }

    /**
     * The adapter is created only once; later calls reuse it and append again.
     */
    private void initHeaderStats() {
        if (headerStatsAdapter == null) {
            headerStatsAdapter = new MetricAdapter();
            gridView.setAdapter(headerStatsAdapter);
        }

        displayGeneralGameStats();
    }

    /**
     * Always appends best score then rank, so these two come before any game-specific metrics. The
     * rank label comes from a string resource named after the rank value, for example rank 3 looks
     * up "gamerank_3". If no such resource exists, the rank metric is still added but its value is
     * never assigned.
     */
    private void displayGeneralGameStats() {

        SHRGameScoreCard scoreCard = scoreCardService.getGameScoreCardForGame(game);

        Metric bestScoreMetric = new Metric();
        bestScoreMetric.iconResId = R.drawable.game_icon_score_large;
        bestScoreMetric.labelResId = R.string.gamesummary_bestscore;
        bestScoreMetric.value = String.valueOf(scoreCard.getBestScore());
        headerStatsAdapter.addInsight(bestScoreMetric);

        Metric rankMetric = new Metric();
        rankMetric.iconResId = R.drawable.game_icon_level_large;
        rankMetric.labelResId = R.string.gamesummary_rank;

        int rank = gameService.getRankForGame(game).value;

        String rankName = null;
        int rankResourceId = getResources().getIdentifier("gamerank_" + rank, "string", getPackageName());
        if (rankResourceId != 0) {
            // toUpperCase without a locale follows the device's default locale.
            rankName = getResources().getString(rankResourceId).toUpperCase();
            rankMetric.value = rankName;
        }

        headerStatsAdapter.addInsight(rankMetric);

        headerStatsAdapter.notifyDataSetChanged();
    }

    /**
     * When the statistic is unlocked, the upgrade container is hidden and the play button is shown
     * tinted, but only if the availability engine accepts the game. An unlocked but unavailable
     * game hides the play button and leaves the upgrade container as the layout set it. A locked
     * or missing statistic hides play and shows the upgrade button with the category's background.
     */
    private void initHeaderButton() {

        if (statisticsService.getAdvancedInsightsStatistic() != null && !statisticsService.getAdvancedInsightsStatistic().isLocked()) {

            if (gameAvailabilityEngine.evaluate(game)) {

                upgradeToProButtonContainer.setVisibility(View.GONE);

                playButton.setTextColor(tintColor);
                playButton.setOnClickListener(this);

                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

        } else {
            playButton.setVisibility(View.GONE);

            String categoryId = game.getCategoryId();
            upgradeToProButton.setBackgroundResource(gameColorHelper.getButtonBackground(this, categoryId));
            upgradeToProButton.setOnClickListener(this);

            upgradeToProButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The content and status-bar scrims use the tint too, so the collapsed toolbar keeps the same
     * colour as the expanded one.
     */
    private void initToolbar() {
        // Initialising toolbar UI
        toolbarLayout.setBackgroundColor(tintColor);
        toolbarLayout.setContentScrimColor(tintColor);
        toolbarLayout.setStatusBarScrimColor(tintColor);

        ActionBarUtils.setRegularTextActionBar(this, toolbar, game.getName().toUpperCase(), tintColor);
    }

    /**
     * An empty or null insight list hides the top scores and adds no header metrics. Otherwise
     * header metrics are added for every user, while the body list is filled only when the
     * statistic is unlocked.
     */
    private void displayGameSpecificStats(AdvancedInsights advancedInsights) {

        if (advancedInsights.getInsights() == null || advancedInsights.getInsights().size() <= 0) {

            // If we don't have "insights", dismiss the top scores.
            setTopScoresVisibility(View.GONE);
            return;
        }

        displayHeaderGameSpecificStats(advancedInsights);


        if (statisticsService.getAdvancedInsightsStatistic() != null && !statisticsService.getAdvancedInsightsStatistic().isLocked()) {
            displayBodyGameSpecificStats(advancedInsights);
        }
    }

    /**
     * Treats the first insight as the latest score. The index check keeps i below the list size:
     * with a single metric only index 0 is added, and with none nothing is added.
     */
    private void displayHeaderGameSpecificStats(AdvancedInsights advancedInsights) {

        InsightsResponse.InsightResponse lastScore = advancedInsights.getInsights().get(0);

        if (lastScore != null && lastScore.metrics != null) {
            for (int i = 0; i < SPECIFIC_METRICS_TO_SHOW; i++) {
                if (i <= lastScore.metrics.size() - 1 && lastScore.metrics.get(i) != null) {
                    Metric metric = new Metric(this, lastScore.metrics.get(i) );
                    headerStatsAdapter.addInsight(metric);
                }
            }
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        // Enlarges the grid to 290dp for the extra metric rows, converted with display density; at
        // density 2.0 that is 580 pixels. The cast relies on the grid's parent being a
        // RelativeLayout.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290, getResources().getDisplayMetrics());
        gridView.setLayoutParams(layoutParams);

        headerStatsAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the controller for scores between today's day id and the id 30 below it. The chart is
     * configured only when history and its scores are non-null. The top-scores adapter is created
     * regardless of the history result.
     */
    private void initBody() {
        int endDate = TimeUtils.getTodayId();

        int startDate = endDate - 30;
        SHRHistoryPPI historyResponse = statisticsController.getHistoryForGame(game, startDate, endDate);

        List<LineChartValue> values = new ArrayList<>();
        if (historyResponse != null && historyResponse.getScores() != null ) {

            // Integer division: 31 scores give 4 weeks, 6 scores give 0.
            int weeks = historyResponse.getScores().size() / 7;
            PeakLog.debug("history", null , "Dataset has " + weeks + " weeks");

            int l = 0;
            int lastRank = -1;

            for(SHRGameScoreCard scoreCard : historyResponse.getScores()) {

                // Every seventh day gets a week label, so the chart reads as a breakdown by week.
                boolean isFirstDayOfWeek = l % 7 == 0;
                // Short histories of eight points or fewer show a label on every point; longer
                // ones label only every seventh point.
                boolean showLabel = isFirstDayOfWeek || historyResponse.getScores().size() <= 8;

                String chartLabel = "";

                // With 31 scores, indices 0, 7, 14 and 21 get week labels 4, 3, 2 and 1. Index 28
                // finds weeks at 0 and gets the "today" label instead.
                if (isFirstDayOfWeek) {
                    if (weeks > 0) {
                        chartLabel = ResUtils.getStringResource(this, R.string.stats_pbshistory_week, weeks);
                    } else {
                        chartLabel = ResUtils.getStringResource(this, R.string.stats_pbshistory_today);
                    }
                    weeks--;
                }

                // Is there a new rank to add?
                LineChartCustomPoint newPoint = null;
                // Compares against the last non-null rank. The first rank only sets the baseline,
                // an equal rank adds no marker, and a higher value gets the up arrow while a lower
                // value gets the down arrow.
                if (scoreCard.getRank() != null) {

                    if (lastRank != -1) {

                        int invisibleColor = ContextCompat.getColor(this, R.color.even_darker_grey);

                        if (scoreCard.getRank().value > lastRank) {
                            newPoint = new LineChartCustomPoint(this, R.drawable.arrow_rank_up, invisibleColor, tintColor);
                        } else if (scoreCard.getRank().value < lastRank) {
                            newPoint = new LineChartCustomPoint(this, R.drawable.arrow_rank_down, invisibleColor, tintColor);
                        }

                    }

                    lastRank = scoreCard.getRank().value;
                }

                values.add( new LineChartValue( chartLabel, scoreCard.getPbs(), scoreCard.getDayId(), isFirstDayOfWeek, showLabel, newPoint ) );

                l++;
            }

            gameHistoryLineChartView.setColor(tintColor);
            gameHistoryLineChartView.setLineColor(tintColor);
            gameHistoryLineChartView.setTitle( ResUtils.getStringResource(this, R.string.brain_score_text).toUpperCase() );
            gameHistoryLineChartView.setValues(values);
        }

        // Guarded so the adapter and layout manager are set up once; displayBodyGameSpecificStats
        // relies on this adapter existing to do anything.
        if (topScoresAdapter == null) {

            // Initializing the top scores UI and metrics
            topScoresAdapter = new InsightResponseAdapter(this, tintColor);

            topScoresRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            topScoresRecyclerView.setAdapter(topScoresAdapter);
            topScoresRecyclerView.setHasFixedSize(true);
        }
    }

    /**
     * Does nothing unless initBody created the adapter. The subtitle shows the date of the insight
     * picked by getMostRecentInsight, which may differ from the first list entry used in the
     * header.
     */
    private void displayBodyGameSpecificStats(AdvancedInsights advancedInsights) {
        // Updating top scores data and UI
        if (topScoresAdapter != null) {
            if (advancedInsights.getInsights().size() >= BEST_SCORES_TO_SHOW) {
                // subList returns a view over the first five insights rather than a separate list.
                topScoresAdapter.setInsights(advancedInsights.getInsights().subList(0, BEST_SCORES_TO_SHOW));
            } else {
                topScoresAdapter.setInsights(advancedInsights.getInsights());
            }

            topScoresAdapter.notifyDataSetChanged();
            InsightsResponse.InsightResponse insightResponse = statisticsService.getMostRecentInsight(advancedInsights);
            topScoresSubtitleTextview.setText(ResUtils.getStringResource(this, R.string.string_description_advanced_topscores_stats, Formatter.formatDate(insightResponse.timestamp)));
            setTopScoresVisibility(View.VISIBLE);
        }

    }

    /**
     * Title, subtitle and list are always toggled together, so the section is never partly shown.
     */
    private void setTopScoresVisibility(int visibility) {
        topScoresTitleTextview.setVisibility(visibility);
        topScoresSubtitleTextview.setVisibility(visibility);
        topScoresRecyclerView.setVisibility(visibility);
    }

    /**
     * Hides the chart body and fills the pager with two preview cards, one using the top-text
     * layout and one the bottom-text layout.
     */
    private void displayNonProLayout() {

        hideProOnlyBody();

        List<PreviewCard> previewCards = new ArrayList<>();

        previewCards.add(new PreviewCard(R.layout.cardview_stat_preview_top_text, R.string.stats_in_depth, R.drawable.nopro_illustration_card1));

        previewCards.add(new PreviewCard(R.layout.cardview_stat_preview_bottom_text, R.string.stats_game_metrics, R.drawable.nopro_illustration_card2));

        advancedInsightsPreviewViewPager.setAdapter(new PagerPreviewCardAdapter(this, previewCards));

        nonProUserBodyLinearLayout.setVisibility(View.VISIBLE);
    }

    private void hideProOnlyBody() {
        proUserBodyLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdvancedInsightsBeingRefreshed() {
    }

    private void refreshData(AdvancedInsights advancedInsights) {

        PeakLog.debug(TAG, null, "Received advanced insights");

        // Resets the header adapter before displayGameSpecificStats appends the game-specific
        // metrics again, so repeated callbacks go through the reset first.
        headerStatsAdapter.resetData(SPECIFIC_METRICS_TO_SHOW);

        displayGameSpecificStats(advancedInsights);

    }

    @Override
    public void onAdvancedInsightsAvailable(AdvancedInsights advancedInsights) {

        PeakLog.debug(TAG, null, "Received advanced insights");

        String currentGameIdentifier = null;

        // Any null among the game, its identifier, the insights or their game id drops the
        // callback silently. Ids are compared case-insensitively, so "Rush" matches "rush". A
        // mismatch is only logged as a warning and leaves the screen unchanged.
        if (game != null && game.getIdentifier() != null
                && advancedInsights != null && advancedInsights.getGameId() != null) {
            currentGameIdentifier = game.getIdentifier().toLowerCase(Locale.ENGLISH);

            if (currentGameIdentifier.equals(advancedInsights.getGameId().toLowerCase(Locale.ENGLISH))) {
                refreshData(advancedInsights);
            } else {
                PeakLog.warning(TAG, new RuntimeException("Advanced received, but game ID did not match: " + currentGameIdentifier + " vs " + advancedInsights.getGameId()), null);
            }
        }

    }

    @Override
    public void onAdvancedInsightsNotAvailable(String gameIdentifier) {

        // Hides only the top scores; the header stats and the chart stay as they are.
        PeakLog.debug(TAG, null, "No advanced insights available for " + gameIdentifier);

        setTopScoresVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Play starts a replay of this game. Upgrade records the billing source name before
        // opening the upgrade flow, so the recorded name is set before the flow starts.
        if (v.getId() == playButton.getId()) {
            gameController.startGame(this, null, game, false, SHRGamePlaySource.SHRGamePlaySourceReplay);
        } else if (v.getId() == upgradeToProButton.getId()) {
            BillingSourceNamePreferences.setSourceName(this, "statsTab_screen_pbsHistoryGraph");
            billingController.displayUpgradeToPro(this, SHRBillingSource.SHRBillingSourceAdvancedInsight);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the statistics controller before the base activity's own teardown.
        statisticsController.onCleared();

        super.onDestroy();
    }
}
