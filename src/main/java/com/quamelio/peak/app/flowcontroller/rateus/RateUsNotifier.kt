package com.quamelio.peak.app.flowcontroller.rateus

import androidx.fragment.app.FragmentActivity

/**
 * Entry points into the Rate Us flow for use in flow controllers.
 */
interface RateUsNotifier {
    /** Hands off a trigger to the Rate Us flow for evaluation. */
    fun tryShowRateUs(triggerKey: String, isProUser: Boolean, activity: FragmentActivity)

    /**
     * Stores [triggerKey] without handing off to the flow yet — held until
     * [tryShowPendingTrigger] is called.
     */
    fun scheduleTrigger(triggerKey: String)

    /**
     * Checks for a pending trigger stored by [scheduleTrigger] and, if present,
     * evaluates Rate Us with the given [activity].
     */
    fun tryShowPendingTrigger(activity: FragmentActivity)
}
