/*
 * Callback that receives the list position of the shortcut whose checkbox was just checked.
 */
package com.quamelio.peak.app.ui.shortcuts;

public interface IShortcutClickListener {

    void onShortcutChosen(int position);

}
