package com.quamelio.peak.game.core.model.game.session;

/**
 * A session can be in one of the following statuses, which are exposed as an enumeration.
 * In practice, a session passes through the following statuses:
 * The initial status when a session is created or initialized is Idle.
 * When a session is started, the status is updated to SHRGameSessionStatusPlaying.
 * Once a session is completed, the status is updated
 * to SHRGameSessionStatusFinished.
 * A session can be paused and this is indicated by SHRGameSessionStatusPaused.
 */
public enum  SHRGameSessionStatus {

    /** The session is Idle : it has not started its lifecycle at this time */
    SHRGameSessionStatusIdle(0),

    /** The session is currently being played (active) */
    SHRGameSessionStatusPlaying(1),

    /** The session is currently paused (inactive but waiting) */
    SHRGameSessionStatusPaused(2),

    /** The session is finished */
    SHRGameSessionStatusFinished(3);

    SHRGameSessionStatus(int value){
        this.value = value;
    }

    /**
     * Values follow declaration order from 0 to 3. There is no fromValue here, and the parcel form
     * stores the name, so renaming a constant affects parcels but renumbering does not.
     */
    public int value;
}
