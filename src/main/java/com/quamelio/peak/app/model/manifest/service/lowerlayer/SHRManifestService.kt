/*
 * Decides when to fetch the app manifest, keeps a copy on disk, and turns the active manifest into
 * game entries and purchasable products. A call to sendManifestRefreshRequest records the caller's
 * force flag in the "manifestRefresh" preferences and then either asks manifestManager for a
 * manifest, with this object as the callback, or falls back to loadCachedManifest. A manifest that
 * arrives, from the network or from the bundled default, is written to disk through
 * manifestJsonDAO, stored in applicationManifest and applied. Applying merges games into
 * gameConfigService, rebuilds productRegistry and productFamilyRegistry from the payment
 * providers, and then notifies the one pending refresh listener. That listener and the in-memory
 * manifest are state shared by all entry points.
 */
package com.quamelio.peak.app.model.manifest.service.lowerlayer

import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.app.model.manifest.IApplicationManifestManager
import com.quamelio.peak.app.model.manifest.dao.SHRManifestJsonDAO
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration
import com.quamelio.peak.common.android.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.config.SHRGameConfig
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.fordomain.product.Product
import com.quamelio.peak.data.fordomain.product.ProductRegistry
import com.quamelio.peak.data.fordomain.product.SkuDuration
import com.quamelio.peak.data.fordomain.product.SkuType
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.manifest.model.SHRManifestModuleConfiguration
import com.quamelio.peak.domain.manifest.model.SHRManifestSkuFamilyConfiguration
import com.quamelio.peak.domain.product.usecase.ParsePaymentProviderConfigurationUsecase
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.event.SHREventBillingVariationAssigned

/**
 * Handles the app manifest in a cache-aware way
 *
 */
class SHRManifestService @Inject constructor(
    context: Context,
    private val manifestManager: IApplicationManifestManager,
    private val gameConfigService: IGameConfigService,
    private val productRegistry: ProductRegistry,
    private val productFamilyRegistry: ProductFamilyRegistry,
    private val assetLoadingConfig: IAssetLoadingConfig,
    private val assetPackageResolver: IAssetPackageResolver,
    private val analyticsService : IAnalyticsService,
    private val parsePaymentProviderConfigurationUsecase: ParsePaymentProviderConfigurationUsecase
) : IManifestService,
    ManifestRequestListener {

    /**
     * Locale-wrapped application context, used for the preferences, the raw default manifest
     * resource and Firebase.
     */
    private val context = LocaleContextWrapper.wrap(context.applicationContext)

    /**
     * Current manifest. It is null until one is applied or after unloadManifest, and
     * loadCachedManifest does nothing while it is non-null.
     */
    var applicationManifest: SHRManifestConfiguration? = null
    /**
     * Only one pending listener is kept. A new two-argument request replaces it, and it is cleared
     * after one notification, so it fires only when a manifest is actually applied.
     */
    private var manifestRefreshListener: IManifestRefreshListener? = null

     /**
      * In this initializer `context` resolves to the constructor parameter, so the DAO gets the
      * plain application context rather than the locale-wrapped property.
      */
     private val manifestJsonDAO: SHRManifestJsonDAO = SHRManifestJsonDAO(context.applicationContext)

    /** {@inheritDoc} */
    override fun sendManifestRefreshRequest(context: Context) {
        // A refresh without an explicit flag is not forced.
        sendManifestRefreshRequest(context, false)
    }

    /** {@inheritDoc} */
    override fun sendManifestRefreshRequest(
        context: Context,
        manifestRefreshListener: IManifestRefreshListener?
    ) {
        // The listener is stored before the request so that a synchronous or cached apply still
        // reaches it.
        this.manifestRefreshListener = manifestRefreshListener
        sendManifestRefreshRequest(context)
    }

    /** {@inheritDoc} */
    override fun sendManifestRefreshRequest(context: Context, forceRefresh: Boolean) {
        var forceRefresh = forceRefresh
        // The caller's own flag is persisted before it is combined with shouldRefresh; commit
        // writes synchronously.
        val editor = prefs.edit()
        editor.putBoolean(PREFS_FORCED_REFRESH_KEY, forceRefresh)
        editor.commit()

        // shouldRefresh returns true on every path, so the network branch below is the one taken.
        forceRefresh = forceRefresh || shouldRefresh()

        PeakLog.debug(TAG, "Manifest send refresh request : $forceRefresh")


        if (forceRefresh) {
            // The result comes back through onManifestRequestSucceeded or onManifestRequestFailed
            // on this object.
            manifestManager.requestManifestConfig(context, this)
        } else {
            loadCachedManifest()
        }
    }

    /**
     * Determines whether the manifest should be refreshed or not.
     *
     * @return `true` if the manifest should be refreshed.
     */
    private fun shouldRefresh(): Boolean {
        // check system clock
        if (prefs.contains(PREFS_LAST_REFRESH_KEY)
            && TimeUtils.currentTimeMillis() < prefs.getLong(PREFS_LAST_REFRESH_KEY, 0)
        ) {
            // invalidate manifest timestamp if system clock goes back in time
            val editor = prefs.edit()
            // A stored time later than now, for example 1000 stored with 900 now, is reset to 0
            // and the forced flag is set, which leaves no future timestamp in place.
            editor.putLong(PREFS_LAST_REFRESH_KEY, 0L)
            editor.putBoolean(PREFS_FORCED_REFRESH_KEY, true)
            editor.commit()
        }

        // The timestamp check above only rewrites preferences and does not affect this result.
        return true
    }

    /** {@inheritDoc} */
    override fun onManifestRequestSucceeded(applicationManifest: SHRManifestConfiguration?) {
        // A null manifest is ignored: nothing is cached or applied and the pending listener stays
        // pending.
        if (applicationManifest != null) {
            val sharedPreferencesEditor = prefs.edit()
            // The SKU refresh time is kept under its own key, apart from lastRefreshTimestamp,
            // which cacheManifest writes.
            sharedPreferencesEditor.putLong(
                PREFS_SKUS_LAST_REFRESH_KEY,
                TimeUtils.currentTimeMillis()
            )
            sharedPreferencesEditor.commit()
            // Caching comes before applying, so the file on disk already matches when listeners
            // are called.
            this.cacheManifest(applicationManifest)
            this.applyManifest(applicationManifest)
            PeakLog.debug(TAG, "Manifest request succeeded")
        }
    }

    /** {@inheritDoc} */
    override fun onManifestRequestFailed() {
        PeakLog.debug(TAG, "Manifest request failed.")
        loadCachedManifest()
    }

    /** Saves the manifest to the cache and records the refresh time. */
    private fun cacheManifest(applicationManifest: SHRManifestConfiguration) {
        // Records the refresh time and clears the forced flag right after saving.
        manifestJsonDAO.save(applicationManifest)
        val editor = prefs.edit()
        editor.putLong(PREFS_LAST_REFRESH_KEY, TimeUtils.currentTimeMillis())
        editor.putBoolean(PREFS_FORCED_REFRESH_KEY, false)
        editor.commit()
    }

    /** Makes the given manifest the current one and notifies the pending listener. */
    private fun applyManifest(applicationManifest: SHRManifestConfiguration) {
        PeakLog.debug(TAG, "Applying manifest configuration")
        // The field is set first because both apply helpers read applicationManifest, not the
        // parameter.
        this.applicationManifest = applicationManifest

        this.applyGameConfigManifest()
        this.applyProductFamilyConfigManifest()

        // The listener is called only after games and products are in place, then dropped so it
        // fires once.
        if (manifestRefreshListener != null) {
            manifestRefreshListener!!.onManifestRefreshed(applicationManifest)
        }
        manifestRefreshListener = null
    }

    private fun applyGameConfigManifest() {
        // With no games listed, the merge call is skipped and the existing games stay as they are.
        if (applicationManifest == null || applicationManifest!!.games == null || applicationManifest!!
                .games.isEmpty()
        ) {
            return
        }
        val app = applicationManifest
        val games = ArrayList<SHRGame>()
        app?.games?.forEach { configuration ->
            val game = SHRGame()
            game.identifier = configuration.id
            game.ranks = configuration.rank
            game.skills = configuration.skills
            game.categories = configuration.category
            game.setWeight(configuration.weight)
            game.setStatus(configuration.status.value)
            game.isVisible = configuration.isVisible
            // The game's identifier must already be set here, because the config is built from it.
            val gameConfig = SHRGameConfig(game.identifier, assetLoadingConfig, assetPackageResolver)
            gameConfig.endCondition = configuration.endCondition
            gameConfig.setScoringSystem(configuration.scoringSystem)
            game.setConfig(gameConfig)
            games.add(game)
        }
        // All games from the manifest are handed over in one merge call.
        gameConfigService.mergeGamesFromManifest(games)
    }

    private fun applyProductFamilyConfigManifest() {
        // With no payment providers, the registries are left untouched, not cleared.
        if (applicationManifest?.paymentProviders == null || applicationManifest?.paymentProviders.isNullOrEmpty()) {
            return
        }

        // Parsing runs in GlobalScope on the IO dispatcher and is not awaited. It can still be
        // running while the registries below are rebuilt, and it is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            applicationManifest?.paymentProviders?.forEach {
                parsePaymentProviderConfigurationUsecase.execute(it)
            }
        }

        PeakLog.debug(TAG, "Applying product family configuration manifest")
        // Products from an earlier manifest are dropped; product families are not cleared but are
        // looked up and registered again below.
        this.productRegistry.clear()
        applicationManifest?.paymentProviders?.forEach { paymentProvider ->

            if (paymentProvider.modules != null && paymentProvider.modules.isNotEmpty()) {
                // Every module sends a variation event, even when it has no SKU families.
                paymentProvider.modules.forEach { basePlan ->
                    analyticsService.sendEvent(
                        SHREventBillingVariationAssigned(
                            basePlan.id,
                            basePlan.variation
                        )
                    )
                    basePlan.skuFamilies?.let { skuFamilies ->
                        skuFamilies.forEach { skuFamilyConfiguration ->
                            if (skuFamilyConfiguration.skus != null && skuFamilyConfiguration.skus.isNotEmpty()) {
                                // A family already registered under this module id and reference
                                // is reused; otherwise a new one is built. Its productIds must be
                                // a mutable list for the casts below, and createProductFamily
                                // supplies an ArrayList.
                                var family = this.productFamilyRegistry.getProductFamily(
                                    basePlan.id,
                                    skuFamilyConfiguration.reference
                                )
                                if (family == null) {
                                    family = createProductFamily(
                                        skuFamilyConfiguration,
                                        basePlan
                                    )
                                }

                                skuFamilyConfiguration.skus.forEach { skuConfiguration ->
                                    var duration = SkuDuration.LIFETIME
                                    var type = SkuType.IN_APP_PURCHASE
                                    // duration is given in days
                                    when (skuConfiguration.duration) {
                                        7 -> {
                                            duration = SkuDuration.SUBSCRIPTION_WEEKLY
                                            type = SkuType.SUBSCRIPTION
                                        }

                                        30 -> {
                                            duration = SkuDuration.SUBSCRIPTION_MONTHLY
                                            type = SkuType.SUBSCRIPTION
                                        }

                                        365 -> {
                                            duration = SkuDuration.SUBSCRIPTION_YEARLY
                                            type = SkuType.SUBSCRIPTION
                                        }
                                    }

                                    // The raw day count is passed as `months` next to the mapped
                                    // SkuDuration.
                                    val product = Product(
                                        skuConfiguration.id,
                                        skuConfiguration.basePlanId,
                                        skuConfiguration.id,
                                        0.0f,
                                        duration,
                                        type,
                                        0.0f,
                                        months = skuConfiguration.duration,
                                        variation = basePlan.variation,
                                        trialPeriod = if(skuConfiguration.isTrial) FREE_TRIAL_PERIOD else "")
                                    // Products are registered under the id of their payment
                                    // provider.
                                    this.productRegistry.addProduct(product, paymentProvider.id)
                                    // The family lists the child plan SKU when one is present and
                                    // the product's own sku otherwise.
                                    if(product.childPlanSkuId.isNotNullOrEmpty()){
                                        (family.productIds as MutableList<String>).add(product.childPlanSkuId as String)
                                    } else {
                                        (family.productIds as MutableList<String>).add(product.sku)
                                    }

                                }
                                // The family is registered once all of its SKUs have been added.
                                productFamilyRegistry.registerFamily(basePlan.id, family)
                            } else {
                                // This label returns from the inner forEach lambda, so it skips
                                // only this family, which is then neither created nor registered.
                                return@forEach
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * Creates a `ProductFamily` from manifest configuration.
     *
     * @param skuFamilyConfiguration manifest configuration object.
     * @return a product family ready to build products
     */
    private fun createProductFamily(
        skuFamilyConfiguration: SHRManifestSkuFamilyConfiguration,
        basePlan : SHRManifestModuleConfiguration
    ): ProductFamily {
        val reference = skuFamilyConfiguration.reference
        val discount = skuFamilyConfiguration.discount
        val familyInReference = reference.contains("family")
        // When the module names a default family, the family is the default only if that name
        // equals the reference, ignoring case. Otherwise the default is a family with zero
        // discount whose reference lacks "family": reference "subintro" with discount 0 gives
        // true, and "familystd" gives false.
        val isDefaultGroup = if (basePlan.defaultFamily.isNotNullOrEmpty()) basePlan.defaultFamily.equals(
            reference,
            true
        ) else discount == 0 && !familyInReference
        // Starts empty; applyProductFamilyConfigManifest fills it after creation.
        val productIds = ArrayList<String>()
        val isStd = skuFamilyConfiguration.reference.equals("familystd", true)
        val isSubIntro = skuFamilyConfiguration.reference.contains("subintro")
        // "yearly_trial_std" sets both isTrial and isYearlyTrial, while "subtrial" sets only
        // isTrial.
        val isTrial = skuFamilyConfiguration.reference.equals("subtrial", true)
                || skuFamilyConfiguration.reference.equals(
            "yearly_trial_std",
            true
        )
        val isYearlyTrial =
            skuFamilyConfiguration.reference.equals("yearly_trial_std", true)
        // The arguments are positional, so their order must match the ProductFamily constructor.
        return ProductFamily(
            reference,
            basePlan.id,
            isDefaultGroup,
            discount,
            productIds,
            familyInReference,
            isStd,
            isSubIntro,
            isTrial,
            isYearlyTrial
        )
    }

    /** {@inheritDoc} */
    override fun loadCachedManifest() {
        // A manifest already in memory wins; call unloadManifest first to force a reload from
        // disk.
        if (applicationManifest == null) {
            if (!manifestJsonDAO.fileExists()) {
                PeakLog.debug(TAG, "Manifest was not previously cached - will load default one")
                this.loadDefaultManifest()
            } else {
                PeakLog.debug(TAG, "Manifest was previously cached - will attempt to load it from cache")
                // The DAO can return null for a cached file it cannot read.
                val cachedManifest = manifestJsonDAO.load()
                if (cachedManifest != null) {
                    applyManifest(cachedManifest)
                } else {
                    // A cache that cannot be read is dropped, and the default is loaded only if
                    // the file was actually deleted. If deletion fails, no manifest is applied.
                    unloadManifest()
                    if (deleteCachedManifest()) {
                        PeakLog.debug(
                            TAG,
                            "Cached manifest failed to load - will load default one"
                        )
                        this.loadDefaultManifest()
                    }
                }
            }
        }
    }

    /** {@inheritDoc} */
    override fun loadDefaultManifest() {
        try {
            PeakLog.debug(TAG, "Manifest load default")
            // Jackson reads the bundled JSON straight from the raw resource stream.
            val defaultManifest = ObjectMapper().readValue<SHRManifestConfiguration>(
                context.resources.openRawResource(
                    R.raw.default_manifest
                ), SHRManifestConfiguration::class.java
            )
            if (defaultManifest != null) {
                // Routed through the success path, so the default manifest is also cached,
                // timestamped and applied.
                this.onManifestRequestSucceeded(defaultManifest)
            }
        } catch (e: IOException) {
            // Jackson's parse errors are IOException subclasses, so a malformed default manifest
            // is logged here instead of thrown.
            PeakLog.error(TAG, RuntimeException("Could not load default manifest", e))
        }
    }

    /**
     * Gets the shared preferences where the refresh status for the manifest is kept.
     *
     * @return manifest refresh shared preferences.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** {@inheritDoc} */
    override fun unloadManifest() {
        // Makes the next loadCachedManifest read from disk or the default again.
        this.applicationManifest = null
    }

    /** {@inheritDoc} */
    override fun deleteCachedManifest(): Boolean {
        // loadCachedManifest relies on this result to decide whether to fall back to the default.
        return this.manifestJsonDAO.delete()
    }

    /**
     * Handles the logout event.
     */
    fun handleLogout() {
        // Logout removes the disk cache and the refresh preferences but leaves applicationManifest
        // in memory.
        PeakLog.debug("peak_logout", "SHRManifestService")
        deleteCachedManifest()
        resetFirebaseUserProperties()
        // commit returns false when the write fails; that case is only logged as a warning.
        if (!prefs.edit().clear().commit()) {
            PeakLog.warning(
                TAG,
                RuntimeException("Could not clear manifest refresh prefs on logout")
            )
        }
    }

    fun resetFirebaseUserProperties() {
        // Sets fixed values for two user properties on the app's Firebase Analytics instance.
        FirebaseAnalytics.getInstance(context).apply {
            setUserProperty("user_age", "-1")
            setUserProperty("user_source", "regular user")
        }
    }

    /**
     * Preference file name and keys used for refresh bookkeeping, plus the trial period value.
     */
    companion object {
        private const val TAG = "ManifestService"
        private const val PREFS_NAME = "manifestRefresh"
        private const val PREFS_LAST_REFRESH_KEY = "lastRefreshTimestamp"
        /**
         * Written only when a manifest request succeeds, including the default-manifest path.
         */
        private const val PREFS_SKUS_LAST_REFRESH_KEY = "skuLastRefreshTimestamp"
        private const val PREFS_FORCED_REFRESH_KEY = "forcedRefresh"
        /**
         * Assigned as trialPeriod for SKUs flagged as trials; other SKUs get an empty string.
         */
        private const val FREE_TRIAL_PERIOD = "P1X"
    }
}
