/*
 * Carries two counts, fb_count and pk_count, as "pk_facebook_friends" to Snowplow, Apptimize,
 * Firebase and Amplitude. Amplitude, Firebase and Snowplow each receive a new two-key map with
 * identical content. Apptimize receives only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFacebookFriends implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * The counts are stored unchecked; zero or negative values pass straight into the maps as
     * Integer.
     */
    private int fb_count;
    private int pk_count;

    public SHREventFacebookFriends(int fb_count, int pk_count) {
        this.fb_count = fb_count;
        this.pk_count = pk_count;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_facebook_friends";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // For example, new SHREventFacebookFriends(120, 8) gives {fb_count=120, pk_count=8} on
        // each of the three channels that take properties.
        Map<String, Object> object = new HashMap<>();

        object.put("fb_count", fb_count);
        object.put("pk_count", pk_count);
        return object;
    }

    @Override
    public String getApptimizeName() {
        return "pk_facebook_friends";
    }

    @Override
    public String getFirebaseName() {
        return "pk_facebook_friends";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("fb_count", fb_count);
        object.put("pk_count", pk_count);
        return object;
    }

    @Override
    public String getName() {
        return "pk_facebook_friends";
    }

    @Override
    public String getSnowplowName() {
        return "pk_facebook_friends";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This map is kept in step with the Amplitude and Firebase maps by hand, since the three
        // methods repeat the same puts.
        Map<String, Object> object = new HashMap<>();

        object.put("fb_count", fb_count);
        object.put("pk_count", pk_count);
        return object;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
