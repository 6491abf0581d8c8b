/*
 * Marks a click on the paywall start-trial button for Snowplow and Firebase. It carries no data,
 * so both property getters return null. Only the shared name "pk_paywall_start_trial_click" and
 * the version "1-0-0" identify it.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPaywallStartTrialClick implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    public SHREventPaywallStartTrialClick() {
        // empty constructor
    }


    @Override
    public String getFirebaseName() {
        return "pk_paywall_start_trial_click";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null rather than an empty map because this event has no properties. The Snowplow
        // getter below does the same.
        return null;
    }

    @Override
    public String getName() {
        return "pk_paywall_start_trial_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_paywall_start_trial_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
