/*
 * Resolves the intro benefits screen definition and keeps it in memory. getScreenConfig returns
 * the stored result or calls resolveScreenConfig, which tries three sources in order. The first is
 * a server-selected variant whose dynamic UI is in the provider's cache, the second is the
 * dynamicUI already on the registry entry, and the last is a bundled raw JSON resource.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntroBenefitsConfigProvider @Inject constructor(
    private val configProvider: AndroidDynamicScreenConfigProvider
) {
    companion object {
        private const val TAG = "IntroBenefitsConfigProvider"
    }

    private var cachedDefinition: DynamicScreenDefinition? = null

    /**
     * Get the intro benefits screen configuration.
     * Tries server-selected variant, then remote config inline, then local fallback.
     */
    fun getScreenConfig(): DynamicScreenDefinition? {
        // A null result is never stored, so when every source fails, resolution runs again on the
        // next call.
        if (cachedDefinition != null) return cachedDefinition

        cachedDefinition = resolveScreenConfig()
        return cachedDefinition
    }

    private fun resolveScreenConfig(): DynamicScreenDefinition? {
        // Try server-selected variant from the cached dynamic UI
        val ftueScreen = configProvider.getScreenConfig()?.ftueScreen
        val fromRegistry = ftueScreen?.introBenefits
        val variantId = fromRegistry?.variantToShow
        // Both the entry and its variantId must exist before the provider's per-variant cache is
        // consulted.
        if (fromRegistry != null && variantId != null) {
            val cachedDynamicUI = configProvider.getCachedDynamicUi(variantId)
            if (cachedDynamicUI != null) {
                // Writes the cached dynamic UI and remote strings for variantId onto the
                // fromRegistry object itself before returning it.
                fromRegistry.dynamicUI = cachedDynamicUI
                fromRegistry.remoteStrings = configProvider.getCachedRemoteStrings(variantId)
                PeakLog.debug(TAG, null, "Loaded intro benefits from server cache: $variantId")
                return fromRegistry
            }
        }

        // Try remote config inline dynamicUI
        if (fromRegistry?.dynamicUI != null) {
            // Reached when there is no variantId or nothing is cached for it, but the registry
            // entry still has a dynamicUI of its own.
            PeakLog.debug(TAG, null, "Loaded intro benefits from remote config inline")
            return fromRegistry
        }

        // Fallback to local bundled JSON
        return loadFallbackConfig()
    }

    private fun loadFallbackConfig(): DynamicScreenDefinition? {
        return try {
            val context = SHRFirebaseApp.getInstance().application
            val inputStream = context.resources.openRawResource(R.raw.android_ftue_intro_benefits_screen_config_fallback)
            val jsonString = inputStream.bufferedReader().use { it.readText() }

            // Parse the outer config
            val gson = Gson()
            val definition = gson.fromJson(jsonString, DynamicScreenDefinition::class.java)

            // The JSON is parsed a second time as a tree so the "dynamicUI" member is decoded
            // explicitly as DynamicUI and replaces what the first pass set. When the key is
            // absent, the first-pass value stays.
            val rootJson = gson.fromJson(jsonString, JsonObject::class.java)
            rootJson.get("dynamicUI")?.let { dynamicUIElement ->
                definition.dynamicUI = gson.fromJson(dynamicUIElement, DynamicUI::class.java)
            }

            PeakLog.debug(TAG, null, "Loaded intro benefits config from fallback")
            definition
        } catch (e: JsonSyntaxException) {
            // Only parse and read errors become null here. Any other exception propagates to the
            // caller.
            PeakLog.error(TAG, e, "Error parsing intro benefits config JSON")
            null
        } catch (e: IOException) {
            PeakLog.error(TAG, e, "Error loading intro benefits config")
            null
        }
    }
}
