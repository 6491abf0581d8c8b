/*
 * Sets up the general error dialog for family member errors by assigning its message, title and
 * button label string resources in the constructor.
 */
package com.quamelio.peak.app.ui.family.dialog;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog;

public class SHRFamilyMembersErrorDialog extends ErrorDialog {

    public SHRFamilyMembersErrorDialog() {
        errorMessage = R.string.family_members_error_dialog_message;
        dialogTitle = R.string.account_error_update_details_title;
        buttonLabel = R.string.familyplan_ok_add_dialog_button;
    }

}
