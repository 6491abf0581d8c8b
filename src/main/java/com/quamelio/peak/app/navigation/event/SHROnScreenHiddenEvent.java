/*
 * Carries the id of a screen that left view; the observer keeps the latest such id.
 */
package com.quamelio.peak.app.navigation.event;

import com.quamelio.peak.app.navigation.screen.IScreen;

public class SHROnScreenHiddenEvent {
    private String screenId;

    public SHROnScreenHiddenEvent(String screenId) {
        this.screenId = screenId;
    }

    /**
     * The screen's id is read once here, and later changes to the screen are not seen.
     */
    public SHROnScreenHiddenEvent(IScreen screen) {
        this.screenId = screen.getScreenId();
    }

    public String getScreenId() {
        return screenId;
    }
}
