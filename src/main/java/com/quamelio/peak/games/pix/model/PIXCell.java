/*
 * A single puzzle cell that holds its grid position and its state. Each state change is announced
 * through the shared dispatcher, with the cell itself as sender, so any listener can re-read it.
 */
package com.quamelio.peak.games.pix.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;

public class PIXCell {

    private PIXCellState state;
    private PIXIndex gridIndex;
    private SHREventDispatcher dispatcher;

    public PIXCell(PIXIndex gridIndex, SHREventDispatcher dispatcher) {
        // The constructor sets the field directly, so new cells start empty without sending an
        // event.
        this.state = PIXCellState.PIXCellStateEmpty;
        this.gridIndex = gridIndex;
        this.dispatcher = dispatcher;
    }

    public PIXCellState getState() {
        return this.state;
    }

    /**
     * Sends the event even when the new state equals the old one. PIXGrid calls this while
     * building its solution grid, so solution cells dispatch events too.
     */
    public void setState(PIXCellState state) {
        this.state = state;
        this.dispatcher.sendEvent(PIXEvents.PIX_EVENT_CELL_STATE_CHANGED, this, null);
    }

    public PIXIndex getGridIndex() {
        return gridIndex;
    }

    public void setGridIndex(PIXIndex gridIndex) {
        this.gridIndex = gridIndex;
    }

    public enum PIXCellState {
        PIXCellStateEmpty(0),
        PIXCellStateSelected(1),
        PIXCellStateBlocked(2);

        public int id;

        PIXCellState(int id) {
            this.id = id;
        }

        /**
         * Linear search by id over the three states; an unknown id such as 5 returns null.
         */
        public static PIXCellState getById(int searchByID) {
            for (PIXCellState tempState : values()) {
                if (tempState.id == searchByID) {
                    return tempState;
                }
            }
            return null;
        }
    }


}
