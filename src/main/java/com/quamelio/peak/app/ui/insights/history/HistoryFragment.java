/*
 * Shows, for each score category, a line chart of the user's daily score history over a period
 * picked from a floating action menu, inside an insights tab that can be locked behind a blur
 * panel. When the view is created, displayContent reads the premium flag, sets up the menu and its
 * five buttons, picks a one-week period and calls drawCharts. A tap on a menu button sets
 * selectedPeriod and calls launchFloatingProgressAndRedrawCharts, which derives startDayId and
 * redraws through updateCharts and drawCharts. The three longest periods open the upgrade screen
 * instead for users who are not premium. grantReward removes the lock when a rewarded video pays
 * out.
 */
package com.quamelio.peak.app.ui.insights.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistoryPPI;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent;
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.performancev2.SharedPerformanceViewModel;
import com.quamelio.peak.app.ui.tooltip.history.NewFeatureTooltipViewDimensions;
import com.quamelio.peak.app.ui.tooltip.history.OnNewFeatureDialogDismissListener;
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.ui.components.chart.line.LineChartValue;
import com.quamelio.peak.ui.components.chart.line.LineChartView;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.enums.SHRHistoryFragmentOnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic argument ties the base class to SHRHistory, which getStat supplies. The fragment
 * also listens for its own menu button taps, for the menu opening and closing, and for the
 * new-feature dialog being dismissed.
 */
public class HistoryFragment extends SHRInsightsFragment<SHRHistory> implements View.OnClickListener, FloatingActionMenu.OnMenuToggleListener, OnNewFeatureDialogDismissListener {

    private static final String TAG = "history";

    /**
     * Day counts used to space chart labels: one label every week, every month or every year,
     * depending on how many points are drawn.
     */
    private static final int AVG_DAYS_IN_A_MONTH = 30;
    private static final int DAYS_IN_A_WEEK = 7;
    private static final int AVG_DAYS_IN_A_YEAR = 365;
    /**
     * Each period is the number of daily points drawn, today included, so the start day is today
     * minus (period - 1). ONE_WEEK_PERIOD = 8 gives today-7 through today. FOUR_WEEKS_PERIOD = 29
     * gives today-28 through today. YEAR_PERIOD is also the cutoff between monthly and yearly
     * labels in drawCharts.
     */
    private static final int ONE_WEEK_PERIOD = DAYS_IN_A_WEEK + 1;//7 chart marked
    private static final int FOUR_WEEKS_PERIOD = AVG_DAYS_IN_A_MONTH - 1; //29 chart marked
    private static final int THREE_MONTHS_PERIOD = 91; //90 chart marked
    private static final int SIX_MONTHS_PERIOD = 181;// chart marked
    private static final int YEAR_PERIOD = 366; // chart marked

    /**
     * Durations in milliseconds. The menu icon shrinks for 50 ms and grows back for 150 ms, and
     * the background reveal lasts 1 ms.
     */
    private static final int FLOATING_MENU_SCALE_IN_DURATION = 150;
    private static final int FLOATING_MENU_SCALE_OUT_DURATION = 50;
    private static final int REVEAL_ANIMATION_DURATION = 1;

    @Inject
    SHRCategoryFactory categoryFactory;

    @Inject
    SHRStatisticsController statisticsController;

    @BindView(R.id.stats_title_textview)
    TextViewWithFont statsTitleTextView;

    @BindView(R.id.activity_insights_history_graphs_linearlayout)
    LinearLayout historyGraphsLinearLayout;

    @Inject
    IStatisticsService statisticsService;

    @Inject
    IABTestingDispatcher testingDispatcher;

    @Inject
    IUserService userService;

    @BindView(R.id.floating_action_menu)
    FloatingActionMenu floatingActionMenu;
    @BindView(R.id.progress_floating_action_button)
    FloatingActionButton progressFloatingActionButton;
    @BindView(R.id.floating_menu_background_relativeLayout)
    RelativeLayout floatingMenuBackgroundRelativeLayout;

    @BindView(R.id.floating_button_1)
    CustomFloatingActionButton actionButton1;
    @BindView(R.id.floating_button_2)
    CustomFloatingActionButton actionButton2;
    @BindView(R.id.floating_button_3)
    CustomFloatingActionButton actionButton3;
    @BindView(R.id.floating_button_4)
    CustomFloatingActionButton actionButton4;
    @BindView(R.id.floating_button_5)
    CustomFloatingActionButton actionButton5;

    /**
     * selectedPeriod and startDayId are shared state. onClick sets the period,
     * launchFloatingProgressAndRedrawCharts turns it into startDayId, and drawCharts reads both to
     * build the charts.
     */
    private SHRHistoryFragmentOnClick selectedPeriod;
    private int startDayId;
    /**
     * Read once in displayContent, so a change in premium status only takes effect when the view
     * is recreated.
     */
    private boolean isPremium;
    /**
     * Holds the loading dialog shown for the lifetime period, so that hideProgressDialog can
     * dismiss it once the charts are drawn.
     */
    private SHRLoadingDialog progressDialog;
    /**
     * Category ids compared with SHRCategory.getId() in shouldDisplayCategory. For a user flagged
     * by isAnagenixUser, only these categories get a chart.
     */
    private static final String[] ANAGENIX_CATEGORY_IDS = new
                    String[] {"CA_FO", "CA_ME", "CA_MA", "BPI"};
    /**
     * Obtained in onViewCreated and scoped to the activity, so other fragments of the same
     * activity see the unlocked status set in grantReward.
     */
    private SharedPerformanceViewModel sharedViewModel;
    /**
     * Root view kept from onViewCreated so that grantReward can find the insights layout later.
     */
    private View view;

    /**
     * Takes no arguments: the fragment's state comes from injected services when its view is
     * created.
     */
    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    /**
     * Returning false turns off the base class's automatic screen events for this tab.
     */
    @Override
    protected boolean automaticScreenEvents() {
        return false;
    }

    /**
     * Hands this fragment out as the listener, so that dismissing the new-feature dialog ends in
     * toggleMenuAfterDismiss.
     */
    public OnNewFeatureDialogDismissListener getDismissListener() {
        return this;
    }

    /**
     * The blur panel is set before super.onViewCreated runs. Content is drawn first, then locked
     * according to the OVERTIME tab rules.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setViewBlurPanel(view.findViewById(R.id.blur_pro_unlock));
        super.onViewCreated(view,savedInstanceState);
        this.view = view;
        displayContent(view.getContext());
        viewLockedContents(view,InsightTabType.OVERTIME);

        // ViewModelProvider keyed on the activity returns the same SharedPerformanceViewModel to
        // every fragment in that activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedPerformanceViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Locking is checked again on every resume, not only when the view is created.
        viewLockedContents(getView(),InsightTabType.OVERTIME);
    }

    @Override
    public void onAdFailedLoading() {

    }
    /**
     * Runs once per view creation and sets the initial state in order. The premium flag must be
     * read before initFloatingButtons, which adds lock icons for users who are not premium. The
     * period and start day must be set before drawCharts, which reads them.
     */
    private void displayContent(Context context) {
        isPremium = userService.getUser().isPremium();
        initFloatingMenu(context,R.drawable.timeframe_week_white);
        initFloatingButtons(context);
        selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneOneWeekClick;
        // Today minus 7 equals today minus (ONE_WEEK_PERIOD - 1), so the first draw covers the
        // same 8 days as a later one-week tap.
        startDayId = TimeUtils.getTodayId() - DAYS_IN_A_WEEK;
        //draw charts in layout
        drawCharts(context);
    }

    @Override
    public SHRHistory getStat() {
        // Gets the history from the statistics service each time it is called, with no caching
        // here.
        return statisticsService.getHistory();
    }

    @Override
    protected SHRBillingSource getBillingSource() {
        return SHRBillingSource.SHRBillingSourceStatLockHistory;
    }

    /**
     * Passing true attaches the inflated layout straight to parent, so the view argument is not
     * used.
     */
    @Override
    public void getContentView(LayoutInflater inflater, ViewGroup parent, View view, Bundle savedInstanceState) {
        inflater.inflate(R.layout.insights_history_fragment, parent, true);
    }

    /**
     * Maps each menu button to a period and its icon, then redraws. Buttons 1 to 3 (lifetime, 6
     * months, 3 months) need premium; otherwise the upgrade screen opens and nothing is redrawn.
     * Buttons 4 and 5 (4 weeks, 1 week) are open to every user.
     */
    @Override
    public void onClick(View v) {
        int imageId;

        switch (v.getId()) {
            case R.id.floating_button_1: { //lifetime progress
                if (isPremium) {
                    selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneLifetimeClick;
                    imageId = R.drawable.timeframe_lifetime_white;
                    // Only the lifetime period shows the loading dialog. It is dismissed at the
                    // end of drawCharts.
                    displayProgressDialog();
                } else {
                    // Returning here skips the redraw, so selectedPeriod and the charts stay as
                    // they were.
                    launchUpgradeToProInsights();
                    return;
                }
            } break;
            case R.id.floating_button_2: { //6 months of progress
                if (isPremium) {
                    selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneSixMonthsClick;
                    imageId = R.drawable.timeframe_6_months_white;
                } else {
                    launchUpgradeToProInsights();
                    return;
                }
            } break;
            case R.id.floating_button_3: { //3 months of progress
                if (isPremium) {
                    selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneThreeMonthsClick;
                    imageId = R.drawable.timeframe_3_months_white;
                } else {
                    launchUpgradeToProInsights();
                    return;
                }
            } break;
            case R.id.floating_button_4: { //1 month of progress
                selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneFourWeeksClick;
                imageId = R.drawable.timeframe_1_month_white;
            } break;
            case R.id.floating_button_5: { //1 week of progress
                selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryOneOneWeekClick;
                imageId = R.drawable.timeframe_week_white;
            } break;
            // Any other view id is ignored, and the period stays unchanged.
            default: {
                return;
            }
        }

        Context context = v.getContext();

        launchFloatingProgressAndRedrawCharts(context,imageId);
    }

    /**
     * Rebuilds the menu with the chosen icon, swaps the menu for a spinning progress button, turns
     * selectedPeriod into startDayId, then hands off to updateCharts, which restores the menu and
     * schedules the redraw.
     */
    private void launchFloatingProgressAndRedrawCharts(Context context, int progressImage) {
        //close FAB menu, hide it and show progress loading
        initFloatingMenu(context,progressImage);
        // The menu is hidden and closed without animation while the progress button stands in its
        // place with the period icon.
        floatingActionMenu.invalidate();
        floatingActionMenu.setVisibility(View.GONE);
        floatingActionMenu.toggle(false);
        progressFloatingActionButton.setImageResource(progressImage);
        progressFloatingActionButton.setVisibility(View.VISIBLE);
        //set loading animation
        progressFloatingActionButton.setIndeterminate(true);

        //redraw graphs with current selected startDayId / period
        switch (selectedPeriod){
            // Worked values: one week gives today-7, 4 weeks today-28, 3 months today-90 and 6
            // months today-180. drawCharts then gets 8, 29, 91 and 181 days respectively.
            case SHRHistoryOneOneWeekClick:
                startDayId = TimeUtils.getTodayId() - (ONE_WEEK_PERIOD - 1);
                break;
            case SHRHistoryOneFourWeeksClick:
                startDayId = TimeUtils.getTodayId() - (FOUR_WEEKS_PERIOD - 1);
                break;
            case SHRHistoryOneThreeMonthsClick:
                startDayId = TimeUtils.getTodayId() - (THREE_MONTHS_PERIOD - 1);
                break;
            case SHRHistoryOneSixMonthsClick:
                startDayId = TimeUtils.getTodayId() - (SIX_MONTHS_PERIOD - 1);
                break;
             case SHRHistoryOneLifetimeClick:
                // Lifetime starts at the day the user's account was created, so its length depends
                // on the account's age.
                startDayId = TimeUtils.getDayId(userService.getUser().getCreated().getTime());
                break;
            // Also covers SHRHistoryMenuButtonClick, which onMenuToggle sets, by falling back to
            // the one-week start.
            default: startDayId = TimeUtils.getTodayId() - (ONE_WEEK_PERIOD - 1);
        }
        //wait until animation finishes
        updateCharts();
    }

    /**
     * Posts the automatic screen transition event first, then sets the source name shown on the
     * upgrade overlay, then asks billingController to show the upgrade screen for the history
     * period selection source.
     */
    private void launchUpgradeToProInsights() {

        //trigger automatic screen transition event
        EventBus.getDefault().post(new SHROnAutomaticScreenTransitionEvent());

        //override the default source name shown in the upgrade to pro overlay
        final Context context = getContext();
        if (context != null) {
            // The source name is only stored when the fragment still has a context.
            BillingSourceNamePreferences.setSourceName(context, "statsTab_screen_30daysOfProgress");
        }
        billingController.displayUpgradeToPro(getContext(), SHRBillingSource.SHRBillingSourceHistoryPeriodSelection);
    }

    /**
     * Colours the menu and progress buttons and installs the icon swap animation. It runs at first
     * display and again on every period change, each time replacing the toggle listener and the
     * animator set. The icon is always reset to the week drawable here, and imageId is only used
     * later, inside the animation listener.
     */
    private void initFloatingMenu(Context context, int imageId) {
        floatingActionMenu.setMenuButtonColorNormal(ContextCompat.getColor(context, R.color.peak_blue_default));
        floatingActionMenu.setMenuButtonColorPressed(ContextCompat.getColor(context, R.color.peak_blue_default));
        floatingActionMenu.setMenuButtonColorRipple(ContextCompat.getColor(context, R.color.peak_blue_default));
        floatingActionMenu.getMenuIconView().setImageResource(R.drawable.timeframe_week_white);
        floatingActionMenu.setClosedOnTouchOutside(true);
        floatingActionMenu.setOnMenuToggleListener(this);
        //progress floating button
        progressFloatingActionButton.setColorNormal(ContextCompat.getColor(context, R.color.peak_blue_default));
        progressFloatingActionButton.setColorPressed(ContextCompat.getColor(context, R.color.peak_blue_default));
        progressFloatingActionButton.setColorRipple(ContextCompat.getColor(context, R.color.peak_blue_default));
        progressFloatingActionButton.setShowProgressBackground(false);
        // Set Custom animation of icon changing
        //prepare scale up / scale out AnimatorSet
        AnimatorSet set = new AnimatorSet();
        // Shrinks the icon to 20% on both axes and then grows it back to full size. The drawable
        // is swapped while the icon is small.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(floatingActionMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);
        //scale in/out animation duration
        scaleOutX.setDuration(FLOATING_MENU_SCALE_OUT_DURATION);
        scaleOutY.setDuration(FLOATING_MENU_SCALE_OUT_DURATION);
        scaleInX.setDuration(FLOATING_MENU_SCALE_IN_DURATION);
        scaleInY.setDuration(FLOATING_MENU_SCALE_IN_DURATION);
        // At the start of the grow phase, the icon becomes the chosen period icon if the menu
        // reports it is opened, and the close icon otherwise.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                floatingActionMenu.getMenuIconView().setImageResource(floatingActionMenu.isOpened() ? imageId : R.drawable.close_white);
            }
        });
        //configure animation sequence
        set.play(scaleOutX).with(scaleOutY);
        // The grow pair starts after scaleOutX ends. Both pairs share one OvershootInterpolator
        // with tension 2, so the icon bounces past full size before settling.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        //with up bounce extension
        set.setInterpolator(new OvershootInterpolator(2));
        //set Custom animation
        floatingActionMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * For users who are not premium, the three premium buttons show a lock icon. Every button
     * sends its taps to onClick and gets the light label font.
     */
    private void initFloatingButtons(Context context) {
        if ( !isPremium ) {
            actionButton1.setImageResource(R.drawable.ic_lock_outline_24_px);
            actionButton2.setImageResource(R.drawable.ic_lock_outline_24_px);
            actionButton3.setImageResource(R.drawable.ic_lock_outline_24_px);
        }
        //setup floating menu buttons onClick
        actionButton1.setOnClickListener(this);
        actionButton2.setOnClickListener(this);
        actionButton3.setOnClickListener(this);
        actionButton4.setOnClickListener(this);
        actionButton5.setOnClickListener(this);
        //setup custom font
        actionButton1.setLabelFont(context,R.string.font_gotham_light);
        actionButton2.setLabelFont(context,R.string.font_gotham_light);
        actionButton3.setLabelFont(context,R.string.font_gotham_light);
        actionButton4.setLabelFont(context,R.string.font_gotham_light);
        actionButton5.setLabelFont(context,R.string.font_gotham_light);
    }

    /**
     * Draws one chart per category between startDayId and today. Each series is padded or trimmed
     * to daysBetween daily points. Each point gets a week, month or year label when its distance
     * from today is a whole number of marker steps. Once the charts are added, a posted call
     * closes the loading dialog.
     */
    private void drawCharts(Context context) {
        int endDayId = TimeUtils.getTodayId();
        // Both ends count, so with startDayId = today-7 the range is 8 days.
        int daysBetween = endDayId - startDayId + 1;

        // This switch has no default, so the menu-open period leaves the previous title in place.
        switch (selectedPeriod){
            case SHRHistoryOneLifetimeClick: statsTitleTextView.setText(R.string.stats_title_lifetime_progress); break;
            case SHRHistoryOneOneWeekClick: statsTitleTextView.setText(R.string.stats_title_last_week_progress); break;
            case SHRHistoryOneFourWeeksClick: statsTitleTextView.setText(
                    String.format(getString(R.string.stats_title_one_week_progress), String.valueOf(4),
                            this.getResources().getQuantityString(R.plurals.weeks, 4)));
                break;
            case SHRHistoryOneThreeMonthsClick: statsTitleTextView.setText(
                            String.format(getString(R.string.stats_title_one_week_progress), String.valueOf(3),
                                    this.getResources().getQuantityString(R.plurals.history_months_of_progress, 3)));
            break;
            case SHRHistoryOneSixMonthsClick: statsTitleTextView.setText(
                    String.format(getString(R.string.stats_title_one_week_progress), String.valueOf(6),
                            this.getResources().getQuantityString(R.plurals.history_months_of_progress, 6)));
                break;
        }
        //clean old chartViews
        if(historyGraphsLinearLayout.getChildCount() > 0) {
            // Old charts are removed before new ones are added, so a redraw never stacks charts.
            historyGraphsLinearLayout.removeAllViewsInLayout();
        }
        // Setting common layout parameters to all charts.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is reused for every chart. Its margins are set to 20dp inside
        // the loop before each chart takes it.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics());
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, this.getResources().getDisplayMetrics());

        for (SHRCategory category : categoryFactory.allCategories()) {
            // For users flagged by isAnagenixUser, only the categories listed in
            // ANAGENIX_CATEGORY_IDS pass this check.
            if(userService.getUser().isAnagenixUser() && !shouldDisplayCategory(category))
                continue;
            int categoryPBS = statisticsController.getPBSForCategory(category);
            // A personal best score of zero or below means the category has no chart at all.
            if (categoryPBS <= 0){
                //No score for this category, so its chart won't be shown.
                continue;
            }
            List<LineChartValue> lineChartValues = new ArrayList<>();
            // When the history is null, the category is skipped and no chart is added.
            SHRHistoryPPI historyPPI = statisticsController.getHistoryForCategory(category,startDayId,endDayId);
            if(historyPPI != null) {
                //to check for the lifetime case where startDayId is the UserCreatedDayId
                int scoresCount = 0;
                if (historyPPI.getScores() != null) {
                    scoresCount = historyPPI.getScores().size();
                }
                // Here daysBetween grows to the number of scores, and so keeps every entry, only
                // when it equals 366 exactly and there are more scores than that.
                if(scoresCount > daysBetween && daysBetween == YEAR_PERIOD){
                    daysBetween = scoresCount;
                }
                //make sure we've got enough entries to marker correctly
                List<SHRGameScoreCard> scores = null;
                int count;
                // When scores exist, the series is made exactly daysBetween long. Too few entries
                // get empty cards added in front; too many are cut down to the most recent ones.
                // For example, 10 scores with daysBetween 8 becomes subList(2, 10).
                if (historyPPI.getScores() != null) {
                    // Example: one week (8 days) with 5 scores adds 3 empty cards dated
                    // startDayId, startDayId+1 and startDayId+2, followed by the 5 real cards.
                    if(scoresCount < daysBetween){
                        int missing = Math.abs(daysBetween - scoresCount);
                        scores = new ArrayList<>();
                        for(int i=0; i< missing; i++){
                            SHRGameScoreCard emptyCard = new SHRGameScoreCard();
                            emptyCard.setDayId(startDayId+i);
                            scores.add(emptyCard);
                        }
                        scores.addAll(historyPPI.getScores());
                    }
                    else
                        scores = historyPPI.getScores().subList(scoresCount - daysBetween,scoresCount);
                }

                // When the history has no score list at all, the series is empty and the
                // placeholder points further down take its place.
                if(scores == null){
                    scores = new ArrayList<>();
                }
                //up to four weeks, mark past days entries as weeks
                int marker;
                int markerStringType;
                // Up to 29 points gives a label every 7 days, up to 366 points every 30 days, and
                // beyond that every 365 days. For example, 91 points get labels at 0, 30, 60 and
                // 90 days ago.
                if(scores.size() <= FOUR_WEEKS_PERIOD){
                    marker = DAYS_IN_A_WEEK;
                    markerStringType = R.string.stats_pbshistory_week;
                }
                //up to a year, mark past days entries as months
                else if(scores.size() <= YEAR_PERIOD){
                    marker = AVG_DAYS_IN_A_MONTH;
                    markerStringType = R.string.stats_pbshistory_month;
                }
                else{
                    marker = AVG_DAYS_IN_A_YEAR;
                    markerStringType = R.string.stats_pbshistory_year;
                }

                for (SHRGameScoreCard scoreCard : scores) {
                    // Example with 8 points and marker 7: the card 7 days ago gets the week string
                    // with count 1, today gets the today string, and the other 6 points get no
                    // label.
                    int daysAgo = endDayId - scoreCard.getDayId();
                    count = daysAgo/marker;
                    int remainder = daysAgo % marker;
                    if (remainder == 0) {
                        String flagString;
                        if (count > 0)
                            flagString = ResUtils.getStringResource(context, markerStringType, count);
                        else
                            flagString = ResUtils.getStringResource(context, R.string.stats_pbshistory_today);
                        lineChartValues.add(new LineChartValue(flagString, scoreCard.getPbs(), scoreCard.getDayId(), true, true));
                    } else {
                        // Points without a label are still marked when the series has at most 8
                        // entries, so the one-week chart shows every day.
                        lineChartValues.add(new LineChartValue("", scoreCard.getPbs(), scoreCard.getDayId(), false, scores.size() <= ONE_WEEK_PERIOD ));
                    }
                }
                // An empty series still draws a flat chart with two zero points: one labelled one
                // week, placed at today minus 8, and one at today.
                if (lineChartValues.isEmpty()) {
                    String string = ResUtils.getStringResource(context, R.string.stats_pbshistory_week, 1);
                    lineChartValues.add(new LineChartValue(string, 0, endDayId - ONE_WEEK_PERIOD, true, true));
                    string = ResUtils.getStringResource(context, R.string.stats_pbshistory_today);
                    lineChartValues.add(new LineChartValue(string, 0, endDayId, true, true));
                }
                // Creating a new LineChartView for a category after we have checked its score history is appropriate.
                LineChartView lineChartView = new LineChartView(getActivity());
                // The grid and tooltips are turned off and the chart background is white. Labels
                // use the medium font, with a lighter colour for the minimum value label.
                lineChartView.setShouldDisplayGrid(false);
                lineChartView.setChartBackgroundColor(R.color.white);
                lineChartView.setShouldDisplayTooltip(false);
                //custom labels font
                lineChartView.setLabelCustomFont(R.string.font_gotham_medium);
                lineChartView.setLabelColor(R.color.grey_dark);
                lineChartView.setMinValueLabelColor(R.color.light_grey);

                // Setting layout parameters
                layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
                layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
                // Because the params object is shared, changing a margin here changes it for every
                // chart already added.
                lineChartView.setLayoutParams(layoutParams);

                // Customising the chart.
                lineChartView.setColor(category.getColor());
                lineChartView.setLineColor(category.getColor());
                lineChartView.setTitle(ResUtils.getStringResource(context, category.getCategoryNameID()).toUpperCase());
                // Loading values to the chart.
                lineChartView.setValues(lineChartValues);
                // Adding the chart as a child of historyGraphsLinearLayout.
                historyGraphsLinearLayout.addView(lineChartView);
            }
        }
        // Posting to the layout's queue lets the dialog close after the new charts have been
        // added.
        historyGraphsLinearLayout.post(this::hideProgressDialog);
    }
     /**
      * Opening the menu sets the menu-open period and reveals the dim background behind the
      * buttons. Closing it hides the background again.
      */
     @Override
     public void onMenuToggle(boolean isOpened) {
         if (isOpened) {
             // This period lasts until the next button tap in onClick replaces it.
             selectedPeriod = SHRHistoryFragmentOnClick.SHRHistoryMenuButtonClick;
             // Reveal background view
             floatingMenuBackgroundRelativeLayout.setVisibility(View.VISIBLE);
             reveal(floatingMenuBackgroundRelativeLayout);
         } else {
             // Hide background view
             floatingMenuBackgroundRelativeLayout.setVisibility(View.GONE);
         }
     }

    /**
     * Plays a circular reveal centred near the menu icon, at the menu size minus the icon size on
     * each axis. Its radius is the larger side of the view, so the circle covers the whole view.
     * It is skipped when the view is not attached, because a reveal needs an attached view.
     */
    private void reveal(final View view) {
        int cx = floatingActionMenu.getWidth() - floatingActionMenu.getMenuIconView().getWidth();
        int cy = floatingActionMenu.getHeight() - floatingActionMenu.getMenuIconView().getHeight();

        int finalRadius = Math.max(view.getWidth(), view.getHeight());
        if (view.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            anim.setDuration(REVEAL_ANIMATION_DURATION);
            anim.start();
        }
    }

    /**
     * Opens the menu with animation once the new-feature dialog closes, if the menu has been
     * bound.
     */
    @Override
    public void toggleMenuAfterDismiss() {
        if(floatingActionMenu != null) {
            floatingActionMenu.open(true);
        }
    }

    /**
     * Returns {width, height} of the menu icon, or {0, 0} when the menu is not bound.
     */
    public int[] getFloatingImageDimensions() {
        int dimensions[] = new int[2];
        if(floatingActionMenu != null) {
            dimensions[0] = floatingActionMenu.getMenuIconView().getWidth();
            dimensions[1] = floatingActionMenu.getMenuIconView().getHeight();
        }
        return dimensions;
    }

    /**
     * Returns null when the menu is not bound. Otherwise it returns the icon's size and the
     * on-screen position of its centre.
     */
    public NewFeatureTooltipViewDimensions getViewDimensions() {
        NewFeatureTooltipViewDimensions newFeatureTooltipViewDimensions = null;
        if(floatingActionMenu != null) {
            ImageView floatingImageView = floatingActionMenu.getMenuIconView();
            int viewHeight = floatingImageView.getHeight();
            int viewWidth = floatingImageView.getWidth();
            int[] viewLocation = new int[ 2 ];
            floatingImageView.getLocationOnScreen( viewLocation );
            // For example, an icon at screen x 900 with width 56 gives a centre at 928.
            float viewXpos = viewLocation[ 0 ] + ( viewWidth / 2f );
            float viewYPos = viewLocation[ 1 ] + ( viewHeight / 2f );
            newFeatureTooltipViewDimensions = new NewFeatureTooltipViewDimensions(viewHeight,viewWidth, viewXpos, viewYPos);
        }
        return newFeatureTooltipViewDimensions;
    }

    /**
     * Checks the category id against each listed id in turn. An id not in the list returns false.
     */
    private boolean shouldDisplayCategory(SHRCategory category){
        for (String id : ANAGENIX_CATEGORY_IDS) {
            if(id.equals(category.getId()))
                return true;
        }
        return false;
    }

    /**
     * Restores the menu in place of the progress button, then draws the charts 100 ms later on the
     * button's message queue. Because of that delay, the redraw runs after the current frame.
     */
    private void updateCharts() {
        progressFloatingActionButton.setIndeterminate(false);
        progressFloatingActionButton.setVisibility(View.GONE);
        floatingActionMenu.setVisibility(View.VISIBLE);
        progressFloatingActionButton.postDelayed(() -> drawCharts(progressFloatingActionButton.getContext()), 100);
    }

    /**
     * Show spinner progress dialog
     */
    private void displayProgressDialog(){
        // Any previous dialog is dismissed first, so only one loading dialog is shown at a time.
        hideProgressDialog();
        progressDialog = new SHRLoadingDialog();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putInt( "loadingMessage", R.string.loading );
        progressDialog.setArguments(dialogBundle);
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user. It closes only through hideProgressDialog.
        progressDialog.show( getParentFragmentManager(), "progress_dialog" );
    }

    /**
     * Dismiss spinner progress dialog
     */
    private void hideProgressDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
        // saved.
        if (progressDialog != null && !progressDialog.isDetached()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Unlocks the tab after a rewarded video. It records today as the last unlock day for every
     * stats summary, hides the blur panel, clears the blur render effect on the insights layout,
     * and tells the shared view model the content is unlocked.
     */
    @Override
    public void grantReward(String rewardedActionDimension, RewardedVideoData rewardedVideoData,int[] xyPosition) {

        Log.d("GrantReward","History");
        //mark all stats summary values as unlocked from today
        repository.setAllStatsSummaryLastUnlockedDayId(TimeUtils.getTodayId());
        try {
            getViewBlurPanel().setVisibility( View.GONE );
            // setRenderEffect exists only from API 31 (Android S), so the effect is cleared only
            // on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                View viewById= null;
                if (view != null) {
                    viewById = view.findViewById(R.id.child_insights_layout);
                }
              if(viewById != null){
                viewById.setRenderEffect(null);
              }
            }
            // sharedViewModel is assigned only in onViewCreated. The catch below logs a
            // NullPointerException raised in this block.
            sharedViewModel.setUnlockedStatus(true);

        } catch (NullPointerException e) {
            Log.e("Histroy","null pointer");
        }
    }
}
