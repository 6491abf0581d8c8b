/*
 * Models one play session of a game: its status, timing, rounds, running score, difficulty and
 * multiplier. End-of-session rules and scoring rules are delegated to two objects that loadConfig
 * builds by reflection from the game config and links back to this session. loadConfig must
 * therefore precede any method that uses them without a null check. The usual order is start, then
 * startNewRound and finishRound per round, with pauseSession and resume in between, then finish.
 * finish adds the final bonus and closes the config database. Elapsed time runs from a reference
 * time that resume shifts forward, minus accumulated extra time.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.ftue.IFTUEExperimentHelper;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.flow.IGameSessionFlowController;
import com.quamelio.peak.common.games.model.game.session.endcondition.SHRGameSessionEndCondition;
import com.quamelio.peak.common.games.model.game.session.scoring.SHRGameSessionScoring;
import com.quamelio.peak.common.games.utils.time.DayUtils;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import toothpick.Toothpick;

@Parcel(Parcel.Serialization.BEAN)
public class SHRGameSession extends SHRBaseGameSession<SHRGame> implements IGameSessionFlowController {

    /**
     * Parameter-map key under which the int overload of addMidPointsToRound passes its custom
     * point value to the scoring system.
     */
    public final static String CUSTOM_MID_ROUND_POINTS = "customMidRoundPoints";

    /**
     * Both delegates stay null until loadConfig. The bonus and streak getters load them on demand;
     * the other delegating methods do not.
     */
    private SHRGameSessionScoring scoringSystem;
    private SHRGameSessionEndCondition endCondition;

    /**
     * Start time, moved later by each resume by the length of the pause, so that timeElapsed
     * excludes paused time.
     */
    private long referenceTime;
    /**
     * Set by finish and used as the end point for elapsed time once the session is finished.
     */
    private long stopTime;
    /**
     * Accumulated bonus time, treated as seconds: timeElapsed multiplies it by 1000 before
     * subtracting it from milliseconds.
     */
    private long extraTime;


    private List<SHRGameSessionRound> rounds;
    private SHRGamePlaySource source;
    private int currentScore;
    /**
     * -1 until set; the parcel wrapper restores it through its setter rather than the constructor.
     */
    private int gamePlayStatus = -1;

    private int initialDifficulty = 0;
    private int initialRank = 0;
    private int initialMultiplier = 1;


    /**
     * Copied from the initial values by start, then changed by difficultyUp, difficultyDown and
     * setCurrentMultiplier; each new round snapshots both.
     */
    private int currentDifficulty;
    private int currentMultiplier;


    /**
     * While true, difficultyUp and difficultyDown leave currentDifficulty unchanged; loadConfig
     * can only turn it on, never off.
     */
    private boolean blockDifficulty = false;
    private String workoutPlanId;

    private boolean isDailyCompleted;

    /**
     * reset gives a new session a zero score, zero extra time and an empty round list.
     */
    public SHRGameSession(SHRGame game) {
        super(game);
        reset();
    }

    /**
     * Used when rebuilding from a parcel. It does not call reset, and the scoring system and end
     * condition stay unset until loaded.
     */
    @ParcelConstructor
    public SHRGameSession(SHRGameSessionStatus status, String gameId, String gameUUID, long pauseTime, List<SHRGameSessionRound> rounds, SHRGamePlaySource source, int currentScore, int initialDifficulty, int initialRank, int initialMultiplier, int currentDifficulty, int currentMultiplier, boolean blockDifficulty, String workoutPlanId) {
        super(status, gameId, gameUUID, pauseTime);
        this.rounds = rounds;
        this.source = source;
        this.currentScore = currentScore;

        this.initialDifficulty = initialDifficulty;
        this.initialRank = initialRank;
        this.initialMultiplier = initialMultiplier;

        this.currentDifficulty = currentDifficulty;
        this.currentMultiplier = currentMultiplier;



        this.blockDifficulty = blockDifficulty;
        this.workoutPlanId = workoutPlanId;
    }

    public void loadConfig(Context context, SHRGame game) {

        // The helper comes from the Toothpick scope of the application context; a missing helper
        // counts as not being in the new flow.
        IFTUEExperimentHelper ftueExperimentHelper = Toothpick.openScope(context.getApplicationContext()).getInstance(IFTUEExperimentHelper.class);

        boolean isNewFTUEFlow = ftueExperimentHelper != null && ftueExperimentHelper.isNewFTUEFlow();

        // The end condition is created from the configured class through its no-argument
        // constructor, given this session, then fed its parameters. An instantiation or access
        // failure, or a null anywhere in the config chain, is only printed and leaves endCondition
        // as it was.
        try {
            Class endConditionClass = game.getConfig(context).getEndCondition().getItemClass();
            endCondition = (SHRGameSessionEndCondition) endConditionClass.newInstance();
            endCondition.setGameSession(this);
            endCondition.parseParameters(game.getConfig(context).getEndCondition().getParams(), isNewFTUEFlow);
        } catch (InstantiationException | IllegalAccessException | NullPointerException e) {
            e.printStackTrace();
        }

        // Same pattern for scoring, though here a null in the config chain is not caught.
        try {
            Class scoringSystemClass = game.getConfig(context).getScoringSystem().getItemClass();
            scoringSystem = (SHRGameSessionScoring) scoringSystemClass.newInstance();
            scoringSystem.setGameSession(this);
            scoringSystem.parseParameters(game.getConfig(context).getScoringSystem().getParams(), isNewFTUEFlow);

            boolean isDifficultyBlocked = game.getConfig(context).getScoringSystem().isFreezingDifficulty();
            // OR-ing keeps a block that was set earlier, by a setter or from the parcel, in force
            // even when the config does not freeze difficulty.
            blockDifficulty = blockDifficulty || isDifficultyBlocked;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        // Only score, extra time and rounds are cleared here; referenceTime, difficulty and
        // multiplier keep their values until start.
        super.reset();

        currentScore = 0;
        Log.d("DEBUG", "extra time reset");
        extraTime = 0;
        rounds = new ArrayList<>();
    }

    public void start(Context context, SHRGame game) {
        status = SHRGameSessionStatus.SHRGameSessionStatusPlaying;

        // Each start restarts difficulty and multiplier from the initial values, so changes from
        // any earlier play are dropped.
        currentDifficulty = initialDifficulty;
        currentMultiplier = initialMultiplier;

        referenceTime = TimeUtils.currentTimeMillis();
        // The config database is opened here and closed in finish; startNewRound reads levels from
        // it.
        if (!game.getConfig(context).isConfigDBOpen()) {
            game.getConfig(context).openGameConfigDB();
        }
    }

    public void pauseSession() {
        // Rounds are paused with the session so their own round timers stop too.
        super.pause();

        for (SHRGameSessionRound round : rounds) {
            round.pause();
        }
    }

    public void resume() {
        // A resume while already playing does nothing, so a double resume cannot shift the
        // reference time twice.
        if (status != SHRGameSessionStatus.SHRGameSessionStatusPlaying) {
            status = SHRGameSessionStatus.SHRGameSessionStatusPlaying;

            long timeNow = TimeUtils.currentTimeMillis();
            // Shifting the start by the paused span removes that span from elapsed time. Example:
            // started at 10000, paused at 15000 and resumed at 18000 gives referenceTime 13000, so
            // at 20000 elapsed is 7000 rather than 10000.
            referenceTime += timeNow - (pauseTime);
            pauseTime = 0L;

            for (SHRGameSessionRound round : rounds) {
                round.resume();
            }
        }
    }

    public void finish(Context context, SHRGame game) {
        status = SHRGameSessionStatus.SHRGameSessionStatusFinished;

        stopTime = TimeUtils.currentTimeMillis();

        // The final bonus is folded into currentScore here, which is why gameScore subtracts it
        // again.
        currentScore += scoringSystem.finalBonus();

        // Rounds still open are interrupted so none keeps running after the session ends.
        for (SHRGameSessionRound round : rounds) {
            round.interrupt();
        }

        game.getConfig(context).closeGameConfigDB();
    }

    /**
     * Longest run of consecutive successful rounds, in play order. Example: success, success,
     * fail, success, success, success gives 3.
     */
    public int successInRow() {
        int bestSuccessCount = 0;
        int currentSuccessCount = 0;

        for (SHRGameSessionRound round : rounds) {
            if (round.isSuccess()) {
                bestSuccessCount = Math.max(bestSuccessCount, ++currentSuccessCount);
            } else {
                currentSuccessCount = 0;
            }
        }

        return bestSuccessCount;
    }

    /**
     * Largest multiplier among the rounds, or 0 when there are none.
     */
    public int highestMultiplierReach() {
        int highestMultiplierReach = 0;
        for (SHRGameSessionRound round : rounds) {
            if (round.getMultiplier() > highestMultiplierReach) {
                highestMultiplierReach = round.getMultiplier();
            }
        }

        return highestMultiplierReach;
    }

    public int roundsLeft() {
        // Rounds left depends on how many rounds are finished, not on how many were started.
        return endCondition.getRoundsLeft(finishedRounds());
    }

    @Override
    public int getTotalNumberOfRounds() {
        // With zero finished rounds, the end condition's remaining count is the planned total.
        return endCondition.getRoundsLeft(0);
    }

    @Override
    public int finishedRounds() {
        int roundsFinished = 0;
        // Only rounds marked finished count; a started round still in progress does not.
        for (SHRGameSessionRound round : rounds) {
            if (round.isFinished()) {
                roundsFinished++;
            }
        }
        return roundsFinished;
    }

    public List<SHRGameSessionRound> getRounds() {
        return rounds;
    }

    @Override
    public long timeLeft() {
        return endCondition.getTimeLeft(timeElapsed());
    }

    /**
     * Milliseconds of play, minus extra time. It counts up to now while playing, up to the pause
     * while paused, up to stopTime once finished, and stays 0 for any other status before the
     * subtraction. Example: 30000 ms played with extraTime 5 gives 25000. The result can drop
     * below zero.
     */
    public long timeElapsed() {
        long timeElapsed = 0L;
        switch (status) {
            case SHRGameSessionStatusPlaying:
                timeElapsed = TimeUtils.currentTimeMillis() - referenceTime;
                break;
            case SHRGameSessionStatusPaused:
                timeElapsed = (pauseTime) - referenceTime;
                break;
            case SHRGameSessionStatusFinished:
                timeElapsed = stopTime - referenceTime;
                break;
        }

        // If we have extra time in current game session
        // decrease elapsed time by extra time.
        //
        timeElapsed -= extraTime * 1000;

        return timeElapsed;
    }

    @Override
    public long roundTimeLeft() {
        // Needs at least one started round, since currentRound reads the last element of the list.
        return endCondition.getRoundTimeLeft(currentRound().timeSinceRoundStarted());
    }

    public long getTotalRoundTime() {
        // Round time left at zero elapsed, which is the full round length set by the end
        // condition.
        return endCondition.getRoundTimeLeft(0L);
    }

    /**
     * This check has side effects. The first call that sees the end condition met notifies the
     * scene and finishes the session. Later calls return true from the status check without
     * finishing again.
     */
    public boolean isFinished(SHRGameScene sessionScene) {
        if (status == SHRGameSessionStatus.SHRGameSessionStatusFinished) {
            return true;
        } else {
            if (endCondition.isEndConditionMet()) {
                sessionScene.willFinishGame();
                finish(sessionScene.getContext(), getGame());
                return true;
            }
            return false;
        }
    }

    public boolean isRoundFinished() {
        // A round ends when the session finishes, or when its timer runs out. A round with no
        // positive total round time never ends by the timer here.
        return ((status == SHRGameSessionStatus.SHRGameSessionStatusFinished) || ((roundTimeLeft() <= 0) && (getTotalRoundTime() > 0)));
    }

    public int difficultyUp(Context context, int up) {
        SHRGame game = getGame();
        Log.d("SHRGameSession", "difficultyUp by " + up);
        if (!blockDifficulty) {
            // The step is applied only when the result stays below the number of difficulties;
            // otherwise difficulty stays as it is rather than being capped. Example: with 8
            // difficulties, current 6 and up 2 gives 8, which is not below 8, so 6 is returned.
            if (currentDifficulty + up < game.getConfig(context).getNumberOfDifficulties(context)) {
                Log.d("SHRGameSession", "difficulty is NOT blocked && difficulty + up < number of difficulties : " + game.getConfig(context).getNumberOfDifficulties(context));
                currentDifficulty += up;
            }
        } else {
            Log.d("SHRGameSession", "difficulty is blocked!");
        }
        Log.d("SHRGameSession", "will return currentDifficulty : " + currentDifficulty);
        return currentDifficulty;
    }

    public int difficultyDown(int down) {
        // The step is applied only when current is at least down, so a non-negative step never
        // takes difficulty below zero. Example: current 1 with down 2 leaves 1.
        if (!blockDifficulty && (currentDifficulty >= down)) {
            currentDifficulty -= down;
        }
        return currentDifficulty;
    }

    public void addExtraPoints(int extraPoints) {
        currentScore += extraPoints;
    }

    /**
     * Logged path for adding extra time; the mid-round variants add to the same total without
     * logging.
     */
    public void addExtraTime(long extraTime) {
        Log.d("DEBUG", "extra time added: " + extraTime);
        this.extraTime += extraTime;
    }

    public SHRGameSessionRound getRoundAtIndex(int index) {
        return rounds.get(index);
    }

    public SHRGameSessionRound currentRound() {
        // Returns the last round added; throws IndexOutOfBoundsException if no round was started.
        return rounds.get(rounds.size() - 1);
    }

    @Override
    public NSDictionary configurationForRound(int roundIndex) {
        return getRoundAtIndex(roundIndex).getConfiguration();
    }

    @Override
    public int startNewRound(Context context, SHRGame game) {


        // Each round snapshots the current difficulty and multiplier at its start.
        SHRGameSessionRound round = new SHRGameSessionRound();

        round.setDifficulty(currentDifficulty);
        round.setMultiplier(currentMultiplier);

        //Make sure we don't regenerate the level when the difficulty doesn't actually change.
        if (game.getConfig(context).isLevelAlgorithm() && rounds != null && !rounds.isEmpty() && rounds.get(rounds.size() - 1).getDifficulty() == currentDifficulty) {
            round.setConfiguration(rounds.get(rounds.size() - 1).getConfiguration());
        } else {
            // Otherwise a level is fetched from the config for the round's snapshotted difficulty.
            round.setConfiguration(game.getConfig(context).levelForDifficulty(round.getDifficulty()));
        }

        // The round is started before it is appended, and its index is then looked up in the list.
        round.start();
        rounds.add(round);


        return rounds.indexOf(round);
    }

    public NSDictionary getInitialConfiguration(Context context, SHRGame game) {
        // Opens the config database the same way start does, so the first level can be fetched
        // before the session starts.
        if (!game.getConfig(context).isConfigDBOpen()) {
            game.getConfig(context).openGameConfigDB();
        }
        return game.getConfig(context).levelForDifficulty(initialDifficulty);
    }

    @Override
    public void finishRound(Context context, int roundIndex, boolean result, SHRGameSessionCustomData customData) {
        // Round results that arrive after the session finishes are ignored, so the score stays
        // fixed.
        if (status == SHRGameSessionStatus.SHRGameSessionStatusFinished) {
            return;
        }
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);

        round.finish();
        round.setSuccess(result);
        round.setCustomData(customData);

        // The scoring system runs before points and extra time are read back from the round, so
        // both reflect whatever it recorded on the round.
        scoringSystem.didFinishRound(context, round, result, customData);

        currentScore += round.getPoints();
        addExtraTime(round.getExtraTime());
    }

    public int addMidRoundExtraTimeForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        int extraTimeForRound = scoringSystem.addMidRoundExtraTimeForRound(round);
        // Adds straight to extraTime, bypassing addExtraTime.
        extraTime += extraTimeForRound;
        return extraTimeForRound;
    }

    public int addMidRoundExtraTimeForRound(int roundIndex, Map<String, Object> parameters) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        int extraTimeForRound = 0;
        // A null map falls back to the scoring system's parameterless variant.
        if (parameters != null) {
            extraTimeForRound = scoringSystem.addMidRoundExtraTimeForRound(round, parameters);
        } else {
            extraTimeForRound = scoringSystem.addMidRoundExtraTimeForRound(round);
        }
        extraTime += extraTimeForRound;
        return extraTimeForRound;
    }

    @Override
    public int addMidPointsToRound(int roundIndex) {
        // null here selects the Map overload, since an int parameter cannot take null; that
        // overload then uses the scoring system's parameterless call.
        return addMidPointsToRound(roundIndex, null);
    }

    @Override
    public int addMidPointsToRound(int roundIndex, int customMidRoundPoints) {
        Map<String, Object> parameters = new HashMap<>();
        // The int is boxed into the parameter map under CUSTOM_MID_ROUND_POINTS for the scoring
        // system to read.
        parameters.put(CUSTOM_MID_ROUND_POINTS, customMidRoundPoints);
        return addMidPointsToRound(roundIndex, parameters);
    }

    @Override
    public int addMidPointsToRound(int roundIndex, Map<String, Object> parameters) {
        // As in finishRound, late points after the session finished are ignored.
        if (status == SHRGameSessionStatus.SHRGameSessionStatusFinished) {
            return 0;
        }
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        int pointsForRound = 0;
        if (parameters != null) {
            pointsForRound = scoringSystem.addMidRoundPointsToRound(round, parameters);
        } else {
            pointsForRound = scoringSystem.addMidRoundPointsToRound(round);
        }
        // Mid-round points are kept on the round as a running total and are also added to the
        // session score right away.
        round.setMidPoints(round.getMidPoints() + pointsForRound);

        currentScore += pointsForRound;
        return pointsForRound;
    }

    @Override
    public int pointsForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        // Asks the scoring system, unlike scoreForRound, which returns the points already stored
        // on the round.
        return scoringSystem.pointsForRound(round);
    }

    public int scoreForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        return round.getPoints();
    }

    @Override
    public int streakForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        return round.getStreak();
    }

    @Override
    public int multiplierForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        return round.getMultiplier();
    }

    public long extraTimeForRound(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        return round.getExtraTime();
    }

    @Override
    public long timeSinceRoundStarted(int roundIndex) {
        SHRGameSessionRound round = getRoundAtIndex(roundIndex);
        return round.timeSinceRoundStarted();
    }

    @Override
    public long timeSinceGameStarted() {
        return timeElapsed();
    }

    /**
     * Loads config on demand, because a session rebuilt from a parcel has no scoring system yet.
     */
    public int finalBonus(Context context, SHRGame game) {

        if (scoringSystem == null) {
            loadConfig(context, game);
        }
        return scoringSystem.finalBonus();
    }

    public int gameScore(Context context) {
        // Score without the final bonus. Example: after finish with a bonus of 200, a currentScore
        // of 1200 gives 1000.
        return currentScore - finalBonus(context, game);
    }

    @Override
    public int currentBonus(Context context) {

        if (scoringSystem == null) {
            loadConfig(context, getGame());
        }
        return scoringSystem.currentBonus();
    }

    @Override
    public int maxBonus(Context context) {

        if (scoringSystem == null) {
            loadConfig(context, getGame());
        }
        return scoringSystem.maxBonus();
    }

    @Override
    public int currentStreak(Context context) {

        if (scoringSystem == null) {
            loadConfig(context, getGame());
        }
        return scoringSystem.currentStreak();
    }

    @Override
    public int maxStreak(Context context) {
        if (scoringSystem == null) {
            loadConfig(context, getGame());
        }
        return scoringSystem.maxStreak();
    }

    @Override
    public boolean shouldDisplayTimer() {
        return endCondition.shouldDisplayTimer();
    }

    @Override
    public boolean shouldDisplayRoundTimer() {
        return endCondition.shouldDisplayRoundTimer();
    }

    @Override
    public boolean shouldDisplayRounds() {
        return endCondition.shouldDisplayRounds();
    }
    @Override
    public boolean shouldDisplayStreak() {
        return scoringSystem.shouldDisplayStreak();
    }

    @Override
    public boolean shouldDisplayScore() {
        return scoringSystem.shouldDisplayScore();
    }

    public int getCurrentMultiplier() {
        return currentMultiplier;
    }

    public void setCurrentMultiplier(int currentMultiplier) {
        this.currentMultiplier = currentMultiplier;
    }


    public SHRGamePlaySource getSource() {
        return source;
    }

    public void setSource(SHRGamePlaySource source) {
        this.source = source;
    }

    public Boolean getIsDailyCompleted() {
        return isDailyCompleted;
    }

    public void setIsDailyCompleted(Boolean isDailyCompleted) {
        this.isDailyCompleted = isDailyCompleted;
    }

    public int getGamePlayStatus() {
        return gamePlayStatus;
    }

    public void setGamePlayStatus(int gamePlayStatus) {
        this.gamePlayStatus = gamePlayStatus;
    }


    @Override
    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public int getCurrentStat() {
        int currentStat = 0;

        // One running value is updated in round order: round-type stats keep the highest value
        // seen, and attempt-type stats are added. Example: attempt stats 2 and 4 give 6, and round
        // stats 3 and 5 give 5. Rounds without custom data are skipped.
        for (SHRGameSessionRound round : rounds) {
            if (round.getCustomData() != null) {
                switch (round.getCustomData().getStatType()) {
                    case SHRGameSessionCustomDataStatTypeRound:
                        currentStat = Math.max(currentStat, round.getCustomData().getStat());
                        break;
                    case SHRGameSessionCustomDataStatTypeAttempt:
                        currentStat += round.getCustomData().getStat();
                        break;
                }
            }
        }

        return currentStat;
    }

    public int getCurrentDifficulty() {
        return currentDifficulty;
    }

    public void setCurrentDifficulty(int currentDifficulty) {
        this.currentDifficulty = currentDifficulty;
    }

    public int getInitialDifficulty() {
        return initialDifficulty;
    }

    public void setInitialDifficulty(int initialDifficulty) {
        this.initialDifficulty = initialDifficulty;
    }

    public int getInitialRank() {
        return initialRank;
    }

    public void setInitialRank(int initialRank) {
        this.initialRank = initialRank;
    }

    public boolean isBlockDifficulty() {
        return blockDifficulty;
    }

    public void setBlockDifficulty(boolean blockDifficulty) {
        this.blockDifficulty = blockDifficulty;
    }

    public String getWorkoutPlanId() {
        return workoutPlanId;
    }

    public void setWorkoutPlanId(String workoutPlanId) {
        this.workoutPlanId = workoutPlanId;
    }

    public int getInitialMultiplier() {
        return initialMultiplier;
    }

    public void setInitialMultiplier(int initialMultiplier) {
        this.initialMultiplier = initialMultiplier;
    }

    public String getReferenceTimeInTimestampWithTimeZone() {
        // After any resume this is the start time shifted later by the paused spans, not the
        // wall-clock start.
        return DayUtils.timestampWithTimeZone(referenceTime);
    }
}
