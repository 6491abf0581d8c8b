/*
 * Lists game summary modules in a RecyclerView, using each module's layout resource id as its view
 * type. getItemViewType asks the factory for that id, and onCreateViewHolder inflates it and has
 * the factory build the matching holder with the shared coroutine scope, colour prefix and user
 * service. setModules only swaps the list without notifying the adapter, so the caller has to
 * trigger a refresh. Entry animations run only for positions beyond the highest one animated so
 * far.
 */
package com.quamelio.peak.app.ui.gamesummary.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.gamesummary.module.viewholder.SHRBaseGameSummaryModuleViewHolder
import com.quamelio.peak.app.ui.gamesummary.module.viewholder.SHRGameSummaryModuleViewHolderFactory

import kotlinx.coroutines.CoroutineScope

class SHRGameSummaryModuleAdapter(
    private val coroutineScope: CoroutineScope,
    private val userService: IUserService,
    private val colorPrefix: String) : RecyclerView.Adapter<SHRBaseGameSummaryModuleViewHolder>(){

    private var modules: List<SHRBaseGameSummaryModule>? = null
    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private var lastAnimatedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHRBaseGameSummaryModuleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SHRGameSummaryModuleViewHolderFactory.buildViewHolder(itemView, coroutineScope, viewType, colorPrefix, userService)
    }

    override fun onBindViewHolder(viewHolder: SHRBaseGameSummaryModuleViewHolder, position: Int) {
        // Null items are skipped: no content is set and no animation runs.
        getItem(position)?.run {
            viewHolder.setContent(this)
            runEntryAnimation(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return SHRGameSummaryModuleViewHolderFactory.getModuleLayoutId(item)
    }

    override fun getItemCount(): Int = modules?.size ?: 0

    fun setModules(modules: List<SHRBaseGameSummaryModule>?) {
        this.modules = modules
    }

    private fun getItem(position: Int): SHRBaseGameSummaryModule? =
        if (modules?.isEmpty() != false || position >= itemCount) {
            null
        } else {
            modules?.get(position)
        }

    private fun runEntryAnimation(viewHolder: SHRBaseGameSummaryModuleViewHolder, position: Int) {
        // Binding positions 0, 1 and 2 animates each one; rebinding 1 after scrolling back does
        // not, since 1 ≤ 2. setModules does not reset this value, so a new list animates only past
        // the old highest position.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            viewHolder.runEntryAnimation()
        }
    }
}
