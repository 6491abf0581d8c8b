package com.quamelio.peak.app.util.cache;

/**
 * Represents an object that is kept in a refreshable cache and follows a refresh policy. The default implementation is the
 * {@link BaseCacheableData} abstract class
 */
public interface Cacheable {

    /**
     * Timestamp of last successful refresh. A 0 value means that caching was never performed
     */
    public long getLastRefreshTimestamp();

    /**
     * Call this method to notify that cached data have been correctly refreshed
     */
    public void justUpdated();

    /*
     * Caching Status Querying
     */

    /**
     * @return true if data should be refreshed. The refresh policy is implementation specific
     */
    public boolean shouldRefresh();

    /**
     * Tell whether data are cached regardless to their validity
     */
    public boolean haveDataBeenCached();

    /**
     * @return true if cached data can be used
     */
    public boolean areDataAvailable();

    /*
     * Cache management
     */

    /** Forget any data previously cached */
    public void discardCachedData();

    /**
     * This method should be called to notify that, regardless to the last refresh timestamp, this cache should be considered as invalid. The
     * next call to {@link #shouldRefresh()} should return true
     */
    public void forceRefresh();
}
