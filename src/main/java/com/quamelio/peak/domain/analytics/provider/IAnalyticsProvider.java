package com.quamelio.peak.domain.analytics.provider;

import com.quamelio.peak.domain.user.model.User;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

/**
 * The other hooks default to no-ops, so a provider overrides only the ones it needs.
 */
public interface IAnalyticsProvider {

    /**
     * Sets the user profile in the analytics platform,
     * using the passed user instance.
     */
    void update(User user);

    /**
     * Sends the event to the analytics platform.
     */
    default void sendEvent(IAnalyticsEvent event) {
    }

    /**
     * Whether the platform takes this event; one that doesn't answer takes every event.
     */
    default boolean supports(IAnalyticsEvent event) {
        return true;
    }

    /**
     * Logs out of the analytics provider
     */
    default void handleLogout() {
    }

    /**
     * Refreshes the provider's environment.
     */
    default void refreshEnvironment() {
    }

}
