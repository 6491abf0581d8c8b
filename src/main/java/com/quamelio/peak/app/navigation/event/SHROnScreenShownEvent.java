/*
 * Carries the id of a screen that came into view, which triggers one analytics event.
 */
package com.quamelio.peak.app.navigation.event;

import com.quamelio.peak.app.navigation.screen.IScreen;

public class SHROnScreenShownEvent {
    private String screenId;

    public SHROnScreenShownEvent(String screenId) {
        this.screenId = screenId;
    }

    /**
     * The screen's id is read once here, and later changes to the screen are not seen.
     */
    public SHROnScreenShownEvent(IScreen screen) {
        this.screenId = screen.getScreenId();
    }

    public String getScreenId() {
        return screenId;
    }
}
