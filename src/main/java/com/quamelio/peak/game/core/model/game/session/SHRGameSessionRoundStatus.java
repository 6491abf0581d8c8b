package com.quamelio.peak.game.core.model.game.session;

/**
 * The possible states of a game session round
 * <p/>
 * The status also defines the current state of a round :
 * In practice, a round passes through the following statuses:
 * The initial status when a round is created is Idle.
 * When a round is started, the status is updated to SHRGameSessionRoundStatusPlaying.
 * It can be ended in a successful or failed way through SHRGameSessionRoundStatusFinished.
 * It can be forcefully ended/interrupted through SHRGameSessionRoundStatusInterrupted,
 * in cases where the round has not completed its normal lifecycle.
 * A round can be paused and this is indicated by SHRGameSessionRoundStatusPaused.
 */
public enum  SHRGameSessionRoundStatus {

    /** The round is currently Idle : it has not started its lifecycle at this time */
    SHRGameSessionRoundStatusIdle(0),

    /** The round is currently being played (active) */
    SHRGameSessionRoundStatusPlaying(1),

    /** The round is currently paused (inactive but waiting) */
    SHRGameSessionRoundStatusPaused(2),

    /** The round is finished (normally) */
    SHRGameSessionRoundStatusFinished(3),

    /** The round is finished (in a forced situation) */
    SHRGameSessionRoundStatusInterrupted(4);

    SHRGameSessionRoundStatus(int value){
        this.value = value;
    }
    
    /**
     * Here the number equals declaration order. The parcel form stores the name instead, so only
     * fromValue depends on these numbers.
     */
    public int value;

    /**
     * Unknown numbers such as 5 or -1 fall back to Idle instead of failing, which leaves a round
     * that start accepts again.
     */
    public static SHRGameSessionRoundStatus fromValue(int value) {
        SHRGameSessionRoundStatus[] allStatuses = SHRGameSessionRoundStatus.values();

        for (SHRGameSessionRoundStatus type : allStatuses) {
            if (type.value == value) {
                return type;
            }
        }

        return SHRGameSessionRoundStatusIdle;
    }
    

}
