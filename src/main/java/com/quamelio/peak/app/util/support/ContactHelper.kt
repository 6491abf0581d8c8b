/*
 * Opens an email draft to the support address with a fixed subject. The body holds a separator
 * followed by app, user and device details from buildAdditionalInfoForContact. The send intent is
 * launched directly when an app resolves it, otherwise it is wrapped in a chooser, and both
 * launches go through the logged start wrapper.
 */
package com.quamelio.peak.app.util.support

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quamelio.peak.app.R
import com.quamelio.peak.domain.user.model.User
import com.safedk.android.utils.Logger

object ContactHelper {
  fun openEmailForSupport(context: Context, user: User) {
    val subjectMessage: String = context.getString(R.string.support_email_subject)
    val intent = Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.home_drawer_menu_email)))
      putExtra(Intent.EXTRA_SUBJECT, subjectMessage)
      // The two leading newlines leave empty lines above the separator, and the details go
      // underneath it.
      buildAdditionalInfoForContact(user, context).let { additionalInfo ->
        putExtra(
          Intent.EXTRA_TEXT,
          "\n\n---\n" + additionalInfo
        )
      }
    }
    // resolveActivity returns null when no installed app handles ACTION_SEND for text/plain, and
    // then the chooser path is taken.
    if (intent.resolveActivity(context.packageManager) != null) {
      safedk_Context_startActivity(context, intent)
    } else {
      safedk_Context_startActivity(context, Intent.createChooser(intent, subjectMessage))
    }
  }


  /**
   * Builds one newline-terminated line per fact: app version, bbUid, manufacturer and model,
   * Android release, app language and platform, plus a peakpro line only for premium users.
   */
  fun buildAdditionalInfoForContact(user: User, context: Context): String {
    val stringBuilder = StringBuilder()
    stringBuilder
      .append("Peak v")
      .append("4.32.2" + "\n")
      .append("bbuid: ")
      .append(user.bbUid + "\n")
      .append(Build.MANUFACTURER).append(" ")
      .append(Build.MODEL + "\n")
      .append("Android v")
      .append(Build.VERSION.RELEASE + "\n")
      .append("lang: ")
      .append(
        context.getString(R.string.app_language) +
            "\nplatform: Android\n"
      )
    if (user.isPremium) {
      stringBuilder.append("peakpro\n")
    }
    return stringBuilder.toString()
  }

  // Logged wrapper around Context.startActivity; skips a null intent
  @JvmStatic
  fun safedk_Context_startActivity(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
      return
    }
    context.startActivity(intent)
  }
}
