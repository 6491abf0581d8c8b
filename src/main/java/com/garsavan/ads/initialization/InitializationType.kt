package com.garsavan.ads.initialization

/**
 * Defines the initialization type.
 */
enum class InitializationType {
    NORMAL,

    HOLDOUT,
}
