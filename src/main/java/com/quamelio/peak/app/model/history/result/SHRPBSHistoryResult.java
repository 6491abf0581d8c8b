package com.quamelio.peak.app.model.history.result;

/**
 * History result that wraps the PBs earned for a given day
 */

public class SHRPBSHistoryResult extends SHRBaseHistoryResult {

    private int pbs;

    /**
     * Pairs one day's id with the number of PBs earned that day.
     */
    public SHRPBSHistoryResult(int dayId, int pbs) {
        super(dayId);
        this.pbs = pbs;
    }

    public int getPbs() {
        return pbs;
    }

}
