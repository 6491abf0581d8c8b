/*
 * A profile settings entry with a message icon and a contact title; tapping it passes the stored
 * context and the user currently held by the user service to ContactHelper to open a support
 * email.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.support.ContactHelper

class ContactProfileItem(context: Context, private val userService: IUserService) :
    SHRBaseProfileItem(R.drawable.all_message_icon) {
    private val context: Context = context

    override fun getTitleResId() = R.string.help_section_contact

    override fun getSubtitleResId() = 0

    override fun executeOnClickAction() {
        // The user is read from the service at tap time, not when the item is constructed.
        ContactHelper.openEmailForSupport(context, userService.user)
    }
}
