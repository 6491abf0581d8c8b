/*
 * Records a cancelled resource download, for Snowplow only, under "pk_resource_download_cancel".
 * The constructor stores id and version strings, and getSnowplowProperties copies both into a new
 * two-key map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventResourceDownloadCancel
        implements ISnowplowAnalyticsEvent {

    private String id;
    /**
     * This is the resource's version as given by the caller. It is separate from getVersion, which
     * returns the event's own fixed "1-0-0".
     */
    private String version;

    public SHREventResourceDownloadCancel(String id, String version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public String getName() {
        return "pk_resource_download_cancel";
    }

    @Override
    public String getSnowplowName() {
        return "pk_resource_download_cancel";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("version", version);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
