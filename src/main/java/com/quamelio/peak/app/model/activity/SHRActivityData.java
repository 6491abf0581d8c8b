/*
 * Holds one ActivityResponse as a cacheable entry on top of BaseCacheableData, and every
 * constructor hands a DayIdRefreshPolicy to the superclass. The timestamped constructor rebuilds
 * an entry read back from storage. discardCachedData clears both the response and the cached flag.
 */
package com.quamelio.peak.app.model.activity;

import com.quamelio.game.message.response.ActivityResponse;
import com.quamelio.peak.app.util.cache.BaseCacheableData;
import com.quamelio.peak.app.util.cache.DayIdRefreshPolicy;

public class SHRActivityData extends BaseCacheableData {

    private ActivityResponse activityResponse;

    public SHRActivityData() {
        super(new DayIdRefreshPolicy());
    }

    public SHRActivityData(ActivityResponse activityResponse) {
        super(new DayIdRefreshPolicy());
        this.activityResponse = activityResponse;
    }

    public SHRActivityData(ActivityResponse activityResponse, long lastRefreshTimestamp) {
        this(activityResponse);
        this.lastRefreshTimestamp = lastRefreshTimestamp;
        // The entry counts as cached only when a response is present, so a null response comes
        // back as not cached.
        dataHaveBeenCached = (activityResponse != null);
    }

    @Override
    public void discardCachedData() {
        this.activityResponse = null;
        this.dataHaveBeenCached = false;
    }

    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    public void setActivityResponse(ActivityResponse activityResponse) {
        this.activityResponse = activityResponse;
    }
}
