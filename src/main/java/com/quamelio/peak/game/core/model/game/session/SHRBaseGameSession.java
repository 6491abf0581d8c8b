package com.quamelio.peak.game.core.model.game.session;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.quamelio.peak.game.core.model.game.SHRBaseGame;
import com.quamelio.peak.game.core.utils.TimeUtils;

import java.util.UUID;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Base for a game session. Every score, streak, timer and round hook returns 0 or false here, so a
 * subclass shows nothing in the HUD until it overrides the matching method.
 */
public abstract class SHRBaseGameSession <T extends SHRBaseGame> {
    public static final String TAG = "SHRBaseGameSession";

    //game
    public T game;
    //Status
    public SHRGameSessionStatus status;
    //Game id and uuid
    public String gameId;
    public String gameUUID;
    //Pause time: set when the session is paused
    public long pauseTime;

    /**
     * Restores saved state without a game; game stays null until setGame is called.
     */
    public SHRBaseGameSession( SHRGameSessionStatus status, String gameId, String gameUUID, long pauseTime) {
        this.status = status;
        this.gameId = gameId;
        this.gameUUID = gameUUID;
        this.pauseTime = pauseTime;
    }

    /**
     * Leaves status, gameId, gameUUID and pauseTime unset (null or 0); gameUUID only gets a value
     * through reset or setGameUUID.
     */
    public SHRBaseGameSession(T game) {
        this.game = game;
    }


    // Score: Get the current session score
    public int getCurrentScore() {
        return 0;
    }

    // Streak: should display Streak in the HUD
    public boolean shouldDisplayStreak() {
        return false;
    }

    // Streak: max streak + streak number at a particular round
    public int maxStreak(Context iContext) {
        return 0;
    }

    public int streakForRound(int iRound) {
        return 0;
    }

    public int multiplierForRound(int iRound) {
        return 0;
    }

    // Timer: should display a timer in the HUD
    public boolean shouldDisplayTimer() {
        return false;
    }

    // Timer: should display a round timer in the HUD
    public boolean shouldDisplayRoundTimer() {
        return false;
    }

    // Timer: time left in the session
    public long timeLeft() {
        return 0;
    }

    // Timer: time left in the current round
    public long roundTimeLeft() {
        return 0;
    }

    // Round: Should display the rounds in the HUD
    public boolean shouldDisplayRounds() {
        return false;
    }

    // Round: Number of rounds finished
    public int finishedRounds() {
        return 0;
    }

    // Round: Total number of rounds
    public int getTotalNumberOfRounds() {
        return 0;
    }

    // Score: Should display the Score in HUD
    public boolean shouldDisplayScore() {
        return false;
    }

    public void pause() {
        // A second pause returns early so pauseTime keeps the moment of the first pause instead of
        // moving forward.
        if (status == SHRGameSessionStatus.SHRGameSessionStatusPaused){
            //Pause only once
            return;
        }
        status = SHRGameSessionStatus.SHRGameSessionStatusPaused;
        pauseTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Session pause game "+pauseTime);
    }

    /**
     * Each reset starts a new attempt under a fresh UUID and sets Idle even from Paused; pauseTime
     * is left as it was.
     */
    public void reset() {
        status = SHRGameSessionStatus.SHRGameSessionStatusIdle;
        gameUUID = generateGameUUID();
    }

    /**
     * Builds "gameId-<millis>-<32 hex digits>", with the UUID dashes removed so the only dashes
     * are the two separators. A null gameId is joined as the text null.
     */
    public String generateGameUUID() {
        String timestamp = String.valueOf(TimeUtils.currentTimeMillis());
        String suffix = UUID.randomUUID().toString().replace("-", "");
        return TextUtils.join("-", new String[] { gameId, timestamp, suffix });
    }

    public SHRGameSessionStatus getStatus() {
        return status;
    }
    public String getGameId() {
        return gameId;
    }

    public String getGameUUID() {
        return gameUUID;
    }

    public T getGame() {
        return game;
    }
    public long getPauseTime() {
        return pauseTime;
    }

    public void setStatus(SHRGameSessionStatus status) {
        this.status = status;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameUUID(String gameUUID) {
        this.gameUUID = gameUUID;
    }

    public void setGame(T game) {
        this.game = game;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * Writes the session as a nested Parcelable and reads it back with this class's loader.
     */
    public static class SHRBaseGameSessionConverter implements ParcelConverter<SHRBaseGameSession> {

        @Override
        public void toParcel(SHRBaseGameSession input, Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input),0);
        }

        @Override
        public SHRBaseGameSession fromParcel(Parcel parcel) {
            return Parcels.<SHRBaseGameSession>unwrap(parcel.readParcelable(SHRBaseGameSession.class.getClassLoader()));
        }
    }
}
