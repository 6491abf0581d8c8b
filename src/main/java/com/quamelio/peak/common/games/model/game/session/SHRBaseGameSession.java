/*
 * The abstract base for a session that plays one game of type T. It tracks the session status, the
 * game id, a per-play UUID and the time of the last pause. The display and scoring hooks all
 * report false or zero here, and subclasses override the ones they use. reset puts the session
 * back to idle and issues a new UUID built from gameId, so gameId should be set first. Parcelling
 * goes through the nested converter, which wraps the runtime object with Parcels so the concrete
 * subclass's own wrapper handles its fields.
 */
package com.quamelio.peak.common.games.model.game.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.UUID;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Base class for each type of Game Session : Indicate each task need during a game session
 */

@Parcel(converter = SHRBaseGameSession.SHRBaseGameSessionConverter.class)
public abstract class SHRBaseGameSession<T extends SHRBaseGame> {

    public static class SHRBaseGameSessionConverter implements ParcelConverter<SHRBaseGameSession>{
        @Override
        public void toParcel(SHRBaseGameSession input, android.os.Parcel parcel) {
            // Parcels.wrap picks the wrapper for the input's runtime class, so subclass fields are
            // kept even though the declared type is abstract.
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public SHRBaseGameSession fromParcel(android.os.Parcel parcel) {
            // This class's loader is passed so the nested wrapper class named in the parcel can be
            // resolved.
            return Parcels.unwrap(parcel.readParcelable(SHRBaseGameSession.class.getClassLoader()));
        }
    }

    private static final String TAG = SHRBaseGameSession.class.getSimpleName();

    protected SHRGameSessionStatus status;
    protected String gameId;
    protected String gameUUID;
    protected long pauseTime;
    protected T game;

    /**
     * Leaves game null, so it has to be supplied later through setGame.
     */
    public SHRBaseGameSession(SHRGameSessionStatus status,
                              String gameId,
                              String gameUUID,
                              long pauseTime) {
        super();

        this.status = status;
        this.gameId = gameId;
        this.gameUUID = gameUUID;
        this.pauseTime = pauseTime;
    }

    /**
     * Sets only the game, so status and the ids start null and pauseTime starts at 0.
     */
    protected SHRBaseGameSession(T aGame)
    {
        this.game = aGame;
    }

    /**
     * Joins gameId, the current time in milliseconds and a random UUID with hyphens. For example,
     * gameId "g1" at time 12345 gives "g1-12345-" followed by 32 hex characters.
     */
    protected String generateGameUUID() {
        String randomuuid1 = String.valueOf(TimeUtils.currentTimeMillis());
        String randomuuid2 = UUID.randomUUID().toString();
        // Taking out the UUID's four hyphens means its part adds no separators of its own to the
        // joined result.
        randomuuid2 = randomuuid2.replace("-", "");
        return TextUtils.join("-", new String[]{this.gameId, randomuuid1, randomuuid2});
    }

    public void reset() {
        this.status = SHRGameSessionStatus.SHRGameSessionStatusIdle;
        this.gameUUID = this.generateGameUUID();
    }

    public String getGameUUID() {
        return gameUUID;
    }

    public void pause() {
        // A repeated pause returns early, so pauseTime keeps the moment of the first pause.
        if(this.status == SHRGameSessionStatus.SHRGameSessionStatusPaused) {
            return;
        }

        this.status = SHRGameSessionStatus.SHRGameSessionStatusPaused;
        this.pauseTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Session pause game " + this.pauseTime);
    }

    /**
     * The display hooks default to false and the counters default to zero until a subclass
     * overrides them.
     */
    public boolean shouldDisplayTimer() {
        return false;
    }

    public boolean shouldDisplayStreak() {
        return false;
    }

    public boolean shouldDisplayScore() {
        return false;
    }

    public boolean shouldDisplayRounds() {
        return false;
    }

    public int finishedRounds() {
        return 0;
    }

    public int getTotalNumberOfRounds() {
        return 0;
    }

    public boolean shouldDisplayRoundTimer() {
        return false;
    }

    public int getCurrentScore() {
        return 0;
    }

    public int currentBonus(Context context) {
        return 0;
    }

    public int currentStreak(Context context) {
        return 0;
    }

    public int maxStreak(Context context) {
        return 0;
    }

    public int maxBonus(Context context) {
        return 0;
    }

    public long roundTimeLeft() {
        return 0;
    }

    public int multiplierForRound(int _round) {
        return 0;
    }

    public int streakForRound(int _round) {
        return 0;
    }

    public long timeLeft() {
        return 0;
    }

    public T getGame() {
        return game;
    }

    public void setGame(T game) {
        this.game = game;
    }

    public SHRGameSessionStatus getStatus() {
        return status;
    }

    public void setStatus(SHRGameSessionStatus status) {
        this.status = status;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameUUID(String gameUUID) {
        this.gameUUID = gameUUID;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }
}
