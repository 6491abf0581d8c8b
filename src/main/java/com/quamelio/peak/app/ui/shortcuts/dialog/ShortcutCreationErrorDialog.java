/*
 * Error dialog preset for failed shortcut creation: the constructor fills the inherited message,
 * title and button label with shortcut-specific string resources.
 */
package com.quamelio.peak.app.ui.shortcuts.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class ShortcutCreationErrorDialog extends ErrorDialog {

    public ShortcutCreationErrorDialog() {
        errorMessage = R.string.shortcuts_error_message;
        dialogTitle = R.string.shortcuts_error_title;
        buttonLabel = R.string.shortcuts_error_button;
    }

}
