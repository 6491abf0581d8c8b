package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicItemTheme
import com.quamelio.peak.app.model.dynamicScreen.DynamicItemThemes
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.bumptech.glide.Glide
import com.google.gson.JsonPrimitive
import java.util.Locale

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val screenWidthDp: Int,
    private val screenHeightDp: Int,
) {

    /** Tracks which child indices are selected per row id (for selection groups). */
    private val selectionGroupSelectedIndices = mutableMapOf<String, MutableSet<Int>>()

    /** Tracks created cell Views per row id so theme can be applied without rebuild. */
    private val selectionGroupCellViews = mutableMapOf<String, MutableList<View>>()

    /** Map of row id → DynamicRow for quick lookup. */
    private val rowById = mutableMapOf<String, DynamicRow>()

    private var componentListener: ComponentInteractionListener? = null

    // --- Selection group rendering ---

    private fun buildSelectionCell(templateRow: DynamicRow, item: DynamicRow, index: Int): View {
        val itemUI = templateRow.itemUI
        val itemThemes = templateRow.itemThemes
        // A cell counts as selected only when its index is in the row's selection set; a row with
        // no set renders every cell unselected.
        val isSelected = selectionGroupSelectedIndices[templateRow.id ?: ""]?.contains(index) == true
        val cell = if (isSelected) itemThemes?.selected else itemThemes?.unselected
        val cellCornerRadius = itemUI?.cornerRadius ?: templateRow.cornerRadius

        val container = LinearLayout(root.context).apply {
            orientation = if (itemUI?.axis == "horizontal") {
                LinearLayout.HORIZONTAL
            } else {
                LinearLayout.VERTICAL
            }
            gravity = when (itemUI?.alignment ?: templateRow.alignment) {
                "center" -> Gravity.CENTER
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
            // Theme painting later recolors this background only if it is a GradientDrawable; any
            // other drawable keeps its fill and border.
            background = buildBackgroundDrawable(cellCornerRadius, 0)
        }

        applyCornerClipping(container, cellCornerRadius)
        itemUI?.contentInset?.let { applyInsets(container, it) }

        val templateRows = itemUI?.items
        if (itemUI != null && !templateRows.isNullOrEmpty()) {
            populateCellFromTemplate(container, templateRows, itemUI, item, itemThemes)
        } else {
            populateCellFallback(container, item, templateRow)
        }

        // Runs after the children are added, because the theme also colors descendant text and
        // swaps theme-driven images.
        applyThemeToCell(container, cell, hasThemeImageData(itemThemes))

        itemUI?.frame?.let { frame ->
            frame.minHeight?.let {
                val minHeightDp = DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)
                container.minimumHeight = dp(minHeightDp)
            }
            frame.height?.let {
                val heightDp = DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)
                // Only a positive resolved height fixes the cell height; zero or negative keeps
                // the default layout params.
                if (heightDp > 0) {
                    container.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(heightDp),
                    )
                }
            }
        }

        // The container's tag holds its position in the group, while its children are tagged with
        // row ids.
        container.tag = index
        return container
    }

    private fun populateCellFromTemplate(
        container: LinearLayout,
        templateRows: List<DynamicRow>,
        template: DynamicRow,
        item: DynamicRow,
        themes: DynamicItemThemes?,
    ) {
        val themePlaceholders = buildThemePlaceholderSet(themes)

        for (templateChild in templateRows) {
            // Item data is substituted into the template before the view is built, so the built
            // view already shows that item's text or image.
            val row = substituteItemData(templateChild, item)
            val childView = buildRow(row)
            // Child tags are row ids, and theme coloring picks the title or subtitle color by
            // these tags.
            setViewTags(childView, row)

            // Checks the unsubstituted template, because substitution may fill in a url from the
            // item and hide that the image is theme-driven.
            if (isThemeDrivenImage(templateChild, themePlaceholders)) {
                collectThemeDrivenImages(childView)
            }

            // Keeps LinearLayout params set by buildRow; any other params are replaced with full
            // width and wrapped height.
            val childLp = when (val lp = childView.layoutParams) {
                is LinearLayout.LayoutParams -> lp
                else -> LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
            applyFrame(childLp, childView, row, container.orientation)
            container.addView(childView, childLp)
        }

        // Spacing is applied only after all children are in the container; the cell's own
        // itemSpacing overrides the row spacing.
        applyRowSpacing(container, template.itemSpacing ?: template.spacing)
    }

    private fun populateCellFallback(container: LinearLayout, item: DynamicRow, parentRow: DynamicRow) {
        // Falls back from the source field to the item name, then to empty text.
        val fieldValue = resolveItemField(item, parentRow.source)
            ?: item.name
            ?: ""
        container.addView(TextView(root.context).apply {
            text = fieldValue
            setTextColor(parseColorOrDefault(parentRow.textColor, Color.BLACK))
            applyTextSize(this, parentRow.textSize?.toFloatOrNull() ?: 16f)
            typeface = resolveTypefaceForStyle(parentRow.style)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        })
    }

    private fun substituteItemData(template: DynamicRow, item: DynamicRow): DynamicRow {
        val sourceValue = resolveItemField(item, template.source)
        // For image rows the source value becomes the url; for other rows it becomes the text. A
        // null source value keeps the template's own value.
        val isImage = template.type?.lowercase(Locale.US) == "image"
        return template.copy(
            text = if (isImage || sourceValue == null) template.text else JsonPrimitive(sourceValue),
            url = if (isImage && sourceValue != null) sourceValue else template.url,
            items = template.items?.map { substituteItemData(it, item) } ?: template.items,
        )
    }

    private fun setViewTags(view: View, dynamicRow: DynamicRow) {
        view.tag = dynamicRow.id
        // Recursion stops at leaf views or rows without children; when counts differ, only the
        // shared prefix of children is tagged.
        if (view !is ViewGroup || dynamicRow.items.isNullOrEmpty()) return
        val children = dynamicRow.items!!
        val childCount = minOf(view.childCount, children.size)
        for (i in 0 until childCount) {
            setViewTags(view.getChildAt(i), children[i])
        }
    }

    /**
     * A blank text counts as missing, and a null or unknown source yields null.
     */
    private fun resolveItemField(item: DynamicRow, source: String?): String? =
        when (source?.lowercase(Locale.US)) {
            "name" -> item.name
            "text" -> resolveText(item.text)?.takeIf { it.isNotBlank() }
            "image" -> item.url ?: item.placeholder
            "icon" -> item.icon ?: item.placeholder
            "value" -> item.value
            "title" -> item.title
            "url" -> item.url
            else -> null
        }

    /** Handles a tap on a selection cell: updates selection state, repaints changed cells, fires callbacks and the row action. */
    private fun onSelectionCellTapped(
        rowId: String,
        index: Int,
        template: DynamicRow,
        items: List<DynamicRow>,
        isMultiSelect: Boolean,
    ) {
        // Taps on a row with no selection set are ignored.
        val indices = selectionGroupSelectedIndices[rowId] ?: return
        // Snapshot taken before the set is changed in place, so the changed cells can be found
        // afterward.
        val previousIndices = indices.toSet()

        if (isMultiSelect) {
            // Multi-select toggles the tapped index; single-select replaces the selection, so
            // tapping the selected cell keeps it selected.
            if (index in indices) indices.remove(index) else indices.add(index)
        } else {
            indices.clear()
            indices.add(index)
        }

        // For example, going from {1} to {3} repaints cells 1 and 3; re-tapping the only selected
        // cell repaints nothing.
        val changedIndices = previousIndices.symmetricDifference(indices)
        applySelectionThemeForIndices(rowId, template.itemThemes, changedIndices)
        // The selection callback always fires before the row action, even when the selection did
        // not change.
        fireSelectionCallback(rowId, items, isMultiSelect)
        template.action?.let { executeActionById(it) }
    }

    /** Elements contained in exactly one of the two sets. */
    private fun Set<Int>.symmetricDifference(other: Set<Int>): Set<Int> =
        (this - other) + (other - this)

    /** Repaints ALL cells for a row's selection group. */
    private fun applySelectionTheme(rowId: String, themes: DynamicItemThemes?) {
        themes ?: return
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return
        val views = selectionGroupCellViews[rowId] ?: return
        val hasImageData = hasThemeImageData(themes)
        views.forEachIndexed { i, view ->
            applyThemeToCell(view, if (i in selectedIndices) themes.selected else themes.unselected, hasImageData)
        }
    }

    /** Repaints ONLY the cells whose index is in [changedIndices]. */
    private fun applySelectionThemeForIndices(
        rowId: String,
        themes: DynamicItemThemes?,
        changedIndices: Set<Int>,
    ) {
        themes ?: return
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return
        val views = selectionGroupCellViews[rowId] ?: return
        val hasImageData = hasThemeImageData(themes)
        for (i in changedIndices) {
            // Indices without a created cell view are skipped.
            val view = views.getOrNull(i) ?: continue
            val theme = if (i in selectedIndices) themes.selected else themes.unselected
            applyThemeToCell(view, theme, hasImageData)
        }
    }

    /** True when the JSON has themes with actual image content (URL or placeholder drawable). */
    private fun hasThemeImageData(themes: DynamicItemThemes?): Boolean {
        themes ?: return false
        return !themes.selected?.imageUrl.isNullOrBlank()
            || !themes.selected?.imagePlaceholder.isNullOrBlank()
            || !themes.unselected?.imageUrl.isNullOrBlank()
            || !themes.unselected?.imagePlaceholder.isNullOrBlank()
    }

    /** Collects the placeholder names referenced by theme selected/unselected states. */
    private fun buildThemePlaceholderSet(themes: DynamicItemThemes?): Set<String> {
        val placeholders = mutableSetOf<String>()
        themes?.selected?.imagePlaceholder?.let { placeholders.add(it) }
        themes?.unselected?.imagePlaceholder?.let { placeholders.add(it) }
        return placeholders
    }

    /** Returns true if this template image row is theme-driven (has a theme placeholder, is empty, etc.). */
    private fun isThemeDrivenImage(templateRow: DynamicRow, themePlaceholders: Set<String>): Boolean {
        if (templateRow.type?.lowercase(Locale.US) != "image") return false
        val placeholder = templateRow.placeholder
        if (placeholder != null && placeholder in themePlaceholders) return true
        // An image row with no placeholder, url or source is treated as filled by the theme.
        if (placeholder == null && templateRow.url == null && templateRow.source == null) return true
        return false
    }

    /** Recursively collects ImageView instances that are theme-driven. */
    private fun collectThemeDrivenImages(view: View) {
        if (view is ImageView) {
            // Recursion stops at the first ImageView, so nested views beneath it are not
            // collected.
            themeDrivenImageViews.add(view)
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectThemeDrivenImages(view.getChildAt(i))
            }
        }
    }

    /** Set of ImageView instances that should receive theme image URL (tracks theme-driven images). */
    private val themeDrivenImageViews = mutableSetOf<ImageView>()

    /** Applies the given theme state to a cell's background fill, border, and descendant text colors and images. */
    private fun applyThemeToCell(cellView: View, theme: DynamicItemTheme?, hasThemeImageData: Boolean = false) {
        (cellView.background as? GradientDrawable)?.apply {
            // A null theme or an unparseable color clears the fill and border rather than keeping
            // the previous state's look.
            setColor(parseColorOrNull(theme?.backgroundColor) ?: Color.TRANSPARENT)
            val borderWidth = theme?.borderWidth?.toInt() ?: 0
            val borderColor = parseColorOrNull(theme?.borderColor) ?: Color.TRANSPARENT
            setStroke(dp(borderWidth), borderColor)
        }

        // Without a theme, text colors and images keep whatever they last showed.
        theme?.let { applyThemeToDescendants(cellView, it, hasThemeImageData) }
    }

    private fun applyThemeToDescendants(view: View, theme: DynamicItemTheme, hasThemeImageData: Boolean = false) {
        if (view is TextView) {
            val color = when (view.tag) {
                "title" -> theme.titleColor
                "subtitle" -> theme.subtitleColor
                else -> theme.textColor
            }
            // An unparseable color leaves the current text color unchanged.
            parseColorOrNull(color)?.let { view.setTextColor(it) }
        }

        if (view is ImageView && hasThemeImageData && view in themeDrivenImageViews) {
            val themeUrlString = theme.imageUrl
            val themePlaceholderRes = resolveDrawableRes(theme.imagePlaceholder)

            // The placeholder is set first so it shows while a remote image loads.
            if (themePlaceholderRes != null) {
                view.setImageResource(themePlaceholderRes)
            }

            if (!themeUrlString.isNullOrBlank()) {
                // A theme URL that names a drawable resource is used directly instead of being
                // loaded over the network.
                val resId = resolveDrawableRes(themeUrlString)
                if (resId != null) {
                    view.setImageResource(resId)
                } else {
                    val req = Glide.with(root.context).load(themeUrlString)
                    if (themePlaceholderRes != null) {
                        // The placeholder doubles as the error image when the load fails.
                        req.placeholder(themePlaceholderRes).error(themePlaceholderRes).into(view)
                    } else {
                        req.into(view)
                    }
                }
            } else if (themePlaceholderRes == null) {
                view.setImageDrawable(null)
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyThemeToDescendants(view.getChildAt(i), theme, hasThemeImageData)
        }
    }

    /**
     * Fires the appropriate callback after a selection-group change.
     *
     * For single-select groups: finds the selected item (index -1 when none) and passes its
     * value and int value to onRadioItemSelected.
     *
     * For multi-select groups: passes all selected item indices to onCheckboxSelectionChanged.
     */
    private fun fireSelectionCallback(
        rowId: String,
        items: List<DynamicRow>,
        isMultiSelect: Boolean,
    ) {
        val selectedIndices = selectionGroupSelectedIndices[rowId] ?: return

        if (isMultiSelect) {
            // Passes a copy so the listener never sees later changes to the live set.
            componentListener?.onCheckboxSelectionChanged(rowId, selectedIndices.toSet())
        } else {
            // With nothing selected the index is -1 and the value and int value passed to the
            // listener are null.
            val selectedIndex = selectedIndices.firstOrNull() ?: -1
            val selectedItem = items.getOrNull(selectedIndex)
            componentListener?.onRadioItemSelected(
                rowId,
                selectedIndex,
                selectedItem?.value,
                selectedItem?.intValue,
            )
        }
    }

    // --- Public query API ---

    /**
     * Returns the int value of the currently selected item in the selection group
     * identified by [rowId], falling back to its value parsed as an int, or null if
     * nothing is selected or neither yields an int.
     */
    fun selectedIntValue(rowId: String): Int? {
        val row = rowById[rowId] ?: return null
        val items = row.items ?: return null
        // For multi-select rows this reads the earliest selected index still in the set, following
        // the set's insertion order.
        val selectedIndex = selectionGroupSelectedIndices[rowId]?.firstOrNull() ?: return null
        val selectedItem = items.getOrNull(selectedIndex) ?: return null
        // Prefers intValue; otherwise a value such as "3" is parsed to 3, and a non-numeric value
        // gives null.
        return selectedItem.intValue ?: selectedItem.value?.toIntOrNull()
    }
}
