package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Central provider for all dynamic screen configuration:
 * remote config parsing, cache access, variant resolution
 */
@Singleton
class AndroidDynamicScreenConfigProvider
@Inject constructor(
    private val cacheDao: DynamicScreenVariantCacheDao,
) {
    companion object {
        private const val TAG = "DynScreenConfigProvider"
        private const val SCREEN_CONFIG_NAME = "android_dynamic_screen_config"

        /** Screen key constants. */
        const val SCREEN_GET_FULL_PRO = "getFullProExperience"
        const val SCREEN_SEE_ALL_PLANS = "seeOtherPlans"
        const val SCREEN_LIMITED_POPUP = "limitedPopup"
        const val SCREEN_POST_FTUE_PURCHASE = "purchaseScreen"
        const val SCREEN_SKILL_PREFIX = "skillSelection/"
        const val SCREEN_FTUE_AGE = "age"
        const val SCREEN_FTUE_TRAINING_REMINDERS = "ftueTrainingReminders"
        const val SCREEN_POST_FTUE_TRAINING_REMINDERS = "postFtueTrainingReminders"
        const val SCREEN_BURNOUT_UNLOCK = "burnoutUnlockReportScreen"
        const val SCREEN_GENERALIQTEST_UNLOCK = "generaliqtestUnlockReportScreen"
        const val SCREEN_IQTEST_UNLOCK = "iqtestUnlockReportScreen"
        const val SCREEN_ATTENTIONCONTROL_UNLOCK = "attentioncontrolUnlockReportScreen"
        const val SCREEN_DEMENTIA_UNLOCK = "dementiaUnlockReportScreen"
        const val SCREEN_COGNITIVETEST_UNLOCK = "cognitivetestUnlockReportScreen"
        const val SCREEN_INTRO_BENEFITS = "introBenefits"
    }

    /** In-memory cache of [DynamicUI] by variant name; the variant's remote strings are kept in [remoteStringsCache]. Also used as the lock for both maps. */
    private val inMemoryCache =
        mutableMapOf<String, DynamicUI>()
    private val remoteStringsCache = mutableMapOf<String, Map<String, String>>()

    /** Resolves via remote config, falling back to the bundled config asset, then resolves each screen definition. */
    fun getScreenConfig(): AndroidDynamicScreenConfig? {
        val remoteConfigString = SHRFirebaseApp.getInstance().getRemoteConfig().getString(SCREEN_CONFIG_NAME)
        // The bundled asset replaces the whole config only when the remote string is blank or
        // fails to parse. A parsed remote config with missing screens stays as it is, and only the
        // screens it defines are resolved.
        val config = parse(remoteConfigString) ?: parseFallbackConfig()

        // resolveDefinition fills dynamicUI and remoteStrings on these definition objects in
        // place, so the returned config carries them.
        config?.ftueScreen?.let { ftue ->
            ftue.getFullProExperience.resolveDefinition(ScreenSection.FTUE, SCREEN_GET_FULL_PRO)
            ftue.seeAllPlans.resolveDefinition(ScreenSection.FTUE, SCREEN_SEE_ALL_PLANS)
            ftue.limitedPopup.resolveDefinition(ScreenSection.FTUE, SCREEN_LIMITED_POPUP)
            ftue.trainingReminders.resolveDefinition(ScreenSection.FTUE, SCREEN_FTUE_TRAINING_REMINDERS)
            // Skill keys become "skillSelection/<skill>". loadFallbackDynamicUi splits them on "/"
            // to walk nested objects, so "skillSelection/memory" reads section → skillSelection →
            // memory → dynamicUI.
            ftue.skillSelection?.forEach { (skill, def) ->
                def.resolveDefinition(ScreenSection.FTUE, "$SCREEN_SKILL_PREFIX$skill")
            }
            ftue.age.resolveDefinition(ScreenSection.FTUE, SCREEN_FTUE_AGE)
        }
        config?.postFTUEScreen?.let { postFtue ->
            postFtue.purchaseScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_POST_FTUE_PURCHASE)
            postFtue.trainingReminders.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_POST_FTUE_TRAINING_REMINDERS)
            postFtue.burnoutUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_BURNOUT_UNLOCK)
            postFtue.generaliqtestUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_GENERALIQTEST_UNLOCK)
            postFtue.iqtestUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_IQTEST_UNLOCK)
            postFtue.attentioncontrolUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_ATTENTIONCONTROL_UNLOCK)
            postFtue.dementiaUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_DEMENTIA_UNLOCK)
            postFtue.cognitivetestUnlockReportScreen.resolveDefinition(ScreenSection.POST_FTUE, SCREEN_COGNITIVETEST_UNLOCK)
        }
        return config
    }

    /** Gets variant pointers / names from remote config. */
    fun getVariantPointers(): List<VariantPointer> {
        val remoteConfigString = SHRFirebaseApp.getInstance().getRemoteConfig().getString(SCREEN_CONFIG_NAME)
        // This has no bundled fallback. A blank or invalid remote config yields no pointers.
        val config = parse(remoteConfigString) ?: return emptyList()

        // Pointers come out in the order of the checks below. Screens without variantToShow are
        // skipped.
        val results = mutableListOf<VariantPointer>()

        val ftueScreen = config.ftueScreen
        val postFTUEScreen = config.postFTUEScreen

        ftueScreen?.getFullProExperience?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_GET_FULL_PRO, it))
        }

        ftueScreen?.seeAllPlans?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_SEE_ALL_PLANS, it))
        }

        ftueScreen?.limitedPopup?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_LIMITED_POPUP, it))
        }

        postFTUEScreen?.purchaseScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_POST_FTUE_PURCHASE, it))
        }

        ftueScreen?.trainingReminders?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_FTUE_TRAINING_REMINDERS, it))
        }

        ftueScreen?.skillSelection?.forEach { (skill, def) ->
            def.variantToShow?.let { results.add(VariantPointer("$SCREEN_SKILL_PREFIX$skill", it)) }
        }

        ftueScreen?.age?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_FTUE_AGE, it))
        }

        ftueScreen?.introBenefits?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_INTRO_BENEFITS, it))
        }

        postFTUEScreen?.trainingReminders?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_POST_FTUE_TRAINING_REMINDERS, it))
        }

        postFTUEScreen?.burnoutUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_BURNOUT_UNLOCK, it))
        }
        postFTUEScreen?.generaliqtestUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_GENERALIQTEST_UNLOCK, it))
        }
        postFTUEScreen?.iqtestUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_IQTEST_UNLOCK, it))
        }
        postFTUEScreen?.attentioncontrolUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_ATTENTIONCONTROL_UNLOCK, it))
        }
        postFTUEScreen?.dementiaUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_DEMENTIA_UNLOCK, it))
        }
        postFTUEScreen?.cognitivetestUnlockReportScreen?.variantToShow?.let {
            results.add(VariantPointer(SCREEN_COGNITIVETEST_UNLOCK, it))
        }

        return results
    }

    /** Returns a cached dynamic UI for [variantName], or null. */
    fun getCachedDynamicUi(variantName: String): DynamicUI? =
        synchronized(inMemoryCache) { inMemoryCache[variantName] }

    /** Returns cached remote strings for [variantName], or empty map if none cached. */
    fun getCachedRemoteStrings(variantName: String): Map<String, String> =
        synchronized(inMemoryCache) { remoteStringsCache[variantName] } ?: emptyMap()

    /** Loads all cached variants from the cache DAO into the in-memory cache. */
    fun loadCacheIntoMemory() {
        // The DAO read happens before taking the lock, so storage I/O never blocks readers of the
        // maps.
        val cached = cacheDao.getAll()
        synchronized(inMemoryCache) {
            // Both maps are cleared and refilled inside one lock, so variants gone from the DAO
            // disappear and readers never see a half-loaded cache.
            inMemoryCache.clear()
            remoteStringsCache.clear()
            for (entity in cached) {
                // A row whose UI fails to parse is skipped here, but its strings may still be
                // stored below.
                parseDynamicUi(entity.dynamicUiJson)?.let {
                    inMemoryCache[entity.variantName] = it
                }
                val strings = DynamicScreenSyncManager.parseLocalizationJson(entity.localizationJson)
                // Empty string maps are not stored, since getCachedRemoteStrings already returns
                // an empty map for absent keys.
                if (strings.isNotEmpty()) {
                    remoteStringsCache[entity.variantName] = strings
                }
            }
        }

        // cached.size counts DAO rows, including rows whose UI failed to parse.
        PeakLog.debug(
            TAG,
            message = "Loaded ${cached.size} variant(s) into memory (${remoteStringsCache.size} with remote strings)",
        )
    }

    fun parse(jsonString: String): AndroidDynamicScreenConfig? {
        // Blank input returns null without logging, so an absent remote key is not reported as a
        // parse error.
        if (jsonString.isBlank()) return null
        return try {
            Gson().fromJson(jsonString, AndroidDynamicScreenConfig::class.java)
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "error parsing $SCREEN_CONFIG_NAME")
            null
        }
    }

    /**
     * Resolves a single definition:
     *  - cached variant → populated [DynamicUI] + variant strings
     *  - no cache → loads [DynamicUI] from the bundled fallback asset
     */
    private fun DynamicScreenDefinition?.resolveDefinition(
        section: ScreenSection,
        screenKey: String,
    ) {
        if (this == null) return

        // A variant that has remote strings but no parsed UI in memory still falls through to the
        // bundled asset, and its strings are dropped.
        variantToShow?.let { variantName ->
            synchronized(inMemoryCache) { inMemoryCache[variantName] }?.let { cachedUi ->
                this.dynamicUI = cachedUi
                this.remoteStrings = synchronized(inMemoryCache) { remoteStringsCache[variantName] } ?: emptyMap()
                PeakLog.debug(TAG, message = "Resolved $variantName from memory cache")
                return
            }
        }

        // This can set dynamicUI to null when the asset has no entry for screenKey.
        this.dynamicUI = loadFallbackDynamicUi(section, screenKey)
        this.remoteStrings = emptyMap()
        PeakLog.debug(TAG, message = "Resolved $screenKey from bundled fallback")
    }

    private fun parseDynamicUi(json: String?): DynamicUI? {
        return try {
            // Gson returns null for a null json string rather than throwing.
            Gson().fromJson(json, DynamicUI::class.java)
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "error parsing cached dynamicUI")
            null
        }
    }

    /** Parses the bundled fallback config. Used when the remote config is missing or invalid. */
    private fun parseFallbackConfig(): AndroidDynamicScreenConfig? = parse(loadBundledFallbackJson())

    /** Loads the `dynamicUI` for a screen from the bundled fallback asset, or null if absent. */
    fun loadFallbackDynamicUi(
        section: ScreenSection,
        screenKey: String,
    ): DynamicUI? {
        return try {
            // The asset is read and parsed again on every call, once per screen during
            // getScreenConfig.
            val root =
                Gson().fromJson(
                    loadBundledFallbackJson(),
                    JsonObject::class.java,
                )
            var node = root.getAsJsonObject(section.jsonKey)
            // A missing segment makes node null, and the safe calls below then return null.
            screenKey.split("/").forEach { segment -> node = node?.getAsJsonObject(segment) }
            node
                ?.get("dynamicUI")
                ?.let { Gson().fromJson(it, DynamicUI::class.java) }
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "error loading fallback dynamicUI for $screenKey")
            null
        }
    }

    private fun loadBundledFallbackJson(): String {
        val app = SHRFirebaseApp.getInstance().application
        // use closes the reader even though the block returns from inside it.
        app.resources.openRawResource(R.raw.android_dynamic_screen_config_fallback).bufferedReader().use {
            return it.readText()
        }
    }
}
