package com.quamelio.peak.app.ftuegrouping.ui.render

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quamelio.peak.app.model.dynamicScreen.DynamicInsets
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.resolveCornerRadius
import com.bumptech.glide.Glide
import com.google.gson.JsonElement

import java.util.Locale

private const val DEFAULT_BUTTON_HEIGHT_DP = 52
private const val DEFAULT_SWITCH_HEIGHT_DP = 48
private const val DEFAULT_TEXT_SIZE = 16f
private const val FULL_WIDTH_FRACTION = 1f
private const val TIME_FORMAT = "%02d:%02d"

/**
 * Builds the framework-native View tree for one group screen. Every control is a built-in view
 * type styled from the row's data (text color, text size, alignment, typeface, corner radius,
 * colors, paddings, fixed heights) and wired to the row's action string.
 *
 * Action strings are opaque and are handed to [onAction]; nothing here decides what they mean.
 */
internal class GroupScreenViewFactory(
    private val context: Context,
    private val style: GroupScreenStyle,
    private val remoteStrings: Map<String, String>,
    private val onAction: (String) -> Unit,
) {
    fun spacer(row: DynamicRow): View =
        View(context).apply {
            style.colorOrNull(row.backgroundColor)?.let { setBackgroundColor(it) }
        }

    fun text(row: DynamicRow): TextView =
        TextView(context).apply {
            text = GroupScreenText.spanned(resolveRowText(row), row, style)
            setTextColor(style.color(row.textColor, Color.BLACK))
            // A missing or non-numeric textSize falls back to 16.
            val size = row.textSize?.toFloatOrNull() ?: DEFAULT_TEXT_SIZE
            style.applyTextSize(this, size)
            typeface = style.typeface(row.style)
            gravity = horizontalGravity(row.alignment)
            applyPadding(this, row.padding)
            row.action?.let { id -> setOnClickListener { onAction(id) } }
        }

    fun button(row: DynamicRow): View {
        // A button prefers title over text. Text rows use the reverse order in resolveRowText.
        val label = (row.title ?: row.text?.asStringOrNull()).let { style.resolveText(it, remoteStrings) }
        val view =
            TextView(context).apply {
                text = label
                setTextColor(style.color(row.textColor, Color.WHITE))
                val size = row.textSize?.toFloatOrNull() ?: DEFAULT_TEXT_SIZE
                style.applyTextSize(this, size)
                typeface = style.typeface(row.style)
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                minHeight = style.dp(DEFAULT_BUTTON_HEIGHT_DP)
                background =
                    roundedBackground(
                        backgroundColor = row.backgroundColor,
                        cornerRadius = row.cornerRadius,
                        borderColor = row.borderColor,
                        borderWidth = row.borderWidth,
                    )
                applyPadding(this, row.contentInset)
                row.action?.let { id -> setOnClickListener { onAction(id) } }
            }

        // The outer padding goes on a wrapper so it sits outside the rounded background. The inner
        // inset (contentInset) pads the text inside it.
        return wrapWithOuterPadding(view, row.padding)
    }

    /**
     * Feature image: a Lottie animation when one resolves, otherwise the static image. A positive
     * frame height fixes the view's height; the width fills the column.
     */
    fun image(row: DynamicRow): View {
        val content: View = lottie(row) ?: staticImage(row)
        // -1 stands for no fixed height. A zero or negative height leaves the view's default
        // layout params in place.
        val fixedHeight = style.dimensionPx(row.frame?.height, -1)
        if (fixedHeight > 0) {
            content.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight)
        }
        return wrapWithOuterPadding(content, row.padding)
    }

    private fun staticImage(row: DynamicRow): View {
        val url = row.url ?: ""
        val placeholder = drawableRes(row.placeholderAndroid ?: row.placeholder)
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            when {
                // The placeholder is used only when there is no http URL. It is not shown while
                // the remote image loads. With neither, the ImageView stays empty.
                url.startsWith("http") -> Glide.with(context).load(url).into(this)
                placeholder != 0 -> setImageResource(placeholder)
            }
        }
    }

    /**
     * Lottie from a remote lottieJsonUrl or a bundled raw placeholder; null when neither is set, so
     * the caller falls back to the static image.
     */
    private fun lottie(row: DynamicRow): View? {
        val json = row.lottieJsonUrl ?: ""
        val fallbackRes = rawRes(row.lottieJsonPlaceholder)
        // Only a value starting with "http" counts as a remote URL. Anything else falls back to
        // the raw resource name.
        if (!json.startsWith("http") && fallbackRes == 0) return null
        return LottieAnimationView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // A remote URL wins over the bundled raw resource when both are set.
            if (json.startsWith("http")) setAnimationFromUrl(json) else setAnimation(fallbackRes)
            repeatCount = lottieRepeatCount(row.loopCount)
            playAnimation()
        }
    }

    /**
     * A positive loopCount is the total number of plays, and Lottie's repeatCount counts only the
     * extra plays, so 3 becomes 2. A null, zero or negative loopCount loops forever.
     */
    private fun lottieRepeatCount(loopCount: Int?): Int = if (loopCount != null && loopCount > 0) loopCount - 1 else LottieDrawable.INFINITE

    // Lottie JSON resource for the animated path; not a drawable, so the resource type is raw.
    private fun rawRes(name: String?): Int {
        // The name is lowercased, ".json" is dropped, and dashes and spaces become underscores to
        // form a valid resource name. "Intro-Anim Big.json" becomes "intro_anim_big".
        val base = name?.lowercase(Locale.US)?.removeSuffix(".json")?.replace('-', '_')?.replace(' ', '_').orEmpty()
        if (base.isEmpty()) return 0
        return context.resources.getIdentifier(base, "raw", context.packageName)
    }

    /** A vertical (card) or horizontal (row) group, with the background, padding and alignment. */
    fun container(
        row: DynamicRow,
        horizontal: Boolean,
    ): LinearLayout =
        LinearLayout(context).apply {
            orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            // A row always centers its children vertically and ignores the row's alignment.
            gravity = if (horizontal) Gravity.CENTER_VERTICAL else horizontalGravity(row.alignment)
            background =
                roundedBackground(
                    backgroundColor = row.backgroundColor,
                    cornerRadius = row.cornerRadius,
                    borderColor = row.borderColor,
                    borderWidth = row.borderWidth,
                )
            // Unlike button and image, a container has no wrapper. contentInset and padding are
            // summed into one inner padding, so both end up inside the background.
            applyPadding(this, row.contentInset, row.padding)
        }

    /**
     * LayoutParams for an item inside its parent (column or row): horizontal where the parent is a row.
     * In a row a "flex" width takes weight 1 and other items wrap their content; in a column items
     * fill the width. A positive frame height becomes a fixed height.
     */
    fun childLayoutParams(
        row: DynamicRow,
        horizontal: Boolean,
    ): LinearLayout.LayoutParams {
        // In a row, zero width with weight 1 lets flex items share the space the other items
        // leave.
        val flex = (row.frame?.width?.asStringOrNull()).equals("flex", ignoreCase = true)
        val height = style.dimensionPx(row.frame?.height, -1)
        val params =
            LinearLayout.LayoutParams(
                if (horizontal && flex) 0 else if (horizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        if (horizontal && flex) params.weight = FULL_WIDTH_FRACTION
        return params
    }

    /** A labelled switch row; [onToggle] fires with the new checked state. */
    fun switchRow(
        row: DynamicRow,
        initial: Boolean,
        onToggle: (Boolean) -> Unit,
    ): View {
        val container =
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = style.dp(DEFAULT_SWITCH_HEIGHT_DP)
                applyPadding(this, row.padding)
            }
        container.addView(
            TextView(context).apply {
                text = style.resolveText(row.label ?: row.title, remoteStrings)
                setTextColor(style.color(row.labelColor ?: row.textColor, Color.BLACK))
                val size = row.labelTextSize?.toFloatOrNull() ?: DEFAULT_TEXT_SIZE
                style.applyTextSize(this, size)
                typeface = style.typeface(row.style)
            },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, FULL_WIDTH_FRACTION),
        )
        // isChecked is set before the listener is attached, so the initial state never reaches
        // onToggle.
        container.addView(SwitchCompat(context).apply { isChecked = initial; setOnCheckedChangeListener { _, on -> onToggle(on) } })
        return container
    }

    /** Shows the time as HH:MM; [onClick] receives the display view, which [updateTimeSelector] refreshes. */
    fun timeSelector(
        row: DynamicRow,
        initial: Pair<Int, Int>,
        onClick: (TextView) -> Unit,
    ): View {
        val view =
            TextView(context).apply {
                text = formatTime(initial.first, initial.second)
                setTextColor(style.color(row.textColor, Color.BLACK))
                val size = row.textSize?.toFloatOrNull() ?: DEFAULT_TEXT_SIZE
                style.applyTextSize(this, size)
                typeface = style.typeface(row.style)
                gravity = horizontalGravity(row.alignment)
                isClickable = true
                applyPadding(this, row.padding)
            }
        // The listener is set after apply so that onClick receives this same view, ready for
        // updateTimeSelector.
        view.setOnClickListener { onClick(view) }
        return view
    }

    fun updateTimeSelector(
        view: TextView,
        hour: Int,
        minute: Int,
    ) {
        view.text = formatTime(hour, minute)
    }

    /**
     * A dialog-mode Spinner of the row's items. A choice is reported to [onSelected] with the row id,
     * the item index and the item's value and intValue, then the row's action fires. The first
     * callback (the initial selection) is skipped; a leading placeholder, when set, shifts indices
     * by one so it maps to no item.
     */
    fun dropdown(
        row: DynamicRow,
        onSelected: (rowId: String, position: Int, value: String?, intValue: Int?) -> Unit,
    ): View {
        // A row without an id is reported with an empty string.
        val rowId = row.id ?: ""
        val items = row.items.orEmpty()
        val placeholder = style.resolveText(row.placeholderText, remoteStrings)
        val hasPlaceholder = placeholder.isNotBlank()
        // The placeholder, when present, takes position 0 and the items follow in order. An item
        // without a name shows an empty label.
        val labels = buildList { if (hasPlaceholder) add(placeholder); items.forEach { add(it.name.orEmpty()) } }
        val spinner =
            Spinner(context, Spinner.MODE_DIALOG).apply {
                adapter =
                    android.widget.ArrayAdapter(
                        context,
                        android.R.layout.simple_spinner_item,
                        labels,
                    ).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }
                setSelection(0)
                onItemSelectedListener =
                    object : android.widget.AdapterView.OnItemSelectedListener {
                        private var skippedInitial = false

                        override fun onItemSelected(
                            parent: android.widget.AdapterView<*>?,
                            selectedView: View?,
                            position: Int,
                            id: Long,
                        ) {
                            // The Spinner reports its starting selection once after it is laid
                            // out. Without this skip, opening the screen would report a choice the
                            // user never made and fire the row's action.
                            if (!skippedInitial) {
                                skippedInitial = true
                                return
                            }
                            // With a placeholder, position 0 maps to index -1. getOrNull then
                            // returns null, so onSelected receives -1 with a null value and
                            // intValue. For a placeholder plus items [a, b], position 2 maps to
                            // index 1, which is b.
                            val index = if (hasPlaceholder) position - 1 else position
                            val item = items.getOrNull(index)
                            onSelected(rowId, index, item?.value, item?.intValue)
                            row.action?.let { onAction(it) }
                        }

                        override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
                    }
            }
        return wrapWithOuterPadding(spinner, row.padding)
    }

    private fun resolveRowText(row: DynamicRow): String = (row.text?.asStringOrNull() ?: row.title).let { style.resolveText(it, remoteStrings) }

    /**
     * Values are not clamped, and formatting uses the default locale, so digits follow that
     * locale. (7, 5) becomes "07:05".
     */
    private fun formatTime(
        hour: Int,
        minute: Int,
    ): String = String.format(Locale.getDefault(), TIME_FORMAT, hour, minute)

    /**
     * Matching ignores case. A null or unknown alignment falls back to START.
     */
    private fun horizontalGravity(alignment: String?): Int =
        when (alignment?.lowercase(Locale.ROOT)) {
            "center" -> Gravity.CENTER_HORIZONTAL
            "end", "right", "trailing" -> Gravity.END
            else -> Gravity.START
        }

    // Drawable resource looked up by lowercased name; 0 when unset or not found.
    private fun drawableRes(name: String?): Int {
        // Unlike rawRes, only lowercasing is applied here. No suffix is stripped and no characters
        // are replaced.
        val base = name?.lowercase(Locale.US) ?: ""
        if (base.isEmpty()) return 0
        return context.resources.getIdentifier(base, "drawable", context.packageName)
    }

    /** A rounded rect background from a row's color/radius/border, or null when none are set. */
    private fun roundedBackground(
        backgroundColor: String?,
        cornerRadius: JsonElement?,
        borderColor: String?,
        borderWidth: Int?,
    ): GradientDrawable? {
        val fill = style.colorOrNull(backgroundColor)
        val stroke = style.colorOrNull(borderColor)
        // Any one of fill, border or radius produces a drawable. A radius alone gives a
        // transparent rounded shape.
        if (fill == null && stroke == null && cornerRadius == null) return null
        val radiusDp = cornerRadius.resolveCornerRadius()
        return GradientDrawable().apply {
            setColor(fill ?: Color.TRANSPARENT)
            // The radius goes through an Int before dp conversion, so a fractional value such as
            // 12.5 is cut to 12.
            if (radiusDp > 0f) setCornerRadius(style.dp(radiusDp.toInt()).toFloat())
            // A border color without a width is drawn 1dp wide.
            if (stroke != null) setStroke(style.dp(borderWidth ?: 1), stroke)
        }
    }

    /** Wraps a child in a vertical padding container so the outer [DynamicInsets] still apply. */
    private fun wrapWithOuterPadding(
        child: View,
        insets: DynamicInsets?,
    ): View {
        // Without insets the child is returned as is, with no extra layout level.
        if (insets == null) return child
        val wrapper =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                applyPadding(this, insets)
                addView(child, child.layoutParams ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        return wrapper
    }

    /** Sums any number of insets into the view's padding; ignores nulls. */
    private fun applyPadding(
        view: View,
        vararg insets: DynamicInsets?,
    ) {
        // Each inset is converted by dimensionPx before summing. Lefts of 8 and 4 add up to the
        // sum of their converted values.
        val sets = insets.filterNotNull()
        if (sets.isEmpty()) return
        view.setPadding(
            sets.sumOf { style.dimensionPx(it.left, 0) },
            sets.sumOf { style.dimensionPx(it.top, 0) },
            sets.sumOf { style.dimensionPx(it.right, 0) },
            sets.sumOf { style.dimensionPx(it.bottom, 0) },
        )
    }

    /**
     * Objects, arrays and JsonNull give null, so callers fall back to the other field.
     */
    private fun JsonElement.asStringOrNull(): String? = if (isJsonPrimitive) asString else null
}
