/*
 * Describes one analytics event named pk_reward_unlock_view, carrying a gamesource string, an
 * unlock source enum and an optional workout id. The constructor stores the three values, and each
 * of the three property methods builds a new HashMap from them on every call, so a caller can
 * change a result without affecting the event or later calls. The Appboy map holds only strings,
 * while the Firebase and Snowplow maps keep the enum's value as an Object.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardUnlockView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String gamesource;
    private SHRRewardUnlockSource source;
    /**
     * May be null; the property methods then leave the workout_id key out entirely.
     */
    private String workout_id;

    public SHREventRewardUnlockView(String gamesource, SHRRewardUnlockSource source, String workout_id) {
        this.gamesource = gamesource;
        this.source = source;
        this.workout_id = workout_id;
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns the value into text because this map holds only strings; source
        // must not be null, or reading its value field throws NullPointerException.
        map.put("source", String.valueOf(this.source.value));
        String workout_idVal = this.workout_id;
        if (workout_idVal != null) {
            map.put("workout_id", workout_idVal);
        }
        // Unlike workout_id, gamesource is put even when null, and HashMap keeps the null value.
        map.put("gamesource", this.gamesource);
        return map;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", this.source.value);
        String workout_idVal = this.workout_id;
        if (workout_idVal != null) {
            map.put("workout_id", workout_idVal);
        }
        map.put("gamesource", this.gamesource);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", this.source.value);
        String workout_idVal = this.workout_id;
        if (workout_idVal != null) {
            map.put("workout_id", workout_idVal);
        }
        map.put("gamesource", this.gamesource);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reward_unlock_view";
    }

    @Override
    public String getAppboyName() {
        return "pk_reward_unlock_view";
    }

    @Override
    public String getApptimizeName() {
        return "pk_reward_unlock_view";
    }

    @Override
    public String getFirebaseName() {
        return "pk_reward_unlock_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_unlock_view";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
