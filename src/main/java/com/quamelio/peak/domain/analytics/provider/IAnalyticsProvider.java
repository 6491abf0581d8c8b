package com.quamelio.peak.domain.analytics.provider;

import com.quamelio.peak.domain.user.model.User;

/**
 * Both hooks default to no-ops, so a provider overrides only the ones it needs.
 */
public interface IAnalyticsProvider {

    /**
     * Sets the user profile in the analytics platform,
     * using the passed user instance.
     */
    void update(User user);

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
