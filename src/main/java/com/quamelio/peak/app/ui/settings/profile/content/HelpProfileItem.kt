/*
 * A profile settings entry that opens the Zendesk help center when tapped. The contact permission
 * is read once per tap and applied to both the help center and its article screens, so the
 * contact-us button is either shown on both or hidden on both.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class HelpProfileItem(context: Context, private val configurationHelper: FeedbackConfigurationHelper) : SHRBaseProfileItem(R.drawable.icon_help) {
    private val context: Context = context

    override fun getTitleResId() = R.string.home_drawer_menu_help

    override fun getSubtitleResId() = 0

    override fun executeOnClickAction() {
        val isContactEnabled = configurationHelper.isContactAllowed()

        val viewArticleConfiguration = ViewArticleActivity.builder()
            .withContactUsButtonVisible(isContactEnabled).config()

        HelpCenterActivity.builder()
            .withShowConversationsMenuButton(false)
            .withContactUsButtonVisible(isContactEnabled)
            .withCategoriesCollapsed(true)
            .show(
                context,
                configurationHelper.createConfiguration(),
                viewArticleConfiguration
            )
    }
}
