/*
 * Names of the events sent by PIXCell on each state change and by PIXLineStatus on each completion
 * update.
 */
package com.quamelio.peak.games.pix.model;

public class PIXEvents {
    public static final String PIX_EVENT_CELL_STATE_CHANGED = "PIXEventCellStateChanged";
    public static final String PIX_EVENT_LINE_STATUS_COMPLETED = "PIXEventLineStatusCompleted";
}
