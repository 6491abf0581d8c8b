package com.quamelio.peak.app.ftuegrouping.flow

/**
 * Collected input for one screen group: dropdown selections and switch states keyed by row id,
 * plus at most one time selection. Held in memory only.
 */
class GroupInputs {
    /**
     * Insertion order is kept, so firstDropdown returns the earliest row recorded. Recording an
     * existing row again replaces its value without moving it.
     */
    private val dropdowns = LinkedHashMap<String, DropdownSelection>()
    private val switches = LinkedHashMap<String, Boolean>()

    var selectedTime: Pair<Int, Int>? = null
        private set

    fun recordDropdown(rowId: String, selection: DropdownSelection) {
        dropdowns[rowId] = selection
    }

    fun recordSwitch(rowId: String, isOn: Boolean) {
        switches[rowId] = isOn
    }

    fun recordTime(hour: Int, minute: Int) {
        selectedTime = hour to minute
    }

    fun dropdown(rowId: String): DropdownSelection? = dropdowns[rowId]

    /** First recorded dropdown, if any. */
    fun firstDropdown(): DropdownSelection? = dropdowns.values.firstOrNull()

    /**
     * Returns a copy, so callers can't change the stored switch states.
     */
    fun switchStates(): Map<String, Boolean> = switches.toMap()

    fun clear() {
        dropdowns.clear()
        switches.clear()
        selectedTime = null
    }
}
