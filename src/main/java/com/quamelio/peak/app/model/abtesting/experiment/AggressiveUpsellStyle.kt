/*
 * Holds the colors, texts versions and style name that one aggressive upsell variant uses, read
 * from JSON by Gson through the SerializedName keys. Every property is a nullable String with a
 * default taken from the companion constants, so a key missing from the JSON keeps its default. A
 * key sent with an explicit JSON null still ends up null, so readers must handle null.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.google.gson.annotations.SerializedName

/**
 * Data class holding all aggressive upsell experiment styles attributes.
 */
data class AggressiveUpsellStyle(
        @SerializedName("variationStyleName")
        val variationStyleName : String? = DEFAULT_STYLE_NAME,
        @SerializedName("bgGradientTopColor")
        val bgGradientTopColor : String? = DEFAULT_GRADIENT_TOP,
        @SerializedName("bgGradientCenterColor")
        val bgGradientCenterColor : String? = DEFAULT_GRADIENT_MIDDLE,
        @SerializedName("bgGradientBottomColor")
        val bgGradientBottomColor : String? = DEFAULT_GRADIENT_BOTTOM,
        @SerializedName("msgTextColor")
        val msgTextColor : String? = DEFAULT_COLOR,
        @SerializedName("msgDayIconsColor")
        val msgDayIconsColor : String? = DEFAULT_GRADIENT_BOTTOM,
        @SerializedName("tryFreeAndUnlockTextColor")
        val tryFreeAndUnlockTextColor : String? = DEFAULT_COLOR,
        @SerializedName("tryFreeAndUnlockButtonTextColor")
        val tryFreeAndUnlockButtonTextColor: String? = DEFAULT_COLOR,
        @SerializedName("tryFreeAndUnlockButtonColor")
        val tryFreeAndUnlockButtonColor: String? = DEFAULT_TRYFREE_BTN_COLOR,
        @SerializedName("tryFreeAndUnlockTextsVersion")
        val tryFreeAndUnlockTextsVersion: String? = DEFAULT_VERSION,
        @SerializedName("purchaseLifetimeButtonColor")
        val purchaseLifetimeButtonColor : String? = DEFAULT_LIFETIME_BTN_COLOR,
        @SerializedName("purchaseLifetimeTextColor")
        val purchaseLifetimeTextColor : String? = DEFAULT_COLOR,
        @SerializedName("purchaseLifetimeMsgTextColor")
        val purchaseLifetimeMsgTextColor: String? = DEFAULT_LIFETIME_MSGTEXT_COLOR,
        @SerializedName("purchaseLifetimeIconColor")
        val purchaseLifetimeIconColor : String? = DEFAULT_LIFETIME_MSGTEXT_COLOR,
        @SerializedName("purchaseLifetimeTextsVersion")
        val purchaseLifetimeTextsVersion: String? = DEFAULT_VERSION) {

    // These constants are private, so other code sees them only as the constructor defaults.
    companion object {

        /**
         * Style name used when no variation style name is supplied.
         */
        private const val DEFAULT_STYLE_NAME = "NONE"

        //bg color of the upsell
        private const val DEFAULT_GRADIENT_TOP = "#64eefd"
        private const val DEFAULT_GRADIENT_MIDDLE = "#14c4ff"
        /**
         * Also the default for msgDayIconsColor, so the day icons match the bottom of the
         * gradient.
         */
        private const val DEFAULT_GRADIENT_BOTTOM = "#00b1f4"

        /**
         * White, the shared default for the message, try-free and lifetime text colors.
         */
        private const val DEFAULT_COLOR = "#FFFFFF"

        //try free button color
        private const val DEFAULT_TRYFREE_BTN_COLOR = "#17035c"
        /**
         * Default for both texts-version fields.
         */
        private const val DEFAULT_VERSION = "v1"

        //LIFETIME
        private const val DEFAULT_LIFETIME_BTN_COLOR = "#0037f4"
        /**
         * Shared default for the lifetime message text color and the lifetime icon color.
         */
        private const val DEFAULT_LIFETIME_MSGTEXT_COLOR = "#0032de"



    }
}
