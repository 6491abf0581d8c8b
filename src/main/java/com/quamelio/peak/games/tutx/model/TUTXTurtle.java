/*
 * Holds the mutable state of one turtle, which starts as swimming and changes only through
 * setState; each state carries a numeric id.
 */
package com.quamelio.peak.games.tutx.model;

public class TUTXTurtle {

    public enum TUTTurtleState {
        TUTTurtleStateSwimming(0), TUTTurtleStateJumping(1);
        public int id;

        TUTTurtleState(int id) {
            this.id = id;
        }
    }

    private TUTTurtleState state;

    public TUTXTurtle() {
        state = TUTTurtleState.TUTTurtleStateSwimming;
    }

    public TUTTurtleState getState() {
        return state;
    }

    public void setState(TUTTurtleState state) {
        this.state = state;
    }
}
