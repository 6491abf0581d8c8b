/*
 * Decides, per FTUE popup origin, whether the limited-offer popup should show on skip, by reading
 * the FTUE screen config and resolving offers through OfferPresentationProvider. getOrCompute runs
 * compute under a mutex and stores only results marked final, so outcomes caused by config or
 * offers not yet being available are retried on a later call. prefetchAll warms every origin, and
 * getCached then answers without suspending. The popup shows only when the limited offer carries a
 * trial or discount and matches neither the get-pro offer nor the see-other-plans offer.
 */
package com.quamelio.peak.app.ui.billingnew.ftue

import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.offer.OfferPresentation
import com.quamelio.peak.domain.billing.offer.OfferPresentationProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class FtueLimitedPopupDecisionProvider @Inject constructor(
    private val skuConfigProvider: SkuConfigProvider,
    private val offerPresentationProvider: OfferPresentationProvider
) {

    companion object {
        private const val TAG = "FtueLimitedPopupDecision"
    }

    private val mutex = Mutex()
    /**
     * Holds only final decisions; it is written inside the mutex but read by getCached without
     * taking it.
     */
    private val cached = mutableMapOf<FtueLimitedPopupOrigin, DecisionResult>()

    /**
     * isFinal marks a result that may be cached; non-final results come from missing config or an
     * unresolved offer and are recomputed on the next call. reason is set on every result but not
     * read in this class.
     */
    private data class DecisionResult(
        val shouldShow: Boolean,
        val isFinal: Boolean,
        val reason: String
    )

    suspend fun prefetchAll() {
        FtueLimitedPopupOrigin.values().forEach { origin ->
            getOrCompute(origin)
        }
    }

    /**
     * Returns null when nothing final is cached for the origin, so callers can tell "not decided
     * yet" apart from a decision not to show.
     */
    fun getCached(origin: FtueLimitedPopupOrigin): Boolean? {
        val cachedResult = cached[origin]
        return cachedResult?.takeIf { it.isFinal }?.shouldShow
    }

    /**
     * The lock keeps concurrent callers from computing at the same time; the early return inside
     * withLock still releases it.
     */
    suspend fun getOrCompute(origin: FtueLimitedPopupOrigin): Boolean = mutex.withLock {
        cached[origin]?.takeIf { it.isFinal }?.let { return it.shouldShow }
        val computed = compute(origin)
        if (computed.isFinal) {
            cached[origin] = computed
        }
        return computed.shouldShow
    }

    private suspend fun compute(origin: FtueLimitedPopupOrigin): DecisionResult = withContext(Dispatchers.Default) {
        val ftueConfig = skuConfigProvider.getScreenConfig()?.ftueScreen
        if (ftueConfig == null) {
            PeakLog.debug(TAG, message = "No ftueScreen config yet. origin=$origin")
            // Not final, so a later call retries once the screen config has loaded.
            return@withContext DecisionResult(false, false, "missing_ftue_config")
        }

        val show = when (origin) {
            FtueLimitedPopupOrigin.GET_PRO -> ftueConfig.getFullProExperience?.showLimitedPopupOnSkip
            FtueLimitedPopupOrigin.SEE_OTHER_PLANS -> ftueConfig.seeOtherPlans?.showLimitedPopupOnSkip
        }
        // Only an explicit false ends here; a null flag or a missing section for the origin
        // continues as if enabled.
        if (show == false) {
            PeakLog.debug(TAG, message = "showLimitedPopupOnSkip=false. origin=$origin")
            return@withContext DecisionResult(false, true, "flag_off")
        }

        val limitedConfig = ftueConfig.limitedPopup
        if (limitedConfig == null) {
            PeakLog.debug(TAG, message = "No limitedPopup config. origin=$origin")
            return@withContext DecisionResult(false, false, "missing_limited_config")
        }
        val limitedData = limitedConfig.resolve()
        val limitedFamily = limitedData.skuPackageName
        if (limitedFamily.isNullOrBlank()) {
            PeakLog.debug(TAG, message = "No limited skuPackageName. origin=$origin")
            return@withContext DecisionResult(false, false, "missing_limited_family")
        }
        val limitedPreferredDays = limitedData.preferredSKUDurationDays
        val limitedOffer = offerPresentationProvider.resolveOffer(
            limitedFamily,
            limitedPreferredDays,
            limitedData.offerTag
        )
        if (limitedOffer == null) {
            PeakLog.debug(
                TAG,
                message = "Limited offer not resolved. origin=$origin family=$limitedFamily preferredDays=$limitedPreferredDays offerTag=${limitedData.offerTag}"
            )
            return@withContext DecisionResult(false, false, "limited_offer_unresolved")
        }
        // The offer resolved but has neither trial nor discount, which is treated as a settled no
        // and cached.
        if (!hasTrialOrDiscount(limitedOffer)) {
            PeakLog.debug(TAG, message = "Limited offer has no trial/discount. origin=$origin")
            return@withContext DecisionResult(false, true, "limited_no_offer")
        }

        val getProConfig = ftueConfig.getFullProExperience
        val seeOtherConfig = ftueConfig.seeOtherPlans

        val getProData = getProConfig?.resolve()
        val getProFamily = getProData?.skuPackageName
        val getProDays = getProData?.preferredSKUDurationDays
        val getProTag = getProData?.offerTag
        // The get-pro offer is compared only when its duration equals the limited one and its tag
        // is non-blank; otherwise it counts as different and cannot suppress the popup.
        val getProSame = if (getProFamily != null && getProDays == limitedPreferredDays && !getProTag.isNullOrBlank()) {
            val getProOffer = offerPresentationProvider.resolveOffer(getProFamily, getProDays, getProTag)
            val same = isSameOffer(limitedOffer, getProOffer)
            PeakLog.debug(
                TAG,
                message = "Compare getPro vs limited: same=$same limitedDays=$limitedPreferredDays getProDays=$getProDays"
            )
            same
        } else {
            PeakLog.debug(TAG, message = "Skip getPro compare. origin=$origin")
            false
        }

        val seeData = seeOtherConfig?.resolve()
        val seeFamily = seeData?.skuPackageName
        val seeTag = seeData?.offerTag
        val seeSame = if (seeFamily != null && !seeTag.isNullOrBlank()) {
            // The see-other offer is looked up with the limited popup's preferred duration
            val seeOffer = offerPresentationProvider.resolveOffer(
                seeFamily,
                limitedPreferredDays,
                seeTag
            )
            val same = isSameOffer(limitedOffer, seeOffer)
            PeakLog.debug(
                TAG,
                message = "Compare seeOther vs limited: same=$same limitedDays=$limitedPreferredDays"
            )
            same
        } else {
            PeakLog.debug(TAG, message = "Skip seeOther compare. origin=$origin")
            false
        }

        // Shows only if both comparisons report a different offer, e.g. getProSame=false and
        // seeSame=true gives false.
        val shouldShow = !getProSame && !seeSame
        PeakLog.debug(TAG, message = "Decision origin=$origin shouldShow=$shouldShow")
        return@withContext DecisionResult(shouldShow, true, "computed")
    }

    /**
     * Trials take precedence: if either side has one, both must have the same non-null trialDays,
     * so limited 7 against other 7 is the same, but limited null against other 7 is not. Without
     * trials, discount offers match only when amount, percent and currency all agree; any other
     * mix, or a null other offer, is different.
     */
    private fun isSameOffer(limitedOffer: OfferPresentation, otherOffer: OfferPresentation?): Boolean {
        if (otherOffer == null) return false

        if (limitedOffer.trialDays != null || otherOffer.trialDays != null) {
            return limitedOffer.trialDays != null &&
                limitedOffer.trialDays == otherOffer.trialDays
        }

        if (limitedOffer.discountPercent != null && otherOffer.discountPercent != null) {
            return limitedOffer.amountMicros == otherOffer.amountMicros &&
                limitedOffer.discountPercent == otherOffer.discountPercent &&
                limitedOffer.currencyCode == otherOffer.currencyCode
        }

        return false
    }

    private fun hasTrialOrDiscount(offer: OfferPresentation): Boolean {
        return offer.trialDays != null || offer.discountPercent != null
    }
}
