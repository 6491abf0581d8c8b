/*
 * Marks that the paywall banner for an expired trial was seen, for both Snowplow and Firebase.
 * There is no constructor input, so the instance holds no state. Both property getters return
 * null, and the name "pk_paywall_trial_expired_banner_view" is repeated in three getters.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPaywallTrialExpiredBannerView implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    public SHREventPaywallTrialExpiredBannerView() {
        // empty constructor
    }

    @Override
    public String getFirebaseName() {
        return "pk_paywall_trial_expired_banner_view";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null, not an empty map, because the event has no properties for either platform.
        return null;
    }

    @Override
    public String getName() {
        return "pk_paywall_trial_expired_banner_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_paywall_trial_expired_banner_view";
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
