/*
 * Base for rows with a switch. A row tap and a switch change both end in executeAction, and the
 * default state is off.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.widget.CompoundButton;

import com.quamelio.peak.app.R;

public abstract class SHRBaseToggleableProfileItem extends SHRBaseProfileItem implements CompoundButton.OnCheckedChangeListener {

    public SHRBaseToggleableProfileItem(int inactiveIconResId, int activeIconResId) {
        super(inactiveIconResId, activeIconResId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_item_with_switch;
    }

    @Override
    public boolean isToggleable() {
        return true;
    }

    @Override
    public boolean isOn() {
        return false;
    }

    public abstract void executeAction(boolean on);

    /**
     * Final, so a row tap always asks for the opposite of the current isOn.
     */
    @Override
    public final void executeOnClickAction() {
        executeAction(!isOn());
    }

    /**
     * The switch passes its new checked value directly rather than inverting it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean on) {
        executeAction(on);
    }
}
