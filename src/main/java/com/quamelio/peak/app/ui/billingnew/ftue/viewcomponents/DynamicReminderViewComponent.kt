package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.ui.components.viewcomponents.ViewComponent

/**
 * Dynamic reminder screen.
 *
 * Renders a reminder screen using [DynamicFtueScreenInterpreter]'s full engine, with the reminder
 * dismissal callback passed in via [onDismiss].
 *
 * - [isDynamicAvailable] — when false, the caller should not show this component
 * - [getSwitchStates] and [getCurrentTime] — read the user's interactions
 */
class DynamicReminderViewComponent(
    lifecycle: Lifecycle,
    private val dynamicDefinition: DynamicScreenDefinition?,
    private val listener: DynamicFtueScreenInterpreter.ComponentInteractionListener,
    private val onDismiss: () -> Unit,
    private val initialSwitchStates: Map<String, Boolean> = emptyMap(),
    private val initialHour: Int = -1,
    private val initialMinute: Int = 0
) : ViewComponent(lifecycle) {

    private var interpreter: DynamicFtueScreenInterpreter? = null

    /**
     * True only when a definition exists and carries dynamicUI. onViewCreated builds an
     * interpreter for any non-null definition.
     */
    val isDynamicAvailable: Boolean
        get() = dynamicDefinition?.dynamicUI != null

    override fun onViewCreated() {
        val container = rootView.findViewById<ConstraintLayout>(R.id.reminder_container)

        // A null definition leaves the interpreter null. The forwarding methods below then do
        // nothing, and the getters return defaults.
        interpreter = dynamicDefinition?.let { definition ->
            DynamicFtueScreenInterpreter(
                root = container,
                definition = definition,
                onDismiss = onDismiss
            ).apply {
                componentListener = listener
                // Initial switch states and time are assigned before render() is called.
                setInitialSwitchStates(this@DynamicReminderViewComponent.initialSwitchStates)
                // Any negative hour, including the -1 default, means no initial time, and
                // initialMinute is then ignored.
                if (initialHour >= 0) setInitialTime(initialHour, initialMinute)
                render()
            }
        }
    }

    fun onTimeChanged(hour: Int, minute: Int) {
        interpreter?.onTimeChanged(hour, minute)
    }

    fun setActivateDeactivateButtonActive(id: String, isActive: Boolean) {
        interpreter?.setActivateDeactivateButtonActive(id, isActive)
    }

    /**
     * Returns an empty map before onViewCreated runs or when there is no definition.
     */
    fun getSwitchStates(): Map<String, Boolean> =
        interpreter?.getSwitchStates() ?: emptyMap()

    fun getCurrentTime(): Pair<Int, Int> =
        interpreter?.getCurrentTime() ?: Pair(DEFAULT_HOUR, 0)

    companion object {
        private const val DEFAULT_HOUR = 10
    }

    override val layoutId: Int = R.layout.fragment_dynamic_reminder
}
