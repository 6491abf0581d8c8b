/*
 * A profile item that calls the listener's restore-purchase trigger when tapped, gives 0 as its
 * subtitle resource id and reports the constructor's flag from isOn.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.settings.profile.adapter.IRestorePurchaseListener

class RestorePurchaseProfileItem(private val restorePurchaseListener: IRestorePurchaseListener, private val isEnabled: Boolean) : SHRBaseProfileItem(R.drawable.icon_restore_gray, R.drawable.icon_restore) {

    override fun getTitleResId(): Int = R.string.account_billing_restore

    override fun getSubtitleResId(): Int = 0

    override fun executeOnClickAction() {
        restorePurchaseListener.triggerRestorePurchase()
    }

    override fun isOn(): Boolean = isEnabled
}
