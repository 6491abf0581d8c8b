/*
 * Builds a Snowplow-only event for a tap on the social connect screen, carrying one method string.
 * The string is set in the constructor and copied into a new one-entry map on every
 * getSnowplowProperties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRSocialConnectScreenTap
        implements
        ISnowplowAnalyticsEvent {

    private String method;

    public SHRSocialConnectScreenTap(String method) {
        this.method = method;
    }

    @Override
    public String getName() {
        return "pk_social_connect_screen_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_connect_screen_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        // The value is not checked, so a null method is kept as a null entry under "method".
        m.put("method", method);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
