/*
 * Shows a fixed list of avatars in a RecyclerView, drawing each icon and a selection ring only on
 * items flagged selected. Tapping an icon passes that item's avatarId to itemClick; the adapter
 * keeps no selection state of its own.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R

class AvatarAdapter(
        private val avatars: List<AvatarItem>,
        private val itemClick: (id: Int) -> Unit
) : RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {


    /**
     * Both image views are looked up once when the holder is created, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView = itemView.findViewById(R.id.avatar)
        val selectedImageView: ImageView = itemView.findViewById(R.id.avatar_selected_circle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = avatars[position]

        holder.avatarImageView.setImageResource(item.iconId)
        // Recycled holders get a fresh listener capturing the item now bound, so taps report the
        // right avatarId.
        holder.avatarImageView.setOnClickListener {
            itemClick(item.avatarId)
        }

        // Both branches set visibility so a recycled holder never keeps a previous item's ring.
        if (item.selected) {
            holder.selectedImageView.visibility = View.VISIBLE
        } else {
            holder.selectedImageView.visibility = View.GONE
        }

    }

    override fun getItemCount() = avatars.size
}
