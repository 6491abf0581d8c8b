/*
 * Generic RecyclerView adapter base where subclasses supply the item and a layout id for each
 * position. The layout id doubles as the view type, so onCreateViewHolder inflates that layout
 * through data binding and onBindViewHolder hands the item to the holder.
 */
package com.quamelio.peak.app.model.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class SHRBaseRecyclerViewAdapter<T> : RecyclerView.Adapter<SHRBaseViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRBaseViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        /* This creates a new instance of ViewDataBinding for every view holder.
           The view type is the layout id to inflate. */
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)!!
        return SHRBaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SHRBaseViewHolder<T>, position: Int) {
        // A null item skips binding, so the holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position)
    }

    protected abstract fun getItem(position: Int): T?

    protected abstract fun getLayoutId(position: Int): Int

}
