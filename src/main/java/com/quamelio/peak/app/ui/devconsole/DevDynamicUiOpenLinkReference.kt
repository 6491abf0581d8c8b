/*
 * Callable wrapper that forwards each URL to the activity's openLink.
 */
package com.quamelio.peak.app.ui.devconsole

class DevDynamicUiOpenLinkReference(val activity: DevDynamicUiActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.openLink(url)
    }
}
