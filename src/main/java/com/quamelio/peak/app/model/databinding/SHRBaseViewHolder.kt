package com.quamelio.peak.app.model.databinding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.BR

/** A list row bound through data binding: the item is set as the layout's `obj` variable. */
open class SHRBaseViewHolder<T>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T) {
        binding.setVariable(BR.obj, item)
        binding.executePendingBindings()
    }
}
