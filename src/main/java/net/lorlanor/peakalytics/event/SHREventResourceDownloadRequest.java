/*
 * Records a resource download request, for Snowplow only, under "pk_resource_download_request",
 * carrying an id, a version and an optional source.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRResourceDownloadSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventResourceDownloadRequest
        implements ISnowplowAnalyticsEvent {

    private String id;
    private String version;
    /**
     * May be null, in which case the properties getter leaves out the "source" key instead of
     * reading its value.
     */
    private SHRResourceDownloadSource source;

    public SHREventResourceDownloadRequest(String id, String version, SHRResourceDownloadSource source) {
        this.id = id;
        this.version = version;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_resource_download_request";
    }

    @Override
    public String getSnowplowName() {
        return "pk_resource_download_request";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The null check keeps a missing source from throwing. With source null the map holds only
        // "id" and "version"; otherwise it holds three keys.
        if (source != null) {
            map.put("source", source.value);
        }
        map.put("version", version);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
