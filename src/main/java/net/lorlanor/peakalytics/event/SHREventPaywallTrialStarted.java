/*
 * Reports that a paywall trial started for a given SKU, sent to Snowplow and Firebase under the
 * same name "pk_paywall_trial_started". The SKU passed to the constructor is the only state. Both
 * property getters expose it under the key "sku".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPaywallTrialStarted implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String sku;

    /**
     * Paywall Trial Started Event
     */
    public SHREventPaywallTrialStarted(String sku) {
        super();
        this.sku = sku;
    }

    @Override
    public String getFirebaseName() {
        return "pk_paywall_trial_started";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Each call builds a new one-entry map. A null sku is kept as a null value under "sku".
        Map<String, Object> propertiesList = new HashMap<>();
        propertiesList.put("sku", sku);
        return propertiesList;
    }

    @Override
    public String getName() {
        return "pk_paywall_trial_started";
    }

    @Override
    public String getSnowplowName() {
        return "pk_paywall_trial_started";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This map is built separately from the Firebase one but has the same key and value, so
        // the two platforms receive identical data unless only one method is changed.
        Map<String, Object> list = new HashMap<>();
        list.put("sku", sku);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
