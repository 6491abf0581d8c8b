package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.view.View
import android.widget.AdapterView

import com.quamelio.peak.app.model.dynamicScreen.DynamicRow

/**
 * OnItemSelectedListener for dropdowns. Adjusts for the placeholder offset,
 * notifies the listener, and fires the row's action (if any).
 */
internal class DynamicFtueScreenInterpreterDropdownListener(
    private val hasPlaceholder: Boolean,
    private val items: List<DynamicRow>,
    private val interpreter: DynamicFtueScreenInterpreter,
    private val rowId: String,
    private val row: DynamicRow
) : AdapterView.OnItemSelectedListener {

    private var initialized = false

    /**
     * The first call after attaching is treated as the automatic initial selection and dropped.
     * The listener is not notified and the action does not run for it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Skip the first automatic callback
        if (!initialized) {
            initialized = true
            return
        }

        // Adjust position for placeholder offset
        val actualPosition = if (hasPlaceholder) position - 1 else position
        // With a placeholder, list position n maps to items[n - 1], so position 3 maps to
        // items[2]. Position 0 becomes -1 and lands here. Any out-of-range position reports -1
        // with null values and skips the row action.
        if (actualPosition !in items.indices) {
            interpreter.componentListener?.onDropdownItemSelected(rowId, -1, null, null)
            return
        }

        val selectedItem = items[actualPosition]
        interpreter.componentListener?.onDropdownItemSelected(
            rowId = rowId,
            selectedIndex = actualPosition,
            selectedValue = selectedItem.value,
            intValue = selectedItem.intValue
        )

        // Fire the row's action if present
        row.action?.let { interpreter.executeActionById(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
