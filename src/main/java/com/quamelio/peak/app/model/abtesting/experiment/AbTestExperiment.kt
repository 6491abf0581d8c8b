/*
 * Base for A/B test experiments that keeps a name, a list of registered variant names and the
 * current variant, which starts as "NONE". forceVariant switches only to a name already added with
 * addVariant, and holds the object's lock while doing so. Enrollment is derived from the current
 * variant.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment

abstract class AbTestExperiment(override val name: String) : IAbTestExperiment {

    override var variant: String = UNAVAILABLE_VARIANT_NAME
        set(value) = synchronized(this) {
            field = value
            return@synchronized
        }

    override val variantNames: ArrayList<String> = ArrayList()

    override fun forceVariant(forcedVariant: String): Boolean {
        synchronized(this) {
            // An unregistered name leaves the variant unchanged and returns false.
            if (variantNames.contains(forcedVariant)) {
                variant = forcedVariant
                return true
            }
            return false
        }
    }

    fun addVariant(variantName: String) {
        variantNames.add(variantName)
    }

    override val analyticsName: String
        get() = name

    /**
     * True only for a non-empty variant other than "NONE", compared ignoring case, so "none" also
     * counts as not enrolled.
     */
    override val isEnrolled: Boolean
        get() = (variant != null && variant!!.isNotEmpty() && !variant!!.equals(UNAVAILABLE_VARIANT_NAME, true))

    override fun canForceVariant(): Boolean {
        return true
    }

    override fun run() {}

    companion object {

        const val DEFAULT_VARIANT_NAME = "DEFAULT"
        const val UNAVAILABLE_VARIANT_NAME = "NONE"
        const val UNAVAILABLE_VARIANT_STYLE_NAME = "NONE"
    }
}
