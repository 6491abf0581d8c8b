/*
 * Holds one workout entry: the game to play, whether it has been completed, and an optional locker
 * that governs access to it. The locker queries look only at the locker's type or lock state, and
 * a missing locker counts as unlocked.
 */
package com.quamelio.peak.app.model.workout.activity;

import com.quamelio.peak.app.model.billing.locker.OpenLocker;
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker;
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.locker.ILocker;

public class SHRWorkoutActivity {

    private SHRGame activity;

    private boolean completed;

    private ILocker locker;

    /**
     * Leaves the game and locker null and completed false; the DAO uses this constructor when it
     * rebuilds stored entries and then fills them through the setters.
     */
    public SHRWorkoutActivity() {

    }

    public SHRWorkoutActivity(SHRGame activity) {
        this.activity = activity;
    }

    public SHRGame getActivity() {
        return activity;
    }

    public void setActivity(SHRGame activity) {
        this.activity = activity;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public ILocker getLocker() {
        return locker;
    }

    public void setLocker(ILocker locker) {
        this.locker = locker;
    }

    public boolean isLocked() {
        return locker != null && locker.isLocked();
    }

    /**
     * These checks use instanceof, so a subclass of the named locker also matches, and a null
     * locker matches none of them.
     */
    public boolean isAdWatchOpenLocker() {
        return locker instanceof RewardedVideoOpenLocker;
    }

    public boolean isAdWatchLocker() {
        return locker instanceof RewardedVideoLocker;
    }

    public boolean isOpenLocker() {
        return locker instanceof OpenLocker;
    }
}
