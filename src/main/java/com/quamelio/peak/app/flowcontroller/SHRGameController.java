/*
 * Runs one game play from start to finish: it builds game sessions, picks the pregame, info,
 * launcher and postgame screens, and records the results when a play ends. Every startGame
 * overload ends in the five-argument variant, which either opens pregame or calls
 * startPlayingGame. finishGame is the other end: one SHRGameResultDTO collects events from the
 * goal, workout and scorecard updates, then feeds analytics and the postgame screen. Restart and
 * exit go back through startGame. The only mutable state is the loading timestamp, plus a
 * preferences file of game-info screens already seen.
 */
package com.quamelio.peak.app.flowcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig;
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.listener.InterstitialAdListener;
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.model.ads.FeatureStatus;
import com.quamelio.peak.app.model.advertising.IRequestVideoListener;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.advertising.interstitial.request.InterstitialAdRequest;
import com.quamelio.peak.app.model.advertising.interstitial.trigger.InterstitialAdTrigger;
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;
import com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper;
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService;
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService;
import com.quamelio.peak.app.model.event.SHRGameEvent;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.game.SHRGameResultDTO;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.goal.service.IGoalService;
import com.quamelio.peak.app.model.history.service.IHistoryService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent;
import com.quamelio.peak.app.partner.healios.Healios;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.rpc.auditchange.listener.IAuditChangeQueueListener;
import com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity;
import com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdHelperActivity;
import com.quamelio.peak.app.ui.devconsole.DevInputScoreActivity;
import com.quamelio.peak.app.ui.gamelauncher.AndroidGameLauncher;
import com.quamelio.peak.app.ui.gameloop.pregame.dec.DECScienceActivity;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.safedk.android.utils.Logger;

import hotchemi.android.rate.PreferenceHelper;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.SHREventGameComplete;
import net.lorlanor.peakalytics.event.SHREventGamePause;
import net.lorlanor.peakalytics.event.SHREventGameQuit;
import net.lorlanor.peakalytics.event.SHREventGameStart;
import net.lorlanor.peakalytics.event.SHREventPeakPointsAchieved;

import org.greenrobot.eventbus.EventBus;

public class SHRGameController implements IGameController, InterstitialAdListener, IRequestVideoListener {
    public static String TAG = "SHRGameController";
    /**
     * Preferences file that holds one boolean per game, recording whether its info screen was
     * already returned.
     */
    private static final String GAME_INFO_PREFS = "gameInfoScreens";
    /**
     * Each key is this prefix followed by the game identifier in lower case (English locale), so
     * "DEC" and "dec" share one flag.
     */
    private static final String GAME_INFO_PREFIX_PREFS_KEY = "game_info_";
    /**
     * Injected into the field, not through the constructor, so it must be set before either
     * isReplaysLocked overload runs.
     */
    @Inject
    public FeatureConfigService featureConfigService;
    private final IGameService gameService;
    private final IWorkoutSessionService workoutSessionService;
    private final IWorkoutSessionOperationService workoutSessionOperationService;
    private final IGoalService goalService;
    private final ISHRPointsService pointsService;
    private final ISHRPPIService ppiService;
    private final IAnalyticsService analyticsService;
    private final SHRSessionManager sessionManager;
    private final IHistoryService historyService;
    private final IUserService userService;
    private final SHRAdController adController;
    private final SHRInterstitialAdController interstitialAdController;
    private final PbsAnalyticsHelper pbsAnalyticsHelper;
    private final SHRCategoryFactory categoryFactory;
    /**
     * Kept from construction and read only by handleLogout; all other methods use the context
     * passed to them.
     */
    private Context context;
    private final WorkoutIdHelper workoutIdHelper;
    private final SharedPreferenceWorkoutConfig sharedPreferenceWorkoutConfig;

    /**
     * Written by startPlayingGame and read by finishedLoadingGame. A second launch on the same
     * controller overwrites it before the first load is logged.
     */
    private long loadingStartTime;

    /**
     * Only stores the dependencies; no work or I/O happens here.
     */
    @Inject
    public SHRGameController(Context context, IGameService gameService, IWorkoutSessionService workoutSessionService, IWorkoutSessionOperationService workoutSessionOperationService,
                             IGoalService goalService, ISHRPointsService pointsService,
                             ISHRPPIService ppiService, IAnalyticsService analyticsService,
                             SHRSessionManager sessionManager, IHistoryService historyService, IUserService userService,
                             SHRAdController adController,
                             SHRInterstitialAdController interstitialAdController,
                             PbsAnalyticsHelper pbsAnalyticsHelper,
                             SHRCategoryFactory categoryFactory,
                             WorkoutIdHelper workoutIdHelper,
                             SharedPreferenceWorkoutConfig sharedPreferenceWorkoutConfig) {
        this.context = context;
        this.gameService = gameService;
        this.workoutSessionService = workoutSessionService;
        this.workoutSessionOperationService = workoutSessionOperationService;
        this.goalService = goalService;
        this.pointsService = pointsService;
        this.ppiService = ppiService;
        this.analyticsService = analyticsService;
        this.sessionManager = sessionManager;
        this.historyService = historyService;
        this.userService = userService;
        this.adController = adController;
        this.interstitialAdController = interstitialAdController;
        this.pbsAnalyticsHelper = pbsAnalyticsHelper;
        this.categoryFactory = categoryFactory;
        this.workoutIdHelper = workoutIdHelper;
        this.sharedPreferenceWorkoutConfig = sharedPreferenceWorkoutConfig;
    }


    @Override
    public Intent getPregameIntent(Context from, SHRGameSession gameSession, @Nullable Point origin) {
        Intent pregameIntent = TopNavigationRouter.getPregameIntent(from, gameSession, origin);
        // With CLEAR_TOP, if a pregame activity already exists in the task, the activities above
        // it are closed and that one is used, so stacked pregames don't pile up.
        pregameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return pregameIntent;
    }

    @Override
    public Intent getGameInfoIntent(Context from, SHRGameSession gameSession, boolean onlyIfFirstTimePlaying) {
        SHRGame game = gameSession.getGame();

        boolean showGameInfo = !onlyIfFirstTimePlaying || !hasSeenGameInfoScreen(from, game);
        Intent gameInfoIntent = null;

        if (showGameInfo) {
            if (game.getIdentifier().equalsIgnoreCase("DEC")) {
                gameInfoIntent = new Intent(from, DECScienceActivity.class);
            }
        }

        if (onlyIfFirstTimePlaying && gameInfoIntent != null) {
            markGameInfoScreenAsSeen(from, game);
        }

        return gameInfoIntent;
    }

    @Override
    public boolean resetGameInfoScreenSeenFlag(Context context, String gameIdentifier) {
        SharedPreferences prefs = getGameInfoScreensPrefs(context);

        if (gameIdentifier != null) {
            return prefs.edit().remove(GAME_INFO_PREFIX_PREFS_KEY + gameIdentifier.toLowerCase(Locale.ENGLISH)).commit();
        } else {
            return prefs.edit().clear().commit();
        }
    }

    private Intent getPostgameIntent(Context activity, SHRGameSession gameSession, SHRGameResultDTO gameResultDTO) {
        // A dreams partner session skips the rewards screen entirely, and its events are never
        // sorted.
        if (Healios.isDreamsSession(activity)) {
            return Healios.getDreamsIntent(activity);
        }

        // sort latest ones first
        gameResultDTO.sortGameEvents();

        return GameRewardsActivity.Companion.getIntent(
                activity,
                gameSession,
                gameResultDTO.getGameEvents()
        );
    }

    @Override
    public void startGame(Context activity, @Nullable Point origin, SHRGame gameID, boolean skipPregame, SHRGamePlaySource source, int initialDifficulty, boolean blockDifficulty) {
        SHRGameSession gameSession = gameService.createGameSession(gameID);
        gameSession.setSource(source);
        gameSession.setInitialDifficulty(initialDifficulty);
        gameSession.setBlockDifficulty(blockDifficulty);
        startGame(activity, origin, gameSession, skipPregame);
    }

    @Override
    public void startGame(Context activity, @Nullable Point origin, SHRGame game, boolean skipPregame, SHRGamePlaySource source) {
        startGame(activity, origin, null, null, game, skipPregame, source);
    }

    @Override
    public void startGame(Context context, @Nullable Point origin, FragmentManager fragmentManager, @Nullable String workoutPlanId, SHRGame gameId, boolean skipPregame, SHRGamePlaySource source) {
        // Any NullPointerException, from session creation or from the start chain below it, is
        // logged and shown as a toast instead of crashing.
        try {
            SHRGameSession gameSession = gameService.createGameSession(gameId);
            gameSession.setSource(source);
            gameSession.setWorkoutPlanId(workoutPlanId);
            startGame(context, origin, fragmentManager, gameSession, skipPregame);
        } catch (NullPointerException e) {
            PeakLog.error(TAG, e, "Game class not received from app");
            Toast.makeText(context, "Game class not received from app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startGame(Context context, @Nullable Point origin, SHRGameSession gameSession, boolean skipPregame) {
        startGame(context, origin, null, gameSession, skipPregame);
    }

    @Override
    public void startGame(Context context, @Nullable Point origin, FragmentManager fragmentManager, SHRGameSession gameSession, boolean skipPregame) {
        if (skipPregame) {
            startPlayingGame(context, fragmentManager, gameSession);
        } else {
            safedk_Context_startActivity(context, getPregameIntent(context, gameSession, origin));
        }
    }

    @Override
    public boolean isReplaysLocked(SHRGameSession gameSession) {
        return !userService.getUser().isPremium()
               && !gameSession.getGame().isAlwaysReplayable()
               && (featureConfigService.getReplayStatus() == FeatureStatus.LOCKED || featureConfigService.getReplayStatus() == FeatureStatus.ADWATCH);
    }

    @Override
    public boolean isReplaysLocked(SHRGame game) {
        if (game.isAlwaysReplayable()) {
            return false;
        }
        return !userService.getUser().isPremium() && (featureConfigService.getReplayStatus() == FeatureStatus.LOCKED || featureConfigService.getReplayStatus() == FeatureStatus.ADWATCH);
    }

    @Override
    public boolean isDailyCompleted(SHRGame game) {
        boolean isPremium = userService.getUser().isPremium();
        if (workoutSessionService != null) {
            SHRWorkoutSession session = workoutSessionService.retrieveFTUESession(workoutIdHelper);
            if (session != null) {
                SHRWorkoutActivity activity = session.getActivity(game.getIdentifier());

                return !isPremium && ((activity != null && activity.isCompleted()) || (historyService != null && historyService.getTodayCompletes(game) > 0));
            }
        }
        return false;
    }

    @Override
    public void startPlayingGame(Context context, FragmentManager fragmentManager, SHRGameSession gameSession) {
        SHRGame game = gameSession.getGame();
        int rewardCounter = adController.retrieveRewardCounter(game);
        analyticsService.sendEvent(new SHREventGameStart(
                game.getIdentifier().toUpperCase(Locale.ENGLISH), gameSession.getInitialRank(), gameSession.getSource(), gameSession.getGameUUID(), rewardCounter)
        );

        decrementRewardCounterIfNeeded(context, gameSession);
        loadingStartTime = TimeUtils.currentTimeMillis();

        safedk_Context_startActivity(context,
                AndroidGameLauncher.getIntent(context, gameSession).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        );

        boolean isPremium = userService.getUser().isPremium();
        // A plan id must be non-null and non-empty to count as a workout play; finishGame uses the
        // same test.
        boolean isPartOfWorkout = (gameSession.getWorkoutPlanId() != null && !gameSession.getWorkoutPlanId().isEmpty());

        // The interstitial request is built for any Activity, but it is preloaded only when the
        // context is an AppCompatActivity. It is only preloaded here; finishGame shows it after
        // the game.
        if (!isPremium && isPartOfWorkout && context instanceof Activity) {
            InterstitialAdRequest interstitialAdRequest = new InterstitialAdRequest(InterstitialAdTrigger.POST_GAME, gameSession.getGame().getIdentifier(), gameSession.getWorkoutPlanId(), context, this, gameSession.getSource().name());

            if (context instanceof AppCompatActivity) {
                interstitialAdController.preloadInterstitialAd((AppCompatActivity) context, interstitialAdRequest);
            }
        }

        // Rewarded video preload is for non-premium users only and does not depend on workout
        // membership. This controller is the listener for its callbacks.
        if(!isPremium && context instanceof AppCompatActivity){
            RewardedVideoData videoData = new RewardedVideoData.Builder("").screen("develop console").build();
            adController.preloadRewardedAd((AppCompatActivity)context, this, videoData);
        }
    }

    @Override
    public void finishedLoadingGame(SHRGameSession gameSession) {
        PeakLog.debug(TAG, null, "Finished loading game - duration : " + (TimeUtils.currentTimeMillis() - loadingStartTime));
    }

    @Override
    public void finishGame(Context activity, SHRGameSession gameSession, boolean otherOption) {
        String msg = "Game play source : " + gameSession.getSource().toString();
        PeakLog.debug(TAG, null, msg);

        boolean hasAchievedDailyTarget = pointsService.isDailyTargetAchieved();
        SHRGameScoreCard scoreCard = gameService.getScoreCard(gameSession.getGame());
        SHRGameResultDTO gameResultDTO = new SHRGameResultDTO();
        goalService.update(gameSession, gameResultDTO);

        updateWorkoutSession(gameSession, gameResultDTO);
        updateScoreCard(activity, gameSession, gameResultDTO);

        sendGameCompletedAnalytics(activity, gameSession, gameResultDTO, scoreCard);
        pbsAnalyticsHelper.sendPbsAnalytics();
        sendDailyTargetAnalytics(hasAchievedDailyTarget);

        // Games with the NO_SCORES attribute are never synced to the server.
        if (!gameSession.getGame().checkAttribute(SHRGameAttribute.NO_SCORES)) {
            updateToServer(gameResultDTO.getGameEvents(), gameSession);
        }

        // When otherOption is true, the transition event and postgame navigation are skipped, but
        // the game activity is still finished below.
        if (!otherOption) {
            EventBus.getDefault().post(new SHROnAutomaticScreenTransitionEvent());
            Intent postGameIntent = getPostgameIntent(activity, gameSession, gameResultDTO);

            boolean isPremium = userService.getUser().isPremium();
            boolean isPartOfWorkout = (gameSession.getWorkoutPlanId() != null && !gameSession.getWorkoutPlanId().isEmpty());

            // For a non-premium workout play, the interstitial helper activity opens first and is
            // handed the postgame intent. Every other play opens postgame directly.
            if (!isPremium && isPartOfWorkout) {
                safedk_Context_startActivity(activity, InterstitialAdHelperActivity.getIntent(activity, InterstitialAdTrigger.POST_GAME, gameSession.getGame().getIdentifier(), gameSession.getWorkoutPlanId(), postGameIntent, gameSession.getSource().name()));
            } else {
                safedk_Context_startActivity(activity, postGameIntent);
            }
        }

        // Only closes the calling screen when it is an Activity; a plain Context is left alone.
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
    }

    /**
     * A positive counter goes down by one, stamped with today's id; for example, 2 becomes 1. A
     * counter at zero or below is set to 0 for today when replays are locked. Otherwise the
     * counter is not touched.
     */
    private void decrementRewardCounterIfNeeded(Context context, SHRGameSession gameSession) {
        SHRGame game = gameSession.getGame();

        if (adController.retrieveRewardCounter(game) > 0) {
            adController.updateRewardCounter(game, adController.retrieveRewardCounter(game) - 1, TimeUtils.getTodayId());
        } else if (isReplaysLocked(gameSession)) {
            adController.updateRewardCounter(game, 0, TimeUtils.getTodayId());
        }
    }

    private void sendGameCompletedAnalytics(Context context, SHRGameSession gameSession, SHRGameResultDTO gameResultDTO, SHRGameScoreCard scoreCard) {
        // The counter is read at completion, so it already reflects the decrement made when the
        // game started.
        int rewardCounter = adController.retrieveRewardCounter(gameSession.getGame());
        analyticsService.sendEvent(new SHREventGameComplete(
                gameSession.getGame().getIdentifier().toUpperCase(Locale.ENGLISH),
                gameSession.getInitialRank(),
                scoreCard.getAttempt(),
                gameSession.getInitialDifficulty(),
                gameSession.getCurrentScore(),
                "NONE",
                gameSession.getSource(),
                gameSession.getGameUUID(),
                rewardCounter)
        );

        // the attribute is sent with an empty value
        analyticsService.setCustomAttribute("games_play", "");

        // Only events that carry an analytics event are forwarded; events without one are skipped.
        for (SHRGameEvent gameEvent : gameResultDTO.getGameEvents()) {
            if (gameEvent.getAnalyticsEvent() != null) {
                analyticsService.sendEvent(gameEvent.getAnalyticsEvent());
            }
        }
    }

    private void sendDailyTargetAnalytics(boolean hasAchievedDailyTarget) {
        // Fires only on a false-to-true change across this game. For example: not achieved before,
        // achieved now, and the event is sent with the current target. If the target was already
        // reached before, nothing is sent.
        boolean hasAchievedDailyTargetNow = pointsService.isDailyTargetAchieved();

        if (!hasAchievedDailyTarget && hasAchievedDailyTargetNow) {
            int target = pointsService.getCurrentPeakPoint().getTarget();
            analyticsService.sendEvent(new SHREventPeakPointsAchieved(target));
        }
    }

    @Override
    public void pauseGame(Context context, SHRGameSession gameSession) {
        int rewardCounter = adController.retrieveRewardCounter(gameSession.getGame());
        analyticsService.sendEvent(new SHREventGamePause(
                gameSession.getGame().getIdentifier().toUpperCase(Locale.ENGLISH),
                gameSession.getSource(),
                gameSession.getInitialRank(),
                gameSession.getGameUUID(), rewardCounter)
        );
    }

    @Override
    public void restartGame(final Context context, final SHRGameSession gameSession) {
        // Dev plays keep their source, starting difficulty and block flag across reset(), then
        // restart at once with the same session object and no pregame. No restart count is used.
        if (gameSession.getSource() == SHRGamePlaySource.SHRGamePlaySourceDev) {
            SHRGamePlaySource source = gameSession.getSource();
            int initialDifficulty = gameSession.getInitialDifficulty();
            boolean blockDifficulty = gameSession.isBlockDifficulty();

            gameSession.reset();
            gameSession.setSource(source);
            gameSession.setInitialDifficulty(initialDifficulty);
            gameSession.setBlockDifficulty(blockDifficulty);

            startGame(context, null, null, gameSession, true);
        } else {
            boolean isAlwaysReplayable = gameSession.getGame().isAlwaysReplayable();
            Integer remainingLivesGlobal = sharedPreferenceWorkoutConfig.getRemainingRestarts();
            String restartType = adController.getRestartType();
            boolean showNoRestartLeft = adController.shouldShowNoRestartLeft();
            boolean decrement = true;

            // No stored count, or a count of zero, means no decrement, so the count is never
            // lowered from zero.
            if (remainingLivesGlobal == null || remainingLivesGlobal.equals(0)) {
                decrement = false;
            }

            // The first two branches require a game that isn't always replayable. Locked status,
            // or showNoRestartLeft, opens the rewarded-video or upsell dialog. From an Activity it
            // starts for a result with REQUEST_CLOSE_DIALOG, so the caller receives a result when
            // the dialog closes.
            if (!isAlwaysReplayable && (showNoRestartLeft || restartType.equals("locked"))) {
                SHRCategory category = categoryFactory.categoryForID(gameSession.getGame().getCategoryId());
                Intent intent = RestartGameRewardedVideoOrUpsellHelperActivity.createIntent(context, gameSession, gameSession.getGame().getIdentifier(), category.getColor(), showNoRestartLeft);

                if (context instanceof Activity) {
                    safedk_Activity_startActivityForResult((Activity) context, intent, RestartGameRewardedVideoOrUpsellHelperActivity.REQUEST_CLOSE_DIALOG);
                } else {
                    safedk_Context_startActivity(context, intent);
                }

                if (decrement) {
                    sharedPreferenceWorkoutConfig.decrementRemainingRestarts();
                }
            } else if (!isAlwaysReplayable && restartType.equals("adwatch")) {
                safedk_Context_startActivity(context, TopNavigationRouter.getInGameAdIntent(context, gameSession));

                if (decrement) {
                    sharedPreferenceWorkoutConfig.decrementRemainingRestarts();
                }
            } else {
                // Using the last remaining restart (count of 1) records today's ads choice for the
                // RESTART question.
                if(!isAlwaysReplayable && remainingLivesGlobal != null && remainingLivesGlobal == 1) {
                    adController.storeAdsChoiceDayIdUseCase(RVQuestionType.RESTART);
                }
                // This starts a fresh session through the seven-argument overload. Only the old
                // workout plan id and the Restart source are set on it, and pregame is skipped.
                startGame(context, null, null, gameSession.getWorkoutPlanId(), gameSession.getGame(), true, SHRGamePlaySource.SHRGamePlaySourceRestart);

                // Always-replayable games restart here without using up a restart.
                if (!isAlwaysReplayable && decrement) {
                    sharedPreferenceWorkoutConfig.decrementRemainingRestarts();
                }
            }
        }
    }

    @Override
    public void exitGame(Context context, SHRGameSession gameSession) {
        if (gameSession.getSource() == SHRGamePlaySource.SHRGamePlaySourceDev) {
            SHRGamePlaySource source = gameSession.getSource();
            int initialDifficulty = gameSession.getInitialDifficulty();
            boolean blockDifficulty = gameSession.isBlockDifficulty();

            gameSession.reset();
            gameSession.setSource(source);
            gameSession.setInitialDifficulty(initialDifficulty);
            gameSession.setBlockDifficulty(blockDifficulty);
        } else {
            gameSession.reset();
        }

        startGame(context, null, gameSession, false);
        int rewardCounter = adController.retrieveRewardCounter(gameSession.getGame());

        analyticsService.sendEvent(new SHREventGameQuit(
                gameSession.getGame().getIdentifier().toUpperCase(Locale.ENGLISH),
                gameSession.getSource(),
                gameSession.getInitialRank(),
                gameSession.getGameUUID(),
                rewardCounter)
        );

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void skipGameRandomScore(Context context, SHRGameSession gameSession, boolean otherOption) {
        // Does nothing unless dev mode is on. The index is the player's rank minus one, capped at
        // the second-to-last rank. Example with 5 ranks: rank 3 gives min(2, 3) = 2; rank 10 gives
        // min(9, 3) = 3.
        if (DevMode.isEnabled(context)) {
            SHRGame game = gameSession.getGame();
            int playerRank = gameService.getRankForGame(game).value;
            int indexOfGreatestRankUnderPlayerRank = Math.min(playerRank - 1, (game.getRanks().size() - 2));

            SHRGameRank gameRank = game.getRanks().get(indexOfGreatestRankUnderPlayerRank);
            Random randomSeed = new Random();

            // arbitrary score between the rank's upper bound and 10% above it
            double randomModification = 1 + (randomSeed.nextDouble() / 10);
            // The int cast truncates. For example, up 1000 with nextDouble 0.57 gives 1000 × 1.057
            // = 1057.
            int score = (int) (gameRank.up * randomModification);

            skipGame(context, gameSession, score, otherOption);
        }
    }


    @Override
    public void skipGameInputScore(final Context context, final SHRGameSession gameSession) {
        safedk_Context_startActivity(context, DevInputScoreActivity.getIntent(context, gameSession));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void skipGame(Context context, SHRGameSession gameSession, int score, boolean otherOption) {
        gameSession.setCurrentScore(score);
        finishGame(context, gameSession, otherOption);
    }

    /**
     * Update the SharperWorkout and the SharperWorkoutActivity that is linked to the game
     * played
     *
     * @param gameSession the gameSession played
     */
    private void updateWorkoutSession(SHRGameSession gameSession, SHRGameResultDTO gameResultDTO) {
        SHRWorkoutSession session = null;

        // With no plan id, only a non-premium user's play is credited, and only to the first
        // matching featured session for today. Premium users then have no session to update.
        if(gameSession.getWorkoutPlanId() == null) {
            // non-premium users complete the game in today's featured random workout, if it has it
            if (!userService.getUser().isPremium()) {
                List<SHRWorkoutSession> featuredSessionList = this.workoutSessionService.findAllFeaturedWorkoutSessions(TimeUtils.getTodayId());
                if (featuredSessionList != null && !featuredSessionList.isEmpty()) {
                    for (SHRWorkoutSession s : featuredSessionList) {
                        // A match needs a plan id containing the random-workout marker and an
                        // activity for this game. The activity lookup uses the identifier as
                        // given, while completion below uses the lower-case form.
                        if (s != null && s.getPlanId().contains("com.quamelio.peak.workout.special.random") && s.getActivity(gameSession.getGame().getIdentifier()) != null) {
                            session = s;
                            break;
                        }
                    }
                }
            }
        } else {
            // With a plan id, today's session for that plan is used. A null result means no
            // workout is credited.
            session = workoutSessionService.findTodayWorkoutSession(gameSession.getWorkoutPlanId());
        }

        if (session != null) {
            String gameIdentifier = gameSession.getGame().getIdentifier().toLowerCase(Locale.ENGLISH);
            // Adds the completion to the same result DTO, so any events it produces reach
            // analytics and the postgame screen.
            workoutSessionOperationService.completeActivity(session, gameIdentifier, gameResultDTO);
        }
    }

    /**
     * Updates the user's stats after a game
     * @param context the activity context
     * @param gameSession the gameSession played
     */
    private void updateScoreCard(Context context, SHRGameSession gameSession, SHRGameResultDTO gameResultDTO) {
        // Must run before the PPI update and the history write, which both rely on the scorecard
        // this call updates.
        gameService.updateWithGameSession(context, gameSession, gameResultDTO);
        //Update the PPI with the new score card
        ppiService.updatePPI();
        //Update the history with the current day id
        SHRGameScoreCard gameScoreCard = gameService.getScoreCard(gameSession.getGame());
        // Stamps the re-fetched card with today's id, so the history entry is filed under the day
        // the game finished.
        gameScoreCard.setDayId(TimeUtils.getTodayId());
        historyService.updateHistory(gameScoreCard);
    }

    private void updateToServer(List<SHRGameEvent> events, SHRGameSession session) {
        // Sends the queued audit changes through the session manager. Neither callback acts on the
        // outcome, so finishGame goes on without it.
        sessionManager.postQueueAC(new IAuditChangeQueueListener() {
            @Override
            public void onAuditChangeQueueFailed(int errorCode) {

            }

            @Override
            public void onAuditChangeQueueSuccess(SharperUserResponse response) {

            }
        });
    }

    private boolean hasSeenGameInfoScreen(Context context, SHRGame game) {
        // Defaults to false, so a game never marked counts as unseen. For example, DEC reads the
        // key game_info_dec.
        return getGameInfoScreensPrefs(context).getBoolean(GAME_INFO_PREFIX_PREFS_KEY + game.getIdentifier().toLowerCase(Locale.ENGLISH), false);
    }

    private void markGameInfoScreenAsSeen(Context context, SHRGame game) {
        SharedPreferences prefs = getGameInfoScreensPrefs(context);
        String prefName = GAME_INFO_PREFIX_PREFS_KEY + game.getIdentifier().toLowerCase(Locale.ENGLISH);
        // apply() writes asynchronously, unlike the commit() in resetGameInfoScreenSeenFlag, and
        // returns no result.
        prefs.edit().putBoolean(prefName, true).apply();
    }

    private SharedPreferences getGameInfoScreensPrefs(Context context) {
        // One private preferences file is shared by the seen-check, the mark and the reset.
        return context.getSharedPreferences(GAME_INFO_PREFS, Context.MODE_PRIVATE);
    }

    public void handleLogout() {
        // Uses the context from construction. It also clears every seen flag, so all info screens
        // count as unseen again.
        PreferenceHelper.setFamilyParentBBUID(context, "");
        resetGameInfoScreenSeenFlag(context, null);
    }

    @Override
    public void onInterstitialAdClosed(InterstitialAdRequest interstitialAdRequest) {
        Log.d(TAG, "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdNotLoaded(InterstitialAdRequest interstitialAdRequest) {
        Log.d(TAG, "onInterstitialAdNotLoaded");
    }

    @Override
    public void onNoInterstitialAdShown(InterstitialAdRequest interstitialAdRequest) {
        Log.d(TAG, "onNoInterstitialAdShown");
    }

    @Override
    public void onAdFailedLoading() {
        Log.d(TAG, "onAdFailedLoading");

    }

    @Override
    public void grantReward(String adType, @Nullable RewardedVideoData data, int[] points) {
        Log.d(TAG, "grantReward");
    }

    // skips the call when there is no intent to start
    public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The request code comes back to the activity's onActivityResult when the started screen
        // returns a result.
        activity.startActivityForResult(intent, requestCode);
    }

    // skips the call when there is no intent to start
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // A null intent returns above, so callers such as getGameInfoIntent's null result never
        // reach startActivity.
        context.startActivity(intent);
    }

}
