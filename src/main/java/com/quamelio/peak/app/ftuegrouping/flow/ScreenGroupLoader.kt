package com.quamelio.peak.app.ftuegrouping.flow

import androidx.annotation.VisibleForTesting
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.ftuegrouping.model.ResolvedScreenGroup
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupCandidate
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupVariant
import com.quamelio.peak.app.ftuegrouping.network.ScreenGroupNetworkClient
import com.quamelio.peak.app.ftuegrouping.network.ScreenPayloadDto
import com.quamelio.peak.app.ftuegrouping.network.ScreenPayloadRequest
import com.quamelio.peak.app.model.dynamicScreen.DynamicUI
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheEntity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class ScreenGroupLoader @Inject constructor(
    private val networkClient: ScreenGroupNetworkClient,
    private val cacheManager: ScreenGroupCacheManager,
    private val fallbackProvider: ScreenGroupFallbackProvider
) {
    private val gson = Gson()

    /**
     * Volatile so that writes made on IO threads are seen by callers of isUsingFallback on other
     * threads.
     */
    @Volatile
    private var isUsingFallback: Boolean = false

    @VisibleForTesting
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun isUsingFallback(): Boolean = isUsingFallback

    fun forceFallback() {
        isUsingFallback = true
    }

    fun reset() {
        isUsingFallback = false
    }

    /**
     * Loads a group for the given candidate into a [ResolvedScreenGroup].
     * First resolves the screen list — from the on-device cache, then the
     * variant-resolve API, then bundled assets — before syncing the
     * screen payloads. Returns null if the group's variant or screens cannot
     * be resolved.
     */
    suspend fun loadGroup(
        groupKey: String,
        candidate: ScreenGroupCandidate,
        language: String,
        retryCount: Int
    ): ResolvedScreenGroup? = withContext(ioDispatcher) {
        // With no variant to show there is no group to load.
        val groupVariantName = candidate.groupVariantToShow ?: return@withContext null
        // The group name defaults to groupKey when the candidate has no variant name.
        val groupName = candidate.groupVariantName ?: groupKey
        val screenNames = resolveScreenVariantNames(groupName, groupVariantName, retryCount)
        if (screenNames.isEmpty()) {
            PeakLog.error(TAG, message = "No screens resolved for group variant $groupVariantName")
            return@withContext null
        }

        // Sync runs before the screens are read so that freshly fetched payloads are picked up
        // from the cache. A failed sync is silent and the cached or bundled copies are used.
        if (!isUsingFallback) {
            syncScreenPayloads(screenNames, language)
        }

        // Screens that cannot be loaded are dropped, so a group may come back with fewer screens
        // than resolved. It is null only when none load.
        val screens = screenNames.mapNotNull { loadScreen(it, language) }
        if (screens.isEmpty()) return@withContext null
        // The flag is read after the screens load, so it also reflects a fallback triggered inside
        // loadScreen.
        ResolvedScreenGroup(
            groupKey = groupKey,
            groupVariantName = groupVariantName,
            screens = screens,
            fromFallback = isUsingFallback
        )
    }

    /**
     * Background pre-warm: resolves the screen list and syncs the screen payloads
     * for [candidate] purely so they land in the cache ahead of [loadGroup].
     * No [ResolvedScreenGroup] is built.
     *
     * Does nothing once the loader is using fallback.
     */
    suspend fun prefetchGroup(
        groupKey: String,
        candidate: ScreenGroupCandidate,
        language: String,
        retryCount: Int
    ) = withContext(ioDispatcher) {
        if (isUsingFallback) return@withContext
        val groupVariantName = candidate.groupVariantToShow ?: return@withContext
        val groupName = candidate.groupVariantName ?: groupKey
        // Unlike loadGroup, prefetch never uses bundled screens and never sets the fallback flag.
        val cachedGroupVariant = cacheManager.getGroupVariant(groupVariantName)
        val groupVariantScreenNames = cachedGroupVariant?.screenVariantNames
            ?: fetchGroupVariant(groupName, groupVariantName, retryCount)
                ?.also { cacheManager.putGroupVariant(it) }
                ?.screenVariantNames
            ?: return@withContext
        if (groupVariantScreenNames.isNotEmpty()) {
            syncScreenPayloads(groupVariantScreenNames, language)
        }
    }

    /**
     * Returns the screen variant names for [groupVariantName]: cached locally if
     * present, otherwise resolved by calling the variant-resolve API (up to
     * [retryCount] attempts) unless the loader is already using fallback. When that
     * yields nothing, falls back to stock bundled screens; returns an empty list only
     * if neither resolve nor a bundled fallback yields any screen names.
     */
    private suspend fun resolveScreenVariantNames(
        groupName: String,
        groupVariantName: String,
        retryCount: Int
    ): List<String> {
        val cachedGroupVariant = cacheManager.getGroupVariant(groupVariantName)
        // A cached variant is returned even while on fallback, and its age is not checked.
        if (cachedGroupVariant != null) {
            return cachedGroupVariant.screenVariantNames
        }

        if (!isUsingFallback) {
            val resolvedGroupVariant = fetchGroupVariant(groupName, groupVariantName, retryCount)
            if (resolvedGroupVariant != null) {
                cacheManager.putGroupVariant(resolvedGroupVariant)
                return resolvedGroupVariant.screenVariantNames
            }
        }

        val fallbackNames = fallbackProvider.screenVariantNames(groupVariantName)
        if (fallbackNames.isNotEmpty()) {
            PeakLog.debug(TAG, message = "Falling back to bundled screens for $groupVariantName")
            // Once set, the fallback flag stays set: later loads skip the variant-resolve and
            // payload APIs, and prefetch does nothing, until reset() is called.
            isUsingFallback = true
        }
        return fallbackNames
    }

    private suspend fun fetchGroupVariant(
        groupName: String,
        groupVariantName: String,
        retryCount: Int
    ): ScreenGroupVariant? {
        // At least one attempt is always made. A retryCount of 0 or below gives 1 attempt, and 3
        // gives up to 3, stopping at the first success.
        repeat(retryCount.coerceAtLeast(1)) {
            networkClient.fetchGroupVariant(groupName, groupVariantName)
                .getOrNull()?.let { return it }
        }
        return null
    }

    /**
     * Calls the per-screen payload API for every screen in [screenVariantNames] in
     * a single request and persists the returned payloads into the local cache.
     * Each request includes the cached screen version and, when cached for the same
     * language, the localization version. Best-effort: missing entries are
     * ignored and resolved later by the cache fallback chain in [loadScreen].
     */
    private suspend fun syncScreenPayloads(
        screenVariantNames: List<String>,
        language: String
    ) = withContext(ioDispatcher) {
        val requests = screenVariantNames.map { name ->
            val cached = cacheManager.getScreen(name)
            ScreenPayloadRequest(
                screenVariantName = name,
                language = language,
                version = cached?.version,
                localizationVersion = cached
                    ?.takeIf { it.localizationLanguage == language && it.localizationVersion > 0L }
                    ?.localizationVersion
            )
        }

        val payloads = networkClient.syncScreenPayloads(requests).getOrNull() ?: return@withContext
        payloads.forEach { (name, payload) -> persist(name, payload, language) }
    }

    private fun persist(
        screenVariantName: String,
        payload: ScreenPayloadDto,
        language: String
    ) {
        val cached = cacheManager.getScreen(screenVariantName)
        val cachedLocalizationMatchesLanguage = cached?.localizationLanguage == language
        // With no dynamicUI from either the payload or the cache, nothing is written for this
        // screen.
        val dynamicUiJson = payload.dynamicUI?.toString() ?: cached?.dynamicUiJson ?: return
        val version = payload.version ?: cached?.version ?: return
        // Cached localization is carried over only for the same language. Otherwise the string is
        // empty and the version is 0, so the next sync sends no localization version.
        val localizationJson = payload.localization?.get(language)?.toString()
            ?: if (cachedLocalizationMatchesLanguage) cached?.localizationJson ?: "" else ""
        val localizationVersion = payload.localizationVersion
            ?: if (cachedLocalizationMatchesLanguage) cached?.localizationVersion ?: 0L else 0L

        cacheManager.putScreen(
            ScreenGroupScreenCacheEntity(
                screenVariantName = screenVariantName,
                version = version,
                dynamicUiJson = dynamicUiJson,
                localizationVersion = localizationVersion,
                localizationJson = localizationJson,
                localizationLanguage = language,
                lastUpdated = System.currentTimeMillis(),
                analyticsItemName = payload.analyticsItemName ?: "",
                analyticsItemType = payload.analyticsItemType ?: "",
                analyticsPlacement = payload.analyticsPlacement ?: "",
                analyticsPageType = payload.analyticsPageType ?: "",
                analyticsItemVariantName = payload.analyticsItemVariantName ?: "",
                tutorialStepName = payload.tutorialStepName ?: ""
            )
        )
    }

    /**
     * Resolves a single screen by [screenVariantName] — refreshed from the payload API
     * when not on fallback (best-effort), then cache, then bundled assets. Returns null only if
     * no version of the screen exists anywhere.
     */
    suspend fun loadSingleScreen(
        screenVariantName: String,
        language: String
    ): LoadedScreen? {
        // syncScreenPayloads switches to the IO dispatcher itself, so it can run outside the
        // withContext below.
        if (!isUsingFallback) {
            syncScreenPayloads(listOf(screenVariantName), language)
        }
        return withContext(ioDispatcher) {
            loadScreen(screenVariantName, language)
        }
    }

    /**
     * Loads the in-app loader screen, preferring [screenVariantName] resolved through
     * [loadSingleScreen] and bounded by [LOADER_FETCH_TIMEOUT_MS], and falling back
     * to the bundled loader screen when that yields nothing.
     */
    suspend fun loadLoaderScreen(
        screenVariantName: String?,
        language: String
    ): LoadedScreen? {
        // A null or blank name skips the remote fetch and goes straight to the bundled loader.
        val primary = screenVariantName?.takeIf { it.isNotBlank() }?.let {
            // The timeout covers both the sync and the cache read. On expiry it yields null, so
            // the bundled loader screen is used.
            withTimeoutOrNull(LOADER_FETCH_TIMEOUT_MS) { loadSingleScreen(it, language) }
        }
        return primary ?: fallbackProvider.loadLoaderScreen(language)
    }

    private fun loadScreen(screenVariantName: String, language: String): LoadedScreen? {
        cachedScreen(screenVariantName, language)?.let { return it }

        val fallback = fallbackProvider.loadScreen(screenVariantName, language)
        if (fallback != null) {
            // Same as the bundled screen-list case: a single bundled screen switches the whole
            // loader to fallback.
            isUsingFallback = true
            return fallback
        }

        PeakLog.debug(TAG, message = "No cache or bundled fallback for $screenVariantName, skipping")
        return null
    }

    private fun cachedScreen(screenVariantName: String, language: String): LoadedScreen? {
        val cachedScreen = cacheManager.getScreen(screenVariantName) ?: return null
        // Unparsable cached JSON counts as a cache miss, so loadScreen tries bundled assets next.
        val dynamicUI = parseDynamicUI(cachedScreen.dynamicUiJson) ?: return null
        // Localization cached for another language is ignored, and the screen is still returned
        // with no strings.
        val localization = if (cachedScreen.localizationLanguage == language) {
            parseStrings(cachedScreen.localizationJson)
        } else {
            emptyMap()
        }
        return LoadedScreen(
            screenVariantName = screenVariantName,
            dynamicUI = dynamicUI,
            remoteStrings = localization,
            analyticsItemType = cachedScreen.analyticsItemType.takeIf { it.isNotEmpty() },
            analyticsItemName = cachedScreen.analyticsItemName.takeIf { it.isNotEmpty() },
            analyticsPlacement = cachedScreen.analyticsPlacement.takeIf { it.isNotEmpty() },
            analyticsPageType = cachedScreen.analyticsPageType.takeIf { it.isNotEmpty() },
            analyticsItemVariantName = cachedScreen.analyticsItemVariantName.takeIf { it.isNotEmpty() },
            tutorialStepName = cachedScreen.tutorialStepName.takeIf { it.isNotEmpty() }
        )
    }

    private fun parseDynamicUI(json: String): DynamicUI? = try {
        gson.fromJson(json, DynamicUI::class.java)
    } catch (e: JsonParseException) {
        PeakLog.error(TAG, e, "Failed to parse cached dynamicUI")
        null
    }

    private fun parseStrings(json: String): Map<String, String> {
        // Blank JSON, as stored when no localization was received, yields no strings without
        // parsing.
        if (json.isBlank()) return emptyMap()
        return try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            // A JSON null parses to null and is mapped to an empty map.
            gson.fromJson(json, type) ?: emptyMap()
        } catch (e: JsonParseException) {
            emptyMap()
        }
    }

    companion object {
        private const val TAG = "ScreenGroupLoader"

        /** Upper bound on the remote loader screen fetch in [loadLoaderScreen]. */
        const val LOADER_FETCH_TIMEOUT_MS = 2_500L
    }
}
