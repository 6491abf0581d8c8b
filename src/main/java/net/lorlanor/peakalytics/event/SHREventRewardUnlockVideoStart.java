/*
 * Records the start of a reward-unlock video for Snowplow, Apptimize and Firebase, all under
 * "pk_reward_unlock_video_start". The only field, gamesource, is set by the constructor. Both the
 * Firebase and Snowplow getters copy it into a fresh one-key map, while Apptimize receives just
 * the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardUnlockVideoStart
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * A plain string with no null check, so a null is sent as a null value under "gamesource".
     */
    private String gamesource;

    public SHREventRewardUnlockVideoStart(String gamesource) {
        this.gamesource = gamesource;
    }

    @Override
    public String getApptimizeName() {
        return "pk_reward_unlock_video_start";
    }

    @Override
    public String getFirebaseName() {
        return "pk_reward_unlock_video_start";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reward_unlock_video_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_unlock_video_start";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Identical to the Firebase map; keep the two getters in step.
        Map<String, Object> map = new HashMap<>();
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
