package com.quamelio.peak.app.model.ftue.tooltip;

import android.view.View;

/**
 * Implementations get the host view on every call instead of holding a reference to it.
 */
public interface SHRFTUETooltip {
    /**
     * Returns tooltip layout id
     */
    int getLayoutId();

    /**
     * Display the tooltip on screen
     */
    void display(View view);

    /**
     * Hide the tooltip on screen
     */
    void hide(View view);

    /**
     * Used to know if the tooltip was displayed to user
     */
    boolean isDisplayed();


}
