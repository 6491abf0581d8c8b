/*
 * Holds app-wide compile-time constants: storage prefixes, the free daily game limit for non-Pro
 * users, the support address, Lottie asset names, a request code, billing identifiers and an error
 * code.
 */
package com.quamelio.peak.app.util

object AppConstants {
    /**
     * Package and Dictionary storage locations
     */
    const val ASSET_PACKAGE_PREFIX = "com.peak.packages.assets."
    const val DICTIONARY_PREFIX = "com.peak.packages.dictionaries."

    /**
     * Non Pro user limitations
     */
    const val FREE_GAMES_PER_DAY_NON_PRO_USER = 2

    /**
     * Mail support email address
     */
    const val SUPPORT_EMAIL: String = "support@mailbox.example"

    /**
     * Lottie Constants
     */
    const val LOTTIE_LANGUAGE_DOWNLOAD: String = "download_languages.json"
    const val LOTTIE_PEAK_LOADER: String = "peak_loader_lottie.json"

    /**
     * Activity Ids
     */
    const val REQUEST_LANGUAGE_CONFIRMATION: Int = 11000

    /**
     * Billing And Payments
     */
    const val FREE_TRIAL_PRODUCT_FAMILY: String = "synaptic_new_user_fallback_plans"
    /**
     * A regular expression with an escaped dot: FREE_TRIAL_SKU matches it, since "sub", "std",
     * "trial", "gplay" and ".twelvemonths" line up with its parts.
     */
    const val FREE_TRIAL_SKU_FORMAT: String = "sub.*trial.*\\.twelvemonths"
    const val FREE_TRIAL_SKU: String = "substdtrialgplay.twelvemonths"
    const val USER_OPTED_FREE_TRIAL_SKU: String = "user_opted_free_trial_sku"
    const val USER_OPTED_FREE_TRIAL_TIMESTAMP: String = "user_opted_free_trial_date"

    /**
     * Error codes
     */
    const val ERROR_GAME_NOT_INSTALLED: Int = 1100
}
