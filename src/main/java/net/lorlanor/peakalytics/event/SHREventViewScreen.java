/*
 * Describes a screen-view event fed to Snowplow, Apptimize and Firebase. Three constructor values
 * are stored: the target screen, the screen navigated from, and an int transition type. Snowplow
 * and Firebase each receive the same three-key map, built anew on every call. Apptimize receives
 * only the shared name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewScreen implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String screen_id;
    private String from_screen_id;
    /**
     * Stored as a raw int and boxed to Integer when placed in the property maps.
     */
    private int transition_type;

    public SHREventViewScreen(String screen_id, String from_screen_id, int transition_type) {
        this.screen_id = screen_id;
        this.from_screen_id = from_screen_id;
        this.transition_type = transition_type;
    }

    @Override
    public String getName() {
        return "pk_view_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_screen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Every call returns a new map, so a caller that edits it does not affect later calls or
        // the Firebase map.
        Map<String, Object> properties = new HashMap<>();
        properties.put("transition_type", transition_type);
        properties.put("screen_id", screen_id);
        // A null from_screen_id is kept as a key with a null value rather than dropped.
        properties.put("from_screen_id", from_screen_id);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    /**
     * The Apptimize interface here exposes only a name, so screen and transition details never
     * reach it.
     */
    @Override
    public String getApptimizeName() {
        return "pk_view_screen";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_screen";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // These keys must stay in step with getSnowplowProperties if both destinations should keep
        // reporting identical data.
        Map<String, Object> properties = new HashMap<>();
        properties.put("transition_type", transition_type);
        properties.put("screen_id", screen_id);
        properties.put("from_screen_id", from_screen_id);
        return properties;
    }
}
