/*
 * Turns a button's action name and optional DynamicAction into a GroupScreenIntent. The action's
 * type, lowercased, picks the branch, and some types are then refined by the action's destination
 * or name. The plain action name decides only when the action or its type is null, and any
 * unmatched type or name becomes Unknown.
 */
package com.quamelio.peak.app.ftuegrouping.flow

import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Dismiss
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Jump
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Next
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.NoOp
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.OpenUrl
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Previous
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Purchase
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.SkillAnswer
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent.Unknown
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import java.util.Locale
import javax.inject.Inject

// skill_answer actions carry the answer in their destination; "yes" (in any case) means yes.
private const val DESTINATION_YES = "yes"

/**
 * Maps a button's action into a [GroupScreenIntent].
 *
 * Uses the [DynamicAction]'s type when present; falls back to the action name otherwise.
 */
class GroupScreenActionInterpreter @Inject constructor() {

    fun intent(actionName: String, action: DynamicAction?): GroupScreenIntent {
        if (action != null) {
            // Locale.US makes lowercasing independent of the device locale, so "IAP" maps to "iap"
            // on every device.
            val type = action.type?.lowercase(Locale.US)
            if (type != null) {
                return when (type) {
                    "url", "hyperlink", "link" -> OpenUrl(action.url)
                    "iap", "select_and_purchase_product" -> Purchase(action.productId)
                    "next" -> Next
                    "previous", "back" -> Previous
                    "dismiss" -> Dismiss
                    "skill_answer" -> skillAnswer(action)
                    "navigation" -> legacyNavigation(action)
                    "custom", "custom_nav" -> jump(action)
                    "native_action" -> nativeAction(action)
                    else -> Unknown(type)
                }
            }
        }
        // This is also reached when a non-null action has a null type, while an unrecognised
        // non-null type returns Unknown(type) above instead.
        return intentFromName(actionName)
    }

    // A blank destination can't be jumped to.
    private fun jump(action: DynamicAction): GroupScreenIntent {
        val destination = action.destination
        // Unknown carries the raw type rather than the lowercased one, so "Custom" with a blank
        // destination gives Unknown("Custom").
        return if (destination.isNullOrBlank()) Unknown(action.type) else Jump(destination)
    }

    /**
     * Only a destination equal to yes, ignoring case, gives true; null or anything else, such as
     * "yes " with a trailing space, gives false.
     */
    private fun skillAnswer(action: DynamicAction): GroupScreenIntent =
        SkillAnswer(action.destination?.lowercase(Locale.US) == DESTINATION_YES)

    private fun nativeAction(action: DynamicAction): GroupScreenIntent {
        // A null name becomes empty, which matches no prefix or suffix and so yields Unknown.
        val name = action.name?.lowercase(Locale.US).orEmpty()
        return when {
            // The submit check runs first, so "submit_selected" gives Next, not NoOp.
            name.startsWith("submit") -> Next
            name.endsWith("_selected") || name.startsWith("select") -> NoOp
            else -> Unknown(action.type)
        }
    }

    private fun intentFromName(actionName: String): GroupScreenIntent {
        val name = actionName.lowercase(Locale.US)
        return when {
            // "skip_intro" gives Dismiss and "submit_form" gives Next by prefix, while "continue",
            // "next", "back" and "previous" must match exactly.
            name == "dismiss" || name.startsWith("skip") -> Dismiss
            name.startsWith("submit") || name == "continue" || name == "next" -> Next
            name == "back" || name == "previous" -> Previous
            else -> Unknown(null)
        }
    }

    /**
     * Any destination other than previous or back, including null, advances.
     */
    private fun legacyNavigation(action: DynamicAction): GroupScreenIntent =
        when (action.destination?.lowercase(Locale.US)) {
            "previous", "back" -> Previous
            else -> Next
        }
}
