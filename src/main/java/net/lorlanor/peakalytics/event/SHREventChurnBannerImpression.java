/*
 * Records that a screen showing a churn banner is visible, as a Snowplow and Firebase event
 * carrying the screen id given at construction. Each property getter returns a new single-entry
 * map, and getName equals both platform names.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On screen that has a banner being visible
 */
public final class SHREventChurnBannerImpression implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * The only value this event carries. Both maps expose it under the same screen_id key, null
     * included.
     */
    private String screen_id;

    public SHREventChurnBannerImpression(String pScreen_id) {
        screen_id = pScreen_id;
    }

    @Override
    public String getFirebaseName() {
        return "pk_churn_banner_impression";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("screen_id", screen_id);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_churn_banner_impression";
    }

    @Override
    public String getSnowplowName() {
        return "pk_churn_banner_impression";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("screen_id", screen_id);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
