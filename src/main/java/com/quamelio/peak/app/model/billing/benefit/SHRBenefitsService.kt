/*
 * Decides whether a pro user should be offered a benefit, using a workout counter and a last-shown
 * day per benefit, both kept in a preferences store that is opened lazily. isBenefitEligible runs
 * the offer checks first (pro user, feature flag, purchase within 10 days), then the counter and
 * day checks, and stops at the first false. recordBenefitShown writes both values when the benefit
 * appears, initDefaultCounter seeds the GAMES counter once, and handleLogout clears the whole
 * store.
 */
package com.quamelio.peak.app.model.billing.benefit

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.quamelio.peak.app.model.billing.service.BillingStatusService
import com.quamelio.peak.common.util.time.TimeUtils
import com.crashlytics.android.Crashlytics

import app.shared.core.base.callbacks.logout.LogoutAware
import app.shared.core.base.callbacks.logout.LogoutEvent
import app.shared.core.base.domain.user.UserModel
import app.shared.core.base.domain.testing.dispatch.TestingDispatcher
import app.shared.core.base.domain.testing.flags.FeatureFlag
import app.shared.core.base.domain.preferences.providers.BenefitsPreferencesProvider

import p.b.a.e_2
import p.b.a.o_2

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@ProvidesSingletonInScope
@Singleton
class SHRBenefitsService @Inject constructor(context: Context, val billingStatusService: BillingStatusService) : LogoutAware {

    init {
        e_2.b().b(this)
    }

    private val preferencesLazy: Lazy<SharedPreferences>

    /**
     * When no counter is stored, -2 is returned, and shouldShowBenefit never treats that value as
     * eligible.
     */
    private fun getWorkoutCounter(benefitType: BenefitType) = getBenefitsPreferences().getInt(workoutCounterKey(benefitType), -2)

    // The benefit comes back every fifth workout after the stored counter
    private fun shouldShowBenefit(user: UserModel, benefitType: BenefitType): Boolean {
        val workoutCounter = getWorkoutCounter(benefitType)
        // Example: a counter of 10 with 16 workouts gives 16 - 1 - 10 = 5, so the benefit shows;
        // 11 workouts give 0, which is excluded, and 21 workouts give 10, which shows again.
        val workoutsSinceShown = user.workoutCount() - 1 - workoutCounter
        return workoutCounter > -2 && workoutsSinceShown != 0 && workoutsSinceShown % 5 == 0
    }

    /**
     * The stored day id must be at least two below today's, so a benefit shown on day 100 is next
     * allowed on day 102; with nothing stored, the default 0 is used.
     */
    private fun isShownLongAgo(benefitType: BenefitType) = TimeUtils.getTodayId() - getBenefitsPreferences().getInt(lastShownKey(benefitType), 0) > 1

    /**
     * Storing workoutCount - 1 makes the difference in shouldShowBenefit start at 0 and reach 5
     * after five more workouts.
     */
    fun recordBenefitShown(user: UserModel, benefit: BenefitType) {
        preferencesEditor.putInt(workoutCounterKey(benefit), user.workoutCount() - 1)
                .putInt(lastShownKey(benefit), TimeUtils.getTodayId())
                .apply()
    }

    fun initDefaultCounter(user: UserModel) {
        val preferences = getBenefitsPreferences()
        // The counter is written only while no GAMES counter exists, so a later call never moves a
        // value that recordBenefitShown or an earlier call wrote.
        if (!preferences.contains(defaultBenefitKey)) {
            preferencesEditor.putInt(defaultBenefitKey, user.workoutCount() - 1)
                    .apply()
        }
    }

    private fun isWithinDays(timeStamp: Long, days: Int) = TimeUtils.getDaysInterval(timeStamp) <= days

    private fun isOfferEligible(user: UserModel, testingDispatcher: TestingDispatcher) =
            user.isPro()
                    && (FeatureFlag.benefits.isEnabled(testingDispatcher))
                    && isWithinDays(billingStatusService.getPurchaseTime(user), 10)

    /**
     * The preference reads happen only after the offer checks pass, because && stops at the first
     * false.
     */
    fun isBenefitEligible(user: UserModel, testingDispatcher: TestingDispatcher, benefit: BenefitType) =
            isOfferEligible(user, testingDispatcher)
                    && shouldShowBenefit(user, benefit)
                    && isShownLongAgo(benefit)


    enum class BenefitType {
        GAMES
    }

    companion object {
        /**
         * This is the same key as workoutCounterKey(GAMES), so the seeded value is the counter
         * that GAMES reads.
         */
        private val defaultBenefitKey = workoutCounterKey(BenefitType.GAMES)

        // region -- Preference keys
        private fun workoutCounterKey(benefitType: BenefitType) = String.format(Locale.ENGLISH, "%s_workoutCounter", benefitType.toString()).lowercase(Locale.ENGLISH)

        /**
         * Both keys are formatted and then lower-cased, so GAMES gives games_workoutcounter and
         * games_lastshown.
         */
        private fun lastShownKey(benefitType: BenefitType) = String.format(Locale.ENGLISH, "%s_lastShown", benefitType.toString()).lowercase(Locale.ENGLISH)
        // endregion
    }

    private fun getBenefitsPreferences() = preferencesLazy.value

    /**
     * Each read calls edit() and returns a new editor, so the puts must be chained on one read and
     * finished with apply or commit.
     */
    private val preferencesEditor: SharedPreferences.Editor
        get() = getBenefitsPreferences().edit()


    /**
     * preferencesLazy is assigned only here, after the first init block, so nothing during
     * construction may read preferences; the provider runs on the first value access.
     */
    init {
        // Prepare Shared Prefs
        preferencesLazy = lazy(BenefitsPreferencesProvider(context))
    }

    protected fun finalize() {
        e_2.b().c(this)
    }

    //region Event Handlers
    @o_2
    override fun handleLogout(event: LogoutEvent) {
        Log.d("peak_logout", "SHRBenefitsService")
        val editor = preferencesEditor

        // commit writes synchronously and returns whether it succeeded; a failure is logged to
        // Crashlytics as an exception instead of being thrown.
        if (!editor.clear().commit()) {
            Crashlytics.logException(RuntimeException("Could not clear SHRBenefitsService prefs on logout"))
        }
    }
    //endregion
}
