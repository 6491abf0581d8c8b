/*
 * Callers pick a constant and read its three resource ids straight from its public final fields;
 * there is no lookup or fallback logic, so GENERIC_ERROR_TYPE is only one more constant among six.
 */
package com.quamelio.peak.app.ui.pckg;

import com.quamelio.peak.app.R;

/**
 * An enumeration of error types for the package downloader, mapped to
 * resources of the corresponding icon, title and description.
 */
public enum SHRPackageErrorDialogType {

    /**
     * Arguments are in icon, title, message order for every constant; because all three are int
     * ids, swapping two would still compile but show the wrong resource.
     */
    DOWNLOAD_ERROR_TYPE(R.drawable.download_something_wrong, R.string.download_resource_failed_download_error_title, R.string.download_resource_failed_download_error_message),
    NETWORK_ERROR_TYPE(R.drawable.download_network_error, R.string.download_resource_failed_network_error_title, R.string.download_resource_failed_network_error_message),
    STORAGE_ERROR_TYPE(R.drawable.download_storage_problem, R.string.download_resource_failed_storage_error_title, R.string.download_resource_failed_storage_error_message),
    CANCELLATION_ERROR_TYPE(R.drawable.download_cancelled_error, R.string.download_resource_failed_cancellation_error_title, R.string.download_resource_failed_cancellation_error_message),
    ALREADY_DOWNLOADING_ERROR_TYPE(R.drawable.download_in_progress_error, R.string.download_resource_failed_already_downloading_error_title, R.string.download_resource_failed_already_downloading_error_message),
    GENERIC_ERROR_TYPE(R.drawable.download_generic_error, R.string.download_resource_failed_generic_error_title, R.string.download_resource_failed_generic_error_message);

	/**
	 * These values are fixed per constant when the enum is initialised and cannot change
	 * afterwards.
	 */
	public final int iconResId;
	public final int titleResId;
	public final int messageResId;

    SHRPackageErrorDialogType(int iconResId, int titleResId, int messageResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }
}
