/*
 * Fills one shared bottom-sheet layout with either the underage warning or the billing-hold
 * warning, then makes it visible. Both public methods take the same steps: they set the icon, the
 * message and the button label on views found by fixed ids, attach a
 * SHRWarningMessageClickListener whose flag picks which IWarningClickListener callback fires, and
 * show the sheet. The class is abstract and has only static methods, so it is used without
 * instances.
 */
package com.quamelio.peak.app.ui.settings.profile.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamelio.peak.app.R;

public abstract class SHRUserWarningMessageHelper {

    public static void setupAgeWarningBottomSheetView(ConstraintLayout bottomSheetConstraintLayout, IWarningClickListener warningClickListener) {
        retrieveWarningImageView(bottomSheetConstraintLayout)
                .setImageResource(R.drawable.underage_warning_icon);

        retrieveWarningMessageTextView(bottomSheetConstraintLayout)
                .setText(R.string.underage_users_check_info_message);

        TextView warningButtonTextView = retrieveWarningButtonTextView(bottomSheetConstraintLayout);
        warningButtonTextView.setText(R.string.underage_users_check_info_button);
        // Passing true makes a tap on the button call onUpdateAgeClick.
        setupButtonListener(warningButtonTextView, warningClickListener, true);

        // The sheet is shown last, once its content and listener are in place.
        bottomSheetConstraintLayout.setVisibility(View.VISIBLE);
    }

    public static void setupBillingHoldStatusSheetView(ConstraintLayout bottomSheetConstraintLayout, IWarningClickListener warningClickListener) {
        retrieveWarningImageView(bottomSheetConstraintLayout)
                .setImageResource(R.drawable.account_hold_warning_icon);

        retrieveWarningMessageTextView(bottomSheetConstraintLayout)
                .setText(R.string.toast_account_hold_warning_message);

        TextView warningButtonTextView = retrieveWarningButtonTextView(bottomSheetConstraintLayout);
        warningButtonTextView.setText(R.string.toast_account_hold_warning_cta);
        // Passing false routes a tap on the button to onResolveClick.
        setupButtonListener(warningButtonTextView, warningClickListener, false);

        bottomSheetConstraintLayout.setVisibility(View.VISIBLE);
    }

    private static void setupButtonListener(TextView warningButtonTextView, IWarningClickListener warningClickListener, boolean isAdjustAge) {
        // This replaces any earlier click listener, so running the other setup method on the same
        // sheet switches which callback the button fires.
        warningButtonTextView.setOnClickListener(new SHRWarningMessageClickListener(warningClickListener, isAdjustAge));
    }

    /**
     * The three lookups expect the sheet to contain these ids; a missing id returns null, and the
     * caller's next call on it throws NullPointerException.
     */
    private static ImageView retrieveWarningImageView(ConstraintLayout bottomSheetConstraintLayout) {
        return bottomSheetConstraintLayout.findViewById(R.id.users_management_sheet_imageview);
    }

    private static TextView retrieveWarningButtonTextView(ConstraintLayout bottomSheetConstraintLayout) {
        return bottomSheetConstraintLayout.findViewById(R.id.users_management_check_textview);
    }

    private static TextView retrieveWarningMessageTextView(ConstraintLayout bottomSheetConstraintLayout) {
        return bottomSheetConstraintLayout.findViewById(R.id.users_management_message_textview);
    }
}
