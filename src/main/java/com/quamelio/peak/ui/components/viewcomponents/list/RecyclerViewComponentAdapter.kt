/*
 * Drives a RecyclerView from a list of ListViewComponent items, diffed through AsyncDifferConfig:
 * items match by id and have equal contents when their data() values are equal. View types come
 * from the layout id, plus the id for unique holders, and a view type is mapped back to a
 * component by searching the current list. When attached, the adapter reports the vertical scroll
 * offset and installs one StickyItemDecoration per RecyclerView, then answers that decoration's
 * questions about sticky items. Callers can pass a one-shot callback with submitList that runs on
 * the main looper after a list is committed.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerViewComponentAdapter(
    private val scrollingVerticallyOffset: ((Int) -> Unit)? = null
) : ListAdapter<ListViewComponent<*, *>, ListViewComponentHolder>(
    AsyncDifferConfig.Builder(CustomDiffUtil()).build()
), StickyItemDecoration.StickyComponentManager {

    /**
     * Holder last used to build a sticky view; it is reused while its view type matches and its
     * view is laid out.
     */
    private var currentHolder: RecyclerView.ViewHolder? = null

    /**
     * Item from the latest getItemViewType call; getItemForViewType checks it before scanning the
     * whole list.
     */
    private var lastItemForViewTypeLookUp: ListViewComponent<*, *>? = null

    /**
     * One-shot callbacks, run and removed after the next list commit; adding the same lambda
     * instance twice stores it once.
     */
    private val currentChangeListListeners = mutableSetOf<() -> Unit>()

    private val stickyDecorations = mutableMapOf<RecyclerView, StickyItemDecoration>()

    private val scrollingListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports the absolute offset, not the dy delta, on every scroll callback.
            scrollingVerticallyOffset?.invoke(recyclerView.computeVerticalScrollOffset())
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollingListener)
        val decoration = StickyItemDecoration(recyclerView, manager = this)
        // A second attach to the same view returns the old decoration from put, which is removed
        // so only one stays installed.
        stickyDecorations.put(recyclerView, decoration)?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.removeOnItemTouchListener(it)
        }
        recyclerView.addItemDecoration(decoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollingListener)
        // The decoration is also a touch listener (StickyItemDecoration's init adds it).
        stickyDecorations.remove(recyclerView)?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.removeOnItemTouchListener(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewComponentHolder {
        // The component found for this view type supplies the layout, theme and holder factory.
        val component = getItemForViewType(viewType)
        val context = when (component.theme) {
            null -> parent.context
            else -> ContextThemeWrapper(parent.context, requireNotNull(component.theme))
        }
        return component.createViewHolder(
            LayoutInflater.from(context).inflate(component.layoutId, parent, false)
        )
    }

    /**
     * The cast lets the typed bindViewHolder accept the holder, relying on it having been created
     * for a component with the same view type.
     */
    override fun onBindViewHolder(holder: ListViewComponentHolder, position: Int) {
        (getItem(position) as ListViewComponent<*, ListViewComponentHolder>).bindViewHolder(holder)
    }

    override fun onBindViewHolder(
        holder: ListViewComponentHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super performs a full bind. Otherwise only the first Change is applied,
        // even when several payloads were merged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        (getItem(position) as ListViewComponent<*, ListViewComponentHolder>)
            .bindPayload(holder, payloads.first() as ListViewComponent.Change)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewTypeLookUp = item
        return getComponentViewType(item)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ListViewComponent<*, *>>,
        currentList: MutableList<ListViewComponent<*, *>>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        if (currentChangeListListeners.isNotEmpty()) {
            // Posting to the main looper makes the listeners run after
            // the messages that are already queued there.
            Handler(Looper.getMainLooper()).post {
                // Iterates a copy because each callback is removed from the set while looping. A
                // callback runs after the next committed list, which need not be the list it was
                // passed with.
                currentChangeListListeners.toList().forEach {
                    it.invoke()
                    currentChangeListListeners.remove(it)
                }
            }
        }
    }

    /**
     * The callback is added before submitting because a null or first list may be committed at
     * once, calling onCurrentListChanged synchronously.
     */
    fun submitList(list: List<ListViewComponent<*, *>>?, onCurrentListChange: () -> Unit) {
        currentChangeListListeners.add(onCurrentListChange)
        submitList(list)
    }

    /**
     * Any item with a matching view type is accepted, so items sharing a non-unique layout can
     * stand in for each other; throws if none matches.
     */
    private fun getItemForViewType(viewType: Int): ListViewComponent<*, *> {
        lastItemForViewTypeLookUp?.let {
            if (getComponentViewType(it) == viewType) return it
        }
        (0 until itemCount).forEach { position ->
            val item = getItem(position) as ListViewComponent<*, *>
            if (getComponentViewType(item) == viewType)
                return item
        }
        throw IllegalStateException("Could not find item for view type $viewType")
    }

    override fun isSticky(position: Int): Boolean {
        return (getItem(position) as? StickyListViewComponent<*, *>)?.isSticky() == true
    }

    override fun getStickyViewPositionForItemInPosition(
        parent: RecyclerView,
        position: Int
    ): Int {
        // Walks up to the nearest sticky item at or above the position; with sticky items at 3 and
        // 5, position 7 gives 5, and -1 means none.
        for (i in position downTo 0) {
            val component = getItem(i) as? StickyListViewComponent<*, *>
            if (component != null && component.isSticky()) {
                return i
            }
        }
        return -1
    }

    override fun getViewAt(
        parent: RecyclerView,
        position: Int
    ): StickyListViewComponent.Transformation? {
        val component = getItem(position) as? StickyListViewComponent<*, *>
        return component?.let { transformStickyHelper(position, it, parent) }
    }

    override fun resetSticky(
        parent: RecyclerView,
        currentPosition: Int,
        stickyItemPosition: Int
    ): StickyListViewComponent.Transformation? {
        // Returns the first sticky item from stickyItemPosition onward whose view can be built;
        // non-sticky items are skipped.
        for (i in stickyItemPosition until itemCount) {
            val component = getItem(i) as? StickyListViewComponent<*, *>
            if (component == null || !component.isSticky()) continue
            val transformation = transformStickyHelper(i, component, parent)
            if (transformation != null) return transformation
        }
        return null
    }

    private fun transformStickyHelper(
        position: Int,
        item: StickyListViewComponent<*, *>,
        parent: RecyclerView
    ): StickyListViewComponent.Transformation? {
        // A cached holder of the same view type is reused without being fetched or bound again.
        val aHolder = this.currentHolder
        val component = getItem(position) as? StickyListViewComponent<*, *>
        if (aHolder != null
            && aHolder.itemViewType == getComponentViewType(item)
            && aHolder.itemView.isLaidOut
        ) {
            return component?.transformToSticky(parent, aHolder.itemView as ViewGroup)
        }
        this.currentHolder = null
        currentHolder = parent.findViewHolderForAdapterPosition(position)
        // When the position has no laid-out holder on screen, a detached holder is created with
        // the layout id as view type and bound to the position.
        if (currentHolder == null || currentHolder?.itemView?.isLaidOut == false) {
            val adapter = parent.adapter
            currentHolder = adapter?.createViewHolder(parent, item.layoutId)
            currentHolder?.let {
                adapter?.bindViewHolder(it, position)
            }
        }
        // A local copy allows the smart cast that the mutable property does not.
        val currentHolder = this.currentHolder

        if (currentHolder != null && component != null) {
            return component.transformToSticky(parent, currentHolder.itemView as ViewGroup)
        }
        return null
    }

    private fun getComponentViewType(component: ListViewComponent<*, *>): Int {
        return if (component.isUniqueViewHolder()) {
            // Unique components get their own view type, for example layoutId 100 with id 5 gives
            // 105, so their holders are not shared.
            component.layoutId + component.id
        } else {
            component.layoutId
        }
    }

    private class CustomDiffUtil : DiffUtil.ItemCallback<ListViewComponent<*, *>>() {

        /**
         * DiffUtil asks for this only when items are the same but contents differ; the Change
         * reaches onBindViewHolder as the payload.
         */
        override fun getChangePayload(
            oldItem: ListViewComponent<*, *>,
            newItem: ListViewComponent<*, *>
        ): Any? = ListViewComponent.Change(oldItem, newItem)

        override fun areItemsTheSame(
            oldItem: ListViewComponent<*, *>,
            newItem: ListViewComponent<*, *>
        ) = oldItem.id == newItem.id

        /**
         * data() values are compared with equals, so data classes holding arrays compare those
         * arrays by reference.
         */
        @Suppress("ArrayInDataClass")
        override fun areContentsTheSame(
            oldItem: ListViewComponent<*, *>,
            newItem: ListViewComponent<*, *>
        ) = oldItem.data() == newItem.data()
    }
}
