/*
 * Reports a friend count to both Snowplow and Firebase, with the same fixed name returned by
 * getName, getFirebaseName and getSnowplowName. The single int field is set in the constructor and
 * placed, boxed to Integer, under "nr_friends" in each of the two property maps, which are built
 * separately and never shared.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRSocialFriendsCount
        implements
        ISnowplowAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private int nr_friends;

    public SHRSocialFriendsCount(int nr_friends) {
        this.nr_friends = nr_friends;
    }

    @Override
    public String getFirebaseName() {
        return "pk_social_friends_count";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // No range check is made, so zero or a negative count is sent as given.
        m.put("nr_friends", nr_friends);

        return m;
    }

    @Override
    public String getName() {
        return "pk_social_friends_count";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_friends_count";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("nr_friends", nr_friends);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
