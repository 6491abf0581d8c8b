/*
 * Adapts a list of strings for a spinner. The collapsed view gets the typeface, the interpreter's
 * text size and a plain color. Dropdown rows get the typeface and keep their own colors. When
 * hasPlaceholder is set, position 0 is drawn in placeholderColor and cannot be chosen.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * ArrayAdapter for dropdown spinners. Applies text color, size, and typeface;
 * disables the placeholder item.
 */
internal class DynamicFtueScreenInterpreterDropdownAdapter(
    items: List<String>,
    private val hasPlaceholder: Boolean,
    private val placeholderColor: Int,
    private val textColor: Int,
    private val interpreter: DynamicFtueScreenInterpreter,
    private val textSize: Float,
    private val typeface: Typeface,
    context: Context
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(if (hasPlaceholder && position == 0) placeholderColor else textColor)
        interpreter.applyTextSize(view, textSize)
        view.typeface = typeface
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.typeface = typeface
        // Views are recycled, so the original color list is stored in the tag the first time a
        // view is seen, before any placeholder color replaces it. A view drawn at position 0 and
        // later reused at position 2 gets its original colors back.
        if (view.tag == null) view.tag = view.textColors
        if (hasPlaceholder && position == 0) {
            view.setTextColor(placeholderColor)
        } else {
            view.setTextColor(view.tag as ColorStateList)
        }
        return view
    }

    /**
     * With a placeholder, only position 0 is disabled.
     */
    override fun isEnabled(position: Int): Boolean = if (hasPlaceholder) position > 0 else true
}
