/*
 * Holds the request code for the delete-profile flow and the callback through which account
 * deletion reports success, or a failure with separate dialog and analytics details.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

public class DeleteAccountHelper {

    public static final int DELETE_PROFILE_REQUEST = 1000;

    public interface AccountDeletionListener {
        void accountDeletionSuccess();

        void accountDeletionFailure(String failureDialogMessage,
                                           int displayedDialogErrorCode,
                                           String analyticsErrorMessage);
    }
}
