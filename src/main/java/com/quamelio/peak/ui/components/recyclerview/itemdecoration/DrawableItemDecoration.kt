package com.quamelio.peak.ui.components.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class DrawableItemDecoration(
		@DrawableRes private val drawableResId: Int,
		private val excludePositions: List<Int> = emptyList()
) : RecyclerView.ItemDecoration() {

	private var drawable: Drawable? = null

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)

		// The drawable needs the RecyclerView's context, so it is loaded on first use. Both
		// getItemOffsets and onDraw check for it.
		if (drawable == null) {
			drawable = parent.context.getDrawable(drawableResId)
		}

		// Reserves the drawable's height as top offset for every item except excluded positions
		// and the last adapter position.
		outRect.top = if (isValidForDrawable(parent.getChildAdapterPosition(view), parent))
			drawable?.intrinsicHeight ?: 0
		else
			0
	}

	override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (drawable == null) {
			drawable = parent.context.getDrawable(drawableResId)
		}

		val dividerLeft = 0
		val dividerRight = parent.width

		drawable?.let { dividerDrawable ->
			parent.children
				.filter { child -> isValidForDrawable(parent.getChildAdapterPosition(child), parent) }
				.forEach { child ->
					val params = child.layoutParams as RecyclerView.LayoutParams
					// The divider starts just below the child's bottom margin and spans the full
					// parent width.
					val dividerTop = child.bottom + params.bottomMargin
					val dividerBottom = dividerTop + dividerDrawable.intrinsicHeight

					dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
					dividerDrawable.draw(canvas)
				}
		}
	}

	/**
	 * False for excluded positions and for the last index, so no divider is drawn after the final
	 * item.
	 */
	private fun isValidForDrawable(position: Int, parent: RecyclerView) =
		!excludePositions.contains(position) && (parent.adapter?.itemCount ?: 0) - 1 != position

}
