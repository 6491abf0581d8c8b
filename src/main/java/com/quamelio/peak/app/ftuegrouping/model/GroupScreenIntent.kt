package com.quamelio.peak.app.ftuegrouping.model

/**
 * Typed UI actions a screen in a group can emit.
 *
 * - [Next] / [Previous] — move forward or back.
 * - [Jump] — go to the screen named by [Jump.destination].
 * - [OpenUrl] — open [OpenUrl.url].
 * - [NoOp] — do nothing.
 * - [Dismiss] — close the flow.
 * - [SkillAnswer] — an answer was selected or deselected.
 * - [Purchase] — start a purchase of [Purchase.productId].
 * - [Unknown] — an action type that is not recognised.
 */
sealed interface GroupScreenIntent {
    data object Next : GroupScreenIntent
    data object Previous : GroupScreenIntent
    data class Jump(val destination: String) : GroupScreenIntent
    /**
     * url is nullable, so handlers must cope with a missing link.
     */
    data class OpenUrl(val url: String?) : GroupScreenIntent
    data object NoOp : GroupScreenIntent
    data object Dismiss : GroupScreenIntent
    data class SkillAnswer(val isSelected: Boolean) : GroupScreenIntent
    /**
     * productId is nullable as well.
     */
    data class Purchase(val productId: String?) : GroupScreenIntent
    /**
     * Carries the raw type string, possibly null, so an unrecognised action stays visible instead
     * of being dropped.
     */
    data class Unknown(val type: String?) : GroupScreenIntent
}
