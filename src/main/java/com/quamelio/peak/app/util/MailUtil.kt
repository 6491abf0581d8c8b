/*
 * Opens a chooser for composing a support email whose recipient and subject come from string
 * resources and whose body is a diagnostic dump. The dump appends the support text, app version
 * name, bbUid, the device's Android ID, maker and model, OS release, app language and platform,
 * then a premium marker for paid users.
 */
package com.quamelio.peak.app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import kotlin.jvm.JvmStatic

object MailUtil {
    private const val TAG = "MailUtil"

    @JvmStatic
    fun sendSupportEmail(activity: Activity, userService: IUserService) {
        val mailIntent: Intent = Intent(Intent.ACTION_SENDTO)
        // Subject and body are URI-encoded so that spaces, newlines and '&' in them do not break
        // the mailto query.
        mailIntent.setData(
            Uri.parse(
                "mailto:" + activity.resources.getString(R.string.home_drawer_menu_email) +
                    "?subject=" + Uri.encode(activity.resources.getString(R.string.support_email_subject)) +
                    "&body=" + Uri.encode(getSupportMailDumpString(activity, userService))
            )
        )
        // Wrapping the intent in a chooser shows the app picker each time instead of using a saved
        // default.
        activity.startActivity(
            Intent.createChooser(
                mailIntent,
                activity.resources.getString(R.string.support_email_choose)
            )
        )
    }

    private fun getSupportMailDumpString(activity: Activity, userService: IUserService): String {
        val sb = java.lang.StringBuilder(activity.resources.getString(R.string.support_email_text))
            .append("\n\n ----------\n")
            .append("Peak v" + (initVersion(activity) ?: ""))
            .append("\nversion code: 801106\n")
            .append("bbuid: " + userService.user.bbUid)
            .append("\n")
            .append(
                "uid: " + Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
            .append("\n")
            .append(Build.MANUFACTURER + " " + Build.MODEL)
            .append("\n")
            .append("Android v" + Build.VERSION.RELEASE)
            .append("\n")
            .append("lang: *" + activity.resources.getString(R.string.app_language))
            .append("\nplatform: *Android\n")

        if (userService.user.isPremium) {
            sb.append("*peakpro")
        }

        return sb.toString()
    }

    /**
     * Returns the package's version name; on NameNotFoundException it logs and returns the initial
     * empty string, and the caller also turns a null name into an empty string.
     */
    private fun initVersion(activity: Activity): String? {
        var version: kotlin.String? = ""
        try {
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            PeakLog.error(TAG, e, e.message)
        }

        return version
    }
}
