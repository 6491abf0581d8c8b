/*
 * Maps colour keys from category data onto a closed set of colour names, and falls back to DEFAULT
 * for any key it does not know.
 */
package com.quamelio.peak.app.domain.gamecategory.model

enum class ColorName(val value: String) {
    DEFAULT("peak_blue"),
    ORANGE("orange"),
    GREEN("green"),
    LILAC("lilac"),
    BLUE("blue"),
    RASPBERRY("raspberry"),
    VIOLET("violet"),
    TURQUOISE("turquoise"),
    GREY("grey"),
    WIZARD("wizard"),
    IQ("iq"),
    BURNOUT("burnout"),
    ATTENTION_CONTROL("attentioncontrol"),
    COGNITIVE_TEST("cognitivetest");

    companion object {
        fun colorNameFor(value: String): ColorName {
            // The match is exact and case-sensitive, so "Orange" does not fail but yields DEFAULT.
            return values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
