/*
 * Records an ad error with its network, ad type, ad source, an SHRAdError and a free-text message,
 * offered as "pk_ad_error" through the Snowplow, Apptimize, Firebase and Amplitude event
 * interfaces. The three property getters each build the same five-key map on their own, so any
 * change to a key has to be repeated in all three.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAdError;
import net.lorlanor.peakalytics.enums.SHRAdSource;
import net.lorlanor.peakalytics.enums.SHRAdType;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventAdError implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {
    private String network;
    private SHRAdType type;
    private SHRAdSource source;
    private SHRAdError error;
    private String message;

    /**
     * No argument is checked here. The three enums are dereferenced only later, when a property
     * map is requested.
     */
    public SHREventAdError(String network, SHRAdType type, SHRAdSource source, SHRAdError error, String message) {
        this.network = network;
        this.type = type;
        this.source = source;
        this.error = error;
        this.message = message;
    }

    @Override
    public String getName() {
        return "pk_ad_error";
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
        properties.put("error", error.value);
        properties.put("message", message);
        properties.put("network", network);
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_ad_error";
    }

    @Override
    public String getApptimizeName() {
        return "pk_ad_error";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        properties.put("type", type.value);
        properties.put("error", error.value);
        properties.put("message", message);
        properties.put("network", network);
        return properties;
    }

    @Override
    public String getFirebaseName() {
        return "pk_ad_error";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_ad_error";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("source", source.value);
        properties.put("type", type.value);
        properties.put("error", error.value);
        properties.put("message", message);
        properties.put("network", network);
        return properties;
    }
}
