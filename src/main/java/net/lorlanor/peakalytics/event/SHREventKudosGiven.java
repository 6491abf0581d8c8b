/*
 * A kudos-given event that reports the same three values to both Snowplow and Appboy, but in two
 * map shapes. The Snowplow map keeps the achievement type count as a boxed Integer, while the
 * Appboy map is typed Map<String, String>, so the count is converted to text first. Apptimize and
 * Firebase are not involved.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventKudosGiven implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {
    private String achievement_card_id;
    private int number_of_achievement_types;
    private String to;
    public SHREventKudosGiven(String achievement_card_id, int number_of_achievement_types, String to) {
        this.achievement_card_id = achievement_card_id;
        this.number_of_achievement_types = number_of_achievement_types;
        this.to = to;
    }
    public String getAppboyName() {
        return "pk_kudos_given";
    }
    public Map<String, String> getAppboyProperties() {
        Map<String, String> props = new HashMap<>();
        // String.valueOf turns the int into its decimal text, so 3 becomes "3", while the string
        // fields go in as they are, nulls included.
        props.put("number_of_achievement_types", String.valueOf(this.number_of_achievement_types));
        props.put("achievement_card_id", this.achievement_card_id);
        props.put("to", this.to);
        return props;
    }
    public String getName() {
        return "pk_kudos_given";
    }
    public String getSnowplowName() {
        return "pk_kudos_given";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("number_of_achievement_types", this.number_of_achievement_types);
        props.put("achievement_card_id", this.achievement_card_id);
        props.put("to", this.to);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
