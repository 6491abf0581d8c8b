/*
 * Base for loaders of a single statistic, chained through nextLoader. doLoad runs this loader's
 * load, then passes the next link to the statistic's load instead of calling it directly. With no
 * next link the chain ends.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.parser.Parser;

public abstract class StatisticLoader<T extends Parser> {

    protected Context context;
    protected T parser;
    protected StatisticLoader nextLoader;

    public StatisticLoader(Context context, T parser) {
        if(context != null){
            this.context = context.getApplicationContext();
        }
        else{
            this.context = null;
        }
        this.parser = parser;
        this.nextLoader = null;
    }

    public void doLoad(SimpleStatistic statistic) {
        load();
        if (nextLoader != null) {
            statistic.load(nextLoader);
        }
    }

    public void setNext(StatisticLoader loader) {
        // Replaces any earlier link; a longer chain needs setNext called on each loader in turn.
        nextLoader = loader;
    }

    protected abstract void load();
}
