/*
 * Shows a sign-in row on the profile screen with the sign-in icon, a title string and no subtitle
 * resource; a tap records the user profile as the guest-login registration source and then opens
 * the login screen.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Context
import android.content.Intent
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

class SHRSignInProfileItem(private val context: Context) : SHRBaseProfileItem(R.drawable.sign_in_icon) {
    override fun getTitleResId(): Int = R.string.guest_login_profile_sign_in_title
    override fun getSubtitleResId(): Int = 0

    override fun executeOnClickAction() {
        startSignInFlow(context)
    }

    private fun startSignInFlow(context: Context) {
        // The registration source is saved before the login activity starts, so it is already
        // stored when the login flow begins.
        GuestLoginUtils.saveGuestLoginRegistrationSource(
            context,
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceUserProfile
        )
        val loginIntent = TopNavigationRouter.getLoginIntent(context, true).apply {
            // FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing login
            // activity in the task and reuse it, so repeated taps do not stack login screens.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(loginIntent)
    }
}
