/*
 * Base for statistics that are loaded over a list of time intervals. It adds only that
 * interval-based load contract to BaseStatistic's locking.
 */
package com.quamelio.peak.app.model.statistic;

import com.quamelio.peak.app.model.billing.locker.OpenLocker;
import com.quamelio.peak.app.model.statistic.loader.IntervalStatisticLoader;
import com.quamelio.peak.app.model.time.SHRTimeInterval;
import com.quamelio.peak.common.games.model.game.locker.ILocker;

import java.util.List;

public abstract class BaseIntervalStatistic extends BaseStatistic {
    
    /**
     * With no locker given, an OpenLocker is used.
     */
    public BaseIntervalStatistic() {
        super(new OpenLocker());
    }
    
    public BaseIntervalStatistic(ILocker locker) {
        super(locker);
    }
    
    public abstract void load(IntervalStatisticLoader intervalLoader, List<SHRTimeInterval> intervals);
}
