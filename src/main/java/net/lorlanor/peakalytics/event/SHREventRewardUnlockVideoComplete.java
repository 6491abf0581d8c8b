/*
 * Records the end of a reward-unlock video for Snowplow, Apptimize, Appboy and Firebase, all under
 * "pk_reward_unlock_video_complete". The constructor stores gamesource, a status enum and an int
 * error code. Firebase and Snowplow get maps of Objects, with error_code boxed as an Integer.
 * Appboy's map holds only Strings, so its getter converts the same data to text.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRewardUnlockVideoStatus;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRewardUnlockVideoComplete
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String gamesource;
    private SHRRewardUnlockVideoStatus status;
    /**
     * Every property getter sends this value whatever the status is; nothing here ties the two
     * together.
     */
    private int error_code;

    public SHREventRewardUnlockVideoComplete(String gamesource, SHRRewardUnlockVideoStatus status, int error_code) {
        this.gamesource = gamesource;
        this.status = status;
        this.error_code = error_code;
    }

    @Override
    public String getAppboyName() {
        return "pk_reward_unlock_video_complete";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Appboy's map type is Map<String, String>, so error_code and status.value go through
        // String.valueOf; an error_code of 3 becomes "3". gamesource is already a String and goes
        // in directly, including when it is null.
        Map<String, String> map = new HashMap<>();
        map.put("error_code", String.valueOf(error_code));
        map.put("gamesource", gamesource);
        map.put("status", String.valueOf(status.value));
        return map;
    }

    @Override
    public String getApptimizeName() {
        return "pk_reward_unlock_video_complete";
    }

    @Override
    public String getFirebaseName() {
        return "pk_reward_unlock_video_complete";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // status must be non-null here and in the other two property getters, since each one reads
        // status.value.
        Map<String, Object> map = new HashMap<>();
        map.put("error_code", error_code);
        map.put("gamesource", gamesource);
        map.put("status", status.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reward_unlock_video_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reward_unlock_video_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("error_code", error_code);
        map.put("gamesource", gamesource);
        map.put("status", status.value);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
