/*
 * Transition kinds sent with screen views; value is the integer code placed in the analytics
 * event.
 */
package com.quamelio.peak.app.navigation;

public enum SHRNavigationTransitionType {

    USER_ACTION(0),
    AUTOMATIC(1),
    BACK_OR_UP_NAVIGATION(2),
    RESUME_AFTER_FOCUS_LOST(3);

    public int value;

    SHRNavigationTransitionType(int value) {
        this.value = value;
    }
}
