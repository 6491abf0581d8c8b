/*
 * Records the start of a resource download, for Snowplow only, under "pk_resource_download_start".
 * The constructor stores id and version strings, and getSnowplowProperties copies both into a
 * fresh map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventResourceDownloadStart
        implements ISnowplowAnalyticsEvent {

    private String id;
    /**
     * This is the resource version from the caller, unrelated to the fixed "1-0-0" that getVersion
     * returns.
     */
    private String version;

    public SHREventResourceDownloadStart(String id, String version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public String getName() {
        return "pk_resource_download_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_resource_download_start";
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
