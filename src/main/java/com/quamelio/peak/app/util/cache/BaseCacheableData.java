package com.quamelio.peak.app.util.cache;

import com.quamelio.peak.common.util.time.TimeUtils;

/**
 * Base cache state: data count as cached only after justUpdated and until discarded by a subclass.
 */
public abstract class BaseCacheableData implements Cacheable {

    /**
     * Data cached status. Put true on update, false on reset to the default data
     */
    protected boolean dataHaveBeenCached;

    /**
     * Timestamp of the last update, 0 until the data have been updated once
     */
    protected long lastRefreshTimestamp;

    /** Refresh policy */
    protected RefreshPolicy refreshPolicy;

    /** A simple class extending this and not requiring more than a daily refresh may just invoke this constructor */
    public BaseCacheableData() {
        this(new DailyRefreshPolicy());
    }

    /**
     * If another refresh schedule is required, you must pass the appropriate {@link RefreshPolicy}. See {@link DailyRefreshPolicy} for usage
     * 
     * @param refreshPolicy the policy to adopt for refreshing this object. Must not be null
     */
    public BaseCacheableData(RefreshPolicy refreshPolicy) {
        this.refreshPolicy = refreshPolicy;
    }

    /**
     * Stays 0 until justUpdated is first called.
     */
    @Override
    public long getLastRefreshTimestamp() {
        return lastRefreshTimestamp;
    }

    @Override
    public void justUpdated() {
        lastRefreshTimestamp = TimeUtils.currentTimeMillis();
        dataHaveBeenCached = true;
    }

    /**
     * With no policy set this always returns false, so the data never ask for a refresh.
     */
    @Override
    public boolean shouldRefresh() {
        return refreshPolicy != null && refreshPolicy.shouldRefresh(lastRefreshTimestamp);
    }

    @Override
    public boolean haveDataBeenCached() {
        return dataHaveBeenCached;
    }

    /**
     * Here the same as haveDataBeenCached; subclasses may require actual content as well.
     */
    @Override
    public boolean areDataAvailable() {
        return dataHaveBeenCached;
    }

    /**
     * Relies on a policy having been passed in the constructor.
     */
    @Override
    public void forceRefresh() {
        refreshPolicy.forceRefresh();
    }
}
