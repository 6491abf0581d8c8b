/*
 * Holds the turtle's current movement state, which starts as swimming and changes only through
 * setState; each state carries a fixed integer id.
 */
package com.quamelio.peak.games.tut.model;

public class TUTTurtle {

    private TUTTurtleState state = TUTTurtleState.TUTTurtleStateSwimming;

    public TUTTurtleState getState() {
        return state;
    }

    public void setState(TUTTurtleState state) {
        this.state = state;
    }

    public enum TUTTurtleState {
        TUTTurtleStateSwimming(0),
        TUTTurtleStateJumping(1);

        public int id;

        TUTTurtleState(int id) {
            this.id = id;
        }
    }
}
