/*
 * Packs an error dialog's message, title, labels and retry flag into one Bundle under the keys
 * ErrorDialog.setArguments reads, then attaches it to the dialog.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Builds the argument bundle read by {@link ErrorDialog}; zero resource ids are left out.
 */
public abstract class ErrorDialogHelper {
    /**
     * Call before the dialog is shown, since onCreateDialog builds from the fields these arguments
     * fill.
     */
    public static void setDialogArguments(DialogFragment dialog, boolean displayRetryButton,
                                          int errorMessage, int dialogTitle, int buttonLabel,
                                          int retryButtonLabel) {
        Bundle args = new Bundle();

        if (errorMessage != 0) {
            args.putInt("errorMessage", errorMessage);
        }

        if (dialogTitle != 0) {
            args.putInt("dialogTitle", dialogTitle);
        }

        if (buttonLabel != 0) {
            args.putInt("buttonLabel", buttonLabel);
        }

        // The retry flag is written every time, so the receiving ErrorDialog always has
        // displayRetryButton set, even to false.
        args.putBoolean("displayRetryButton", displayRetryButton);

        if (retryButtonLabel != 0) {
            args.putInt("retryButtonLabel", retryButtonLabel);
        }

        // Replaces any earlier bundle; for an ErrorDialog, its setArguments override copies the
        // values into fields at once.
        dialog.setArguments(args);
    }
}
