/*
 * Drives the home screen's daily workout card: it fills the game list, picks coach and title
 * messages from the workout state, and routes game taps either to play, a rewarded-video unlock or
 * the upgrade screen. Long-pressing an unstarted game runs an expand flow: the real card scales
 * up, a dimmed overlay with a scaled copy is placed over the activity content, and tapping the
 * copy asks the workout service to switch that game. mExpandedHolder, mOverlayLayout and
 * mExpandedCard hold that expand state between the action, click, switch and collapse callbacks,
 * and hideOverlay clears it. Onboarding highlights are scheduled after layout, once the views have
 * real positions.
 */
package com.quamelio.peak.app.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import analytics.core.model.enums.AllGamesSource;
import analytics.core.model.enums.BillingSource;
import analytics.core.model.enums.GamePlaySource;
import analytics.core.model.enums.RewardUnlockClickButton;
import analytics.core.model.enums.RewardUnlockSource;
import analytics.core.model.events.AnalyticsEvent;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.BillingController;
import com.quamelio.peak.app.model.advertising.RewardedVideoData;
import com.quamelio.peak.app.model.advertising.controller.IAdController;
import com.quamelio.peak.app.model.eligibility.rules.WorkoutCompletionChecker;
import com.quamelio.peak.app.model.ftue.FtueItem;
import com.quamelio.peak.app.model.ftue.FtueListener;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.summary.service.WorkoutSummaryService;
import com.quamelio.peak.app.model.user.SHRUser;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.quamelio.peak.app.model.workout.SHRWorkoutStatus;
import com.quamelio.peak.app.model.workout.SHRWorkoutType;
import com.quamelio.peak.app.ui.ftue.FtueHighlight;
import com.quamelio.peak.app.ui.games.GamesListActivity;
import com.quamelio.peak.app.ui.games.dialog.SHRGameLanguageAvailabilityDialog;
import com.quamelio.peak.app.ui.home.HomeActivity;
import com.quamelio.peak.app.ui.home.adapter.WorkoutGameAdapter;
import com.quamelio.peak.app.ui.home.cell.WorkoutGameCell;
import com.quamelio.peak.app.ui.home.gameswitch.GameSwitchDialogListener;
import com.quamelio.peak.app.ui.home.gameswitch.GameSwitchListener;
import com.quamelio.peak.app.ui.home.gameswitch.SHRIAMGameSwitchDialog;
import com.quamelio.peak.app.ui.home.gameswitch.SHRWorkoutCardViewCopy;
import com.quamelio.peak.app.ui.home.gameswitch.WorkoutGameListener;
import com.quamelio.peak.app.ui.workout.BaseWorkoutFragment;
import com.quamelio.peak.app.ui.workoutsummary.WorkoutSummarySource;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.ui.components.scrollview.SHRCustomNestedScrollView;
import com.quamelio.peak.ui.components.utils.view.ViewUtils;
import com.quamelio.peak.ui.components.viewpager.SHRCustomViewPager;
import com.google.inject.Inject;
import com.google.inject.Provider;

import java.util.Date;
import java.util.Locale;
import java.util.Random;

import roboguice.inject.InjectView;

public class SHRHomeWorkoutFragment extends BaseWorkoutFragment implements FtueListener, WorkoutGameListener, GameSwitchListener, GameSwitchDialogListener {
    /**
     * Single-element key arrays passed to ftueController.getFtueItem; the all-games id is also
     * matched by string in onFtueItemCompleted, so the two must stay in step.
     */
    private static final String[] ftueAllGamesKeys = {"ftue_home_all_games"};
    private static final String[] gameSwitchFtueKeys = {"home_workout_game_switch"};
    @Inject
    private IAdController adController;
    @Inject
    private Provider<BillingController> billingControllerProvider;
    @Inject
    private SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine;
    @Inject
    private GameService gameService;
    @InjectView(R.id.display_all_games_button)
    Button mAllGamesButton;
    /**
     * Scaled copy of the pressed card shown inside the overlay; its generated id is how onClick
     * recognises taps on it.
     */
    private SHRWorkoutCardViewCopy mExpandedCard;
    /**
     * Holder of the card currently expanded; non-null from onGameAction until hideOverlay runs,
     * and read by the switch, click and collapse paths.
     */
    private WorkoutGameCell.WorkoutGameCellListener mExpandedHolder;
    /**
     * Index 1..3 of the chosen coach-message variant, with -1 meaning none chosen yet; kept so the
     * same message stays while the workout status is unchanged.
     */
    private int mInProgressTextIndex = -1;
    private int mCompletedTextIndex = -1;
    /**
     * Full-screen dim layer added to the activity's content view; replaced on every expansion and
     * only emptied and hidden on collapse.
     */
    private RelativeLayout mOverlayLayout;
    @InjectView(R.id.home_workout_root_scrollview)
    SHRCustomNestedScrollView mScrollView;
    @Inject
    private WorkoutSummaryService workoutSummaryService;

    /**
     * Builds the listener shared by every collapse path. The overlay view is captured as a
     * parameter because hideOverlay, run at animation start, nulls mExpandedHolder before
     * onAnimationEnd fires.
     */
    private Animator.AnimatorListener createCollapseListener(final View overlayView) {
        return new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // 8 is View.GONE, hiding the card's coloured tint once the card is back to normal
                // size.
                overlayView.setVisibility(8);
                SHRHomeWorkoutFragment.this.setCardExpanded(false);
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                SHRHomeWorkoutFragment.this.hideOverlay();
            }
        };
    }

    /**
     * Scales the view to 105% on both axes together with the default duration; the listener is
     * optional here, unlike scaleDown.
     */
    private static void scaleUp(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X.getName(), 1.05f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y.getName(), 1.05f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    /**
     * Returns the view to 100% scale; every caller passes a collapse listener, which is added
     * without a null check.
     */
    private static void scaleDown(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X.getName(), 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y.getName(), 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Opens the game-switch dialog with the game's visuals and the given error code. The fragment
     * is set as target so the dialog can call back, and the tag must match the one
     * dismissGameSwitchDialog looks up.
     */
    private void showGameSwitchDialog(SHRWorkoutGame workoutGame, int errorCode) {
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("gameIdentifier", workoutGame.game.getIdentifier());
        bundle.putInt("gameButtonBackground", workoutGame.game.getButtonBackground(getContext()));
        bundle.putInt("gameCategoryColor", workoutGame.game.getCategoryColor());
        bundle.putInt("errorCode", errorCode);
        // Pro is false when there is no loaded user.
        bundle.putBoolean("isPro", this.userService.getUser() != null && this.userService.getUser().isPro);
        SHRIAMGameSwitchDialog gameSwitchDialog = new SHRIAMGameSwitchDialog();
        gameSwitchDialog.setTargetFragment(this, 0);
        // Not cancelable, so it closes only through its own buttons or dismissGameSwitchDialog.
        gameSwitchDialog.setCancelable(false);
        gameSwitchDialog.setArguments(bundle);
        gameSwitchDialog.show(beginTransaction, "iam_game_switch_dialog");
    }

    private void showOverlay(WorkoutGameCell.WorkoutGameCellListener holder, int scrollOffset) {
        // Remove the overlay left from a previous expansion, if still attached
        if (this.mOverlayLayout != null) {
            View previousOverlay = this.mOverlayLayout;
            ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
            if (contentView != null) {
                for (int index = 0; index < contentView.getChildCount(); index++) {
                    if (contentView.getChildAt(index) == previousOverlay) {
                        contentView.removeView(previousOverlay);
                        // Step back after a removal because the remaining children shift down one
                        // slot, so the next child is checked at the same index.
                        index--;
                    }
                }
            }
        }
        this.mOverlayLayout = new RelativeLayout(getActivity());
        this.mOverlayLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50_alpha));
        this.mOverlayLayout.setOnClickListener(this);
        // -1 is MATCH_PARENT for both width and height, so the dim layer covers the whole content
        // view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.mOverlayLayout.setLayoutParams(layoutParams);
        ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.addView(this.mOverlayLayout);
        }
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(holder.itemView.getWidth(), holder.itemView.getHeight());
        // The copy's position is the card's offset inside the recycler plus the recycler's offset,
        // matching the card's on-screen spot.
        cardLayoutParams.leftMargin = (int) (holder.itemView.getX() + this.gamesRecyclerView.getX());
        // Vertical position adds the status bar, toolbar and tab heights, subtracts the current
        // scroll and the pending scroll that onGameAction requested. Example: 72 + 312 + 400 + 600
        // - 500 - 0 gives a top margin of 884.
        cardLayoutParams.topMargin = (int) (ViewUtils.getStatusBarHeight(getActivity()) + getOverlayOffset()
                + holder.itemView.getY() + this.gamesRecyclerView.getY()) - this.mScrollView.getScrollY() - scrollOffset;
        this.mExpandedCard = new SHRWorkoutCardViewCopy(getContext());
        this.mExpandedCard.setId(ViewUtils.generateViewId());
        this.mExpandedCard.setOnClickListener(this);
        this.mExpandedCard.setContentView(holder);
        this.mExpandedCard.setLayoutParams(cardLayoutParams);
        this.mExpandedCard.invalidate();
        // The copy starts growing before it is attached, so it matches the real card's 105% scale.
        scaleUp(this.mExpandedCard, null);
        this.mOverlayLayout.addView(this.mExpandedCard);
    }

    /**
     * Publishes the expanded state on HomeActivity; on any other host activity it does nothing.
     */
    private void setCardExpanded(boolean expanded) {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof HomeActivity)) {
            ((HomeActivity) activity).gameCardExpanded = expanded;
        }
    }

    /**
     * Rebuilds every cell and redraws the whole list; called from each onResume so locks and
     * progress are current.
     */
    private void initAdapter() {
        this.gameAdapter.cells = createGameCells();
        this.gameAdapter.notifyDataSetChanged();
    }

    public static SHRHomeWorkoutFragment newInstance() {
        return new SHRHomeWorkoutFragment();
    }

    /**
     * Stops or restores swiping between home pages while a card is expanded; the instanceof check
     * also skips a null pager.
     */
    private void setPagerScrollingEnabled(boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof HomeActivity)) {
            SHRCustomViewPager viewPager = ((HomeActivity) activity).homeViewPagerFragment.viewPager;
            if (viewPager instanceof SHRCustomViewPager) {
                viewPager.setScrollingEnabled(enabled);
            }
        }
    }

    /**
     * Height of the home chrome above the scroll content: toolbar plus tab layout, each counted as
     * 0 when unavailable. Example: toolbar 168 px and tabs 144 px give 312.
     */
    private int getOverlayOffset() {
        int toolbarHeight = 0;
        FragmentActivity activity = getActivity();
        float tabsHeight;
        if (activity != null && (activity instanceof HomeActivity)) {
            HomeActivity homeActivity = (HomeActivity) activity;
            toolbarHeight = homeActivity.toolbar.getHeight();
            HomeViewPagerFragment homeViewPagerFragment = homeActivity.homeViewPagerFragment;
            if (homeViewPagerFragment != null) {
                tabsHeight = homeViewPagerFragment.tabLayout.getHeight();
            } else {
                tabsHeight = 0.0f;
            }
        } else {
            tabsHeight = 0.0f;
        }
        return (int) (tabsHeight + toolbarHeight);
    }

    /**
     * Picks at most one onboarding highlight per branch. The all-games tip shows while the
     * completion checker is unsatisfied; the game-switch tip needs it satisfied, today's workout
     * not complete and at least one played workout.
     */
    private void checkFTUE() {
        if (!new WorkoutCompletionChecker().isSatisfied(getContext(), this.userService.getUser())) {
            final FtueItem allGamesItem = this.ftueController.getFtueItem(getContext(), ftueAllGamesKeys);
            if (allGamesItem != null) {
                this.mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // Removed first so the highlight is scheduled only once, not on every
                        // later layout pass.
                        SHRHomeWorkoutFragment.this.mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 130 is View.FOCUS_DOWN, scrolling to the bottom so the all-games button
                        // is on screen before it is highlighted.
                        SHRHomeWorkoutFragment.this.mScrollView.fullScroll(130);
                        int padding = SHRHomeWorkoutFragment.this.getResources().getDimensionPixelSize(R.dimen.onboarding_default_padding);
                        FtueHighlight ftueHighlight = new FtueHighlight(allGamesItem, SHRHomeWorkoutFragment.this.mAllGamesButton, FtueHighlight.Shape.RECTANGLE, padding);
                        SHRHomeWorkoutFragment.this.ftueController.showHighlight(SHRHomeWorkoutFragment.this.getActivity(), ftueHighlight, SHRHomeWorkoutFragment.this);
                    }
                });
            }
        }
        // getUser() is dereferenced here without a null check, so this branch expects a loaded
        // user.
        if (new WorkoutCompletionChecker().isSatisfied(getContext(), this.userService.getUser()) && !this.workoutService.isWorkoutCompleted(getContext()) && this.userService.getUser().getPlayedWorkoutCount() > 0) {
            final FtueItem gameSwitchItem = this.ftueController.getFtueItem(getContext(), gameSwitchFtueKeys);
            if (gameSwitchItem != null) {
                this.gamesRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        SHRHomeWorkoutFragment.this.gamesRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Position 0 may not have a holder yet; then no highlight is shown and,
                        // with the listener already removed, it is not retried.
                        RecyclerView.ViewHolder firstHolder = SHRHomeWorkoutFragment.this.gamesRecyclerView.findViewHolderForAdapterPosition(0);
                        if (firstHolder != null) {
                            View view = firstHolder.itemView;
                            // Scrolls by the list's top minus one card height to bring the first
                            // card into view before highlighting it.
                            SHRHomeWorkoutFragment.this.mScrollView.smoothScrollBy(0, (int) (SHRHomeWorkoutFragment.this.gamesRecyclerView.getY() - view.getHeight()));
                            int padding = SHRHomeWorkoutFragment.this.getResources().getDimensionPixelSize(R.dimen.onboarding_default_padding);
                            FtueHighlight ftueHighlight = new FtueHighlight(gameSwitchItem, view, FtueHighlight.Shape.RECTANGLE, padding);
                            SHRHomeWorkoutFragment.this.ftueController.showHighlight(SHRHomeWorkoutFragment.this.getActivity(), ftueHighlight, SHRHomeWorkoutFragment.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Collapses through the same scale-down and listener as an overlay tap; does nothing when no
     * card is expanded.
     */
    @Override
    public final void collapseGameCard() {
        if (this.mExpandedHolder != null) {
            scaleDown(this.mExpandedHolder.itemView, createCollapseListener(this.mExpandedHolder.overlayView));
        }
    }

    @Override
    public final void dismissGameSwitchDialog() {
        Fragment dialogFragment = getFragmentManager().findFragmentByTag("iam_game_switch_dialog");
        if (dialogFragment != null) {
            getFragmentManager().beginTransaction().remove(dialogFragment).commit();
        }
    }

    @Override
    public final void onFtueItemCompleted(FtueItem ftueItem) {
        if (ftueItem.getId().equalsIgnoreCase("ftue_home_all_games")) {
            this.ftueController.setAllGamesFtueSeen(getContext());
        }
    }

    /**
     * Tears down the expand state and unlocks both scrolling views. It expects mOverlayLayout and
     * mExpandedHolder to be set, so callers check that or run it from an expand flow.
     */
    final void hideOverlay() {
        this.mOverlayLayout.removeAllViews();
        this.mOverlayLayout.setVisibility(8);
        this.mExpandedHolder.overlayView.setVisibility(8);
        this.mExpandedHolder = null;
        this.mScrollView.setScrollingEnabled(true);
        setPagerScrollingEnabled(true);
    }

    @Override
    protected final void loadWorkout() {
        String stringResource;
        String userName;
        // nextInt(3) yields 0..2, so the suffix is 1, 2 or 3.
        int nextInt = new Random().nextInt(3) + 1;
        SHRWorkout workout = this.workoutService.getWorkout(getContext());
        this.lastWorkoutState = workout.getStatus();
        Context context = getContext();
        if (workout.getStatus() == SHRWorkoutStatus.SHRWorkoutStatusNotStarted || workout.countStartedGames() == 0) {
            if (this.userService.getUser() != null) {
                userName = this.userService.getUser().firstName;
            } else {
                userName = "";
            }
            stringResource = ResUtils.getGenderStringResource(context, this.userService.getGender(), "workout_selection_title_" + nextInt, userName);
        } else if (workout.getStatus() == SHRWorkoutStatus.SHRWorkoutStatusInProgress) {
            stringResource = ResUtils.getStringResource(context, "workout_selection_featured_inprogress_" + nextInt, new Object[0]);
        } else {
            stringResource = ResUtils.getStringResource(context, "workout_selection_featured_completed_" + nextInt, new Object[0]);
        }
        this.workoutTitleView.setText(stringResource);
    }

    @Override
    protected final void onUserLoaded(SHRUser user) {
        if (user != null && user.isPro) {
            String firstName = user.firstName;
            this.coachMessageView.setText(ResUtils.getStringResource(getContext(), R.string.workout_description_recommended, firstName));
        } else {
            this.coachMessageView.setText(ResUtils.getStringResource(getContext(), R.string.workout_description_random, new Object[0]));
        }
    }

    @Override
    protected final void showWorkoutSummary() {
        this.workoutSummaryService.showSummary(getContext(), WorkoutSummarySource.HOME_SCREEN);
    }

    @Override
    protected final void onWorkoutDone(SHRUser user) {
        SHRWorkout workout = this.workoutService.getWorkout(getContext());
        String str = user != null ? user.firstName : null;
        String stringResource;
        if (workout.type == SHRWorkoutType.SHRWorkoutFirstTime) {
            stringResource = ResUtils.getStringResource(getContext(), R.string.workout_description_ftue_finished, str);
        } else if (user != null && user.isPro) {
            if (this.lastWorkoutState == null || this.lastWorkoutState != workout.getStatus() || this.mCompletedTextIndex == -1) {
                this.mCompletedTextIndex = new Random().nextInt(3) + 1;
            }
            stringResource = ResUtils.getStringResource(getContext(), "workout_overview_completed_" + this.mCompletedTextIndex, str);
        } else {
            stringResource = ResUtils.getStringResource(getContext(), R.string.workout_description_completed_random, str);
        }
        this.coachMessageView.setText(stringResource);
    }

    @Override
    protected final void onWorkoutInProgress(SHRUser user) {
        String str;
        if (user == null || user.firstName == null) {
            str = null;
        } else {
            str = user.firstName;
        }
        SHRWorkout workout = this.workoutService.getWorkout(getContext());
        int i = 0;
        for (SHRWorkoutGame workoutGame : workout.games) {
            // A game counts as playable unless it is locked, not started and has no reward credit
            // left. Example: four games with one such locked game gives 3.
            if (!(workoutGame.isLocked() && !workoutGame.isStarted() && this.adController.retrieveRewardCounter(workoutGame.game) <= 0)) {
                i++;
            }
        }
        // Example: 3 playable games with 1 already started leaves 2 remaining, which picks the
        // plural form and fills the count.
        int remainingGames = i - workout.countStartedGames();
        // A new variant is drawn only when there is no previous status, the status changed, or
        // none was drawn yet; repeated refreshes keep the same text.
        if (this.lastWorkoutState == null || this.lastWorkoutState != workout.getStatus() || this.mInProgressTextIndex == -1) {
            this.mInProgressTextIndex = new Random().nextInt(3) + 1;
        }
        this.coachMessageView.setText(ResUtils.getQuantityStringResource(getContext(), "workout_overview_inprogress_" + this.mInProgressTextIndex, remainingGames, str, Integer.valueOf(remainingGames)));
    }

    @Override
    public final void onGameSwitched(SHRWorkoutGame workoutGame) {
        WorkoutGameCell cell = new WorkoutGameCell(getContext(), workoutGame, this.categoryFactory, this.adController, getCellStyle());
        cell.listener = this;
        WorkoutGameAdapter adapter = this.gameAdapter;
        // Position and item view are read before the animation starts, because onAnimationStart
        // calls hideOverlay, which nulls mExpandedHolder.
        int adapterPosition = this.mExpandedHolder.getAdapterPosition();
        adapter.cells.set(adapterPosition, cell);
        adapter.notifyItemChanged(adapterPosition);
        View itemView = this.mExpandedHolder.itemView;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemView, View.SCALE_X.getName(), 1.05f, 1.0f);
        scaleXAnimator.setDuration(250L);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemView, View.SCALE_Y.getName(), 1.05f, 1.0f);
        scaleYAnimator.setDuration(250L);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(itemView, View.ALPHA.getName(), 0.0f, 1.0f);
        alphaAnimator.setDuration(350L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                SHRHomeWorkoutFragment.this.setCardExpanded(false);
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                SHRHomeWorkoutFragment.this.hideOverlay();
            }
        });
        // The scale animators start only after the 350 ms alpha fade ends, and the set's
        // interpolator adds the overshoot to all three.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(alphaAnimator);
        animatorSet.start();
    }

    @Override
    public final void onGameClicked(SHRWorkoutGame workoutGame, View view) {
        SHRGame game = workoutGame.game;
        if (!workoutGame.isLocked() && !workoutGame.game.isLocked() || this.adController.retrieveRewardCounter(workoutGame.game) > 0) {
            if (!this.gameAvailabilityRuleEngine.evaluate(workoutGame.game)) {
                new SHRGameLanguageAvailabilityDialog().show(getFragmentManager(), "gameUnavailableDialog");
            } else {
                Point point = ViewUtils.getScreenPosition(view);
                this.workoutController.startGame(getActivity(), point, workoutGame);
                // Replaces the default exit animation with a fade-out for the game launch.
                getActivity().overridePendingTransition(0, R.anim.activity_transition_fade_out);
            }
        } else if (this.adController.isEligibleForRewardingVideos()) {
            GamePlaySource playSource = GamePlaySource.SHRGamePlaySourceWorkoutGame;
            BillingSource billingSource = BillingSource.SHRBillingSourceWorkoutLockedGame;
            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                // The card's screen position goes into the reward data as a two-element array, x
                // then y.
                int[] targetPosition = new int[2];
                Point point = ViewUtils.getScreenPosition(view);
                targetPosition[0] = point.x;
                targetPosition[1] = point.y;
                // The identifier is lowercased with Locale.ENGLISH so the result does not depend
                // on the device locale.
                RewardedVideoData data = new RewardedVideoData.Builder(game.getIdentifier().toLowerCase(Locale.ENGLISH))
                        .setGameName(game.getName()).setPlaySource(playSource.name()).setBillingSource(billingSource.name())
                        .setColourPrefix(game.getCategoryColorPrefix())
                        .setRewardValue(homeActivity.adController.retrieveReward()).setTargetViewPosition(targetPosition)
                        .setClickedButton(RewardUnlockClickButton.SHRRewardUnlockClickButtonNone)
                        .setRewardUnlockSource(RewardUnlockSource.SHRRewardUnlockSourceWorkoutOverview).build();
                homeActivity.adController.onPlayGameSourceClick(homeActivity, false, data, homeActivity);
            }
        } else {
            this.billingControllerProvider.get().openUpgrade(getActivity(), BillingSource.SHRBillingSourceWorkoutLockedGame, game.getIdentifier(), null);
        }
    }

    @Override
    public final void onGameAction(final SHRWorkoutGame workoutGame, final WorkoutGameCell.WorkoutGameCellListener holder) {
        int i;
        Rect visibleRect;
        super.onGameAction(workoutGame, holder);
        if (!ViewUtils.isFullyVisible(holder.itemView) && (visibleRect = ViewUtils.getVisibleRect(holder.itemView)) != null) {
            // A visible top at or above the bottom of the status bar, toolbar and tabs means the
            // card is clipped at the top, so scroll up. Example: 300 px card with 180 px visible
            // scrolls by -120; clipped at the bottom it scrolls by +120.
            if (visibleRect.top <= ViewUtils.getStatusBarHeight(getActivity()) + getOverlayOffset()) {
                i = -(holder.itemView.getHeight() - visibleRect.height());
            } else {
                i = holder.itemView.getHeight() - visibleRect.height();
            }
            this.mScrollView.smoothScrollBy(0, i);
        } else {
            i = 0;
        }
        // Copied into a final local so the animation listener can pass it to showOverlay.
        final int scrollOffset = i;
        if (workoutGame.game == null) {
            return;
        } else if (workoutGame.game.isLocked()) {
            showGameSwitchDialog(workoutGame, 10004);
        } else if (!workoutGame.isStarted()) {
            // Set before the animation so the collapse, switch and click paths can reach the
            // holder as soon as the overlay exists.
            this.mExpandedHolder = holder;
            scaleUp(holder.itemView, new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // 0 is View.VISIBLE; the tint is shown only once the card has finished
                    // growing.
                    holder.overlayView.setVisibility(0);
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    // Locks both scroll directions before the overlay appears, so the copy's
                    // computed position stays aligned with the real card.
                    SHRHomeWorkoutFragment.this.setCardExpanded(true);
                    SHRHomeWorkoutFragment.this.mScrollView.setScrollingEnabled(false);
                    SHRHomeWorkoutFragment.this.setPagerScrollingEnabled(false);
                    // The category colour at 80% alpha tints the real card beneath the overlay.
                    holder.overlayView.setBackgroundColor(ColourUtils.adjustAlpha(workoutGame.game.getCategoryColor(), 0.8f));
                    SHRHomeWorkoutFragment.this.showOverlay(holder, scrollOffset);
                }
            });
        } else {
            showGameSwitchDialog(workoutGame, 10002);
        }
    }

    @Override
    public final void onUpgradeRequested(String gameIdentifier) {
        this.billingControllerProvider.get().openUpgrade(getActivity(), BillingSource.SHRBillingSourceWorkout, gameIdentifier, null);
    }

    @Override
    public final void onGameSwitchFailed() {
        showGameSwitchDialog(this.mExpandedHolder.workoutGame, 10003);
        scaleDown(this.mExpandedHolder.itemView, createCollapseListener(this.mExpandedHolder.overlayView));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == this.mAllGamesButton.getId()) {
            this.analyticsService.logEvent(new AnalyticsEvent(AllGamesSource.SHRAllGamesSourceHome));
            startActivity(new Intent(getActivity(), GamesListActivity.class));
        } else if (this.mOverlayLayout != null && this.mExpandedHolder != null && view.getId() == this.mOverlayLayout.getId()) {
            scaleDown(this.mExpandedHolder.itemView, createCollapseListener(this.mExpandedHolder.overlayView));
        } else if (this.mExpandedCard != null && view.getId() == this.mExpandedCard.getId() && this.mExpandedHolder != null) {
            // The switch is keyed by the game's first category, so the game is expected to have at
            // least one.
            String category = (String) this.mExpandedHolder.workoutGame.game.getCategories().get(0);
            // Only pro users whose workout service allows a switch in this category get one; the
            // result comes back through onGameSwitched or onGameSwitchFailed.
            if (this.userService.getUser().isPro && this.workoutService.canSwitchGame(getContext(), category)) {
                this.workoutService.switchGame(getContext(), this.mExpandedHolder.getAdapterPosition(), category, this);
            } else {
                showGameSwitchDialog(this.mExpandedHolder.workoutGame, 10001);
                scaleDown(this.mExpandedHolder.itemView, createCollapseListener(this.mExpandedHolder.overlayView));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home_workout, viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
            ((HomeActivity) getActivity()).savedMeterValue = this.progressView.getLastSectionsAnimated();
        }
        if (this.mOverlayLayout != null && this.mOverlayLayout.getVisibility() == 0 && this.mExpandedHolder != null) {
            hideOverlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.workoutService.isWorkoutCompleted(getContext()) && this.workoutSummaryService.hasPendingSummary()) {
            this.workoutSummaryService.showSummary(getContext(), WorkoutSummarySource.HOME_SCREEN);
            return;
        }
        if (this.userService.shouldPromptRating()) {
            // Runs only when the user service says a rating prompt is due.
            b.a.a.a_2 rater = b.a.a.a_2.a((Context) getActivity());
            rater.a = 0;
            rater.b_4 = 1;
            rater.c = 0;
            // Store the install date on the first launch
            if (rater.e.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
                SharedPreferences.Editor editor = b.a.a.b_2.a(rater.e);
                editor.putLong("android_rate_install_date", new Date().getTime());
                b.a.a.b_2.a(editor);
            }
            // Increments the stored launch counter by one and writes it back.
            int launchTimes = b.a.a.b_2.c(rater.e) + 1;
            SharedPreferences.Editor editor2 = b.a.a.b_2.a(rater.e);
            editor2.putInt("android_rate_launch_times", launchTimes);
            b.a.a.b_2.a(editor2);
            b.a.a.a_2.a(getActivity());
        }
        // The button listener is attached on each resume rather than once at view creation.
        this.mAllGamesButton.setOnClickListener(this);
        initAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
            SHRWorkout workout = this.workoutService.getWorkout(getContext());
            // After a finished refresh the meter shows the started-game count; otherwise it reuses
            // the value saved in onPause.
            if (workout.refreshFinished()) {
                this.progressView.setLastSectionsAnimated(workout.countStartedGames());
            } else {
                StringBuilder sb = new StringBuilder("Meter value has been saved and will be restored : ");
                sb.append(((HomeActivity) getActivity()).savedMeterValue);
                this.progressView.setLastSectionsAnimated((int) ((HomeActivity) getActivity()).savedMeterValue);
            }
            int progressUpdate = this.workoutService.getProgressUpdate(getContext(), workout);
            // -1 means no progress update to apply.
            if (progressUpdate != -1) {
                this.userService.applyProgressUpdate(progressUpdate);
            }
            ((HomeActivity) getActivity()).workoutFragment = this;
        }
        // Runs after the view exists so its layout listeners attach to real views.
        checkFTUE();
    }
}
