/*
 * Shows and hides a tooltip by toggling a host view and the child found inside it by layout id. A
 * flag records the last call, and isDisplayed reports it.
 */
package com.quamelio.peak.app.model.ftue.tooltip;

import android.view.View;

public abstract class SHRFTUEBaseTooltip implements SHRFTUETooltip {

    private int layoutId;
    private boolean displayed;

    public SHRFTUEBaseTooltip(int layoutId) {
        this.layoutId = layoutId;
        this.displayed = false;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void display(View view) {
        // The flag is set before the lookup, so if findViewById finds nothing and the next line
        // throws, isDisplayed already reports true.
        displayed = true;
        view.setVisibility(View.VISIBLE);
        View layoutContainer = view.findViewById(layoutId);
        layoutContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(View view) {
        displayed = false;
        View layoutContainer = view.findViewById(layoutId);
        layoutContainer.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean isDisplayed() {
        return displayed;
    }
}
