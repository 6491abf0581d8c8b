/*
 * Marker event without data; the observer tags the next shown screen as back navigation.
 */
package com.quamelio.peak.app.navigation.event;

public class SHROnBackNavigationEvent {
    public SHROnBackNavigationEvent() {
    }
}
