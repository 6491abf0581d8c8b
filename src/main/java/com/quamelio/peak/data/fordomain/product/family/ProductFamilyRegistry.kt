/*
 * Keeps product families grouped by module id and answers lookups by id, by module, or by role
 * flags. The role getters each filter the families stored under PEAK_PRO_MODULE_ID. Every read
 * goes through a fresh copy from getFamiliesForModule, which keeps registration order, so when
 * several families match, the earliest registered one wins. registerFamily edits such a copy and
 * writes it back.
 */
package com.quamelio.peak.data.fordomain.product.family

import com.quamelio.peak.common.util.log.PeakLog
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class ProductFamilyRegistry @Inject constructor()
{

    /**
     * Module id to that module's families. registerFamily replaces each value whole, never editing
     * it in place.
     */
    private val families: MutableMap<String, Set<ProductFamily>> = ConcurrentHashMap()

    /**
     * Falls back to a default-constructed ProductFamily, not null, when no Pro family is standard.
     */
    val standardFamily: ProductFamily
        get() = familiesForPeakPro.firstOrNull { it.standard } ?: ProductFamily()

    val trialFamily: ProductFamily
        get() = familiesForPeakPro.firstOrNull { it.trial && !it.yearlyTrial } ?: ProductFamily()

    /**
     * Unlike trialFamily, this falls back to standardFamily, so the result need not be a trial
     * family.
     */
    val yearlyTrialFamily: ProductFamily
        get() = familiesForPeakPro.firstOrNull { it.trial && it.yearlyTrial } ?: standardFamily

    /**
     * These three getters return null on no match. The two family-plan getters differ only in
     * familyPlansAddon.
     */
    val introductoryFamily: ProductFamily?
        get() {
            return familiesForPeakPro.firstOrNull{ it.introductoryPlans }
        }

    val familyPlansFamily: ProductFamily?
        get() {
            return familiesForPeakPro.firstOrNull{ it.familyPlans && !it.familyPlansAddon }
        }

    val familyAddonFamily: ProductFamily?
        get() {
            return familiesForPeakPro.firstOrNull{ it.familyPlans && it.familyPlansAddon }
        }

    val familiesForPeakPro: Set<ProductFamily>
        get() = getFamiliesForModule(PEAK_PRO_MODULE_ID)

    /**
     * Merges all modules; toSet drops families equal in every field, since ProductFamily is a data
     * class.
     */
    val allAvailableFamilies: Set<ProductFamily>
        get() = families.values.flatten().toSet()

    /**
     * Searches all modules, so if an id exists in two modules, the first one in the merged set is
     * returned.
     */
    fun getProductFamilyById(id: String?): ProductFamily? {
        val family = allAvailableFamilies.firstOrNull { it.id == id }

        if (family != null) {
            return family
        }

        PeakLog.debug(TAG, message = "Registry contains: ${families.values.size} families")
        PeakLog.error(TAG, RuntimeException("Could not find family for ID: $id"))
        return null
    }

    /**
     * Searches one module only and logs nothing on a miss.
     */
    fun getProductFamily(moduleId: String, id: String): ProductFamily? {
        return getFamiliesForModule(moduleId).firstOrNull { it.id == id }
    }
    
    /**
     * A family that is standard, or has no discount, introductory, trial or family-plan flag,
     * comes back as it is. Otherwise the module's first standard family wins, then a plain family
     * with matching familyPlans and familyPlansAddon, then a default ProductFamily.
     */
    fun getNonDiscountedFamilyForFamily(nonStandardFamily: ProductFamily): ProductFamily {
        if (nonStandardFamily.standard || ( nonStandardFamily.discount == 0 &&
                        !nonStandardFamily.introductoryPlans &&
                        !nonStandardFamily.trial &&
                        !nonStandardFamily.familyPlans)) {
            return nonStandardFamily
        }

        return getFamiliesForModule(nonStandardFamily.module).firstOrNull{ it.standard } ?:
            getFamiliesForModule(nonStandardFamily.module).firstOrNull{ (it.discount == 0
                    && !it.introductoryPlans
                    && !it.trial
                    && it.familyPlans == nonStandardFamily.familyPlans
                    && it.familyPlansAddon == nonStandardFamily.familyPlansAddon)} ?:
            ProductFamily()
    }

    /**
     * Synchronized so that two registrations cannot both copy, edit and write back, which would
     * lose one of them.
     */
    @Synchronized
    fun registerFamily(moduleId: String, productFamily: ProductFamily) {
        val familiesForModule = getFamiliesForModule(moduleId)
        // An existing entry is removed by id, because its other fields may differ, so a
        // re-registered family moves to the end of the order.
        familiesForModule.indexOfFirst { it.id == productFamily.id }.let {
            if (it != -1) {
                familiesForModule.remove(familiesForModule.first{ it.id == productFamily.id})
            }
        }

        familiesForModule.add(productFamily)
        // Stores the edited copy, creating the module's entry on first registration.
        families[moduleId] = familiesForModule
    }

    /**
     * Returns a new set, empty for an unknown module, so a caller's edits never reach the
     * registry.
     */
    fun getFamiliesForModule(moduleId: String): MutableSet<ProductFamily> {
        val familiesForModule = mutableSetOf<ProductFamily>()

        families[moduleId]?.let { familiesForModule.addAll(it) }

        return familiesForModule
    }

    companion object {
        private const val PEAK_PRO_MODULE_ID = "BRA"
        private const val TAG = "FamilyRegistry"
    }
}
