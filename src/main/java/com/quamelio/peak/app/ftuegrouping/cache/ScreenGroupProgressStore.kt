package com.quamelio.peak.app.ftuegrouping.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Persistent record of group‑based flow progress.
 */
@Singleton
class ScreenGroupProgressStore @Inject constructor(
    @Named(ScreenGroupConfigStore.SCREEN_GROUPING_PREFERENCES)
    private val preferences: SharedPreferences,
) {


    /** `true` once [markStarted] was called. */
    val hasStarted: Boolean get() = preferences.getBoolean(KEY_STARTED, false)

    /** Mark group flow as started. */
    fun markStarted() {
        preferences.edit { putBoolean(KEY_STARTED, true) }
    }

    /**
     * The set from getStringSet must not be modified, so callers only read it.
     */
    fun completedGroups(): Set<String> =
        preferences.getStringSet(KEY_COMPLETED, emptySet()) ?: emptySet()

    fun isCompleted(groupKey: String): Boolean = groupKey in completedGroups()

    /** Mark one group completed and persist. Unknown/duplicate keys are harmless. */
    fun markCompleted(groupKey: String) {
        // Builds a new set instead of changing the one from getStringSet, so the change is
        // actually saved.
        preferences.edit { putStringSet(KEY_COMPLETED, completedGroups() + groupKey) }
    }

    // ── Reset ────────────────────────────────────────────────────────────────

    /** Forget all progress. */
    fun clear() {
        // Removes only the progress keys. The config snapshot in the same preferences file is left
        // in place.
        preferences.edit {
            remove(KEY_STARTED)
            remove(KEY_COMPLETED)
        }
    }

    private companion object {
        const val KEY_STARTED = "ftue_screen_group_started"
        const val KEY_COMPLETED = "ftue_screen_group_completed"
    }
}
