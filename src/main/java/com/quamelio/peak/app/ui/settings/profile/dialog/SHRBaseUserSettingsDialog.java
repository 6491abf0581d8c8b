/*
 * Base for settings dialogs whose layout comes from the fragment arguments. setArguments copies
 * the layout resource id into layoutResId, then onCreateDialog inflates that layout, lets the
 * subclass wire its views through setupDialogView, and wraps the result in an AlertDialog styled
 * with ErrorDialogTheme.
 */
package com.quamelio.peak.app.ui.settings.profile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

public abstract class SHRBaseUserSettingsDialog extends SHRBaseDialogFragment {

    public static final String ARGUMENT_LAYOUT_RES_ID = "layoutResId";
    protected int layoutResId;

    protected abstract void setupDialogView(View dialogView);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment isn't added or has no Context, the default dialog is returned and
        // setupDialogView is not called.
        if (isAdded() && getContext() != null) {
            // The parent is null because the AlertDialog supplies the container through setView.
            View dialog = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setupDialogView(dialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ErrorDialogTheme);
            builder.setView(dialog);
            return builder.create();
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Without the key, layoutResId keeps its previous value, which is 0 on a fresh instance.
        if (arguments != null && arguments.containsKey(ARGUMENT_LAYOUT_RES_ID)) {
            layoutResId = arguments.getInt(ARGUMENT_LAYOUT_RES_ID);
        }
    }
}
