/*
 * Warning dialog built on the shared settings-dialog base. create() stores its layout id in the
 * arguments, onAttach binds the hosting Context as the Listener, and each of the two buttons
 * reports the user's choice to that listener before closing the dialog.
 */
package com.quamelio.peak.app.ui.settings.profile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quamelio.peak.app.R;

public class SHRAccountHoldDialog extends SHRBaseUserSettingsDialog {

    private Listener listener;

    public static SHRAccountHoldDialog create() {
        SHRAccountHoldDialog dialog = new SHRAccountHoldDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_LAYOUT_RES_ID, R.layout.dialog_account_hold_warning);
        // The base class overrides setArguments to copy the layout id into layoutResId, which
        // onCreateDialog later inflates.
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement Listener; if it doesn't, attaching fails at once with a
            // ClassCastException naming the host, rather than on the first button tap.
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SHRAccountHoldDialog.Listener");
        }
    }

    @Override
    protected void setupDialogView(View dialog) {
        Button updateDetailsButton = dialog.findViewById(R.id.dialog_update_details_button);
        Button notNowButton = dialog.findViewById(R.id.dialog_not_now_button);

        updateDetailsButton.setOnClickListener(view -> {
            listener.onUpdatePaymentDetailsClick();
            dismiss();
        });

        notNowButton.setOnClickListener(view -> {
            listener.onAccountHoldDialogDismiss();
            dismiss();
        });
    }

    public interface Listener {
        void onAccountHoldDialogDismiss();

        void onUpdatePaymentDetailsClick();
    }
}
