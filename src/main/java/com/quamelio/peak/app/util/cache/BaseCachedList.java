package com.quamelio.peak.app.util.cache;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCachedList<T> extends BaseCacheableData {

    /** List of data contained in the cache */
    protected List<T> data = new ArrayList<T>();

    /**
     * Get the list of data contained in this cache
     *
     * @return List of data
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Set the list of data contained in this cache
     *
     * @param data List of data. It will overwrite old ones.
     */
    public void setData(List<T> data) {
        this.data = data;
        justUpdated();
    }

    /**
     * Empty or null data count as unavailable even after setData.
     */
    @Override
    public boolean areDataAvailable() {
        return data != null && !data.isEmpty();
    }

    /**
     * The refresh timestamp is kept, so discarding does not by itself make shouldRefresh true.
     */
    @Override
    public void discardCachedData() {
        data = new ArrayList<T>();
        dataHaveBeenCached = false;
    }

    public abstract void addData(T item);

    public abstract void mergeData(List<T> data);
}
