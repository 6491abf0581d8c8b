/*
 * Shows the rewards screen for a finished game session. It builds a summary and a list of reward
 * cards from the session and its events, colours the screen by game category, then runs a chain of
 * view and property animations. The intro hides the labels and parks the footer. Then the score
 * and an optional bonus fade in and count up, the cards load, and a trophy sequence plays when the
 * summary has one. Several steps continue in listener classes, which call back through the static
 * entry points and this activity's own AnimationListener callbacks. Continue fades the content out
 * and shrinks a circular reveal. Replay starts a new session of the same game, and an upsell
 * banner can appear once per screen.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.app.model.gamerewards.SHRGameRewardsFactory;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.view.game.IGameController;

import lib.main.shared.app.BrowserUtils;
import lib.main.shared.app.events.flow.ContinueEvent;
import lib.main.shared.app.model.analytics.service.AnalyticsService;
import lib.main.shared.app.model.game.GameService;
import lib.main.shared.app.model.rewards.GameSummary;
import lib.main.shared.app.model.rewards.RewardCard;
import lib.main.shared.app.model.testing.dispatcher.TestingDispatcher;
import lib.main.shared.app.model.user.service.UserService;
import lib.main.shared.app.model.workout.session.WorkoutSession;
import lib.main.shared.app.model.workout.session.WorkoutSessionService;
import lib.main.shared.app.ui.gamerewards.BannerListener;
import lib.main.shared.app.ui.gamerewards.BonusAnimatorListener;
import lib.main.shared.app.ui.gamerewards.FadeScaleListener;
import lib.main.shared.app.ui.gamerewards.FlaresListener;
import lib.main.shared.app.ui.gamerewards.FooterAnimationListener;
import lib.main.shared.app.ui.gamerewards.IntroAnimationListener;
import lib.main.shared.app.ui.gamerewards.RevealAnimatorListener;
import lib.main.shared.app.ui.gamerewards.ScoreAnimatorListener;
import lib.main.shared.app.ui.gamerewards.ScoreCountListener;
import lib.main.shared.app.ui.gamerewards.TrophyAnimationListener;
import lib.main.shared.app.ui.gamerewards.adapter.RewardCardsAdapter;
import lib.main.shared.app.ui.general.banner.AnimationHelper;
import lib.main.shared.app.ui.general.banner.RewardsCardCallback;
import lib.main.shared.toolkit.android.view.button.ButtonTinter;
import lib.main.shared.toolkit.android.view.statusbar.StatusBarColorHelper;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import tracking.schema.model.game.GamePlaySource;
import tracking.schema.model.screen.ScreenViewEvent;

public class SHRGameRewardsActivity extends SHRBaseActivity implements View.OnClickListener, Animation.AnimationListener, RewardsCardCallback.RewardsCardListener {
    /**
     * Durations in milliseconds. The 600 ms values are also passed as the delay argument into the
     * score reveal and trophy steps.
     */
    private static final int ANIMATION_INTRO_DURATION = 600;
    private static final int ANIMATION_DURATION = 600;
    private static final int ANIMATION_OUT_DURATION = 600;
    /**
     * Duration of the footer's main slide; its bounce runs for half of this, 200 ms.
     */
    private static final int ANIMATION_SLIDE_IN_DURATION = 400;

    @Inject
    public SHRSoundManager soundManager;

    @Inject
    public GameService gameService;

    @Inject
    public SHRGameRewardsFactory gameRewardsFactory;

    @Inject
    public WorkoutSessionService workoutSessionService;

    @Inject
    public SHRWorkoutSessionController workoutSessionController;

    @Inject
    public IGameController gameController;

    @Inject
    public SHRFTUEController ftueController;

    @Inject
    public SHRGameColorHelper gameColorHelper;

    @Inject
    public SHRGameFactory gameFactory;

    @Inject
    public UserService userService;

    @Inject
    public SHRCompetitionController competitionController;

    @Inject
    public SHRGameAvailabilityRuleEngine gameAvailabilityRuleEngine;

    @Inject
    public BillingStatusService billingStatusService;

    @Inject
    public SHRBillingController billingController;

    @Inject
    public TestingDispatcher testingDispatcher;

    @Inject
    public AnalyticsService analyticsService;

    /**
     * Written by the extra injector from the required "gameSession" extra. onCreate swaps its game
     * for the factory's instance with the same identifier.
     */
    public SHRGameSession gameSession;

    /**
     * Optional; it stays null when the extra is absent and is passed unchanged to the rewards
     * factory.
     */
    public List<SHRGameEvent> gameEvents;


    /**
     * Built in onCreate. Most animation and reward checks read it, so they assume onCreate ran
     * with a session.
     */
    public GameSummary rewardsModel;

    public RewardCardsAdapter cardsAdapter;

    /**
     * Cards from the factory. hasNoRewards treats null and empty alike, but runScoreSequence plays
     * the trophy only for an empty, non-null list.
     */
    public List<RewardCard> rewardCards;

    /**
     * Set just before the banner animates in, so showBottomBannerIfNeeded acts at most once per
     * activity instance.
     */
    public boolean bottomBannerShown = false;


    public Button continueButton;


    public ConstraintLayout circularRevealLayout;


    public ImageButton replayButton;

    public RevealFrameLayout revealFrameLayout;

    public SHRRewardsFlaresBubblesView flaresBubblesView;

    public FrameLayout rewardsBodyFrameLayout;

    public TextView scoreLabelTextView;

    public TextView scoreNumberTextView;

    public TextView bestScoreLabelTextView;

    public RecyclerView cardsRecyclerView;

    public View bottomBanner;

    public LinearLayout footerLinearLayout;

    public SHRRewardsScreenTrophyView trophyView;

    public LinearLayout bonusNumberLinearLayout;


    public TextView bonusNumberTextView;

    public LinearLayout bonusLinearLayout;


    public TextView bonusLabelTextView;

    /**
     * Null until the delayed footer slide builds it. slideFooterIn checks it so that a slide
     * already started is not repeated.
     */
    public AnimationSet footerAnimation;


    // Entry points used by the listener classes
    public static void runScoreSequenceFor(SHRGameRewardsActivity activity) {
        activity.runScoreSequence();
    }

    public static void launchGameSessionFor(SHRGameRewardsActivity activity) {
        activity.launchGameSession();
    }

    public static void hideBottomBannerFor(SHRGameRewardsActivity activity) {
        activity.hideBottomBannerNow();
    }

    public static void showBottomBannerFor(SHRGameRewardsActivity activity) {
        activity.showBottomBannerIfNeeded();
    }

    public static void animateScoreAndBonusFor(SHRGameRewardsActivity activity, int delay, Runnable completionRunnable) {
        activity.animateScoreAndBonus(delay, completionRunnable);
    }

    public static Animation createFadeOutAnimationFor(SHRGameRewardsActivity activity, int duration, AnimationListener animationListener) {
        return activity.createFadeOutAnimation(duration, animationListener);
    }


    /**
     * Without a session only the layout is set; no model, cards, colours or animations are
     * prepared.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_rewards);

        if (gameSession != null) {
            // Replaces the session's game with the factory's instance for the same identifier, so
            // the category lookups and replay use that instance.
            SHRGame game = gameFactory.gameForIdentifier(((SHRGame)gameSession.getGame()).getIdentifier());
            gameSession.setGame(game);

            String categoryId = game.getCategoryId();

            // Order matters. The model and cards must exist before binding reads them, and the
            // colouring runs after binding because the replay button is tinted only once
            // setupButtons has made it visible.
            createRewardsModel(categoryId);
            createCardList(categoryId);
            bindRewardsViews(categoryId);
            applyCategoryColour(categoryId);
            // The adapter starts with no cards; refreshCards hands them over after the score
            // reveal finishes.
            setupCardsList();
            startIntroAnimations();
        }
    }


    /**
     * Reveals the score using the 600 ms intro value, then loads the cards into the list. A trophy
     * is triggered here only when the card list exists and is empty.
     */
    public final void runScoreSequence() {
        animateScoreReveal(ANIMATION_INTRO_DURATION, new Runnable() {
            @Override
            public void run() {
                refreshCards();
                if (rewardCards != null && rewardCards.isEmpty()) {
                    playTrophyAnimation(ANIMATION_DURATION);
                }
            }
        });
    }


    /**
     * Pushes the current card list and this activity, as listener, into the adapter, then redraws
     * the whole list.
     */
    public final void refreshCards() {
        cardsAdapter.setRewardCards(rewardCards);
        cardsAdapter.setListener(this);
        cardsAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the activity as context, while createCardList passes the application context.
     */
    public void createRewardsModel(String categoryId) {
        rewardsModel = gameRewardsFactory.createGameSummary(this, gameSession, gameEvents, categoryId);
    }

    public final void createCardList(String categoryId) {
        rewardCards = gameRewardsFactory.createRewardCards(getApplicationContext(), gameSession, gameEvents, categoryId);

    }

    /**
     * Returns null when there is no session or the session has no workout plan id; otherwise it
     * returns whatever the workout service gives for that id.
     */
    public final WorkoutSession findWorkoutSession() {
        if(gameSession == null ){
            return null;
        }

        String workoutId = gameSession.getWorkoutPlanId();

        if ( workoutId != null ) {
            return workoutSessionService.getWorkoutSession(workoutId);
        }
        else {
            return null;
        }
    }

    public final void showBottomBannerIfNeeded(){

        //banner already shown
        if ( bottomBannerShown == true ){
            return;
        }

        if ( gameSession == null ){
            return;
        }

        WorkoutSession workoutSession = findWorkoutSession();

        // Shows the upsell only when billing allows it and either the game was outside a workout
        // plan or that plan's workout session has status 1. A plan id with no stored session shows
        // nothing.
        if ( billingStatusService.shouldShowUpsell(testingDispatcher, userService.getCurrentUser())
                && (gameSession.getWorkoutPlanId() == null
                    || (workoutSession != null && workoutSession.getStatus() == 1)) ) {

            // The screen view is logged under this class's simple name, which is also passed to
            // the banner listener.
            String screenName = getClass().getSimpleName();
            analyticsService.logEvent(new ScreenViewEvent(screenName));

            AnimationHelper.setupBanner(bottomBanner, new BannerListener(this, screenName));

            applyBannerMargin();
            // The flag is set before the banner animates in, so a call arriving during the
            // animation returns at once.
            bottomBannerShown = true;
            AnimationHelper.showBanner(bottomBanner);
        }
    }

    /**
     * Hides the banner instantly with no animation; GONE also gives up its layout space.
     */
    public final void hideBottomBannerNow(){
        bottomBanner.setVisibility(View.GONE);
    }


    public final void startIntroAnimations() {
        // A zero-length animation with fill after snaps the footer straight to that animation's
        // end position. It stays there until another animation is started on the footer.
        Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rewards_translate_footer_anim);
        slideIn.setDuration(0);
        slideIn.setFillAfter(true);
        footerLinearLayout.startAnimation(slideIn);


        // Zero-length fade-outs with fill after make these views invisible at once while keeping
        // them in the layout, so the later fade-ins start from transparent.
        scoreLabelTextView.startAnimation(createFadeOutAnimation(0, null));
        bonusLabelTextView.startAnimation(createFadeOutAnimation(0, null));
        bonusNumberLinearLayout.startAnimation(createFadeOutAnimation(0, null));

        final AnimationListener fadeOutAnimationListener = new IntroAnimationListener(this);

        // Only this fade-out carries a listener, so the intro sequence continues from its
        // callbacks.
        bestScoreLabelTextView.startAnimation(createFadeOutAnimation(0, fadeOutAnimationListener));

        flaresBubblesView.setAlpha(1f);

        // Hidden by alpha rather than visibility, so the list keeps the height set in
        // bindRewardsViews.
        cardsRecyclerView.setAlpha(0);

    }

    public final void applyCategoryColour(String categoryId) {
        // A return of 0 means there is no resource, and the button keeps its layout background.
        int bgDrawable = gameColorHelper.getButtonBackground(this, categoryId);
        if (bgDrawable != 0) {
            continueButton.setBackgroundResource(bgDrawable);
        }

        int categoryColor = gameColorHelper.getCategoryColour(categoryId);

        // Only a visible replay button, meaning one shown to a user with replay access, is tinted.
        if (replayButton.getVisibility() == View.VISIBLE) {

            int colorInt = gameColorHelper.getCategoryColour(categoryId);
            int foregroundColorInt = gameColorHelper.getForegroundColour(categoryId);
            ButtonTinter.tint(replayButton, colorInt, foregroundColorInt);
        }

        // mutate gives this view its own drawable state, so the colour change does not reach other
        // views that share the background resource. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable bonusNumberBackgroundDrawable = (GradientDrawable) bonusNumberLinearLayout.getBackground().mutate();
        bonusNumberBackgroundDrawable.setColor(categoryColor);

    }

    public final void setupCardsList() {
        // LinearLayoutManager stacks the cards vertically by default.
        cardsAdapter = new RewardCardsAdapter(getApplicationContext(), soundManager);
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        cardsRecyclerView.setAdapter(cardsAdapter);
    }

    public final void bindRewardsViews(String categoryId) {
        // The list height is set to 66 dp per card. For example, 3 cards at density 2.0 give 3 ×
        // 132 = 396 px. A null or empty list keeps its layout height. The cast requires the list's
        // parent to be a LinearLayout.
        if (rewardCards != null && !rewardCards.isEmpty()) {
            int numberOfCards = rewardCards.size();
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66.0f, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = cardsRecyclerView.getLayoutParams();
            LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            listLayoutParams.height = (int) (numberOfCards * height);
        }

        // GONE removes the bonus row from the layout, so the score area closes up when there is no
        // bonus.
        if (!rewardsModel.hasBonus()) {
            bonusLinearLayout.setVisibility(View.GONE);
        }

        int categoryTrophyColour = gameColorHelper.getCategoryColour(categoryId);
        if (!rewardsModel.hasTrophy()) {
            trophyView.setVisibility(View.GONE);
        } else {
            trophyView.setCategoryColour(categoryTrophyColour);
        }

        flaresBubblesView.setColour(categoryTrophyColour);

        // The status bar is light grey on this screen and switches to the category colour when
        // continue runs.
        int greyColour = ContextCompat.getColor(getApplicationContext(), R.color.light_grey_background_2);
        StatusBarColorHelper.setStatusBarColour(this, greyColour);

        ColourUtils.setThreeStopsGradientAsBackground(this, gameColorHelper.getGradientColours(categoryId), revealFrameLayout);

        setupButtons();
    }


    public final void setupButtons() {
        // Replay is shown and clickable only for users with replay access, while continue is
        // always wired.
        if (userService.getCurrentUser().hasReplayAccess()) {
            replayButton.setVisibility(View.VISIBLE);
            replayButton.setOnClickListener(this);
        } else {
            replayButton.setVisibility(View.GONE);
        }
        continueButton.setOnClickListener(this);
    }

    public final void applyBannerMargin() {
        // Adds a 16 dp bottom margin only when the footer is GONE; otherwise the banner's margins
        // stay as laid out. The params object is changed in place.
        if (footerLinearLayout.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomBanner.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) BrowserUtils.dpToPx(16, this));
        }
    }


    /**
     * Any click first hides the banner. Replay access is checked again at click time, not only
     * when the button was set up.
     */
    @Override
    public void onClick(View v) {
        hideBottomBannerNow();
        if (v.getId() == continueButton.getId()) {
            onContinueClicked();
        } else if (v.getId() == replayButton.getId()) {
            if ( userService.getCurrentUser().hasReplayAccess() ){
                replayGame();
            }
        }
    }

    public final void onContinueClicked() {
        // Skipped while finishing, so a later tap or the auto-continue does nothing once the
        // screen is closing. Body, list and footer fade over 600 ms while the circular reveal runs
        // at the same time; what follows the reveal is left to its listener.
        if (!isFinishing()) {
            String categoryId = gameSession.getGame().getCategoryId();
            int categoryColor = gameColorHelper.getCategoryColour(categoryId);
            StatusBarColorHelper.setStatusBarColour(this, categoryColor);

            rewardsBodyFrameLayout.startAnimation(createFadeOutAnimation(ANIMATION_OUT_DURATION, (AnimationListener) null));
            cardsRecyclerView.startAnimation(createFadeOutAnimation(ANIMATION_OUT_DURATION, (AnimationListener) null));
            footerLinearLayout.startAnimation(createFadeOutAnimation(ANIMATION_OUT_DURATION, (AnimationListener) null));

            revealView(circularRevealLayout, ANIMATION_OUT_DURATION);
        }
    }


    public final void replayGame() {
        SHRGame game = gameSession.getGame();
        SHRGameSession gameSessionOutput;

        // Dev sessions are recreated as dev sessions with the same initial difficulty and rank.
        // Dev post-game sessions just close this screen. Every other source gets a new session
        // marked as a replay, without copying difficulty or rank.
        switch (gameSession.getSource()) {
            case SHRGamePlaySourceDev:
                SHRGameSession gameSessionDev = gameService.createGameSession(game);
                gameSessionDev.setSource(GamePlaySource.SHRGamePlaySourceDev);
                gameSessionDev.setInitialDifficulty(gameSession.getInitialDifficulty());
                gameSessionDev.setInitialRank(gameSession.getInitialRank());

                gameController.startGame(this, null, getSupportFragmentManager(), gameSessionDev, true);
                break;

            case SHRGamePlaySourceDevPostGame:
                finish();
                break;

            default:
                gameSessionOutput = gameService.createGameSession(game);
                gameSessionOutput.setSource(GamePlaySource.SHRGamePlaySourceReplay);
                gameController.startGame(this, null, getSupportFragmentManager(), gameSessionOutput, true);
                break;
        }

    }


    /**
     * True only when there are no cards, null or empty, and the summary has no trophy. A bonus
     * alone does not count as a reward here.
     */
    public final boolean hasNoRewards() {
        return (rewardCards == null || rewardCards.isEmpty()) && !rewardsModel.hasTrophy();
    }

    /**
     * Acts only when hasNoRewards holds. After delay ms it posts a ContinueEvent on the default
     * EventBus, then continues as if the button had been tapped. The float delay is truncated to
     * whole milliseconds, and the no-argument Handler uses the calling thread's looper.
     */
    public final void postDelayedContinue(float delay) {
        if (hasNoRewards()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(new ContinueEvent());
                    onContinueClicked();
                }
            }, (long) delay);
        }
    }

    /**
     * Empty callbacks; the adapter receives this listener in refreshCards.
     */
    @Override
    public void onRewardCardShown() {
    }

    @Override
    public void onRewardCardHidden() {

    }


    /**
     * Whenever an animation that has this activity as its listener begins, the trophy step starts
     * with the standard 600 ms value.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        playTrophyAnimation(ANIMATION_DURATION);
    }

    public final void playTrophyAnimation(int delay) {
        // With a trophy, the three-phase trophy animator, the best-score label's fade-scale and
        // the cup sound start together. Without one, the screen may auto-continue after twice the
        // delay, for example 600 gives 1200 ms.
        if (rewardsModel.hasTrophy()) {
            AnimatorSet trophyAnimator = createTrophyAnimator(delay);
            trophyAnimator.addListener(new TrophyAnimationListener(this));
            trophyAnimator.start();

            Animation scoreAnimation = createFadeScaleAnimation(delay, 0, null);
            bestScoreLabelTextView.startAnimation(scoreAnimation);

            soundManager.playAppSound(getApplicationContext(), R.raw.ui_rewards_screen_cup);
        } else {
            postDelayedContinue(delay * 2);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * When an animation that has this activity as its listener ends, the footer slide follows.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        slideFooterIn();
    }

    public void slideFooterIn() {
        // With rewards present and no slide started yet, the slide is posted to run 400 ms later;
        // otherwise the banner check runs right away.
        if (!hasNoRewards() && (footerAnimation == null || !footerAnimation.hasStarted())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // When the footer has no layout params, nothing slides and the banner check is
                    // not reached from here.
                    if (footerLinearLayout.getLayoutParams() != null) {
                        footerAnimation = new AnimationSet(true);

                        // The two translations add up, with distances scaled from the footer's
                        // layout-params height. The main slide moves from one height below to 20%
                        // above over 400 ms, then the bounce adds back 20% over 200 ms starting at
                        // 400 ms. For a 200 px footer that is 200 → -40 by 400 ms, then -40 → 0 by
                        // 600 ms.
                        Animation slideIn = new TranslateAnimation(0, 0, footerLinearLayout.getLayoutParams().height, -footerLinearLayout.getLayoutParams().height * 0.2f);
                        slideIn.setDuration(SHRGameRewardsActivity.ANIMATION_SLIDE_IN_DURATION);
                        slideIn.setFillEnabled(true);
                        slideIn.setFillBefore(false);
                        // Fill after holds the slide's -20% offset once it ends, and the bounce
                        // then cancels that offset.
                        slideIn.setFillAfter(true);

                        Animation slideInBounce = new TranslateAnimation(0, 0, 0, footerLinearLayout.getLayoutParams().height * 0.2f);
                        slideInBounce.setStartOffset(200 + 200);
                        slideInBounce.setDuration(SHRGameRewardsActivity.ANIMATION_SLIDE_IN_DURATION / 2);
                        slideInBounce.setFillAfter(true);

                        footerAnimation.addAnimation(slideIn);
                        footerAnimation.addAnimation(slideInBounce);
                        // The set was created with shareInterpolator true, so this interpolator
                        // applies to both child translations.
                        footerAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        footerAnimation.setAnimationListener(new FooterAnimationListener(SHRGameRewardsActivity.this));

                        if (!footerAnimation.hasStarted()) {
                            footerLinearLayout.setVisibility(View.VISIBLE);
                            footerLinearLayout.startAnimation(footerAnimation);
                        }
                    }
                }
            }, 200 + 200);
        } else {
            showBottomBannerIfNeeded();
        }
    }

    public final void launchGameSession() {
        // Ignored while finishing. The same session goes to the next screen. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of that screen in the task and drops activities
        // above it, then this screen finishes with a fade transition.
        if (!isFinishing()) {
            startActivity(Henson.with(this).gotoNextScreen()
                    .gameSession(gameSession)
                    .build().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            overridePendingTransition(R.anim.activity_transition_fade_in, R.anim.activity_transition_fade_out);
            finish();
        }
    }

    public final void animateScoreAndBonus(int delay, Runnable completionRunnable) {
        int bonus = rewardsModel.getBonus();
        // Arguments are start, end, amount to count, time in ms and format. The bonus counts with
        // amount -bonus and shows the absolute value, so a bonus of 50 reads "+ 25" at
        // interpolated fraction 0.5 and "+ 50" at the end.
        ValueAnimator bonusCountAnimator = createCountAnimator(bonusNumberTextView, bonus, 0, -bonus, (long) delay, "+ %d");
        final int totalScore = rewardsModel.getTotalScore();
        bonusCountAnimator.addListener(new BonusAnimatorListener(this));
        bonusCountAnimator.start();

        int score = rewardsModel.getScore();
        // score + (totalScore - score) equals totalScore, so the score text counts to the total.
        // For example, score 1200 with total 1250 ends showing 1250.
        ValueAnimator scoreCountAnimator = createCountAnimator(scoreNumberTextView, score, totalScore, score + (totalScore - score), (long) delay, "%d");

        // The completion runnable goes to the score listener together with totalScore and delay;
        // this method never runs it directly.
        scoreCountAnimator.addListener(new ScoreAnimatorListener(this, totalScore, delay, completionRunnable));


        scoreCountAnimator.start();
    }

    public final void animateScoreReveal(int delay, final Runnable completionRunnable) {
        soundManager.playAppSound(getApplicationContext(), R.raw.ui_rewards_screen_score);

        // With 600 ms, the label fades in over 600 ms after a 200 ms offset and the flares start
        // after 400 ms. The bonus number follows after 600 ms and the bonus label after 720 ms.
        Animation scoreAnimation = createFadeInAnimation(delay, delay / 3);
        scoreLabelTextView.startAnimation(scoreAnimation);
        // Shows the base score first; the total appears only through the count animation.
        scoreNumberTextView.setText(String.valueOf(rewardsModel.getScore()));
        scoreNumberTextView.setTextColor(rewardsModel.getScoreColour());
        // The completion goes to the score's fade-scale only when there is no bonus. With a bonus
        // it moves to the bonus number's listener, whose fade ends later, at 1200 ms against 600
        // ms for delay 600.
        Animation countAnimation = createFadeScaleAnimation(delay, 0, rewardsModel.hasBonus() ? null : completionRunnable);
        scoreNumberTextView.startAnimation(countAnimation);
        animateFlares(delay - 200);

        if (rewardsModel.hasBonus()) {

            //bonus label and bonus number are introduced by a fade in and not a fade/scale animation

            Animation bonusNumAnimation = createFadeInAnimation(delay, delay);
            bonusNumAnimation.setAnimationListener(new ScoreCountListener(this, delay, completionRunnable));
            bonusNumberTextView.setText(String.format(Locale.ENGLISH, "+ %d", rewardsModel.getBonus()));
            bonusNumberLinearLayout.startAnimation(bonusNumAnimation);

            int delayBonusText = (int) (delay * 1.2f);
            Animation bonusLabelAnimation = createFadeInAnimation(delay, delayBonusText);
            bonusLabelTextView.startAnimation(bonusLabelAnimation);

        }


    }

    public final void animateFlares(int delay) {
        // Picks the flare direction at random with equal odds, then animates the view's progress
        // from 0 to 1 over 800 ms. ObjectAnimator needs a setProgress(float) setter on that view.
        boolean isGoingLeft = new Random().nextInt(2) == 0;
        flaresBubblesView.setFlares(isGoingLeft);
        ObjectAnimator flaresAnimator = createPropertyAnimator(flaresBubblesView, "progress", 0, 1, 800, delay, new AccelerateDecelerateInterpolator());
        flaresAnimator.addListener(new FlaresListener(this));
        flaresAnimator.start();
    }

    public final Animation createFadeOutAnimation(int duration, AnimationListener animationListener) {
        // Loads the platform fade-out. Fill after keeps the view transparent afterwards, a
        // duration of 0 hides it immediately, and a null listener is accepted.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeOutAnimation.setDuration((long) duration);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(animationListener);
        return fadeOutAnimation;
    }

    /**
     * A fade-in that waits delay ms, then runs for duration ms; note that duration comes first in
     * the parameters.
     */
    public final Animation createFadeInAnimation(int duration, int delay) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        fadeInAnimation.setDuration((long) duration);
        fadeInAnimation.setStartOffset((long) delay);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return fadeInAnimation;
    }

    public final ObjectAnimator createPropertyAnimator(View view, String property, float fromValue,
                                                  float toValue, int duration, int startDelay, Interpolator interpolator) {
        // Animates a float property by name through its setter. A null interpolator leaves the
        // animator's default in place.
        ObjectAnimator propAnimator = ObjectAnimator.ofFloat(view, property, fromValue, toValue);
        propAnimator.setStartDelay(startDelay);
        propAnimator.setDuration(duration);
        if (interpolator != null) {
            propAnimator.setInterpolator(interpolator);
        }
        return propAnimator;
    }

    public final AnimatorSet createTrophyAnimator(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator phase1 = createPropertyAnimator(trophyView, "phase1Progress", 0, 1, duration, 0, null);
        ObjectAnimator phase2 = createPropertyAnimator(trophyView, "phase2Progress", 0, 1, duration, 100, null);
        ObjectAnimator phase3 = createPropertyAnimator(trophyView, "phase3Progress", 0, 1, duration, 100, null);
        // Sequential play honours each phase's start delay. With 600 ms phases, the set takes 600
        // + 100 + 600 + 100 + 600 = 2000 ms.
        animatorSet.playSequentially(new Animator[]{phase1, phase2, phase3});
        return animatorSet;
    }

    public final Animation createFadeScaleAnimation(int duration, int delay, Runnable completionRunnable) {
        // A FadeScaleListener is always attached, even when the runnable is null.
        Animation fadeScaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rewards_fade_scale_anim);
        fadeScaleAnimation.setDuration((long) duration);
        fadeScaleAnimation.setStartOffset((long) delay);
        fadeScaleAnimation.setAnimationListener(new FadeScaleListener(this, completionRunnable));
        return fadeScaleAnimation;
    }

    /**
     * The int named duration is the amount to count to, and animationDuration is the time in ms.
     * suffix is used as the whole format string. Displayed values pass through Math.abs, so an
     * amount of -50 counts up from 0 to 50.
     */
    public final ValueAnimator createCountAnimator(final TextView numberTextView, int num1, int num2, int duration, long animationDuration, final String suffix) {
        final ValueAnimator countAnimator = new ValueAnimator();
        countAnimator.setObjectValues(num1, num2);
        countAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                numberTextView.setText(String.format(Locale.ENGLISH, suffix, new Object[]{Integer.valueOf(Math.abs(((Integer) valueAnimator.getAnimatedValue()).intValue()))}));
            }
        });
        int intValue = duration;
        // The evaluator ignores the start and end values and scales the given amount by the fraction
        countAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // For example, amount 1250 at interpolated fraction 0.4 gives 500.
                return Integer.valueOf(Math.round(((float) intValue) * fraction));
            }
        });
        countAnimator.setDuration(animationDuration);
        return countAnimator;
    }

    public final void revealView(View viewRoot, long duration) {
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int revealX = screenSize.x / 2;
        int revealY = screenSize.y / 2;
        // The circle is centred on the screen and shrinks from the larger screen side down to 0,
        // so the view is clipped away toward the centre. For example, 1080×1920 gives centre (540,
        // 960) and a radius going from 1920 to 0.
        int radius = Math.max(screenSize.x, screenSize.y);

        Animator anim = ViewAnimationUtils.createCircularReveal(viewRoot,revealX, revealY, radius, 0);
        anim.setDuration((int) duration);
        anim.addListener(new RevealAnimatorListener(this));
        // Alpha is forced to 1 so the view is fully visible while it is clipped away.
        viewRoot.setAlpha(1);
        anim.start();
    }
}
