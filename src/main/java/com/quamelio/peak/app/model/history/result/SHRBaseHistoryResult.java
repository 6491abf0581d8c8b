package com.quamelio.peak.app.model.history.result;

/**
 * A value of the user's history for one day, named by its dayId.
 */
public abstract class SHRBaseHistoryResult {

    private int dayId;

    public SHRBaseHistoryResult(int dayId) {
        this.dayId = dayId;
    }

    public int getDayId() {
        return dayId;
    }
}
