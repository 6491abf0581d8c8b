/*
 * Describes the pk_view_social_challenges_achieved event for Snowplow, Apptimize and Firebase,
 * carrying a game string and an int count. The Firebase and Snowplow methods build identical new
 * maps from the two fields, and Apptimize gets only the name. It matches
 * SHREventSocialChallengePreGame field for field; the two differ only in the event name string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialChallengePostGame implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String game;
    private int count;

    public SHREventSocialChallengePostGame(String game, int count) {
        this.game = game;
        this.count = count;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("game", this.game);
        // count is boxed to an Integer, so a count of 3 gives the entry count=3 as a number.
        map.put("count", this.count);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("game", this.game);
        map.put("count", this.count);
        return map;
    }

    @Override
    public String getName() {
        return "pk_view_social_challenges_achieved";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_social_challenges_achieved";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_social_challenges_achieved";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_social_challenges_achieved";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
