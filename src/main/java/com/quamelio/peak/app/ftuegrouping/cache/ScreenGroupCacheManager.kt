/*
 * Converts screen-group variants to and from DAO rows, and passes screen rows through unchanged.
 * Each variant's screen-name list is stored as a Gson-encoded JSON string in its row and decoded
 * again on read. Lookups go by group-variant name or screen-variant name. Writes go through
 * insertOrReplace, and clear empties both DAOs one after the other.
 */
package com.quamelio.peak.app.ftuegrouping.cache

import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupVariant
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupScreenCacheEntity
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheDao
import com.quamelio.peak.data.screengrouping.local.ScreenGroupVariantCacheEntity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Cache of screen-group variants and screens, backed by the DAOs.
 */
@Singleton
class ScreenGroupCacheManager @Inject constructor(
    private val groupVariantDao: ScreenGroupVariantCacheDao,
    private val screenDao: ScreenGroupScreenCacheDao,
) {
    private val gson = Gson()

    fun getGroupVariant(groupVariantName: String): ScreenGroupVariant? =
        groupVariantDao.getByGroupVariantName(groupVariantName)?.let { entity ->
            val screenVariantNames = decodeNames(entity.screenVariantNamesJson)
            // A row whose name list is empty or fails to decode counts as a cache miss, so the
            // caller gets null, just as for a missing row.
            if (screenVariantNames.isEmpty()) null
            else ScreenGroupVariant(
                groupName = entity.groupName,
                groupVariantName = entity.groupVariantName,
                screenVariantNames = screenVariantNames,
                version = entity.version,
            )
        }

    /**
     * Sets lastUpdated to the current wall-clock milliseconds at write time. The version is copied
     * from the variant as given.
     */
    fun putGroupVariant(variant: ScreenGroupVariant) {
        groupVariantDao.insertOrReplace(
            ScreenGroupVariantCacheEntity(
                groupVariantName = variant.groupVariantName,
                groupName = variant.groupName,
                screenVariantNamesJson = gson.toJson(variant.screenVariantNames),
                version = variant.version,
                lastUpdated = System.currentTimeMillis(),
            )
        )
    }

    fun getScreen(screenVariantName: String): ScreenGroupScreenCacheEntity? =
        screenDao.getByScreenVariantName(screenVariantName)

    fun putScreen(entity: ScreenGroupScreenCacheEntity) {
        screenDao.insertOrReplace(entity)
    }

    fun cachedGroupVariants(): List<ScreenGroupVariantCacheEntity> =
        groupVariantDao.getAll()

    fun clear() {
        groupVariantDao.deleteAll()
        screenDao.deleteAll()
    }

    private fun decodeNames(json: String): List<String> = try {
        // fromJson can return null, for example for a JSON null, and ?: turns that into an empty
        // list. The anonymous TypeToken keeps the List<String> element type at runtime.
        gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    } catch (e: JsonSyntaxException) {
        // Malformed JSON also becomes an empty list, so getGroupVariant treats it as a miss
        // instead of throwing.
        emptyList()
    }
}
