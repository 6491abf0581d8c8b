/*
 * Maps skill type names onto a fixed set of constants, with `UNKNOWN` as the fallback.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions

import com.quamelio.peak.common.android.util.extensions.toUpperCase

enum class FtueSkills {
    CA_MA,
    CA_ME,
    CA_LA,
    CA_PS,
    CA_FO,
    CA_PE,
    UNKNOWN;

    companion object {
        fun getSkill(typeName: String): FtueSkills {
            // `valueOf` throws when no constant matches the upper-cased name, and `runCatching`
            // turns that into null, so any unmatched name yields `UNKNOWN`.
            return runCatching {
                valueOf(typeName.toUpperCase())
            }.getOrNull() ?: UNKNOWN
        }
    }
}
