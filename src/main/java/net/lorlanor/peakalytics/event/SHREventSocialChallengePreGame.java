/*
 * Describes the pk_view_social_challenges event for Snowplow, Apptimize and Firebase, carrying a
 * game string and an int count. Its Firebase and Snowplow methods each return a new two-entry map
 * built from these fields, while Apptimize gets only the name. Apart from that name it matches
 * SHREventSocialChallengePostGame, whose name adds an _achieved suffix.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialChallengePreGame implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String game;
    private int count;

    public SHREventSocialChallengePreGame(String game, int count) {
        this.game = game;
        this.count = count;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("game", this.game);
        map.put("count", this.count);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // Each call builds its own map, so changing one returned map leaves the event and later
        // results untouched; a null game is kept as a null value.
        map.put("game", this.game);
        map.put("count", this.count);
        return map;
    }

    @Override
    public String getName() {
        return "pk_view_social_challenges";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_social_challenges";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_social_challenges";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_social_challenges";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
