/*
 * Models one round of a game session: its score counters, difficulty, outcome, custom data and a
 * timing state machine driven by start, pause, resume, finish and interrupt. Each transition
 * checks the current status and returns silently when the call doesn't apply, so calls out of
 * order are ignored rather than failing. Times come from TimeUtils in milliseconds; referenceTime
 * marks the start and is shifted forward on resume so elapsed time skips pauses. toJSON turns the
 * round into a result object with problem, difficulty, success, duration, total points and
 * analytics.
 */
package com.quamelio.peak.common.games.model.game.session;

import static com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus.SHRGameSessionRoundStatusFinished;
import static com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus.SHRGameSessionRoundStatusIdle;
import static com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus.SHRGameSessionRoundStatusInterrupted;
import static com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPaused;
import static com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPlaying;

import android.text.TextUtils;

import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSDictionary;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel(Parcel.Serialization.BEAN)
public class SHRGameSessionRound {
    @Transient
    private NSDictionary configuration;
    private int points;
    private int difficulty;
    private int multiplier;
    private long extraTime;
    private int streak;
    private int midPoints;
    private boolean success;
    private SHRGameSessionCustomData customData;
    private int index;
    /**
     * Built from index, current millis and a random UUID without dashes; for example index 3 gives
     * "3-<millis>-<32 hex chars>". It is regenerated whenever the index changes.
     */
    private String gameSessionRoundUUID;

    private SHRGameSessionRoundStatus status;
    private long referenceTime;
    private long stopTime;
    private long pauseTime;
    private long duration;

    /**
     * A new round starts Idle, the only state start accepts; its UUID begins with index 0.
     */
    public SHRGameSessionRound() {
        status = SHRGameSessionRoundStatusIdle;
        gameSessionRoundUUID = generateRoundUUID();
    }

    /**
     * Used by the parcel reader to rebuild a round; index is assigned before the UUID is
     * generated, so the new UUID carries the restored index.
     */
    @ParcelConstructor
    public SHRGameSessionRound(int difficulty, int index, boolean success, int points, int midPoints, int multiplier, int streak, long extraTime,
        SHRGameSessionCustomData customData, SHRGameSessionRoundStatus status, long referenceTime, long stopTime, long pauseTime, long duration) {
        this.difficulty = difficulty;
        this.index = index;
        this.success = success;
        this.points = points;
        this.midPoints = midPoints;
        this.multiplier = multiplier;
        this.streak = streak;
        this.extraTime = extraTime;
        this.customData = customData;
        this.status = status;
        this.referenceTime = referenceTime;
        this.stopTime = stopTime;
        this.pauseTime = pauseTime;
        this.duration = duration;
        this.gameSessionRoundUUID = generateRoundUUID();
    }

    public void start() {
        // Calling start a second time keeps the first referenceTime.
        if (status != SHRGameSessionRoundStatusIdle) {
            return;
        }
        status = SHRGameSessionRoundStatusPlaying;
        referenceTime = TimeUtils.currentTimeMillis();
        // midPoints restarts at zero so totalPoints doesn't carry midPoints set before the round
        // started.
        midPoints = 0;
    }

    public void pause() {

        if (status != SHRGameSessionRoundStatusPlaying) {
            return;
        }

        status = SHRGameSessionRoundStatusPaused;
        // pauseTime must stay nonzero while paused, since finish and interrupt treat a nonzero
        // value as an open pause.
        pauseTime = TimeUtils.currentTimeMillis();
    }

    public void resume() {
        if (status != SHRGameSessionRoundStatusPaused) {
            return;
        }

        status = SHRGameSessionRoundStatusPlaying;
        long now = TimeUtils.currentTimeMillis();
        // Shifting the start by the pause length removes the pause from elapsed time: started at
        // 1000, paused at 4000, resumed at 7000 gives a referenceTime of 4000, so 3000 ms of play
        // remain counted.
        referenceTime = referenceTime + (now - pauseTime);
        // Clearing pauseTime tells finish and interrupt that no pause is open, so they measure up
        // to stopTime.
        pauseTime = 0;

    }

    /**
     * Accepted from any state except Finished or Interrupted. A paused round's duration ends at
     * pauseTime, so the pause still in progress is left out.
     */
    public void finish() {
        if (status == SHRGameSessionRoundStatusFinished || status == SHRGameSessionRoundStatusInterrupted) {
            return;
        }

        status = SHRGameSessionRoundStatusFinished;
        stopTime = TimeUtils.currentTimeMillis();
        // With referenceTime 1000 and stopTime 6000 the duration is 5000; if the round was paused
        // at 4000 it is 3000.
        duration = (pauseTime != 0 ? pauseTime : stopTime) - referenceTime;
    }

    public void interrupt() {
        if (status == SHRGameSessionRoundStatusFinished || status == SHRGameSessionRoundStatusInterrupted) {
            return;
        }

        status = SHRGameSessionRoundStatusInterrupted;
        stopTime = TimeUtils.currentTimeMillis();
        // Same duration rule as finish; only the resulting status differs, and isFinished stays
        // false.
        duration = (pauseTime != 0 ? pauseTime : stopTime) - referenceTime;
    }

    public boolean isFinished() {
        return status == SHRGameSessionRoundStatusFinished;
    }

    public long duration() {
        return duration;
    }

    public long timeSinceRoundStarted() {
        // Because resume shifts referenceTime, this excludes completed pauses, but during a pause
        // it keeps growing.
        return TimeUtils.currentTimeMillis() - referenceTime;
    }

    public long totalPoints(){
        // This sum is what toJSON reports as points.
        return midPoints + points;
    }

    @Transient
    public NSDictionary getConfiguration() {
        return configuration;
    }

    @Transient
    public void setConfiguration(NSDictionary configuration) {
        this.configuration = configuration;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getMidPoints() {
        return midPoints;
    }

    public void setMidPoints(int midPoints) {
        this.midPoints = midPoints;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public SHRGameSessionCustomData getCustomData() {
        return customData;
    }

    public void setCustomData(SHRGameSessionCustomData customData) {
        this.customData = customData;
    }

    /**
     * Each map is serialized to a JSON string by Jackson and reparsed into an org.json object; if
     * Jackson fails, or customData or a map is null, an empty object is sent instead. A
     * JSONException leaves whatever keys were already put.
     */
    public JSONObject toJSON() {
        JSONObject roundResultJSON = new JSONObject();
        try {
            JSONObject problemJSON = new JSONObject();
            JSONObject analyticJSON = new JSONObject();
            if (customData != null) {
                if (customData.getProblem() != null) {
                    try {
                        problemJSON = new JSONObject((new ObjectMapper()).writeValueAsString(customData.getProblem()));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
                if (customData.getCustomAnalytics() != null) {
                    try {
                        analyticJSON = new JSONObject((new ObjectMapper()).writeValueAsString(customData.getCustomAnalytics()));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
            roundResultJSON.put("problem", problemJSON);
            roundResultJSON.put("diff", difficulty);
            roundResultJSON.put("success", success);
            roundResultJSON.put("duration", duration);
            roundResultJSON.put("points", totalPoints());
            roundResultJSON.put("analytic", analyticJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roundResultJSON;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // The UUID embeds the index, so it is rebuilt to match the new one.
        this.gameSessionRoundUUID = generateRoundUUID();
    }

    public SHRGameSessionRoundStatus getStatus() {
        return status;
    }

    public void setStatus(SHRGameSessionRoundStatus status) {
        // Sets the status directly, bypassing the transition checks and leaving the timing fields
        // unchanged.
        this.status = status;
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getGameSessionRoundUUID() {
        return gameSessionRoundUUID;
    }

    private String generateRoundUUID() {
        String timestampMs = String.valueOf(TimeUtils.currentTimeMillis());
        String uniqueString = UUID.randomUUID().toString().replace("-", "");
        String roundUUID = TextUtils.join("-", new String[] {String.valueOf(index), timestampMs, uniqueString});
        return roundUUID;
    }
}
