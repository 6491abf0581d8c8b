package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.quamelio.peak.common.android.util.layout.TabletDialog
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.google.gson.JsonElement

class DynamicFtueScreenInterpreter(
    activityContext: Context,
    private val listener: ComponentInteractionListener? = null
) {
    interface ComponentInteractionListener {
        fun onSwitchToggled(switchId: String, isOn: Boolean) {}
        fun onDropdownItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {}
        fun onRadioItemSelected(rowId: String, selectedIndex: Int, selectedValue: String?, intValue: Int?) {}
        fun onCheckboxSelectionChanged(rowId: String, selectedIndices: Set<Int>) {}
        fun onUserActionTriggered(userAction: String) {}
        fun onTimeSelectorTapped(rowId: String, currentHour: Int, currentMinute: Int) {}
        fun onCarouselSlideChanged(slideIndex: Int, slide: DynamicRow) {}
        fun onComponentAction(actionName: String): Boolean = false
        fun onComponentLongPress(buttonId: String): Boolean = false
    }

    private val root: ConstraintLayout
    private val buttonById = mutableMapOf<String, Button>()
    private val rowById = mutableMapOf<String, DynamicRow>()
    /**
     * Tracks which item indices are selected in selection_group rows, keyed by row ID.
     */
    internal val selectionGroupSelectedIndices = mutableMapOf<String, MutableSet<Int>>()


    private val screenWidthDp: Int
    private val screenHeightDp: Int

    /**
     * Returns the currently selected integer values for a selection_group row,
     * in ascending index order.
     */
    fun selectedIntValues(rowId: String): List<Int> {
        // Only rows registered in rowById are found, and a dropdown is registered only when it has
        // an id.
        val row = rowById[rowId] ?: return emptyList()
        val indices = selectionGroupSelectedIndices[rowId] ?: return emptyList()
        // Results follow ascending index order, not tap order. intValue takes priority over a
        // numeric value. Indices past the end of the items, or items with neither, are dropped.
        return indices.sorted().mapNotNull { idx ->
            row.items?.getOrNull(idx)?.let {
                it.intValue ?: it.value?.toIntOrNull()
            }
        }
    }

    init {
        val display = activityContext.resources.displayMetrics
        // Pixels divided by density, truncated. For example, 1080 px at density 2.625 gives 411
        // dp.
        screenWidthDp = (display.widthPixels / display.density).toInt()
        screenHeightDp = (display.heightPixels / display.density).toInt()

        root = ConstraintLayout(activityContext).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Children may draw outside their bounds, for example shadows or strokes at the edges.
            clipChildren = false
            clipToPadding = false
        }
    }

    private fun showDropdownPopup(spinner: Spinner, displayItems: List<String>, hasPlaceholder: Boolean, typeface: Typeface, placeholderColor: Int) {
        // With no activity to host the dialog, the tap does nothing.
        val activity = findActivity() ?: return

        // The placeholder is still shown and tappable in the popup, just dimmed. Picking it is
        // ignored by the selection listener.
        val adapter = object : ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, displayItems) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                if (view is TextView) {
                    view.typeface = typeface
                    if (hasPlaceholder && position == 0) view.setTextColor(placeholderColor)
                }
                return view
            }
        }
        val dialog = AlertDialog.Builder(activity)
            .setAdapter(adapter) { _, which ->
                spinner.setSelection(which)
            }
            .create()

        dialog.show()
        if (TabletLayout.isConstrainedLandscape(activity)) {
            TabletDialog.applyWidth(dialog, activity)
        }
    }

    private fun buildDropdown(row: DynamicRow): LinearLayout {
        val context = root.context
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Items shown in the spinner, with the placeholder first when present
        val rawItems = row.items ?: emptyList()
        val displayItems = mutableListOf<String>()

        // Build placeholder for the collapsed state display
        val placeholderRaw = row.placeholderText?.let { resolveText(it) } ?: ""
        val isMandatoryDropdown = row.mandatory == true
        // The asterisk is added only to a non-blank placeholder, so a mandatory dropdown without
        // placeholder text gets no placeholder row.
        val placeholderText = if (isMandatoryDropdown && placeholderRaw.isNotBlank()) "$placeholderRaw*" else placeholderRaw
        val hasPlaceholder = placeholderText.isNotBlank()
        if (hasPlaceholder) displayItems.add(placeholderText)

        for (item in rawItems) {
            val text = item.name ?: ""
            displayItems.add(text)
        }

        // Parse styles
        val textColor = parseColorOrDefault(row.textColor, Color.WHITE)
        // The placeholder uses the text color at half its alpha. For example, opaque white (alpha
        // 255) becomes alpha 127.
        val placeholderColor = Color.argb(
            (Color.alpha(textColor) * 0.5f).toInt(),
            Color.red(textColor),
            Color.green(textColor),
            Color.blue(textColor)
        )
        val underlineColor = parseColorOrNull(row.borderColor) ?: Color.LTGRAY
        // With no border width, the underline is 1dp.
        val underlineWidthPx = dp(row.borderWidth ?: 1)
        val typeface = resolveTypefaceForStyle(row.style)
        // textSize is a string, and a value that does not parse falls back to 14sp.
        val fontSizeSp = row.textSize?.toFloatOrNull() ?: 14f

        // Create Spinner
        val spinner = Spinner(root.context, Spinner.MODE_DIALOG).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(48)
            )
            background = null
            adapter = object : ArrayAdapter<String>(root.context, android.R.layout.simple_spinner_item, displayItems) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(if (hasPlaceholder && position == 0) placeholderColor else textColor)
                        view.textSize = fontSizeSp
                        view.typeface = typeface
                    }
                    return view
                }
            }.also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            // Selection: offset by 1 if placeholder exists.
            val xmlIndex = row.selectedIndex ?: -1
            if (hasPlaceholder) {
                // With a placeholder at spinner position 0, every item shifts down by one:
                // selectedIndex 2 becomes spinner index 3. A missing or negative index selects the
                // placeholder.
                val spinnerIndex = if (xmlIndex >= 0) xmlIndex + 1 else 0
                setSelection(spinnerIndex)
            } else {
                // Without a placeholder, a missing or negative index falls back to the first item.
                // An out-of-range index is passed to setSelection unchanged.
                setSelection(if (xmlIndex < 0) 0 else xmlIndex)
            }

            // A row without an id still reports callbacks, using an empty id.
            val rowId = row.id ?: ""
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the placeholder, so choosing it sends no callback and triggers
                    // no routing.
                    if (hasPlaceholder && position == 0) return
                    // This turns the spinner position back into an item index, so position 3 with
                    // a placeholder becomes item 2.
                    val xmlIndex = if (hasPlaceholder) position - 1 else position
                    val item = rawItems.getOrNull(xmlIndex)
                    // A text value takes priority. Otherwise intValue is used as a string, and "0"
                    // if that is null too. An index outside the items gives a null value and a
                    // null intValue.
                    val selectedValue = item?.value ?: item?.let { (it.intValue ?: 0).toString() }
                    listener?.onDropdownItemSelected(rowId, xmlIndex, selectedValue, item?.intValue)

                    // interpreter_routing: act on selection change
                    if (isRoutingEnabled(row)) {
                        fireActionableOnSelect(
                            row = row,
                            componentId = rowId,
                            componentType = "dropdown",
                            selectedIntValue = item?.intValue,
                            setter = null
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // Intercept touch to show themed popup
            val spinnerRef = this
            // The listener always returns true, so the spinner never opens its own dialog. The
            // themed popup opens only on ACTION_UP, so one tap shows one dialog.
            setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                    showDropdownPopup(spinnerRef, displayItems, hasPlaceholder, typeface, placeholderColor)
                }
                true
            }
        }
        container.addView(spinner)

        // Bottom underline border
        val underline = View(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                underlineWidthPx
            ).apply {
                topMargin = dp(4)
            }
            setBackgroundColor(underlineColor)
        }
        container.addView(underline)

        row.id?.let { rowById[it] = row }

        return container
    }

    /** Disable/enable a button by its ID (for validation). Alpha is 0.5 when disabled. */
    fun setButtonEnabled(id: String, enabled: Boolean) {
        buttonById[id]?.let { btn ->
            btn.isEnabled = enabled
            // A disabled button is drawn at half opacity. Ids that were never registered are
            // ignored.
            btn.alpha = if (enabled) 1.0f else 0.5f
        }
    }

    /** Highlights the row's registered phrases in [text]. */
    private fun applyHighlightMarkup(row: DynamicRow, text: CharSequence): CharSequence {
        return DynamicStringTokenResolver.applyHighlightMarkup(
            text,
            row.highlights,
            root.resources.displayMetrics.density,
            this::resolveText
        )
    }

    /**
     * Applies `text_all_caps` and `text_camel_case` formatting. Text that is already
     * [Spanned] is not title-cased, so its spans are kept.
     */
    private fun applyTextCasing(view: TextView, row: DynamicRow) {
        view.isAllCaps = row.textAllCaps ?: false
        // Spanned text is left as it is, because resetting it to a plain String would drop its
        // highlight spans.
        if (row.textCamelCase == true && view.text !is Spanned) {
            view.text = toTitleCase(view.text.toString())
        }
    }

    /** Converts text to Title Case — first letter of every word uppercase, rest lowercase. */
    private fun toTitleCase(input: String): String {
        // The text is split on single spaces only, so runs of spaces are kept as empty words. Tabs
        // and newlines do not start a new word.
        return input.split(" ").joinToString(" ") { word ->
            word.lowercase().replaceFirstChar { it.titlecase() }
        }
    }

    /** Resolves corner radius DP from a corner_radius JsonElement and converts it to pixels. */
    private fun resolveCornerRadius(element: JsonElement?, smallDefault: Float = 0f): Float {
        return dpF(DynamicDimensionResolver.resolveCornerRadiusDp(element, screenWidthDp, screenHeightDp, smallDefault))
    }

    /**
     * Builds a background drawable that supports both fixed dp corner radius and capsule mode.
     */
    private fun buildBackgroundDrawable(
        cornerRadiusElement: JsonElement?,
        fillColor: Int,
        strokeWidthPx: Int = 0,
        strokeColor: Int = 0,
        smallDefault: Float = 0f
    ): GradientDrawable {
        // Capsule mode ignores any numeric radius and uses DynamicCapsuleDrawable instead.
        if (DynamicDimensionResolver.isCapsule(cornerRadiusElement)) {
            return DynamicCapsuleDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(fillColor)
                if (strokeWidthPx > 0) setStroke(strokeWidthPx, strokeColor)
            }
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resolveCornerRadius(cornerRadiusElement, smallDefault)
            setColor(fillColor)
            if (strokeWidthPx > 0) setStroke(strokeWidthPx, strokeColor)
        }
    }

    private fun applyCornerClipping(view: View, cornerRadiusElement: JsonElement?) {
        // Without a corner_radius, the view keeps its current clipping.
        if (cornerRadiusElement == null) return
        val clip = DynamicDimensionResolver.isCapsule(cornerRadiusElement)
                || resolveCornerRadius(cornerRadiusElement) > 0f
        if (clip) {
            // Rounded corners: clip the view to its background outline
            view.clipToOutline = true
        }
    }

    /**
     * Applies a background to a view only when backgroundColor or borderColor is present,
     * or when [forceBackground] is true.
     */
    private fun applyRowBackground(view: View, row: DynamicRow, forceBackground: Boolean = false) {
        val bgColor = parseColorOrNull(row.backgroundColor)
        val borderColor = parseColorOrNull(row.borderColor)
        // A missing border width gives 0, so no stroke is drawn even when a border color is set.
        val borderWidthPx = row.borderWidth?.let { dp(it) } ?: 0
        if (forceBackground || bgColor != null || borderColor != null) {
            view.background = buildBackgroundDrawable(
                cornerRadiusElement = row.cornerRadius,
                fillColor = bgColor ?: Color.TRANSPARENT,
                strokeWidthPx = borderWidthPx,
                strokeColor = borderColor ?: Color.TRANSPARENT
            )
        }
        applyCornerClipping(view, row.cornerRadius)
    }

    /** Converts a dp value to pixels. */
    private fun dp(value: Int): Int = (value * root.resources.displayMetrics.density).toInt()

    /** Converts a dp value (Float) to pixels. */
    private fun dpF(value: Float): Float = value * root.resources.displayMetrics.density

    private class ActivateDeactivateButtonEntry(
        val button: Button,
        val row: DynamicRow,
        var isActive: Boolean
    )

    companion object

}
