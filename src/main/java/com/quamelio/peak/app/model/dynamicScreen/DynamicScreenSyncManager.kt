/*
 * Keeps a local cache of dynamic-screen variants in step with the backend, then refreshes the
 * in-memory copy. syncVariantsWithResult builds a JSON query from what the DAO already holds and
 * sends it through the repository. On success it writes each updated variant back to the DAO, then
 * calls stale cleanup once per pointer, and only then asks the config provider to reload memory.
 * Any network or API failure returns before the cache is touched, so the old cached data stays as
 * it was.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheEntity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no mutable state of its own; every write goes to the DAO, and the config provider reads
 * the results afterwards.
 */
@Singleton
class DynamicScreenSyncManager @Inject constructor(
    private val dynamicScreenRepository: DynamicScreenRepository,
    private val cacheDao: DynamicScreenVariantCacheDao,
    private val configProvider: AndroidDynamicScreenConfigProvider
) {

    companion object {
        private const val TAG = "DynamicScreenSyncMgr"

        /**
         * Reads back the localizationJson written by buildCacheEntity, which stores "" when no
         * strings are known. Blank or malformed input gives an empty map rather than an exception.
         */
        fun parseLocalizationJson(json: String): Map<String, String> {
            if (json.isBlank()) return emptyMap()
            return try {
                val type = object : TypeToken<Map<String, String>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: JsonSyntaxException) {
                emptyMap()
            }
        }
    }

    /**
     * Collects cached versions from the local cache, calls the sync API, caches
     * updated variants, and cleans up stale entries.
     *
     * Screen names are never sent to the backend.
     */
    suspend fun syncVariants(variantPointers: List<VariantPointer>, language: String) {
        // The typed result is dropped, so callers here only get the side effects.
        syncVariantsWithResult(variantPointers, language)
    }

    /**
     * Same as [syncVariants] but returns a typed [SyncResult] for diagnostics.
     */
    suspend fun syncVariantsWithResult(
        variantPointers: List<VariantPointer>,
        language: String
    ): SyncResult {
        // An empty list returns at once, with no DAO reads, no network call, no cleanup and no
        // reload.
        if (variantPointers.isEmpty()) {
            return SyncResult.NoPointers
        }

        // Phase 1: Collect cached versions
        val query = buildSyncQuery(variantPointers, language)

        // Phase 2: Call sync API
        PeakLog.debug(TAG, null, "Syncing ${variantPointers.size} variant(s), language=$language")
        val result = dynamicScreenRepository.syncDynamicScreenVariants(query)

        // result is a Kotlin Result, so a transport failure arrives here as its exception rather
        // than being thrown.
        val error = result.exceptionOrNull()
        if (error != null) {
            PeakLog.error(TAG, error, "Sync API call failed")
            return SyncResult.NetworkError(error.message ?: "Unknown error")
        }

        // This cannot throw, because the failure case has already returned above.
        val response = result.getOrThrow()
        if (!response.isSuccessful()) {
            PeakLog.error(TAG, null, "Sync API returned error: ${response.metaResponse}")
            return SyncResult.ApiError("code=${response.metaResponse?.code}")
        }

        // Phase 3: Process updated variants
        processUpdatedVariants(response, variantPointers, language)

        // Phase 4: Clean up stale variants
        cleanupStaleVariants(variantPointers)

        // Phase 5: Reload cache into memory
        configProvider.loadCacheIntoMemory()

        // updated lists only the keys of the response map. A missing response body gives empty
        // lists rather than null.
        return SyncResult.Success(
            queryJson = query,
            updated = response.response?.updated?.keys?.toList() ?: emptyList(),
            notUpdated = response.response?.notUpdated ?: emptyList(),
            notFound = response.response?.notFound ?: emptyList(),
            inactive = response.response?.inactive ?: emptyList()
        )
    }

    /**
     * For example, variant "A" cached at version 3 with "en" strings at localizationVersion 2,
     * queried with "en", sends
     * {"variants":[{"variantName":"A","language":"en","version":3,"localizationVersion":2}]}. An
     * uncached variant sends only its name and language.
     */
    private fun buildSyncQuery(pointers: List<VariantPointer>, language: String): String {
        val variants = pointers.map { pointer ->
            val cached = cacheDao.getByVariantName(pointer.variantToShow)
            buildMap<String, Any?> {
                put("variantName", pointer.variantToShow)
                put("language", language)
                if (cached != null) {
                    put("version", cached.version)
                    // A localization version is offered only for the same language and when it is
                    // above 0, since 0 marks that no strings are cached.
                    if (cached.localizationLanguage == language &&
                        cached.localizationVersion > 0
                    ) {
                        put("localizationVersion", cached.localizationVersion)
                    }
                }
            }
        }
        return Gson().toJson(mapOf("variants" to variants))
    }

    private fun processUpdatedVariants(
        response: DynamicScreenSyncResponse,
        pointers: List<VariantPointer>,
        language: String
    ) {
        // If two pointers share a variant name, associate keeps the screen name of the last one.
        val screenNameByVariant = pointers.associate { it.variantToShow to it.screenName }
        val updated = response.response?.updated ?: return

        for ((name, variant) in updated) {
            val cached = cacheDao.getByVariantName(name)
            // The screen name comes from the pointer first, then the response, then the cache. A
            // variant with none of the three is skipped.
            val screenName = screenNameByVariant[name]
                ?: variant.screenName
                ?: cached?.screenName
                ?: continue

            // A null result means neither the response nor the cache gave a version or UI, so
            // nothing is written.
            val entity = buildCacheEntity(name, screenName, variant, cached, language)
                ?: continue

            cacheDao.insertOrReplace(entity)
            PeakLog.debug(TAG, null, "Cached variant: $name v${entity.version} locV${entity.localizationVersion}")
        }
    }

    /**
     * Builds a [DynamicScreenVariantCacheEntity] from an API response variant,
     * falling back to cached localization data when the response carries none
     * for the language and the language hasn't changed.
     */
    private fun buildCacheEntity(
        variantName: String,
        screenName: String,
        variant: DynamicScreenVariant,
        cached: DynamicScreenVariantCacheEntity?,
        language: String
    ): DynamicScreenVariantCacheEntity? {
        val gson = Gson()
        // Version and UI each fall back to the cached copy. If a value is missing from both, no
        // entity is built.
        val version = variant.version ?: cached?.version ?: return null
        val dynamicUiJson = variant.dynamicUI?.let { gson.toJson(it) }
            ?: cached?.dynamicUiJson ?: return null

        // A null cache makes this true, since null never equals a language string.
        val languageChanged = cached?.localizationLanguage != language
        val localizationData = extractLocalizationStrings(variant, language)
        // For example, cached "en" data synced for "de" with no "de" strings in the response
        // stores "" and version 0. The same language without new strings keeps the cached JSON and
        // version.
        val localizationJson = when {
            localizationData != null -> gson.toJson(localizationData)
            languageChanged || cached == null -> ""
            else -> cached.localizationJson ?: ""
        }
        val localizationVersion = variant.localizationVersion
            ?: if (languageChanged) 0L else cached?.localizationVersion ?: 0L

        return DynamicScreenVariantCacheEntity(
            variantName = variantName,
            screenName = screenName,
            version = version,
            dynamicUiJson = dynamicUiJson,
            lastUpdated = System.currentTimeMillis(),
            localizationVersion = localizationVersion,
            localizationJson = localizationJson,
            localizationLanguage = language
        )
    }

    /**
     * Extracts the localization strings map for the given [language].
     * Returns `null` if no localization data is present for that language.
     */
    private fun extractLocalizationStrings(
        variant: DynamicScreenVariant,
        language: String
    ): Map<String, String>? {
        val localization = variant.localization ?: return null
        // localization is keyed by language code. A missing entry means no strings, not an error.
        val languageData = localization[language] ?: return null

        return try {
            @Suppress("UNCHECKED_CAST")
            when (languageData) {
                is Map<*, *> -> languageData.entries.associate {
                    it.key.toString() to it.value.toString()
                }
                else -> {
                    // Any other shape is round-tripped through Gson into a string map.
                    val gson = Gson()
                    gson.fromJson<Map<String, String>>(
                        gson.toJson(languageData),
                        object : TypeToken<Map<String, String>>() {}.type
                    )!!
                }
            }
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "Failed to parse localization strings for $language")
            null
        } catch (e: ClassCastException) {
            PeakLog.error(TAG, e, "Failed to cast localization strings for $language")
            null
        }
    }

    /**
     * This runs only after a successful sync and after all inserts. It is called for every
     * pointer, including those whose variants were not updated.
     */
    private fun cleanupStaleVariants(pointers: List<VariantPointer>) {
        for (pointer in pointers) {
            cacheDao.deleteStaleVariants(pointer.screenName, pointer.variantToShow)
        }
    }

    /**
     * Typed result of a sync run.
     */
    sealed class SyncResult {
        object NoPointers : SyncResult()
        /**
         * queryJson is the exact JSON sent. The four lists mirror the response's categories for
         * diagnostics.
         */
        data class Success(
            val queryJson: String,
            val updated: List<String>,
            val notUpdated: List<String>,
            val notFound: List<String>,
            val inactive: List<String>
        ) : SyncResult()
        data class NetworkError(val message: String) : SyncResult()
        data class ApiError(val details: String) : SyncResult()
    }
}
