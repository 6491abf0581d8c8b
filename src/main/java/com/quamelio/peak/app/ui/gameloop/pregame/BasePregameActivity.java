/*
 * Base of the pre-game screen, holding the game session and colours that the layout reads and the
 * hooks its buttons call. onCreate fixes the order of setup: unwrap the session and reveal origin
 * from the extras, then setupDataBindingObject, setupView and setupContent, then load the modules,
 * then run the reveal. The colours that setupHeaderInfo computes are served through the
 * PreGameViewBinder getters and the gradients, and categoryColor also goes to the module engine.
 * Binder clicks route play to dispatchNextStep, the info button and tutorial card to playTutorial,
 * the switch card to the view model and the best-score card to the score trend screen. A tutorial
 * that returns RESULT_SKIP starts the game through startPlayingGame.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.pregame.usecase.ShouldShowFavoritesTooltipUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.pregame.engine.SHRPregameModuleEngine;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.SHRPregameModuleAdapter;
import com.quamelio.peak.app.ui.tutorial.SHRBaseGameTutorialActivity;
import com.quamelio.peak.app.ui.tutorial.SHRHtmlTutorialActivity;
import com.quamelio.peak.app.ui.tutorial.SHRLottieTutorialActivity;
import com.quamelio.peak.app.ui.tutorial.SHRVideoTutorialActivity;
import com.quamelio.peak.app.ui.workout.viewmodel.WorkoutOverviewSwitchViewModel;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor;

import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource;
import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shared base of PreGameActivity and SeasonalPreGameActivity: reads the game session from the
 * intent, holds the game's colours for the data binding (PreGameViewBinder) and loads the modules.
 * Its fields are set by BasePregameActivity__MemberInjector, so they stay non-private.
 */
public abstract class BasePregameActivity extends SHRBaseActivity implements PreGameViewBinder,
        AppBarLayout.OnOffsetChangedListener {

    @Inject SHRGameFactory gameFactory;
    @Inject SHRCategoryFactory categoryFactory;
    @Inject protected IGameService gameService;
    @Inject protected SHRAdController adController;
    @Inject protected IGameController gameController;
    @Inject SHRPregameModuleEngine pregameModuleEngine;
    @Inject protected SHRGameColorHelper gameColorHelper;
    @Inject IWorkoutSessionService workoutSessionService;
    @Inject public SHROnboardingController onboardingController;
    @Inject protected ShouldAskAdsChoiceUseCase shouldAskAdsChoiceUseCase;
    @Inject SHRInterstitialAdController interstitialAdController;
    @Inject ShouldShowFavoritesTooltipUseCase shouldShowFavoritesTooltipUseCase;
    @Inject FavoritesInteractor favoritesInteractor;
    @Inject AnalyticsFlowIdGenerator analyticsFlowIdGenerator;
    @Inject WorkoutOverviewSwitchViewModel switchViewModel;
    @Inject SHRWorkoutPlanRegistry workoutPlanRegistry;
    @Inject SHRWorkoutSessionController workoutSessionController;
    @Inject IsUserCreationDayWithin isUserCreationDayWithin;
    @Inject protected IsUserAccountPremiumUseCase isUserAccountPremiumUseCase;
    @Inject protected IsUserNewWorkoutUseCase isUserNewWorkoutUseCase;
    @Inject protected FeatureConfigService featureConfigService;
    @Inject protected IsUserCreationDayGreaterOrEqual isUserCreationDayGreaterOrEqual;

    /**
     * Ties the launch in playTutorial to onActivityResult; results for any other request code are
     * left to the superclass.
     */
    private static final int TUTORIAL_REQUEST_CODE = 183;

    protected SHRGameSession gameSession;
    protected SHRGame game;
    protected SHRGameScoreCard scoreCard;
    /**
     * May be null, and showCircularReveal takes it as nullable.
     */
    @Nullable protected Point revealOrigin;
    protected SHRPregameModuleAdapter moduleAdapter;
    protected boolean shouldShowTutorialIfAvailable;
    protected boolean mIsWatchedAdsForTutorial;
    protected View pregamePlayVideoDisclaimerTextView;
    public RecyclerView pregameHeaderRecyclerview;

    /**
     * Drawable resource id for the game's list icon, or 0 when no such drawable exists.
     */
    protected int iconGame;
    protected int iconHeaderBackground;
    /**
     * Colours from gameColorHelper; each stays 0 until setupHeaderInfo runs.
     */
    private int categoryColor;
    private int highlightColor;
    private int lighterColor;
    private int darkColor;
    private int darkerColor;
    /**
     * Records which way the toolbar label last faded, so onOffsetChanged animates only when the
     * 0.9 threshold is crossed rather than on every scroll step.
     */
    private boolean toolbarLabelShown;

    /**
     * Called first in onCreate, with the game from the session.
     */
    protected abstract void setupDataBindingObject(SHRGame game);

    /**
     * Must create moduleAdapter, because onCreate adds the modules to it right after this returns.
     */
    protected abstract void setupContent(SHRGame game);

    /**
     * Called last in onCreate, after the modules are in the adapter.
     */
    protected abstract void showCircularReveal(@Nullable Point revealOrigin);

    /**
     * Called when the tutorial comes back with RESULT_SKIP.
     */
    protected abstract void startPlayingGame();

    /**
     * Called by the play button through onPlayGameButtonClick.
     */
    protected abstract void dispatchNextStep();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras; with no bundle, the next line throws.
        Bundle extras = getIntent().getExtras();
        gameSession = ParcelableUtils.unwrapParcel(extras.getParcelable("gameSessionKey"));
        revealOrigin = ParcelableUtils.unwrapParcel(extras.getParcelable("revealOriginKey"));
        // Read once here; the binder getters, playTutorial and module loading all use this field
        // afterwards.
        game = gameSession.getGame();
        setupDataBindingObject(game);
        setupView(game);
        setupContent(game);
        // The adapter appends, so the modules are loaded once, after setupContent created it.
        moduleAdapter.addModules(pregameModuleEngine.getAllAvailableModules(
                new SHRPregameModuleEngine.Input(this, gameSession, categoryColor, this)));
        showCircularReveal(revealOrigin);
    }

    protected void setupView(SHRGame game) {
        // findViewById returns null when the subclass layout lacks either id.
        pregamePlayVideoDisclaimerTextView = findViewById(R.id.pregame_play_video_disclaimer_textview);
        pregameHeaderRecyclerview = findViewById(R.id.pregame_header_recyclerview);
    }

    /** Colours and icons for the header; called before the layout is bound. */
    protected void setupHeaderInfo(SHRGame game) {
        categoryColor = gameColorHelper.getCategoryColor(this, game);
        highlightColor = gameColorHelper.getHighlightColor(this, game);
        lighterColor = gameColorHelper.getLighterColor(this, game);
        darkColor = gameColorHelper.getDarkColor(this, game);
        darkerColor = gameColorHelper.getDarkerColor(this, game);
        // getIdentifier gives 0 when the game has no such drawable.
        iconGame = getResources().getIdentifier(
                "games_list_icon_" + game.getIdentifier().toLowerCase(Locale.ENGLISH), "drawable", getPackageName());
        // The header background icon is always reset to 0 here.
        iconHeaderBackground = 0;
    }

    @Nullable
    protected SHRWorkoutActivity getWorkoutActivity(SHRGameSession session) {
        // Without a workout plan id there is no workout session to search.
        if (session.getWorkoutPlanId() == null) {
            return null;
        }
        // Either a missing session or a session without activities gives null.
        SHRWorkoutSession workoutSession = workoutSessionService.findWorkoutSession(session.getWorkoutPlanId());
        List<SHRWorkoutActivity> activities = workoutSession != null ? workoutSession.getActivities() : null;
        if (activities == null) {
            return null;
        }
        // Returns the first activity whose game identifier matches the session's game; entries
        // with no activity are skipped, and the activity's identifier must be non-null for equals.
        for (SHRWorkoutActivity activity : activities) {
            if (activity.getActivity() != null
                    && activity.getActivity().getIdentifier().equals(session.getGame().getIdentifier())) {
                return activity;
            }
        }
        return null;
    }

    protected boolean isGameOfTheDayFlow() {
        // Both flow checks compare the session's play source against a single enum constant.
        return gameSession.getSource() == SHRGamePlaySource.SHRGamePlaySourceGameOfTheDay;
    }

    protected boolean isAllGameFlow() {
        return gameSession.getSource() == SHRGamePlaySource.SHRGamePlaySourceGamesList;
    }

    /** The game's tutorial (Lottie, HTML or video, as the launcher picks it), with a play button for the pre-game. */
    protected void playTutorial() {
        // The int value of the pre-game instructions source is passed to whichever tutorial opens.
        int source = SHRGameInstructionsSource.SHRGameInstructionsSourcePreGame.value;
        // Lottie wins over HTML when a game has both attributes; a game with neither gets the
        // video tutorial.
        startActivityForResult(game.checkAttribute(SHRGameAttribute.LOTTIE_TUTORIAL) ? SHRLottieTutorialActivity.getIntent(this, gameSession, source)
                : game.checkAttribute(SHRGameAttribute.HTML_TUTORIAL) ? SHRHtmlTutorialActivity.getIntent(this, gameSession, source)
                : SHRVideoTutorialActivity.getIntent(this, gameSession, source), TUTORIAL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tutorial's play button answers RESULT_SKIP: the game starts from here.
        if (requestCode == TUTORIAL_REQUEST_CODE && resultCode == SHRBaseGameTutorialActivity.RESULT_SKIP) {
            startPlayingGame();
        }
    }

    protected void onWatchRVToSwitchCTA() {
        // This activity is passed to the view model as the context for the rewarded-video switch.
        switchViewModel.onWatchAnRVToSwitchCTA(this);
    }

    /** Fades the view in (VISIBLE) or out (any other value); only alpha is animated. */
    protected void startAlphaAnimation(View view, long duration, int visibility) {
        // The view's visibility is never set; fill-after only holds the final alpha, so a
        // faded-out view stays laid out.
        AlphaAnimation fade = visibility == View.VISIBLE ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(duration);
        fade.setFillAfter(true);
        view.startAnimation(fade);
    }

    /**
     * With a scroll range of 0 at offset 0 the division gives NaN; both comparisons are then false
     * and the label stays as it was.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fraction of the app bar scrolled away: -180 of a 200 range gives 0.9.
        float offset = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        // The label is looked up again on each offset change.
        View toolbarLabel = findViewById(R.id.toolbar_label_textview);
        // At 90 percent scrolled or more the label fades in over 200 ms, and below that it fades
        // out; the flag limits this to one animation per crossing.
        if (offset >= 0.9f && !toolbarLabelShown) {
            startAlphaAnimation(toolbarLabel, 200, View.VISIBLE);
            toolbarLabelShown = true;
        } else if (offset < 0.9f && toolbarLabelShown) {
            startAlphaAnimation(toolbarLabel, 200, View.INVISIBLE);
            toolbarLabelShown = false;
        }
    }

    public Drawable getBackgroundGradient() {
        // Dark to darker from top to bottom, as a new drawable on each call.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{darkColor, darkerColor});
    }

    @Override public Context getContext() { return this; }

    @Override public String getGameName() { return game.getName(); }

    /**
     * The CTA uses the category colour, the same value as getCategoryColor.
     */
    @Override public int getCtaColor() { return categoryColor; }

    @Override public int getGameIcon() { return iconGame; }

    @Override public int getCategoryColor() { return categoryColor; }

    protected int getHighlightColor() { return highlightColor; }

    protected int getLighterColor() { return lighterColor; }

    @Override public int getDarkColor() { return darkColor; }

    @Override public int getDarkerColor() { return darkerColor; }

    @Override public Drawable getHeaderGradient() {
        // Category colour to dark colour from top to bottom, so the header ends on the colour that
        // getBackgroundGradient starts from.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{categoryColor, darkColor});
    }

    @Override public int getHeaderBackgroundIcon() { return iconHeaderBackground; }

    /**
     * The clicked view is ignored.
     */
    @Override public void onSwitchCardClick(View view) { onWatchRVToSwitchCTA(); }

    @Override public void onPlayGameButtonClick() { dispatchNextStep(); }

    @Override public void onInfoButtonClick() { playTutorial(); }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override public boolean onPlayGameButtonLongClick() { return false; }

    /**
     * The science card, new-game badge and favourite icon do nothing in this base.
     */
    @Override public void onDECScienceCardClick() { }

    @Override public void onBestScoreCardClick() {
        // Opens the score trend for the current game session.
        startActivity(SHRGameScoreTrendActivity.getIntent(this, gameSession));
    }

    @Override public void onNewGameBadgeClick() { }

    @Override public void onFavoriteIconClick() { }

    /**
     * The tutorial card opens the same tutorial as the info button.
     */
    @Override public void onTutorialCardClick() { playTutorial(); }
}
