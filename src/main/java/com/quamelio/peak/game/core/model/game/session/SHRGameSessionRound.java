package com.quamelio.peak.game.core.model.game.session;

import com.quamelio.peak.game.core.utils.TimeUtils;
import com.dd.plist.NSDictionary;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a game session round
 * A round is a subunit of a session.
 * A round can be:
 * <p/>
 * - modified (set some points, success (to true/false), etc)
 */
public class SHRGameSessionRound {

    /**
     * Default constructor, creating an idle round
     */
    public SHRGameSessionRound() {
        // Only the status is set here. The numbers and times stay zero, and configuration and
        // customData stay null until they are assigned.
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusIdle;
    }

    /**
     * Creates a round from all its values except the configuration
     */
    public SHRGameSessionRound(int difficulty, int index, boolean success, int points, int midPoints, int multiplier, int streak, long extraTime, SHRGameSessionCustomData customData, SHRGameSessionRoundStatus status, long referenceTime, long stopTime, long pauseTime, long duration) {
        // Configuration is not a parameter, so a round built here, as the parcel reader builds it,
        // has a null configuration until setConfiguration is called.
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
    }

    /**
     * Returns the round difficulty level
     * @return difficulty of the round
     */
    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Returns the round index
     * @return index of the round
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns true if success, false otherwise
     * @return is success boolean value
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the points
     * @return points of the round
     */
    public int getPoints() {
        return points;
    }

    /**
     * Returns the midpoints
     * @return midpoints of the round
     */
    public int getMidPoints() {
        return midPoints;
    }

    /**
     * Returns the current multiplier in the round
     * @return current multiplier of the round
     */
    public int getMultiplier() {
        return multiplier;
    }

    /**
     * Returns the streak of the round
     * @return streak of the round
     */
    public int getStreak() {
        return streak;
    }

    /**
     * Returns the extra time of the round
     * @return extra time of the round
     */
    public long getExtraTime() {
        return extraTime;
    }

    /**
     * Returns the round configuration
     * @return round configuration
     */
    public NSDictionary getConfiguration() {
        return configuration;
    }

    /**
     * Sets the round configuration
     * @param configuration round configuration
     */
    public void setConfiguration(NSDictionary configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns the custom data of the round
     * @return customData
     */
    public SHRGameSessionCustomData getCustomData() {
        return customData;
    }

    /**
     * Returns the status of the round
     * @return status
     */
    public SHRGameSessionRoundStatus getStatus() {
        return status;
    }

    /**
     * Returns the reference time of thte round
     * @return reference time of the round
     */
    public long getReferenceTime() {
        return referenceTime;
    }

    /**
     * Returns the stop time of the round
     * @return stop time of the round
     */
    public long getStopTime() {
        return stopTime;
    }

    /**
     * Returns the pause time in the round
     * @return pause time of the the round
     */
    public long getPauseTime() {
        return pauseTime;
    }

    /**
     * Returns the duration of the round
     * @return duration of the round
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Sets the difficulty of the round
     * @param difficulty difficulty of the round
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Sets the index of the round
     * @param index index of the round
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets the success status of the round
     * @param success status of the round
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Sets the points of the round
     * @param points points of the round
     */
    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Sets the mid points of the round
     * @param midPoints mid points of the round
     */
    public void setMidPoints(int midPoints) {
        this.midPoints = midPoints;
    }

    /**
     * Sets the current multiplier of the round
     * @param multiplier multiplier of the round
     */
    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Sets the streak of the round
     * @param streak streak of the round
     */
    public void setStreak(int streak) {
        this.streak = streak;
    }

    /**
     * Sets the extra time of the round
     * @param extraTime extra time of the round
     */
    public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    /**
     * Sets the custom data of the round
     * @param customData custom data of the round
     */
    public void setCustomData(SHRGameSessionCustomData customData) {
        this.customData = customData;
    }

    /**
     * Sets the status of the round
     * @param status status of the round
     */
    public void setStatus(SHRGameSessionRoundStatus status) {
        this.status = status;
    }

    /**
     * Sets the reference time of the round
     * @param referenceTime reference time of the round
     */
    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    /**
     * Sets the stop time of the round
     * @param stopTime stop time of the round
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Sets the pause time of the round
     * @param pauseTime pause time of the round
     */
    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * Sets the duration of the round
     * @param duration duration of the round
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The difficulty of the round */
    public int difficulty;

    /** The index of the round */
    public int index;

    /** Indicates if the round is a success or not */
    public boolean success;

    /** The points */
    public int points;

    /** The number of midPoints */
    public int midPoints;

    /** The multiplier */
    public int multiplier;

    /** The streak */
    public int streak;

    /** The extra time */
    public long extraTime;

    /** The  configuration */
    public NSDictionary configuration;

    /** An optional round customData object */
    public SHRGameSessionCustomData customData;

    /** The round status */
    public SHRGameSessionRoundStatus status;

    /** The round reference time */
    public long referenceTime;

    /** The round stop time */
    public long stopTime;

    /** The round pause time */
    public long pauseTime;

    /** The round duration */
    public long duration;

    /** Returns the total points associated to this round, as an addition of points and midPoints */
    public long totalPoints(){
        // The int sum is widened to long. For example, 120 points and 30 midPoints give 150, which
        // toJSON reports under "points".
        return midPoints + points;
    }

    /******** SETUP methods ********/

    /**
     * Starts the round
     */
    public void start() {
        // Only an idle round can start. Calling start again while playing, paused or ended changes
        // nothing.
        if (this.status != SHRGameSessionRoundStatus.SHRGameSessionRoundStatusIdle) {
            return;
        }
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPlaying;
        // The clock starts here. Pause and resume shift this value instead of keeping a separate
        // paused total.
        this.referenceTime = TimeUtils.currentTimeMillis();
        // midPoints restart from zero on start, while points keep any earlier value.
        this.midPoints = 0;
    }

    /******** TIMING methods ********/

    /**
     * Returns the duration of the round, paused time excluded
     */
    public long duration() {
        // Returns the stored value. It stays zero until finish or interrupt computes it, unless it
        // was set through the constructor or the setter.
        return this.duration;
    }

    /**
     * Returns the total time since the timer started and the current moment
     */
    public long timeSinceRoundStarted() {
        // Because resume pushes referenceTime forward, completed pauses are left out. During an
        // ongoing pause the result still grows with the clock.
        long now = TimeUtils.currentTimeMillis();
        return now - referenceTime;
    }

    /**
     * Pauses the timer for the round
     */
    public void pause() {
        // Only a playing round can pause, so a second pause keeps the first pauseTime.
        if (this.status != SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPlaying) {
            return;
        }
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPaused;
        this.pauseTime = TimeUtils.currentTimeMillis();
    }

    /**
     * Resumes the timer for the round
     */
    public void resume() {
        // Ignored unless paused, so a resume without a matching pause cannot shift the clock.
        if (this.status != SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPaused) {
            return;
        }
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusPlaying;
        long now = TimeUtils.currentTimeMillis();
        // Moves the start forward by the paused span. Example: referenceTime 1000, paused at 5000
        // and resumed at 8000 gives referenceTime 4000. Finishing at 10000 then yields duration
        // 6000: 4000 played before the pause and 2000 after.
        this.referenceTime += (now - this.pauseTime);
        // Zero means no pause is pending.
        this.pauseTime = 0;
    }

    /**
     * Stops the round
     */
    public void finish() {
        // Finished and Interrupted are terminal. Once either is set, neither finish nor interrupt
        // changes the status, stopTime or duration.
        if (this.status == SHRGameSessionRoundStatus.SHRGameSessionRoundStatusFinished
                || this.status == SHRGameSessionRoundStatus.SHRGameSessionRoundStatusInterrupted) {
            return;
        }
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusFinished;
        this.stopTime = TimeUtils.currentTimeMillis();
        // Elapsed time since the shifted start, so pauses that were already resumed are left out.
        // A pending pause ends the count at pauseTime.
        this.duration = ((this.pauseTime != 0 ? this.pauseTime : this.stopTime) - this.referenceTime);
    }

    /**
     * Interrupts the round
     */
    public void interrupt() {
        if (this.status == SHRGameSessionRoundStatus.SHRGameSessionRoundStatusFinished
                || this.status == SHRGameSessionRoundStatus.SHRGameSessionRoundStatusInterrupted) {
            return;
        }
        // Same timing as finish. Only the status differs, which is what tells the two endings
        // apart.
        this.status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusInterrupted;
        this.stopTime = TimeUtils.currentTimeMillis();
        this.duration = ((this.pauseTime != 0 ? this.pauseTime : this.stopTime) - this.referenceTime);

    }

    /**
     * Returns true if the round is finished otherwise false
     */
    public boolean isFinished() {
        // An interrupted round does not count as finished.
        return this.status == SHRGameSessionRoundStatus.SHRGameSessionRoundStatusFinished;
    }

    /******** SERIALIZATION/SAVING methods ********/

    /**
     * Returns a JSON representation of this object
     */
    public JSONObject toJSON() {
        JSONObject ret = new JSONObject();
        try {
            // Both start as empty objects, so "problem" and "analytic" are present even without
            // custom data or when Jackson cannot serialise it.
            JSONObject problem = new JSONObject();
            JSONObject analytics = new JSONObject();
            if (this.customData != null) {
                if (this.customData.getProblem() != null) {
                    try {
                        // Jackson writes a string that org.json parses again, so the problem must
                        // serialise to a JSON object. A JSON array throws JSONException and ends
                        // the outer try.
                        problem = new JSONObject(new ObjectMapper().writeValueAsString(this.customData.getProblem()));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }

                if (this.customData.getCustomAnalytics() != null) {
                    try {
                        analytics = new JSONObject(new ObjectMapper().writeValueAsString(this.customData.getCustomAnalytics()));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }

            ret.put("problem", problem);
            ret.put("diff", this.difficulty);
            ret.put("success", this.success);
            ret.put("duration", this.duration);
            // The "points" key carries points plus midPoints, not the points field alone.
            ret.put("points", this.totalPoints());
            ret.put("analytic", analytics);
        } catch (JSONException e) {
            // On a JSONException the object is returned with only the keys put before the failure.
            e.printStackTrace();
        }
        return ret;
    }

}
