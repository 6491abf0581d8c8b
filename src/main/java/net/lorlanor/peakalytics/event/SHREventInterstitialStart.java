/*
 * Describes one interstitial-start analytics event with a game id and an optional workout id, and
 * exposes it through the Snowplow, Apptimize and Firebase event interfaces. Every name getter
 * returns the same constant, so the event is reported under one name everywhere. The Firebase and
 * Snowplow property builders run the same steps, so a change to one map's keys has to be repeated
 * in the other.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInterstitialStart implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String game_id;
    private String workout_id;
    public SHREventInterstitialStart(String game_id, String workout_id) {
        this.game_id = game_id;
        this.workout_id = workout_id;
    }
    public String getApptimizeName() {
        return "pk_interstitial_start";
    }
    public String getFirebaseName() {
        return "pk_interstitial_start";
    }
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        // A null workout_id leaves the key out of the map entirely rather than storing a null
        // value, while game_id below is put in even when it is null.
        if (this.workout_id != null) {
            props.put("workout_id", this.workout_id);
        }
        props.put("game_id", this.game_id);
        return props;
    }
    public String getName() {
        return "pk_interstitial_start";
    }
    public String getSnowplowName() {
        return "pk_interstitial_start";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        if (this.workout_id != null) {
            props.put("workout_id", this.workout_id);
        }
        props.put("game_id", this.game_id);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
