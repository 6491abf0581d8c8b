/*
 * Models the enable-social event for Snowplow, Appboy, Firebase and Amplitude, with an optional
 * SHRSocialConnectSource. Amplitude, Firebase, Snowplow and getName use pk_enable_social, while
 * Appboy uses peak_social_enabled and gets no properties. The three Object-valued property getters
 * each build the same map, which holds the source's value field only when a source was given.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSocialConnectSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventEnableSocial  implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private SHRSocialConnectSource source;

    /**
     * source may be null. Every getter that reads it checks for null first, so a null source
     * yields empty maps rather than maps with a source key.
     */
    public SHREventEnableSocial(SHRSocialConnectSource source) {
        this.source = source;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_enable_social";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();

        if (source != null) {
            properties.put("source", source.value);
        }

        return properties;
    }

    @Override
    public String getAppboyName() {
        // This is the only name in the class that differs from pk_enable_social, so renaming the
        // event means changing it separately.
        return "peak_social_enabled";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        return null;
    }

    @Override
    public String getFirebaseName() {
        return "pk_enable_social";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<>();

        if (source != null) {
            properties.put("source", source.value);
        }

        return properties;
    }

    @Override
    public String getName() {
        return "pk_enable_social";
    }

    @Override
    public String getSnowplowName() {
        return "pk_enable_social";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();

        if (source != null) {
            properties.put("source", source.value);
        }

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
