package com.quamelio.peak.app.ftuegrouping.ui.render

import com.quamelio.peak.app.model.dynamicScreen.DynamicAction

/**
 * Callbacks emitted by a [GroupScreenRenderer] as the user interacts with the screen.
 */
interface GroupScreenActionListener {

    /**
     * A CTA, skip, back, or dismiss control was pressed.
     *
     * @param actionName The control's `actionName` identifier.
     * @param action The side effects defined for [actionName], or `null` when the
     *   definition omitted it.
     * @return Unit
     */
    fun onAction(actionName: String, action: DynamicAction?)

    /**
     * A dropdown item was tapped.
     *
     * @param rowId The dropdown's row id.
     * @param index The position of the selected item.
     * @param value Its `value`.
     * @param intValue Its `intValue`, when provided.
     * @return Unit
     */
    fun onDropdownSelected(rowId: String, index: Int, value: String?, intValue: Int?) = Unit

    /**
     * A time selector confirmed a new time.
     *
     * @param rowId The time selector's row id.
     * @param hour The selected hour (0–23).
     * @param minute The selected minute (0–59).
     * @return Unit
     */
    fun onTimeSelected(rowId: String, hour: Int, minute: Int) = Unit

    /**
     * A switch was toggled.
     *
     * @param rowId The switch's row id, which is also its state key.
     * @param isOn The new toggle state.
     * @return Unit
     */
    fun onSwitchToggled(rowId: String, isOn: Boolean) = Unit
}
