/*
 * Shows an error dialog about password length with a retry button, built from resource ids set in
 * the constructor. onAttach requires the host to implement the nested listener interface, and
 * onCreateDialog builds an AlertDialog in the error theme when an activity is present.
 */
package com.quamelio.peak.app.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRPasswordLengthErrorDialog extends ErrorDialog {

    public SHRPasswordLengthErrorDialog() {
        super();
        messageResId = R.string.ftue_password_length_error_message;
        titleResId = R.string.login_error_signup_title;
        positiveButtonResId = R.string.login_error_retry;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for any host that does not implement PasswordLengthErrorListener, and
            // the rethrown exception stops the attach.
            errorDialogListener = (PasswordLengthErrorListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ErrorDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ErrorDialogTheme);
            // A title id of 0 means no title; this constructor always sets one.
            if (titleResId != 0) {
                builder.setTitle(titleResId);
            }
            // Both button handlers just dismiss the dialog.
            builder.setMessage(messageResId).setPositiveButton(positiveButtonResId, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    ErrorDialogListener listener = errorDialogListener;
                    dismiss();
                }
            });
            // The negative button appears only when the inherited hasNegativeButton flag is set;
            // this constructor does not set it.
            if (hasNegativeButton) {
                builder.setNegativeButton(negativeButtonResId, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        ErrorDialogListener listener = errorDialogListener;
                        dismiss();
                    }
                });
            }
            return builder.create();
        } else {
            // Without an activity, the base class builds the dialog.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    public interface PasswordLengthErrorListener extends ErrorDialogListener {
    }
}
