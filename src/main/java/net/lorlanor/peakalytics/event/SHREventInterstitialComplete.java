/*
 * Builds an interstitial-completion event for Snowplow, Apptimize and Firebase from one completion
 * status; every name method returns the same literal, and both property methods build an identical
 * one-entry map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRInterstitalCompletionStatus;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInterstitialComplete implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Set only in the constructor, which does no null check, so a null status surfaces later when
     * either property method reads status.value.
     */
    private SHRInterstitalCompletionStatus status;

    public SHREventInterstitialComplete(SHRInterstitalCompletionStatus status) {
        this.status = status;

    }

    @Override
    public String getName() {
        return "pk_interstitial_complete";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_interstitial_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status.value);
        return map;
    }

    @Override
    public String getApptimizeName() {
        return "pk_interstitial_complete";
    }

    @Override
    public String getFirebaseName() {
        return "pk_interstitial_complete";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Built separately from getSnowplowProperties, so the two maps are distinct objects;
        // changing one caller's copy does not affect the other or this event.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status.value);
        return map;
    }
}
