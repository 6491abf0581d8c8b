package com.quamelio.peak.app.ui.billingnew.ftue

/**
 * Represents the origin button from where limited popup decision is requested.
 */
enum class FtueLimitedPopupOrigin {
    /**
     * A new constant also needs a branch in the provider's when.
     */
    GET_PRO,
    SEE_OTHER_PLANS
}
