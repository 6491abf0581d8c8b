/*
 * Turns navigation events from the default EventBus into screen-view analytics events. Back,
 * automatic and hidden events only record state. Each shown event reads that state and sends one
 * view event with the new screen, the last shown screen and a transition code, then clears the
 * pending type. A back or automatic event must therefore be posted before the shown event it
 * describes.
 */
package com.quamelio.peak.app.navigation;

import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent;
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent;
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent;
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.lorlanor.peakalytics.event.SHREventViewScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton public class SHRNavigationObserver {

    @Inject IAnalyticsService analyticsService;

    private String fromScreen;
    private String latestPausedScreen;
    /**
     * Pending type for the next shown screen; null means none was posted, and it is then counted
     * as a user action.
     */
    private SHRNavigationTransitionType transitionType;

    public SHRNavigationObserver() {
        EventBus.getDefault().register(this);
    }

    @Subscribe public void onScreenShown(SHROnScreenShownEvent event) {
        if (transitionType == null) {
            transitionType = SHRNavigationTransitionType.USER_ACTION;
        }
        // Showing the screen that was last paused means the app regained focus
        if (latestPausedScreen != null && latestPausedScreen.equalsIgnoreCase(event.getScreenId()) && transitionType == SHRNavigationTransitionType.USER_ACTION) {
            // Example: hiding A and then showing A with nothing in between sends code 3 instead of
            // 0, but a pending back event keeps code 2.
            transitionType = SHRNavigationTransitionType.RESUME_AFTER_FOCUS_LOST;
        }
        // For the first screen shown after this observer is created, fromScreen is still null.
        analyticsService.sendEvent(new SHREventViewScreen(event.getScreenId(), fromScreen, transitionType.value));
        fromScreen = event.getScreenId();
        // Cleared so that a type set for this screen never carries over to a later one.
        transitionType = null;
    }

    @Subscribe public void onScreenHidden(SHROnScreenHiddenEvent event) {
        latestPausedScreen = event.getScreenId();
    }

    @Subscribe public void onBackNavigation(SHROnBackNavigationEvent event) {
        transitionType = SHRNavigationTransitionType.BACK_OR_UP_NAVIGATION;
    }

    @Subscribe public void onAutomaticScreenTransition(SHROnAutomaticScreenTransitionEvent event) {
        transitionType = SHRNavigationTransitionType.AUTOMATIC;
    }

    @Override protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }
}
