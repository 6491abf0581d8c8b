/*
 * Records an action taken in a churn banner as a Snowplow and Firebase event, carrying the screen
 * id and action string passed at construction. Both property getters build a new map with the same
 * two keys, so the two platforms receive identical properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On actions performed in a banner
 */
public final class SHREventChurnBannerAction implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String screen_id;

    /**
     * A free-form string; this class enforces no fixed set of actions.
     */
    private String action;

    public SHREventChurnBannerAction(String pScreen_id, String pAction) {
        screen_id = pScreen_id;
        action = pAction;
    }

    @Override
    public String getFirebaseName() {
        return "pk_churn_banner_action";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // Either value may be null, in which case HashMap stores the key with a null value.
        properties.put("action", action);
        properties.put("screen_id", screen_id);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_churn_banner_action";
    }

    @Override
    public String getSnowplowName() {
        return "pk_churn_banner_action";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("action", action);
        properties.put("screen_id", screen_id);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
