/*
 * Turns a server-defined DynamicUI into native views inside a host FrameLayout. render clears the
 * container, paints the background, and builds one view per top-level row through buildRow, which
 * recurses into stack and container rows. The result is wrapped in a ScrollView unless the layout
 * turns scrolling off. GroupScreenStyle resolves colors, dimensions and font scale, and
 * GroupScreenViewFactory builds the widgets. The renderer keeps the switch states and the selected
 * time for callers to read after render, and forwards each interaction to the listener. Calling
 * render again reseeds that state from the row defaults.
 */
package com.quamelio.peak.app.ftuegrouping.ui.render

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicUI

/**
 * This time, 19:00, is used when a time selector's defaultValue is missing or does not parse.
 */
private const val DEFAULT_TIME_HOUR = 19
private const val DEFAULT_TIME_MINUTE = 0

/**
 * Renders a [LoadedScreen]'s [DynamicUI] into the host layout container. [render] clears and
 * rebuilds the container on every call.
 */
class GroupScreenRenderer(
    private val container: FrameLayout,
    private val screen: LoadedScreen,
    private val listener: GroupScreenActionListener
) {

    private val context: Context = container.context
    private val dynamicUI: DynamicUI = screen.dynamicUI

    /**
     * The style is built once per renderer. The layout or its maxFontScale may be null.
     */
    private val style = GroupScreenStyle(context, dynamicUI.layout?.maxFontScale)
    /**
     * Button presses go through onRowAction, which looks up the matching DynamicAction before
     * calling the listener.
     */
    private val views = GroupScreenViewFactory(
        context = context,
        style = style,
        remoteStrings = screen.remoteStrings,
        onAction = { actionName -> onRowAction(actionName) }
    )

    // Keyed by row id; seeded from status/defaultValue ("on") when a switch is built.
    private val switchStates = mutableMapOf<String, Boolean>()

    /** Snapshot of the switch states recorded so far. */
    fun switchStates(): Map<String, Boolean> = switchStates.toMap()

    // The currently selected time (hour to minute), seeded from the time selector's default value.
    private var selectedTime: Pair<Int, Int>? = null

    /**
     * This is null until a time selector is built. It is shared by all time selectors, so it holds
     * the most recently built or confirmed time from any of them.
     */
    fun selectedTime(): Pair<Int, Int>? = selectedTime

    fun render() {
        // Clearing the container first keeps repeated render calls from stacking duplicate views.
        container.removeAllViews()
        applyBackground()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // A null row list gives a screen with only the background. Rows whose type builds no view
        // are dropped.
        for (row in dynamicUI.rows.orEmpty()) {
            buildRow(row)?.let { rowView ->
                val params = topLevelLayoutParams(row)
                root.addView(rowView, params)
            }
        }

        // Only an explicit false turns scrolling off; a null layout or null flag keeps the
        // ScrollView.
        if (dynamicUI.layout?.scrollEnabled == false) {
            container.addView(root)
        } else {
            val scrollView = ScrollView(context).apply {
                // Filling the viewport stretches the wrap-content root to at least screen height,
                // which gives weighted fill spacers leftover space to take.
                isFillViewport = true
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            scrollView.addView(
                root,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            container.addView(scrollView)
        }
    }

    private fun applyBackground() {
        val theme = dynamicUI.theme
        // Colors that fail to parse are dropped. For example, ["#FFFFFF", "bad"] leaves one color,
        // so the solid backgroundColor is used, or white if it is absent.
        val gradient = theme?.backgroundGradientColors?.mapNotNull { style.colorOrNull(it) }
        if (gradient != null && gradient.size >= 2) {
            container.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient.toIntArray())
        } else {
            container.setBackgroundColor(style.color(theme?.backgroundColor, Color.WHITE))
        }
    }

    private fun topLevelLayoutParams(row: DynamicRow): LinearLayout.LayoutParams {
        // A result of -1 means no fixed height, and any result of zero or more is used as an exact
        // pixel height.
        val height = style.dimensionPx(row.frame?.height, -1)
        val fill = row.alignment.equals("fill", ignoreCase = true)
        val scrollDisabled = dynamicUI.layout?.scrollEnabled == false
        val isSpacer = row.type.equals("spacer", ignoreCase = true)

        // A fill row with no height and scrolling off gets height 0 and weight 1, so it takes a
        // share of the remaining space. With scrolling on, a fill text row stays wrap-content with
        // weight 0.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (height >= 0) height
            else if (fill && scrollDisabled) 0
            else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Fill rows grow when scroll is off; with scroll on only fill spacers grow
        val shouldGrowToFill = scrollDisabled || (!scrollDisabled && isSpacer)
        // With scrolling on, a fill spacer keeps its wrap-content height but gets weight 1.
        params.weight = if (fill && shouldGrowToFill) 1f else 0f

        return params
    }

    /**
     * Types match case-insensitively. A null type renders as text, and unknown types return null
     * so callers skip them.
     */
    private fun buildRow(row: DynamicRow): View? = when (row.type?.lowercase()) {
        null -> views.text(row)
        "stack", "collection", "container" -> buildContainer(row, vertical = true)
        "horizontal_texts" -> buildContainer(row, vertical = false)
        "text" -> views.text(row)
        "image" -> views.image(row)
        "button", "activatedeactivatebtn" -> views.button(row)
        "switch" -> buildSwitch(row)
        "spacer" -> views.spacer(row)
        "dropdown" -> views.dropdown(row, onSelected = ::onDropdownSelected)
        "time_selector" -> buildTimeSelector(row)
        else -> null
    }

    private fun buildContainer(row: DynamicRow, vertical: Boolean): View {
        // horizontal_texts is always horizontal, and other containers are horizontal only when
        // axis is "horizontal".
        val horizontal = !vertical || row.axis.equals("horizontal", ignoreCase = true)
        val container = views.container(row, horizontal)
        // itemSpacing takes priority over spacing, and negative values are clamped to 0.
        val spacingPx = style.dimensionPx(row.itemSpacing ?: row.spacing , 0).coerceAtLeast(0)

        row.items.orEmpty().forEachIndexed { index, child ->
            val childView = buildRow(child) ?: return@forEachIndexed
            val params = views.childLayoutParams(child, horizontal)
            // Spacing goes before each item except the one at index 0: a start margin in a row, a
            // top margin in a column.
            if (index > 0 && spacingPx > 0) {
                if (horizontal) params.marginStart = spacingPx else params.topMargin = spacingPx
            }
            container.addView(childView, params)
        }
        return container
    }

    private fun buildSwitch(row: DynamicRow): View {
        // Switches without an id all use the empty-string key.
        val rowId = row.id.orEmpty()
        // The switch starts on if either status or defaultValue is "on", ignoring case.
        val defaultOn = row.status.equals("on", ignoreCase = true) ||
            row.defaultValue.equals("on", ignoreCase = true)

        // The state is recorded at build time, so switchStates() includes switches the user never
        // touched.
        switchStates[rowId] = defaultOn

        return views.switchRow(row, initial = defaultOn) { isChecked ->
            switchStates[rowId] = isChecked
            listener.onSwitchToggled(rowId, isChecked)
        }
    }

    private fun buildTimeSelector(row: DynamicRow): View {
        val rowId = row.id.orEmpty()
        // rowTime is local to this selector, so its picker reopens at its own last time while
        // selectedTime tracks the shared latest one.
        val initialTime = parseInitialTime(row.defaultValue)
        selectedTime = initialTime
        var rowTime = initialTime

        return views.timeSelector(row, initial = initialTime) { anchor ->
            val (hour, minute) = rowTime
            // The picker opens at this row's current time and follows the device's 12/24-hour
            // setting.
            TimePickerDialog(
                context,
                { _, selectedHour, selectedMinute ->
                    rowTime = selectedHour to selectedMinute
                    selectedTime = rowTime
                    views.updateTimeSelector(anchor, selectedHour, selectedMinute)
                    listener.onTimeSelected(rowId, selectedHour, selectedMinute)
                },
                hour,
                minute,
                DateFormat.is24HourFormat(context)
            ).show()
        }
    }

    private fun parseInitialTime(raw: String?): Pair<Int, Int> {
        // For example, "07:30" gives 7 to 30, "19:00:00" gives 19 to 0 because extra parts are
        // ignored, and "7" or null falls back to 19:00.
        val parts = raw?.split(":").orEmpty()
        val hour = parts.getOrNull(0)?.toIntOrNull()
        val minute = parts.getOrNull(1)?.toIntOrNull()
        return if (hour != null && minute != null) {
            hour to minute
        } else {
            DEFAULT_TIME_HOUR to DEFAULT_TIME_MINUTE
        }
    }

    private fun onRowAction(actionName: String) {
        // The listener is called even when actionName has no entry in the actions map, with action
        // set to null.
        listener.onAction(actionName, action(actionName))
    }

    /**
     * Resolves [actionName] from the definition's `actions` map.
     */
    private fun action(actionName: String): DynamicAction? {
        // A definition with no actions map yields null for every name.
        return dynamicUI.actions?.get(actionName)
    }

    private fun onDropdownSelected(rowId: String, index: Int, value: String?, intValue: Int?) {
        listener.onDropdownSelected(rowId, index, value, intValue)
    }
}
