/*
 * Binds a fixed shortcut index to a checkbox and forwards that index to an IShortcutClickListener
 * only when the box becomes checked; unchecking does nothing.
 */
package com.quamelio.peak.app.ui.shortcuts;

import android.widget.CompoundButton;

public class OnShortcutClickListener implements CompoundButton.OnCheckedChangeListener {

    private int shortcutIndex;
    private IShortcutClickListener shortcutClickListener;

    public OnShortcutClickListener(IShortcutClickListener shortcutClickListener, int shortcutIndex) {
        this.shortcutClickListener = shortcutClickListener;
        // The index is fixed at construction to the position passed in at bind time.
        this.shortcutIndex = shortcutIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.shortcutClickListener.onShortcutChosen(shortcutIndex);
        }
    }

}
