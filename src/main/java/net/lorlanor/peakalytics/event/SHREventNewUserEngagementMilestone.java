/*
 * A Snowplow-only engagement milestone event for new users, carrying one int session.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventNewUserEngagementMilestone implements ISnowplowAnalyticsEvent {
    private int session;
    public SHREventNewUserEngagementMilestone(int session) {
        this.session = session;
    }
    public String getName() {
        return "pk_new_user_engagement_milestone";
    }
    public String getSnowplowName() {
        return "pk_new_user_engagement_milestone";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // The session number is boxed and sent as given, so 3 becomes Integer 3 under "session",
        // and no check rejects zero or negative values.
        props.put("session", this.session);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
