package com.quamelio.peak.app.ftuegrouping.flow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Accumulates yes/no answers keyed by the category identifier found in a screen variant name.
 * All recorded entries are kept — both selected (true) and not selected (false).
 */
@Singleton
class SkillAnswerAccumulator @Inject constructor() {

    /**
     * The class is a singleton, so answers outlive a single screen until clear() runs. A repeated
     * answer for the same identifier overwrites the earlier one.
     */
    private val answers = mutableMapOf<String, Boolean>()

    /** Records an answer from a CA-question screen. Ignores non-CA screens and returns false for them. */
    fun record(screenVariantName: String, isSelected: Boolean): Boolean {
        // If a name contains several identifiers, the one earliest in CATEGORY_IDS wins.
        // "q_ca_pe_ca_ma" is recorded under CA_MA.
        val id = categoryIdIn(screenVariantName) ?: return false
        answers[id] = isSelected
        return true
    }

    /** All recorded questions and their yes/no values, keyed by CA identifier. */
    fun answers(): Map<String, Boolean> = answers.toMap()

    /**
     * Identifiers the user answered "yes" to (the subset with true).
     */
    fun selectedCategoryIds(): Set<String> = answers.filterValues { it }.keys.toSet()

    fun hasAnswers(): Boolean = answers.isNotEmpty()

    fun clear() {
        answers.clear()
    }

    /** Finds the first `CA_XX` identifier contained (case-insensitively) in a screen variant name. */
    private fun categoryIdIn(screenVariantName: String): String? =
        CATEGORY_IDS.firstOrNull { screenVariantName.contains(it, ignoreCase = true) }

    /**
     * List order decides which identifier wins when a screen name contains more than one, so
     * reordering changes where answers are recorded.
     */
    companion object {
        /** Category identifiers, in stable order. */
        val CATEGORY_IDS = listOf("CA_MA", "CA_ME", "CA_LA", "CA_PS", "CA_FO", "CA_PE")
    }
}
