/*
 * ToggleButton calls these after each state change, onToggle first and then the call matching the
 * new state.
 */
package com.quamelio.peak.common.games.view.widget.togglebutton;

public interface ToggleListener {
    public void onToggle(ToggleButton toggle, boolean activated);

    public void onActivated(ToggleButton toggle);

    public void onUnactivated(ToggleButton toggle);
}
