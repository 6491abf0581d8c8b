/*
 * Tracks one play of an adaptive game: lifecycle status, play time net of pauses, correct answers,
 * the current answer streak, and a difficulty level. SHRGameScoring moves the difficulty level by
 * calling back through SHRGameScoringInterface. The Context constructor loads scoring from the
 * game config, while the Parcel constructor restores only the fields SHRAdvGameSession$$Parcelable
 * carries. setModuleManagerInterface must be called before answers, difficulty changes or
 * endGameWithAnalytics, because they report streaks, difficulty, analytics and time through it.
 */
package com.quamelio.peak.common.games.model.advgame.session;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.model.advgame.IModuleManager;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.scoringparameter.SHRGameScoring;
import com.quamelio.peak.common.games.model.advgame.scoringparameter.SHRGameScoringInterface;
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;

import java.util.List;

import net.lorlanor.peakalytics.enums.SHRModuleSource;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel (Parcel.Serialization.BEAN)
public class SHRAdvGameSession extends SHRBaseGameSession<SHRAdvGame> implements SHRGameScoringInterface {
    private static final String TAG = "SHRAdvGameSession";
    private IModuleManager moduleManagerInterface;
    private long referenceTime;
    private long stopTime;
    private int difficultyLevel;
    private int successfulAnswerCount;
    private boolean isFinished;
    private int currentStreak;
    private SHRGameScoring gameScoring;
    private SHRModuleSource source;

    // Parceler calls this constructor when rebuilding a session. gameScoring stays null here, so
    // loadConfig must run before finishRoundWithSuccess.
    @ParcelConstructor
    public SHRAdvGameSession(SHRGameSessionStatus status, String gameId, String gameUUID, long pauseTime, SHRModuleSource source, int difficultyLevel) {
        super(status, gameId, gameUUID, pauseTime);
        this.source = source;
        this.difficultyLevel = difficultyLevel;
    }

    public SHRAdvGameSession(Context context, SHRAdvGame newGame) {
        super(newGame);
        this.game = newGame;
        this.gameUUID = this.generateGameUUID();
        this.isFinished = false;
        this.status = SHRGameSessionStatus.SHRGameSessionStatusIdle;
        this.currentStreak = 0;

        // Load my config from the game.
        this.loadConfig(context, newGame);
    }

    // Creates a new scoring tracker on each call, which restarts its streak counters, and
    // registers this session as its callback receiver.
    public void loadConfig(Context context, SHRAdvGame game) {
        this.gameScoring = new SHRGameScoring();
        this.gameScoring.initWithParameters(game.getConfig(context).getScoringParameters());
        this.gameScoring.scoringInterface = this;

    }

    // referenceTime is the start instant that sessionTimeElapsed measures from, and resume pushes
    // it forward by each pause.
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

    public void pauseSession() {
        super.pause();
    }

    // Shifting referenceTime by the pause length keeps the pause out of elapsed time. Started at
    // 1000, paused at 5000 and resumed at 8000 gives referenceTime 4000, so at 10000 the session
    // shows 6000. pauseTime is cleared so the finished case sees no open pause.
    public void resume() {
        this.status = SHRGameSessionStatus.SHRGameSessionStatusPlaying;
        double now = TimeUtils.currentTimeMillis();

        double pauseGap = (now - this.pauseTime);
        this.referenceTime = (long) (this.referenceTime + pauseGap);
        this.pauseTime = (long) 0 ;
    }

    // stopTime is taken first and status set to Finished before sessionTimeElapsed runs, so the
    // reported time uses the finished branch, measured to stopTime.
    public void endGameWithAnalytics(List<Object> analyticsLogArray) {
        //save the stop time
        this.stopTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "End Game with analytics - " + analyticsLogArray);
        this.moduleManagerInterface.sendAnalyticsLogs(analyticsLogArray);
        this.status = SHRGameSessionStatus.SHRGameSessionStatusFinished;
        this.moduleManagerInterface.saveDifficulty(this.difficultyLevel);
        this.saveStreak();

        long timeInSeconds = this.sessionTimeElapsed();
        Log.d(TAG, "Game time: %f" + timeInSeconds);
        this.moduleManagerInterface.saveTimePlayed(timeInSeconds);
    }

	public int getCurrentStreak(){
		return this.currentStreak;
	}
	
	private void saveStreak(){
		this.moduleManagerInterface.saveStreak(this.currentStreak);
	}
	
    public NSDictionary levelForDifficulty(Context context) {
        return this.game.getConfig(context).getLevelForDifficulty(this.difficultyLevel);
    }

    // A correct answer raises both the total and the streak and saves the streak at once. A wrong
    // one resets only the streak and does not save it.
    public void answerCorrect(boolean wasCorrect) {
        if (wasCorrect) {
            this.successfulAnswerCount += 1;
            this.currentStreak ++;
            Log.d(TAG, "SUCCESSFUL ANSWER COUNT: " + this.successfulAnswerCount + " - STREAK: " + this.currentStreak);
			this.saveStreak();
        } else {
                Log.d(TAG, "reset streak - no save as only called on replay round");
                this.currentStreak = 0;
        }
    }
    
    public int correctAnswer(){
    	return this.successfulAnswerCount;
    }

    // This changes only the scoring tracker's consecutive-round counters; the answer streak is
    // kept separately.
    public void finishRoundWithSuccess(Context context, boolean wasPerfect) {
        //let the scoring Params deal with this
        this.gameScoring.finishRoundWithSuccess(context, wasPerfect);
    }

    public void gameFinished() {
        this.isFinished = true;
    }

    public boolean isGameFinished() {
        return this.isFinished;
    }

    // Playing measures to now, Paused to the pause instant, Finished to stopTime, and Idle returns
    // 0. In the finished case a pause that was never resumed is also subtracted: reference 1000,
    // paused at 5000 and stopped at 8000 gives 7000 minus 3000, which is 4000.
    public long sessionTimeElapsed() {
        long elapsedTime = 0;
        long pauseGap = 0;
        long nowTime = 0;
        switch (this.status) {
            case SHRGameSessionStatusPlaying:
                nowTime = TimeUtils.currentTimeMillis();
                elapsedTime = (nowTime - this.referenceTime);
                pauseGap = 0;
                break;
            case SHRGameSessionStatusPaused:
                nowTime = this.pauseTime;
                elapsedTime = (nowTime - this.referenceTime);
                pauseGap = 0;
                break;
            case SHRGameSessionStatusFinished:
                elapsedTime = 0;
                pauseGap = 0;
                Log.d(TAG, "Game session elapsed time finished");
                if (this.pauseTime > 0) {
                    pauseGap = this.stopTime - this.pauseTime;
                    Log.d(TAG, "pause gap: " + pauseGap);
                }
                nowTime = this.stopTime;
                elapsedTime = (nowTime - this.referenceTime);
                break;
            case SHRGameSessionStatusIdle:
            default:
                elapsedTime = 0;
                pauseGap = 0;
                break;

        }

        return elapsedTime - pauseGap;
    }

    public SHRModuleSource getSource() {
        return source;
    }

    public void setSource(SHRModuleSource source) {
        this.source = source;
    }

    //scoring interface
    @Override
    public void incrementDifficulty(Context context) {
       
        // The bound is checked before incrementing, so the level can reach getNumberOfDifficulties
        // itself. With 5 difficulties, level 4 becomes 5 and level 5 stays. Each change is
        // reported through the module manager.
        if(this.difficultyLevel < this.game.getConfig(context).getNumberOfDifficulties(context)){
        	this.difficultyLevel++;
        Log.d(TAG, "increment difficulty to: " + this.difficultyLevel);
        this.moduleManagerInterface.eventChangeDifficulty(this.difficultyLevel);
        }
    }

    @Override
    public void decrementDifficulty() {
         // The level stops at 0, and no event is sent when it is already at the bottom.
         if (this.difficultyLevel > 0) {
        	 this.difficultyLevel--;
        Log.d(TAG, "decrement difficulty to: " + this.difficultyLevel);
        moduleManagerInterface.eventChangeDifficulty(this.difficultyLevel);
         }
    }

    // Sets the level directly, without the bounds or the change event that the scoring callbacks
    // apply.
    public void setDifficultyLevel(int difficultyLevel){
    	this.difficultyLevel = difficultyLevel;
    }
    
    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setModuleManagerInterface(IModuleManager moduleManagerInterface) {
        this.moduleManagerInterface = moduleManagerInterface;
    }
}
