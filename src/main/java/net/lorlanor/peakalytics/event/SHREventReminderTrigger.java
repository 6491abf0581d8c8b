/*
 * Records a reminder firing, for Snowplow only: getName and getSnowplowName both return
 * "pk_reminder_trigger", and the type given to the constructor is sent as a one-key map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRReminderType;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReminderTrigger
        implements ISnowplowAnalyticsEvent {

    private SHRReminderType type;

    public SHREventReminderTrigger(SHRReminderType type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return "pk_reminder_trigger";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reminder_trigger";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Built fresh on each call; type must be non-null, because its value field is read here.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type.value);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
