/*
 * Holds the state of one play of an SHRAdvGame: difficulty level, correct answers, current streak,
 * status and timing. Round results go to an SHRGameScoring built in loadConfig, which calls back
 * into incrementDifficulty or decrementDifficulty here. Those methods, answerCorrect and
 * endGameWithAnalytics report through the module manager, so setModuleManagerInterface must be
 * called first. Playing time is measured from referenceTime, which resume shifts to skip pauses.
 */
package com.quamelio.peak.game.core.model.advgame.session;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.game.core.model.advgame.IModuleManager;
import com.quamelio.peak.game.core.model.advgame.SHRAdvGame;
import com.quamelio.peak.game.core.model.advgame.scoringparameter.SHRGameScoring;
import com.quamelio.peak.game.core.model.advgame.scoringparameter.SHRGameScoringInterface;
import com.quamelio.peak.game.core.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.game.core.model.game.session.SHRGameSessionStatus;
import com.quamelio.peak.game.core.utils.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.List;

import app.shared.session.source.GameSessionSource;

public class SHRAdvGameSession extends SHRBaseGameSession<SHRAdvGame> implements SHRGameScoringInterface {
    public static final String TAG = "SHRAdvGameSession";
    /**
     * Only loadConfig assigns this. The six-argument constructor that the Parcel reader uses
     * leaves it null.
     */
    public SHRGameScoring gameScoring;
    public int successfulAnswerCount;
    public int difficultyLevel;
    public int currentStreak;
    public GameSessionSource source;
    public IModuleManager moduleManagerInterface;
    public long stopTime;// in ms
    /**
     * This is the start of timed play. resume moves it forward by the length of each pause, so
     * elapsed time excludes pauses.
     */
    public long referenceTime;
    public boolean isFinished;



    /**
     * This is the restore path and sets only what the Parcel carried. Streak, counts and
     * gameScoring keep their Java defaults until something sets them.
     */
    public SHRAdvGameSession(SHRGameSessionStatus status, String gameId, String gameUUID, long pauseTime, GameSessionSource source, int difficultyLevel) {
        super(status, gameId, gameUUID, pauseTime);
        this.source = source;
        this.difficultyLevel = difficultyLevel;
    }

    public SHRAdvGameSession(Context context, SHRAdvGame game) {
        super(game);
        this.game = game;
        this.gameUUID = this.generateGameUUID();
        this.isFinished = false;
        this.status = SHRGameSessionStatus.SHRGameSessionStatusIdle;
        this.currentStreak = 0;
        // This reads scoring parameters from the game's config, so the config must supply
        // streak_up and streak_down.
        this.loadConfig(context, game);
    }

    private void saveStreak() {
        this.moduleManagerInterface.saveStreak(currentStreak);
    }

    /**
     * A correct answer saves the new streak at once. A wrong answer only zeroes it and leaves the
     * saved value alone until the next save.
     */
    public void answerCorrect(boolean answerCorrect) {
        if (answerCorrect) {
            successfulAnswerCount++;
            currentStreak++;
            Log.d(TAG, "SUCCESSFUL ANSWER COUNT: " + successfulAnswerCount + " - STREAK: " + currentStreak);
            this.saveStreak();

        } else {
            Log.d(TAG, "reset streak - no save as only called on replay round");
            this.currentStreak = 0;
        }
    }

    public int correctAnswer() {
        return successfulAnswerCount;
    }

    @Override
    public void decrementDifficulty() {
        // The floor is 0. At level 0 a losing streak changes nothing and sends no event.
        if (difficultyLevel > 0) {
            difficultyLevel--;
            Log.d(TAG, "decrement difficulty to: " + difficultyLevel);
            this.moduleManagerInterface.eventChangeDifficulty(difficultyLevel);
        }
    }

    public void endGameWithAnalytics(List<Object> analyticsObject) {
        stopTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "End Game with analytics - " + analyticsObject);
        this.moduleManagerInterface.sendAnalyticsLogs(analyticsObject);
        // Status becomes Finished before sessionTimeElapsed runs below, so that call takes the
        // branch that uses the stopTime just recorded.
        this.status = SHRGameSessionStatus.SHRGameSessionStatusFinished;
        this.moduleManagerInterface.saveDifficulty(difficultyLevel);
        this.saveStreak();
        long timePlayed = sessionTimeElapsed();
        Log.d(TAG, "Game time: %f" + timePlayed);
        this.moduleManagerInterface.saveTimePlayed(timePlayed);
    }

    public void finishRoundWithSuccess(Context context, boolean success) {
        gameScoring.finishRoundWithSuccess(context, success);
    }

    public void gameFinished() {
        isFinished = true;
    }

    public int getCurrentStreak() {
        return currentStreak;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public GameSessionSource getSource() {
        return source;
    }

    @Override
    public void incrementDifficulty(Context context) {
        // The ceiling includes getNumberOfDifficulties itself. With 5 difficulties, levels run
        // from 0 to 5, and an increment from 4 reaches 5.
        if (difficultyLevel < game.getConfig(context).getNumberOfDifficulties(context)) {
            difficultyLevel++;
            Log.d(TAG, "increment difficulty to: " + difficultyLevel);
            this.moduleManagerInterface.eventChangeDifficulty(difficultyLevel);
        }
    }

    public boolean isGameFinished() {
        return isFinished;
    }

    public void pauseSession() {
        super.pause();
    }

    public NSDictionary levelForDifficulty(Context context) {
        return this.game.getConfig(context).getLevelForDifficulty(difficultyLevel);
    }

    public void setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setModuleManagerInterface(IModuleManager moduleManagerInterface) {
        this.moduleManagerInterface = moduleManagerInterface;
    }

    public void setSource(GameSessionSource source) {
        this.source = source;
    }

    /**
     * This resets the counters and starts the clock but does not touch difficultyLevel, which
     * carries over.
     */
    public void startGame() {
        this.status = SHRGameSessionStatus.SHRGameSessionStatusPlaying;
        this.isFinished = false;
        this.successfulAnswerCount = 0;
        this.currentStreak = 0;
        this.referenceTime = TimeUtils.currentTimeMillis();
    }

    public void startRound() {
        this.currentStreak = 0;
    }

    public void loadConfig(Context context, SHRAdvGame game) {
        this.gameScoring = new SHRGameScoring();
        this.gameScoring.initWithParameters(game.getConfig(context).getScoringParameters());
        this.gameScoring.scoringInterface = this;
    }

    public void resume() {
        this.status = SHRGameSessionStatus.SHRGameSessionStatusPlaying;
        double interval = TimeUtils.currentTimeMillis();
        // This shifts the start forward by the pause length. For example, with a start at 1000, a
        // pause at 5000 and a resume at 8000, referenceTime becomes 4000, so the 3000 ms of pause
        // are not counted.
        this.referenceTime += (interval - this.pauseTime);
        this.pauseTime = 0;
    }

    /**
     * Returns the elapsed milliseconds of play, computed according to status. Idle, and any status
     * without a case, gives 0.
     */
    public long sessionTimeElapsed() {
        long interval = 0;
        switch (status) {
            case SHRGameSessionStatusPlaying:
                interval = TimeUtils.currentTimeMillis() - referenceTime;
                break;
            case SHRGameSessionStatusPaused:
                interval = pauseTime - referenceTime;
                break;
            case SHRGameSessionStatusFinished:
                Log.d(TAG, "Game session elapsed time finished");
                long pauseGap = 0;
                // A nonzero pauseTime at finish means the game ended while paused, since resume
                // zeroes it, so the time from pause to stop is removed. For example, a start at 0,
                // a pause at 60000 and a stop at 90000 give 60000.
                if (pauseTime > 0) {
                    pauseGap = stopTime - pauseTime;
                    Log.d(TAG, "pause gap: " + pauseGap);
                }
                interval = (stopTime - referenceTime) - pauseGap;
                break;

            default:
                break;
        }

        return interval;

        }
}
