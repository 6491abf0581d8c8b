/*
 * A Snowplow-only event for an attempt to view kudos on an achievement card, carrying the card id
 * and the number of kudos received.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventKudosViewAttempt implements ISnowplowAnalyticsEvent {
    private String achievement_card_id;
    private int kudos_received;
    public SHREventKudosViewAttempt(String achievement_card_id, int kudos_received) {
        this.achievement_card_id = achievement_card_id;
        this.kudos_received = kudos_received;
    }
    public String getName() {
        return "pk_kudos_view_attempt";
    }
    public String getSnowplowName() {
        return "pk_kudos_view_attempt";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // kudos_received is autoboxed, so a count of 4 is stored as Integer 4 under
        // "kudos_received", with no range check.
        props.put("kudos_received", this.kudos_received);
        props.put("achievement_card_id", this.achievement_card_id);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
