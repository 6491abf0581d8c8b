/*
 * Drives the billing controller against an in-memory purchase list, a proxy user service and a
 * product registry with two families. The same latest-purchase use case backs both the user's
 * premium flag and the controller's active-subscription lookup, so adding a purchase to the list
 * changes both at once with no refresh. One test checks the upsell before and after a pro
 * subscription is recorded; the other checks that a pro-status check with no session reports
 * failure.
 */
package com.quamelio.peak.app.flowcontroller.billing

import android.app.Application
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase
import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin
import com.quamelio.peak.app.model.billing.service.SHRBillingService
import com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.SHRBillingManager
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.model.Purchase
import com.quamelio.peak.domain.billing.purchase.model.Subscription
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetAllPurchasesUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetLatestPurchaseForModuleUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.user.model.User
import java.lang.reflect.Proxy
import net.lorlanor.peakalytics.enums.SHRBillingSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SHRBillingControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Backing store for the repository below; the tests add purchases here directly.
     */
    private val purchases = mutableListOf<Purchase>()
    private val repository = object : PurchasesRepository {
        override suspend fun deleteAll() = purchases.clear()
        // Returns a copy, so each caller sees the list as it was at the call.
        override fun getAllPurchases() = purchases.toList()
        override suspend fun initInMemoryDataSource() = Unit
        override suspend fun cacheBillingResponse(response: UserModuleBillingResponse) = Unit
    }
    private val latest = GetLatestPurchaseForModuleUseCase(repository)
    private val user = User(IsActiveSubscriptionProUseCase(latest), GetActiveSubscriptionExpirationDateUseCase(latest))
        .apply { setBBUid("u1") }
    /**
     * Answers only getUser; every other call returns null, which would throw for a method with a
     * primitive return type.
     */
    private val userService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUserService::class.java)) { _, method, _ ->
        if (method.name == "getUser") user else null
    } as IUserService
    /**
     * Both families are registered under the same key, one standard and one marked as a trial.
     */
    private val registry = ProductFamilyRegistry().apply {
        registerFamily("BRA", ProductFamily(id = "standard"))
        registerFamily("BRA", ProductFamily(id = "trial", standard = false, trial = true))
    }
    /**
     * The free-trial check goes through the user's creation day, which it reads via the proxy's
     * getUser.
     */
    private val controller = SHRBillingController(
        app, SHRBillingService(app, SHRBillingManager(userService), userService, GetAllPurchasesUseCase(repository)),
        userService, null, registry, null, null,
        IsFreeTrialPeriodUseCase(IsUserCreationDayWithin(GetUserCreationDayUseCase(userService))),
        GetActiveSubscriptionPurchaseUseCase(latest),
        object : DynamicCrmProvider { override fun getProductFamily(): ProductFamily? = null },
        null, null,
    )

    @Test
    fun upsellOffersTheTrialUntilAProSubscriptionIsOnRecord() {
        controller.displayUpgradeToPro(app, SHRBillingSource.SHRBillingSourceFTUE)
        val upsell = shadowOf(app).nextStartedActivity
        assertEquals("com.quamelio.peak.app.ui.billingnew.DefaultUpsellActivity", upsell.component!!.className)
        // With no purchase on record, the upsell opens on the trial family and is marked as an
        // FTUE step, and the controller keeps the source it was given.
        assertEquals("trial", upsell.getStringExtra("productFamilyId"))
        assertTrue(upsell.getBooleanExtra("isFTUEStep", false))
        assertEquals(SHRBillingSource.SHRBillingSourceFTUE, controller.billingSource)
        assertFalse(user.isPremium)

        // 86,400,000 ms is one day, so the subscription is still running when the checks below
        // read it.
        val end = System.currentTimeMillis() + 86_400_000L
        purchases += Purchase(BillingModule.PEAK_MODULE, "u1",
            Subscription("google_play", "sub", "peak.monthly", true, SkuDuration.SUBSCRIPTION_MONTHLY, 1L, end, 0, 0L, ""))
        // Nothing is refreshed between adding the purchase and these checks: the shared
        // latest-purchase use case reads the list again.
        assertTrue(user.isPremium)
        assertFalse(controller.isEligibleForFreeTrial)
        assertEquals("standard", controller.getCurrentProductFamily(app).id)
    }

    @Test
    fun aProCheckWithoutASessionFailsAndLeavesTheUserFree() {
        // The listener fails the test if told the user is paid. The flag must be set before
        // checkUserProStatus returns, since it is read right after.
        var failed = false
        controller.checkUserProStatus(object : CheckProStatusListener {
            override fun checkedProStatus(billingResponse: UserModuleBillingResponse) = throw AssertionError("answered paid")
            override fun checkedProStatusFailed() { failed = true }
        })
        assertTrue(failed)
        assertFalse(user.isPremium)
    }
}
