/*
 * Three access states for a feature, one of them named for ad watching.
 */
package com.quamelio.peak.app.model.ads

enum class FeatureStatus {
    LOCKED, ADWATCH, UNLOCKED
}
