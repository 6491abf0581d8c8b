/*
 * Lists the known seasonal game ids; byId throws IllegalArgumentException for an unknown name,
 * while exists checks without throwing.
 */
package com.quamelio.peak.app.model.seasonal

enum class SeasonalGames {
    TUTX,
    MONH;

    companion object {

        fun byId(name: String): SeasonalGames {
            return valueOf(name)
        }

        fun exists(name: String): Boolean {
            return values().any { it.name == name }
        }
    }
}
