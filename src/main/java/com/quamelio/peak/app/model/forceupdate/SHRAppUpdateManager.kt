/*
 * Runs a Google Play in-app update for one activity and reports the outcome through a single
 * boolean callback. onCreate stores the activity and callback; only while no AppUpdateManager
 * exists does it read the update type from the provider, create the manager and query update info.
 * If an update is available and its type is allowed, the Play update flow starts; otherwise the
 * callback gets false. For flexible updates, an install-state listener mirrors progress into the
 * provider and completes the update once it is downloaded. onResume restarts a stalled immediate
 * update, and onActivityResult reports non-OK results as failure.
 */
package com.quamelio.peak.app.model.forceupdate

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.quamelio.peak.common.util.log.PeakLog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRAppUpdateManager @Inject constructor(
    val forceUpdateProvider: SHRForceUpdateVariableProvider,
) {
    /**
     * Null means no active session: onCreate only runs a check while this is null, and onDestroy
     * resets it, so a fresh check needs onDestroy first.
     */
    private var appUpadeManager: AppUpdateManager? = null
    /**
     * Set in onCreate; the listener and update flows read it, so onCreate must run before any of
     * them.
     */
    private lateinit var activity: Activity
    /**
     * done clears this after its first call, so each callback hears at most one outcome.
     */
    private var onDone: ((status: Boolean) -> Unit)? = null
    /**
     * Starts as IMMEDIATE and is replaced by the provider's value on the first onCreate. It
     * decides listener registration and onResume behaviour.
     */
    private var updateType = AppUpdateType.IMMEDIATE

    companion object {
        const val REQ_CODE = 1001
        /**
         * Only RES_SUCCESS maps to true in done; RES_FAILURE and RES_NOT_AVAILABLE both reach the
         * callback as false.
         */
        const val RES_FAILURE = 0
        const val RES_SUCCESS = 1
        const val RES_NOT_AVAILABLE = -1

        private const val TAG = "SHRAppUpdateManager"
    }

    /**
     * Registered only for flexible updates, so these branches see flexible download and install
     * progress.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        when {
            state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.CANCELED -> {
                PeakLog.error(
                    TAG,
                    null,
                    "appUpdateManager: Status:FAILED, ErrorCode:${state.installErrorCode()}"
                )
                Toast.makeText(activity.applicationContext, "Download failed.", Toast.LENGTH_SHORT)
                    .show()
                done(RES_FAILURE)
            }

            state.installStatus() == InstallStatus.INSTALLING || state.installStatus() == InstallStatus.PENDING -> {
                forceUpdateProvider.setForceUpdateState(SHRForceUpdateVariableProvider.ST_START)
            }

            state.installStatus() == InstallStatus.INSTALLED -> {
                forceUpdateProvider.setForceUpdateState(SHRForceUpdateVariableProvider.ST_INSTALLED)
            }

            // The state is recorded and the callback runs before completeUpdate, which asks Play
            // to install the downloaded update.
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                forceUpdateProvider.setForceUpdateState(SHRForceUpdateVariableProvider.ST_DOWNLOADED)
                Toast.makeText(
                    activity.applicationContext,
                    "Download successful. Restarting app in 5 seconds.",
                    Toast.LENGTH_SHORT
                ).show()
                done()
                appUpadeManager?.completeUpdate()
            }

            else -> {
                PeakLog.debug(TAG, message = "installStatus ${state}.installStatus()")
            }
        }
    }

    /**
     *  listener for notifying the install state of a flexible update
     */
    private fun registerListener() {
        // Immediate updates register no listener; they rely on onActivityResult and onResume
        // instead.
        if (updateType != AppUpdateType.FLEXIBLE)
            return
        appUpadeManager?.registerListener(installStateUpdatedListener)
    }

    fun onCreate(activity: Activity, callback: ((status: Boolean) -> Unit)? = null) {
        // The callback is replaced on every call, even when the check below is skipped.
        onDone = callback
        this.activity = activity
        if (appUpadeManager == null) {
            updateType = forceUpdateProvider.updateType
            appUpadeManager = AppUpdateManagerFactory.create(activity.applicationContext)
            checkAppUpdate()
        }
    }

    /**
     * Clearing the manager lets the next onCreate create a new one and query again.
     */
    fun onDestroy() {
        if (appUpadeManager != null) {
            appUpadeManager?.unregisterListener(installStateUpdatedListener)
            appUpadeManager = null
        }
    }

    fun onResume() {
        // Only immediate updates are resumed here; flexible ones continue in the background.
        if (appUpadeManager != null && updateType == AppUpdateType.IMMEDIATE) {
            appUpadeManager?.apply {
                appUpdateInfo?.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpadeManager?.let {
                            if (!it.startUpdateFlowForResult(
                                    info,
                                    updateType,
                                    activity,
                                    REQ_CODE
                                )
                            ) {
                                done()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Always returns true; the real outcome arrives later, asynchronously, through done.
     */
    private fun checkAppUpdate(): Boolean {
        PeakLog.debug(TAG, message = "check in-App Update")
        // The listener is registered before the info request, so early flexible state changes
        // reach it.
        registerListener()
        appUpadeManager?.let {
            it.appUpdateInfo?.addOnSuccessListener { info ->
                val isUpdateAvailable =
                    info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // Any other type value gives false, which leads to a "not available" report.
                val isAllowed = when (updateType) {
                    AppUpdateType.FLEXIBLE -> info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    AppUpdateType.IMMEDIATE -> info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    else -> false
                }
                // For example, with UPDATE_AVAILABLE but IMMEDIATE not allowed,
                // done(RES_NOT_AVAILABLE) runs; since -1 differs from 1, the callback receives
                // false.
                if (isUpdateAvailable && isAllowed) {
                    if (appUpadeManager?.startUpdateFlowForResult(
                            info,
                            updateType,
                            activity,
                            REQ_CODE
                        ) == true
                    ) {
                        forceUpdateProvider.setForceUpdateState(SHRForceUpdateVariableProvider.ST_START)
                    } else {
                        done()
                    }
                } else {
                    done(RES_NOT_AVAILABLE)
                }
            }?.addOnFailureListener { e ->
                PeakLog.error(TAG, null, "appUpdateInfo failed: ${e.message}")
                // A failed info query also ends the session with false.
                done(RES_FAILURE)
            }
        }

        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK does nothing here; for flexible updates, progress and the outcome arrive
        // through the install-state listener.
        when (resultCode) {
            Activity.RESULT_OK -> {

            }
            else -> {
                PeakLog.debug(
                    "SystemLoader",
                    null,
                    "[step] something wrong in updating $resultCode, $requestCode, $data"
                )
                done(RES_FAILURE)
            }
        }
    }

    /**
     * Converts a result code to a boolean for the callback, then drops the callback so later calls
     * do nothing.
     */
    private fun done(result: Int = RES_SUCCESS) {
        onDone?.invoke(result == RES_SUCCESS)
        onDone = null
    }

}
