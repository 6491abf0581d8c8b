/*
 * Serves FTUE screens from two bundled raw JSON resources. The group-screens document is parsed
 * once, on first use by screenVariantNames or loadScreen, and kept for the life of this singleton.
 * The loader screen is read and parsed again on every call. Each screen's dynamicUI object goes
 * through a second Gson pass into DynamicUI, and its strings are picked by language with English
 * as the default. Parse errors are logged and turn into null or an empty document, so callers get
 * a missing result rather than an exception.
 */
package com.quamelio.peak.app.ftuegrouping.flow

import android.app.Application

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ftuegrouping.cache.readRawJson
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.model.dynamicScreen.DynamicUI
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides FTUE group screen data from bundled raw JSON resources as a fallback.
 */
@Singleton
class ScreenGroupFallbackProvider @Inject constructor(
    private val application: Application
) {
    companion object {
        private const val TAG = "ScreenGroupFallback"
        /**
         * Reported as the screenVariantName of the loader screen, because its resource is not
         * keyed by name.
         */
        private const val LOADER_SCREEN_NAME = "ftue_loader"
        /**
         * Localization key used when the requested language has no strings.
         */
        private const val DEFAULT_LANGUAGE = "en"
    }

    /**
     * One Gson instance is shared by the document, loader and dynamicUI parsing.
     */
    private val gson = Gson()

    /**
     * Returns the ordered screen variant names for a group from the bundled
     * `groupVariants` section of `android_default_group_screens.json`.
     */
    fun screenVariantNames(groupVariantName: String): List<String> =
        document.groupVariants?.get(groupVariantName) ?: emptyList()

    /**
     * Loads the bundled FTUE loader screen (`android_ftue_loader_screen.json`).
     */
    fun loadLoaderScreen(language: String): LoadedScreen? {
        // Parse failures return early from the whole function, and the trailing elvis also turns a
        // null Gson result into null.
        val screen =
            try {
                gson.fromJson(
                    application.readRawJson(com.quamelio.peak.app.R.raw.android_ftue_loader_screen
                    ),
                    FallbackScreen::class.java
                )
            } catch (e: JsonParseException) {
                PeakLog.error(TAG, e, "Failed to parse bundled loader screen")
                return null
            }
                ?: return null

        // A screen with no dynamicUI, or one that does not map to DynamicUI, yields null instead
        // of a partial LoadedScreen.
        val dynamicJson = screen.dynamicUI ?: return null
        val dynamicUi = toDynamicUI(dynamicJson) ?: return null

        // Field mapping matches loadScreen except for the fixed name, and fromFallback is always
        // true here.
        return LoadedScreen(
            screenVariantName = LOADER_SCREEN_NAME,
            dynamicUI = dynamicUi,
            remoteStrings = screen.stringsFor(language),
            fromFallback = true,
            analyticsItemType = screen.analyticsItemType,
            analyticsItemName = screen.analyticsItemName,
            analyticsPlacement = screen.analyticsPlacement,
            analyticsPageType = screen.analyticsPageType,
            analyticsItemVariantName = screen.analyticsItemVariantName,
            tutorialStepName = screen.tutorialStepName
        )
    }

    /**
     * Loads a fallback screen by screen variant name, mirroring the group variant
     * screen data parsed from the bundled JSON.
     *
     * @return [LoadedScreen] with parsed [DynamicUI] + localized strings, or `null` if not bundled.
     */
    fun loadScreen(screenVariantName: String, language: String): LoadedScreen? {
        // Returns null for an unknown name, and also when the document has no screens section,
        // such as after a failed parse.
        val screen = document.screens?.get(screenVariantName) ?: return null
        val dynamicJson = screen.dynamicUI ?: return null
        // The same two-stage check as the loader: both the raw JSON object and its DynamicUI
        // conversion must succeed.
        val dynamicUi = toDynamicUI(dynamicJson) ?: return null

        return LoadedScreen(
            screenVariantName = screenVariantName,
            dynamicUI = dynamicUi,
            remoteStrings = screen.stringsFor(language),
            fromFallback = true,
            analyticsItemType = screen.analyticsItemType,
            analyticsItemName = screen.analyticsItemName,
            analyticsPlacement = screen.analyticsPlacement,
            analyticsPageType = screen.analyticsPageType,
            analyticsItemVariantName = screen.analyticsItemVariantName,
            tutorialStepName = screen.tutorialStepName
        )
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls parse the resource only
     * once.
     */
    private val document: FallbackDocument by lazy {
        try {
            gson.fromJson(
                application.readRawJson(com.quamelio.peak.app.R.raw.android_default_group_screens),
                FallbackDocument::class.java
            ) ?: FallbackDocument()
        } catch (e: JsonParseException) {
            PeakLog.error(TAG, e, "Failed to parse bundled group screens")
            // A parse failure is cached as an empty document, so it is not retried, and lookups
            // then return empty lists and null screens.
            FallbackDocument()
        }
    }

    /**
     * Second parse pass that turns an already-parsed JSON tree into the DynamicUI model.
     */
    private fun toDynamicUI(json: JsonObject): DynamicUI? {
        return try {
            gson.fromJson(json, DynamicUI::class.java)
        } catch (e: JsonParseException) {
            PeakLog.error(TAG, e, "Failed to parse bundled dynamicUI")
            null
        }
    }

    /**
     * Both sections are nullable with defaults, so a resource that lacks either one still
     * deserializes.
     */
    private data class FallbackDocument(
        @SerializedName("groupVariants")
        val groupVariants: Map<String, List<String>>? = null,
        @SerializedName("screens")
        val screens: Map<String, FallbackScreen>? = null
    )

    /**
     * The alternate names let either the sdui_ key or the older key fill the same field.
     */
    private data class FallbackScreen(
        @SerializedName("dynamicUI")
        val dynamicUI: JsonObject? = null,
        @SerializedName("localization")
        val localization: Map<String, Map<String, String>>? = null,
        @SerializedName("item_name")
        val analyticsItemName: String? = null,
        @SerializedName("item_type")
        val analyticsItemType: String? = null,
        @SerializedName("placement")
        val analyticsPlacement: String? = null,
        @SerializedName(value = "sdui_screen_type", alternate = ["page_type"])
        val analyticsPageType: String? = null,
        @SerializedName("item_variant_name")
        val analyticsItemVariantName: String? = null,
        @SerializedName(value = "sdui_screen_name", alternate = ["tutorial_step_name"])
        val tutorialStepName: String? = null
    ) {
        /**
         * For example, "de" with only "en" and "fr" present returns the "en" map, and with no
         * localization at all it returns an empty map.
         */
        fun stringsFor(language: String): Map<String, String> =
            localization?.get(language)
                ?: localization?.get(DEFAULT_LANGUAGE)
                ?: emptyMap()
    }
}
