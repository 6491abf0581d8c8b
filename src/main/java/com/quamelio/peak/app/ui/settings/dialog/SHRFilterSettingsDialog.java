/*
 * Builds a one-button alert dialog that shows the filter-settings message under the error dialog
 * theme.
 */
package com.quamelio.peak.app.ui.settings.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

public class SHRFilterSettingsDialog extends SHRBaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // requireContext throws if the fragment is not attached, so this only works once the
        // fragment is added.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ErrorDialogTheme);
        builder.setMessage(R.string.account_settings_filter_dialog_message)
                .setNegativeButton(R.string.account_settings_filter_dialog_dismiss, (dialog, id) -> {
                    // The listener checks for a null dialog before dismissing; the negative button
                    // is the only action offered.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }
}
