/*
 * Shows an alert dialog whose title, message and button labels are string resource ids copied out
 * of the argument bundle, with an optional neutral retry button. Each button and the back key
 * report to an ErrorDialogListener and then dismiss the dialog. The listener comes from
 * setListener or, in onAttach, from the hosting Context, which must implement the interface or a
 * ClassCastException is thrown.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

public abstract class ErrorDialog extends SHRBaseDialogFragment {

    /**
     * Passed to setMessage as a string resource id.
     */
    protected int errorMessage;
    @StringRes
    protected int dialogTitle;
    /**
     * Stays false unless the arguments set it, so no retry button is shown by default.
     */
    protected boolean displayRetryButton;
    @StringRes
    protected int buttonLabel;
    @StringRes
    protected int retryButtonLabel;

    public interface ErrorDialogListener {
        void onErrorDialogClickPositiveButton();
        void onErrorDialogClickNeutralButton();
        void onErrorDialogBackButton();
    }

    protected ErrorDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ErrorDialogTheme);

        // A title id of 0 means no title, so setTitle is skipped.
        if (dialogTitle != 0) {
            builder.setTitle(dialogTitle);
        }

        // The positive button is always added; its click notifies the listener before dismissing.
        builder.setMessage(errorMessage)
                .setPositiveButton(buttonLabel, (dialog, which) -> {
                    listener.onErrorDialogClickPositiveButton();
                    dismiss();
                });

        if (displayRetryButton) {
            builder.setNeutralButton(retryButtonLabel, (dialog, which) -> {
                listener.onErrorDialogClickNeutralButton();
                dismiss();
            });
        }

        // KEYCODE_BACK is consumed by returning true so the listener hears about it before the
        // dialog closes; other keys return false and keep their default handling.
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                listener.onErrorDialogBackButton();
                dialog.dismiss();
                return true;
            } else {
                return false;
            }
        });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is taken as listener when none is set or the current one is itself a Context.
        // After a reattach, such as a recreated activity, the new host replaces the old one, while
        // a non-Context listener from setListener is kept.
        if (listener == null || listener instanceof Context) {
            try {
                listener = (ErrorDialogListener) context;
            } catch (ClassCastException e) {
                // Rethrown with the host's toString so the message names which Context lacks the
                // interface.
                throw new ClassCastException(context.toString() + " must implement ErrorDialogListener");
            }
        }
    }

    @Override
    public void setArguments(Bundle args) {
        // Fields are copied as soon as arguments are set, ahead of onCreateDialog. A missing key
        // leaves the field unchanged: a bundle from ErrorDialogHelper with dialogTitle 0 has no
        // dialogTitle key, so the dialog shows no title.
        super.setArguments(args);

        if (args != null) {

            if (args.containsKey("errorMessage")) {
                errorMessage = args.getInt("errorMessage");
            }

            if (args.containsKey("displayRetryButton")) {
                displayRetryButton = args.getBoolean("displayRetryButton");
            }

            if (args.containsKey("dialogTitle")) {
                dialogTitle = args.getInt("dialogTitle");
            }

            if (args.containsKey("buttonLabel")) {
                buttonLabel = args.getInt("buttonLabel");
            }

            if (args.containsKey("retryButtonLabel")) {
                retryButtonLabel = args.getInt("retryButtonLabel");
            }

        }
    }

    /**
     * A listener set here that is a Context is replaced by the host in onAttach; any other
     * listener is kept.
     */
    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }
}
