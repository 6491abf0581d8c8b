/*
 * Checks and requests a fixed set of runtime permissions for an activity, with special handling
 * for notifications. checkPermission fills the shared permissionList with the permissions still
 * missing, and requestPermission asks for exactly that list, so the check must run first. On
 * Android 13 and later the request goes through an activity-result launcher whose callback runs
 * onAllGranted. Older versions use ActivityCompat.requestPermissions and open the notification
 * settings when notifications are off.
 */
package com.quamelio.peak.app.util.support

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class PermissionUtils(
    private val activity: Activity,
    private val activeResultCaller: ActivityResultCaller
) {

    /**
     * Replaces the list with at most this one permission, so a following requestPermission asks
     * only for it; returns true when it is already granted.
     */
    fun checkPermission(permission: String): Boolean {
        permissionList.clear()
        if (!isPermissionEnabled(permission)) {
            permissionList.add(permission)
        }
        return permissionList.isEmpty()
    }

    /**
     * Leaves every missing entry of permissions in permissionList; returns true only when none are
     * missing.
     */
    fun checkPermission(): Boolean {
        permissionList.clear()

        permissions.forEach { permission ->
            if (!isPermissionEnabled(permission)) {
                permissionList.add(permission)
            }
        }
        return permissionList.isEmpty()
    }

    private fun isPermissionEnabled(permission: String): Boolean {
        // Below Android 13, POST_NOTIFICATIONS is judged by the notification settings instead of
        // checkSelfPermission.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && permission == android.Manifest.permission.POST_NOTIFICATIONS) {
            areNotificationsEnabled(activity)
        } else {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun areNotificationsEnabled(
        context: Context,
        channelId: String = "fcm_fallback_notification_channel"
    ): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        var areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && areNotificationsEnabled) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            // A channel that does not exist counts as enabled, while one at IMPORTANCE_NONE counts
            // as disabled; app switch on with that channel muted gives false.
            areNotificationsEnabled = !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
        }
        return areNotificationsEnabled
    }

    fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The outcome arrives in the registerForActivityResult callback below.
            registerForActivityResult.launch(permissionList.toTypedArray())
        } else {
            // The result goes to the activity's onRequestPermissionsResult with request code
            // MULTIPLE_PERMISSIONS, and onAllGranted is not run on this path.
            ActivityCompat.requestPermissions(activity, permissionList.toTypedArray(), MULTIPLE_PERMISSIONS)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !areNotificationsEnabled(activity)) {
            // Below Android 13 notifications can only be turned on from the settings screen
            openNotificationSettings()
        }
    }

    //<editor-fold desc="ActivityResultContracts">
    private val registerForActivityResult = activeResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        val rejectedPermissionList = isGranted.filter { !it.value }.map { it.key }
        // An empty result map, as from launching with an empty list, counts as all granted.
        if (rejectedPermissionList.isNotEmpty()) {
            // Permissions whose rationale should be shown go under DENIED; those without one,
            // which after a refusal means the system will not prompt again, go under EXPLAINED.
            val permanentRejectionList = rejectedPermissionList.groupBy {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
                    DENIED
                } else {
                    EXPLAINED
                }
            }
            val deniedList = permanentRejectionList[DENIED]
            val explainedList = permanentRejectionList[EXPLAINED]

            // the system won't ask again, so send the user to the settings screen to allow it manually
            if (explainedList?.contains(android.Manifest.permission.POST_NOTIFICATIONS) == true) {
                openNotificationSettings()
            }
            // Clearing on any refusal keeps the callback from firing on a later request.
            onAllGranted = null
            return@registerForActivityResult
        } else {
            onAllGranted?.invoke()
            onAllGranted = null
        }
    }

    /**
     * Set before requestPermission; it runs at most once, only on the Android 13+ path, and is
     * then cleared.
     */
    var onAllGranted: (() -> Unit)? = null
    //</editor-fold>

    private fun openNotificationSettings() {
        // Android 8 and later open the app's notification settings page; older versions open the
        // app details page.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + activity.packageName))
        }
        activity.startActivity(intent)
    }

    private val permissions: Array<String>
        get() {
            val permissionList = mutableListOf(
                android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.FOREGROUND_SERVICE,
                "com.android.alarm.permission.SET_ALARM"
            )
            return permissionList.toTypedArray()
        }

    /**
     * Written by checkPermission and read by requestPermission.
     */
    private var permissionList: MutableList<String> = mutableListOf()

    companion object {
        private const val MULTIPLE_PERMISSIONS = 1023

        const val EXPLAINED = "explained"
        const val DENIED = "denied"
    }
}
