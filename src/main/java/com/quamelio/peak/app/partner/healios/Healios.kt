/*
 * Keeps partner session data in a private SharedPreferences file: a token and a callback taken
 * from incoming query parameters, and a flag for a dreams session. getDreamsIntent reads the
 * stored callback and token back to build a VIEW intent. The values therefore come from an earlier
 * setParameters call, and clear wipes them all.
 */
package com.quamelio.peak.app.partner.healios

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.quamelio.peak.app.partner.healios.ui.HealiosSplashActivity
import com.quamelio.peak.common.android.util.extensions.isNotNullOrEmpty

object Healios {
    private const val HEALIOS_DREAMS_VARIATION_ID = "dreams"
    private const val HEALIOS_IS_DREAMS_SESSION_KEY = "healios_session"
    private const val HEALIOS_PREFERENCES = "healiosPreferences"
    private const val HEALIOS_PARTNER_TOKEN_NAME = "partner_token"
    private const val HEALIOS_CALLBACK_NAME = "callback"

    /**
     * Both values are saved only when both pass isNotNullOrEmpty; otherwise the previously stored
     * pair is left untouched.
     */
    @JvmStatic
    fun setParameters(context: Context, queries: Map<String, String?>) {
        val token = queries[HEALIOS_PARTNER_TOKEN_NAME]
        val callback = queries[HEALIOS_CALLBACK_NAME]
        if (token.isNotNullOrEmpty() && callback.isNotNullOrEmpty()) {
            getPreferences(context).edit {
                putString(HEALIOS_PARTNER_TOKEN_NAME, token)
                putString(HEALIOS_CALLBACK_NAME, callback)
            }
        }
    }

    @JvmStatic
    fun setDreamsSession(context: Context, manifestVariationId: String) {
        getPreferences(context).edit {
            putBoolean(HEALIOS_IS_DREAMS_SESSION_KEY, manifestVariationId.startsWith(HEALIOS_DREAMS_VARIATION_ID))
        }
    }

    @JvmStatic
    fun isDreamsSession(context: Context): Boolean {
        return getIsDreamsSession(context)
    }

    @JvmStatic
    fun getDreamsIntent(context: Context): Intent {
        // Built by plain concatenation: a callback C and a token T give the URI C?token=T, with
        // the token inserted as-is.
        val uri = Uri.parse(getCallback(context) + "?token=" + getPartnerToken(context))
        return Intent(Intent.ACTION_VIEW, uri)
    }

    @JvmStatic
    fun getSplashIntent(context: Context): Intent {
        return Intent(context, HealiosSplashActivity::class.java)
    }

    @JvmStatic
    fun clear(context: Context) {
        getPreferences(context).edit {
            clear()
        }
    }

    /**
     * Going through the application context means every caller reads the same file, whatever
     * Context it passes.
     */
    private fun getPreferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(HEALIOS_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getIsDreamsSession(context: Context): Boolean {
        return getPreferences(context).getBoolean(HEALIOS_IS_DREAMS_SESSION_KEY, false)
    }

    private fun getPartnerToken(context: Context): String {
        // getString is declared nullable, so the result is coalesced to a non-null String.
        return getPreferences(context).getString(HEALIOS_PARTNER_TOKEN_NAME, "") ?: ""
    }

    private fun getCallback(context: Context): String {
        return getPreferences(context).getString(HEALIOS_CALLBACK_NAME, "") ?: ""
    }
}
