package com.quamelio.peak.app.ui.settings.profile

import kotlinx.coroutines.CoroutineScope

// Coroutine body run when the error dialog is displayed: hides the progress dialog
suspend fun CoroutineScope.hideProgressDialogOnError(activity: ProfileActivity) {
    // Runs in the caller's coroutine; only hides the activity's progress dialog.
    activity.hideProgressDialog()
}
