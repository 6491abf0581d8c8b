/*
 * Base for loaders that fill an interval-based statistic for a list of time intervals, linked into
 * a chain. doLoad runs this loader's load, then hands the next loader back to the statistic
 * together with the same interval list, so every link sees the same intervals.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.BaseIntervalStatistic;
import com.quamelio.peak.app.model.statistic.parser.Parser;
import com.quamelio.peak.app.model.time.SHRTimeInterval;

import java.util.List;

public abstract class IntervalStatisticLoader<T extends Parser> {

    protected Context context;
    protected T parser;
    private IntervalStatisticLoader nextLoader;

    public IntervalStatisticLoader(Context context, T parser) {
        if(context != null){
            // Keeping the application context means the loader does not hold on to a shorter-lived
            // context such as an Activity.
            this.context = context.getApplicationContext();
        }
        else{
            this.context = null;
        }
        this.parser = parser;
        this.nextLoader = null;
    }

    public void doLoad(BaseIntervalStatistic statistic, List<SHRTimeInterval> intervalList) {
        load(intervalList);
        if (nextLoader != null) {
            statistic.load(nextLoader, intervalList);
        }
    }

    public void setNext(IntervalStatisticLoader loader) {
        nextLoader = loader;
    }

    protected abstract void load(List<SHRTimeInterval> intervalList);
}
