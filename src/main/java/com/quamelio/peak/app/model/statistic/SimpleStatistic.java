/*
 * Base for statistics that are loaded as a whole by a StatisticLoader and written through a
 * StatisticWriter, on top of BaseStatistic's locking.
 */
package com.quamelio.peak.app.model.statistic;

import com.quamelio.peak.app.model.billing.locker.OpenLocker;
import com.quamelio.peak.app.model.statistic.loader.StatisticLoader;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.common.games.model.game.locker.ILocker;

public abstract class SimpleStatistic extends BaseStatistic {
    
    public SimpleStatistic() {
        super(new OpenLocker());
    }
    
    public SimpleStatistic(ILocker locker) {
        super(locker);
    }
    
    /**
     * A null loader is ignored; otherwise this statistic is handed to the loader's doLoad.
     */
    public void load(StatisticLoader loader) {
        if(loader != null) {
            loader.doLoad(this);
        }
    }
    
    public abstract void write(StatisticWriter writer);
}
