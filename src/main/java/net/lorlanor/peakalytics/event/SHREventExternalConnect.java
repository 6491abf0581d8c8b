/*
 * Describes one "pk_external_connect" event, and only the Snowplow event interface is implemented.
 * The constructor stores a source enum and a platform string. Each call to getSnowplowProperties
 * turns them into a new two-entry map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRExternalConnectSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventExternalConnect implements ISnowplowAnalyticsEvent {

    private SHRExternalConnectSource source;
    private String platform;

    public SHREventExternalConnect(SHRExternalConnectSource source, String platform) {
        this.source = source;
        this.platform = platform;
    }

    @Override
    public String getName() {
        return "pk_external_connect";
    }

    @Override
    public String getSnowplowName() {
        return "pk_external_connect";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> object = new HashMap<>();

        // Reads source.value when the map is built, so a null source throws NullPointerException
        // here rather than in the constructor; a null platform is simply stored as a null value.
        object.put("source", source.value);
        object.put("platform", platform);
        return object;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
