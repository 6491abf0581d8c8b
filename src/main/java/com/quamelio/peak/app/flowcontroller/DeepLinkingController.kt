package com.quamelio.peak.app.flowcontroller

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.referral.IReferralService
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import javax.inject.Inject
import javax.inject.Singleton
import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Turns peak:// links (push notifications, in-app messages, content cards) into the screens they
 * name. A sale link, peak://billing/?skuFamily=ID, opens the upsell for that product family.
 */
@Singleton
class DeepLinkingController @Inject constructor(
    private val billingController: SHRBillingController,
    private val productFamilyRegistry: ProductFamilyRegistry,
    private val gameFactory: SHRGameFactory,
    private val gameService: IGameService,
    private val advGameService: IAdvGameService,
    private val referralService: IReferralService,
    private val gameController: IGameController
) {

    /** Remembers the link's product family, so the next upsell offers it. */
    fun cacheSkuFamily(context: Context, uri: Uri) {
        uri.getQueryParameter(PARAM_SKU_FAMILY)
            ?.let { productFamilyRegistry.getProductFamilyById(it) }
            ?.let { billingController.cacheProductFamily(context, it) }
    }

    /** The intents to start for the link, home first; null when the link names no screen. */
    fun getTargetIntents(context: Context, isUserLoggedIn: Boolean, uri: Uri): Array<Intent>? {
        if (!isUserLoggedIn || uri.scheme != SCHEME) return null
        return when (uri.host) {
            HOST_BILLING -> {
                cacheSkuFamily(context, uri)
                arrayOf(
                    TopNavigationRouter.getHomeIntent(context),
                    billingController.getUpgradeToProIntent(context, SHRBillingSource.SHRBillingSourceExternalCall, null, null)
                )
            }
            else -> null
        }
    }

    /** The intents for the link that the intent carries, else the intent itself. */
    fun dispatch(context: Context, intent: Intent, isUserLoggedIn: Boolean): Array<Intent> =
        intent.data?.let { getTargetIntents(context, isUserLoggedIn, it) } ?: arrayOf(intent)

    companion object {
        const val TAG = "DeepLinkingController"
        private const val SCHEME = "peak"
        private const val HOST_BILLING = "billing"
        private const val PARAM_SKU_FAMILY = "skuFamily"
    }
}
