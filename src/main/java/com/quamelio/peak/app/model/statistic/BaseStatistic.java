/*
 * Root of the statistic types; it holds the optional locker that decides whether a statistic is
 * locked.
 */
package com.quamelio.peak.app.model.statistic;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.locker.ILocker;

public abstract class BaseStatistic {
    
    private final ILocker locker;
    
    public BaseStatistic(ILocker locker) {
        this.locker = locker;
    }
    
    /**
     * A null locker counts as unlocked.
     */
    public boolean isLocked() {
        return locker != null && locker.isLocked();
    }
    
    public abstract boolean isLoaded(boolean isFTUE);
    
    public abstract void delete(Context context);
}
