/*
 * Fans analytics calls out to a list of registered providers. setupAnalyticsService fills the list
 * once: it adds the Firebase provider from the application's scope, pushes the current user and
 * refreshes the session, and later calls find the list loaded and do nothing. Most calls loop over
 * the providers, and capability-specific ones check with instanceof for AttributeProvider,
 * NotificationProvider, ABTestTracker, RefreshProvider or EventCounterProvider, so a provider
 * lacking that interface is skipped. handleLogout tells every provider, then swaps in an empty
 * list so the next setup registers afresh. Only update's provider loop and setupAnalyticsService
 * hold the object lock.
 */
package com.quamelio.peak.app.model.analytics.service;

import android.app.Application;

import com.quamelio.peak.app.model.analytics.provider.SHRFirebaseProvider;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.android.util.location.LocationUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment;
import com.quamelio.peak.domain.analytics.abtesting.ABTestTracker;
import com.quamelio.peak.domain.analytics.provider.AnalyticsEventTime;
import com.quamelio.peak.domain.analytics.provider.AttributeProvider;
import com.quamelio.peak.domain.analytics.provider.EventCounterProvider;
import com.quamelio.peak.domain.analytics.provider.IAnalyticsProvider;
import com.quamelio.peak.domain.analytics.provider.NotificationProvider;
import com.quamelio.peak.domain.analytics.provider.RefreshProvider;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.quamelio.peak.domain.user.model.User;

import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * Implementation of IAnalyticsService.
 */
public class SHRAnalyticsService extends IAnalyticsService {

    private static final String TAG = "SHRAnalyticsService";
    private final Application application;
    private final IUserService userService;
    /**
     * Not final because init replaces it with a new empty list on construction and after logout; a
     * loop still iterating the old list finishes over the old providers.
     */
    private List<IAnalyticsProvider> services;

    @Inject
    public SHRAnalyticsService(Application application, IUserService userService) {
        super();
        PeakLog.debug(TAG, null, "Building analytics service");

        this.application = application;
        this.userService = userService;

        // Must run in the constructor, since services is null until init and every loop below
        // dereferences it.
        init();
    }

    /**
     * Initializes internal variables.
     */
    private void init() {
        this.services = new ArrayList<>();
    }

    /**
     * Registers a new analytics provider.
     *
     * @param service Analytics provider.
     */
    @Override
    public void registerAnalyticService(IAnalyticsProvider service) {
        // Registration has no duplicate check, so a provider added twice receives each call twice.
        this.services.add(service);
    }

    /**
     * Indicates if at least one provider is set.
     *
     * @return True if the service has at least one provider.
     */
    @Override
    public boolean isLoaded() {
        // The null check guards calls made before init; after logout the list is empty, so this is
        // false and setup can register providers again.
        return services != null && !services.isEmpty();
    }

    @Override
    public void update(User user) {
        // The provider loop holds the same lock as setupAnalyticsService, so a setup on another
        // thread cannot add a provider mid-loop; the attribute calls below run after the lock is
        // released.
        synchronized (this) {
            for (IAnalyticsProvider provider : services) {
                provider.update(user);
            }
        }

        // Language goes to the providers even for a null user; the registration flags are only set
        // when a user is present.
        setCustomAttribute("language", LocationUtils.getDefaultLocale().getLanguage());

        if (user != null) {
            setCustomAttribute("is_registered", true);
            setCustomAttribute("is_facebook_connect", user.hasFbId());
        }

    }

    /**
     * Hands the event to each registered provider that takes it.
     */
    @Override
    public void sendEvent(IAnalyticsEvent event) {
        for (IAnalyticsProvider provider : services) {
            if (provider.supports(event)) {
                provider.sendEvent(event);
            }
        }
    }

    @Override
    public void refreshEnvironment() {
        for (IAnalyticsProvider provider : services) {
            provider.refreshEnvironment();
        }
    }

    /**
     * Calls refreshSession on every registered RefreshProvider.
     */
    private void refreshSession() {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof RefreshProvider) {
                ((RefreshProvider) provider).refreshSession();
            }
        }
    }

    @Override
    public void handleLogout() {
        // Providers are told first and the list is replaced afterwards, so every provider
        // registered at logout sees handleLogout before it is dropped.
        for (IAnalyticsProvider provider : services) {
            provider.handleLogout();
        }

        init();
    }

    @Override
    public synchronized void setupAnalyticsService(User currentUser) {
        // Makes setup idempotent: once any provider is registered, later calls return without
        // updating the user or refreshing the session.
        if (!this.isLoaded()) {
            // The order matters: the provider must be in the list before update pushes the user
            // and before refreshSession looks for RefreshProviders, or they would miss both.
            SHRFirebaseProvider firebaseProvider = Toothpick.openScopes(application).getInstance(SHRFirebaseProvider.class);
            this.registerAnalyticService(firebaseProvider);
            this.update(currentUser);
            this.refreshSession();
        }
    }

    @Override
    public void setCustomAttribute(String key, Object value) {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof AttributeProvider) {
                AttributeProvider attributeProvider = (AttributeProvider) provider;
                // Each provider filters keys itself, so a key reaches only providers whose
                // supportsAttribute accepts it; the rest never see it.
                if (attributeProvider.supportsAttribute(key)) {
                    attributeProvider.setCustomAttribute(key, value);
                }
            }
        }
    }

    @Override
    public void unsetCustomAttribute(String key, Object value) {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof AttributeProvider) {
                AttributeProvider attributeProvider = (AttributeProvider) provider;
                if (attributeProvider.supportsAttribute(key)) {
                    attributeProvider.unsetCustomAttribute(key, value);
                }
            }
        }
    }

    @Override
    public void logPushNotificationOpened(String campaignId) {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof NotificationProvider) {
                ((NotificationProvider) provider).logPushNotificationOpened(campaignId);
            }
        }
    }

    @Override
    public void setRunningExperiments(List<? extends IAbTestExperiment> experiments) {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof ABTestTracker) {
                ((ABTestTracker) provider).setRunningExperiments(experiments);
            }
        }
    }

    @Override
    public void setUserEnrolledExperiments(List<? extends IAbTestExperiment> experiments) {
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof ABTestTracker) {
                ((ABTestTracker) provider).setUserEnrolledExperiments(experiments);
            }
        }
    }

    /**
     * The dev console's counters: the sums over the registered providers that count their events.
     */
    @Override
    public int getSuccesses() {
        // For example, two counting providers reporting 3 and 5 successes give 8; non-counting
        // providers add nothing, and with no providers the result is 0.
        int successes = 0;
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof EventCounterProvider) {
                successes += ((EventCounterProvider) provider).getSuccesses();
            }
        }
        return successes;
    }

    @Override
    public int getFailures() {
        int failures = 0;
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof EventCounterProvider) {
                failures += ((EventCounterProvider) provider).getFailures();
            }
        }
        return failures;
    }

    @Override
    public List<AnalyticsEventTime> getAllSentEvents() {
        List<AnalyticsEventTime> events = new ArrayList<>();
        for (IAnalyticsProvider provider : services) {
            if (provider instanceof EventCounterProvider) {
                List<AnalyticsEventTime> sent = ((EventCounterProvider) provider).getAllSentEvents();
                // A provider that returns null is skipped; the result is a new list each call,
                // holding events in provider registration order.
                if (sent != null) {
                    events.addAll(sent);
                }
            }
        }
        return events;
    }
}
