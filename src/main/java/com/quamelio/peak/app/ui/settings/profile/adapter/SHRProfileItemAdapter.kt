package com.quamelio.peak.app.ui.settings.profile.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.settings.profile.content.SHRBaseProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRProProfileItem
import com.quamelio.peak.ui.components.util.view.dpToPx
import com.quamelio.peak.ui.components.util.view.getDarkColor

class SHRProfileItemAdapter : RecyclerView.Adapter<SHRProfileItemViewHolder>() {
    private var items: List<SHRBaseProfileItem>? = null

    /**
     * On create View Holder
     * @return SHRProfileItemViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRProfileItemViewHolder {
        // viewType is the item's layout resource id (see getItemViewType), so each distinct layout
        // gets its own holder pool.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SHRProfileItemViewHolder(view)
    }

    /**
     * On bind View Holder, receives the view and the position is used to fill the viewholder with the correct data.
     *
     * @param holder - The viewHolder which needs to be updated with data.
     * @param position   - Used to get ur data from the items list.
     */
    override fun onBindViewHolder(holder: SHRProfileItemViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            // Only reached when items is null, and then the count is 0, so nothing is bound.
            null -> {
                return
            }
            is SHRProProfileItem -> {
                // PRO styling is applied only when the inflated layout has a banner background
                // view.
                if (holder.bannerBackgroundImageView != null) {
                    holder.bannerBackgroundImageView?.setImageResource(R.drawable.pro_banner_background)

                    // Update border color for PRO entry
                    val context = holder.itemView.context
                    // mutate() gives this badge its own drawable state, so the stroke change does
                    // not reach other views sharing the same background resource.
                    val drawable = holder.proBadgeTextView.background.mutate()

                    if (drawable is GradientDrawable) {
                        drawable.setStroke(2.dpToPx(context), context.getDarkColor("orange"))
                    }
                }
            }
        }

        // Each optional view is set in both branches because holders are recycled and would
        // otherwise keep the previous item's state.
        if (item.shouldShowSeparator() && holder.separatorView != null) {
            holder.separatorView?.visibility = View.VISIBLE
        } else if (holder.separatorView != null) {
            holder.separatorView?.visibility = View.GONE
        }

        if (item.hasIcon() && holder.iconImageView != null) {
            holder.iconImageView?.setImageResource(item.iconResId)
        } else if (holder.iconImageView != null) {
            // Resource 0 clears any image left from a recycled item.
            holder.iconImageView?.setImageResource(0)
        }

        // A title resource id takes precedence over a plain title string; with neither, the title
        // is hidden.
        if (item.hasTitleResId() && holder.titleTextView != null) {
            holder.titleTextView?.visibility = View.VISIBLE
            holder.titleTextView?.setText(item.titleResId)
        } else if (item.title != null && holder.titleTextView != null) {
            holder.titleTextView?.visibility = View.VISIBLE
            holder.titleTextView?.text = item.title
        } else if (holder.titleTextView != null) {
            holder.titleTextView?.visibility = View.GONE
        }

        if (item.hasSubtitleResId() && holder.subTitleTextView != null) {
            holder.subTitleTextView?.setText(item.subtitleResId)
            holder.subTitleTextView?.visibility = View.VISIBLE
        } else if (item.subtitle != null && holder.subTitleTextView != null) {
            holder.subTitleTextView?.visibility = View.VISIBLE
            holder.subTitleTextView?.setText(item.subtitle)
        } else if (holder.subTitleTextView != null) {
            holder.subTitleTextView?.visibility = View.GONE
        }

        if (item.isToggleable && holder.toggle != null) {
            holder.toggle?.visibility = View.VISIBLE
            // The old listener is detached first so that setting isChecked does not fire the
            // previous item's callback.
            holder.toggle?.setOnCheckedChangeListener(null)
            holder.toggle?.isChecked = item.isOn
            // Items that don't implement the listener leave the toggle without a callback.
            val listener = item as? CompoundButton.OnCheckedChangeListener
            listener?.let { holder.toggle?.setOnCheckedChangeListener(it) }
        } else if (holder.toggle != null) {
            holder.toggle?.visibility = View.GONE
        }

        // Every item must implement View.OnClickListener and View.OnLongClickListener; these casts
        // throw ClassCastException otherwise.
        holder.mainButton?.setOnClickListener(item as View.OnClickListener)

        holder.itemView.setOnClickListener(item as View.OnClickListener)
        holder.itemView.setOnLongClickListener(item as View.OnLongClickListener)
    }

    /**
     * Set item to adapter.
     *
     * @param items
     */
    fun setItems(items: List<SHRBaseProfileItem>?) {
        this.items = items
        // Every row is rebound; passing null empties the list and the count becomes 0.
        notifyDataSetChanged()
    }

    /**
     * Get item, receives a position which is used to get the item in a specific position.
     *
     * @param position used to pull out data.
     * @return SHRBaseProfileItem or null on failure.
     */
    private fun getItem(position: Int): SHRBaseProfileItem? {
        return items?.get(position)
    }

    /**
     * The layout resource id doubles as the view type that onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position)?.layoutResId ?: super.getItemViewType(position)

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Get item position, receives the itemID whose position needs to be determined and returns the index.
     *
     * @param item to get position.
     * @return Integer - index of an item in the list; the list size if it cannot be found, or 0 if there are no items.
     */
    fun getItemPosition(item: SHRBaseProfileItem): Int {
        var position = 0
        items?.let {
            for (currentItem: SHRBaseProfileItem in it) {
                // Matching uses equals, so the first equal item's index is returned.
                if (currentItem == item) {
                    return position
                }
                position++
            }
        }

        return position
    }
}
