/*
 * Fixed set of game categories, each carrying the string id that category records are matched
 * against.
 */
package com.quamelio.peak.app.domain.gamecategory.model

enum class Category(val id: String) {
    LANGUAGE(id = "CA_LA"),
    MEMORY(id = "CA_ME"),
    PROBLEM_SOLVING(id = "CA_PS"),
    FOCUS(id = "CA_FO"),
    MENTAL_AGILITY(id = "CA_MA"),
    EMOTION(id = "CA_PE"),
    COORDINATION(id = "CA_CO"),
}
