/*
 * Describes the pk_siri_shortcut_request event, sent only through Snowplow and built from one
 * SHRSiriShortcutLink stored in a field named workout_id. getSnowplowProperties puts that enum's
 * value field, not the enum itself, under the workout_id key in a new map; a null link throws
 * NullPointerException at that read.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSiriShortcutLink;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSiriShortcutRequest implements ISnowplowAnalyticsEvent {

    private SHRSiriShortcutLink workout_id;

    public SHREventSiriShortcutRequest(SHRSiriShortcutLink workout_id) {
        this.workout_id = workout_id;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("workout_id", this.workout_id.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_siri_shortcut_request";
    }

    @Override
    public String getSnowplowName() {
        return "pk_siri_shortcut_request";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
