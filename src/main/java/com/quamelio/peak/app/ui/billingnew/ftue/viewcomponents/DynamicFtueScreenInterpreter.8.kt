package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.common.util.time.TimeUtils
import com.bumptech.glide.Glide
import java.util.Locale

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout
) {

    private val rowById = mutableMapOf<String, DynamicRow>()

    private val switchStates = mutableMapOf<String, Boolean>()

    private val switchIcons = mutableMapOf<String, ImageView>()

    private val switchLabels = mutableMapOf<String, TextView>()

    private val switchRows = mutableMapOf<String, DynamicRow>()

    /**
     * -1 means no time has been set yet; see buildTimeSelector.
     */
    private var currentHour = -1

    private var currentMinute = 0

    private var secondaryFormat: String = "hh:mm aa"

    private var timeDisplayText: TextView? = null

    private var time12hLabel: TextView? = null

    private val screenWidthDp: Int = root.resources.configuration.screenWidthDp

    private val screenHeightDp: Int = root.resources.configuration.screenHeightDp

    private val selectionGroupSelectedIndices = mutableMapOf<String, Set<Int>>()

    private val selectionGroupCellViews = mutableMapOf<String, MutableList<View>>()

    private var componentListener: ComponentInteractionListener? = null

    private var selectionGroupValueProvider: ((DynamicRow) -> Set<Int>?)? = null

    // ════════════════════════════════════════════════════════════════
    //  Switch
    // ════════════════════════════════════════════════════════════════

    private fun toggleSwitch(switchId: String) {
        // A switch with no recorded state counts as off, so its first toggle turns it on.
        val newState = !(switchStates[switchId] ?: false)
        switchStates[switchId] = newState
        // The state is flipped before this check. An unregistered switch still changes state, but
        // no icon, label or listener update happens for it.
        val row = switchRows[switchId] ?: return
        switchIcons[switchId]?.let { applySwitchIcon(it, row, newState) }
        switchLabels[switchId]?.setTextColor(resolveSwitchLabelColor(row, newState))
        componentListener?.onSwitchToggled(switchId, newState)
    }

    private fun applySwitchIcon(view: ImageView, row: DynamicRow, isOn: Boolean) {
        loadSwitchIcon(
            imageView = view,
            iconRef = if (isOn) row.switchOnImage else row.switchOffImage,
            fallbackRes = if (isOn) R.drawable.ic_reminder_day_checked else R.drawable.ic_reminder_day_unchecked,
        )
    }

    /**
     * Writes the switch icon described by [iconRef] onto the supplied [ImageView]:
     *
     *  1. **Blank** — the [fallbackRes] drawable is shown.
     *  2. **Bundled** — names known to [resolveDrawableRes] are set as a `R.drawable.*` resource.
     *  3. **Otherwise** — the value is handed to Glide, with [fallbackRes] as placeholder and error image.
     */
    private fun loadSwitchIcon(imageView: ImageView, iconRef: String?, fallbackRes: Int) {
        if (iconRef.isNullOrBlank()) {
            imageView.setImageResource(fallbackRes)
            return
        }

        // Bundled drawable lookup — preferred path
        val resId = resolveDrawableRes(iconRef)
        if (resId != null) {
            imageView.setImageResource(resId)
            return
        }

        // Not a known local asset — load it via Glide
        Glide.with(root.context)
            .load(iconRef)
            .placeholder(fallbackRes)
            .error(fallbackRes)
            .into(imageView)
    }

    // ════════════════════════════════════════════════════════════════
    //  Time Selector
    // ════════════════════════════════════════════════════════════════

    private fun buildTimeSelector(row: DynamicRow): LinearLayout {
        // A negative hour means no time has been set yet, so the default is parsed only on the
        // first build. Later builds keep whatever hour and minute are already stored.
        if (currentHour < 0) parseDefaultTime(row.defaultValue)
        // Overwritten on every build. The pill and the secondary label both format through this
        // one field, so the last built row's format wins.
        secondaryFormat = row.secondaryTimeFormat ?: "hh:mm aa"

        return LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            addView(buildTimePill(row))
            // Render the secondary label by default; only hide when explicitly false.
            if (row.showSecondaryLabel != false) addView(buildTimeSecondaryLabel(row))
        }
    }

    private fun buildTimePill(row: DynamicRow): LinearLayout {
        // The border falls back to light grey when the color is missing or unparseable.
        val borderColor = parseColorOrNull(row.borderColor) ?: 0xFFCCCCCC.toInt()
        val bgColor = parseColorOrNull(row.backgroundColor) ?: Color.TRANSPARENT
        val strokeWidth = dp(row.borderWidth ?: 2)
        // Falls back to 48 dp when the frame gives no minimum height.
        val height = DynamicDimensionResolver.resolve(row.frame?.minHeight, screenWidthDp, screenHeightDp, 48)

        return LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(height)
            )
            background = buildBackgroundDrawable(
                cornerRadiusValue = row.cornerRadius,
                color = bgColor, strokeWidth = strokeWidth,
                strokeColor = borderColor, defaultRadiusDp = 25f,
            )
            // Clip the children to the pill's rounded shape.
            applyCornerClipping(this, row.cornerRadius)
            // A row without an id reports an empty string to the listener.
            val sId = row.id ?: ""
            setOnClickListener {
                // The hour and minute are read when the tap happens, not when the pill is built,
                // so the listener always gets the latest stored time.
                componentListener?.onTimeSelectorTapped(sId, currentHour, currentMinute)
            }
            val labelView = TextView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                text = formatTime12h(currentHour, currentMinute)
                setTextColor(parseColorOrDefault(row.textColor, Color.BLACK))
                applyTextSize(this, row.textSize?.toFloatOrNull() ?: 16f)
                typeface = resolveTypefaceForStyle(row.style)
                gravity = Gravity.CENTER
            }
            // Only one reference is kept, so a second time selector replaces the first one here.
            timeDisplayText = labelView
            addView(labelView)
        }
    }

    private fun buildTimeSecondaryLabel(row: DynamicRow): TextView {
        // Falls back to 4 dp between the pill and the secondary label.
        val spacingPx = dp(DynamicDimensionResolver.resolve(row.itemSpacing, screenWidthDp, screenHeightDp, 4))
        // Secondary alignment defaults to the end; only an explicit "leading"/"start"
        // or "center" overrides it.
        val gravity = when (row.secondaryTextAlignment) {
            "leading", "start" -> Gravity.START
            "center"           -> Gravity.CENTER
            else               -> Gravity.END  // "trailing", "end", or unspecified
        }

        return TextView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = spacingPx }
            text = formatTime12h(currentHour, currentMinute)
            // A missing color uses "#666666"; DKGRAY applies only when the given string fails to
            // parse.
            setTextColor(parseColorOrDefault(row.secondaryTextColor ?: "#666666", Color.DKGRAY))
            applyTextSize(this, row.secondaryTextSize?.toFloatOrNull() ?: 13f)
            this.gravity = gravity
            time12hLabel = this
        }
    }

    private fun parseDefaultTime(raw: String?) {
        // Examples: "7:30" gives 7:30, "x:30" gives 10:30, and "7" or "7:30:00" gives 10:00.
        // Values are not range-checked, so "25:99" is stored as hour 25, minute 99.
        if (raw.isNullOrBlank()) { currentHour = 10; currentMinute = 0; return }
        val parts = raw.split(":")
        if (parts.size == 2) {
            currentHour = parts[0].toIntOrNull() ?: 10
            currentMinute = parts[1].toIntOrNull() ?: 0
        } else { currentHour = 10; currentMinute = 0 }
    }

    private fun formatTime12h(hour: Int, minute: Int): String =
        TimeUtils.getTimeInFormat(hour, minute, secondaryFormat)

    // ════════════════════════════════════════════════════════════════
    //  Selection Group — list / grid with single- & multi-select
    // ════════════════════════════════════════════════════════════════

    /**
     * Builds the [View] that hosts a `selection_group` row.
     *
     * Layout structure:
     *  ```
     *  LinearLayout(VERTICAL)
     *   ├─ TextView (group label, when present)
     *   └─ one cell per item (list), or one horizontal LinearLayout per grid row
     *  ```
     *
     * Selection state and tap callbacks are wired per cell. The result is wrapped by
     * [wrapWithHeightCap] when the frame declares a height limit.
     */
    private fun buildSelectionGroup(row: DynamicRow): View {
        // Only a type of "checkbox", in any letter case, enables multi-select. Every other type is
        // single-select.
        val isMultiSelect = row.type?.lowercase(Locale.US) == "checkbox"
        val items = row.items ?: emptyList()
        val rowKey = row.id ?: ""

        // Seed selection set from provider (multi) or initial index (single)
        val selectedIndices = mutableSetOf<Int>()
        // A non-null provider result wins over selectedIndex, even when it is empty. Out-of-range
        // indices are dropped; with 3 items, {0, 5} becomes {0}.
        val externallySelected = selectionGroupValueProvider?.invoke(row)
        if (externallySelected != null) {
            for (idx in externallySelected) {
                if (idx in items.indices) selectedIndices.add(idx)
            }
        } else {
            val initialIdx = row.selectedIndex ?: -1
            if (initialIdx in items.indices) selectedIndices.add(initialIdx)
        }
        // Keyed by row id. Rows without an id all share the empty key and overwrite each other's
        // state.
        selectionGroupSelectedIndices[rowKey] = selectedIndices

        // A missing, zero or negative column count falls back to 1, which builds a plain list.
        val columnCount = row.columns?.takeIf { it > 0 } ?: 1
        val isGrid = columnCount > 1
        // Spacing between cells, resolved against the screen size; 8 dp when unset.
        val paddingPx = dp(row.spacing?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) } ?: 8)

        val container = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

        // Group label — optional header above the cells
        row.label?.let { labelText ->
            container.addView(TextView(root.context).apply {
                text = resolveText(labelText)
                setTextColor(parseColorOrDefault(row.labelColor, Color.WHITE))
                applyTextSize(this, row.labelTextSize?.toFloatOrNull() ?: 14f)
                typeface = resolveTypefaceForStyle(row.style)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = paddingPx }
            })
        }

        val cellViews = mutableListOf<View>()
        // The list is registered before any cell is built and filled by onCellTap. Cells are added
        // in item order, so a list position equals the item index.
        selectionGroupCellViews[rowKey] = cellViews

        // Every cell must pass through here. Skipping it would leave the cell unclickable and
        // shift the positions in cellViews.
        val onCellTap: (View, Int) -> Unit = { cellView, cellIndex ->
            cellView.setOnClickListener {
                onSelectionCellTapped(rowKey, cellIndex, row, items, isMultiSelect)
            }
            cellViews.add(cellView)
        }

        if (isGrid) {
            buildSelectionGrid(container, row, columnCount, paddingPx, onCellTap)
        } else {
            buildSelectionList(container, row, paddingPx, onCellTap)
        }

        // Apply initial selection theming
        if (selectedIndices.isNotEmpty()) {
            applySelectionTheme(rowKey, row.itemThemes)
            fireSelectionCallback(rowKey, items, isMultiSelect)
        }

        // Rows without an id are never registered for lookup.
        row.id?.let { rowById[it] = row }
        return wrapWithHeightCap(container, row)
    }

    /**
     * Wraps the freshly-built selection-group [container] in a [NestedScrollView]
     * when the JSON declared a positive height or maxHeight. Once laid out, the scroll
     * view is limited to that height if the content is taller, so long option lists
     * scroll inside the constrained area.
     *
     * The chosen cap is the **smaller** of any declared `frame.height` / `frame.max_height`
     * — when only one is set we use it as-is.
     *
     * Without a declared cap the container is returned unchanged.
     */
    private fun wrapWithHeightCap(container: LinearLayout, row: DynamicRow): View {
        val frame = row.frame
        val height    = frame?.height?.let    { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        val maxHeight = frame?.maxHeight?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        // Non-positive values are ignored and the smaller remaining one is used. For example,
        // height 200 and maxHeight 150 give a 150 dp cap. With neither, no scroll view is added.
        val capDp = listOfNotNull(height, maxHeight).filter { it > 0 }.minOrNull() ?: return container

        val capPx = dp(capDp)
        val scrollView = NestedScrollView(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            isNestedScrollingEnabled = true
            addView(container)
        }
        // After the container has been laid out, lock the scroll view at the cap
        // height when the content exceeds it.
        scrollView.post {
            // Runs once, after the first layout pass. Content that grows later is not checked
            // against the cap again.
            if (container.height > capPx) {
                scrollView.layoutParams.height = capPx
                scrollView.requestLayout()
            }
        }
        return scrollView
    }

    /**
     * Vertical list layout — each option is a full-width row, separated from the
     * previous one by [paddingPx].
     */
    private fun buildSelectionList(
        container: LinearLayout,
        row: DynamicRow,
        paddingPx: Int,
        onCellTap: (View, Int) -> Unit,
    ) {
        row.items.orEmpty().forEachIndexed { index, item ->
            val cell = buildSelectionCell(row, item, index)
            onCellTap(cell, index)
            // Only items after the first get a top margin, so there is no gap above the first
            // cell.
            container.addView(cell, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).also { if (index > 0) it.topMargin = paddingPx })
        }
    }

    /**
     * Grid layout — N columns × ceil(items / N) rows. Cells share width equally via
     * `LinearLayout.LayoutParams(0, WRAP_CONTENT, weight=1f)`.
     *
     * On the last row, blank [View] placeholders pad the missing cells so the
     * trailing items don't stretch to fill the empty space.
     */
    private fun buildSelectionGrid(
        container: LinearLayout,
        row: DynamicRow,
        columnCount: Int,
        paddingPx: Int,
        onCellTap: (View, Int) -> Unit,
    ) {
        val items = row.items.orEmpty()
        // For example, 5 items in 3 columns give rows of 3 and 2, and the second cell of row 1
        // gets global index 1 * 3 + 1 = 4.
        val rowGroups = items.chunked(columnCount)

        rowGroups.forEachIndexed { rowIdx, groupItems ->
            val horizontalRow = LinearLayout(root.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { if (rowIdx > 0) topMargin = paddingPx }
            }

            groupItems.forEachIndexed { colIdx, item ->
                val globalIndex = rowIdx * columnCount + colIdx
                val cell = buildSelectionCell(row, item, globalIndex)
                onCellTap(cell, globalIndex)
                horizontalRow.addView(cell, LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f,
                ).also { if (colIdx > 0) it.leftMargin = paddingPx })
            }

            // Pad incomplete last row with non-clickable transparent placeholders so the
            // trailing items keep their column width instead of stretching.
            val missingCount = columnCount - groupItems.size
            // For example, a last row with 2 of 3 items gets 1 placeholder. Placeholders have zero
            // height, so they add no vertical space. chunked never yields an empty row, so every
            // placeholder takes the same left margin as a real cell.
            repeat(missingCount) { pad ->
                val placeholder = View(root.context)
                horizontalRow.addView(placeholder, LinearLayout.LayoutParams(
                    0, 0, 1f,
                ).also { if (groupItems.size + pad > 0) it.leftMargin = paddingPx })
            }

            container.addView(horizontalRow)
        }
    }
}
