/*
 * Records a view of the reminder page for Snowplow, Apptimize, Appboy and Firebase. Snowplow,
 * Apptimize, Firebase and getName share "pk_view_reminder_page", while Appboy uses
 * "view_reminders". Firebase and Snowplow each get a fresh map holding only the source's value.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRReminderSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReminderView
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRReminderSource source;

    public SHREventReminderView(SHRReminderSource source) {
        this.source = source;
    }

    @Override
    public String getAppboyName() {
        return "view_reminders";
    }

    /**
     * Returns null instead of a map, so for Appboy the event carries its name and no properties.
     */
    @Override
    public Map<String, String> getAppboyProperties() {
        return null;
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_reminder_page";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_reminder_page";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // source must be non-null here, since its value field is read; the Snowplow getter builds
        // the same one-key map.
        Map<String, Object> map = new HashMap<>();
        map.put("source", source.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_view_reminder_page";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_reminder_page";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source.value);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
