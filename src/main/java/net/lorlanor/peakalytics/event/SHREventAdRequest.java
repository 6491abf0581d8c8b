/*
 * Records an ad request with its network, ad type and ad source as "pk_ad_request", through the
 * Snowplow and Apptimize event interfaces only, with no Firebase or Amplitude output.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAdSource;
import net.lorlanor.peakalytics.enums.SHRAdType;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAdRequest implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {
    private String network;
    private SHRAdType type;
    private SHRAdSource source;

    public SHREventAdRequest(String network, SHRAdType type, SHRAdSource source) {
        this.network = network;
        this.type = type;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_ad_request";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        properties.put("type", type.value);
        properties.put("network", network);
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_ad_request";
    }

    @Override
    public String getApptimizeName() {
        return "pk_ad_request";
    }
}
