/*
 * Marker event without data; the observer tags the next shown screen as automatic.
 */
package com.quamelio.peak.app.navigation.event;

public class SHROnAutomaticScreenTransitionEvent {
    public SHROnAutomaticScreenTransitionEvent() {
    }
}
